/*
 * Drives a two-option definition picker, 720 and 1080, found inside the given view. resolutionType
 * holds the selection; clicking the other option changes it and reports the new value to the
 * OnItemClickListener. Focus handlers recolour the options so the selected one shows demandColor
 * only while it is not focused. initResolution syncs availability and selection from
 * VideoDetailStatusManager, and show and hint toggle the whole panel. The handlers call the
 * listener without a null check, so setOnItemClickListener must run before the options can be
 * clicked or focused.
 */
package com.symemex.jiecheng.video.manger;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.video.utils.VideoDetailStatusManager;
import com.symemex.libcore.utils.LogUtils;

public class ResolutionManger {
    View view;
    private Context mContext;
    LinearLayout llResolution;
    public static int Definition = 720;
    private OnItemClickListener onItemClickListener;
    private TextView tv1080;
    private TextView tv720;
    /**
     * The selected definition is 720 until initResolution or a click changes it. The click guards
     * and the focus colours both compare against it.
     */
    private int resolutionType = 720;
    private VideoDetailStatusManager videoDetailStatusManager;

    public ResolutionManger(View view, Context mContext, VideoDetailStatusManager videoDetailStatusManager) {
        this.view = view;
        this.mContext = mContext;
        this.videoDetailStatusManager = videoDetailStatusManager;
        initView(view);
        initListener();
    }

    private void initView(View view) {
        tv720 = view.findViewById(R.id.tv720);
        tv1080 = view.findViewById(R.id.tv1080);
        llResolution = view.findViewById(R.id.llResolution);
    }

    private void initListener() {
        tv720.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the definition already selected does nothing, so the listener only
                // hears real changes.
                if (resolutionType == 720) {
                    return;
                }
                // Only the other option is reset to white. This one is focused and already white,
                // and it turns demandColor when focus leaves because resolutionType is now 720.
                tv1080.setTextColor(mContext.getResources().getColor(R.color.white));
                resolutionType = 720;
                onItemClickListener.onItemClick(resolutionType);
            }
        });
        tv1080.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resolutionType == 1080) {
                    return;
                }
                tv720.setTextColor(mContext.getResources().getColor(R.color.white));
                resolutionType = 1080;
                onItemClickListener.onItemClick(resolutionType);
            }
        });
        tv720.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    onItemClickListener.onFocusChange();
                    tv720.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // While unfocused, the option shows demandColor if it is the selected
                    // definition and white otherwise.
                    tv720.setTextColor(resolutionType == 720 ? mContext.getResources().getColor(R.color.demandColor) : mContext.getResources().getColor(R.color.white));
                }
            }
        });
        tv1080.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    onItemClickListener.onFocusChange();
                    tv1080.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tv1080.setTextColor(resolutionType == 1080 ? mContext.getResources().getColor(R.color.demandColor) : mContext.getResources().getColor(R.color.white));
                }
            }
        });
    }

    public void initResolution() {
        // Options the program lacks are set to GONE, so they take no space and cannot be focused.
        tv720.setVisibility(videoDetailStatusManager.isHave720() ? View.VISIBLE : View.GONE);
        tv1080.setVisibility(videoDetailStatusManager.isHave1080() ? View.VISIBLE : View.GONE);
        // A current resolution of 0 keeps the previous selection and colours. Any other value is
        // adopted, but only 720 or 1080 changes the colours.
        if (videoDetailStatusManager.getCurResolutionUrl() == 0) {
            return;
        }
        resolutionType = videoDetailStatusManager.getCurResolutionUrl();
        LogUtils.d("resolutionType:"+resolutionType);
        if(resolutionType == 720){
            tv720.setTextColor(mContext.getResources().getColor(R.color.demandColor));
            tv1080.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(resolutionType == 1080){
            tv720.setTextColor(mContext.getResources().getColor(R.color.white));
            tv1080.setTextColor(mContext.getResources().getColor(R.color.demandColor));
        }
    }

    public void show() {
        llResolution.setVisibility(View.VISIBLE);
    }

    public void hint() {
        llResolution.setVisibility(View.GONE);
    }

    /**
     * onItemClick receives the newly chosen definition, 720 or 1080; onFocusChange fires whenever
     * either option gains focus.
     */
    public interface OnItemClickListener {
        void onItemClick(int codeId);

        void onFocusChange();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
