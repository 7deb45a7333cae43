package com.symemex.jiecheng.video.face;

public interface SelectionsInterface {
    /**
     * 选集外用于清晰度切换
     *
     * @param codeId    清晰度id
     */
    void switchDefinition(int codeId);

    /**
     * 选集外用于节目切换
     *
     * @param vip      是否是vip
     * @param position 节目集合
     * @param codeId   清晰度id
     * @param type     播放标示
     * @param isTrySee 是否试看
     */
    void selectProgram(boolean vip, int position, int codeId, int type, int isTrySee);
}
