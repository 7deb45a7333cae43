/*
 * The class only stores values: each setter writes one private field and nothing here reads them
 * back, so the values leave only when Gson serializes the object. Every field is a String, ids and
 * the episode index included, and any field whose setter is never called stays null.
 */
package com.symemex.jiecheng.video.bean;

/**
 * Content fields of a play record or a collection, turned into JSON by Gson. The portal calls read
 * them back by these lower-case key names, so the field names are the wire names.
 */
public class SendAddPlayRecordBean {
    /**
     * Gson reads private fields directly and needs no getters, which is why setters alone are
     * enough; renaming a field changes its JSON key and the portal calls would no longer find it.
     */
    private String parentcode;
    private String contentcode;
    /**
     * Each field has its own setter and none is derived from another, so a caller that fills
     * actordisplay but not actordisplayen leaves the latter null.
     */
    private String actordisplay;
    private String actordisplayen;
    private String categoryid;
    private String categoryname;
    private String categorynameen;
    private String contentcountryid;
    private String contentkindid;
    private String contentkindname;
    private String contentkindnameen;
    private String contentname;
    private String contenttype;
    private String contentyearid;
    private String cpname;
    /**
     * The setter takes a String, so a caller holding the episode number as an int converts it
     * first, for example 3 becomes "3".
     */
    private String episodeindex;
    /**
     * The image fields are independent as well; an image left unset does not fall back to icon or
     * to any other image.
     */
    private String extendimg;
    private String icon;
    private String midimg;
    private String midimg2;
    private String posterimg3;
    private String originalcountry;
    private String originalcountryen;
    private String writerdisplay;
    private String writerdisplayen;
    private String spid;
    private String spname;

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public void setContentcode(String contentcode) {
        this.contentcode = contentcode;
    }

    public void setActordisplay(String actordisplay) {
        this.actordisplay = actordisplay;
    }

    public void setActordisplayen(String actordisplayen) {
        this.actordisplayen = actordisplayen;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setCategorynameen(String categorynameen) {
        this.categorynameen = categorynameen;
    }

    public void setContentcountryid(String contentcountryid) {
        this.contentcountryid = contentcountryid;
    }

    public void setContentkindid(String contentkindid) {
        this.contentkindid = contentkindid;
    }

    public void setContentkindname(String contentkindname) {
        this.contentkindname = contentkindname;
    }

    public void setContentkindnameen(String contentkindnameen) {
        this.contentkindnameen = contentkindnameen;
    }

    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public void setContentyearid(String contentyearid) {
        this.contentyearid = contentyearid;
    }

    public void setCpname(String cpname) {
        this.cpname = cpname;
    }

    public void setEpisodeindex(String episodeindex) {
        this.episodeindex = episodeindex;
    }

    public void setExtendimg(String extendimg) {
        this.extendimg = extendimg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMidimg(String midimg) {
        this.midimg = midimg;
    }

    public void setMidimg2(String midimg2) {
        this.midimg2 = midimg2;
    }

    public void setPosterimg3(String posterimg3) {
        this.posterimg3 = posterimg3;
    }

    public void setOriginalcountry(String originalcountry) {
        this.originalcountry = originalcountry;
    }

    public void setOriginalcountryen(String originalcountryen) {
        this.originalcountryen = originalcountryen;
    }

    public void setWriterdisplay(String writerdisplay) {
        this.writerdisplay = writerdisplay;
    }

    public void setWriterdisplayen(String writerdisplayen) {
        this.writerdisplayen = writerdisplayen;
    }

    /**
     * spid and spname have separate setters and are not checked against each other.
     */
    public void setSpid(String spid) {
        this.spid = spid;
    }

    /**
     * Stored under the key "spname", which is the name the collection call reads.
     */
    public void setSpName(String spname) {
        // Gson names keys after fields, not setters, so the capital N in setSpName does not change
        // the key.
        this.spname = spname;
    }
}
