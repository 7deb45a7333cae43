/*
 * Drives a playback speed picker of six text views, each with a tag holding its speed as a string
 * that Float.parseFloat reads. speedType holds the chosen speed. A click parses the tag, stores
 * it, notifies the OnItemClickListener and shows a toast, and focus changes recolour the options
 * so the chosen one shows demandColor only while unfocused. initSpeed either hides the aspect
 * ratio container when the terminal type is 0, or restores and highlights the saved speed. Every
 * option needs a parseable string tag, and the listener must be set before clicks or focus reach
 * it.
 */
package com.symemex.jiecheng.video.manger;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.video.utils.VideoDetailStatusManager;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 倍速管理
 */
public class SpeedManger implements View.OnClickListener, View.OnFocusChangeListener {
    View view;
    private Context mContext;
    LinearLayout llSpeed;
    private float speedType = 1;//默认1倍速
    private TextView speed05x;
    private TextView speed075x;
    private TextView speed1x;
    private TextView speed125x;
    private TextView speed175x;
    private TextView speed2x;
    /**
     * The six options are kept in a fixed order. initListener and initSpeed walk this list, and
     * initSpeed stops at the first tag equal to speedType.
     */
    private List<TextView> speedTvList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private VideoDetailStatusManager videoDetailStatusManager;
    ConstraintLayout mRlAspectRatio;

    public SpeedManger(View view, Context mContext, VideoDetailStatusManager videoDetailStatusManager, ConstraintLayout mRlAspectRatio) {
        this.view = view;
        this.mContext = mContext;
        this.mRlAspectRatio = mRlAspectRatio;
        this.videoDetailStatusManager = videoDetailStatusManager;
        initView();
        initListener();
    }

    private void initView() {
        llSpeed = view.findViewById(R.id.llSpeed);
        speed05x = view.findViewById(R.id.speed05x);
        speed075x = view.findViewById(R.id.speed075x);
        speed1x = view.findViewById(R.id.speed1x);
        speed125x = view.findViewById(R.id.speed125x);
        speed175x = view.findViewById(R.id.speed175x);
        speed2x = view.findViewById(R.id.speed2x);
        // Clearing first keeps the list at six entries even if initView runs again.
        speedTvList.clear();
        speedTvList.add(speed05x);
        speedTvList.add(speed075x);
        speedTvList.add(speed1x);
        speedTvList.add(speed125x);
        speedTvList.add(speed175x);
        speedTvList.add(speed2x);
    }

    private void initListener() {
        for (TextView textView : speedTvList) {
            textView.setOnFocusChangeListener(this);
            textView.setOnClickListener(this);
        }
    }

    public void initSpeed(){
        // Terminal type 0 hides the container passed in as mRlAspectRatio and leaves the speed
        // state as it is.
        if(videoDetailStatusManager.getTerminalType() == 0){
            mRlAspectRatio.setVisibility(View.GONE);
        }else{
            mRlAspectRatio.setVisibility(View.VISIBLE);
            LogUtils.d("initSpeed:"+videoDetailStatusManager.getSpeed());
            // Restores the saved speed: clickItem whitens every option and sets speedType, then
            // the loop below colours the matching option.
            clickItem(videoDetailStatusManager.getSpeed());
            for (TextView textView : speedTvList) {
                LogUtils.d("initSpeed speedType:"+speedType+"   getTag:"+Float.parseFloat((String) textView.getTag()));
                // Exact float comparison, so the saved speed must equal the parsed tag; if no tag
                // matches, every option stays white.
                if(speedType == Float.parseFloat((String) textView.getTag())){
                    textView.setTextColor(mContext.getResources().getColor(R.color.demandColor));
                    return;
                }
            }
        }
    }

    public float getSpeedType() {
        return speedType;
    }

    public void show() {
        llSpeed.setVisibility(View.VISIBLE);
    }

    public void hint() {
        llSpeed.setVisibility(View.GONE);
    }

    /**
     * Sets the speed without notifying the listener. The chosen option is coloured later, either
     * by initSpeed or by onFocusChange when it loses focus.
     */
    public void clickItem(float tag) {
        for (TextView textView : speedTvList) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        speedType = tag;
    }

    @Override
    public void onClick(View v) {
        // For example, a tag of "1.25" sets speedType to 1.25f, passes it to the listener and
        // shows "1.25x播放".
        clickItem(Float.parseFloat((String) v.getTag()));
        onItemClickListener.onItemClick(speedType);
        Toast.makeText(mContext, speedType + "x播放", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused option is always white and reports the focus; only when unfocused does the
        // chosen speed show in demandColor.
        if (hasFocus){
            onItemClickListener.onFocusChange();
            ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.white));
            return;
        }
        float tag = Float.parseFloat((String) v.getTag());
        ((TextView) v).setTextColor(tag == speedType ? mContext.getResources().getColor(R.color.demandColor) : mContext.getResources().getColor(R.color.white));
    }


    public interface OnItemClickListener {
        void onItemClick(float speedType);

        void onFocusChange();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
