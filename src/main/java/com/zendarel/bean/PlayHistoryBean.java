/*
 * Holds one page of play-history records mapped from a JSON reply by Gson. The top level carries a
 * result code, describe text and three paging counters, and the records sit in the nested entry
 * type. Each @SerializedName fixes the exact JSON key, so a Java field can be renamed freely, but
 * the annotation value must keep matching the server key character for character, because Gson
 * matches keys case-sensitively. Nothing here validates, derives or converts values: every
 * accessor reads or writes one field, and both types implement Serializable so a whole page can go
 * through Java serialization.
 */
package com.zendarel.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field here or in the nested type changes it, and bytes serialized by the old shape
 * then fail to read back.
 */
public class PlayHistoryBean implements Serializable {
    /**
     * Copied verbatim from the "describe" key; stays null when the key is absent.
     */
    @SerializedName("describe")
    private String describe;
    /**
     * The counters are boxed Integer, so a missing key leaves null rather than 0, and
     * auto-unboxing such as int n = getPageCount() then throws NullPointerException.
     */
    @SerializedName("pageCount")
    private Integer pageCount;
    /**
     * The key is all lowercase "pagetotal", unlike "pageCount" and "totalCount"; writing it in
     * camel case in the annotation would leave this field null on every parse.
     */
    @SerializedName("pagetotal")
    private Integer pagetotal;
    /**
     * Gson also accepts a quoted number such as "0" for an Integer field, but a non-numeric string
     * here makes the whole parse fail with JsonSyntaxException.
     */
    @SerializedName("result")
    private Integer result;
    /**
     * No relation between totalCount, pageCount and pagetotal is checked or computed here; each is
     * whatever the reply sent.
     */
    @SerializedName("totalCount")
    private Integer totalCount;
    /**
     * Null when the key is missing or JSON null, and an empty list when the reply sends an empty
     * array, so callers must handle both cases before iterating.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Keeps the reference passed in; later changes to that list show through getData().
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(Integer pagetotal) {
        this.pagetotal = pagetotal;
    }

    /**
     * Returns the boxed value, so comparing it with == against another Integer is only reliable
     * inside the small cached range; use equals or unbox after a null check.
     */
    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One history entry. It implements Serializable, so the outer bean can be put into a
     * Bundle or other Java serialization when this list is non-empty.
     */
    public static class DataDTO implements Serializable {
        /**
         * Several strings come in pairs whose second key adds the suffix "en" (actors, category,
         * content kind, original country, writer); each is stored on its own and neither falls
         * back to the other when empty.
         */
        @SerializedName("actordisplay")
        private String actordisplay;
        @SerializedName("actordisplayen")
        private String actordisplayen;
        /**
         * Both keys are held as opaque strings, the same plain-plus-"zx" pairing that rateurl and
         * rateurlzx use in RateBean.
         */
        @SerializedName("alltvzq")
        private String alltvzq;
        @SerializedName("alltvzqzx")
        private String alltvzqzx;
        /**
         * Numeric ids here are boxed Integer, so they stay null when the reply omits them.
         */
        @SerializedName("categoryid")
        private Integer categoryid;
        @SerializedName("categoryname")
        private String categoryname;
        @SerializedName("categorynameen")
        private String categorynameen;
        /**
         * code and contentcode are separate keys; nothing here links an entry's code to its
         * contentcode.
         */
        @SerializedName("code")
        private String code;
        @SerializedName("contentcode")
        private String contentcode;
        @SerializedName("contentcountryid")
        private Integer contentcountryid;
        @SerializedName("contentid")
        private Integer contentid;
        /**
         * Unlike the other id fields this one is a String; Gson still reads a bare JSON number
         * into it as text, so 7 arrives as "7".
         */
        @SerializedName("contentkindid")
        private String contentkindid;
        @SerializedName("contentkindname")
        private String contentkindname;
        @SerializedName("contentkindnameen")
        private String contentkindnameen;
        @SerializedName("contentname")
        private String contentname;
        @SerializedName("contenttype")
        private Integer contenttype;
        @SerializedName("contentyearid")
        private Integer contentyearid;
        @SerializedName("cornername")
        private String cornername;
        @SerializedName("cornerpicurl")
        private String cornerpicurl;
        @SerializedName("cpid")
        private String cpid;
        @SerializedName("cpname")
        private String cpname;
        /**
         * createtime and createtimeString are independent strings; no parsing or formatting
         * between them happens in this class, and the same holds for the playtime and updatetime
         * pairs.
         */
        @SerializedName("createtime")
        private String createtime;
        @SerializedName("createtimeString")
        private String createtimeString;
        /**
         * duration and playlong are both boxed Integer with no relation enforced between them, so
         * a resume position is not clamped to the length here.
         */
        @SerializedName("duration")
        private Integer duration;
        /**
         * Null when absent; a caller treating episodes as zero-based or one-based must check for
         * null first.
         */
        @SerializedName("episodeindex")
        private Integer episodeindex;
        @SerializedName("extendimg")
        private String extendimg;
        @SerializedName("icon")
        private String icon;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON token: a number becomes
         * a Double (12 arrives as 12.0), a string stays a String, and a JSON object becomes a map.
         * Callers must check the type before casting.
         */
        @SerializedName("id")
        private Object id;
        /**
         * is4k and isvr are strings rather than booleans, so any test against them compares text,
         * while isay is a boxed Integer.
         */
        @SerializedName("is4k")
        private String is4k;
        @SerializedName("isay")
        private Integer isay;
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
        private String originalcountryen;
        @SerializedName("parentcode")
        private String parentcode;
        @SerializedName("parentid")
        private Integer parentid;
        /**
         * Boxed like duration; unboxing a missing value throws.
         */
        @SerializedName("playlong")
        private Integer playlong;
        @SerializedName("playtime")
        private String playtime;
        @SerializedName("playtimeString")
        private String playtimeString;
        @SerializedName("posterimg3")
        private String posterimg3;
        @SerializedName("score")
        private String score;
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
        @SerializedName("usercode")
        private String usercode;
        /**
         * Same Object typing as id, so a numeric user id also arrives as a Double.
         */
        @SerializedName("userid")
        private Object userid;
        @SerializedName("username")
        private String username;
        @SerializedName("writerdisplay")
        private String writerdisplay;
        @SerializedName("writerdisplayen")
        private String writerdisplayen;
        /**
         * The element type is unknown to Gson, so each JSON object in this array becomes a generic
         * map, not a RateBean; turning elements into RateBean needs a separate conversion step.
         */
        @SerializedName("ratelist")
        private List<?> ratelist;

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

