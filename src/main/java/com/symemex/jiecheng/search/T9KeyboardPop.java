/*
 * Shows a small popup over a pressed T9 key, laying out that key's characters around a center
 * slot, and maps the next D-pad key back to the character in that direction. setViewData takes the
 * key's bean and view holder, clears the key's background, fills the slots according to the
 * value's length and shows the popup offset over the key. getKeyboardValue then reads the text of
 * the slot that matches a direction key or the center key. When the popup is dismissed, the held
 * key view gets its selector background back.
 */
package com.symemex.jiecheng.search;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendarel.bean.T9KeyboardBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.search.adapter.T9KeyboardAdapter;

/**
 * T9键盘点击过后的弹窗布局
 */
public class T9KeyboardPop extends PopupWindow {
    private String TAG = "T9KeyboardPop";
    private View view;
    private Context mContext;

    private RelativeLayout t9PopRl;
    private LinearLayout t9BgLl;
    private TextView topTv;
    private TextView leftTv;
    private TextView centerTv;
    private TextView rightTv;
    private TextView bottomTv;

    private T9KeyboardAdapter.ItemHolder holder;
    private int position = -1;

    public T9KeyboardPop(Context context) {
        mContext = context;
        // Inflated with no parent, so the root layout params are dropped and the popup size is set
        // explicitly below.
        view = LayoutInflater.from(context).inflate(R.layout.pop_t9keyboard, null);
        initView();
        initClick();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);//设置PopupWindow显示的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置PopupWindow显示的高
        setOutsideTouchable(true);//设置是否点击PopupWindow外退出PopupWindow
        setTouchable(true); // 设置PopupWindow可触摸
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.d(TAG, "onDismiss: ");
                // Uses the holder saved by setViewData, so the popup must be shown through
                // setViewData before it can be dismissed.
                holder.keyboardLl.setBackground(mContext.getResources().getDrawable(R.drawable.keyboard_item_selector));
            }
        });
    }

    /**
     * 实例化view
     */
    private void initView() {
        t9PopRl = view.findViewById(R.id.t9PopRl);
        t9BgLl = view.findViewById(R.id.t9BgLl);
        topTv = view.findViewById(R.id.topTv);
        leftTv = view.findViewById(R.id.leftTv);
        centerTv = view.findViewById(R.id.centerTv);
        rightTv = view.findViewById(R.id.rightTv);
        bottomTv = view.findViewById(R.id.bottomTv);
    }

    public void setViewData(T9KeyboardBean bean, T9KeyboardAdapter.ItemHolder holder) {

        this.holder = holder;
        //修改点击item背景
        holder.keyboardLl.setBackground(mContext.getResources().getDrawable(R.color.transparent));
        // The popup is reused across keys, so visibility and text left by the previous key are
        // restored first; slots a layout does not fill keep empty text.
        resetView();
        int px35 = 0;
        int px = 0;
        // A two-character value shows value1 in the center and value2 below; top is INVISIBLE
        // rather than GONE so it keeps its space, and left and right are hidden.
        if (bean.getValue().length() == 2) {
            t9PopRl.setBackgroundResource(R.color.transparent);
            t9BgLl.setBackgroundResource(R.mipmap.t9_two_bg);
            topTv.setVisibility(View.INVISIBLE);
            leftTv.setVisibility(View.GONE);
            rightTv.setVisibility(View.GONE);
            centerTv.setText(bean.getValue1());
            bottomTv.setText(bean.getValue2());
            px35 = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_35);
            px = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_145);
        } else if (bean.getValue().length() == 4) {
            t9PopRl.setBackgroundResource(R.mipmap.t9_four_bg);
            t9BgLl.setBackgroundResource(R.color.transparent);
            bottomTv.setVisibility(View.GONE);
            topTv.setText(bean.getValue().charAt(0) + "");
            leftTv.setText(bean.getValue().charAt(1) + "");
            centerTv.setText(bean.getValue().charAt(2) + "");
            rightTv.setText(bean.getValue().charAt(3) + "");
            px35 = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_35);
            px = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_105);
        } else {
            t9PopRl.setBackgroundResource(R.mipmap.t9_five_bg);
            t9BgLl.setBackgroundResource(R.color.transparent);
            topTv.setText(bean.getValue().charAt(0) + "");
            leftTv.setText(bean.getValue().charAt(1) + "");
            centerTv.setText(bean.getValue().charAt(2) + "");
            rightTv.setText(bean.getValue().charAt(3) + "");
            bottomTv.setText(bean.getValue().charAt(4) + "");
            px35 = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_35);
            px = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_110);
        }
        //将PopupWindow显示在指定控件的下方
        showAsDropDown(holder.keyboardLl, -px35, -px);
    }

    /**
     * 重置View
     */
    private void resetView() {
        topTv.setVisibility(View.VISIBLE);
        leftTv.setVisibility(View.VISIBLE);
        centerTv.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        bottomTv.setVisibility(View.VISIBLE);
        topTv.setText("");
        leftTv.setText("");
        centerTv.setText("");
        rightTv.setText("");
        bottomTv.setText("");
    }

    /**
     * 根据接收的键码获取对应value
     */
    public String getKeyboardValue(int keyCode) {
        // Directions without text yield an empty string, as do keys other than the four arrows and
        // center. Example: for a value of abcd, UP gives a, LEFT b, CENTER c, RIGHT d, and DOWN
        // gives empty because bottomTv was cleared and hidden.
        String value = "";
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                value = topTv.getText().toString();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                value = bottomTv.getText().toString();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                value = leftTv.getText().toString();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                value = rightTv.getText().toString();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                value = centerTv.getText().toString();
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * 设置中间按钮可获取焦点
     */
    private void initClick() {
        // Only the center slot is made focusable here, so focus in the popup rests on it.
        centerTv.setFocusable(true);
    }
}
