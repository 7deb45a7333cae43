/*
 * Binds one floor of the index screen: a watch-history column, a second slot that shows either a
 * still image or an inline video preview, and two image tiles. bindFloorData stores the floor,
 * shows one to three play-record tiles and one background tile based on how many records exist,
 * and fills their texts through showMess. It then either shows the image or starts playback
 * through playAndChange. viewList gathers the focusable views in on-screen order; its size decides
 * which view gets the type tag, and requestFirstFocus focuses its first entry. onFocusChange
 * recolours, marquees and scales tiles as focus moves.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.zendarel.bean.ContentListBean;
import com.zendarel.bean.GetLayoutBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.index.viewmodel.ContentViewModel;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.utils.ListUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;

import java.util.List;
import java.util.Objects;

/**
 * The views are looked up in initView and the data arrives in bindFloorData, so initView must run
 * first or every layout field below is null.
 */
public class D2ViewHolder extends BaseExVideoViewHolder {
    private static final String TAG = "D2ViewHolder";

    /**
     * Image tiles for the extraData entries at index 1, 2 and 3; mIv2 is hidden when entry 1 plays
     * as video.
     */
    private CornerBadgeView mIv2, mIv3, mIv4;
    private TextView mTv1, mTv2, mTv3, mTv4, mTv5, mTv6;
    private RelativeLayout mRl1, mRl2, mRl3, mRl4;
    /**
     * Exactly one of these is made visible per bind: bgLayout1 to bgLayout4 go with 0, 1, 2 and
     * three or more play records.
     */
    private RelativeLayout bgLayout1, bgLayout2, bgLayout3, bgLayout4;
    /**
     * Each record tile has a name TextView at child 0 and a progress TextView at child 1, which
     * onFocusChange relies on.
     */
    private RelativeLayout recordLayout1, recordLayout2, recordLayout3;
    private final ContentViewModel contentViewModel;
    private boolean checkValue = false;


    public D2ViewHolder(View itemView, Context mContext, Fragment fragment) {
        super(itemView);
        this.mContext = mContext;
        contentViewModel = BaseVM.getSafeViewModel(fragment, ContentViewModel.class);
    }

    /**
     * The floor from the latest bind; showMess and playAndChange read it, so it is set before
     * either is called.
     */
    private GetLayoutBean.DataBean floor;

    @Override
    public void initView(View view) {
        // The tag starts as "1"; bindFloorData sets the item view's tag to "0" when entry 1 is a
        // still image.
        view.setTag("1");
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mIv2 = view.findViewById(R.id.id_iv_2);
        mIv3 = view.findViewById(R.id.id_iv_3);
        mIv4 = view.findViewById(R.id.id_iv_4);
        mRl1 = view.findViewById(R.id.id_rl_1);
        mRl2 = view.findViewById(R.id.id_rl_2);
        mRl3 = view.findViewById(R.id.id_rl_3);
        mRl4 = view.findViewById(R.id.id_rl_4);

        bgLayout1 = view.findViewById(R.id.id_rlI_1);
        bgLayout2 = view.findViewById(R.id.id_rlI_2);
        bgLayout3 = view.findViewById(R.id.id_rlI_3);
        bgLayout4 = view.findViewById(R.id.id_rlI_4);

        recordLayout1 = view.findViewById(R.id.id_rll_1);
        recordLayout2 = view.findViewById(R.id.id_rll_2);
        recordLayout3 = view.findViewById(R.id.id_rll_3);

        mTv1 = view.findViewById(R.id.id_tv_11);
        mTv2 = view.findViewById(R.id.id_tv_12);
        mTv3 = view.findViewById(R.id.id_tv_21);
        mTv4 = view.findViewById(R.id.id_tv_22);
        mTv5 = view.findViewById(R.id.id_tv_31);
        mTv6 = view.findViewById(R.id.id_tv_32);
        mVideoContainer = view.findViewById(R.id.id_video_container);
        // Only mRl3 and mRl4 get this listener here; the record and background tiles get it in
        // bindFloorData, depending on the data.
        mRl3.setOnFocusChangeListener(this);
        mRl4.setOnFocusChangeListener(this);
    }

