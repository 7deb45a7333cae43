/*
 * Base for the app's screens. Each instance is registered with AppManager, and AppManager's count
 * goes up in onStart and down in onStop. A network-change receiver is registered in onCreate and
 * unregistered in onDestroy, and key-downs that come too close together are swallowed. A shared
 * NewTvView is shown over or removed from the window according to the state held by NewTvManager.
 * Subclasses call initGamePad after setting their layout and may set a NewTvListner so that
 * playback pauses when that state becomes fail.
 */
package com.symemex.jiecheng.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.monitor.HomeMonitor;
import com.symemex.jiecheng.monitor.NetworkMonitor;
import com.symemex.jiecheng.newtv.NewTvListner;
import com.symemex.jiecheng.newtv.NewTvManager;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.newtv.NewTvView;
import com.symemex.jiecheng.utils.ChannelManger;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.AppManager;
import com.symemex.libcore.utils.AppUtils;
import com.symemex.libcore.utils.GreyingManager;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

public class BaseActivity extends AppCompatActivity implements NetworkMonitor.NetworkReceiver{
    private NewTvListner newTvListner;
    private boolean newtvState;
    private static final String TAG = "BaseActivity ";
    protected Context mContext;
    protected NetworkMonitor networkMonitor;
    public static boolean isResumeVideo;
    protected boolean goToOtherApp;
    protected ImageView mIvGamePad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before registerBroadcastReceiver, which registers through it.
        mContext = BaseActivity.this;
        goToOtherApp = false;
        AppManager.getAppManager().addActivity(this);
        themeGrey();
        registerBroadcastReceiver();
        HomeMonitor.registerReceiver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("BaseActivity onStart()");
        // Each start is matched by one reduceCount in onStop.
        AppManager.getAppManager().addCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("BaseActivity onResume()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("BaseActivity onStop()");
        AppManager.getAppManager().reduceCount();
    }

    /**
     * 退出app
     */
    public void killApp() {
        NewTvUtils.getInstance().newTvLogAppExit();
        AppManager.getAppManager().appExit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must stay paired with the single registration in onCreate.
        AppManager.getAppManager().finishActivity(this);
        unregisterBroadcastReceiver();
    }

    /**
     * 应用置灰
     */
    private void themeGrey() {
        // The greying helper runs only when the config value is 0, and that 0 is what it is
        // passed.
        int greying = SystemConfigManager.getInstance().isGreying();
        if (0 == greying)
            GreyingManager.themeGrey(greying,getWindow());
    }

    /**
     * Time of the last accepted key-down. It starts at 0, so the first press always gets through.
     */
    protected long mLastKeyDownTime;

    /**
     * 防止重复点击按键穿透。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Events other than ACTION_DOWN are dispatched here; down events are dispatched below.
        boolean result = event.getAction() != KeyEvent.ACTION_DOWN && super.onKeyDown(keyCode, event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            long deltaTime = currentTime - mLastKeyDownTime;
            // A key-down within 100 ms of the last accepted one is consumed without dispatch and
            // leaves the timestamp unchanged. For example, with a down accepted at 1000, one at
            // 1050 is swallowed and one at 1120 is accepted because it is 120 ms after 1000.
            if (deltaTime < 100) {
                return true;
            }
            // Accepted down events are dispatched here, and only these update the
            // timestamp.
            result = super.onKeyDown(keyCode, event);
            mLastKeyDownTime = currentTime;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("HomeKey", "Home键被按下");
            NewTvUtils.getInstance().newTvLogAppExit();
            AppManager.getAppManager().appExit();
        }
        return result;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        LogUtils.e("BaseActivity onUserLeaveHint ---Activity :  " + AppUtils.getTopActivity());
    }

    /**
     * 网络状态网络监听回调
     *
     * @param typeName 当前网络类型
     */
    @Override
    public void currentNetType(String typeName) {
        LogUtils.d(TAG, "currentNetType:" + typeName);
        // Only the value unknown changes state: it sets the static isResumeVideo flag shared by
        // all activities, and nothing here clears it.
        if ("unknown".equals(typeName)) {
            isResumeVideo = true;
        }
    }

