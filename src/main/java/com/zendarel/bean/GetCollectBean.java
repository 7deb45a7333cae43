/*
 * Maps a paged list reply from JSON through Gson: top-level paging counts, result code and
 * description, plus a list of ResultDTO entries, each describing one content item with names,
 * codes, images, times and flags. Every field has a @SerializedName equal to its own name except
 * parentcode, so those JSON keys stay fixed even if a field is renamed. Both classes are
 * Serializable, so a filled reply, list included, can go through Java serialization. Nothing is
 * computed; getters return the stored values and references as Gson or a setter left them.
 */
package com.zendarel.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the result list, which is why ResultDTO implements
 * Serializable too; an element of ratelist that is not serializable at runtime makes writing fail
 * with NotSerializableException.
 */
public class GetCollectBean implements Serializable {

    /**
     * Boxed Integer: a missing key leaves null rather than 0, a quoted "3" is parsed to 3, and a
     * non-numeric string makes Gson throw JsonSyntaxException.
     */
    @SerializedName("pagetotal")
    private Integer pagetotal;
    /**
     * The counts here are Strings, unlike pagetotal; Gson stores a JSON number 12 in such a field
     * as "12", so callers must parse before doing arithmetic.
     */
    @SerializedName("presentcount")
    private String presentcount;
    /**
     * resultcode is kept as text, and this class never checks it or gives its values any meaning.
     */
    @SerializedName("resultcode")
    private String resultcode;
    @SerializedName("resultdesc")
    private String resultdesc;
    @SerializedName("totalcount")
    private String totalcount;
    /**
     * A missing key leaves null and an empty JSON array gives an empty list, so callers need to
     * handle both before iterating; each element becomes a ResultDTO.
     */
    @SerializedName("result")
    private List<ResultDTO> result;

    /**
     * Unboxing the result into an int throws NullPointerException when pagetotal was absent.
     */
    public Integer getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(Integer pagetotal) {
        this.pagetotal = pagetotal;
    }

    public String getPresentcount() {
        return presentcount;
    }

