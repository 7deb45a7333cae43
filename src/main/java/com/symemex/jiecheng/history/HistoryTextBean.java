/*
 * Serializable holder for a tab's name and a seleact string, both mapped by Gson under those same
 * keys; HistoryTextPresenter compares the name with its current selection.
 */
package com.symemex.jiecheng.history;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryTextBean implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("seleact")
    private String seleact;

    public HistoryTextBean(String name, String seleact) {
        this.name = name;
        this.seleact = seleact;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeleact() {
        return seleact;
    }

    public void setSeleact(String seleact) {
        this.seleact = seleact;
    }
}
