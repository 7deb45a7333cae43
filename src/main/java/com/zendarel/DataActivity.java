/*
 * Screen with two tappable text views that both request system data through
 * HomeHttpUtils.getsystemData. The first sets the shared static NetUtil.isNetwork flag to true
 * before the call and the second sets it to false, so the same request runs under either setting
 * of that flag. Both anonymous callbacks implement onResponse, netFail and fail with empty bodies,
 * so neither the response bean nor any failure changes what the screen shows.
 */
package com.zendarel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendarel.bean.GetsystemBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.zendarel.libdata.R;
import com.zendarel.libnetwork.NetUtil;

public class DataActivity extends AppCompatActivity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.libdata_activity_main);
        TextView textView = findViewById(R.id.tv);
        TextView textView2 = findViewById(R.id.tv2);
        TextView  text = findViewById(R.id.content);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the request so getsystemData runs with it on; because it
                // is static, it stays true for later requests anywhere until the second view
                // resets it.
                NetUtil.isNetwork =true;
                HomeHttpUtils.getsystemData(new AijiaCallback.GetsystemCallBack() {
                    @Override
                    public void onResponse(GetsystemBean response) {

                    }

                    @Override
                    public void netFail() {

                    }

                    @Override
                    public void fail() {

                    }
                });
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same request with the flag off; the order of taps matters, since whichever view
                // was tapped last decides the flag for every later reader of NetUtil.isNetwork.
                NetUtil.isNetwork =false;
                HomeHttpUtils.getsystemData(new AijiaCallback.GetsystemCallBack() {
                    @Override
                    public void onResponse(GetsystemBean response) {

                    }

                    @Override
                    public void netFail() {

                    }

                    @Override
                    public void fail() {

                    }
                });
            }
        });

    }
}
