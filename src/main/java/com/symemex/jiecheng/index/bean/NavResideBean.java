/*
 * Records where navigation rests as a main index, which starts at 0, and a sub index, which starts
 * at -1. Each setter stores its value and then writes it to the debug log.
 */
package com.symemex.jiecheng.index.bean;

import com.symemex.libcore.utils.LogUtils;

public class NavResideBean {
    private int resideIndex;

    private int resideIndexSub = -1;

    public int getResideIndex() {
        return resideIndex;
    }

    public void setResideIndex(int resideIndex) {
        this.resideIndex = resideIndex;
        LogUtils.d("wcg, setResideIndex: "+resideIndex);
    }

    public int getResideIndexSub() {
        return resideIndexSub;
    }

    public void setResideIndexSub(int resideIndexSub) {
        this.resideIndexSub = resideIndexSub;
        LogUtils.d("wcg, setResideIndexSub: "+resideIndexSub);
    }
}
