/*
 * Shows HotelMyFragment on its own screen. onCreate inflates the layout, puts a new fragment into
 * contentFragment and then calls BaseActivity's initGamePad.
 */
package com.symemex.jiecheng.index;

import android.os.Bundle;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.index.fragment.HotelMyFragment;

/**
 * 酒店版“我的”页面：AboutMyActivity里的隐藏入口，单独展示HotelMyFragment（不带回到顶部和搜索）。
 */
public class HotelMyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_my);
        // replace rather than add, so the container holds at most one fragment even if onCreate
        // runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFragment, HotelMyFragment.newInstance())
                .commit();
        initGamePad();
    }
}
