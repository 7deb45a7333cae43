/*
 * Shows the account area of a TV home screen, with login state, shortcut tiles, and horizontal
 * rows of play history and collected items, all driven by D-pad focus. onViewCreated finds the
 * views, sets the focus routes, attaches observers to MyViewModel's LiveData, and then asks the
 * view model for history, collections and orders. Results come back through dealPlayRecordData and
 * dealCollectData, which either fill an adapter or show an empty panel. gotoPage is state shared
 * across these calls: onClick sets it before leaving the screen, and the next data callback uses
 * it to place focus and then resets it to -1. Hiding the fragment drops both adapters, and showing
 * it again reloads the data.
 */
package com.symemex.jiecheng.index.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendarel.bean.PlayHistoryBean;
import com.zendarel.bean.GetLayoutBean;
import com.zendarel.bean.GetCollectBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.index.adapter.IndexMyCollectAdapter;
import com.symemex.jiecheng.index.adapter.IndexMyHistoryAdapter;
import com.symemex.jiecheng.index.dialog.UserExitDialog;
import com.symemex.jiecheng.index.viewmodel.MyViewModel;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.ScreenUtil;
import com.symemex.libcore.utils.SpTimeUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;
import com.symemex.libcore.widget.HorizontalRecyclerViewTv;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页
 */
public class MyFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {

    public String navId;
    private Context mContext;
    private MyViewModel myViewModel;
    private List<GetLayoutBean.DataBean> layoutNavLists = new ArrayList<>();
    private RelativeLayout mIv2;
    private RelativeLayout mIv5;
    private RelativeLayout mIv3;
    private RelativeLayout mIv4;
    private ScrollView mSvContent;
    private ImageView mIvHistoryMore;
    private ImageView mIvCollectMore;
    /**
     * Static, so the static getters below can hand these rows to other classes without an
     * instance; every instance shares them, so the most recent onViewCreated overwrites them and
     * any instance's onDestroy sets them to null.
     */
    private static HorizontalRecyclerViewTv mRvHistory;
    private static HorizontalRecyclerViewTv mRvCollect;
    private ConstraintLayout mClHistoryNo;
    private ConstraintLayout mClCollectNo;
    private IndexMyHistoryAdapter myHistoryAdapter;
    private IndexMyCollectAdapter myCollectAdapter;
    private TextView mTvProductInfo;
    private ConstraintLayout mUserManager;
    private TextView userIdPreTv;
    private TextView userIdTv;
    private TextView userManagerTv;
    //看完历史记录、收藏列表更多后返回时焦点落在哪里，1历史，2收藏
    public int gotoPage = -1;

    public MyFragment() {
        // Required empty public constructor
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment object can outlive its view, so this clears stale state; with null adapters
        // the data callbacks build new adapters for the freshly inflated RecyclerViews instead of
        // calling updateData on ones bound to the old view.
        gotoPage = -1;
        myHistoryAdapter = null;
        myCollectAdapter = null;
        mContext = getActivity();
        initView(view);
        // Must run before registerObserver and getPageData, since both return early while the view
        // model is null.
        myViewModel = BaseVM.getSafeViewModel(this, MyViewModel.class);//绑定生命周期
        initFocus();
        registerObserver();
        getPageData();
    }

    /**
     * Pointing a view's next-focus id at itself keeps focus in place at that edge: right from
     * mIv2, left from mIv3, right from mIv5, and on JcCloud also left from mIv2.
     */
    private void initFocus() {
        mIv2.setNextFocusRightId(R.id.id_iv_order_2);
        if (BoxSharedParamsUtils.isJcCloud()) {
            mIv2.setNextFocusLeftId(R.id.id_iv_order_2);
        }
        mIv3.setNextFocusLeftId(R.id.id_iv_3);
        mIv5.setNextFocusRightId(R.id.id_iv_5);
    }

