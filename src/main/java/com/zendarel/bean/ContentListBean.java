/*
 * Stores one paged content response as plain mutable objects. The top level keeps paging counters,
 * status strings and a list of ResultEntity items. Each ResultEntity keeps its own fields, a list
 * of SubcontentsEntity children and a list of RateBean entries; each child repeats most parent
 * fields, several with a different Java type. Nothing validates, copies or derives a value except
 * ResultEntity.getCategoryname, which reads firstproject. Setters and getters can be called in any
 * order, and a field that is never set keeps its Java default.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * Description：内容列表bean
 */

public class ContentListBean {

    /**
     * String fields start as null and int fields as 0 until a setter runs, so a reader cannot tell
     * an unset int from one that was set to 0.
     */
    private String clientIp;
    private String errorCode;
    private String nowtime;
    /**
     * The paging values are stored exactly as given; nothing here checks that pageindex stays
     * within pagetotal or that result holds at most pagesize items, so any bound check has to
     * happen in the caller.
     */
    private int pageindex;
    private int pagesize;
    private int pagetotal;
    /**
     * resultcode, resultdesc and errorCode are three separate strings that no method relates to
     * one another, so each one reads back only what was passed to its own setter.
     */
    private String resultcode;
    private String resultdesc;
    /**
     * Nothing ties this count to result.size(): setting sizetotal to 120 and a result list of 20
     * items leaves both values exactly as given.
     */
    private int sizetotal;
    /**
     * Null until setResult runs, because no default list is created; code that iterates it has to
     * allow for null.
     */
    private List<ResultEntity> result;

    /**
     * Keeps the caller's list reference without copying it, so later adds or removes made through
     * that same list change what this bean holds.
     */
    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    /**
     * Accepts any int, including zero and negative values, because no setter in this class checks
     * ranges.
     */
    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    public void setSizetotal(int sizetotal) {
        this.sizetotal = sizetotal;
    }