    @Override
    public void bindImageList(List<String> url_list, List<CornerMarkBean> cornerBeans, GetLayoutBean.DataBean dataBean) {
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, int position) {
        try{
            // The holder is rebound for each floor, so viewList is emptied first; otherwise old
            // entries would pile up and shift the size-based tagging below.
            viewList.clear();
            floor = dataBean;
            List<GetLayoutBean.DataBean.ExtraDataBean> extraData = dataBean.getExtraData();
            // With three or fewer extraData entries, these two tiles keep whatever images they
            // showed before.
            if (extraData.size() > 3) {
                mIv3.setImageUri(extraData.get(2).getImage());
                mIv4.setImageUri(extraData.get(3).getImage());
            }
            //判断是否显示记录
            if (dataBean.getGetFindPlayrecordBean() == null || dataBean.getGetFindPlayrecordBean().getData() == null || (dataBean.getGetFindPlayrecordBean() != null && dataBean.getGetFindPlayrecordBean().getData() != null && dataBean.getGetFindPlayrecordBean().getData().size() == 0)) {

                // Reached when there is no record object, no data list, or an empty list: only
                // bgLayout1 shows, and it becomes the single view ahead of mRl2.
                recordLayout1.setVisibility(View.GONE);
                recordLayout2.setVisibility(View.GONE);
                recordLayout3.setVisibility(View.GONE);

                bgLayout1.setVisibility(View.VISIBLE);
                bgLayout2.setVisibility(View.GONE);
                bgLayout3.setVisibility(View.GONE);
                bgLayout4.setVisibility(View.GONE);

                bgLayout1.setOnFocusChangeListener(this);

                viewList.add(bgLayout1);
            } else {
                // One record: recordLayout1 plus bgLayout2, two views in viewList before mRl2.
                if (dataBean.getGetFindPlayrecordBean().getData().size() == 1) {
                    recordLayout1.setVisibility(View.VISIBLE);
                    recordLayout2.setVisibility(View.GONE);
                    recordLayout3.setVisibility(View.GONE);

                    bgLayout1.setVisibility(View.GONE);
                    bgLayout2.setVisibility(View.VISIBLE);
                    bgLayout3.setVisibility(View.GONE);
                    bgLayout4.setVisibility(View.GONE);

                    recordLayout1.setOnFocusChangeListener(this);
                    bgLayout2.setOnFocusChangeListener(this);

                    viewList.add(recordLayout1);
                    viewList.add(bgLayout2);

                    mTv1.setText(dataBean.getGetFindPlayrecordBean().getData().get(0).getContentname());
                    // showMess reads the same record index from floor, which was set at the top of
                    // this method.
                    showMess(mTv2, 0);
                } else if (dataBean.getGetFindPlayrecordBean().getData().size() == 2) {
                    recordLayout1.setVisibility(View.VISIBLE);
                    recordLayout2.setVisibility(View.VISIBLE);
                    recordLayout3.setVisibility(View.GONE);

                    bgLayout1.setVisibility(View.GONE);
                    bgLayout2.setVisibility(View.GONE);
                    bgLayout3.setVisibility(View.VISIBLE);
                    bgLayout4.setVisibility(View.GONE);

                    recordLayout1.setOnFocusChangeListener(this);
                    recordLayout2.setOnFocusChangeListener(this);
                    bgLayout3.setOnFocusChangeListener(this);

                    viewList.add(recordLayout1);
                    viewList.add(recordLayout2);
                    viewList.add(bgLayout3);

                    mTv1.setText(dataBean.getGetFindPlayrecordBean().getData().get(0).getContentname());
                    showMess(mTv2, 0);
                    mTv3.setText(dataBean.getGetFindPlayrecordBean().getData().get(1).getContentname());
                    showMess(mTv4, 1);
                } else if (dataBean.getGetFindPlayrecordBean().getData().size() >= 3) {
                    recordLayout1.setVisibility(View.VISIBLE);
                    recordLayout2.setVisibility(View.VISIBLE);
                    recordLayout3.setVisibility(View.VISIBLE);

                    bgLayout1.setVisibility(View.GONE);
                    bgLayout2.setVisibility(View.GONE);
                    bgLayout3.setVisibility(View.GONE);
                    bgLayout4.setVisibility(View.VISIBLE);

                    recordLayout1.setOnFocusChangeListener(this);
                    recordLayout2.setOnFocusChangeListener(this);
                    recordLayout3.setOnFocusChangeListener(this);
                    bgLayout4.setOnFocusChangeListener(this);

                    viewList.add(recordLayout1);
                    viewList.add(recordLayout2);
                    viewList.add(recordLayout3);
                    viewList.add(bgLayout4);

                    mTv1.setText(dataBean.getGetFindPlayrecordBean().getData().get(0).getContentname());
                    showMess(mTv2, 0);
                    mTv3.setText(dataBean.getGetFindPlayrecordBean().getData().get(1).getContentname());
                    showMess(mTv4, 1);
                    mTv5.setText(dataBean.getGetFindPlayrecordBean().getData().get(2).getContentname());
                    showMess(mTv6, 2);
                }
            }


            // A showtype of "0" shows entry 1 as a still image; any other value plays it as a
            // video preview.
            String showtype = extraData.get(1).getShowtype();
            LogUtils.d("showType 00 :" + showtype);
            if (showtype.equals("0")) {
                itemView.setTag("0");
                hideProgress();
                mIv2.setVisibility(View.VISIBLE);
                mIv2.setImageUri(extraData.get(1).getImage());
                // In the image case mRl2's focus styling comes from TopStyleUtils, not from this
                // holder's onFocusChange.
                mRl2.setOnFocusChangeListener(TopStyleUtils::topImageChange2);


            } else {
                mIv2.setVisibility(View.GONE);
                // Entry 1 is the entry played in the video slot.
                showProgress(0);
                playAndChange(1);
            }
            try {
                // mRl2 to mRl4 always come after the history views, so viewList holds 4, 5, 6 or 7
                // views for 0, 1, 2 or 3+ records.
                viewList.add(mRl2);
                viewList.add(mRl3);
                viewList.add(mRl4);
                for (int i = 0; i < viewList.size(); i++) {
                    // Each branch picks the index of mRl2 and tags it with extraData entry 1's
                    // type. For example, with two records viewList is [recordLayout1,
                    // recordLayout2, bgLayout3, mRl2, mRl3, mRl4], size 6, so i = 3 and i - 2 = 1.
                    if (viewList.size() == 4 && i == 1) {
                        String type = extraData.get(i).getType();
                        viewList.get(i).setTag(type);
                    } else if (viewList.size() == 5 && i == 2) {
                        String type = extraData.get(i - 1).getType();
                        viewList.get(i).setTag(type);
                    } else if (viewList.size() == 6 && i == 3) {
                        String type = extraData.get(i - 2).getType();
                        viewList.get(i).setTag(type);
                    } else if (viewList.size() == 7 && i == 4) {
                        String type = extraData.get(i - 3).getType();
                        viewList.get(i).setTag(type);
                    }
                    // Setting a listener, even an empty one, makes each view clickable.
                    viewList.get(i).setOnClickListener(v -> {
                    });
                }

            } catch (Exception exception) {
                // Errors here are logged without undoing the visibility and text changes already
                // made.
                LogUtils.d("bindImage exception==" + exception.getMessage());
                exception.printStackTrace();
            }
        }catch (Exception exception){
            // Any earlier failure, such as an index past the end of extraData or a cast error from
            // playAndChange, ends up here, leaving the floor partly bound.
            LogUtils.d("bindFloorData exception==" + exception.getMessage());
            exception.printStackTrace();
        }

    }

