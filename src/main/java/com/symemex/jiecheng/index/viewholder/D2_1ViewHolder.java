/*
 * Binds one floor that combines a play-history column with a three-image banner and two fixed
 * picture cards. bindFloorData takes extra data for the banner and corner badges, picks one of
 * four history layouts by the number of play records, and rebuilds the inherited viewList in
 * on-screen order. Click handlers then branch on that list's size, passing a press to
 * indexOnItemClick with a detail or history type, or to ItemOnClickUtils with a position.
 * onFocusChange scales the focused tile and switches its text to focus colours and marquee
 * scrolling, and showMess formats each record's progress from the stored floor. initView must run
 * before bindFloorData, since binding uses the views it finds.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zendarel.bean.PlayHistoryBean;
import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.jiecheng.widget.banner.Banner;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class D2_1ViewHolder extends BaseBannerViewHolder {
    /**
     * Used for colour resources in onFocusChange and passed to ItemOnClickUtils on clicks.
     */
    private final Context mcontext;
    private CornerBadgeView cornerBadge3;
    private RelativeLayout cardLayout2;
    private RelativeLayout cardLayout3;
    private RelativeLayout cardLayout4;
    /**
     * Floor from the latest bindFloorData call; showMess reads play records from it, so it is
     * assigned before any showMess call.
     */
    private GetLayoutBean.DataBean floor;
    private CornerBadgeView cornerBadge4;

    //    轮播图2
    private Banner mBanner2;
    /**
     * Alternative tiles below the records; each bind shows exactly one: bgLayout1 with no records,
     * and bgLayout2, 3 or 4 with one, two or three-plus records.
     */
    private RelativeLayout bgLayout1;
    private RelativeLayout bgLayout2;
    private RelativeLayout bgLayout3;
    private RelativeLayout bgLayout4;
    /**
     * Rows for up to three play records; each has a title TextView as child 0 and a status
     * TextView as child 1, which onFocusChange relies on.
     */
    private RelativeLayout recordLayout1;
    private RelativeLayout recordLayout2;
    private RelativeLayout recordLayout3;
    private TextView titleText1;
    private TextView statusText1;
    private TextView titleText2;
    private TextView statusText2;
    private TextView titleText3;
    private TextView statusText3;
    /**
     * Starts at -1 and is overwritten from mBanner2.getRealPosition() just before each banner-card
     * click is dispatched.
     */
    private Integer pointIndex=-1;


    public D2_1ViewHolder(View view, Context context) {
        super(view);
        mcontext = context;
    }

    @Override
    public void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);
        mBanner2 = view.findViewById(R.id.d2_1_banner_1_2);
        mBanner2.setDelayTime(3000);//轮播间隔
        cornerBadge3 =  view.findViewById(R.id.id_iv_3);
        cornerBadge4 =  view.findViewById(R.id.id_iv_4);
        cardLayout2 = view.findViewById(R.id.id_rl_2);
        cardLayout3 = view.findViewById(R.id.id_rl_3);
        cardLayout4 = view.findViewById(R.id.id_rl_4);
        bgLayout1 = view.findViewById(R.id.id_rlI_1);
        bgLayout2 = view.findViewById(R.id.id_rlI_2);
        bgLayout3 = view.findViewById(R.id.id_rlI_3);
        bgLayout4 = view.findViewById(R.id.id_rlI_4);
        recordLayout1 = view.findViewById(R.id.id_rll_1);
        recordLayout2 = view.findViewById(R.id.id_rll_2);
        recordLayout3 = view.findViewById(R.id.id_rll_3);
        titleText1 = view.findViewById(R.id.id_tv_11);
        statusText1 = view.findViewById(R.id.id_tv_12);
        titleText2 = view.findViewById(R.id.id_tv_21);
        statusText2 = view.findViewById(R.id.id_tv_22);
        titleText3 = view.findViewById(R.id.id_tv_31);
        statusText3 = view.findViewById(R.id.id_tv_32);
        // cardLayout2, which holds the banner, takes its focus styling from TopStyleUtils, while
        // cards 3 and 4 use onFocusChange here.
        cardLayout2.setOnFocusChangeListener(TopStyleUtils::topImageChange2);
        cardLayout3.setOnFocusChangeListener(this);
        cardLayout4.setOnFocusChangeListener(this);

    }

    @Override
    public void bindViews() {

    }


    /**
     * 不需要使用到 设置背景的方法
     */
    @Override
    public void bindImageList(List<String> imageUrls, List<CornerMarkBean> cornerMarks, GetLayoutBean.DataBean
            datas) {
    }

    /**
     * Fills the banner and badges from extra data, shows the history layout that matches the
     * record count, and then attaches click handlers whose routing depends on how many tiles were
     * added.
     */
    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, int currPage) {
        try {
            // Rebuilt on every bind so tiles from an earlier record count do not stay in focus
            // order or click routing.
            viewList.clear();
            floor = dataBean;
            // The banner reads extraData entries 1 to 3, so with three or fewer entries neither
            // banner nor badges are bound; entry 0 is not read here.
            if (dataBean.getExtraData().size() > 3) {
                if (dataBean.getExtraData().size() > 4) {
                    // Entries 4 and 5 feed the badges on cardLayout3 and cardLayout4, the cards
                    // that later click with positions 4 and 5.
                    cornerBadge3.setImageUri(dataBean.getExtraData().get(4).getImage());
                }
                if (dataBean.getExtraData().size() > 5) {
                    cornerBadge4.setImageUri(dataBean.getExtraData().get(5).getImage());
                }
                List<String> imageList1 = new ArrayList<>();
                imageList1.add(dataBean.getExtraData().get(1).getImage());
                imageList1.add(dataBean.getExtraData().get(2).getImage());
                imageList1.add(dataBean.getExtraData().get(3).getImage());
                List<String> cornerList = new ArrayList<>();
                cornerList.add(dataBean.getExtraData().get(1).getCornerUrl());
                cornerList.add(dataBean.getExtraData().get(2).getCornerUrl());
                cornerList.add(dataBean.getExtraData().get(3).getCornerUrl());
                bindBanner(imageList1, cornerList);
            }

            // A null bean, a null list and an empty list all count as no history.
            if (dataBean.getGetFindPlayrecordBean() == null
                    || dataBean.getGetFindPlayrecordBean().getData() == null
                    || (dataBean.getGetFindPlayrecordBean() != null && dataBean.getGetFindPlayrecordBean().getData
                    () != null && dataBean.getGetFindPlayrecordBean().getData().size
                    () == 0)
            ) {
                recordLayout1.setVisibility(View.GONE);
                recordLayout2.setVisibility(View.GONE);
                recordLayout3.setVisibility(View.GONE);
                bgLayout1.setVisibility(View.VISIBLE);
                bgLayout2.setVisibility(View.GONE);
                bgLayout3.setVisibility(View.GONE);
                bgLayout4.setVisibility(View.GONE);
                bgLayout1.setOnFocusChangeListener(this);
                // Only bgLayout1 comes before the three cards, so viewList ends with size 4; the
                // one, two and three-plus record branches give sizes 5, 6 and 7.
                viewList.add(bgLayout1);
            } else if (dataBean.getGetFindPlayrecordBean().getData().size() == 1) {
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

                titleText1.setText(dataBean.getGetFindPlayrecordBean().getData().get(0).getContentname());
                showMess(statusText1,0);
            } else if (dataBean.getGetFindPlayrecordBean().getData().size() == 2) {
                recordLayout1.setVisibility(View.VISIBLE);
                recordLayout2.setVisibility(View.VISIBLE);
                recordLayout3.setVisibility(View.GONE);
                bgLayout1.setVisibility(View.GONE);
                bgLayout2.setVisibility(View.GONE);
                bgLayout3.setVisibility(View.VISIBLE);
                bgLayout4.setVisibility(View.GONE);

                bgLayout3.setOnFocusChangeListener(this);
                viewList.add(recordLayout1);
                viewList.add(recordLayout2);
                viewList.add(bgLayout3);

                titleText1.setText(dataBean.getGetFindPlayrecordBean().getData().get(0).getContentname());
                showMess(statusText1,0);
                titleText2.setText(dataBean.getGetFindPlayrecordBean().getData().get(1).getContentname());
                showMess(statusText2,1);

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

                titleText1.setText(dataBean.getGetFindPlayrecordBean().getData().get(0).getContentname());
                showMess(statusText1,0);
                titleText2.setText(dataBean.getGetFindPlayrecordBean().getData().get(1).getContentname());
                showMess(statusText2,1);
                titleText3.setText(dataBean.getGetFindPlayrecordBean().getData().get(2).getContentname());
                showMess(statusText3,2);
            }

            // Failures while wiring clicks are logged under their own tag; an exception earlier in
            // the method skips this block, so no tile gets a listener.
            try {
                viewList.add(cardLayout2);
                viewList.add(cardLayout3);
                viewList.add(cardLayout4);
                // Each listener keeps its itemIndex and reads viewList.size() at click time to
                // decide what the tile is.
                for (int i = 0; i < viewList.size(); i++) {
                    int itemIndex = i;
                    viewList.get(i).setOnClickListener(v -> {
                        if (viewList.size() == 4) {
                            // With no history, index 1 is cardLayout2; a banner real position of 2
                            // sends position 1 + 2 = 3.
                            if (itemIndex == 1) {

                                pointIndex = mBanner2.getRealPosition();
                                ItemOnClickUtils.indexItemOnClick(viewList.get(itemIndex), dataBean, itemIndex + pointIndex, mcontext);
                            } else if (itemIndex != 0) {
                                // Indexes 2 and 3 are cardLayout3 and cardLayout4, sending 4 and
                                // 5; index 0, bgLayout1, has no action.
                                ItemOnClickUtils.indexItemOnClick(viewList.get(itemIndex), dataBean, itemIndex + 2, mcontext);
                            }
                        } else if (viewList.size() == 5) {
                            // One record: index 0 is the record row, index 1 is bgLayout2, index 2
                            // the banner card, indexes 3 and 4 the other cards.
                            if (itemIndex == 0) {
                                // The record's parentid is joined with an empty string to pass it
                                // as a String id.
                                indexOnItemClick("detail",
                                        dataBean.getGetFindPlayrecordBean().getData().get(0).getParentid() + "", dataBean, 0);
                            } else if (itemIndex == 1) {
                                indexOnItemClick("history", "0", null, 0);
                            } else if (itemIndex == 2) {
                                // Banner position is itemIndex - 1 + real position, so 1 plus the
                                // real position, as in the size 4 case.
                                pointIndex = mBanner2.getRealPosition();
                                ItemOnClickUtils.indexItemOnClick(viewList.get(itemIndex), dataBean, itemIndex - 1 +
                                        pointIndex, mcontext);
                            } else {
                                // Index 3 sends position 4 and index 4 sends 5.
                                ItemOnClickUtils.indexItemOnClick(viewList.get(itemIndex - 1), dataBean, itemIndex + 1, mcontext);
                            }
                        } else if (viewList.size() == 6) {
                            // Two records: indexes 0 and 1 are record rows, 2 is bgLayout3, 3 the
                            // banner card, 4 and 5 the other cards.
                            if (itemIndex == 0 || itemIndex == 1) {
                                indexOnItemClick("detail", dataBean.getGetFindPlayrecordBean().getData().get
                                        (itemIndex).getParentid() + "", dataBean, itemIndex);
                            } else if (itemIndex == 2) {
                                indexOnItemClick("history", "0", null, 0);
                            } else if (itemIndex == 3) {
                                pointIndex = mBanner2.getRealPosition();
                                // itemIndex - 2 is 1, so the banner again sends 1 plus its real
                                // position.
                                ItemOnClickUtils.indexItemOnClick(viewList.get(itemIndex - 3), dataBean, itemIndex - 2 +
                                        pointIndex, mcontext);
                            } else {
                                // Indexes 4 and 5 send their own index as position, 4 and 5.
                                ItemOnClickUtils.indexItemOnClick(viewList.get(itemIndex - 2), dataBean, itemIndex, mcontext);
                            }
                        } else if (viewList.size() == 7) {
                            // Three or more records: indexes 0 to 2 are record rows, 3 is
                            // bgLayout4, 4 the banner card, 5 and 6 the other cards.
                            if (itemIndex == 0 || itemIndex == 1 || itemIndex == 2) {
                                indexOnItemClick("detail", dataBean.getGetFindPlayrecordBean().getData().get
                                        (itemIndex).getParentid() + "", dataBean, itemIndex);
                            } else if (itemIndex == 3) {
                                indexOnItemClick("history", "0", null, 0);
                            } else if (itemIndex == 4) {
                                pointIndex = mBanner2.getRealPosition();
                                // itemIndex - 3 is 1, giving 1 plus the banner's real position.
                                ItemOnClickUtils.indexItemOnClick(viewList.get(itemIndex - 3), dataBean, itemIndex - 3 +
                                        pointIndex, mcontext);
                            } else {
                                // Index 5 sends 4 and index 6 sends 5, keeping each card's
                                // position the same whatever the record count.
                                ItemOnClickUtils.indexItemOnClick(viewList.get(itemIndex - 3), dataBean, itemIndex - 1,
                                        mcontext);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                LogUtils.d("bindImage exception==" + e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any failure, such as a null extraData list, stops binding at that step and leaves
            // later views as the previous bind set them.
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 历史或者详情页
     */
    private void indexOnItemClick(String type, String contentId, GetLayoutBean.DataBean
            data, int pagePosition) {
        type.equals("history");
    }

    // 显示第 i 条播放记录的观看进度
    private void showMess(TextView mText,int i) {
        // Only content type 1 shows time watched; every other type shows the record's episode
        // index. Record i must exist in floor, or the lookup throws into bindFloorData's catch.
        if (floor.getGetFindPlayrecordBean().getData().get(i).getContenttype()!= 1) {
            mText.setText("观看至第" + floor.getGetFindPlayrecordBean().getData().get(i)
                    .getEpisodeindex() + "集");
        }else if (Objects.equals(floor.getGetFindPlayrecordBean().getData().get(i).getDuration(), floor.getGetFindPlayrecordBean().getData().get(i).getPlaylong())) {
            mText.setText("已看完");
        } else if (floor.getGetFindPlayrecordBean().getData().get(i).getDuration() != floor.getGetFindPlayrecordBean().getData().get(i).getPlaylong()) {
            // playlong is measured against 1000*60, so it is read as milliseconds; anything under
            // one minute, zero included, still reads as one minute.
            if (floor.getGetFindPlayrecordBean().getData().get(i)
                    .getPlaylong() < 1000*60) {
                mText.setText("观看至1分钟");
            } else {
                mText.setText("观看至" + (int) Math.ceil(floor.getGetFindPlayrecordBean().getData().get(i)
                        .getPlaylong()/(1000*60)) + "分钟");
            }
        }
    }

    /**
     * 类型都为RelativeLayout 父容器。 view 获取焦点的时候，根据父容器，来处理焦点放大，字体变色等操作。
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast assumes the listener is registered only on RelativeLayouts, as every
        // registration in this class is.
        RelativeLayout layout = (RelativeLayout) v;
        if (hasFocus) {
            //焦点选中通用设置
            if (layout.equals(bgLayout4)) {
                ((TextView) layout.getChildAt(0)).setTextColor(mcontext.getResources().getColor(R.color.index_top_text_focus));
                // bgLayout4 has only its first child recoloured, then grows to 1.03 over 100.
                ViewCompat.animate(v).scaleX(1.03f).scaleY(1.03f).setDuration(100).start();
            }

            // These six tiles share the title-then-status child layout, so both children are
            // restyled together.
            if (layout.equals(bgLayout2) || layout.equals(bgLayout3) || layout.equals(bgLayout1) || layout.equals
                    (recordLayout1) || layout.equals(recordLayout2) || layout.equals(recordLayout3)) {
                TextView contentText = (TextView) layout.getChildAt(0);
                TextView contentStatus = (TextView) layout.getChildAt(1);
                // A marquee only scrolls while its TextView is selected, so selection and MARQUEE
                // are set as a pair; long titles scroll while focused.
                contentText.setSelected(true);
                contentStatus.setSelected(true);
                contentText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                contentStatus.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                contentText.setTextColor(mcontext.getResources().getColor(R.color.index_top_text_focus));
                contentStatus.setTextColor(mcontext.getResources().getColor(R.color.index_top_text_focus_second));
                ViewCompat.animate(v).scaleX(1.03f).scaleY(1.03f).setDuration(100).start();
            }
            if (layout.equals(cardLayout3) || layout.equals(cardLayout4)) {
                // Picture cards grow further, to 1.10, than the 1.03 used by text tiles.
                ViewCompat.animate(v).scaleX(1.10f).scaleY(1.10f).setDuration(100).start();
            }
        } else {
            //失去焦点通用设置
            if (layout.equals(bgLayout4)) {
                ((TextView) layout.getChildAt(0)).setTextColor(mcontext.getResources().getColor(R.color.white));
                // Each losing-focus branch scales back to 1.00, undoing the matching focus branch
                // so tiles do not stay enlarged.
                ViewCompat.animate(v).scaleX(1.00f).scaleY(1.00f).setDuration(100).start();

            }

            if (layout.equals(bgLayout2) || layout.equals(bgLayout3) || layout.equals(bgLayout1) || layout.equals
                    (recordLayout1) || layout.equals(recordLayout2) || layout.equals(recordLayout3)) {
                TextView contentText = (TextView) layout.getChildAt(0);
                TextView contentStatus = (TextView) layout.getChildAt(1);
                contentText.setSelected(false);
                contentStatus.setSelected(false);
                // END restores the static ellipsis once selection is cleared.
                contentText.setEllipsize(TextUtils.TruncateAt.END);
                contentStatus.setEllipsize(TextUtils.TruncateAt.END);
                contentText.setTextColor(mcontext.getResources().getColor(R.color.white));
                // The status line goes back to a different colour from the title, mirroring the
                // two focus colours.
                contentStatus.setTextColor(mcontext.getResources().getColor(R.color.white6));
                ViewCompat.animate(v).scaleX(1.00f).scaleY(1.00f).setDuration(100).start();
            }

            if (layout.equals(cardLayout3) || layout.equals(cardLayout4) ) {
                // Restores cardLayout3 and cardLayout4 from their 1.10 focus size.
                ViewCompat.animate(v).scaleX(1.00f).scaleY(1.00f).setDuration(100).start();
            }
        }
    }

    /**
     * Wraps the inherited setBanner so a banner failure is printed and does not reach
     * bindFloorData's catch.
     */
    @Override
    public void bindBanner(List<String> picUrls, List<String> cornerUrls) {
        try {
            // mBanner2 is the only banner used here, set up in initView.
            setBanner(mBanner2, picUrls, cornerUrls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a bind, element 0 is bgLayout1 or recordLayout1, the first tile of the history column.
     */
    public void requestFirstFocus() {
        // When viewList is null or empty, no focus is requested.
        if (viewList != null && viewList.size() > 0) {
            View view = viewList.get(0);
            view.requestFocus();
        }
    }

}
