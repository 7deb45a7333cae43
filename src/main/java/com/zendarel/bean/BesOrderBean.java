/*
 * Builds a purchase request URL whose vas_info parameter holds a URL-encoded, tag-wrapped set of
 * action, user token, media code, media type and back URL. Callers set the token, the media code
 * and optionally the back URL, then call getOrderParameterUrl with a base URL. The action and the
 * media type "VOD" are fixed by initializers and have no setters.
 */
package com.zendarel.bean;

import com.symemex.libcore.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BesOrderBean {

    private String vas_action = "vis_purchase";
    private String oss_user_token;
    private String mediacode;
    private String mediatype = "VOD";
    private String vas_back_url;

    public String getOrderParameterUrl(String callApiUrl) {
        StringBuilder vasInfo = new StringBuilder();
        vasInfo.append(callApiUrl);
        // Appends '?' when callApiUrl has no '?' yet, otherwise '&'; a null callApiUrl throws
        // NullPointerException at contains.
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

        info.append("<oss_user_token>");
        // The token and the media code are always written, and a null value appears as the text
        // null.
        info.append(getOss_user_token());
        info.append("</oss_user_token>");

        info.append("<mediacode>");
        info.append(getMediacode());
        info.append("</mediacode>");

        info.append("<mediatype>");
        info.append(getMediatype());
        info.append("</mediatype>");
        // This tag pair is always present; only its content depends on StringUtils.isEmpty, so
        // with no back URL it reads <vas_back_url></vas_back_url>.
        info.append("<vas_back_url>");
        if (!StringUtils.isEmpty(getVas_back_url())) {
            info.append(getVas_back_url());
        }
        info.append("</vas_back_url>");
        try {
            vasInfo.append(URLEncoder.encode(info.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return vasInfo.toString();
    }

    public void setOss_user_token(String OSSUserToken) {
        this.oss_user_token = OSSUserToken;
    }

    public void setMediacode(String infoId) {
        this.mediacode = infoId;
    }

    public void setVas_back_url(String vas_back_url) {
        this.vas_back_url = vas_back_url;
    }

    public String getOss_user_token() {
        return oss_user_token;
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

    public String getVas_back_url() {
        return vas_back_url;
    }
}