    /**
     * Stored as given, with no format check on the string.
     */
    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    /**
     * A value of 0 is stored like any other; nothing here divides by it or derives a page count
     * from it.
     */
    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    /**
     * Nothing compares this index with pagetotal, so an index of 7 with a pagetotal of 5 is kept
     * unchanged.
     */
    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }

    /**
     * Returns the stored reference itself, or null if it was never set, so changes made through
     * the returned list change this bean.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Returns the stored int; it is 0 when setPagetotal was never called.
     */
    public int getPagetotal() {
        return pagetotal;
    }

    /**
     * Returns whatever setSizetotal last stored, without recounting result.
     */
    public int getSizetotal() {
        return sizetotal;
    }

    public String getClientIp() {
        return clientIp;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getNowtime() {
        return nowtime;
    }

    public int getPageindex() {
        return pageindex;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    /**
     * Declared static, so it can be created without a ContentListBean instance, unlike
     * SubcontentsEntity and RatelistEntity below, which are inner classes bound to an enclosing
     * ResultEntity.
     */
    public static class ResultEntity {

        /**
         * Identifier-like values such as auditid, bitrateid, catalogid, code and contentcode are
         * Strings, so leading zeros and non-digit characters survive, and comparing them needs
         * equals rather than ==.
         */
        private String auditid;
        private String bitrateid;
        private String catalogid;
        private String catalogname;
        private String code;
        private String contentcode;
        private String contentkindname;
        /**
         * An int here, while parentContentType below is a String, so comparing the two needs an
         * explicit conversion such as String.valueOf(contenttype).
         */
        private int contenttype;
        private String cpid;
        private String createname;
        private String createtime;
        private String description;
        /**
         * A String on this level but an int in SubcontentsEntity, so copying it from parent to
         * child needs parsing; for example Integer.parseInt("45") gives 45, and a non-numeric
         * string makes parseInt throw NumberFormatException.
         */
        private String duration;
        /**
         * An int here but a String in SubcontentsEntity, so moving the value between levels needs
         * String.valueOf or Integer.parseInt.
         */
        private int episodecount;
        private int episodeindex;
        private String firstproject;
        private int id;
        /**
         * The flags from here down to issynchronization are ints rather than booleans, so any int
         * can be stored, not only 0 and 1, and each one reads as 0 when unset.
         */
        private int if6ispublish;
        private int is4k;
        private int isFree;
        private int is_recommend_type;
        private int isbokong;
        private int islock;
        /**
         * An int here but a String in SubcontentsEntity, so the same setter call cannot be reused
         * for both levels without a conversion.
         */
        private int ismissing;
        private int ispublish;
        private String ispublishdesc;
        private int issynchronization;
        /**
         * A String here but an int in SubcontentsEntity, the reverse of ismissing, so a value
         * copied between levels needs conversion in the opposite direction.
         */
        private String istrailing;
        private int isvr;
        private String mgjscode;
        private String mpid;
        private String name;
        /**
         * Held as a String on this level, while the content type of the item itself is the int
         * contenttype.
         */
        private String parentContentType;
        /**
         * A String here but an int in SubcontentsEntity; comparing a child's parentid with this
         * one needs Integer.parseInt or String.valueOf.
         */
        private String parentid;
        private String strategyFlag;
        private String thirdproject;
        private String updatename;
        private String updatetime;
        private int zqIsfree;
        /**
         * Each element is an inner-class instance, so it has to be created as resultEntity.new
         * SubcontentsEntity() and keeps a hidden reference to the ResultEntity that created it.
         */
        private List<SubcontentsEntity> subcontents;
        /**
         * Holds RateBean elements, not the RatelistEntity type declared inside this class; the two
         * are separate types and cannot be swapped for each other.
         */
        private List<RateBean> ratelist;//码率列表

        /**
         * Reads cpname, which is declared just below; Java allows a method body to use a field
         * whose declaration comes later in the class.
         */
        public String getCpname() {
            return cpname;
        }

        private String cpname;
        /**
         * Kept as text, so numeric sorting or comparison of score or releaseyear needs parsing
         * first; for example Double.parseDouble("9.5") gives 9.5.
         */
        private String releaseyear;//上映年份
        private String score;//评分


        /**
         * cpcontentid and cpname exist only on this level; SubcontentsEntity has no such fields,
         * so a child cannot report them itself.
         */
        public String getCpcontentid() {
            return cpcontentid;
        }

        public void setCpcontentid(String cpcontentid) {
            this.cpcontentid = cpcontentid;
        }

        private String cpcontentid;
        /**
         * contentform also exists in SubcontentsEntity as a String, so it can be copied between
         * levels without conversion.
         */
        private String contentform;

        public void setCpname(String cpname) {
            this.cpname = cpname;
        }

        /**
         * Returns the raw string, which is null when it was never assigned.
         */
        public String getParentContentType() {
            return parentContentType;
        }

        /**
         * writerdisplay and scriptwriter are two separate fields with their own accessors; setting
         * one leaves the other unchanged.
         */
        private String writerdisplay;
        private String nameenglish;//英文名
        private String originalcountry;//原产地
        private String scriptwriter;//编剧
        private String language;//语言


        /**
         * midimg, midimg2, posterimg, thumbimg and cornerMarkPic are independent strings; no
         * accessor falls back from one to another, so a missing image stays null.
         */
        private String midimg;//海报样式一
        private String actordisplay;//主演
        private String categoryname;//分类名
        private String midimg2;
        private String posterimg;
        private String thumbimg;
        private String secondproject;//二级栏目

        private String cornerMarkPic;

        public String getCornerMarkPic() {
            return cornerMarkPic;
        }

        public void setCornerMarkPic(String cornerMarkPic) {
            this.cornerMarkPic = cornerMarkPic;
        }

        /**
         * The accessor names keep the underscore of the field, so bean introspection sees the
         * property as is_recommend_type, and any code that looks it up by name needs that exact
         * spelling.
         */
        public int getIs_recommend_type() {
            return is_recommend_type;
        }

        public void setIs_recommend_type(int is_recommend_type) {
            this.is_recommend_type = is_recommend_type;
        }

        public String getMgjscode() {
            return mgjscode;
        }

        public void setMgjscode(String mgjscode) {
            this.mgjscode = mgjscode;
        }

        /**
         * Writes searchname, which is declared near the end of the class together with other late
         * fields such as mvid, publishtime and status.
         */
        public void setSearchname(String searchname) {
            this.searchname = searchname;
        }

        public void setStrategyFlag(String strategyFlag) {
            this.strategyFlag = strategyFlag;
        }

        public void setContentkindname(String contentkindname) {
            this.contentkindname = contentkindname;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        /**
         * Takes an int on this level, while SubcontentsEntity.setIsmissing takes a String.
         */
        public void setIsmissing(int ismissing) {
            this.ismissing = ismissing;
        }

        public void setReleaseyear(String releaseyear) {
            this.releaseyear = releaseyear;
        }

        public void setMidimg(String midimg) {
            this.midimg = midimg;
        }

        public void setSecondproject(String secondproject) {
            this.secondproject = secondproject;
        }

        /**
         * Any string is accepted, including one that does not parse as a number.
         */
        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Because the field is named isFree and holds an int, the accessors are getIsFree and
         * setIsFree, and callers compare the result with a number rather than testing it as a
         * boolean.
         */
        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public void setIspublish(int ispublish) {
            this.ispublish = ispublish;
        }

        /**
         * id is an int, unlike the String identifiers above, so it cannot carry leading zeros.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setScriptwriter(String scriptwriter) {
            this.scriptwriter = scriptwriter;
        }

        public void setAuditid(String auditid) {
            this.auditid = auditid;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public void setIf6ispublish(int if6ispublish) {
            this.if6ispublish = if6ispublish;
        }

        /**
         * Kept apart from isFree; setting one never changes the other.
         */
        public void setZqIsfree(int zqIsfree) {
            this.zqIsfree = zqIsfree;
        }

        /**
         * Takes a String here, while SubcontentsEntity.setIstrailing takes an int.
         */
        public void setIstrailing(String istrailing) {
            this.istrailing = istrailing;
        }

        public void setCreatename(String createname) {
            this.createname = createname;
        }

        public void setActordisplay(String actordisplay) {
            this.actordisplay = actordisplay;
        }

        public void setContentcode(String contentcode) {
            this.contentcode = contentcode;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        /**
         * longshortvideo is an int flag declared near the end of the class; it reads 0 until this
         * setter runs.
         */
        public void setLongshortvideo(int longshortvideo) {
            this.longshortvideo = longshortvideo;
        }

        public void setMvid(String mvid) {
            this.mvid = mvid;
        }

        /**
         * publishtime and publishtimeString are independent, and neither setter derives the other,
         * so a caller that changes one and shows both has to update the other as well.
         */
        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIssynchronization(int issynchronization) {
            this.issynchronization = issynchronization;
        }

        /**
         * Both window bounds are raw strings that no method compares, so a start later than the
         * end is stored exactly as given.
         */
        public void setLicensingwindowstart(String licensingwindowstart) {
            this.licensingwindowstart = licensingwindowstart;
        }

        public void setUpdatename(String updatename) {
            this.updatename = updatename;
        }

        public void setBitrateid(String bitrateid) {
            this.bitrateid = bitrateid;
        }

        /**
         * status is an int that reads 0 until set, the same value as an explicit setStatus(0).
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setIsbokong(int isbokong) {
            this.isbokong = isbokong;
        }

        /**
         * Keeps the caller's list reference without copying; null is accepted and then returned as
         * is by getRatelist.
         */
        public void setRatelist(List<RateBean> ratelist) {
            this.ratelist = ratelist;
        }

        public void setThumbimg(String thumbimg) {
            this.thumbimg = thumbimg;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFirstproject(String firstproject) {
            this.firstproject = firstproject;
        }

        public void setPublishtimeString(String publishtimeString) {
            this.publishtimeString = publishtimeString;
        }

        public void setMpid(String mpid) {
            this.mpid = mpid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        /**
         * Takes a String on this level; the int version lives in SubcontentsEntity.setDuration.
         */
        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEpisodeindex(int episodeindex) {
            this.episodeindex = episodeindex;
        }

        public void setIs4k(int is4k) {
            this.is4k = is4k;
        }

        public void setThirdproject(String thirdproject) {
            this.thirdproject = thirdproject;
        }

        public void setIsvr(int isvr) {
            this.isvr = isvr;
        }

        public void setIspublishdesc(String ispublishdesc) {
            this.ispublishdesc = ispublishdesc;
        }

        public void setOriginalcountry(String originalcountry) {
            this.originalcountry = originalcountry;
        }

        /**
         * No check ties episodeindex to episodecount, so an index of 12 with a count of 10 is
         * stored unchanged.
         */
        public void setEpisodecount(int episodecount) {
            this.episodecount = episodecount;
        }

        public void setPosterimg(String posterimg) {
            this.posterimg = posterimg;
        }

        public void setIslock(int islock) {
            this.islock = islock;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCpid(String cpid) {
            this.cpid = cpid;
        }

        public void setContentform(String contentform) {
            this.contentform = contentform;
        }

        public void setWriterdisplay(String writerdisplay) {
            this.writerdisplay = writerdisplay;
        }

        /**
         * Stored as an int, with no check against any fixed set of allowed values.
         */
        public void setContenttype(int contenttype) {
            this.contenttype = contenttype;
        }

        public void setMidimg2(String midimg2) {
            this.midimg2 = midimg2;
        }

        /**
         * Keeps the caller's list; each element must already be a SubcontentsEntity created
         * through some ResultEntity, though not necessarily through this one.
         */
        public void setSubcontents(List<SubcontentsEntity> subcontents) {
            this.subcontents = subcontents;
        }

        public void setLicensingwindowend(String licensingwindowend) {
            this.licensingwindowend = licensingwindowend;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setNameenglish(String nameenglish) {
            this.nameenglish = nameenglish;
        }

        /**
         * Returns searchname as stored, or null when setSearchname was never called.
         */
        public String getSearchname() {
            return searchname;
        }

        public String getStrategyFlag() {
            return strategyFlag;
        }

        public String getContentkindname() {
            return contentkindname;
        }

        public String getLanguage() {
            return language;
        }

        /**
         * Returns the int form; the String form is returned by SubcontentsEntity.getIsmissing.
         */
        public int getIsmissing() {
            return ismissing;
        }

        public String getReleaseyear() {
            return releaseyear;
        }

        public String getMidimg() {
            return midimg;
        }

        public String getSecondproject() {
            return secondproject;
        }

        public String getScore() {
            return score;
        }

        public int getIsFree() {
            return isFree;
        }

        public int getIspublish() {
            return ispublish;
        }

        public int getId() {
            return id;
        }

        public String getScriptwriter() {
            return scriptwriter;
        }

        public String getAuditid() {
            return auditid;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public int getIf6ispublish() {
            return if6ispublish;
        }

        public int getZqIsfree() {
            return zqIsfree;
        }

        /**
         * Returns the String form, while SubcontentsEntity.getIstrailing returns an int.
         */
        public String getIstrailing() {
            return istrailing;
        }

        public String getCreatename() {
            return createname;
        }

        public String getActordisplay() {
            return actordisplay;
        }

        public String getContentcode() {
            return contentcode;
        }

        public String getCatalogid() {
            return catalogid;
        }

        /**
         * Reads the late-declared longshortvideo field and returns 0 when it was never set.
         */
        public int getLongshortvideo() {
            return longshortvideo;
        }

        public String getMvid() {
            return mvid;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getName() {
            return name;
        }

        public int getIssynchronization() {
            return issynchronization;
        }

        public String getLicensingwindowstart() {
            return licensingwindowstart;
        }

        public String getUpdatename() {
            return updatename;
        }

        public String getBitrateid() {
            return bitrateid;
        }

        /**
         * Returns 0 when never set, so an unset status looks the same as one explicitly set to 0.
         */
        public int getStatus() {
            return status;
        }

        public String getCode() {
            return code;
        }

        public int getIsbokong() {
            return isbokong;
        }

        /**
         * Returns the stored list itself, or null when it was never set.
         */
        public List<RateBean> getRatelist() {
            return ratelist;
        }

        public String getThumbimg() {
            return thumbimg;
        }

        public String getDescription() {
            return description;
        }

        public String getFirstproject() {
            return firstproject;
        }

        /**
         * Returns the text last passed to setPublishtimeString, which is not derived from
         * publishtime.
         */
        public String getPublishtimeString() {
            return publishtimeString;
        }

        public String getMpid() {
            return mpid;
        }

        public String getParentid() {
            return parentid;
        }

        /**
         * Returns the String duration; callers that need a number have to parse it.
         */
        public String getDuration() {
            return duration;
        }

        public int getEpisodeindex() {
            return episodeindex;
        }

        public int getIs4k() {
            return is4k;
        }

        public String getThirdproject() {
            return thirdproject;
        }

        public int getIsvr() {
            return isvr;
        }

        public String getIspublishdesc() {
            return ispublishdesc;
        }

        public String getOriginalcountry() {
            return originalcountry;
        }

        public int getEpisodecount() {
            return episodecount;
        }

        public String getPosterimg() {
            return posterimg;
        }

        public int getIslock() {
            return islock;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCpid() {
            return cpid;
        }

        public String getContentform() {
            return contentform;
        }

        public String getWriterdisplay() {
            return writerdisplay;
        }

        public int getContenttype() {
            return contenttype;
        }

        public String getMidimg2() {
            return midimg2;
        }

        /**
         * Returns the stored list itself, with no default empty list, so callers iterating it have
         * to allow for null.
         */
        public List<SubcontentsEntity> getSubcontents() {
            return subcontents;
        }

        public String getLicensingwindowend() {
            return licensingwindowend;
        }

        // The category name is taken from the first-level project
        public String getCategoryname() {
            // Calling setFirstproject("Movies") makes both this getter and getFirstproject return
            // "Movies", so the two change together.
            return firstproject;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getNameenglish() {
            return nameenglish;
        }

        /**
         * These fields are declared after the methods that use them; their position in the class
         * body does not change how they behave.
         */
        private int longshortvideo;
        private String mvid;
        private String publishtime;
        private String publishtimeString;

        /**
         * The licensing window bounds are kept as text, so date comparison needs parsing by the
         * caller.
         */
        private String licensingwindowstart;//版权有效开始时间
        private String licensingwindowend;//版权有效结束时间
        private String searchname;

        /**
         * An int that stays 0 until setStatus runs.
         */
        private int status;


        /**
         * An inner class of ResultEntity, so an instance needs an enclosing ResultEntity, as in
         * resultEntity.new RatelistEntity(); it is a different type from the RatelistEntity nested
         * in SubcontentsEntity despite the same simple name.
         */
        public class RatelistEntity {
            /**
             * rateurlzx and rateurl are two independent URL strings; setting one leaves the other
             * unchanged.
             */
            private String rateurlzx;
            private String rateurl;
            private String name;
            private String type;
            private String mediaspec;
            private String contentcode;
            private String code;
            /**
             * Starts as false; the getter is named isHasSelected, following the is-prefix
             * convention for boolean properties.
             */
            private boolean hasSelected;

            public boolean isHasSelected() {
                return hasSelected;
            }

            /**
             * Flips only this instance's flag; nothing here clears the flag on other entries of
             * the same list.
             */
            public void setHasSelected(boolean hasSelected) {
                this.hasSelected = hasSelected;
            }

            /**
             * contentcode and code are accessible here, on the ResultEntity-level RatelistEntity.
             */
            public String getContentcode() {
                return contentcode;
            }

            public void setContentcode(String contentcode) {
                this.contentcode = contentcode;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setRateurlzx(String rateurlzx) {
                this.rateurlzx = rateurlzx;
            }

            public void setRateurl(String rateurl) {
                this.rateurl = rateurl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setMediaspec(String mediaspec) {
                this.mediaspec = mediaspec;
            }

            public String getRateurlzx() {
                return rateurlzx;
            }

            public String getRateurl() {
                return rateurl;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getMediaspec() {
                return mediaspec;
            }
        }

        /**
         * An inner class of ResultEntity that repeats most parent fields. Here getCategoryname
         * returns the categoryname field written by setCategoryname, whereas
         * ResultEntity.getCategoryname returns firstproject.
         */
        public class SubcontentsEntity {

            private String auditid;
            private String bitrateid;
            private String catalogid;
            private String catalogname;
            /**
             * Has its own setter and getter at this level, independent of firstproject.
             */
            private String categoryname;
            private int contenttype;
            private String createname;
            private String createtime;
            private String description;
            /**
             * An int here, so a String duration taken from the parent has to be parsed first; for
             * example "45" becomes 45.
             */
            private int duration;
            private int episodeindex;
            private int id;
            private int if6ispublish;
            private int is4k;
            private int isFree;
            private int isbokong;
            private int islock;
            /**
             * A String here while the parent stores an int, so copying it downward needs
             * String.valueOf.
             */
            private String ismissing;
            private int ispublish;
            private String ispublishdesc;
            private int issynchronization;
            /**
             * An int here while the parent stores a String, so copying it downward needs
             * Integer.parseInt.
             */
            private int istrailing;
            private int isvr;
            /**
             * An int here, while ResultEntity.parentid is a String; matching the two needs a
             * conversion such as String.valueOf(15) compared with "15".
             */
            private int parentid;
            private String strategyFlag;
            private int zqIsfree;
            private String searchname;
            private String actordisplay;//主演
            private String code;
            private String contentcode;
            private String contentkindname;
            private String cpid;
            /**
             * A String here, while the parent's episodecount is an int.
             */
            private String episodecount;
            private String firstproject;
            private int longshortvideo;
            private int status;
            private String mpid;
            private String name;
            private String posterimg;
            private String thirdproject;
            private String updatename;
            private String updatetime;
            private String releaseyear;
            private String score;
            private String scriptwriter;
            private String contentform;
            private String secondproject;
            private String originalcountry;
            private String midimg;
            private String publishtime;
            private String publishtimeString;
            private String mvid;
            private String language;
            /**
             * A single String here, not a list, so this level holds no nested SubcontentsEntity
             * objects.
             */
            private String subcontents;//子内容
            private String licensingwindowstart;
            private String licensingwindowend;
            private String midimg2;
            private String nameenglish;
            private String writerdisplay;//编剧
            private String thumbimg;
            /**
             * Holds RateBean elements like the parent's ratelist, not the RatelistEntity declared
             * inside this class.
             */
            private List<RateBean> ratelist;//码率列表
            /**
             * The explicit initializer gives the same value Java would give an int field anyway;
             * setShowMode accepts any int without a range check.
             */
            private int showMode = 0;//显示模式，默认0
            /**
             * Unlike ResultEntity, this class has both a setter and a getter for this field.
             */
            private String parentContentType;

            public String getParentContentType() {
                return parentContentType;
            }

            public void setParentContentType(String parentContentType) {
                this.parentContentType = parentContentType;
            }

            /**
             * Returns 0 for a fresh instance until setShowMode is called.
             */
            public int getShowMode() {
                return showMode;
            }

            public void setShowMode(int showMode) {
                this.showMode = showMode;
            }

            public void setSearchname(String searchname) {
                this.searchname = searchname;
            }

            public void setStrategyFlag(String strategyFlag) {
                this.strategyFlag = strategyFlag;
            }

            public void setContentkindname(String contentkindname) {
                this.contentkindname = contentkindname;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            /**
             * Takes a String, which is the reverse of the parent's int setter.
             */
            public void setIsmissing(String ismissing) {
                this.ismissing = ismissing;
            }

            public void setReleaseyear(String releaseyear) {
                this.releaseyear = releaseyear;
            }

            public void setMidimg(String midimg) {
                this.midimg = midimg;
            }

            public void setSecondproject(String secondproject) {
                this.secondproject = secondproject;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public void setIspublish(int ispublish) {
                this.ispublish = ispublish;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setScriptwriter(String scriptwriter) {
                this.scriptwriter = scriptwriter;
            }

            public void setAuditid(String auditid) {
                this.auditid = auditid;
            }

            public void setCatalogname(String catalogname) {
                this.catalogname = catalogname;
            }

            public void setIf6ispublish(int if6ispublish) {
                this.if6ispublish = if6ispublish;
            }

            public void setZqIsfree(int zqIsfree) {
                this.zqIsfree = zqIsfree;
            }

            /**
             * Takes an int, which is the reverse of the parent's String setter.
             */
            public void setIstrailing(int istrailing) {
                this.istrailing = istrailing;
            }

            public void setCreatename(String createname) {
                this.createname = createname;
            }

            public void setActordisplay(String actordisplay) {
                this.actordisplay = actordisplay;
            }

            public void setContentcode(String contentcode) {
                this.contentcode = contentcode;
            }

            public void setCatalogid(String catalogid) {
                this.catalogid = catalogid;
            }

            public void setLongshortvideo(int longshortvideo) {
                this.longshortvideo = longshortvideo;
            }

            public void setMvid(String mvid) {
                this.mvid = mvid;
            }

            public void setPublishtime(String publishtime) {
                this.publishtime = publishtime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIssynchronization(int issynchronization) {
                this.issynchronization = issynchronization;
            }

            public void setLicensingwindowstart(String licensingwindowstart) {
                this.licensingwindowstart = licensingwindowstart;
            }

            public void setUpdatename(String updatename) {
                this.updatename = updatename;
            }

            public void setBitrateid(String bitrateid) {
                this.bitrateid = bitrateid;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setIsbokong(int isbokong) {
                this.isbokong = isbokong;
            }

            public void setRatelist(List<RateBean> ratelist) {
                this.ratelist = ratelist;
            }

            public void setThumbimg(String thumbimg) {
                this.thumbimg = thumbimg;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFirstproject(String firstproject) {
                this.firstproject = firstproject;
            }

            public void setPublishtimeString(String publishtimeString) {
                this.publishtimeString = publishtimeString;
            }

            public void setMpid(String mpid) {
                this.mpid = mpid;
            }

            /**
             * Any int is accepted, including 0, which also reads back for a child whose parentid
             * was never set.
             */
            public void setParentid(int parentid) {
                this.parentid = parentid;
            }

            /**
             * Takes an int number of units exactly as given; the parent's equivalent setter takes
             * a String.
             */
            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEpisodeindex(int episodeindex) {
                this.episodeindex = episodeindex;
            }

            public void setIs4k(int is4k) {
                this.is4k = is4k;
            }

            public void setThirdproject(String thirdproject) {
                this.thirdproject = thirdproject;
            }

            public void setIsvr(int isvr) {
                this.isvr = isvr;
            }

            public void setIspublishdesc(String ispublishdesc) {
                this.ispublishdesc = ispublishdesc;
            }

            public void setOriginalcountry(String originalcountry) {
                this.originalcountry = originalcountry;
            }

            /**
             * Stored as text, so a count such as "10" has to be parsed before numeric comparison
             * with episodeindex.
             */
            public void setEpisodecount(String episodecount) {
                this.episodecount = episodecount;
            }

            public void setPosterimg(String posterimg) {
                this.posterimg = posterimg;
            }

            public void setIslock(int islock) {
                this.islock = islock;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setCpid(String cpid) {
                this.cpid = cpid;
            }

            public void setContentform(String contentform) {
                this.contentform = contentform;
            }

            public void setWriterdisplay(String writerdisplay) {
                this.writerdisplay = writerdisplay;
            }

            public void setContenttype(int contenttype) {
                this.contenttype = contenttype;
            }

            public void setMidimg2(String midimg2) {
                this.midimg2 = midimg2;
            }

            /**
             * Replaces the single String; there is no list to append to at this level.
             */
            public void setSubcontents(String subcontents) {
                this.subcontents = subcontents;
            }

            public void setLicensingwindowend(String licensingwindowend) {
                this.licensingwindowend = licensingwindowend;
            }

            /**
             * The only writer of categoryname in the shown code; getCategoryname below reads back
             * exactly this value.
             */
            public void setCategoryname(String categoryname) {
                this.categoryname = categoryname;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public void setNameenglish(String nameenglish) {
                this.nameenglish = nameenglish;
            }

            public String getSearchname() {
                return searchname;
            }

            public String getStrategyFlag() {
                return strategyFlag;
            }

            public String getContentkindname() {
                return contentkindname;
            }

            public String getLanguage() {
                return language;
            }

            public String getIsmissing() {
                return ismissing;
            }

            public String getReleaseyear() {
                return releaseyear;
            }

            public String getMidimg() {
                return midimg;
            }

            public String getSecondproject() {
                return secondproject;
            }

            public String getScore() {
                return score;
            }

            public int getIsFree() {
                return isFree;
            }

            public int getIspublish() {
                return ispublish;
            }

            public int getId() {
                return id;
            }

            public String getScriptwriter() {
                return scriptwriter;
            }

            public String getAuditid() {
                return auditid;
            }

            public String getCatalogname() {
                return catalogname;
            }

            public int getIf6ispublish() {
                return if6ispublish;
            }

            public int getZqIsfree() {
                return zqIsfree;
            }

            public int getIstrailing() {
                return istrailing;
            }

            public String getCreatename() {
                return createname;
            }

            public String getActordisplay() {
                return actordisplay;
            }

            public String getContentcode() {
                return contentcode;
            }

            public String getCatalogid() {
                return catalogid;
            }

            public int getLongshortvideo() {
                return longshortvideo;
            }

            public String getMvid() {
                return mvid;
            }

            public String getPublishtime() {
                return publishtime;
            }

            public String getName() {
                return name;
            }

            public int getIssynchronization() {
                return issynchronization;
            }

            public String getLicensingwindowstart() {
                return licensingwindowstart;
            }

            public String getUpdatename() {
                return updatename;
            }

            public String getBitrateid() {
                return bitrateid;
            }

            public int getStatus() {
                return status;
            }

            public String getCode() {
                return code;
            }

            public int getIsbokong() {
                return isbokong;
            }

            /**
             * Returns the stored list itself, or null when setRatelist was never called.
             */
            public List<RateBean> getRatelist() {
                return ratelist;
            }

            public String getThumbimg() {
                return thumbimg;
            }

            public String getDescription() {
                return description;
            }

            public String getPublishtimeString() {
                return publishtimeString;
            }

            public String getMpid() {
                return mpid;
            }

            /**
             * Returns 0 when never set, which a caller cannot tell apart from a real parentid of
             * 0.
             */
            public int getParentid() {
                return parentid;
            }

            /**
             * Returns an int, so callers that compare it with the parent's String duration need a
             * conversion.
             */
            public int getDuration() {
                return duration;
            }

            public int getEpisodeindex() {
                return episodeindex;
            }

            public int getIs4k() {
                return is4k;
            }

            public String getThirdproject() {
                return thirdproject;
            }

            public int getIsvr() {
                return isvr;
            }

            public String getIspublishdesc() {
                return ispublishdesc;
            }

            public String getOriginalcountry() {
                return originalcountry;
            }

            /**
             * Returns the String form, or null when never set.
             */
            public String getEpisodecount() {
                return episodecount;
            }

            public String getPosterimg() {
                return posterimg;
            }

            public int getIslock() {
                return islock;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getCpid() {
                return cpid;
            }

            public String getContentform() {
                return contentform;
            }

            public String getWriterdisplay() {
                return writerdisplay;
            }

            public int getContenttype() {
                return contenttype;
            }

            public String getMidimg2() {
                return midimg2;
            }

            /**
             * Returns the raw String, or null; no parsing into children takes place.
             */
            public String getSubcontents() {
                return subcontents;
            }

            public String getLicensingwindowend() {
                return licensingwindowend;
            }

            /**
             * Returns categoryname as set, or null if setCategoryname was never called.
             */
            public String getCategoryname() {
                return categoryname;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getNameenglish() {
                return nameenglish;
            }

            /**
             * Nested inside SubcontentsEntity, so creating one needs a SubcontentsEntity instance,
             * which in turn needs a ResultEntity, as in result.new SubcontentsEntity().new
             * RatelistEntity().
             */
            public class RatelistEntity {
                /**
                 * These fields mirror those of the ResultEntity-level RatelistEntity, but this is
                 * a separate class, so instances of one cannot be assigned to the other.
                 */
                private String rateurlzx;
                private String rateurl;
                private String name;
                private String type;
                private String mediaspec;
                private String contentcode;
                private String code;
                private boolean hasSelected;

                /**
                 * Stores the string as given, with no URL format check.
                 */
                public void setRateurlzx(String rateurlzx) {
                    this.rateurlzx = rateurlzx;
                }

                public void setRateurl(String rateurl) {
                    this.rateurl = rateurl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * type is free text here; no accessor restricts it to particular values.
                 */
                public void setType(String type) {
                    this.type = type;
                }

                public void setMediaspec(String mediaspec) {
                    this.mediaspec = mediaspec;
                }

                public String getRateurlzx() {
                    return rateurlzx;
                }

                public String getRateurl() {
                    return rateurl;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                /**
                 * Returns mediaspec as stored, or null when setMediaspec was never called.
                 */
                public String getMediaspec() {
                    return mediaspec;
                }
            }

        }

    }
}
