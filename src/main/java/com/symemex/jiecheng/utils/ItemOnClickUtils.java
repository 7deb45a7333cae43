/*
 * Routes a click on a home-page recommendation slot to its destination. The slot entry at the
 * given position is reported for analytics, then its source type picks the target: content detail,
 * full-screen player, column list, web page, another app's activity or the filter screen. Missing
 * ids or addresses show a long toast instead of navigating, while JSON parse errors are only
 * printed. The view argument is not read.
 */
package com.symemex.jiecheng.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.filter.FilterActivity;
import com.symemex.jiecheng.index.IndexAmberManager;
import com.symemex.libcore.utils.AppUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import org.json.JSONObject;

/**
 * 只做跳转处理;
 * 如果来源类型为1，还需判断showtype
 */
public class ItemOnClickUtils {
    /**
     * 首页推荐位item的点击处理
     */
    public static void indexItemOnClick(View view, GetLayoutBean.DataBean dataBean, int position, Context context) {

        // position indexes the slot's extra data list; a null entry ends the click without
        // reporting.
        GetLayoutBean.DataBean.ExtraDataBean extraDataBean = dataBean.getExtraData().get(position);
        if (extraDataBean == null) {
            return;
        }

        // The report carries a 1-based string, so position 0 is sent as "1".
        IndexAmberManager.recommendClick(extraDataBean, position + 1 + "");


        String type = extraDataBean.getType(); //来源类型
        LogUtils.d("getType-----" + type);
        switch (type) {
            case "1":
                String showtype = extraDataBean.getShowtype(); //内容类型

                // An empty or "1" content type marks a video slot, whose id is taken from the
                // reserved JSON when present and from the plain content code otherwise.
                if (StringUtils.isEmpty(showtype) || showtype.equals("1")) {//视频列表
                    LogUtils.d("视频推荐位==");
                    String reserved1 = extraDataBean.getReserved1();
                    if (!StringUtils.isEmpty(reserved1)) {
                        try {
                            // reserved1 must be a JSON object with a "code" field; if the text is
                            // not JSON or the field is missing, the constructor or getString
                            // throws, the stack trace is printed and no toast appears.
                            JSONObject jsonObject = new JSONObject(reserved1);
                            String getContentcode = jsonObject.getString("code");
                            LogUtils.d("vod reserved getContentcode=" + getContentcode);
                            //此链接是代表要打开的内容类型ID
                            if (!TextUtils.isEmpty(getContentcode)) {
                                MgRoute.go2DetailActivity(context, getContentcode);
                            } else {
                                Toast.makeText(context, "未找到内容id", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String getContentcode = extraDataBean.getContentcode();
                        LogUtils.d("vod getContentcode=" + getContentcode);
                        //此链接是代表要打开的内容类型ID
                        if (!TextUtils.isEmpty(getContentcode)) {
                            MgRoute.go2DetailActivity(context, getContentcode);
                        } else {
                            Toast.makeText(context, "未找到内容id", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Any other content type opens the detail screen from the content code.
                    LogUtils.d("普通推荐位 vod getContentcode=" + extraDataBean.getContentcode());
                    String getContentcode = extraDataBean.getContentcode();
                    //此链接是代表要打开的内容类型ID
                    if (!TextUtils.isEmpty(getContentcode)) {
                        MgRoute.go2DetailActivity(context, getContentcode);
                    } else {
                        Toast.makeText(context, "未找到内容id", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Type 2 uses the same reserved1 lookup, but without it opens the full-screen player
            // instead of the detail screen.
            case "2":
                String reserved1 = extraDataBean.getReserved1();
                if (!StringUtils.isEmpty(reserved1)) {
                    try {
                        JSONObject jsonObject = new JSONObject(reserved1);
                        String getContentcode = jsonObject.getString("code");
                        LogUtils.d("vod reserved getContentcode=" + getContentcode);
                        //此链接是代表要打开的内容类型ID
                        if (!TextUtils.isEmpty(getContentcode)) {
                            MgRoute.go2DetailActivity(context, getContentcode);
                        } else {
                            Toast.makeText(context, "未找到内容id", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String getContentcode = extraDataBean.getContentcode();
                    LogUtils.d("vod getContentcode=" + getContentcode);
                    //此链接是代表要打开的内容类型ID
                    if (!TextUtils.isEmpty(getContentcode)) {
                        MgRoute.go2FullPlayerActivity(context, getContentcode);
                    } else {
                        Toast.makeText(context, "未找到内容id", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case "3":
                String playurl = extraDataBean.getPlayurl();
                if (!TextUtils.isEmpty(playurl)) {
                    String columnId = "";
                    String columnName = "";
                    // playurl holds "columnId&columnName": "12&Movies" gives id 12 and name
                    // Movies, "Movies" gives the name with an empty id, and parts after the second
                    // are ignored.
                    String[] strs = playurl.split("&");
                    if (strs.length >= 2) {
                        columnId = strs[0];
                        columnName = strs[1];
                    } else if (strs.length == 1) {
                        columnName = playurl;
                    }
                    MgRoute.go2ListActivity(context, columnName, columnId);
                } else {
                    Toast.makeText(context, "未找到栏目id", Toast.LENGTH_LONG).show();
                }
                break;
            case "5":
                String openUrl = extraDataBean.getPlayurl();
                if (!StringUtils.isEmpty(openUrl)) {
                    MgRoute.go2SimpleWebActivity(context, openUrl);
                } else {
                    Toast.makeText(context, "没有配置外链地址", Toast.LENGTH_LONG).show();
                }
                break;
            case "6":
                String query = extraDataBean.getPlayurl();
                if (!StringUtils.isEmpty(query)) {
                    LogUtils.d("playUrl=" + query);
                    // "pkg&&cls" splits into the package and class to launch; without the
                    // separator the whole string is passed as the package with an empty class
                    // name.
                    String[] xxx = query.split("&&");
                    if (xxx.length > 1) {
                        // 包名
                        String packageName = xxx[0];
                        // 要启动的类名
                        String className = xxx[1];
                        LogUtils.d("packageName=" + packageName + " className=" + className);
                        AppUtils.startApkByPackageAndClass(context, packageName, className);
                    } else {
                        AppUtils.startApkByPackageAndClass(context, query, "");
                    }
                } else {
                    Toast.makeText(context, "配置包名和类名为空", Toast.LENGTH_LONG).show();
                }
                break;
            case "7":
                // Type 7 is matched only to do nothing without reaching the default log.
                break;
            case "8":
                // Type 8 needs no slot data and opens the filter screen directly.
                FilterActivity.start(context);
                break;
            default:
                LogUtils.d("do nothing");
        }
    }

}
