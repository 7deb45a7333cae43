/*
 * Shows a four-row filter header above a six-column grid of search results, fetches pages of
 * results for the selected filter values and keeps a "total / current page" counter and a
 * breadcrumb of the chosen filters up to date. The header row and the results are joined in one
 * ConcatAdapter; NextPageManger holds the result list and page index, and updateContent sends the
 * request and hands results back to it. Setup runs in order: views, then adapters, then (posted
 * after layout) listeners, top state and a reset of every filter to "全部". The isHome argument
 * switches between an embedded mode, where rltop is hidden and rltop2 shows while scrolled, and a
 * standalone mode that focuses the header on start. onDestroy nulls the shared fields, and the
 * network callbacks check them before touching views.
 */
package com.symemex.jiecheng.filter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.SearchResultBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.filter.adapter.ContentAdapter;
import com.symemex.jiecheng.filter.adapter.HeaderAdapter;
import com.symemex.jiecheng.filter.bean.TopBean;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.search.UnFocusListener;
import com.symemex.jiecheng.utils.NextPageManger;
import com.symemex.jiecheng.widget.FocusRecyclerView;
import com.symemex.jiecheng.widget.MgRecyclerView;
import com.symemex.libcore.utils.LogUtils;

public class FilterFragment extends Fragment {
    private Context context;
    private FocusRecyclerView contentInfoRv;
    private ContentAdapter contentAdapter;
    private HeaderAdapter headerAdapter;
    private NextPageManger<SearchResultBean.ResultBean, ContentAdapter> nextPageManger;
    private TextView tvFilterTotal, tvBack,tvFilterTotal2;
    private boolean series1IsFocus;
    /**
     * Page count from the latest response; 0 makes the counter show "共0部".
     */
    private int Pagetotal;
    private ConstraintLayout rltop, rltop2;
    private TextView num;
    /**
     * Total item count from the latest response, shown in the counter text.
     */
    private int Sizetotal;
    /**
     * Read from the fragment arguments in initView; picks embedded or standalone behaviour for
     * visibility, focus and the back key.
     */
    private boolean isHome;
    private View focusView;
    private ConcatAdapter concatAdapter;