    /**
     * Content types other than 1 show the episode reached. Type 1 shows "finished" when duration
     * equals playlong, otherwise the minutes watched, rounded up with a floor of 1. For example, a
     * playlong of 125000 gives ceil(2.08) = 3 minutes, and 30000 gives 1 minute.
     */
    private void showMess(TextView textView, int position) {
        if (floor.getGetFindPlayrecordBean().getData().get(position).getContenttype() != 1) {
            textView.setText("观看至第" + floor.getGetFindPlayrecordBean().getData().get(position).getEpisodeindex() + "集");
        } else {
            if (Objects.equals(floor.getGetFindPlayrecordBean().getData().get(position).getDuration(), floor.getGetFindPlayrecordBean().getData().get(position).getPlaylong())) {
                textView.setText("已看完");
            } else if (floor.getGetFindPlayrecordBean().getData().get(position).getDuration() != floor.getGetFindPlayrecordBean().getData().get(position).getPlaylong()) {
                if (floor.getGetFindPlayrecordBean().getData().get(position).getPlaylong() < 60000) {
                    textView.setText("观看至1分钟");
                } else {
                    textView.setText("观看至" + (int) Math.ceil(floor.getGetFindPlayrecordBean().getData().get(position).getPlaylong() / 60000.0) + "分钟");
                }

            }
        }
    }