    private void getPageData() {
        LogUtils.d("wcg, getPageData");
        if (myViewModel == null) {
            return;
        }
        LogUtils.d("wcg, getPageData 11");
        getCollectAndRecordData();
    }


    private void initView(View view) {

        mSvContent = view.findViewById(R.id.id_sv_main);
        mTvProductInfo = view.findViewById(R.id.id_tv_product_info);
        userIdPreTv = view.findViewById(R.id.id_tv_user);
        userIdTv = view.findViewById(R.id.id_tv_userId);
        userManagerTv = view.findViewById(R.id.id_tv_userManager);
        // Only needs the three text views and the product-info view found above it, so it can run
        // before the rest of the views are looked up.
        userBind();
        PkSimpleDraweeView mIv1 = view.findViewById(R.id.id_iv_1);
        mIv2 = view.findViewById(R.id.id_iv_order_2);
        mIv3 = view.findViewById(R.id.id_iv_3);
        mIv4 = view.findViewById(R.id.id_iv_device_4);
        mIv5 = view.findViewById(R.id.id_iv_5);
        mIvHistoryMore = view.findViewById(R.id.id_iv_history);
        mIvCollectMore = view.findViewById(R.id.id_iv_collect);
        mIv1.setOnFocusChangeListener(this);
        mIv1.setOnClickListener(this);

        mIv2.setOnFocusChangeListener(this);
        mIv2.setOnClickListener(this);

        mIv3.setOnFocusChangeListener(this);
        mIv3.setOnClickListener(this);

        mIv4.setOnFocusChangeListener(this);
        mIv4.setOnClickListener(this);

        mIv5.setOnFocusChangeListener(this);
        mIv5.setOnClickListener(this);

        mIvHistoryMore.setOnFocusChangeListener(this);
        mIvHistoryMore.setOnClickListener(this);

        mIvCollectMore.setOnFocusChangeListener(this);
        mIvCollectMore.setOnClickListener(this);

        mRvHistory = view.findViewById(R.id.id_rv_history);
        mRvCollect = view.findViewById(R.id.id_rv_collect);

        mClHistoryNo = view.findViewById(R.id.id_cl_history_no);
        mClCollectNo = view.findViewById(R.id.id_cl_collect_no);
        mUserManager = view.findViewById(R.id.id_cl_userManager);
        // INVISIBLE keeps the block's layout space, unlike GONE; the listeners below are still
        // attached.
        if (BoxSharedParamsUtils.isJcCloud() || BoxSharedParamsUtils.isJcHotel()) {
            mUserManager.setVisibility(View.INVISIBLE);
        }
        mUserManager.setOnClickListener(this);
        mUserManager.setOnFocusChangeListener(this);
        mClCollectNo.setOnFocusChangeListener(this);
        mClHistoryNo.setOnFocusChangeListener(this);

        ConstraintLayout mClToTop = view.findViewById(R.id.id_cl_to_top);
        ConstraintLayout mBottomSearch = view.findViewById(R.id.id_bottom_cl_search);
        mClToTop.setOnClickListener(this);
        mBottomSearch.setOnClickListener(this);
        mClToTop.setOnFocusChangeListener(this);
        mBottomSearch.setOnFocusChangeListener(this);

    }

    /**
     * Both text fields are blanked first; the product info is filled later by the product-info
     * observer. When logged in, the user id is shown masked and the button offers logout;
     * otherwise the id stays empty and the button offers login.
     */
    private void userBind() {
        userIdTv.setText("");
        mTvProductInfo.setText("");
        if (BoxSharedParameters.getInstance().isLogin()) {
            String userId = maskPhoneNumber(BoxSharedParameters.getInstance().getUserId());
            userIdTv.setText(userId);
            userManagerTv.setText("退出登录");
            userIdPreTv.setVisibility(View.VISIBLE);
        } else {
            userIdPreTv.setVisibility(View.INVISIBLE);
            userManagerTv.setText("登录账号");
        }
    }