    public void registerBroadcastReceiver() {
        //初始化网络监听
        networkMonitor = new NetworkMonitor();
        //为网络监听设置监听回调
        networkMonitor.setNetworkNativeReceiver(this);
        //对网络变化的监听
        IntentFilter intentFilter = new IntentFilter();
        // Covers general connectivity changes plus Wi-Fi state and Wi-Fi network changes. Each
        // call creates a new monitor and overwrites the field, so only the latest one can be
        // unregistered.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // From API 33 a receiver registered at runtime must say whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            //Android 13版本加flag
            mContext.registerReceiver(networkMonitor, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(networkMonitor, intentFilter);
        }
    }

    public void unregisterBroadcastReceiver() {
        mContext.unregisterReceiver(networkMonitor);
    }

    public void activityShowNewTv() {
        // Once NewTvManager holds a non-empty state, later calls return at once; the first call
        // stores the current state there.
        if (!StringUtils.isEmpty(NewTvManager.getInstance().getNewtvState())) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        String state = NewTvManager.getInstance().getState();
        NewTvManager.getInstance().setNewtvState(state);
        // A fail state replaces any NewTvView in the decor view with the manager's view showing
        // its error; any other state waits for later states instead.
        boolean isFail = "fail".equals(state);
        newtvState = isFail;
        if (isFail) {
            removeDecorView(decorView);
            if(NewTvManager.getInstance().getNewTvView() != null){
                NewTvManager.getInstance().getNewTvView().showError(isFail);
                decorView.addView(NewTvManager.getInstance().getNewTvView());
            }
        } else {

            // Later states come from the NewTV view's LiveData, which gives its latest state first.
            MutableLiveData<String> newTvMutableLiveData = NewTvManager.getInstance().getNewTvView() != null
                    ? NewTvManager.getInstance().getNewTvView().getGoActivityData() : new MutableLiveData<>();
            // The observer is bound to this activity's lifecycle. Each state is saved to the
            // manager and clears the overlay. A fail re-adds the overlay with its error and pauses
            // playback through the listener, if one is set. With no NewTvView, the fresh LiveData
            // has no value and never calls back.
            newTvMutableLiveData.observe(this, s -> {
                LogUtils.d("activityShowNewTv --observe : " + s);
                NewTvManager.getInstance().setNewtvState(s);
                removeDecorView(decorView);
                boolean isFail2 = "fail".equals(s);
                newtvState = isFail2;
                if (isFail2) {
                    if(NewTvManager.getInstance().getNewTvView() != null){
                        NewTvManager.getInstance().getNewTvView().showError(isFail2);
                        decorView.addView(NewTvManager.getInstance().getNewTvView());
                    }
                    if(newTvListner != null){
                        newTvListner.playerPause();
                    }
                }
            });

        }
        LogUtils.d("activityShowNewTv --state : " + state);
    }

    /**
     * Scans the decor view's children and removes those that are NewTvView; any exception is
     * printed and swallowed.
     */
    private void removeDecorView(ViewGroup group) {
        try {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = group.getChildAt(i);
                if (child instanceof NewTvView) {
                    group.removeView(child);
                    LogUtils.d("activityShowNewTv: removeDecorView ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the last state this activity saw was fail, and false before any state arrives.
     */
    public boolean getNewTvState() {
        LogUtils.d("getNewTvState -- :" + newtvState);
        return newtvState;
    }

    public void setNewTvListner(NewTvListner newTvListner) {
        this.newTvListner = newTvListner;
    }

    /**
     * Shows the icon only when BoxSharedParamsUtils.isJcCloud or ChannelManger.isAnNingHotel is
     * true. The null check lets layouts leave out that view.
     */
    protected void initGamePad() {
        if (BoxSharedParamsUtils.isJcCloud() || ChannelManger.isAnNingHotel()) {
            mIvGamePad = findViewById(R.id.id_iv_game_pad);
            if (mIvGamePad != null) {
                LogUtils.d("显示手柄");
                mIvGamePad.setVisibility(View.VISIBLE);
            }
        }
    }
}
