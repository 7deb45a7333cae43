/*
 * Holds one entry made of two URL strings, a name, type, media spec, content code and code, plus a
 * selection flag, with plain accessors and a debug string that lists every field. All strings
 * start null, and the flag starts false.
 */
package com.zendarel.bean;

import java.io.Serializable;

public class RateBean implements Serializable {
    /**
     * rateurlzx and rateurl are kept side by side; nothing here picks one or falls back to the
     * other.
     */
    private String rateurlzx;
    private String rateurl;
    private String name;
    private String type;
    private String mediaspec;
    private String contentcode;
    private String code;
    /**
     * A primitive, so it can never be null; a freshly built bean always reports not selected until
     * setHasSelected(true) is called.
     */
    private boolean hasSelected;

    /**
     * Leaves every string null and the flag false; an explicit no-argument constructor lets
     * reflective JSON mappers create instances.
     */
    public RateBean() {
    }

    public String getRateurlzx() {
        return rateurlzx;
    }

    public void setRateurlzx(String rateurlzx) {
        this.rateurlzx = rateurlzx;
    }

    public String getRateurl() {
        return rateurl;
    }

    public void setRateurl(String rateurl) {
        this.rateurl = rateurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMediaspec() {
        return mediaspec;
    }

    public void setMediaspec(String mediaspec) {
        this.mediaspec = mediaspec;
    }

    /**
     * Bean introspection names this property "hasSelected" from the is-prefixed getter.
     */
    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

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

    /**
     * Meant for logging; equality and hashing are not overridden, so two beans with identical
     * fields still differ under equals.
     */
    @Override
    public String toString() {
        // Each string is wrapped in single quotes and a null prints as the text null, so new
        // RateBean().toString() gives "RateBean{rateurlzx='null', rateurl='null', name='null',
        // type='null', mediaspec='null', contentcode='null', code='null', hasSelected=false}".
        return "RateBean{" +
                "rateurlzx='" + rateurlzx + '\'' +
                ", rateurl='" + rateurl + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", mediaspec='" + mediaspec + '\'' +
                ", contentcode='" + contentcode + '\'' +
                ", code='" + code + '\'' +
                ", hasSelected=" + hasSelected +
                '}';
    }
}
