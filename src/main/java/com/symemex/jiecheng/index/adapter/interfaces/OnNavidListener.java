/*
 * Callback that carries a chosen navigation entry's id, name, type, game id and page code.
 */
package com.symemex.jiecheng.index.adapter.interfaces;

public interface OnNavidListener {
    void getNavId(String navId, String navName,Integer type,Integer gameId,String pageCode);
}
