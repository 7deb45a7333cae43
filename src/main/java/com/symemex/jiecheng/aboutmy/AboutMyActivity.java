/*
 * Runs the about screen. Two rows open agreement pages through MgRoute.go2UserAgree with fixed
 * addresses, and a third row closes the screen. On builds whose flavor contains a given substring,
 * three up-key presses while the first row has focus open HotelMyActivity.
 */
package com.symemex.jiecheng.aboutmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.index.HotelMyActivity;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.libcore.base.BuildConfig;

public class AboutMyActivity extends BaseActivity {
    ConstraintLayout mClYhxy;
    ConstraintLayout mClYsxy;
    ConstraintLayout mClSubmit;

    private int volumeUpPressCount = 0;

    private String YHXY = "https://agreements.example/h5/pages/user/index.html";

    private String YSXY = "https://agreements.example/h5/pages/privacy/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_my);
        // Views must be found before initListener attaches handlers, and both need setContentView
        // first; initView also lets the base class show the game-pad icon.
        initView();
        initListener();
        volumeUpPressCount = 0;
    }

    private void initView() {
        mClYhxy = findViewById(R.id.id_cl_yhxy);
        mClYsxy = findViewById(R.id.id_cl_ysxy);
        mClSubmit = findViewById(R.id.id_cl_submit);
        initGamePad();
    }

    private void initListener() {
        mClYhxy.setOnClickListener(v -> MgRoute.go2UserAgree(mContext, YHXY));
        mClYsxy.setOnClickListener(v -> MgRoute.go2UserAgree(mContext, YSXY));
        mClSubmit.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means that coming back from HotelMyActivity needs three fresh presses.
        volumeUpPressCount = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (BuildConfig.FLAVOR.contains("aishi")) {
            // Key code 19 is the D-pad up key. Presses while another view has focus neither count
            // nor reset the tally. Counting happens before the base class's 100 ms debounce, so
            // quick presses still count.
            if (keyCode == 19 && mClYhxy.isFocused()) {
                volumeUpPressCount++;
                if (volumeUpPressCount == 3) {
                    volumeUpPressCount = 0;
                    startActivity(new Intent(this, HotelMyActivity.class));
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
