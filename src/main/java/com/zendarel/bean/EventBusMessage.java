/*
 * Carries two int values, isHistory and needDoFocus, each 0 until set; nothing here limits them to
 * particular values.
 */
package com.zendarel.bean;

public class EventBusMessage {
    private int isHistory;
    private int needDoFocus;

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public int getNeedDoFocus() {
        return needDoFocus;
    }

    public void setNeedDoFocus(int needDoFocus) {
        this.needDoFocus = needDoFocus;
    }
}
