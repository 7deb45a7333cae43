/*
 * Abstract RecyclerView holder for one floor. Subclasses find their views in initView, which the
 * constructor calls, and their bindFloorData is expected to call baseBindFloorData. That method
 * turns the floor's extra-data items into parallel image-URI and corner-mark lists, passes them to
 * the bindImageList hook, then sets the title's visibility and text. The holder is its own focus
 * listener and applies a default focus effect through TopStyleUtils. viewList is shared with
 * subclasses, which refill it while binding images; clearList empties it and then sets it to null.
 */
package com.symemex.jiecheng.index.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 各个ViewHolder的基类
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {

    /**
     * Assigned by subclasses in initView. If it stays null, both title methods do nothing.
     */
    public TextView mTvTitle;
    public String gameId;
    /**
     * Holds the item views a subclass registered during its last image bind. After clearList it is
     * null, and nothing in this class creates it again.
     */
    protected List<View> viewList = new ArrayList<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        // initView runs before any subclass constructor body or field initializer. So subclass
        // fields set inside initView must have no initializers, or those initializers would
        // overwrite them. The context stored by the subclass constructors is also still null at
        // that point.
        initView(itemView);
    }

    /**
     * 每个holder初始化时要干的事情，子类必须实现
     *
     * @param itemView
     */
    public abstract void initView(View itemView);

    /**
     * 绑定数据(包括楼名，角标收集，是否显示等)
     */
    public void baseBindFloorData(GetLayoutBean.DataBean floor) {
        // A null floor or a null extra-data list skips the whole bind, and the views keep the data
        // from the previous bind.
        if (floor == null || floor.getExtraData() == null) return;
        int size = floor.getExtraData().size();
        List<String> imageUris = new ArrayList<>();
        List<CornerMarkBean> cornerMarks = new ArrayList<>();
        // Both lists get one entry per item at the same index, so six items give six URIs and six
        // corner marks.
        for (int i = 0; i < size; i++) {
            imageUris.add(floor.getExtraData().get(i).getImage());
            // 收集角标数据
            CornerMarkBean cornerMarkBean = new CornerMarkBean();
            cornerMarkBean.setCornerLeftUp(floor.getExtraData().get(i).getCornerLeftUp());
            cornerMarkBean.setCornerRightUp(floor.getExtraData().get(i).getCornerRightUp());
            cornerMarkBean.setCornerLeftDown(floor.getExtraData().get(i).getCornerLeftDown());
            cornerMarkBean.setCornerRightDown(floor.getExtraData().get(i).getCornerRightDown());
            cornerMarks.add(cornerMarkBean);
        }
        // Serialises the whole corner-mark list with Gson on every bind, only for the debug log.
        LogUtils.d("dev, baseBindFloorData cornerMarks: " + new Gson().toJson(cornerMarks));
        // 这里子类实现
        bindImageList(imageUris, cornerMarks, floor);
        String titleShow = floor.getTitleShow();
        String floorTitle = floor.getTitle();
        // 是否显示标题
        isHideGroupTitle(titleShow, floorTitle);
        // 设置标题内容
        setGroupTitle(floorTitle);

    }

    /**
     * 设置组名
     *
     * @param floorTitle
     */
    public void setGroupTitle(String floorTitle) {
        if (mTvTitle != null) {
            mTvTitle.setText(floorTitle);
        }
    }

    /**
     * 根据titleShow，标题title是否空判断是否显示组名
     *
     * @param titleShow
     * @param floorTitle
     */
    public void isHideGroupTitle(String titleShow, String floorTitle) {
        if (mTvTitle == null) return;
        // The title is visible only when titleShow is exactly "1" and the title is non-empty. For
        // example, "1" with "" gives GONE, and a null titleShow gives GONE; TextUtils.equals
        // compares null without throwing.
        mTvTitle.setVisibility(TextUtils.equals("1", titleShow) && !TextUtils.isEmpty(floorTitle) ? View.VISIBLE : View.GONE);
    }

    /**
     * 绘图
     *
     * @param contentImageList 所有的图片路径
     * @param cornerMarks      角标数据
     * @param dataBean         楼层属性
     */
    public void bindImageList(List<String> contentImageList, List<CornerMarkBean> cornerMarks, GetLayoutBean.DataBean dataBean) {

    }

    /**
     * 绑定前置，控件的一些境况处理，control的一些初始化操作
     */
    public void bindViews() {

    }

    /**
     * 绑楼层数据
     *
     * @param floor         数据
     * @param floorPosition 局域位置
     */
    public void bindFloorData(GetLayoutBean.DataBean floor, int floorPosition) {

    }

    /**
     * 基类默认的焦点效果，子类可以复写
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //聚焦放大效果
        TopStyleUtils.topImageChange(v, hasFocus);
    }


    /**
     * 存储整个游戏ID
     *
     * @param gameId
     */
    public void setGameId(String gameId) {
        LogUtils.d("gameId=" + gameId);
        this.gameId = gameId;
    }

    /**
     * 清空并释放持有的视图列表
     */
    public void clearList() {
        // Returns early when the list is already null or empty, so calling it again does nothing.
        // A non-empty list is cleared and then dropped.
        if (viewList == null || viewList.isEmpty()) return;
        LogUtils.d("dev, clearList viewListSize: " + viewList.size());
        viewList.clear();
        viewList = null;
    }
}