    /**
     * Passing isHome through arguments rather than a field lets Android restore it when it
     * recreates the fragment.
     */
    public static FilterFragment newInstance(boolean isHome) {
        FilterFragment filterFragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHome", isHome);
        filterFragment.setArguments(args);
        return filterFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_filter, container, false);
        this.context = getActivity();
        initView(rootView);
        initAdapter();
        // These steps touch the header row through headerAdapter.getHolder(), so they are posted
        // to run after the RecyclerView's pending layout instead of running immediately.
        contentInfoRv.post(new Runnable() {
            @Override
            public void run() {
                initListener();
                updateTop();
                initPos();
            }
        });
        return rootView;
    }

    private void initView(View rootView) {
        focusView = rootView.findViewById(R.id.focusView);
        rltop = rootView.findViewById(R.id.rltop);
        rltop2 = rootView.findViewById(R.id.rltop2);
        tvFilterTotal = rootView.findViewById(R.id.tvFilterTotal);
        tvFilterTotal2 = rootView.findViewById(R.id.tvFilterTotal2);
        tvBack = rootView.findViewById(R.id.tvBack);
        num = rootView.findViewById(R.id.num);
        // 获取传递的参数
        if (getArguments() != null) {
            isHome = getArguments().getBoolean("isHome");
        }
        // In embedded mode rltop stays hidden; rltop2 is driven later by header visibility.
        if (isHome) {
            rltop.setVisibility(View.GONE);
        } else {
            rltop.setVisibility(View.VISIBLE);
        }
        nextPageManger = new NextPageManger<>();
        contentAdapter = new ContentAdapter(context, contentInfoRv, nextPageManger.getList());
        nextPageManger.setAdapter(contentAdapter);
        contentInfoRv = rootView.findViewById(R.id.contentInfoRv);
        contentInfoRv.setStopLongClick(true);
        contentInfoRv.setInterceptLeft(true);
        contentInfoRv.setInterceptDown(true);
        contentInfoRv.setInterceptRight(true);
        contentInfoRv.setInterceptUp(true);
        contentInfoRv.setmCanFocusOutHorizontal(false);//不允许左右出界
        contentInfoRv.setmCanFocusOutVertical(false);//不允许上下出界
        // When scrolling stops, the focused cell is scrolled to the vertical centre; position 0 is
        // the full-width header row and is left alone.
        contentInfoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View focusedChild = recyclerView.getFocusedChild();
                    if (focusedChild != null) {
                        int focusedPosition = recyclerView.getChildAdapterPosition(focusedChild);
                        if (focusedPosition > 0 && focusedPosition != RecyclerView.NO_POSITION) {
                            smoothCenterItem(contentInfoRv, focusedPosition);
                        }
                    }
                }
            }
        });
        // Runs before headerAdapter exists, but these callbacks only fire after initAdapter has
        // created it.
        contentAdapter.setOnFocusChangeListener(new ContentAdapter.OnFocusChangeListener() {
            @Override
            public void onFocusChange(int position) {
                headerAdapter.getHolder().id_rv_series_5.setVisibility(View.VISIBLE);
                LogUtils.d("onFocusChange:" + position);
                // Integer division groups positions by tens, e.g. position 25 gives 25 / 10 + 1 =
                // 3, so the counter reads "共Sizetotal部  当前3/Pagetotal".
                int pos = position / 10 + 1;
                String str = "共" + Sizetotal + "部  当前" + pos + "/" + Pagetotal;
                if (Pagetotal == 0) {
                    str = "共0部";
                }
                String s1 = "共" + Sizetotal + "部  当前";
                String s2 = pos + "";
                String s3 = "/" + Pagetotal;
                changeNumTextColor(s1, s2, s3, str);
            }

            @Override
            public void needUpData() {
                LogUtils.d("needUpData:");
                // Advances the page; the OnUpdateCallBack set in initListener then reloads through
                // updateContent(true), and since the page index is no longer 1, results go to
                // notifyData without moving focus.
                nextPageManger.nextPage();
            }
        });
        contentInfoRv.setUnFocusListener(new UnFocusListener() {
            @Override
            public void unFocus(View topView, int keyCode) {
                LogUtils.d("unFocus:" + keyCode);
                // In embedded mode, pressing up out of the list while the first filter row holds
                // focus hands focus back to the host's navigation; this cast requires the host to
                // be IndexActivity.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (isHome) {
                        if (headerAdapter.getHolder().id_rv_series_1.hasFocus()) {
                            ((IndexActivity) getActivity()).backNavFocus();
                        }
                    }
                }
            }
        });
    }

    private void initAdapter() {
        headerAdapter = new HeaderAdapter();
        // Picking a filter value restarts at page 1, reloads with focus returned to the header,
        // and rebuilds the breadcrumb.
        headerAdapter.setOnItemCallBack(new HeaderAdapter.OnItemCallBack() {
            @Override
            public void onItem() {
                nextPageManger.setPageIndex(1);
                //筛选列表更新了筛选数据则从第一页重新开始
                updateContent(true);
                initFilterTotal();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        concatAdapter = new ConcatAdapter(headerAdapter, contentAdapter);
        // Adapter position 0 is the header and spans all 6 columns; every other position takes one
        // column, giving six results per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 6;
                } else {
                    return 1;
                }
            }
        });
        contentInfoRv.setLayoutManager(gridLayoutManager);
        contentInfoRv.setAdapter(concatAdapter);
        // The helper computes the header's position range once, at construction, from the adapters
        // as they are now.
        HeaderVisibilityHelper helper = new HeaderVisibilityHelper(concatAdapter, headerAdapter, new HeaderVisibilityHelper.OnHeaderCallBack() {
            @Override
            public void onHeaderIsVisible(boolean visible) {
                LogUtils.d("onHeaderIsVisible:" + visible);
                // With the header on screen the back hint and breadcrumb are hidden; in embedded
                // mode rltop2 is hidden too and the list's top margin drops to 0.
                if (visible) {
                    tvBack.setVisibility(View.GONE);
                    tvFilterTotal.setVisibility(View.GONE);
                    if (isHome) {
                        rltop2.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentInfoRv.getLayoutParams();
                        layoutParams.topMargin = 0;
                        contentInfoRv.setLayoutParams(layoutParams);
                    }
                } else {
                    // Scrolled past the header: show the back hint and breadcrumb, and in embedded
                    // mode show rltop2 and push the list down by qb_px_50 so it sits below that
                    // bar.
                    tvFilterTotal.setVisibility(View.VISIBLE);
                    tvBack.setVisibility(View.VISIBLE);
                    if (isHome) {
                        rltop2.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentInfoRv.getLayoutParams();
                        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.qb_px_50);
                        contentInfoRv.setLayoutParams(layoutParams);
                    }
                }
            }
        });
        helper.setupScrollListener(contentInfoRv);
    }

    /**
     * 将指定位置的 item 滚动到 RecyclerView 的垂直中心
     *
     * @param recyclerView RecyclerView 实例
     * @param position     要滚动到中心的 item 的 position
     */
    private void smoothCenterItem(RecyclerView recyclerView, int position) {
        LogUtils.d("smoothCenterItem:" + position);
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        // Despite the name, this holds the RecyclerView's height in pixels.
        int totalItemCount = recyclerView.getHeight(); // 获取 RecyclerView 的高度

        // 查找目标 item 的 View
        View targetView = layoutManager.findViewByPosition(position);
        // Only items already laid out can be centred; for an off-screen position
        // findViewByPosition returns null and nothing scrolls.
        if (targetView != null) {
            // 如果 item 已经在屏幕可见范围内
            int top = targetView.getTop();
            int bottom = targetView.getBottom();
            // Example: height 1000, item top 600 and bottom 800 give center = (1000 - 200) / 2 =
            // 400 and scrollBy = 600 - 400 = 200, moving the item's top to 400 so it sits in the
            // middle.
            int center = (totalItemCount - (bottom - top)) / 2; // 计算中心位置
            int scrollBy = top - center; // 需要滚动的距离

            // 手动滚动
            recyclerView.smoothScrollBy(0, scrollBy);
        }
    }

    private void initHeaderListener() {
        headerAdapter.getHolder().id_rv_series_1.setOnLayoutFocusChangeListener(new MgRecyclerView.OnLayoutFocusChangeListener() {
            @Override
            public void onFocusChange(boolean isGainFocus) {
                LogUtils.d("onFocusChange id_rv_series_1:" + isGainFocus);
            }
        });
        headerAdapter.getHolder().id_rv_series_2.setOnLayoutFocusChangeListener(new MgRecyclerView.OnLayoutFocusChangeListener() {
            @Override
            public void onFocusChange(boolean isGainFocus) {
                LogUtils.d("onFocusChange id_rv_series_2:" + isGainFocus);
            }
        });
        headerAdapter.getHolder().id_rv_series_3.setOnLayoutFocusChangeListener(new MgRecyclerView.OnLayoutFocusChangeListener() {
            @Override
            public void onFocusChange(boolean isGainFocus) {
                LogUtils.d("onFocusChange id_rv_series_3:" + isGainFocus);
            }
        });
        headerAdapter.getHolder().id_rv_series_4.setOnLayoutFocusChangeListener(new MgRecyclerView.OnLayoutFocusChangeListener() {
            @Override
            public void onFocusChange(boolean isGainFocus) {
                LogUtils.d("onFocusChange id_rv_series_4:" + isGainFocus);
            }
        });
    }

    private void initListener() {
        nextPageManger.setOnUpdateCallBack(new NextPageManger.OnUpdateCallBack() {
            @Override
            public void onUpdate() {
                updateContent(true);
            }

            @Override
            public void onNoMoreDate() {
                LogUtils.d("needUpData到底了");
            }

            @Override
            public void onNoDate() {
                headerAdapter.getHolder().tvNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    private void updateTop() {
        initFilterTotal();
        if (!isHome) {
            headerAdapter.getHolder().id_rv_series_1.requestFocus();
        } else {
            headerAdapter.getHolder().id_rv_series_1.setFocusUpView(false);
        }
    }

    /**
     * Public entry for the host to put focus on the first filter row; the request is posted so it
     * runs after any pending layout, then the second row is scrolled back to its last focused
     * item.
     */
    public void requestFocusFirst() {
        LogUtils.d("requestFocusFirst");
        if (headerAdapter.getHolder().id_rv_series_1 == null) {
            return;
        }
        headerAdapter.getHolder().id_rv_series_1.post(new Runnable() {
            @Override
            public void run() {
                headerAdapter.getHolder().id_rv_series_1.requestFocus();
                //滚动到上次焦点
                headerAdapter.getHolder().id_rv_series_2.scrollToPosition(headerAdapter.getHolder().id_rv_series_2.getmLastFocusPosition());
            }
        });
    }

    //重置各筛选栏的焦点位置，并把选中项恢复为“全部”
    public void initPos() {
        // May be called by the host before the view or the header holder exists, so each missing
        // piece just returns.
        if (headerAdapter == null) {
            return;
        }
        if (headerAdapter.getHolder() == null || headerAdapter.getHolder().id_rv_series_1 == null) {
            return;
        }
        headerAdapter.getHolder().id_rv_series_1.post(new Runnable() {
            @Override
            public void run() {
                // Focus memory for each filter row is reset to the first item, and rows 2–4 are
                // scrolled back to their start.
                headerAdapter.getHolder().id_rv_series_1.setLastFocusPosition(0);
                headerAdapter.getHolder().id_rv_series_2.setLastFocusPosition(0);
                headerAdapter.getHolder().id_rv_series_2.scrollToPosition(0);
                headerAdapter.getHolder().id_rv_series_3.setLastFocusPosition(0);
                headerAdapter.getHolder().id_rv_series_3.scrollToPosition(0);
                headerAdapter.getHolder().id_rv_series_4.setLastFocusPosition(0);
                headerAdapter.getHolder().id_rv_series_4.scrollToPosition(0);
                //分页归1
                nextPageManger.setPageIndex(1);
                // In each of the four lists only the item named "全部" stays selected, so the next
                // request asks for the unfiltered results.
                for (TopBean topBean : headerAdapter.getHolder().topAdapter_1.getList()) {
                    topBean.setSelect(false);
                    if (topBean.getName().equals("全部")) {
                        topBean.setSelect(true);
                    }
                }
                for (TopBean topBean : headerAdapter.getHolder().topAdapter_2.getList()) {
                    topBean.setSelect(false);
                    if (topBean.getName().equals("全部")) {
                        topBean.setSelect(true);
                    }
                }
                for (TopBean topBean : headerAdapter.getHolder().topAdapter_3.getList()) {
                    topBean.setSelect(false);
                    if (topBean.getName().equals("全部")) {
                        topBean.setSelect(true);
                    }
                }
                for (TopBean topBean : headerAdapter.getHolder().topAdapter_4.getList()) {
                    topBean.setSelect(false);
                    if (topBean.getName().equals("全部")) {
                        topBean.setSelect(true);
                    }
                }
                headerAdapter.getHolder().topAdapter_1.notifyDataSetChanged();
                headerAdapter.getHolder().topAdapter_2.notifyDataSetChanged();
                headerAdapter.getHolder().topAdapter_3.notifyDataSetChanged();
                headerAdapter.getHolder().topAdapter_4.notifyDataSetChanged();
                // Clearing the remembered row makes updateContent return focus to the first filter
                // row.
                headerAdapter.setFocusRv(null);
                // In embedded mode the reload does not pull focus into the header, leaving it with
                // the host.
                updateContent(!isHome);
                initFilterTotal();
            }
        });
    }

    /**
     * Sends the four selected filter values and the current page index; isFocus only matters on
     * page 1, where focus is sent back to the filter rows after the list refreshes.
     */
    private void updateContent(boolean isFocus) {
        headerAdapter.getHolder().tvNoData.setVisibility(View.GONE);
        LogUtils.d("updateContent");
        HomeHttpUtils.getShaixuan(headerAdapter.getHolder().topAdapter_1.getSelectValue(),
                headerAdapter.getHolder().topAdapter_2.getSelectValue(),
                headerAdapter.getHolder().topAdapter_3.getSelectValue(),
                headerAdapter.getHolder().topAdapter_4.getSelectValue(),
                nextPageManger.getPageIndex(), new AijiaCallback.VideoResultCallback() {
                    @Override
                    public void onResponse(SearchResultBean resultBeans) {
                        // The response can arrive after onDestroy has nulled these fields, so it
                        // is dropped then.
                        if (nextPageManger == null || headerAdapter == null || contentInfoRv == null) {
                            return;
                        }
                        Pagetotal = resultBeans.getPagetotal();
                        Sizetotal = resultBeans.getSizetotal();
                        // A first page resets the counter to page 1, e.g. "共120部  当前1/12".
                        if (nextPageManger.getPageIndex() == 1) {
                            String str = "共" + Sizetotal + "部  当前1/" + Pagetotal;
                            if (Pagetotal == 0) {
                                str = "共0部";
                            }
                            String s1 = "共" + Sizetotal + "部  当前";
                            String s2 = 1 + "";
                            String s3 = "/" + Pagetotal;
                            changeNumTextColor(s1, s2, s3, str);
                        }
                        if (nextPageManger.getPageIndex() == 1 && isFocus) {
                            // focusView takes focus while notifyData replaces the results, then
                            // after the next layout focus goes to the remembered filter row (or
                            // the first one) and focusView becomes unfocusable again.
                            focusView.setFocusable(true);
                            focusView.requestFocus();
                            nextPageManger.notifyData(contentInfoRv, resultBeans.getPagetotal(), resultBeans.getResult());
                            contentInfoRv.post(new Runnable() {
                                @Override
                                public void run() {//焦点回到筛选栏
                                    if (headerAdapter.getFocusRv() != null) {
                                        headerAdapter.getFocusRv().requestFocus();
                                    } else {
                                        headerAdapter.getHolder().id_rv_series_1.requestFocus();
                                    }
                                    focusView.setFocusable(false);
                                }
                            });
                        } else {
                            focusView.setFocusable(false);
                            nextPageManger.notifyData(contentInfoRv, resultBeans.getPagetotal(), resultBeans.getResult());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (nextPageManger == null) {
                            return;
                        }
                        // Lets the page manager handle the failed load; the counter and breadcrumb
                        // are left as they were.
                        nextPageManger.notifyDataFail();
                    }
                });
    }

    /**
     * Returns true when it did nothing (embedded with rltop2 hidden, or standalone with the back
     * hint hidden) and false after it has jumped the list back to the top and focused the first
     * filter row.
     */
    public boolean onBackPressed() {
        if (isHome) {
            if (rltop2.getVisibility() == View.GONE) {
                return true;
            } else {
                contentInfoRv.scrollToPosition(0);
                headerAdapter.getHolder().id_rv_series_1.requestFocus();
                //滚动到顶部
                contentInfoRv.smoothScrollBy(0, -1);
                LogUtils.d("筛选页，按返回键");
                return false;
            }
        } else {
            if (tvBack != null && tvBack.getVisibility() == View.VISIBLE) {
                contentInfoRv.scrollToPosition(0);
                headerAdapter.getHolder().id_rv_series_1.requestFocus();
                //滚动到顶部
                contentInfoRv.smoothScrollBy(0, -1);
                // The standalone branch also resets the counter to page 1, which the embedded
                // branch does not.
                String str = "共" + Sizetotal + "部  当前1/" + Pagetotal;
                if (Pagetotal == 0) {
                    str = "共0部";
                }
                String s1 = "共" + Sizetotal + "部  当前";
                String s2 = 1 + "";
                String s3 = "/" + Pagetotal;
                changeNumTextColor(s1, s2, s3, str);
                return false;
            }
            return true;
        }
    }

    /**
     * str is used only to detect the empty case "共0部", which is shown as plain text; otherwise
     * colorPart is wrapped in an orange font tag, e.g. ("共120部  当前", "3", "/12") renders "3" in
     * colour between the two plain parts.
     */
    private void changeNumTextColor(String str1, String colorPart, String str2, String str) {
        if (str.equals("共0部")) {
            num.setText(str);
            return;
        }
        String colorStr = "<font color=\"#FF7417\">" + colorPart + "</font>";
        String contentStr = str1 + colorStr + str2;
        // The flags overload of Html.fromHtml exists from API 24; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            num.setText(Html.fromHtml(contentStr, Html.FROM_HTML_MODE_LEGACY));
        else
            num.setText(Html.fromHtml(contentStr));
    }

    /**
     * Builds a breadcrumb from the first selected item in each of the four lists, joined by " > ",
     * with "全部" replaced by a label per row, e.g. "电影 > 全部类型 > 全部地区 > 全部年代"; a list with no
     * selection adds nothing.
     */
    private void initFilterTotal() {
        if (headerAdapter.getHolder() == null) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (TopBean topBean : headerAdapter.getHolder().topAdapter_1.getList()) {
            if (!topBean.isSelect()) {
                continue;
            }
            if (topBean.getName().equals("全部")) {
                stringBuffer.append("全部栏目");
            } else {
                stringBuffer.append(topBean.getName());
            }
            break;
        }
        for (TopBean topBean : headerAdapter.getHolder().topAdapter_2.getList()) {
            if (!topBean.isSelect()) {
                continue;
            }
            stringBuffer.append(" > ");
            if (topBean.getName().equals("全部")) {
                stringBuffer.append("全部类型");
            } else {
                stringBuffer.append(topBean.getName());
            }
            break;
        }
        for (TopBean topBean : headerAdapter.getHolder().topAdapter_3.getList()) {
            if (!topBean.isSelect()) {
                continue;
            }
            stringBuffer.append(" > ");
            if (topBean.getName().equals("全部")) {
                stringBuffer.append("全部地区");
            } else {
                stringBuffer.append(topBean.getName());
            }
            break;
        }
        for (TopBean topBean : headerAdapter.getHolder().topAdapter_4.getList()) {
            if (!topBean.isSelect()) {
                continue;
            }
            stringBuffer.append(" > ");
            if (topBean.getName().equals("全部")) {
                stringBuffer.append("全部年代");
            } else {
                stringBuffer.append(topBean.getName());
            }
            break;
        }
        LogUtils.d("tvFilterTotal222:" + stringBuffer.toString());
        tvFilterTotal.setText(stringBuffer.toString());
        tvFilterTotal2.setText(stringBuffer.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and scroll listeners, then nulling fields, lets pending callbacks
        // see null and return early.
        if (contentInfoRv != null) {
            contentInfoRv.setAdapter(null);
            contentInfoRv.clearOnScrollListeners();
            contentInfoRv = null;
        }
        if (contentAdapter != null) {
            contentAdapter.setOnFocusChangeListener(null);
            contentAdapter = null;
        }
        if (headerAdapter != null) {
            headerAdapter.setOnItemCallBack(null);
            headerAdapter = null;
        }
        if (concatAdapter != null) {
            concatAdapter = null;
        }
        if (nextPageManger != null) {
            nextPageManger.setOnUpdateCallBack(null);
            nextPageManger = null;
        }
    }
}
