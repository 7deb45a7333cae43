/*
 * Builds a request URL that carries an authorization action as one URL-encoded, tag-wrapped
 * parameter named vas_info. Callers set uid, dp_code and optionally the child code, back type and
 * callback, then pass a base URL to getAuthParameterUrl. The fixed action text and the default
 * back type "0" come from field initializers.
 */
package com.zendarel.bean;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BesAuthBean {
    /**
     * No setter, so every built URL carries the action vis_auth_api.
     */
    private String vas_action = "vis_auth_api";
    private String dp_code;
    private String uid;
    private String child_code;
    /**
     * Defaults to "0", so the backtype tag is written unless a caller sets it to null or empty.
     */
    private String backtype = "0";
    private String callback;

    public String getAuthParameterUrl(String callApiUrl) {
        StringBuilder vasInfo = new StringBuilder();
        vasInfo.append(callApiUrl);
        // Joins the parameter with '?' for a URL without a query or with '&' when one exists, e.g.
        // "api" gives "api?vas_info=" and "api?a=1" gives "api?a=1&vas_info="; a null callApiUrl
        // throws NullPointerException here.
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

        info.append("<uid>");
        // uid and dp_code are appended unconditionally, so a null value is written as the text
        // null by StringBuilder.
        info.append(getUid());
        info.append("</uid>");

        info.append("<dp_code>");
        info.append(getDp_code());
        info.append("</dp_code>");
        // TextUtils.isEmpty is true for null or "", so an unset optional value drops its whole tag
        // pair.
        if (!TextUtils.isEmpty(getChild_code())) {
            info.append("<child_code>");
            info.append(getChild_code());
            info.append("</child_code>");
        }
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
            // Encodes the whole tag string as UTF-8, turning '<' into %3C, '>' into %3E and '/'
            // into %2F; if encoding failed, the result would end right after vas_info=.
            vasInfo.append(URLEncoder.encode(info.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return vasInfo.toString();
    }

    public String getVas_action() {
        return vas_action;
    }

    public String getDp_code() {
        return dp_code;
    }

    public void setDp_code(String dp_code) {
        this.dp_code = dp_code;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChild_code() {
        return child_code;
    }

    public void setChild_code(String child_code) {
        this.child_code = child_code;
    }

    public String getBacktype() {
        return backtype;
    }

    public void setBacktype(String backtype) {
        this.backtype = backtype;
    }


    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