    public void setPresentcount(String presentcount) {
        this.presentcount = presentcount;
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

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    /**
     * Static nested class, so Gson can create entries without an outer GetCollectBean instance; it
     * is Serializable because entries are serialized with the outer list.
     */
    public static class ResultDTO implements Serializable {

        @SerializedName("actordisplay")
        private String actordisplay;
        /**
         * Fields typed Object take whatever Gson builds for the JSON value: String for text,
         * Double for any number, LinkedTreeMap for an object, ArrayList for an array, Boolean or
         * null otherwise.
         */
        @SerializedName("actordisplayen")
        private Object actordisplayen;
        @SerializedName("alltvzq")
        private String alltvzq;
        @SerializedName("alltvzqzx")
        private String alltvzqzx;
        /**
         * For example, a JSON categoryid of 12 arrives as Double 12.0, so String.valueOf on it
         * gives "12.0" rather than "12".
         */
        @SerializedName("categoryid")
        private Object categoryid;
        @SerializedName("categoryname")
        private String categoryname;
        @SerializedName("categorynameen")
        private Object categorynameen;
        /**
         * code and contentcode are separate String keys, and this class never relates one to the
         * other.
         */
        @SerializedName("code")
        private String code;
        @SerializedName("contentcode")
        private String contentcode;
        @SerializedName("contentcountryid")
        private Object contentcountryid;
        /**
         * contentid is a boxed Integer while id below is Object, so the two numeric-looking keys
         * come back as different Java types; a JSON id of 1001 arrives as Double 1001.0.
         */
        @SerializedName("contentid")
        private Integer contentid;
        @SerializedName("contentkindid")
        private Object contentkindid;
        @SerializedName("contentkindname")
        private Object contentkindname;
        @SerializedName("contentkindnameen")
        private Object contentkindnameen;
        @SerializedName("contentname")
        private String contentname;
        @SerializedName("contenttype")
        private Integer contenttype;
        @SerializedName("contentyearid")
        private Object contentyearid;
        @SerializedName("cornername")
        private String cornername;
        @SerializedName("cornerpicurl")
        private String cornerpicurl;
        @SerializedName("cpid")
        private Object cpid;
        @SerializedName("cpname")
        private Object cpname;
        /**
         * createtime and createtimeString are both kept as the text sent, with no parsing or
         * conversion between them.
         */
        @SerializedName("createtime")
        private String createtime;
        @SerializedName("createtimeString")
        private String createtimeString;
        /**
         * duration and episodeindex are boxed, so an absent key is null rather than 0; no unit or
         * base for them is fixed here.
         */
        @SerializedName("duration")
        private Integer duration;
        @SerializedName("episodeindex")
        private Integer episodeindex;
        /**
         * Image fields keep the strings as sent, and nothing here resolves or validates them as
         * URLs.
         */
        @SerializedName("extendimg")
        private String extendimg;
        @SerializedName("icon")
        private String icon;
        @SerializedName("id")
        private Object id;
        /**
         * is4k and isvr are flags carried as text, so checking them means comparing strings;
         * nothing here converts them to booleans.
         */
        @SerializedName("is4k")
        private String is4k;
        @SerializedName("isvr")
        private String isvr;
        @SerializedName("mgjscode")
        private String mgjscode;
        @SerializedName("midimg")
        private String midimg;
        @SerializedName("midimg2")
        private String midimg2;
        @SerializedName("originalcountry")
        private String originalcountry;
        @SerializedName("originalcountryen")
        private Object originalcountryen;
        private String parentcode;

        @SerializedName("posterimg3")
        private String posterimg3;
        /**
         * The wildcard element type means Gson reads each entry as Object, so JSON objects in the
         * list arrive as LinkedTreeMap instances rather than a typed bean.
         */
        @SerializedName("ratelist")
        private List<?> ratelist;
        /**
         * A JSON 8.5 arrives as Double 8.5 and a quoted "8.5" as a String, so callers must check
         * instanceof before using score.
         */
        @SerializedName("score")
        private Object score;
        @SerializedName("spid")
        private String spid;
        @SerializedName("spname")
        private String spname;
        @SerializedName("stbid")
        private String stbid;
        @SerializedName("updatetime")
        private String updatetime;
        @SerializedName("updatetimeString")
        private String updatetimeString;
        /**
         * usercode and username are Strings while userid is Object, so the user keys also differ
         * in Java type.
         */
        @SerializedName("usercode")
        private String usercode;
        @SerializedName("userid")
        private Object userid;
        @SerializedName("username")
        private String username;
        @SerializedName("writerdisplay")
        private String writerdisplay;
        @SerializedName("writerdisplayen")
        private Object writerdisplayen;

        public String getParentcode() {
            return parentcode;
        }

        public void setParentcode(String parentcode) {
            this.parentcode = parentcode;
        }

        public String getActordisplay() {
            return actordisplay;
        }

        public void setActordisplay(String actordisplay) {
            this.actordisplay = actordisplay;
        }

        public Object getActordisplayen() {
            return actordisplayen;
        }

        public void setActordisplayen(Object actordisplayen) {
            this.actordisplayen = actordisplayen;
        }

        public String getAlltvzq() {
            return alltvzq;
        }

        public void setAlltvzq(String alltvzq) {
            this.alltvzq = alltvzq;
        }

        public String getAlltvzqzx() {
            return alltvzqzx;
        }

        public void setAlltvzqzx(String alltvzqzx) {
            this.alltvzqzx = alltvzqzx;
        }

        public Object getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(Object categoryid) {
            this.categoryid = categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public Object getCategorynameen() {
            return categorynameen;
        }

        public void setCategorynameen(Object categorynameen) {
            this.categorynameen = categorynameen;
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

        public Object getContentcountryid() {
            return contentcountryid;
        }

        public void setContentcountryid(Object contentcountryid) {
            this.contentcountryid = contentcountryid;
        }

        /**
         * Returns null rather than 0 when contentid was absent from the JSON.
         */
        public Integer getContentid() {
            return contentid;
        }

        public void setContentid(Integer contentid) {
            this.contentid = contentid;
        }

        public Object getContentkindid() {
            return contentkindid;
        }

        public void setContentkindid(Object contentkindid) {
            this.contentkindid = contentkindid;
        }

        public Object getContentkindname() {
            return contentkindname;
        }

        public void setContentkindname(Object contentkindname) {
            this.contentkindname = contentkindname;
        }

        public Object getContentkindnameen() {
            return contentkindnameen;
        }

        public void setContentkindnameen(Object contentkindnameen) {
            this.contentkindnameen = contentkindnameen;
        }

        public String getContentname() {
            return contentname;
        }

        public void setContentname(String contentname) {
            this.contentname = contentname;
        }

        public Integer getContenttype() {
            return contenttype;
        }

        public void setContenttype(Integer contenttype) {
            this.contenttype = contenttype;
        }

        public Object getContentyearid() {
            return contentyearid;
        }

        public void setContentyearid(Object contentyearid) {
            this.contentyearid = contentyearid;
        }

        public String getCornername() {
            return cornername;
        }

        public void setCornername(String cornername) {
            this.cornername = cornername;
        }

        public String getCornerpicurl() {
            return cornerpicurl;
        }

        public void setCornerpicurl(String cornerpicurl) {
            this.cornerpicurl = cornerpicurl;
        }

        public Object getCpid() {
            return cpid;
        }

        public void setCpid(Object cpid) {
            this.cpid = cpid;
        }

        public Object getCpname() {
            return cpname;
        }

        public void setCpname(Object cpname) {
            this.cpname = cpname;
        }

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

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public Integer getEpisodeindex() {
            return episodeindex;
        }

        public void setEpisodeindex(Integer episodeindex) {
            this.episodeindex = episodeindex;
        }

        public String getExtendimg() {
            return extendimg;
        }

        public void setExtendimg(String extendimg) {
            this.extendimg = extendimg;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getIs4k() {
            return is4k;
        }

        public void setIs4k(String is4k) {
            this.is4k = is4k;
        }

        public String getIsvr() {
            return isvr;
        }

        public void setIsvr(String isvr) {
            this.isvr = isvr;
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

        public String getOriginalcountry() {
            return originalcountry;
        }

        public void setOriginalcountry(String originalcountry) {
            this.originalcountry = originalcountry;
        }

        public Object getOriginalcountryen() {
            return originalcountryen;
        }

        public void setOriginalcountryen(Object originalcountryen) {
            this.originalcountryen = originalcountryen;
        }

        public String getPosterimg3() {
            return posterimg3;
        }

        public void setPosterimg3(String posterimg3) {
            this.posterimg3 = posterimg3;
        }

        /**
         * Returns the stored list itself, which is null when the key was absent.
         */
        public List<?> getRatelist() {
            return ratelist;
        }

        public void setRatelist(List<?> ratelist) {
            this.ratelist = ratelist;
        }

        /**
         * Returns the raw Object Gson built, with no conversion to a number.
         */
        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public String getSpid() {
            return spid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public String getSpname() {
            return spname;
        }

        public void setSpname(String spname) {
            this.spname = spname;
        }

        public String getStbid() {
            return stbid;
        }

        public void setStbid(String stbid) {
            this.stbid = stbid;
        }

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

        public String getUsercode() {
            return usercode;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getWriterdisplay() {
            return writerdisplay;
        }

        public void setWriterdisplay(String writerdisplay) {
            this.writerdisplay = writerdisplay;
        }

        public Object getWriterdisplayen() {
            return writerdisplayen;
        }

        public void setWriterdisplayen(Object writerdisplayen) {
            this.writerdisplayen = writerdisplayen;
        }
    }
}
