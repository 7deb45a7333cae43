/*
 * Binds one home-page floor made of a horizontal tab row, a horizontal match list below it, and a
 * no-data panel that takes the list's place when a tab has no results. baseBindFloorData fills the
 * tab list once and calls bindNavList, which installs both adapters and loads the first tab's
 * matches; later tab clicks reload through setMatchListView. mRequestedCatalogId and mCatalogId
 * track the latest request sent and the latest reply applied, so late replies are dropped and
 * repeat clicks skipped. Two focus-lost listeners move D-pad focus between the rows, and clearList
 * releases the lists and the content adapter so pending replies are ignored.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendarel.bean.GetGameSeasonInfoListBean;
import com.zendarel.bean.GetLayoutBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.adapter.D3ContentAdapter;
import com.symemex.jiecheng.index.adapter.D3NavAdapter;
import com.symemex.jiecheng.widget.D3NavLinerLayoutManagerTv;
import com.symemex.jiecheng.widget.D3RecyclerView;
import com.symemex.jiecheng.widget.HomeNavLinearLayoutManagerTv;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class D3ViewHolder extends BaseViewHolder {
    public static final String TAG = "D3ViewHolder";
    private D3RecyclerView mNavRecyclerView;
    private D3RecyclerView mContentRecycleView;
    private RelativeLayout noDataRL;
    /**
     * Last non-empty match result; it is kept when a later reply is empty or fails, and clearList
     * sets it to null.
     */
    private List<GetGameSeasonInfoListBean.ResultEntity> matchList = new ArrayList<>();
    private List<GetLayoutBean.DataBean.ExtraDataBean> navList = new ArrayList<>();
    private D3ContentAdapter d3ContentAdapter;
    private final Context mContext;
    /**
     * Id whose reply was last applied to the content list.
     */
    private String mCatalogId;
    /**
     * Id of the most recent request sent; a reply for any other id is dropped.
     */
    private String mRequestedCatalogId;


    public D3ViewHolder(View itemView, Context context) {
        super(itemView);
        mContext=context;
    }

    @Override
    public void initView(View view) {
        mTvTitle=view.findViewById(R.id.id_tv_title);
        mNavRecyclerView = view.findViewById(R.id.id_d3_nav);
        mNavRecyclerView.setOnFocusChangeListener(this);
        mContentRecycleView = view.findViewById(R.id.id_d3_content);
        mContentRecycleView.setOnFocusChangeListener(this);
        mContentRecycleView.setHorizontalCenter();
        noDataRL = view.findViewById(R.id.id_rl_nodata);
        noDataRL.setOnFocusChangeListener(this);
        noDataRL.setVisibility(View.GONE);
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
        // Returns the view that should take focus when focus leaves a tab, or null when it names
        // no target; only DOWN picks one.
        mNavRecyclerView.setmFocusLostListener((View child, int direction) -> {
            //Child控件按下某一方向键（上下左右）之后，当Child失去焦点的事件
            if (direction == View.FOCUS_UP) {
                LogUtils.d("do nothing");
            } else if (direction == View.FOCUS_DOWN) {

                View view1 = mContentRecycleView.findLastFocusView();
                LogUtils.d(TAG, "view1=" + view1);
                // While the list is shown, go back to the item last focused in the content row.
                if (view1 != null && noDataRL.getVisibility() == View.GONE) {
                    return view1;
                }
                LogUtils.d(TAG, "view2=" + view1);
                // With the no-data panel shown, the panel takes focus so DOWN still leaves the tab
                // row.
                if (noDataRL.getVisibility() == View.VISIBLE) {
                    LogUtils.d(TAG, "view3=" + view1);

                    return noDataRL;
                }

                LogUtils.d(TAG, "lastFocus=" + mContentRecycleView.getmLastFocusPosition());
            }
            return null;
        });
        // UP returns to the tab last focused in the nav row; other directions name no target.
        mContentRecycleView.setmFocusLostListener((View child, int direction) -> {
            //Child控件按下某一方向键（上下左右）之后，当Child失去焦点的事件
            LogUtils.d(TAG, "direction=" + direction + "," + View.FOCUS_UP);
            if (direction == View.FOCUS_UP) {
                View view1 = mNavRecyclerView.findLastFocusView();
                if (view1 != null) {
                    return view1;
                }
                LogUtils.d(TAG, "lastFocus=" + mNavRecyclerView.getmLastFocusPosition());

            } else if (direction == View.FOCUS_DOWN) {
                LogUtils.d("do nothing");

            }
            return null;
        });
    }

    @Override
    public void baseBindFloorData(GetLayoutBean.DataBean dataBean) {
        // A null bean is ignored, but getExtraData() must be non-null or the next line throws.
        if (dataBean == null) return;
        int extraDataSize = dataBean.getExtraData().size();

        LogUtils.d("d3sizesizesize" + extraDataSize);
        // The nav row is built only once per holder; later binds with new data are ignored while
        // navList is non-empty. After clearList sets navList to null a new list is created.
        if (navList == null) navList = new ArrayList<>();
        if (navList.size() == 0) {
            for (int i = 0; i < extraDataSize; i++) {
                // Tabs with empty names are skipped, so tab positions index the filtered navList,
                // not getExtraData().
                if (!TextUtils.isEmpty(dataBean.getExtraData().get(i).getName())) {
                    navList.add(dataBean.getExtraData().get(i));
                }
            }
            bindNavList(navList, dataBean);
            // Runs after bindNavList because it needs the layout manager set there.
            requestFocus();
            String titleShow = dataBean.getTitleShow();
            String title = dataBean.getTitle();
            LogUtils.d("titleShow=" + titleShow);
            isHideGroupTitle(titleShow, title);
            setGroupTitle(title);
        }

    }

    /**
     * Each call builds new nav and content adapters; the content adapter also receives the whole
     * floor bean.
     */
    private void bindNavList(List<GetLayoutBean.DataBean.ExtraDataBean> list, GetLayoutBean.DataBean basedataBean) {
        LogUtils.d("d3 hotMovie bindNavList" + list.toString());

        D3NavAdapter d3NavAdapter = new D3NavAdapter();
        d3NavAdapter.setNavList(list);
        // 0: horizontal orientation
        HomeNavLinearLayoutManagerTv linearLayoutManager = new
                HomeNavLinearLayoutManagerTv(mContext, 0,
                false);
        mNavRecyclerView.setLayoutManager(linearLayoutManager);
        mNavRecyclerView.setAdapter(d3NavAdapter);


        d3ContentAdapter = new D3ContentAdapter(basedataBean, mContext);
        D3NavLinerLayoutManagerTv contentLinearLayoutManager = new
                D3NavLinerLayoutManagerTv(mContext, 0,
                false);
        mContentRecycleView.setLayoutManager(contentLinearLayoutManager);
        mContentRecycleView.setAdapter(d3ContentAdapter);

        // The first tab is preselected: its param is split on '&' and the first piece is the id,
        // e.g. "12&x" gives "12". A param made only of separators, such as "&", splits to an empty
        // array, and "339" is used.
        if (list.size() > 0) {
            GetLayoutBean.DataBean.ExtraDataBean extraDataBean = list.get(0);
            d3ContentAdapter.setCurrentExtraDataBean(extraDataBean);
            if (extraDataBean != null && extraDataBean.getParam() != null && !TextUtils.isEmpty(extraDataBean.getParam())) {
                String[] navIdArray = extraDataBean.getParam().split("&");
                String navId = "339";
                if (navIdArray.length > 0) navId = navIdArray[0];
                setMatchListView(navId);
            }
        }

        // Tab clicks update the adapter's current tab first, then reload unless the same data is
        // already shown.
        d3NavAdapter.setOnCatalogIdListener((catalogId, extraDataBean) -> {
            d3ContentAdapter.setCurrentExtraDataBean(extraDataBean);

            LogUtils.d("getCatalogId[11] :" + catalogId);
            // Skips only when the last request was for this id and its reply has arrived. E.g.
            // request A, reply A: both fields are A, so clicking A again returns; while a reply
            // for A is still pending, mCatalogId differs and A is requested again.
            if (!StringUtils.isEmpty(mCatalogId) && mCatalogId.equals(catalogId) && mCatalogId.equals(mRequestedCatalogId)) {
                LogUtils.d("getCatalogId[22] :" + catalogId);
                return;
            }
            setMatchListView(catalogId);


        });
    }

    //get match list
    private void setMatchListView(final String navId) {
        // Set before sending so the reply can be matched to the latest request.
        mRequestedCatalogId = navId;
        HomeHttpUtils.getGameRecomendList(navId, new AijiaCallback.GetGameSeasonInfoListBeanCallBack() {
            @Override
            public void onResponse(GetGameSeasonInfoListBean listBean) {
                // E.g. request A then B: mRequestedCatalogId is B, so A's late reply returns here.
                // A null adapter means clearList has run.
                if (d3ContentAdapter == null || !TextUtils.equals(navId, mRequestedCatalogId)) return;
                mCatalogId = navId;

                // A null or empty result shows the no-data panel and hides the list; matchList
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
                        matchList = listBean.getResult();
                    }

                }
                // The adapter receives matchList even when the list is hidden, with the reply's
                // linuxtime or "" when the bean is null.
                d3ContentAdapter.setMatchList(matchList, listBean != null ? listBean.getLinuxtime() : "");
            }

            @Override
            public void fail() {
                LogUtils.e("getMatchList error!");
                // On failure the previous matches are passed again with an empty time, unless
                // clearList has run.
                if (d3ContentAdapter == null) return;
                d3ContentAdapter.setMatchList(matchList, "");
            }
        });
    }

    private void requestFocus() {
        if (mNavRecyclerView.getLayoutManager() == null) return;
        // findViewByPosition returns null when position 0 has no laid-out child, e.g. right after
        // setAdapter before layout, and then nothing is focused.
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
    public void clearList() {
        if (matchList != null && !matchList.isEmpty()) {
            LogUtils.d("wcg, clearList matchList: " + matchList.size());
            matchList.clear();
            matchList = null;
        }
        if (navList != null && !navList.isEmpty()) {
            LogUtils.d("wcg, clearList navList: " + navList.size());
            navList.clear();
            navList = null;
        }
        // Dropping the adapter makes callbacks still in flight return early; the next bind builds
        // a new one.
        d3ContentAdapter = null;
    }
}
