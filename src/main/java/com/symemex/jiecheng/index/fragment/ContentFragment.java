/*
 * Shows one navigation section's content as a vertical list of layout "floors", fetched through
 * ContentViewModel for the id set by setNavId. upData drops the current adapter, hides the empty
 * view, resets the saved focus positions and asks the view model for data. It has an effect only
 * after onViewCreated has created the view model. The layoutBeanLiveData observer removes "header"
 * entries, adds a trailing "toTop" entry and hands the list to a lazily created
 * IndexContentAdapter, or shows the empty view when there is no data. A delayed
 * goAfterFocusLiveData post then brings focus back to a saved child view.
 */
package com.symemex.jiecheng.index.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.index.adapter.IndexContentAdapter;
import com.symemex.jiecheng.index.viewholder.C7ViewHolder;
import com.symemex.jiecheng.index.viewholder.D2ViewHolder;
import com.symemex.jiecheng.index.viewholder.D2_1ViewHolder;
import com.symemex.jiecheng.index.viewmodel.ContentViewModel;
import com.symemex.jiecheng.utils.VideoContainerHelper;
import com.symemex.jiecheng.widget.SpaceItemDecoration;
import com.symemex.jiecheng.widget.VerticalRecyclerViewEx;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.viewmodel.BaseVM;
import com.symemex.libcore.widget.TVLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment extends Fragment {
    private Context mContext;
    private String mNavId;
    private FrameLayout rootView;
    private VerticalRecyclerViewEx mRvContent;
    private IndexContentAdapter indexContentAdapter;

    /**
     * Floors given to the adapter. Each response replaces this with the new list built by
     * removeHeaderData.
     */
    private List<GetLayoutBean.DataBean> layoutNavLists;

    /**
     * ViewStub.inflate may run only once, because the stub takes itself out of the hierarchy. This
     * flag makes both no-data helpers inflate it exactly once.
     */
    private boolean hasInflated;//判断是否已经inflate
    private ViewStub vsNoData;
    private RelativeLayout mRlNoData;

    private ContentViewModel contentViewModel;

    /**
     * When true, the next setLayoutNavLists asks the visible D2 rows for focus once, then clears
     * the flag.
     */
    private boolean needRequestFocus;
    /**
     * Guards against adding a second "toTop" entry to the same list. It is reset whenever a new
     * list arrives or upData runs.
     */
    private boolean hasAddToTopFloor;

    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    public void setNavId(String navId) {
        mNavId = navId;
    }

    public String getNavId() {
        return mNavId;
    }

    /**
     * The list starts empty rather than null, so the observer's isEmpty check works on the first
     * response.
     */
    public ContentFragment() {
        layoutNavLists = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("wcg, onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_content, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e("wxf", "contentFragment onViewCreated");
        initView(view);
        mContext = requireActivity();
        // registerObservers and upData both rely on this being non-null and do nothing without it.
        contentViewModel = BaseVM.getSafeViewModel(this, ContentViewModel.class);
        registerObservers();
    }

    private void initView(View view) {
        rootView = view.findViewById(R.id.root_fl);
        mRvContent = view.findViewById(R.id.recyclerView);
        vsNoData = view.findViewById(R.id.vs_noData);

        initContentRecyclerView();
    }

    private void initContentRecyclerView() {
        //创建LinearLayoutManager对象
        LinearLayoutManager linearLayoutManager = new TVLinearLayoutManager(
                mContext, LinearLayoutManager.VERTICAL, false);

        //控制手动到达顶部 或 底部

        mRvContent.setHandLastKey(true, true, false, true);
        //将LinearLayoutManager设置给RecyclerView
        mRvContent.setLayoutManager(linearLayoutManager);

        int space = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        //设置Item间距
        mRvContent.addItemDecoration(new SpaceItemDecoration(space, 5));

        // Change animations are turned off, so an item refreshed in place is rebound directly
        // without the default cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRvContent.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }

    /**
     * The call order matters: the adapter is detached first, so the next non-empty response builds
     * a fresh adapter in setLayoutNavLists.
     */
    public void upData() {
        LogUtils.d("upData navId:" + mNavId);
        clearAdapterCaches();

        hasAddToTopFloor = false;
        // This also inflates the stub if it has not been inflated yet.
        hideNoDataUI();

        // -1 means no focus position is saved.
        goAfterFloorPosition = -1;
        goAfterPosition = -1;

        // The view model is null before onViewCreated and after onDestroy, and in those cases no
        // request is made.
        if (contentViewModel != null) {
            contentViewModel.getLayoutBeanData(mNavId, requireActivity());
        }
    }

    /**
     * Example: a response [header, A, B] reaches here as [A, B] and leaves as [A, B, toTop]. An
     * empty list shows the no-data view instead.
     */
    private void setLayoutNavLists() {
        if (layoutNavLists == null || layoutNavLists.isEmpty()) {
            showNoDataUI();
        } else {
            if (!hasAddToTopFloor) {
                layoutNavLists.add(new GetLayoutBean.DataBean("toTop"));
                hasAddToTopFloor = true;
            }
            // The adapter is null on the first data and after every clearAdapterCaches.
            if (indexContentAdapter == null) {
                createContentRecyclerViewAdapter();
            }
            indexContentAdapter.setLayoutNavList(layoutNavLists);

            if (needRequestFocus) {
                requestD2Focus();
                needRequestFocus = false;
            }

            // The 300 ms delay lets the new list lay out before the observer on
            // goAfterFocusLiveData looks up child views.
            if (goAfterFloorPosition != -1 && contentViewModel != null) {//回到之前的焦点
                LogUtils.d("wcg, setLayoutNavLists goAfterFloorPosition");
                DispatchQueue.main.after(300, () -> {
                    contentViewModel.goAfterFocusLiveData.postValue("");
                });
            }
        }
    }

    public RecyclerView getRvContent() {
        return mRvContent;
    }

    public void initCurrentPosition() {
        if (mRvContent != null) {
            mRvContent.initCurrentPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current layout manager is handed to the VideoContainerHelper singleton on every
        // resume.
        RecyclerView.LayoutManager layoutManager = mRvContent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            VideoContainerHelper.getInstance().setLinearLayoutManager((LinearLayoutManager) layoutManager);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy()");
        // The ViewModel is nulled, so any later upData call does nothing.
        rootView.removeAllViews();
        contentViewModel = null;
        clearAdapterCaches();
    }

    /**
     * The first call inflates the stub. Later calls shift the already inflated view up by a
     * negative top margin equal to the qb_px_70 dimension.
     */
    private void showNoDataUI() {
        if (!hasInflated) {
            View inflate = vsNoData.inflate();
            mRlNoData = inflate.findViewById(R.id.id_rl_noData);
            hasInflated = true;
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRlNoData.getLayoutParams();
            params.topMargin = -(int) mContext.getResources().getDimension(R.dimen.qb_px_70);
        }
        mRlNoData.setVisibility(View.VISIBLE);
    }


    /**
     * The stub is inflated even when hiding, so mRlNoData is non-null for later calls.
     */
    private void hideNoDataUI() {
        if (!hasInflated) {
            View inflate = vsNoData.inflate();
            mRlNoData = inflate.findViewById(R.id.id_rl_noData);
            hasInflated = true;
        }
        mRlNoData.setVisibility(View.GONE);
    }


    /**
     * The index among the RecyclerView's attached children, not an adapter position, that
     * findLastSaveFocusedView looks in.
     */
    private int goAfterFloorPosition = -1;

    /**
     * Used as a view id inside that child, not as a position.
     */
    private int goAfterPosition = -1;


    private void registerObservers() {
        if (contentViewModel == null) {
            return;
        }
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        contentViewModel.goAfterFocusLiveData.observe(getViewLifecycleOwner(), data -> {
            findLastSaveFocusedView();
        });

        contentViewModel.layoutBeanLiveData.observe(getViewLifecycleOwner(), response -> {
            if (response == null || response.getData() == null || response.getData().isEmpty()) {
                showNoDataUI();
            } else {
                LogUtils.d("wcg, layoutBeanLiveData observe response: " + new Gson().toJson(response));
                if (!layoutNavLists.isEmpty()) {
                    layoutNavLists.clear();
                }

                // The new list has no "toTop" entry yet, so the flag is reset to let
                // setLayoutNavLists add one.
                hasAddToTopFloor = false;

                layoutNavLists = removeHeaderData(response.getData());
                setLayoutNavLists();
            }
        });
    }

    /**
     * setHasStableIds is set before setAdapter, because RecyclerView throws if it is changed once
     * the adapter has observers.
     */
    private void createContentRecyclerViewAdapter() {
        if (mRvContent != null) {
            mRvContent.initCurrentPosition();
        }

        indexContentAdapter = new IndexContentAdapter(this);
        indexContentAdapter.setHasStableIds(true);
        mRvContent.setAdapter(indexContentAdapter);
    }

    /**
     * The IndexActivity logo is made non-focusable first. Then, unless the saved child is a
     * C7ViewHolder, the view with id goAfterPosition inside that child gets focus.
     */
    public void findLastSaveFocusedView() {
        if (mRvContent.getLayoutManager() == null) {
            return;
        }
        if (requireActivity() instanceof IndexActivity) {
            ((IndexActivity) requireActivity()).getTopView().mIvLogo.setFocusable(false);
        }

        ViewGroup parentView = null;
        RecyclerView.ViewHolder holder = mRvContent.getChildViewHolder(mRvContent.getChildAt(goAfterFloorPosition));
        LogUtils.d("holder:" + holder.toString());
        if (holder instanceof C7ViewHolder) {
            return;
        } else {
            parentView = (ViewGroup) mRvContent.getLayoutManager().getChildAt(goAfterFloorPosition);
            if (parentView != null) {
                View hasFocusedView = parentView.findViewById(goAfterPosition);
                if (hasFocusedView != null) {
                    LogUtils.d("wcg, hasFocusedView");
                    hasFocusedView.requestFocus();
                }
            }
        }
    }

    /**
     * Any exception is caught and ignored, including a null adapter after clearAdapterCaches, so
     * in that case nothing plays.
     */
    public void goToPlay() {
        try {
            indexContentAdapter.goOnPlayVideo();
        } catch (Exception e) {

        }
    }

    /**
     * Returns a new list and leaves the input untouched. TextUtils.equals handles null, so entries
     * with a null type are kept.
     */
    private List<GetLayoutBean.DataBean> removeHeaderData(List<GetLayoutBean.DataBean> data) {
        List<GetLayoutBean.DataBean> newList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            GetLayoutBean.DataBean bean = data.get(i);
            if (!TextUtils.equals("header", bean.getType())) {
                newList.add(bean);
            }
        }
        return newList;
    }

    /**
     * The work is posted so it runs after the next layout pass. On an empty list both visible
     * positions are -1, findViewByPosition returns null and the loop stops at once. The loop stops
     * at the first position that has no view. Every visible D2 or D2_1 row is asked for first
     * focus.
     */
    private void requestD2Focus() {
        mRvContent.post(() -> {
            RecyclerView.LayoutManager layoutManager = mRvContent.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int start = linearLayoutManager.findFirstVisibleItemPosition();
                int end = linearLayoutManager.findLastVisibleItemPosition();
                for (int i = start; i <= end; i++) {
                    View child = linearLayoutManager.findViewByPosition(i);
                    if (child == null) {
                        break;
                    }
                    RecyclerView.ViewHolder holder = mRvContent.getChildViewHolder(child);
                    LogUtils.d("holder:" + holder.toString());
                    if (holder instanceof D2ViewHolder) {
                        ((D2ViewHolder) holder).requestFirstFocus();
                    } else if (holder instanceof D2_1ViewHolder) {
                        ((D2_1ViewHolder) holder).requestFirstFocus();
                    }
                }
            }
        });
    }

    /**
     * 清理recyclerview的缓存
     */
    private void clearAdapterCaches() {
        // Detaching the adapter lets the RecyclerView release its item views. Nulling the field
        // makes setLayoutNavLists create a new adapter.
        if (mRvContent != null && mRvContent.getAdapter() != null) {
            mRvContent.setAdapter(null);
            indexContentAdapter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding acts here. Showing the fragment again restores nothing until new data
        // arrives through upData.
        if (hidden) {
            clearAdapterCaches();
        }
    }
}
