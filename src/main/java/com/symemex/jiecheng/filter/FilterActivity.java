/*
 * Standalone screen that hosts a FilterFragment in its non-home mode and sends the back key to
 * that fragment first. start opens it from any Context. onCreate inflates the layout and adds the
 * fragment into contentFragment. onKeyDown then asks the fragment whether back may close the page.
 */
package com.symemex.jiecheng.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;

/**
 * 筛选页：单独打开的筛选界面，承载非首页模式的 FilterFragment
 */
public class FilterActivity extends BaseActivity {
    /**
     * Set in onCreate and read by onKeyDown for back handling.
     */
    private FilterFragment filterFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, FilterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtermain);
        filterFragment = FilterFragment.newInstance(false);
        getSupportFragmentManager().beginTransaction().add(R.id.contentFragment, filterFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先交给筛选页：结果已滚离顶部时回到筛选栏，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK && !filterFragment.onBackPressed()) {
            // Returning true consumes the key, so the activity stays open after the fragment has
            // handled back itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