    /**
     * Plays the extraData entry at position in the video container: type "1" resolves a URL
     * through a content-list request, and other types use the entry's own URLs.
     */
    private void playAndChange(int position) {
        GetLayoutBean.DataBean.ExtraDataBean dataBean = floor.getExtraData().get(position);

        String type = dataBean.getType();
        if (type.equals("1") || type.equals("5")) {

        } else if (type.equals("7")) {

        }
        String video = dataBean.getImage();

        // Stops any earlier playback and clears its error before showing the entry's image as the
        // poster.
        if (mVideoContainer != null) {
            mVideoContainer.release();
            mVideoContainer.hideClError();
            mVideoContainer.setImageUrl(video);
        }
        // The set-top box id is appended to the resolved rate URL as the stbId query parameter.
        String stbid = BoxSharedParameters.getInstance().getStbId();
        if (type.equals("1")) {
            String param = dataBean.getParam();
            // mContext must be an IndexActivity here; otherwise the cast throws and the error
            // reaches bindFloorData's handler.
            IndexActivity indexActivity=(IndexActivity)mContext;
            // The nav id is recorded before the request so that onResponse can drop the result if
            // the user switched nav tabs while it was in flight.
            mNavID=indexActivity.getCurrentNavId();
            LogUtils.d("getContentlistDetail pre,mNavID="+mNavID);
            HomeHttpUtils.getcontentlistDetail(param, new AijiaCallback.ContentListCallback() {
                @Override
                public void onFail(String s) {

                }

                @Override
                public void onResponse(ContentListBean contentListBean) {
                    String curNavId=indexActivity.getCurrentNavId();
                    LogUtils.d("getContentlistDetail after,mNavID="+mNavID);
                    // The comparison is skipped when either id is empty, and then the response is
                    // used.
                    if(!StringUtils.isEmpty(mNavID)&&!StringUtils.isEmpty(curNavId)){
                        if(!mNavID.equals(curNavId)){
                            LogUtils.d("navid is also change, nav is switch");
                            return;
                        }
                    }
                    if (contentListBean != null && !ListUtils.isEmpty(contentListBean.getResult())) {
                        List<ContentListBean.ResultEntity> resultEntities = contentListBean.getResult();
                        // Only the first result and its first rate URL are played; when the first
                        // result's rate list is empty, nothing happens.
                        ContentListBean.ResultEntity resultEntity = resultEntities.get(0);//默认取第一个内容码播放
                        if (!ListUtils.isEmpty(resultEntity.getRatelist())) {
                            String s = resultEntity.getRatelist().get(0).getRateurl();
                            Log.d(TAG, "playUrl: "+s+"&stbId="+stbid);
                            if (StringUtils.isEmpty(s)) {
                                // An empty rate URL and an empty or missing result both show the
                                // same error code.
                                showErrorCode("MG3-000000");
                            } else {
                                String contentCode = resultEntity.getContentcode();
                                String playUrl = s + "&stbId=" + stbid;
                                startPlay(playUrl, contentCode, resultEntities, 0, "");
                            }
                        }
                    } else {
                        showErrorCode("MG3-000000");
                    }
                }
            });

        } else {
            // Playback starts only when at least one of the unicast or multicast URLs is
            // non-empty.
            if (!dataBean.getPlayurl().isEmpty() || !dataBean.getMulticastProgramUrl().isEmpty()) {
                String playUrl = dataBean.getPlayurl();
                String multicastProgramUrl = dataBean.getMulticastProgramUrl();
                LogUtils.d(TAG,"playUrl:" + playUrl);
                LogUtils.d(TAG,"multicastProgramUrl:" + multicastProgramUrl);

                String contentCode = dataBean.getContentcode();
                dataBean.getMediaResolution();
                // For types "5" and "7", the content code comes from extraData entry 0, cut at the
                // first "@"; for example, "abc@x" gives "abc".
                if ("5".equals(type) || "7".equals(type)) {
                    try {
                        contentCode = floor.getExtraData().get(0).getContentcode().split("@")[0];
                    } catch (Exception e) {
                        // The rethrown exception leaves this method and, when called from
                        // bindFloorData, is logged by its outer catch.
                        throw new RuntimeException(e);
                    }
                }
                startPlay(playUrl, contentCode, null, 1,  "");
            }
        }
    }

