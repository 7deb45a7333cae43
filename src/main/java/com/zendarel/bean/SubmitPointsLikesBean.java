/*
 * Wraps one list of StarPlayerInfoBean entries, stored and returned by reference without copying;
 * it reads null until set.
 */
package com.zendarel.bean;

import java.util.List;

public class SubmitPointsLikesBean {

    List<StarPlayerInfoBean> playerInfo;

    public List<StarPlayerInfoBean> getPlayerInfo() {
        return playerInfo;
    }

    public void setPlayerInfo(List<StarPlayerInfoBean> playerInfo) {
        this.playerInfo = playerInfo;
    }

}
