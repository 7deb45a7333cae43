/*
 * Shows a horizontal row of recommended programs on a detail or retention page. onCreateView reads
 * the arguments, builds the list and then starts loadData. loadData filters and caps the response
 * and passes it to updateRecommendListView, which appends it to mData, the list the adapter
 * renders. The type field is fixed from the arguments and decides three things: whether the title
 * is shown, the source type passed when an item opens a detail page, and whether list focus is
 * forwarded to the NavigationInterface. A callback that was never set is skipped.
 */
package com.symemex.jiecheng.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendarel.bean.GetcontentlistBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseOnItemClickListener;
import com.symemex.jiecheng.base.BaseOnItemFocusChangeListener;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.jiecheng.video.adapter.RecommendAdapter;
import com.symemex.jiecheng.video.amber.DetailAmberManager;
import com.symemex.jiecheng.video.face.NavigationInterface;
import com.symemex.jiecheng.video.other.SpacesItemDecoration;
import com.symemex.jiecheng.widget.MgRecyclerView;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends Fragment {
    /**
     * This list is shared by reference with recommendAdapter and is only ever appended to, so the
     * adapter shows new items after notifyDataSetChanged.
     */
    List<GetcontentlistBean.ResultEntity> mData = new ArrayList<>();
    RecommendAdapter recommendAdapter = new RecommendAdapter(mData);
    MgRecyclerView rvtRecommendList;
    NavigationInterface navigationInterface;
    TextView tvTitle;
    private String catalogid = "0"; // 专用于栏目传递catalogid
    private int type = 0;//0代表请求全局 1代表强制挽留
    private String code = "";//节目code
    private boolean isStarFullVideo;//是否星视频全片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setNavigationInterface(NavigationInterface navigationInterface) {
        this.navigationInterface = navigationInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be read first because initView uses type to set up the title, focus
        // and click behaviour. loadData runs last since its response writes into the list and
        // adapter built here.
        getIntentData();
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        initView(view);
        loadData();
        return view;
    }

    private void getIntentData() {
        // With no arguments the defaults stay: catalogid "0", code empty, type 0. For an absent
        // key Bundle.getString returns null, which TextUtils.isEmpty treats as empty in loadData.
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalogid = bundle.getString("catalogid");
            code = bundle.getString("code");
            isStarFullVideo = bundle.getBoolean("isStarFullVideo");
            // Any non-empty Retention value switches to retention mode (type 1); the value itself
            // is not used.
            if (!TextUtils.isEmpty(bundle.getString("Retention"))) {
                type = 1;
            } else {
                type = 0;
            }
        }
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.id_tv_title);
        if (type == 1) {
            // INVISIBLE hides the title in retention mode but keeps its space in the layout.
            tvTitle.setVisibility(View.INVISIBLE);
        }
        rvtRecommendList = view.findViewById(R.id.id_rvt_recommend_list);
        if (type == 0) {
            rvtRecommendList.setFocusDownView(false);
        }
        rvtRecommendList.setStopLongClick(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvtRecommendList.setLayoutManager(linearLayoutManager);
        // Spacing uses the qb_px_12 size for the first and third decoration arguments and zero for
        // the other two. It is skipped when the fragment has no context.
        if (getContext() != null) {
            int vertical = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_12);
            int holr = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10);
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(vertical, 0, vertical, 0);
            rvtRecommendList.addItemDecoration(spacesItemDecoration);
        }
        recommendAdapter.setOnItemClickListener(new BaseOnItemClickListener<GetcontentlistBean.ResultEntity>() {
            @Override
            public void onItemClick(View view, int position, GetcontentlistBean.ResultEntity data) {
                if (data != null) {
                    // This local code is the clicked item's code, and it shadows the field that
                    // holds the current program's code.
                    String code = String.valueOf(data.getCode());
                    // Opens the clicked program's detail page, tagged as coming from the retention
                    // page when type is 1 and from the detail page otherwise, then reports the
                    // click.
                    VideoDetailActivity.start(getContext(), code, "", type == 1 ? VideoDetailActivity.ModuleSourceType.RETENTION_PAGE : VideoDetailActivity.ModuleSourceType.DETAIL_PAGE);
                    DetailAmberManager.videoRecommendClick(isStarFullVideo, data.getName(), code, data.getCategoryname());
                }
            }
        });
        recommendAdapter.setOnItemFocusChangeListener(new BaseOnItemFocusChangeListener<GetcontentlistBean.ResultEntity>() {
            @Override
            public void onItemFocusChange(View view, boolean isFous, int position, GetcontentlistBean.ResultEntity data) {
                LogUtils.d("RecommendFragment", "setOnItemFocusChangeListener = " + isFous);
            }
        });
        rvtRecommendList.setAdapter(recommendAdapter);
        rvtRecommendList.setOnLayoutFocusChangeListener(new MgRecyclerView.OnLayoutFocusChangeListener() {
            @Override
            public void onFocusChange(boolean isFous) {
                LogUtils.d("RecommendFragment", "onFocusChange ->" + isFous);
                // List focus is forwarded only in normal detail mode (type 0): gaining focus moves
                // navigation to the recommend section, and losing it sends navigation back to the
                // top.
                if (navigationInterface != null) {
                    if (type != 0) {
                        return;
                    }
                    if (isFous) {
                        navigationInterface.navigationRecommend();
                    } else {
                        navigationInterface.navigationTop();
                    }
                }
            }
        });
    }

    public void updateRecommendListView(List<GetcontentlistBean.ResultEntity> data) {
        if (data == null) {
            return;
        }
        // Items are appended rather than replaced, so each loadData call adds its results after
        // those already shown.
        mData.addAll(data);
        recommendAdapter.notifyDataSetChanged();
        // Hands the list view and mode to the optional listener once the adapter has been
        // refreshed.
        if (onUpDateList != null)
            onUpDateList.onUpData(rvtRecommendList, type);
    }

    public void loadData() {
        LogUtils.d("RecommendFragmentloadData", "code ->" + code + "   catalogid:" + catalogid);
        // The first argument is "12" when no program code was given and "13" when one was;
        // catalogid is passed through unchanged.
        HomeHttpUtils.getcontentlist(TextUtils.isEmpty(code) ? "12" : "13", catalogid, new AijiaCallback.GetcontentlistCallback() {
            @Override
            public void onResponse(GetcontentlistBean response) {
                // A null response or null result list leaves the view untouched, and onFail does
                // nothing either, so the row simply stays as it was.
                if (null != response && null != response.getResult()) {
                    List<GetcontentlistBean.ResultEntity> programList = new ArrayList<>();
                    List<GetcontentlistBean.ResultEntity> recommendList = new ArrayList<>();
                    LogUtils.d("RecommendFragmentloadData", "response.getResult().size() ->" + response.getResult().size());
                    if (response.getResult().size() > 0) {
                        for (int i = 0; i < response.getResult().size(); i++) {
                            // Drops the program currently being viewed so it is not recommended to
                            // itself.
                            if (!response.getResult().get(i).getCode().equals(code)) {
                                programList.add(response.getResult().get(i));
                            }
                        }
                        int size = programList.size();
                        LogUtils.d("RecommendFragmentloadData", "max size() ->" + size);
                        // Caps the row at the first 12 remaining items: for example, 15 results
                        // with one matching code leave 14, of which indexes 0 to 11 are kept.
                        if (size > 12) {
                            for (int i = 0; i < 12; i++) {
                                recommendList.add(programList.get(i));
                            }
                            programList = recommendList;
                        }
                    }
                    // An empty result still reaches updateRecommendListView, which adds nothing
                    // but refreshes the adapter and fires onUpData.
                    updateRecommendListView(programList);
                }
            }

            @Override
            public void onFail(String errorMessage) {
            }
        });
    }

    /**
     * Notified after each non-null load with the recommend list view and the fragment's type.
     */
    public interface OnUpDateList {
        void onUpData(View view, int type);
    }

    public OnUpDateList onUpDateList;

    public void setOnUpDateList(OnUpDateList onUpDateList) {
        this.onUpDateList = onUpDateList;
    }
}
