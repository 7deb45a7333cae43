/*
 * Holds a paged list of content records as plain mutable fields with getters and setters and no
 * logic of its own. The outer SearchResultBean carries page counters, a result code and
 * description, and a list of nested ResultBean records. Each ResultBean is a flat record of
 * strings, ints and untyped Object slots. Nothing is validated or derived: every getter returns
 * exactly what the matching setter last stored. Int fields read 0 until set, and object fields
 * read null.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at its default
 * and callers fill the bean through setters.
 */
public class SearchResultBean {

    /**
     * Typed as Object, like clientIp and errorCode below, so any value or null is accepted and
     * returned unchanged; a reader must check the runtime type before casting.
     */
    private Object buttonMsg;
    /**
     * Primitive int, so an unset status reads 0, and a stored 0 cannot be told apart from a value
     * that was never set.
     */
    private int buttonStatus;
    private Object buttonUrl;
    private Object clientIp;
    private Object errorCode;
    /**
     * Kept as a raw string; nothing here parses it or checks its format.
     */
    private String nowtime;
    /**
     * pageindex, pagesize, pagetotal and sizetotal are independent ints that the class never
     * reconciles with each other or with result.size(). For example, setting pagesize 10 and
     * sizetotal 25 does not make pagetotal 3; it keeps whatever was last stored, 0 if never set.
     */
    private int pageindex;
    private int pagesize;
    private int pagetotal;
    /**
     * resultcode and resultdesc are plain strings that this class never compares or interprets;
     * both read null until set.
     */
    private String resultcode;
    private String resultdesc;
    private int sizetotal;
    /**
     * Stays null until setResult is called, so readers must handle a null list as well as an empty
     * one.
     */
    private List<ResultBean> result;

    public Object getButtonMsg() {
        return buttonMsg;
    }

