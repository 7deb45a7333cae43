/*
 * Builds a play-URL request whose vas_info query parameter is the URL-encoded tag string of the
 * action get_playurl, media code, media type and the optional back type and callback. Callers set
 * the media code, pick a media type through setMediaVODType or setMediaTVType, then call
 * getPlayUrlParameterUrl with the base URL.
 */
package com.zendarel.bean;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BesPlayUrlBean {
    private String vas_action = "get_playurl";
    private String mediacode;
    /**
     * Starts null and has no plain setter; unless setMediaVODType or setMediaTVType runs first,
     * the mediatype tag holds the text null.
     */
    private String mediatype;
    /**
     * Defaults to "0"; setting it to null or "" leaves the backtype tag out.
     */
    private String backtype = "0";

    private String callback;

    public String getPlayUrlParameterUrl(String callApiUrl) {
        StringBuilder vasInfo = new StringBuilder();
        vasInfo.append(callApiUrl);
        // Chooses '?' or '&' by whether callApiUrl already contains '?', e.g. "play?x=1" becomes
        // "play?x=1&vas_info=...".
        if (!callApiUrl.contains("?")) {
            vasInfo.append("?");
        } else {
            vasInfo.append("&");
        }
        vasInfo.append("vas_info");
        vasInfo.append("=");
        StringBuilder info = new StringBuilder();
        info.append("<vas_action>");
        info.append(getVas_action());
        info.append("</vas_action>");


        info.append("<mediacode>");
        info.append(getMediacode());
        info.append("</mediacode>");

        info.append("<mediatype>");
        info.append(getMediatype());
        info.append("</mediatype>");

        if (!TextUtils.isEmpty(getBacktype())) {
            info.append("<backtype>");
            info.append(getBacktype());
            info.append("</backtype>");
        }
        if (!TextUtils.isEmpty(getCallback())) {
            info.append("<callback>");
            info.append(getCallback());
            info.append("</callback>");
        }
        try {
            // UTF-8 URL encoding also turns a space in a callback into '+'.
            vasInfo.append(URLEncoder.encode(info.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return vasInfo.toString();
    }

    public void setMediacode(String mediacode) {
        this.mediacode = mediacode;
    }

    public void setMediaVODType() {
        this.mediatype = "VOD";
    }

    public void setMediaTVType() {
        this.mediatype = "TV";
    }

    public void setBacktype(String backType) {
        this.backtype = backType;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getVas_action() {
        return vas_action;
    }

    public String getMediacode() {
        return mediacode;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getBacktype() {
        return backtype;
    }

    public String getCallback() {
        return callback;
    }
}
