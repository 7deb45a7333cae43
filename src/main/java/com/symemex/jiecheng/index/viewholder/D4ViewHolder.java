/*
 * Binds a floor with a horizontal tab row over a horizontal content list whose adapter is built
 * from the constructor's type, plus a no-data panel shown in the list's place when a tab has no
 * items. baseBindFloorData fills the tab list once and calls bindNavList, which installs both
 * adapters, loads the first tab and registers a click listener that reloads through
 * setContentListView. nowNavId holds the current tab id; it changes when a tab is chosen, before
 * its request returns, and replies for any other id are dropped. Focus-lost listeners move D-pad
 * focus between the rows, and clearList nulls both lists and both adapters.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendarel.bean.GetLayoutBean;
import com.zendarel.bean.GetcontentlistBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.adapter.D3NavAdapter;
import com.symemex.jiecheng.index.adapter.D4ContentAdapter;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.D3NavLinerLayoutManagerTv;
import com.symemex.jiecheng.widget.D3RecyclerView;
import com.symemex.jiecheng.widget.HomeNavLinearLayoutManagerTv;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class D4ViewHolder extends BaseViewHolder {
    public static final String TAG = "D4ViewHolder";
    private D3RecyclerView mNavRecyclerView;
    private D3RecyclerView mContentRecycleView;
    private RelativeLayout noDataRL;
    private ImageView noDataIV;
    /**
     * Last non-empty content result; kept when a later reply is empty or fails.
     */
    private List<GetcontentlistBean.ResultEntity> contentList = new ArrayList<>();
    private List<GetLayoutBean.DataBean.ExtraDataBean> navList = new ArrayList<>();
    private D3NavAdapter d3NavAdapter;
    private D4ContentAdapter d4ContentAdapter;
    /**
     * Current tab id, starting empty; both the click filter and the reply filter compare against
     * it.
     */
    private String nowNavId = "";
    /**
     * Passed to D4ContentAdapter when bindNavList builds it.
     */
    private int type;
    private Context mContext;

    public D4ViewHolder(View itemView, Context context, int type) {
        super(itemView);
        this.type = type;
        mContext = context;
    }

    @Override
    public void initView(View view) {
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mNavRecyclerView = view.findViewById(R.id.id_d3_nav);
        mNavRecyclerView.setOnFocusChangeListener(this);
        mContentRecycleView = view.findViewById(R.id.id_d3_content);
        mContentRecycleView.setOnFocusChangeListener(this);
        mContentRecycleView.setHorizontalCenter();
        noDataRL = view.findViewById(R.id.id_rl_nodata);
        noDataRL.setVisibility(View.GONE);
        noDataRL.setOnFocusChangeListener(this);
        // Only logs; it does not move focus.
        mNavRecyclerView.setmFocusGainListener((child, focused) -> {
            LogUtils.d(TAG, "child=" + child + ",focused=" + focused);
            View view1 = mNavRecyclerView.findLastFocusView();
            if (view1 != null) {
                LogUtils.d(TAG, "child=" + child + ",focused=" + focused);
            } else {
                LogUtils.d(TAG, "lastFocus=" + mNavRecyclerView.getmLastFocusPosition());
            }
        });
        // DOWN from a tab goes to the content row's last focused item while the list is shown, or
        // to the no-data panel when it is visible; other directions, or neither case, return null.
        mNavRecyclerView.setmFocusLostListener((View child, int direction) -> {
            //Child控件按下某一方向键（上下左右）之后，当Child失去焦点的事件
            if (direction == View.FOCUS_DOWN) {
                View view1 = mContentRecycleView.findLastFocusView();
                LogUtils.d(TAG, "view1=" + view1);
                if (view1 != null && noDataRL.getVisibility() == View.GONE) {
                    return view1;
                }
                LogUtils.d(TAG, "view2=" + view1);
                if (noDataRL.getVisibility() == View.VISIBLE) {
                    LogUtils.d(TAG, "view3=" + view1);

                    return noDataRL;
                }

                LogUtils.d(TAG, "lastFocus=" + mContentRecycleView.getmLastFocusPosition());
            }
            return null;
        });
        // UP from the content row returns to the last focused tab; any other direction returns
        // null.
        mContentRecycleView.setmFocusLostListener(new D3RecyclerView.FocusLostListener() {
            @Override
            public View onFocusLost(View child, int direction) {
                //Child控件按下某一方向键（上下左右）之后，当Child失去焦点的事件
                LogUtils.d(TAG, "direction=" + direction + "," + View.FOCUS_UP);
                if (direction == View.FOCUS_UP) {
                    View view1 = mNavRecyclerView.findLastFocusView();
                    if (view1 != null) {
                        return view1;
                    }
                    LogUtils.d(TAG, "lastFocus=" + mNavRecyclerView.getmLastFocusPosition());
                }
                return null;
            }
        });

    }

    @Override
    public void baseBindFloorData(GetLayoutBean.DataBean dataBean) {
        // A null bean is ignored, but getExtraData() must be non-null.
        if (dataBean == null) return;
        int extraDataSize = dataBean.getExtraData().size();
        LogUtils.d("d3sizesizesize" + extraDataSize);
        // Built once per holder while navList is empty, so the clear() call is a no-op; after
        // clearList nulls navList it is recreated here.
        if (navList == null) navList = new ArrayList<>();
        if (navList.size() == 0) {
            navList.clear();
            for (int i = 0; i < extraDataSize; i++) {
                // Tabs with empty names are skipped, so adapter positions index the filtered list.
                if (!TextUtils.isEmpty(dataBean.getExtraData().get(i).getName())) {
                    navList.add(dataBean.getExtraData().get(i));
                }

            }
            bindNavList(navList);
            // Must follow bindNavList: requestFocus reads the nav adapter and layout manager set
            // there without null checks.
            requestFocus();
            String titleShow = dataBean.getTitleShow();
            String title = dataBean.getTitle();
            LogUtils.d("titleShow=" + titleShow);
            isHideGroupTitle(titleShow, title);
            setGroupTitle(title);
        }

    }

    //D4 bindViews
    @Override
    public void bindViews() {

    }

    /**
     * Builds new nav and content adapters on each call and replaces the ones held in the fields.
     */
    public void bindNavList(List<GetLayoutBean.DataBean.ExtraDataBean> list) {


        LogUtils.d("d3 hotMovie bindNavList" + list.toString());

        d3NavAdapter = new D3NavAdapter();
        d3NavAdapter.setNavList(list);
        // 0: horizontal orientation
        HomeNavLinearLayoutManagerTv linearLayoutManager = new
                HomeNavLinearLayoutManagerTv(mContext, 0,
                false);
        mNavRecyclerView.setLayoutManager(linearLayoutManager);
        mNavRecyclerView.setAdapter(d3NavAdapter);

        d4ContentAdapter = new D4ContentAdapter(type, mContext);
        D3NavLinerLayoutManagerTv contentLinearLayoutManager = new
                D3NavLinerLayoutManagerTv(mContext, 0, false);
        mContentRecycleView.setLayoutManager(contentLinearLayoutManager);
        mContentRecycleView.setAdapter(d4ContentAdapter);

        // The first tab's param is split on '&' and its first piece becomes both nowNavId and the
        // requested id, e.g. "7&a" gives "7". If the split yields no pieces, the previous nowNavId
        // is requested unchanged.
        if (list.size() > 0) {
            GetLayoutBean.DataBean.ExtraDataBean extraDataBean = list.get(0);
            if (extraDataBean != null && extraDataBean.getParam() != null && !TextUtils.isEmpty(extraDataBean.getParam())) {
                String[] navIdArray = extraDataBean.getParam().split("&");
                String navId = nowNavId;
                if (navIdArray != null && navIdArray.length > 0) {
                    navId = navIdArray[0];
                    nowNavId = navId;
                }
                LogUtils.d("type=" + type);
                setContentListView(navId);
            }
        }
        // A click on the tab already in nowNavId is ignored even if its reply has not come back
        // yet; otherwise nowNavId moves first, so any reply for the older tab is dropped.
        d3NavAdapter.setOnCatalogIdListener(new D3NavAdapter.OnCatalogIdListener() {


            @Override
            public void getCatalogId(String catalogId, GetLayoutBean.DataBean.ExtraDataBean extraDataBean) {
                LogUtils.d("getCatalogId");
                if (nowNavId.equals(catalogId)) return;
                nowNavId = catalogId;
                setContentListView(catalogId);
            }
        });
    }

    public void setContentListView(String navId) {
        // The "12" first argument is passed through as is; an empty navId falls back to the stored
        // id. A response for a tab that is no longer nowNavId is dropped.
        final String requestedId = TextUtils.isEmpty(navId) ? nowNavId : navId;
        HomeHttpUtils.getcontentlist("12", requestedId, new AijiaCallback.GetcontentlistCallback() {
            @Override
            public void onResponse(GetcontentlistBean listBean) {
                // E.g. tabs A then B clicked quickly: nowNavId is B, so A's reply returns here. A
                // null adapter means clearList has run.
                if (!requestedId.equals(nowNavId) || d4ContentAdapter == null) return;
                // A null or empty result shows the no-data panel and hides the list; contentList
                // keeps its previous value.
                if (listBean == null || listBean.getResult() == null) {
                    noDataRL.setVisibility(View.VISIBLE);
                    mContentRecycleView.setVisibility(View.GONE);
                } else {
                    if (listBean.getResult().size() == 0) {
                        noDataRL.setVisibility(View.VISIBLE);
                        mContentRecycleView.setVisibility(View.GONE);
                    } else {
                        noDataRL.setVisibility(View.GONE);
                        mContentRecycleView.setVisibility(View.VISIBLE);
                        contentList = listBean.getResult();
                        // Reached only when the result has at least one item, so get(0) cannot
                        // fail here.
                        LogUtils.d("获取hotMovie或者HotProjectVod列表数据" + listBean.getResult().get(0).toString());
                    }

                }
                // The adapter gets contentList even when the list is hidden.
                d4ContentAdapter.setContentList(contentList);

            }

            @Override
            public void onFail(String message) {
                LogUtils.e("getContentList error!" + message);
                // A failed request for the current tab re-sends the previous content, unless
                // clearList has run.
                if (!requestedId.equals(nowNavId) || d4ContentAdapter == null) return;
                d4ContentAdapter.setContentList(contentList);
            }

        });
    }

    /**
     * Focuses the tab at position 0; the index from getFirstFocusNav is only logged. Nothing is
     * focused when that position has no laid-out child yet.
     */
    public void requestFocus() {
        int focusIndex = d3NavAdapter.getFirstFocusNav();
        LogUtils.d("request first focus focusIndex=" + focusIndex);
        View viewByPosition = mNavRecyclerView.getLayoutManager().findViewByPosition(0);
        if (viewByPosition != null) {
            LogUtils.d("默认焦点");
            viewByPosition.requestFocus();
        }

    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, int floorPosition) {
        LogUtils.d("D3 hotMovie bindFloorData");
        baseBindFloorData(dataBean);
    }

    @Override
    public void bindImageList(List<String> mImageViewList, List<CornerMarkBean> cornerMarkBeans, GetLayoutBean.DataBean dataBean) {

    }

    /**
     * Applies TopStyleUtils.topImageChange to every view registered in initView: both rows and the
     * no-data panel.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        TopStyleUtils.topImageChange(view, b);
    }

    @Override
    public void clearList() {
        if (contentList != null && !contentList.isEmpty()) {
            LogUtils.d("wcg, clearList contentList: " + contentList.size());
            contentList.clear();
            contentList = null;
        }
        if (navList != null && !navList.isEmpty()) {
            LogUtils.d("wcg, clearList navList: " + navList.size());
            navList.clear();
            navList = null;
        }
        // With both adapters null, callbacks still in flight return early; the next bind rebuilds
        // navList and both adapters.
        d3NavAdapter = null;
        d4ContentAdapter = null;
    }
}