    //无历史数据
    private void noHistoryData() {
        // Besides the list, the "more" arrow is hidden too, so a user returning from the full
        // history page (gotoPage 1) would have no focus target there; focus is moved onto the
        // empty panel instead.
        LogUtils.d("gotoPage=" + gotoPage);
        mRvHistory.setVisibility(View.GONE);
        mClHistoryNo.setVisibility(View.VISIBLE);
        mIvHistoryMore.setVisibility(View.GONE);

        if (gotoPage == 1) {
            LogUtils.d("mClGoJin request focus");
            mClHistoryNo.requestFocus();
        }
    }

    //无收藏数据
    private void noCollectData() {
        // Same pattern as noHistoryData, but for the collection row with gotoPage 2.
        mRvCollect.setVisibility(View.GONE);
        mClCollectNo.setVisibility(View.VISIBLE);
        mIvCollectMore.setVisibility(View.GONE);
        LogUtils.d("gotoPage=" + gotoPage);
        if (gotoPage == 2) {
            mClCollectNo.requestFocus();
        }
    }


    @Override
    public void onClick(View view) {

        // gotoPage is set before navigating so that the data reload on return knows which row the
        // user came from.
        if (view.getId() == R.id.id_iv_history) {
            LogUtils.d("go to all_history,");
            gotoPage = 1;
            LogUtils.d("go to all_history,gotoPage=" + gotoPage);
            MgRoute.go2HisMore(mContext);
        } else if (view.getId() == R.id.id_iv_collect) {
            gotoPage = 2;
            MgRoute.go2ColMore(mContext, 1);
        } else if (view.getId() == R.id.id_bottom_cl_search) {
            MgRoute.go2Search(mContext, 2);
        } else if (view.getId() == R.id.id_iv_order_2) {
            MgRoute.go2Order(mContext);
        } else if (view.getId() == R.id.id_iv_3) {
            MgRoute.go2Order(mContext, "2");
        } else if (view.getId() == R.id.id_iv_device_4) {
            MgRoute.go2Device(mContext);
        } else if (view.getId() == R.id.id_iv_5) {
            MgRoute.go2AboutMy(mContext);
        } else if (view.getId() == R.id.id_cl_to_top) {
            ((IndexActivity) mContext).scrollToTop();
        } else if (view.getId() == R.id.id_cl_userManager) {
            // When logged in, a confirm dialog runs; confirming calls logout, whose result arrives
            // through the logout observer in registerObserver. Otherwise the login screen opens.
            if (BoxSharedParameters.getInstance().isLogin()) {
                UserExitDialog userExitDialog = new UserExitDialog(getActivity(), new UserExitDialog.OnUserExitCallBack() {
                    @Override
                    public void onExitCallBack() {
                        LogUtils.d("go to logout");
                        if (myViewModel != null) {
                            myViewModel.logout();
                        }
                    }
                });
                userExitDialog.show();

            } else {
                LoginActivity.start(getActivity());
            }

        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        // The three branches that return early skip the shared tile highlight at the end of this
        // method. The top and search buttons scroll to the bottom when gaining focus. The user
        // block scrolls to the top on both gain and loss of focus and swaps its text colour.
        if (view.getId() == R.id.id_cl_to_top) {
            if (b) {
                mSvContent.smoothScrollTo(0, ScreenUtil.getDeviceHeight(mSvContent));
            }
            return;
        } else if (view.getId() == R.id.id_bottom_cl_search) {
            if (b) {
                mSvContent.smoothScrollTo(0, ScreenUtil.getDeviceHeight(mSvContent));
            }
            return;
        } else if (view.getId() == R.id.id_cl_userManager) {
            mSvContent.smoothScrollTo(0, 0);
            if (b) {
                userManagerTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                userManagerTv.setTextColor(ContextCompat.getColor(mContext, R.color.index_top_text_nor));
            }
            return;
        }

        // Runs on both gaining and losing focus, which keeps the upper tiles in view.
        if (view.getId() == R.id.id_iv_3 || view.getId() == R.id.id_iv_5 || view.getId() == R.id.id_iv_device_4) {
            mSvContent.smoothScrollTo(0, 0);
        }

        if (b) {
            if (view.getId() == R.id.id_iv_history || view.getId() == R.id.id_cl_history_no) {
                LogUtils.d("mSvContent :250");
                // The target is the sum of both row heights plus an offset. For example, with the
                // history row GONE (height 0), a 300 px collection row and an offset that resolves
                // to 140 px, the scroll goes to 440.
                int ph = (int) mContext.getResources().getDimension(R.dimen.qb_px_140);
                int height = getRvHistory().getHeight() + getRvCollect().getHeight() + ph;
                mSvContent.smoothScrollTo(0, height);
            }
            if (view.getId() == R.id.id_iv_collect || view.getId() == R.id.id_cl_collect_no) {
                LogUtils.d("mSvContent :750");
                int ph = (int) mContext.getResources().getDimension(R.dimen.qb_px_260);
                // Offsets from the collection row's top edge, which is still laid out when only
                // the row's contents change.
                mSvContent.smoothScrollTo(0, getRvCollect().getTop() + ph);
            }
        }

        // The empty panels use a different highlight style from the tiles and arrows.
        if (view.getId() == R.id.id_cl_collect_no || view.getId() == R.id.id_cl_history_no) {
            TopStyleUtils.topImageChange3(view, b);
        } else {
            TopStyleUtils.topImageChange(view, b);
        }


    }

    public ScrollView getScrollView() {
        return mSvContent;
    }

    /**
     * Returns null before the first view is created and after onDestroy.
     */
    public static HorizontalRecyclerViewTv getRvHistory() {
        return mRvHistory;
    }

    public static HorizontalRecyclerViewTv getRvCollect() {
        return mRvCollect;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRvHistory != null) {
            mRvHistory.setAdapter(null);
            mRvHistory = null;
        }
        if (mRvCollect != null) {
            mRvCollect.setAdapter(null);
            mRvCollect = null;
        }
        myHistoryAdapter = null;
        myCollectAdapter = null;
    }

