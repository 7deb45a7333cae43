/*
 * Callbacks that send focus navigation either to the top or to the recommend section.
 */
package com.symemex.jiecheng.video.face;

public interface NavigationInterface {
    void navigationTop();//新版详情页头部焦点导航顶部

    void navigationRecommend();
}