    public void setButtonMsg(Object buttonMsg) {
        this.buttonMsg = buttonMsg;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public Object getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(Object buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public Object getClientIp() {
        return clientIp;
    }

    public void setClientIp(Object clientIp) {
        this.clientIp = clientIp;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    /**
     * Returns the stored index unchanged; this class does not fix whether counting starts at 0 or
     * 1.
     */
    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }

    /**
     * Returns the stored total, which may differ from the number of elements in the list from
     * getResult.
     */
    public int getSizetotal() {
        return sizetotal;
    }

    public void setSizetotal(int sizetotal) {
        this.sizetotal = sizetotal;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this bean's contents.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here; passing null clears the results.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so records can be created without an outer SearchResultBean. Each
     * instance is one entry of the result list and shares no state with the outer bean or with
     * other records.
     */
    public static class ResultBean {

        /**
         * actordisplay and the other display strings are stored verbatim, with no trimming,
         * splitting or null replacement.
         */
        private String actordisplay;
        /**
         * Many record fields are declared as Object, so whatever is stored comes back unchanged
         * and untyped. Code reading them must test the runtime type before casting, and null is
         * the default.
         */
        private Object alltvzq;
        private Object alltvzqzx;
        private Object auditid;
        private Object bitrateid;
        /**
         * catalogid is a String, unlike the int id and parentid below, so no numeric conversion
         * happens when it is set or read.
         */
        private String catalogid;
        private Object catalogname;
        private Object categoryname;
        private String code;
        private String contentcode;
        private Object contentform;
        private Object contentkindname;
        /**
         * Plain int with default 0; the class attaches no meaning to particular values.
         */
        private int contenttype;
        private Object cornerMarkPic;
        private Object cornerMarkType;
        private Object cpid;
        private Object createname;
        /**
         * createtime, updatetime, licensingwindowstart and licensingwindowend are raw strings.
         * Nothing here parses them or checks that the start comes before the end.
         */
        private String createtime;
        /**
         * Stored verbatim and may be null.
         */
        private String description;
        /**
         * duration, episodecount and episodeindex are independent ints. No check keeps
         * episodeindex within episodecount, and each reads 0 when unset.
         */
        private int duration;
        private int episodecount;
        private int episodeindex;
        /**
         * firstproject and secondproject are Strings but thirdproject is an Object, so the three
         * must be read with different types.
         */
        private String firstproject;
        /**
         * Defaults to 0, so a record whose id was never set reads as id 0.
         */
        private int id;
        /**
         * if6ispublish, isFree, isbokong, islock, ispublish, issynchronization and zqIsfree are
         * ints rather than booleans, so any int can be stored, not only 0 and 1.
         */
        private int if6ispublish;
        /**
         * is4k, ismissing, istrailing and isvr are untyped Object slots, unlike the int flags, so
         * their values may be of any type or null.
         */
        private Object is4k;
        private int isFree;
        /**
         * The underscored name is carried unchanged into getIs_recommend_type and
         * setIs_recommend_type.
         */
        private Object is_recommend_type;
        private int isbokong;
        private int islock;
        private Object ismissing;
        private int ispublish;
        private Object ispublishdesc;
        private int issynchronization;
        private Object istrailing;
        private Object isvr;
        /**
         * language and originalcountry are free-form strings; no list of allowed codes is enforced
         * here.
         */
        private String language;
        private String licensingwindowend;
        private String licensingwindowstart;
        private Object longshortvideo;
        private Object lookDuration;
        private Object mgjscode;
        /**
         * midimg, midimg2, posterimg and thumbimg are separate strings with no fallback between
         * them; an unset one reads null.
         */
        private String midimg;
        private String midimg2;
        private Object mpid;
        private Object mvid;
        /**
         * name and searchname are independent strings; nothing here derives one from the other.
         */
        private String name;
        private Object nameenglish;
        private String originalcountry;
        /**
         * The four parentContent fields are untyped while parentid below is an int, and this class
         * does not keep the two in step.
         */
        private Object parentContentCode;
        private Object parentContentId;
        private Object parentContentName;
        private Object parentContentType;
        private int parentid;
        private String posterimg;
        /**
         * publishtime and publishtimeString are stored independently, so setting one does not
         * update the other.
         */
        private Object publishtime;
        private Object publishtimeString;
        /**
         * ratelist, recommendTag and score are untyped Object slots returned exactly as stored.
         */
        private Object ratelist;
        private Object recommendTag;
        /**
         * A String, so the year is neither validated nor converted to a number.
         */
        private String releaseyear;
        /**
         * This record has its own resultcode and resultdesc, separate from the outer bean's fields
         * of the same names. Here resultdesc is an Object, while the outer one is a String.
         */
        private String resultcode;
        private Object resultdesc;
        private Object score;
        private String scriptwriter;
        private String searchname;
        private String secondproject;
        private Object seriesShowType;
        private Object seriesSortRule;
        /**
         * serviceBillingCode, serviceStrategyCode and strategyFlag are untyped and passed through
         * unchanged.
         */
        private Object serviceBillingCode;
        private Object serviceStrategyCode;
        private Object source;
        /**
         * Int with default 0; no range is enforced.
         */
        private int status;
        private Object strategyFlag;
        /**
         * An untyped Object rather than a List, so any nested items stored here must be cast by
         * the reader.
         */
        private Object subcontents;
        private Object thirdproject;
        private String thumbimg;
        private String updatename;
        private String updatetime;
        private String writerdisplay;
        private int zqIsfree;

        public String getActordisplay() {
            return actordisplay;
        }

        public void setActordisplay(String actordisplay) {
            this.actordisplay = actordisplay;
        }

        public Object getAlltvzq() {
            return alltvzq;
        }

        public void setAlltvzq(Object alltvzq) {
            this.alltvzq = alltvzq;
        }

        public Object getAlltvzqzx() {
            return alltvzqzx;
        }

        public void setAlltvzqzx(Object alltvzqzx) {
            this.alltvzqzx = alltvzqzx;
        }

        public Object getAuditid() {
            return auditid;
        }

        public void setAuditid(Object auditid) {
            this.auditid = auditid;
        }

        public Object getBitrateid() {
            return bitrateid;
        }

        public void setBitrateid(Object bitrateid) {
            this.bitrateid = bitrateid;
        }

        public String getCatalogid() {
            return catalogid;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public Object getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(Object catalogname) {
            this.catalogname = catalogname;
        }

        public Object getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(Object categoryname) {
            this.categoryname = categoryname;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContentcode() {
            return contentcode;
        }

        public void setContentcode(String contentcode) {
            this.contentcode = contentcode;
        }

        public Object getContentform() {
            return contentform;
        }

        public void setContentform(Object contentform) {
            this.contentform = contentform;
        }

        public Object getContentkindname() {
            return contentkindname;
        }

        public void setContentkindname(Object contentkindname) {
            this.contentkindname = contentkindname;
        }

        public int getContenttype() {
            return contenttype;
        }

        public void setContenttype(int contenttype) {
            this.contenttype = contenttype;
        }

        public Object getCornerMarkPic() {
            return cornerMarkPic;
        }

        public void setCornerMarkPic(Object cornerMarkPic) {
            this.cornerMarkPic = cornerMarkPic;
        }

        public Object getCornerMarkType() {
            return cornerMarkType;
        }

        public void setCornerMarkType(Object cornerMarkType) {
            this.cornerMarkType = cornerMarkType;
        }

        public Object getCpid() {
            return cpid;
        }

        public void setCpid(Object cpid) {
            this.cpid = cpid;
        }

        public Object getCreatename() {
            return createname;
        }

        public void setCreatename(Object createname) {
            this.createname = createname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getEpisodecount() {
            return episodecount;
        }

        public void setEpisodecount(int episodecount) {
            this.episodecount = episodecount;
        }

        public int getEpisodeindex() {
            return episodeindex;
        }

        public void setEpisodeindex(int episodeindex) {
            this.episodeindex = episodeindex;
        }

        public String getFirstproject() {
            return firstproject;
        }

        public void setFirstproject(String firstproject) {
            this.firstproject = firstproject;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIf6ispublish() {
            return if6ispublish;
        }

        public void setIf6ispublish(int if6ispublish) {
            this.if6ispublish = if6ispublish;
        }

        public Object getIs4k() {
            return is4k;
        }

        public void setIs4k(Object is4k) {
            this.is4k = is4k;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public Object getIs_recommend_type() {
            return is_recommend_type;
        }

        public void setIs_recommend_type(Object is_recommend_type) {
            this.is_recommend_type = is_recommend_type;
        }

        public int getIsbokong() {
            return isbokong;
        }

        public void setIsbokong(int isbokong) {
            this.isbokong = isbokong;
        }

        public int getIslock() {
            return islock;
        }

        public void setIslock(int islock) {
            this.islock = islock;
        }

        public Object getIsmissing() {
            return ismissing;
        }

        public void setIsmissing(Object ismissing) {
            this.ismissing = ismissing;
        }

        public int getIspublish() {
            return ispublish;
        }

        public void setIspublish(int ispublish) {
            this.ispublish = ispublish;
        }

        public Object getIspublishdesc() {
            return ispublishdesc;
        }

        public void setIspublishdesc(Object ispublishdesc) {
            this.ispublishdesc = ispublishdesc;
        }

        public int getIssynchronization() {
            return issynchronization;
        }

        public void setIssynchronization(int issynchronization) {
            this.issynchronization = issynchronization;
        }

        public Object getIstrailing() {
            return istrailing;
        }

        public void setIstrailing(Object istrailing) {
            this.istrailing = istrailing;
        }

        public Object getIsvr() {
            return isvr;
        }

        public void setIsvr(Object isvr) {
            this.isvr = isvr;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLicensingwindowend() {
            return licensingwindowend;
        }

        public void setLicensingwindowend(String licensingwindowend) {
            this.licensingwindowend = licensingwindowend;
        }

        public String getLicensingwindowstart() {
            return licensingwindowstart;
        }

        public void setLicensingwindowstart(String licensingwindowstart) {
            this.licensingwindowstart = licensingwindowstart;
        }

        public Object getLongshortvideo() {
            return longshortvideo;
        }

        public void setLongshortvideo(Object longshortvideo) {
            this.longshortvideo = longshortvideo;
        }

        public Object getLookDuration() {
            return lookDuration;
        }

        public void setLookDuration(Object lookDuration) {
            this.lookDuration = lookDuration;
        }

        public Object getMgjscode() {
            return mgjscode;
        }

        public void setMgjscode(Object mgjscode) {
            this.mgjscode = mgjscode;
        }

        public String getMidimg() {
            return midimg;
        }

        public void setMidimg(String midimg) {
            this.midimg = midimg;
        }

        public String getMidimg2() {
            return midimg2;
        }

        public void setMidimg2(String midimg2) {
            this.midimg2 = midimg2;
        }

        public Object getMpid() {
            return mpid;
        }

        public void setMpid(Object mpid) {
            this.mpid = mpid;
        }

        public Object getMvid() {
            return mvid;
        }

        public void setMvid(Object mvid) {
            this.mvid = mvid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getNameenglish() {
            return nameenglish;
        }

        public void setNameenglish(Object nameenglish) {
            this.nameenglish = nameenglish;
        }

        public String getOriginalcountry() {
            return originalcountry;
        }

        public void setOriginalcountry(String originalcountry) {
            this.originalcountry = originalcountry;
        }

        public Object getParentContentCode() {
            return parentContentCode;
        }

        public void setParentContentCode(Object parentContentCode) {
            this.parentContentCode = parentContentCode;
        }

        public Object getParentContentId() {
            return parentContentId;
        }

        public void setParentContentId(Object parentContentId) {
            this.parentContentId = parentContentId;
        }

        public Object getParentContentName() {
            return parentContentName;
        }

        public void setParentContentName(Object parentContentName) {
            this.parentContentName = parentContentName;
        }

        public Object getParentContentType() {
            return parentContentType;
        }

        public void setParentContentType(Object parentContentType) {
            this.parentContentType = parentContentType;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public String getPosterimg() {
            return posterimg;
        }

        public void setPosterimg(String posterimg) {
            this.posterimg = posterimg;
        }

        public Object getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(Object publishtime) {
            this.publishtime = publishtime;
        }

        public Object getPublishtimeString() {
            return publishtimeString;
        }

        public void setPublishtimeString(Object publishtimeString) {
            this.publishtimeString = publishtimeString;
        }

        public Object getRatelist() {
            return ratelist;
        }

        public void setRatelist(Object ratelist) {
            this.ratelist = ratelist;
        }

        public Object getRecommendTag() {
            return recommendTag;
        }

        public void setRecommendTag(Object recommendTag) {
            this.recommendTag = recommendTag;
        }

        public String getReleaseyear() {
            return releaseyear;
        }

        public void setReleaseyear(String releaseyear) {
            this.releaseyear = releaseyear;
        }

        public String getResultcode() {
            return resultcode;
        }

        public void setResultcode(String resultcode) {
            this.resultcode = resultcode;
        }

        public Object getResultdesc() {
            return resultdesc;
        }

        public void setResultdesc(Object resultdesc) {
            this.resultdesc = resultdesc;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public String getScriptwriter() {
            return scriptwriter;
        }

        public void setScriptwriter(String scriptwriter) {
            this.scriptwriter = scriptwriter;
        }

        public String getSearchname() {
            return searchname;
        }

        public void setSearchname(String searchname) {
            this.searchname = searchname;
        }

        public String getSecondproject() {
            return secondproject;
        }

        public void setSecondproject(String secondproject) {
            this.secondproject = secondproject;
        }

        public Object getSeriesShowType() {
            return seriesShowType;
        }

        public void setSeriesShowType(Object seriesShowType) {
            this.seriesShowType = seriesShowType;
        }

        public Object getSeriesSortRule() {
            return seriesSortRule;
        }

        public void setSeriesSortRule(Object seriesSortRule) {
            this.seriesSortRule = seriesSortRule;
        }

        public Object getServiceBillingCode() {
            return serviceBillingCode;
        }

        public void setServiceBillingCode(Object serviceBillingCode) {
            this.serviceBillingCode = serviceBillingCode;
        }

        public Object getServiceStrategyCode() {
            return serviceStrategyCode;
        }

        public void setServiceStrategyCode(Object serviceStrategyCode) {
            this.serviceStrategyCode = serviceStrategyCode;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getStrategyFlag() {
            return strategyFlag;
        }

        public void setStrategyFlag(Object strategyFlag) {
            this.strategyFlag = strategyFlag;
        }

        /**
         * Returns the stored object as is; with no declared element type, callers decide how to
         * cast it.
         */
        public Object getSubcontents() {
            return subcontents;
        }

        public void setSubcontents(Object subcontents) {
            this.subcontents = subcontents;
        }

        public Object getThirdproject() {
            return thirdproject;
        }

        public void setThirdproject(Object thirdproject) {
            this.thirdproject = thirdproject;
        }

        public String getThumbimg() {
            return thumbimg;
        }

        public void setThumbimg(String thumbimg) {
            this.thumbimg = thumbimg;
        }

        public String getUpdatename() {
            return updatename;
        }

        public void setUpdatename(String updatename) {
            this.updatename = updatename;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getWriterdisplay() {
            return writerdisplay;
        }

        public void setWriterdisplay(String writerdisplay) {
            this.writerdisplay = writerdisplay;
        }

        public int getZqIsfree() {
            return zqIsfree;
        }

        public void setZqIsfree(int zqIsfree) {
            this.zqIsfree = zqIsfree;
        }
    }
}