    /**
     * Public so the host can trigger a refresh. It rebinds the user text, then starts three
     * requests whose results arrive asynchronously through the observers set up in
     * registerObserver.
     */
    public void getCollectAndRecordData() {
        if (myViewModel == null) {
            return;
        }
        userBind();
        myViewModel.getFindPlayRecord();
        myViewModel.getCollectData();
        myViewModel.requestOrderList();
    }

    private void registerObserver() {
        if (myViewModel == null) {
            return;
        }
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are not stacked when onViewCreated registers them again for a new view.
        myViewModel.getPlayRecordBeanLiveData().observe(getViewLifecycleOwner(), this::dealPlayRecordData);
        myViewModel.getCollectLiveData().observe(getViewLifecycleOwner(), this::dealCollectData);
        myViewModel.getProductInfoData().observe(getViewLifecycleOwner(), data -> mTvProductInfo.setText(data));
        myViewModel.getLogoutData().observe(getViewLifecycleOwner(), state -> {
            // Only the exact string "success" clears the local login and the stored "phoneMember2"
            // value and refreshes the labels. Any other value, null included, reports a failed
            // logout and leaves the local state as it was.
            if ("success".equals(state)) {
                LogUtils.d("logout success");
                NewTvUtils.logout(true);//设为未登录状态
                BoxSharedParameters.getInstance().logout();
                SpTimeUtils.getInstance(getActivity()).setString("phoneMember2", "");
                userBind();
            } else {
                NewTvUtils.logout(false);
            }
        });
    }