        public Integer getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(Integer categoryid) {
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

        public String getContentcode() {
            return contentcode;
        }

        public void setContentcode(String contentcode) {
            this.contentcode = contentcode;
        }

        public Integer getContentcountryid() {
            return contentcountryid;
        }

        public void setContentcountryid(Integer contentcountryid) {
            this.contentcountryid = contentcountryid;
        }

        public Integer getContentid() {
            return contentid;
        }

        public void setContentid(Integer contentid) {
            this.contentid = contentid;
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

        public Integer getContentyearid() {
            return contentyearid;
        }

        public void setContentyearid(Integer contentyearid) {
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

        public String getCpid() {
            return cpid;
        }

        public void setCpid(String cpid) {
            this.cpid = cpid;
        }

        public String getCpname() {
            return cpname;
        }

        public void setCpname(String cpname) {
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

        /**
         * Returns whatever runtime type Gson produced; see the field note before casting.
         */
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

        public Integer getIsay() {
            return isay;
        }

        public void setIsay(Integer isay) {
            this.isay = isay;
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

        public String getOriginalcountryen() {
            return originalcountryen;
        }

        public void setOriginalcountryen(String originalcountryen) {
            this.originalcountryen = originalcountryen;
        }

        public String getParentcode() {
            return parentcode;
        }

        public void setParentcode(String parentcode) {
            this.parentcode = parentcode;
        }

        public Integer getParentid() {
            return parentid;
        }

        public void setParentid(Integer parentid) {
            this.parentid = parentid;
        }

        public Integer getPlaylong() {
            return playlong;
        }

        public void setPlaylong(Integer playlong) {
            this.playlong = playlong;
        }

        public String getPlaytime() {
            return playtime;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public String getPlaytimeString() {
            return playtimeString;
        }

        public void setPlaytimeString(String playtimeString) {
            this.playtimeString = playtimeString;
        }

        public String getPosterimg3() {
            return posterimg3;
        }

        public void setPosterimg3(String posterimg3) {
            this.posterimg3 = posterimg3;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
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

        /**
         * Same typing rules as getId.
         */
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

        public String getWriterdisplayen() {
            return writerdisplayen;
        }

        public void setWriterdisplayen(String writerdisplayen) {
            this.writerdisplayen = writerdisplayen;
        }

        /**
         * Returns the stored list itself, with elements of unchecked type.
         */
        public List<?> getRatelist() {
            return ratelist;
        }

        /**
         * Accepts a list of any element type, so readers of getRatelist cannot assume RateBean
         * entries.
         */
        public void setRatelist(List<?> ratelist) {
            this.ratelist = ratelist;
        }
    }
}