    private final Runnable mFeaturePlayRunnable = () -> showErrorCode("1111");

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The cast holds because every view given this listener is a RelativeLayout.
        RelativeLayout mRl = (RelativeLayout) view;
        if (hasFocus) {
            // bgLayout4 has a single text child, so only that child is recoloured.
            if (mRl.equals(bgLayout4)) {
                TextView textView = (TextView) mRl.getChildAt(0);
                textView.setTextColor(mContext.getResources().getColor(R.color.index_top_text_focus));
                ViewCompat.animate(view).scaleX(1.03f).scaleY(1.03f).setDuration(100).start();
            }

            if (mRl.equals(bgLayout2) || mRl.equals(bgLayout3) || mRl.equals(bgLayout1) || mRl.equals(recordLayout1) || mRl.equals(recordLayout2) || mRl.equals(recordLayout3)) {
                TextView textView1 = (TextView) mRl.getChildAt(0);
                TextView textView2 = (TextView) mRl.getChildAt(1);

                // A TextView's marquee only scrolls while the view is selected, so selection is
                // set along with the MARQUEE ellipsis.
                textView1.setSelected(true);
                textView2.setSelected(true);

                textView1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView2.setEllipsize(TextUtils.TruncateAt.MARQUEE);

                textView1.setTextColor(mContext.getResources().getColor(R.color.index_top_text_focus));
                textView2.setTextColor(mContext.getResources().getColor(R.color.index_top_text_focus_second));
                ViewCompat.animate(view).scaleX(1.03f).scaleY(1.03f).setDuration(100).start();
            }

            if (mRl.equals(mRl3) || mRl.equals(mRl4)) {
                // The image tiles grow more (1.1) than the text tiles (1.03) when focused.
                ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setDuration(100).start();

            }

        } else {
            if (mRl.equals(bgLayout4)) {
                TextView textView = (TextView) mRl.getChildAt(0);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
            }

            if (mRl.equals(bgLayout2) || mRl.equals(bgLayout3) || mRl.equals(bgLayout1) || mRl.equals(recordLayout1) || mRl.equals(recordLayout2) || mRl.equals(recordLayout3)) {
                TextView textView1 = (TextView) mRl.getChildAt(0);
                TextView textView2 = (TextView) mRl.getChildAt(1);

                textView1.setSelected(false);
                textView2.setSelected(false);

                // Losing focus returns the text to end-ellipsis truncation and unselects it, which
                // stops the marquee.
                textView1.setEllipsize(TextUtils.TruncateAt.END);
                textView2.setEllipsize(TextUtils.TruncateAt.END);

                textView1.setTextColor(mContext.getResources().getColor(R.color.white));
                textView2.setTextColor(mContext.getResources().getColor(R.color.white6));
                ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
            }

            if (mRl.equals(mRl3) || mRl.equals(mRl4)) {
                ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
            }

        }

    }

    /**
     * After a bind the first entry is bgLayout1 or recordLayout1. Before any bind the list is
     * empty and nothing is focused.
     */
    public void requestFirstFocus() {
        if (viewList != null && viewList.size() > 0) {
            View view = viewList.get(0);
            view.requestFocus();
        }
    }
}