    /**
     * A null bean, null data or an empty list all show the empty panel. Otherwise the first
     * delivery creates the adapter and a horizontal layout manager, and later deliveries call
     * updateData. gotoPage 1 is cleared after either branch.
     */
    private void dealPlayRecordData(PlayHistoryBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            noHistoryData();
        } else {
            LogUtils.d("HistoryResponse=" + bean.getData().size());
            mIvHistoryMore.setVisibility(View.VISIBLE);
            mRvHistory.setVisibility(View.VISIBLE);
            mClHistoryNo.setVisibility(View.GONE);
            // Removing the item animator avoids change animations when updateData refreshes the
            // row.
            mRvHistory.setItemAnimator(null);
            if (myHistoryAdapter == null) {
                myHistoryAdapter = new IndexMyHistoryAdapter(mContext, bean, mSvContent);
                mRvHistory.setAdapter(myHistoryAdapter);
                mRvHistory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            } else {
                myHistoryAdapter.updateData(bean);
            }

            mRvHistory.requestLayout();

            // Re-set on every delivery so that the lambda captures the newest bean; positions are
            // looked up in that bean's list.
            myHistoryAdapter.setOnItemClickListener((view, pos, itemBean) -> {
                LogUtils.d("getParentId:" + bean.getData().get(pos).getParentid());
                String parentCode = bean.getData().get(pos).getParentcode();
                // Concatenating with an empty string turns the content type into the String that
                // go2DetailActivity takes.
                String contenttype = "" + bean.getData().get(pos).getContenttype();
                MgRoute.go2DetailActivity(mContext, parentCode, contenttype);
            });
        }
        if (gotoPage == 1) {
            gotoPage = -1;
        }
    }

    /**
     * Mirrors dealPlayRecordData for collections, checking getResult instead of getData and
     * clearing gotoPage 2.
     */
    private void dealCollectData(GetCollectBean bean) {
        if (bean == null || bean.getResult() == null || bean.getResult().isEmpty()) {
            noCollectData();
        } else {
            LogUtils.d("CollectResponse=" + bean);
            mIvCollectMore.setVisibility(View.VISIBLE);
            mRvCollect.setVisibility(View.VISIBLE);
            mClCollectNo.setVisibility(View.GONE);
            mRvCollect.setItemAnimator(null);
            if (myCollectAdapter == null) {
                myCollectAdapter = new IndexMyCollectAdapter(mContext, bean, mSvContent);
                mRvCollect.setAdapter(myCollectAdapter);
                mRvCollect.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            } else {
                myCollectAdapter.updateData(bean);
            }

            mRvCollect.requestLayout();

            // Items with an empty content code are ignored. Otherwise gotoPage 2 is set so that
            // focus can land on the empty collection panel if the list is empty when the user
            // returns.
            myCollectAdapter.setOnItemClickListener((view, pos) -> {
                String code = bean.getResult().get(pos).getContentcode();
                if (!StringUtils.isEmpty(code)) {
                    gotoPage = 2;
                    String contenttype = "" + bean.getResult().get(pos).getContenttype();
                    MgRoute.go2DetailActivity(mContext, code, contenttype);
                }
            });
        }
        if (gotoPage == 2) {
            gotoPage = -1;
        }
    }

    /**
     * Called when a transaction shows or hides this fragment. Showing reloads everything through
     * getPageData. Hiding detaches and drops both adapters, so the next data delivery builds new
     * ones rather than updating the old ones.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("wcg, onHiddenChanged: " + hidden);
        if (!hidden) {
            getPageData();
        } else {
            layoutNavLists.clear();
            if (mRvHistory != null) {
                mRvHistory.setAdapter(null);
            }
            myHistoryAdapter = null;

            if (mRvCollect != null) {
                mRvCollect.setAdapter(null);
            }
            myCollectAdapter = null;
        }
    }

    /**
     * Each run of eleven digits keeps its first three and last four digits and masks the middle
     * four, so "12345678901" becomes "123****8901". Shorter digit strings are returned unchanged.
     */
    public String maskPhoneNumber(String phoneNumber) {
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
