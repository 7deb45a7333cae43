/*
 * Static helpers that move between screens: most build an explicit Intent for one activity, put
 * any arguments into its extras and start it from the caller's Context, while the others call the
 * target activity's own start methods. topRoute maps the id of a clicked top or bottom button to
 * one of these helpers, and for most buttons it records a click event first. The only shared state
 * is lastClickTime, which the two-argument go2DetailActivity reads and writes to drop repeated
 * taps. getGameParam is a separate converter from a "key:value&&key:value" string to JSON text.
 */
package com.symemex.jiecheng.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.aboutmy.AboutMyActivity;
import com.symemex.jiecheng.device.DeviceActivity;
import com.symemex.jiecheng.history.HistoryActivity;
import com.symemex.jiecheng.index.IndexAmberManager;
import com.symemex.jiecheng.list.ListActivity;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.search.SearchActivity;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.jiecheng.web.SimpleWebActivity;
import com.symemex.libcore.utils.LogUtils;

/************************************************************
 功 能：　　页面之间路由
 ************************************************************/
public class MgRoute {
    //设置1秒点击间隔
    private static final long CLICK_INTERVAL = 1000;
    /**
     * Time of the last accepted detail-page click, in milliseconds. Starting at 0 lets the first
     * call through, because the current time is far above the 1000 ms interval. Only the
     * two-argument go2DetailActivity reads or updates it.
     */
    private static long lastClickTime = 0;


    public static void go2Collect(Context context) {
    }


    /**
     * 搜索页面 开放接口
     *
     * @param context 上下文信息
     * @param byPos   入口位置
     */
    public static void go2Search(Context context, int byPos) {

        LogUtils.d("search 0:" + byPos);
        Intent intent = new Intent(context, SearchActivity.class);
        // The entry position travels under the "byPos" extra; topRoute passes 1 for the top search
        // icon and 2 for the bottom search area.
        intent.putExtra("byPos", byPos);
        context.startActivity(intent);
    }


    /**
     * 搜索页面
     *
     * @param context 上下文信息
     */
    public static void go2Search(Context context) {

        LogUtils.d("search 0");
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入历史页
     */
    public static void go2HisMore(Context context) {
        HistoryActivity.start(context);
    }

    /**
     * 进入收藏详情页
     */
    public static void go2ColMore(Context context, int byPos) {
        HistoryActivity.start(context, byPos);
    }

    /**
     * 进入设备页
     */
    public static void go2Device(Context context) {
        Intent intent = new Intent(context, DeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入订购页
     */

    public static void go2Order(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    public static void go2Order(Context context, String type) {
        Intent intent = new Intent(context, OrderActivity.class);
        // The order type is carried in the "go_type_param" extra; the one-argument overload sends
        // no such extra.
        intent.putExtra("go_type_param", type);
        context.startActivity(intent);
    }


    /**
     * 进入关于My页
     */
    public static void go2AboutMy(Context context) {

        Intent intent = new Intent(context, AboutMyActivity.class);
        context.startActivity(intent);

    }

    public static void myRouteColl(Context context, int type) {
    }

    /**
     * 顶部和底部按钮的路由
     */
    public static void topRoute(Context context, View view, String name) {

        // Dispatch is by view id only, so a view whose id matches none of the four branches does
        // nothing.
        if (view.getId() == R.id.id_iv_history) {
            IndexAmberManager.topButtonClick("历史记录");
            HistoryActivity.start(context);

        } else if (view.getId() == R.id.id_iv_search || view.getId() == R.id.id_bottom_cl_search) {
            // Example: a tap on id_iv_search gives type 1 and a top-button event, while a tap on
            // id_bottom_cl_search gives type 2 and a bottom-button event; the same number is then
            // passed on as byPos.
            int type = view.getId() == R.id.id_iv_search ? 1 : 2;
            if (type == 1) {
                IndexAmberManager.topButtonClick("搜索");
            } else {
                IndexAmberManager.bottomButtonClick("搜索");
            }

            MgRoute.go2Search(context, type);
        } else if (view.getId() == R.id.id_iv_order) {
            IndexAmberManager.topButtonClick("订购中心");
            MgRoute.go2Order(context);
        } else if (view.getId() == R.id.id_iv_help) {
            MgRoute.go2AboutMy(context);
        }
    }

    /*协议*/
    public static void go2UserAgree(Context context, String url) {
        LogUtils.d("url=" + url);
        Intent intent = new Intent(context, SimpleWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivityByClass(Context context, String packageName, String className, String param) {
        //按包名和类名跳转
        try {
            Intent intent = new Intent();
            intent.putExtra("param", param);
            // Builds an explicit component from the given package and class names, and the string
            // argument travels under the "param" extra. Any exception thrown while starting, such
            // as when no such component exists, is logged and swallowed, so the caller gets no
            // sign of failure.
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("class start error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void go2SimpleWebActivity(Context context, String url) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void go2ListActivity(Context context, String parentId, String listId) {
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("listId", listId);
        context.startActivity(intent);
    }

    public static void go2ImageActivity(Context context, String url) {
    }

    //进入详情页
    public static void go2DetailActivity(Context context, String url) {
        /**
         * 防止快速多次点击，导致进入多次VideoDetailActivity
         * */
        long currentClickTime = System.currentTimeMillis();
        // Example: an accepted click at 5000 ms followed by one at 5600 ms gives 600 < 1000, so
        // the second is dropped and lastClickTime stays 5000; a click at 6100 ms then passes.
        // Rejected clicks do not move the window.
        if ((currentClickTime - lastClickTime) < CLICK_INTERVAL) {
            LogUtils.d("1秒内防止重复点击");
            return;
        }
        lastClickTime = currentClickTime;
        VideoDetailActivity.start(context, url, "");
    }

    //进入详情页全屏
    public static void go2FullPlayerActivity(Context context, String url) {
        VideoDetailActivity.startFull(context, url, "");
    }

    //进入详情页
    public static void go2DetailActivity(Context context, String url, String contentcode) {
        // Unlike the two-argument version, this overload and go2FullPlayerActivity are not
        // throttled by lastClickTime.
        VideoDetailActivity.start(context, url, contentcode);
    }


    public static void go2Setting(Context context) {
    }

    public static void go2History(Context context) {
    }

    //把 "key:value&&key:value" 转成整数值的JSON串
    public static String getGameParam(String param) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Example: "a:1&&b:2" yields {"a":1,"b":2}. A piece such as "c" or "d:1:2" does not
            // split into exactly two parts and is skipped, and an empty input gives "{}".
            String[] array = param.split("&&");
            for (String s : array) {
                String[] temp = s.split(":");
                if (temp.length == 2) {
                    // Values are parsed as int, so "007" becomes 7. A non-numeric or out-of-range
                    // value, or a null param, throws, and the catch below then makes the whole
                    // result an empty string rather than a partial object.
                    jsonObject.put(temp[0], Integer.valueOf(Integer.valueOf(temp[1])));
                }
            }
            String jsonString = jsonObject.toJSONString();
            LogUtils.d("getGameParam=" + jsonString);
            return jsonString;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
