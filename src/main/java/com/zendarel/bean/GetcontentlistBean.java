/*
 * Models a paged list result as plain data: the outer object carries paging numbers, a client
 * address, status strings and two lists, one of its own nested ResultEntity items and one of
 * GetGameSeasonInfoRecommendBean.ResultEntity items. Callers read items through getResult and
 * getResultMatch and then use the per-item getters; each list is handed back by reference. No
 * method computes, checks or converts anything, and the nested entity adds a nodata flag fixed at
 * construction and a deletion flag changed through its setter.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a no-argument one; paging ints start at 0 and every
 * object field at null.
 */
public class GetcontentlistBean {

    /**
     * Inside this class the plain name ResultEntity means the nested class below, not the
     * GetGameSeasonInfoRecommendBean.ResultEntity used by resultMatch; the two are unrelated
     * types, so items from one list cannot be added to the other.
     */
    private List<ResultEntity> result;
    /**
     * The four paging ints pagetotal, sizetotal, pagesize and pageindex are stored independently;
     * nothing checks one against another, so for example pageindex can be set above pagetotal.
     */
    private int pagetotal;
    private int sizetotal;
    /**
     * Held as a plain string with no format check.
     */
    private String clientIp;
    private int pagesize;
    /**
     * errorCode, resultcode and resultdesc are separate strings with separate setters; setting one
     * never fills or clears another.
     */
    private String errorCode;
    private String nowtime;
    private int pageindex;
    private List<GetGameSeasonInfoRecommendBean.ResultEntity> resultMatch; //小游戏赛程推荐
    private String resultcode;
    private String resultdesc;

