/*
 * Drives the home navigation bar, where each entry is drawn either as one single tab or as a group
 * of sub-tabs. setLayoutNavList replaces the whole list and redraws; the listener and NavViewModel
 * are handed to each holder when it is created, so holders created before a setter call keep the
 * earlier value. getItemViewType classifies each entry, and getFistFocusIndex and getIndexByText
 * walk the list with the same rule to turn a remembered nav id or a nav name into an outer index
 * plus a sub-index, which is -1 for single entries. getFistFocusIndex also writes the default
 * focus and the position of a type 2 entry into the NavViewModel.
 */
package com.symemex.jiecheng.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetLayoutNavBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.adapter.interfaces.OnNavidListener;
import com.symemex.jiecheng.index.adapter.viewholder.GroupNavViewHolder;
import com.symemex.jiecheng.index.adapter.viewholder.NavViewHolder;
import com.symemex.jiecheng.index.bean.MyIndexBean;
import com.symemex.jiecheng.index.bean.NavFocusBean;
import com.symemex.jiecheng.index.viewmodel.NavViewModel;
import com.symemex.libcore.utils.ListUtils;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页导航 -- Adapter
 */
public class IndexNavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int SINGLE_ITEM = 0;
    private static final int GROUP_ITEM = 1;
    private List<GetLayoutNavBean.DataBean> mLayoutNavList = new ArrayList<>();
    private Context mContext;
    /**
     * Holds the type from the last getItemViewType call.
     */
    private int viewType;
    private OnNavidListener mOnNavidListener;
    private NavViewModel mNavViewModel;

    public IndexNavAdapter(Context context) {
        this.mContext = context;
    }

    public void setLayoutNavList(List<GetLayoutNavBean.DataBean> allList) {
        // Stores the given list itself rather than a copy and redraws every row; a null or empty
        // list yields zero rows.
        this.mLayoutNavList = allList;
        notifyDataSetChanged();
    }

    public void setOnNavidListener(OnNavidListener onNavidListener) {
        this.mOnNavidListener = onNavidListener;
    }

    public void setNavViewModel(NavViewModel navViewModel) {
        this.mNavViewModel = navViewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == GROUP_ITEM) {
            // Inflated without a parent, so inflate does not apply layout params from the item's
            // root element.
            View group = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_nav_group, null);
            // The holder keeps the listener and view model current at this moment, not later
            // replacements.
            return new GroupNavViewHolder(group,mOnNavidListener, mNavViewModel);
        } else {
            View single = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_nav, null);
            return new NavViewHolder(mContext, single,mOnNavidListener, mNavViewModel);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own view type, so the cast below matches the holder.
        if (holder.getItemViewType() == GROUP_ITEM) {
            GroupNavViewHolder gview = (GroupNavViewHolder) holder;
            // A group row receives the whole sub-list together with the entry's colour and corner
            // image address.
            List<GetLayoutNavBean.DataBean.SubNavDataBean> navList = mLayoutNavList.get(position).getNavList();
            //角标
            String cornerUrl = mLayoutNavList.get(position).getCornerUrl();
            String navColor = mLayoutNavList.get(position).getNavColor();
            gview.bindGroupData(position,navList, navColor, cornerUrl);
        } else {
            //设置数据
            NavViewHolder tview = (NavViewHolder) holder;
            List<GetLayoutNavBean.DataBean.SubNavDataBean> navList = mLayoutNavList.get(position).getNavList();
            // A single row receives its one-element sub-list and its position.
            tview.bindData(navList, position);
        }
    }

    @Override
    public int getItemCount() {
        return !ListUtils.isEmpty(mLayoutNavList) ? mLayoutNavList.size() : 0;
    }

    /**
     * 根据请求到的数据展现不同的Item
     *
     * @param position Item位置
     * @return Item类型
     */
    @Override
    public int getItemViewType(int position) {
        // 0: 无颜色、无角标，且一组数据为一个
        // 1：其余情况，按组元素展示
        viewType = (TextUtils.isEmpty(mLayoutNavList.get(position).getNavColor())
                && TextUtils.isEmpty(mLayoutNavList.get(position).getCornerUrl())
                && mLayoutNavList.get(position).getNavList().size() == 1)
                ? SINGLE_ITEM : GROUP_ITEM;
        // For example, an entry with no colour, no corner image and a single sub-entry is
        // SINGLE_ITEM, while the same entry with a colour set or with two sub-entries is
        // GROUP_ITEM.
        return viewType;
    }


    /**
     * 获取第一个焦点默认的NavId
     *
     * @return NavFocusBean，包含对应的外层index，内层indexSub
     */
    public NavFocusBean getFistFocusIndex(String resideNavIdSp) {
        // The view model is dereferenced without a null check, so setNavViewModel must have been
        // called first; the result bean is returned untouched when the list is empty or nothing
        // matches.
        NavFocusBean navFocusBean = new NavFocusBean();
        if (mLayoutNavList == null || mLayoutNavList.isEmpty()) {
            return navFocusBean;
        }

        int size = mLayoutNavList.size();
        // The loop never stops early, so when several entries match, the last in list order
        // decides the result, the default focus and myIndex.
        for (int i = 0; i < size; i++) {
            List<GetLayoutNavBean.DataBean.SubNavDataBean> navList = mLayoutNavList.get(i).getNavList();
            // Same classification as getItemViewType; single entries always report sub-index -1.
            if ((TextUtils.isEmpty(mLayoutNavList.get(i).getNavColor()))
                    && TextUtils.isEmpty(mLayoutNavList.get(i).getCornerUrl())
                    && navList.size() == 1
                    ) {
                GetLayoutNavBean.DataBean.SubNavDataBean itemData = mLayoutNavList.get(i).getNavList().get(0);
                String isFocus = itemData.getIsFocus();
                int showstate = itemData.getType();
                // With a remembered id, the result follows that id only, and isFocus entries just
                // update the default focus.
                if (!TextUtils.isEmpty(resideNavIdSp)) {
                    String navid = itemData.getNavid();
                    if (resideNavIdSp.equals(navid)) {
                        navFocusBean.setIndex(i);
                        navFocusBean.setIndexSub(-1);
                    }
                    //记录 isFocus 为1的 navId 作为默认焦点
                    if ("1".equals(isFocus) && mNavViewModel.defaultFocusIndex.getValue() != null) {
                        // The default is updated only when the LiveData already holds a value;
                        // this method never creates one.
                        mNavViewModel.defaultFocusIndex.getValue().setDefaultIndex(i);
                        mNavViewModel.defaultFocusIndex.getValue().setDefaultIndexSub(-1);
                    }
                } else {
                    //没有停留的 navId 时，以 isFocus 为1的 navId 为焦点
                    if ("1".equals(isFocus)) {
                        navFocusBean.setIndex(i);
                        navFocusBean.setIndexSub(-1);
                        if (mNavViewModel.defaultFocusIndex.getValue() != null) {
                            mNavViewModel.defaultFocusIndex.getValue().setDefaultIndex(i);
                            mNavViewModel.defaultFocusIndex.getValue().setDefaultIndexSub(-1);
                        }
                    }
                }

                // A type 2 entry publishes a fresh MyIndexBean through setValue, which LiveData
                // permits only on the main thread.
                if (showstate == 2) {
                    MyIndexBean myIndexBean = new MyIndexBean();
                    myIndexBean.setMyIndex(i);
                    myIndexBean.setMyIndexSub(-1);
                    mNavViewModel.myIndex.setValue(myIndexBean);
                }

            } else {
                // Group entries are checked sub-entry by sub-entry and report the inner index j.
                int size1 = navList.size();
                for (int j = 0; j < size1; j++) {
                    GetLayoutNavBean.DataBean.SubNavDataBean itemData = navList.get(j);
                    String isFocus = itemData.getIsFocus();
                    int showstate = itemData.getType();
                    if (!TextUtils.isEmpty(resideNavIdSp)) {
                        String navid = itemData.getNavid();
                        // Example: entries [A single with isFocus "1", B group of three whose
                        // second sub-entry has navid "x"] called with "x" give index 1 and
                        // sub-index 1, while the default focus becomes 0 and -1.
                        if (resideNavIdSp.equals(navid)) {
                            navFocusBean.setIndex(i);
                            navFocusBean.setIndexSub(j);
                        }
                        //记录 isFocus 为1的 navId 作为默认焦点
                        if ("1".equals(isFocus) && mNavViewModel.defaultFocusIndex.getValue() != null) {
                            mNavViewModel.defaultFocusIndex.getValue().setDefaultIndex(i);
                            mNavViewModel.defaultFocusIndex.getValue().setDefaultIndexSub(j);
                        }
                    } else {
                        //没有停留的 navId 时，以 isFocus 为1的 navId 为焦点
                        if ("1".equals(isFocus)) {
                            navFocusBean.setIndex(i);
                            navFocusBean.setIndexSub(j);
                            if (mNavViewModel.defaultFocusIndex.getValue() != null) {
                                mNavViewModel.defaultFocusIndex.getValue().setDefaultIndex(i);
                                mNavViewModel.defaultFocusIndex.getValue().setDefaultIndexSub(j);
                            }
                        }
                    }

                    if (showstate == 2) {
                        MyIndexBean myIndexBean = new MyIndexBean();
                        myIndexBean.setMyIndex(i);
                        myIndexBean.setMyIndexSub(j);
                        mNavViewModel.myIndex.setValue(myIndexBean);
                    }
                }
            }
        }

        // Logs the default focus only when the view model holds one.
        logDefaultFocusIndex();
        return navFocusBean;
    }

    private void logDefaultFocusIndex() {
        if (mNavViewModel.defaultFocusIndex.getValue() != null) {
            LogUtils.d("nav, defaultFocusIndex：" + mNavViewModel.defaultFocusIndex.getValue().getDefaultIndex()
                    + " defaultFocusIndexSub: " + mNavViewModel.defaultFocusIndex.getValue().getDefaultIndexSub());
        }
    }


    /**
     * 获取指定导航名的index位置
     */
    public NavFocusBean getIndexByText(String text) {
        NavFocusBean navFocusBean = new NavFocusBean();
        // Also returns the untouched bean when the view model's resideIndex holds no value, even
        // though resideIndex is not read further here.
        if (mLayoutNavList == null || mLayoutNavList.isEmpty() || mNavViewModel.resideIndex.getValue() == null) {
            return navFocusBean;
        }

        int size = mLayoutNavList.size();
        for (int i = 0; i < size; i++) {
            List<GetLayoutNavBean.DataBean.SubNavDataBean> navList = mLayoutNavList.get(i).getNavList();
            // Same classification as getItemViewType; names are compared with an exact,
            // case-sensitive equals.
            if (TextUtils.isEmpty(mLayoutNavList.get(i).getNavColor())
                    && TextUtils.isEmpty(mLayoutNavList.get(i).getCornerUrl())
                    && navList.size() == 1) {
                String navname = mLayoutNavList.get(i).getNavList().get(0).getNavname();
                if (navname.equals(text)) {
                    navFocusBean.setIndex(i);
                    navFocusBean.setIndexSub(-1);
                }

            } else {
                int size1 = navList.size();
                for (int j = 0; j < size1; j++) {
                    String navname = navList.get(j).getNavname();
                    if (navname.equals(text)) {
                        navFocusBean.setIndex(i);
                        navFocusBean.setIndexSub(j);
                    }
                }
            }
        }

        // If several entries share the name, the last one in list order is returned.
        return navFocusBean;
    }
}
