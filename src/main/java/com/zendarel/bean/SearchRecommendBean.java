/*
 * Holds the values of one result set as plain mutable JavaBeans with no logic of their own: an
 * outer object carries status fields, counters and a list of item objects, and the static nested
 * ResultBean carries the fields of each item. Values only enter through setters and leave through
 * getters, and nothing is computed, validated or cross-checked, so any consistency between fields
 * is the job of whoever fills the objects. An int field that was never set reads as 0, and a
 * String or List field that was never set reads as null, so a missing value cannot be told apart
 * from a zero one.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every field at its
 * default until a setter runs.
 */
public class SearchRecommendBean {

    private int buttonStatus;
    /**
     * The time is kept as a String rather than a parsed time type, so its format is whatever the
     * setter received, and this class never parses or checks it.
     */
    private String nowtime;
    /**
     * The four int counters are independent of each other: setting pagesize to 20 and sizetotal to
     * 45 does not turn pagetotal into 3, and pagetotal keeps whatever value was last set, or 0 if
     * none was.
     */
    private int pageindex;
    private int pagesize;
    private int pagetotal;
    /**
     * These two strings are stored as given, with no fixed set of allowed codes, and they are
     * separate from the resultcode field of each ResultBean.
     */
    private String resultcode;
    private String resultdesc;
    private int sizetotal;

    /**
     * Stored by reference. setResult keeps the list it is passed, and getResult returns that same
     * list, so a caller that adds to or clears the returned list changes what this bean holds. The
     * field is null until setResult is called, and getResult does not replace null with an empty
     * list.
     */
    private List<ResultBean> result;

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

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

    public int getSizetotal() {
        return sizetotal;
    }

    public void setSizetotal(int sizetotal) {
        this.sizetotal = sizetotal;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Passing null is accepted and puts the bean back into the no-list state that a caller of
     * getResult must handle.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so an instance can be created without an outer SearchRecommendBean and holds
     * no reference to one. Each element of the outer result list is one of these, and like the
     * outer class it only stores values.
     */
    public static class ResultBean {
        private String actordisplay;
        private String catalogid;
        private String categoryname;
        private String code;
        /**
         * Numeric codes such as this one are stored raw. This class defines no constants or enum
         * for their values and accepts any int.
         */
        private int contenttype;
        private String cornerMarkPic;
        private String createtime;
        private String description;
        /**
         * The unit of this number is not set by this class, which keeps whatever int it receives.
         */
        private int duration;
        /**
         * The count and the index are stored independently, and nothing keeps the index within the
         * count: an index of 5 with a count of 3 is kept exactly as set.
         */
        private int episodecount;
        private int episodeindex;
        private String firstproject;
        /**
         * id and parentid are primitive ints, so if parentid is never set it reads 0, which looks
         * the same as an explicit 0.
         */
        private int id;
        /**
         * These flag-like fields are ints, not booleans, so any integer is accepted, and no check
         * limits them to 0 or 1.
         */
        private int if6ispublish;
        private int isFree;
        private int isbokong;
        private int islock;
        private int ispublish;
        private int issynchronization;
        private String language;
        /**
         * The window end and start are independent strings. No order between them is checked, and
         * comparing them would need parsing that this class does not do.
         */
        private String licensingwindowend;
        private String licensingwindowstart;
        private String mgjscode;
        private String midimg;
        private String midimg2;
        private String name;
        private String originalcountry;
        private String parentContentCode;
        private String parentContentName;
        private int parentid;
        private String posterimg;
        private String releaseyear;
        /**
         * This per-item code is separate from the outer bean's resultcode, and setting one never
         * changes the other.
         */
        private String resultcode;
        private String scriptwriter;
        private String searchname;
        private String secondproject;
        private int status;
        private String thumbimg;
        private String updatename;
        private String updatetime;
        private String writerdisplay;
        /**
         * Kept apart from isFree: the two fields are stored independently, and neither setter
         * touches the other.
         */
        private int zqIsfree;

        public String getActordisplay() {
            return actordisplay;
        }

        public void setActordisplay(String actordisplay) {
            this.actordisplay = actordisplay;
        }

        public String getCatalogid() {
            return catalogid;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getContenttype() {
            return contenttype;
        }

        public void setContenttype(int contenttype) {
            this.contenttype = contenttype;
        }

        public String getCornerMarkPic() {
            return cornerMarkPic;
        }

        public void setCornerMarkPic(String cornerMarkPic) {
            this.cornerMarkPic = cornerMarkPic;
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

        /**
         * Under JavaBeans naming this getter and setter pair gives a property named isFree, and
         * renaming either method changes that derived name for any tool that maps properties by
         * name.
         */
        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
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

        public int getIspublish() {
            return ispublish;
        }

        public void setIspublish(int ispublish) {
            this.ispublish = ispublish;
        }

        public int getIssynchronization() {
            return issynchronization;
        }

        public void setIssynchronization(int issynchronization) {
            this.issynchronization = issynchronization;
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

        public String getMgjscode() {
            return mgjscode;
        }

        public void setMgjscode(String mgjscode) {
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriginalcountry() {
            return originalcountry;
        }

        public void setOriginalcountry(String originalcountry) {
            this.originalcountry = originalcountry;
        }

        public String getParentContentCode() {
            return parentContentCode;
        }

        public void setParentContentCode(String parentContentCode) {
            this.parentContentCode = parentContentCode;
        }

        public String getParentContentName() {
            return parentContentName;
        }

        public void setParentContentName(String parentContentName) {
            this.parentContentName = parentContentName;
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

        public String getReleaseyear() {
            return releaseyear;
        }

        public void setReleaseyear(String releaseyear) {
            this.releaseyear = releaseyear;
        }

        /**
         * Same name as the outer getter but reads only this item's own field.
         */
        public String getResultcode() {
            return resultcode;
        }

        public void setResultcode(String resultcode) {
            this.resultcode = resultcode;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        /**
         * Under JavaBeans naming the property derived from this pair is zqIsfree, so its spelling
         * is tied to these method names.
         */
        public int getZqIsfree() {
            return zqIsfree;
        }

        public void setZqIsfree(int zqIsfree) {
            this.zqIsfree = zqIsfree;
        }
    }
}