    /**
     * Stores the caller's list reference without copying; null is accepted and later returned by
     * getResult.
     */
    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    public void setSizetotal(int sizetotal) {
        this.sizetotal = sizetotal;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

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
     * Returns the live list, so changes made through it alter this bean; null when never set.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

    public int getPagetotal() {
        return pagetotal;
    }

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


    /**
     * Returns the stored list of the other bean's ResultEntity type, or null when the field was
     * never assigned.
     */
    public List<GetGameSeasonInfoRecommendBean.ResultEntity> getResultMatch() {
        return resultMatch;
    }

    /**
     * Static nested, so it can be created without an outer instance; it has a no-argument
     * constructor and a Boolean one, and only the latter sets nodata.
     */
    public static class ResultEntity {

        private String actordisplay;
        private String actordisplayen;
        private String catalogid;
        private String catalogname;
        /**
         * categoryid, contentcountryid, contenttype and contentyearid are ints and read 0 when
         * unset, while catalogid and contentkindid are strings and read null.
         */
        private int categoryid;
        private String categoryname;
        private String categorynameen;
        private String code;
        private int contentcountryid;
        private String contentkindid;
        private String contentkindname;
        private String contentkindnameen;
        /**
         * An int here, whereas ExtraDataBean in GetLayoutBean holds contenttype as a String, so
         * moving a value between them needs explicit conversion such as Integer.parseInt or
         * String.valueOf.
         */
        private int contenttype;
        private int contentyearid;
        /**
         * Declared among the accessors rather than with the other fields; field order has no
         * effect on behaviour, and unlike ExtraDataBean.cornerUrl this one starts null, not empty.
         */
        private String cornerUrl;

        public String getCornerUrl() {
            return cornerUrl;
        }

        /**
         * Writes the same cornerUrl field that getCornerUrl returns, even though the method name
         * carries IconUrl.
         */
        public void setCornerIconUrl(String cornerUrl) {
            this.cornerUrl = cornerUrl;
        }

        private String cpname;
        private String createtime;
        private String createtimeString;
        private String description;
        private String descriptionen;
        private String drmVendors;
        /**
         * duration, hitcount, ppvduration, recommendcount, sequence and subcontents are declared
         * as Object, so their accessors pass values through untyped; callers must check the
         * runtime type with instanceof before casting.
         */
        private Object duration;
        private int episodecount;
        private int episodeindex;
        private String ft;
        private Object hitcount;
        /**
         * id is an int that reads 0 when unset, while code is a separate string field; nothing
         * links the two.
         */
        private int id;
        /**
         * isDrm and isThirdPart hold text while isppv below holds an int, so the first two are
         * tested by string comparison and isppv by number.
         */
        private String isDrm;
        private String isThirdPart;
        private int isppv;
        private String language;
        private String languageen;
        private String midimg;
        private String midimg2;
        private String midimg3;
        private String miguzq;
        private String miguzqzx;
        private String mvid;
        private String name;
        private String nameen;
        private String originalcountry;
        private String originalcountryen;
        private String playUrl;
        private String posterimg;
        private String posterimg2;
        private String posterimg3;
        private Object ppvduration;
        private String ppvprice;
        private String producer;
        private Object recommendcount;
        private String releaseyear;
        private String releaseyearen;
        private String score;
        private Object sequence;
        private int spid;
        private Object subcontents;
        private String thumbimg;
        private String thumbimg2;
        private String thumbimg3;
        private String updatetime;
        private String updatetimeString;
        private String writerdisplay;
        private String writerdisplayen;

        /**
         * Returns the isDelete field declared further down; a fresh entity reads false until
         * setDelete is called.
         */
        public boolean isDelete() {
            return isDelete;
        }

        /**
         * The parameter is named delete and the field isDelete, so the assignment needs no this
         * prefix; any boolean is stored as given.
         */
        public void setDelete(boolean delete) {
            isDelete = delete;
        }

        private boolean isDelete;
        /**
         * Starts false and has no setter, so it can be true only for an entity built through the
         * Boolean constructor.
         */
        private boolean nodata = false;

        /**
         * Leaves every field at its default: strings and Objects null, ints 0, both booleans
         * false.
         */
        public ResultEntity() {
        }

        /**
         * The Boolean argument is unboxed into the primitive field, so passing null throws
         * NullPointerException; new ResultEntity(true) gives getNoData() true with every other
         * field at its default.
         */
        public ResultEntity(Boolean aBoolean) {
            nodata = aBoolean;
        }

        public boolean getNoData() {
            return nodata;
        }

        public String getActordisplay() {
            return actordisplay;
        }

        public void setActordisplay(String actordisplay) {
            this.actordisplay = actordisplay;
        }

        public String getActordisplayen() {
            return actordisplayen;
        }

        public void setActordisplayen(String actordisplayen) {
            this.actordisplayen = actordisplayen;
        }

        public String getCatalogid() {
            return catalogid;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getCategorynameen() {
            return categorynameen;
        }

        public void setCategorynameen(String categorynameen) {
            this.categorynameen = categorynameen;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getContentcountryid() {
            return contentcountryid;
        }

        public void setContentcountryid(int contentcountryid) {
            this.contentcountryid = contentcountryid;
        }

        public String getContentkindid() {
            return contentkindid;
        }

        public void setContentkindid(String contentkindid) {
            this.contentkindid = contentkindid;
        }

        public String getContentkindname() {
            return contentkindname;
        }

        public void setContentkindname(String contentkindname) {
            this.contentkindname = contentkindname;
        }

        public String getContentkindnameen() {
            return contentkindnameen;
        }

        public void setContentkindnameen(String contentkindnameen) {
            this.contentkindnameen = contentkindnameen;
        }

        public int getContenttype() {
            return contenttype;
        }

        public void setContenttype(int contenttype) {
            this.contenttype = contenttype;
        }

        public int getContentyearid() {
            return contentyearid;
        }

        public void setContentyearid(int contentyearid) {
            this.contentyearid = contentyearid;
        }

        public String getCpname() {
            return cpname;
        }

        public void setCpname(String cpname) {
            this.cpname = cpname;
        }

        /**
         * createtime and createtimeString are independent strings; setting one does not derive or
         * update the other.
         */
        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetimeString() {
            return createtimeString;
        }

        public void setCreatetimeString(String createtimeString) {
            this.createtimeString = createtimeString;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescriptionen() {
            return descriptionen;
        }

        public void setDescriptionen(String descriptionen) {
            this.descriptionen = descriptionen;
        }

        public String getDrmVendors() {
            return drmVendors;
        }

        public void setDrmVendors(String drmVendors) {
            this.drmVendors = drmVendors;
        }

        public Object getDuration() {
            return duration;
        }

        public void setDuration(Object duration) {
            this.duration = duration;
        }

        /**
         * episodecount and episodeindex are plain ints with no bounds check, so an index larger
         * than the count is stored as given.
         */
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

        public String getFt() {
            return ft;
        }

        public void setFt(String ft) {
            this.ft = ft;
        }

        public Object getHitcount() {
            return hitcount;
        }

        public void setHitcount(Object hitcount) {
            this.hitcount = hitcount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsDrm() {
            return isDrm;
        }

        public void setIsDrm(String isDrm) {
            this.isDrm = isDrm;
        }

        public String getIsThirdPart() {
            return isThirdPart;
        }

        public void setIsThirdPart(String isThirdPart) {
            this.isThirdPart = isThirdPart;
        }

        public int getIsppv() {
            return isppv;
        }

        public void setIsppv(int isppv) {
            this.isppv = isppv;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLanguageen() {
            return languageen;
        }

        public void setLanguageen(String languageen) {
            this.languageen = languageen;
        }

        /**
         * midimg, midimg2 and midimg3, like the posterimg and thumbimg sets below, are three
         * separate fields with no fallback between them; an unset one reads null even when another
         * is set.
         */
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

        public String getMidimg3() {
            return midimg3;
        }

        public void setMidimg3(String midimg3) {
            this.midimg3 = midimg3;
        }

        public String getMiguzq() {
            return miguzq;
        }

        public void setMiguzq(String miguzq) {
            this.miguzq = miguzq;
        }

        public String getMiguzqzx() {
            return miguzqzx;
        }

        public void setMiguzqzx(String miguzqzx) {
            this.miguzqzx = miguzqzx;
        }

        public String getMvid() {
            return mvid;
        }

        public void setMvid(String mvid) {
            this.mvid = mvid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameen() {
            return nameen;
        }

        public void setNameen(String nameen) {
            this.nameen = nameen;
        }

        public String getOriginalcountry() {
            return originalcountry;
        }

        public void setOriginalcountry(String originalcountry) {
            this.originalcountry = originalcountry;
        }

        public String getOriginalcountryen() {
            return originalcountryen;
        }

        public void setOriginalcountryen(String originalcountryen) {
            this.originalcountryen = originalcountryen;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getPosterimg() {
            return posterimg;
        }

        public void setPosterimg(String posterimg) {
            this.posterimg = posterimg;
        }

        public String getPosterimg2() {
            return posterimg2;
        }

        public void setPosterimg2(String posterimg2) {
            this.posterimg2 = posterimg2;
        }

        public String getPosterimg3() {
            return posterimg3;
        }

        public void setPosterimg3(String posterimg3) {
            this.posterimg3 = posterimg3;
        }

        /**
         * Returned as Object, so the caller must inspect its runtime type; ppvprice beside it is a
         * String and is never parsed as a number here.
         */
        public Object getPpvduration() {
            return ppvduration;
        }

        public void setPpvduration(Object ppvduration) {
            this.ppvduration = ppvduration;
        }

        public String getPpvprice() {
            return ppvprice;
        }

        public void setPpvprice(String ppvprice) {
            this.ppvprice = ppvprice;
        }

        public String getProducer() {
            return producer;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }

        public Object getRecommendcount() {
            return recommendcount;
        }

        public void setRecommendcount(Object recommendcount) {
            this.recommendcount = recommendcount;
        }

        /**
         * releaseyear and releaseyearen are strings, not ints, and are independent of the int
         * contentyearid above.
         */
        public String getReleaseyear() {
            return releaseyear;
        }

        public void setReleaseyear(String releaseyear) {
            this.releaseyear = releaseyear;
        }

        public String getReleaseyearen() {
            return releaseyearen;
        }

        public void setReleaseyearen(String releaseyearen) {
            this.releaseyearen = releaseyearen;
        }

        /**
         * score is kept as text; any numeric use requires the caller to parse it and handle a null
         * or malformed value.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Object-typed, so the sequence value cannot be used for ordering without first checking
         * and casting its type.
         */
        public Object getSequence() {
            return sequence;
        }

        public void setSequence(Object sequence) {
            this.sequence = sequence;
        }

        public int getSpid() {
            return spid;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }

        /**
         * subcontents is an untyped Object rather than a list, so reading nested items requires a
         * type check and cast by the caller.
         */
        public Object getSubcontents() {
            return subcontents;
        }

        public void setSubcontents(Object subcontents) {
            this.subcontents = subcontents;
        }

        public String getThumbimg() {
            return thumbimg;
        }

        public void setThumbimg(String thumbimg) {
            this.thumbimg = thumbimg;
        }

        public String getThumbimg2() {
            return thumbimg2;
        }

        public void setThumbimg2(String thumbimg2) {
            this.thumbimg2 = thumbimg2;
        }

        public String getThumbimg3() {
            return thumbimg3;
        }

        public void setThumbimg3(String thumbimg3) {
            this.thumbimg3 = thumbimg3;
        }

        /**
         * updatetime and updatetimeString, like the create pair, are set separately and never kept
         * in step by this class.
         */
        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getUpdatetimeString() {
            return updatetimeString;
        }

        public void setUpdatetimeString(String updatetimeString) {
            this.updatetimeString = updatetimeString;
        }

        /**
         * The writerdisplay pair closes the entity; each string field here, like every one above,
         * is null until its setter runs, and no method trims or checks it.
         */
        public String getWriterdisplay() {
            return writerdisplay;
        }

        public void setWriterdisplay(String writerdisplay) {
            this.writerdisplay = writerdisplay;
        }

        public String getWriterdisplayen() {
            return writerdisplayen;
        }

        public void setWriterdisplayen(String writerdisplayen) {
            this.writerdisplayen = writerdisplayen;
        }
    }
}
