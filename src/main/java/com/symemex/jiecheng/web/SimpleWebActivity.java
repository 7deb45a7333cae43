/*
 * The page builds its WebView in code instead of inflating it, adds it to webViewContainer, turns
 * on JavaScript and DOM storage, and loads the "url" extra only when it is not empty, otherwise
 * the view stays blank. BACK is consumed while the WebView has history, and onDestroy detaches and
 * destroys the view before the activity goes.
 */
package com.symemex.jiecheng.web;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

/**
 * 简单网页页面：显示传入的"url"（用户协议、隐私政策、运营配置的外链），返回键先在网页内后退。
 */
public class SimpleWebActivity extends BaseActivity {
    private static final String TAG = "SimpleWebActivity";
    private FrameLayout mWebViewContainer;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_simple);
        mWebViewContainer = findViewById(R.id.webViewContainer);
        //用Application的Context创建，页面关闭后WebView不持有Activity
        mWebView = new WebView(getApplicationContext());
        mWebViewContainer.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //链接在本页面内打开
        mWebView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        LogUtils.d(TAG, "url=" + url);
        if (!StringUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        // Focus goes to the WebView so remote key events reach the page content.
        mWebView.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Detached from the container before destroy(), so the layout no longer holds a
            // torn-down view.
            mWebViewContainer.removeView(mWebView);
            mWebView.destroy();
            // With the field null, the check in onKeyDown skips the WebView if a key still
            // arrives.
            mWebView = null;
        }
        super.onDestroy();
    }
}
