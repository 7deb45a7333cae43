/*
 * Carries one String defaulting to "true", which Gson reads and writes under the key given in
 * @SerializedName instead of the field name.
 */
package com.zendarel.bean;

import com.google.gson.annotations.SerializedName;

public class MediaPlayerHeaderBean {
    @SerializedName("X-Disable-CMCC-Player")
    private String XDisableCMCCPlayer="true";

    public String getXDisableCMCCPlayer() {
        return XDisableCMCCPlayer;
    }

    public void setXDisableCMCCPlayer(String XDisableCMCCPlayer) {
        this.XDisableCMCCPlayer = XDisableCMCCPlayer;
    }
}
