/*
 * Shows the signed-in user's play history or favourites as a horizontal row of items, with a row
 * of recommendations below it, and a tab row at the top that picks which list is shown. Selecting
 * a tab sets curShowStatus, then fetches the recommendations and the matching list. Each response
 * is parsed into a bean and the row's adapter is rebuilt from it. A hide-line callback from the
 * tab presenter turns on delete mode (delStatus 1), which adds a "clear all" entry and makes item
 * clicks send delete requests; the back key turns delete mode off. After a delete the list is
 * fetched again and focus returns near the clicked index through delPos, or moves to the
 * recommendations when the list is now empty.
 */
package com.symemex.jiecheng.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zendarel.amber.AmberUtil;
import com.zendarel.bean.CollectBean;
import com.zendarel.bean.GetCollectBean;
import com.zendarel.bean.GetcontentlistBean;
import com.zendarel.bean.PlayHistoryBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.ContentHttpUtils;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.utils.ResUtil;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.jiecheng.video.other.SpacesItemDecoration;
import com.symemex.jiecheng.widget.HorizontalGridViewPk;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.widget.HorizontalRecyclerViewTv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One adapter, one row and one cached bean per kind of data are shared by the network callbacks,
 * the key handler and the lifecycle methods, so each load rebuilds the row from the current field
 * values.
 */
public class HistoryActivity extends BaseActivity {

    /**
     * Serves both play history and favourites; setList swaps the backing list when the tab or the
     * mode changes.
     */
    private HistoryItemAdapter historyItemAdapter;

    private ArrayObjectAdapter navAdapter;

    private HistoryTextPresenter textPresenter;
    private HorizontalGridViewPk textGrid;
    Context context;
    /**
     * Rebuilt on every load; in delete mode index 0 holds the marker entry, so adapter positions
     * are one higher than the positions in the server data.
     */
    List<PlayHistoryBean.DataDTO> historyList = new ArrayList<>();
    List<GetCollectBean.ResultDTO> collectList = new ArrayList<>();
    private HorizontalRecyclerViewTv historyRecycle;
    private ConstraintLayout noDataLayout;
    private HorizontalRecyclerViewTv likeRecycle;
    private HistoryItemAdapter likeItemAdapter;
    /**
     * The last parsed responses are kept so that showKeyCodeData can redraw the row without a new
     * request; either one is null until its first successful fetch.
     */
    private PlayHistoryBean playHistoryBean;
    private GetCollectBean getCollectBean;
    /**
     * Its text also works as the delete-mode flag for the back key: dispatchKeyEvent checks
     * whether it contains "返回键" (back key). It is visible only while the no-data layout is hidden.
     */
    private TextView tvKeyCode;
    /**
     * 0 is normal mode and 1 is delete mode; the load methods read it to decide whether to insert
     * the marker entry.
     */
    private int delStatus = 0;
    /**
     * 0 is the play-history tab and 1 the favourites tab; it selects what showKeyCodeData and
     * onRestart reload, the recommendation query and the analytics type.
     */
    private int curShowStatus = 0;
    private List<HistoryTextBean> textBeanList = new ArrayList<>();
    /**
     * Adapter position of the last clicked item, or -1 when no focus restore is pending;
     * toSetFocus and setLikeFocus reset it after they use it.
     */
    private int delPos = -1;
    /**
     * Initial tab index taken from the launching intent; it defaults to 0, the play-history tab.
     */
    private int textGridSelectedPosition = 0;
    private TextView tvlike;
    private ArrayObjectAdapter hisAdapter;
    /**
     * Holds at most six recommendations, filled by loadLikeData.
     */
    private List<GetcontentlistBean.ResultEntity> likeList;

    public static void start(Context context) {
        start(context, 0);
    }

    /**
     * Users who are not logged in get the login screen instead, and the requested tab is not kept
     * for later.
     */
    public static void start(Context context, int selectedPosition) {
        if (!BoxSharedParameters.getInstance().isLogin()){
            LoginActivity.start(context);
        }else {
            Intent intent = new Intent(context, HistoryActivity.class);
            intent.putExtra("selectedPosition", selectedPosition);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must exist before anything else, the intent's tab index must be
        // read before loadTopTextData selects it, and setLikeListener creates the likeList and
        // likeItemAdapter that loadLikeData fills when recommendation responses arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initView();
        getIntentParam();
        loadTopTextData();
        setFocusChangeLis();
        initListener();
        setLikeListener();
    }

    private void getIntentParam() {
        Intent intent = getIntent();
        if (intent != null) {
            textGridSelectedPosition = intent.getIntExtra("selectedPosition", 0);
            LogUtils.d("textGridSelectedPosition="+textGridSelectedPosition);
        }
    }

    private void initView() {
        context = this;

        tvlike = (TextView) findViewById(R.id.tv_like);
        tvKeyCode = findViewById(R.id.tv_delete);
        historyRecycle = findViewById(R.id.history_recycle);
        likeRecycle = findViewById(R.id.like_recycle);
        textGrid = (HorizontalGridViewPk) findViewById(R.id.id_text_nav);
        historyItemAdapter = new HistoryItemAdapter();
        noDataLayout = findViewById(R.id.nodata);
        // getDimension returns a float pixel size, which the cast truncates.
        int div = (int) context.getResources().getDimension(R.dimen.qb_px_36);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, 0, div, 0);
        historyRecycle.addItemDecoration(itemDecoration);
        historyRecycle.setRightIntercept();
        historyRecycle.setLeftIntercept();
        historyRecycle.setHorizontalCenter();
        initGamePad();
        // The hint string resource is parsed as HTML; this is the normal-mode text, which becomes
        // the back-key text in delete mode.
        String S = ResUtil.getString(R.string.history_menu_key);
        tvKeyCode.setText(Html.fromHtml(S));
        pageEnter();
    }

    private void initListener() {
        historyItemAdapter.setOnItemClickListener(new HistoryItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(Object object, int type, int pos) {
                // Saved for every click, including plain opens. When the user returns from the
                // detail page, onRestart reloads the list and setDelOneFocus puts focus back on
                // the item that was opened.
                delPos = pos;
                if (object instanceof PlayHistoryBean.DataDTO) {
                    PlayHistoryBean.DataDTO data = (PlayHistoryBean.DataDTO) object;
                    // Entries without a content code are ignored. The marker entry has one, so in
                    // delete mode it passes this check.
                    if (!StringUtils.isEmpty(data.getContentcode())) {
                        // Type 0 opens the item and type 1 (delete mode) removes it.
                        if (type == 0) {
                            String code = data.getParentcode();
                            // History opens the detail page by parent code, and the delete below
                            // also sends the parent code.
                            String contenttype = data.getContenttype().toString();
                            String name = data.getContentname();
                            gotoVodDetail(code, contenttype, VideoDetailActivity.ModuleSourceType.HISTORY_PAGE);
                            contentClick("1",name,code);
                        } else if (type == 1) {
                            delHistoryData(data.getParentcode());
                        }
                    }
                } else if (object instanceof GetCollectBean.ResultDTO) {
                    GetCollectBean.ResultDTO data1 = (GetCollectBean.ResultDTO) object;
                    // Favourites use the content code both to open and to delete. When the marker
                    // is clicked in delete mode, its "$$remove_all$$" code is what gets sent.
                    String parentcode = data1.getContentcode();
                    if (!StringUtils.isEmpty(parentcode)) {
                        if (type == 0) {
                            // A null content type makes toString throw. The exception is caught
                            // here, so the click is dropped instead of ending the activity.
                            try {
                                String contenttype = data1.getContenttype().toString();
                                String name = data1.getContentname();
                                gotoVodDetail(parentcode, contenttype, VideoDetailActivity.ModuleSourceType.COLL_PAGE);
                                contentClick("3",name,parentcode);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else if (type == 1) {
                            delCollectData(data1.getContentcode());
                        }
                    }
                }

            }
        });
    }

    private void gotoVodDetail(String parent_code, String contenttype, VideoDetailActivity.ModuleSourceType type) {
        VideoDetailActivity.start(mContext, parent_code, contenttype, type);
    }

    private void loadTopTextData() {
        // The tab list is rebuilt from scratch. Play history is always tab 0, and favourites is
        // added as tab 1 only when isJcHotel is false, so in that case only one tab exists.
        textBeanList.clear();
        textBeanList.add(new HistoryTextBean("播放记录", ""));
        if (!BoxSharedParamsUtils.isJcHotel()) {
            textBeanList.add(new HistoryTextBean("收藏记录", ""));
        }

        textPresenter = new HistoryTextPresenter();
        navAdapter = new ArrayObjectAdapter(textPresenter);
        int navSpace = (int) context.getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, 0, navSpace, 0);
        textGrid.addItemDecoration(spacesItemDecoration);

        // This listener is the only place in onCreate's call path that fetches list data, so
        // selecting a tab, including the initial selection below, is what triggers loading.
        textGrid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // The tab is told apart by comparing its name with the same literals used to build
                // the list, so changing a label in one place breaks the match.
                String name = textBeanList.get(position).getName();
                LogUtils.e("loadTopTextData -- :" + name);
                textPresenter.setSelect(name);
                if (name.equals("播放记录")) {
                    // curShowStatus must be set before getLikeData, because getLikeData reads it
                    // to choose the recommendation query.
                    curShowStatus = 0;
                    getLikeData();
                    getHistoryData(false);

                } else if (name.equals("收藏记录")) {
                    curShowStatus = 1;
                    getLikeData();
                    getCollectData(false);
                }
            }
        });

        // The adapter has to be attached before setSelectedPosition so that the index refers to an
        // existing item.
        navAdapter.clear();
        navAdapter.addAll(0, textBeanList);
        textGrid.setAdapter(new ItemBridgeAdapter(navAdapter));
        // 默认选中列表
        textGrid.setSelectedPosition(textGridSelectedPosition);
        // Delete mode can only start while the hint is visible, which means the current list has
        // items. The row is then redrawn from the cached bean with the marker, and the hint
        // changes to the back-key text.
        textPresenter.setmOnHideLineCallBack(new HistoryTextPresenter.OnHideLineCallBack() {
            @Override
            public void hideLine() {
                if (tvKeyCode.getVisibility() == View.VISIBLE) {
                    historyItemAdapter.setStatus(1);
                    delStatus = 1;
                    showKeyCodeData();
                    String S = ResUtil.getString(R.string.history_back_key);
                    tvKeyCode.setText(Html.fromHtml(S));
                }
            }
        });
    }

    /**
     * isDel is true only when this is called after a successful delete. loadHistoryData then moves
     * focus to the recommendations if the list has become empty.
     */
    private void getHistoryData(boolean isDel) {
        ContentHttpUtils.getPlayHistory("1", "20", new AijiaCallback.StringResponseCallBack() {
            @Override
            public void onResponse(String s) {
                // An empty body shows the no-data layout. The hint's visibility then follows that
                // layout, so the delete hint never appears over an empty page.
                if (!StringUtils.isEmpty(s)) {
                    playHistoryBean = new Gson().fromJson(s, PlayHistoryBean.class);
                    loadHistoryData(playHistoryBean, isDel);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                if (noDataLayout.getVisibility() == View.VISIBLE) {
                    tvKeyCode.setVisibility(View.GONE);
                } else {
                    tvKeyCode.setVisibility(View.VISIBLE);
                }
                LogUtils.d("onResponse:" + s);
            }
        });
    }

    /**
     * Unlike history, the hint visibility for favourites is updated inside loadCollectData. An
     * empty body leaves the row and the no-data layout as they were.
     */
    private void getCollectData(boolean isDel) {
        ContentHttpUtils.getCollect("1", "10", new AijiaCallback.StringResponseCallBack() {
            @Override
            public void onResponse(String s) {
                if (!StringUtils.isEmpty(s)) {
                    getCollectBean = new Gson().fromJson(s, GetCollectBean.class);
                    loadCollectData(getCollectBean, isDel);
                }
                LogUtils.d("onResponse:" + s);
            }
        });
    }

    private void getLikeData() {
        // The second argument depends on the current tab. A failed request is passed on as null,
        // which hides the recommendations label and clears that row.
        HomeHttpUtils.getcontentlist("12", curShowStatus == 0 ? "482" : "483", new AijiaCallback.GetcontentlistCallback() {
            @Override
            public void onResponse(GetcontentlistBean data) {
                loadLikeData(data);
            }

            @Override
            public void onFail(String errorMsg) {
                loadLikeData(null);
            }
        });
    }

    private void delHistoryData(String contentcode) {
        ContentHttpUtils.delPlayHistory(contentcode, new AijiaCallback.StringResponseCallBack() {
            @Override
            public void onResponse(String s) {
                LogUtils.d("onResponse:" + s);
                // The body is parsed with fastjson. Only a "result" equal to "1" refetches the
                // list with isDel true; any other result leaves the row as it is.
                if (!StringUtils.isEmpty(s)) {
                    JSONObject object = JSON.parseObject(s);
                    String result = object.getString("result");
                    if (result.equals("1")) {
                        getHistoryData(true);
                    }
                }

            }
        });
    }

    private void delCollectData(String contentcode) {
        ContentHttpUtils.delCollect(contentcode, new AijiaCallback.CollectResponseCallBack() {
            @Override
            public void onResponse(CollectBean data) {
                // Only a resultcode of "1" triggers the refetch. A failure does nothing, so the
                // row keeps showing the deleted item.
                if (data != null) {
                    if (StringUtils.equals("1", data.getResultcode())) {
                        getCollectData(true);
                    }
                }
            }

            @Override
            public void fail() {
            }
        });
    }


    private void loadHistoryData(PlayHistoryBean playHistoryBean, boolean isDel) {
        // Old child views are dropped before the list is refilled, so no stale items show while
        // the new adapter data is bound.
        historyRecycle.removeAllViews();
        historyList.clear();
        if (playHistoryBean != null && playHistoryBean.getData() != null && !playHistoryBean.getData().isEmpty()) {
            noDataLayout.setVisibility(View.GONE);
            historyList.addAll(playHistoryBean.getData());
            // In delete mode a synthetic "全部清空" entry with the marker code "$$remove_all$$" is put
            // at index 0. Every real item therefore shifts right by one, which the saved delPos
            // has to match. A delete sends the entry's parent code, which is empty for this one:
            // like the favourites' marker, an empty code deletes all.
            if (delStatus == 1 && !playHistoryBean.getData().isEmpty()) {
                PlayHistoryBean.DataDTO data = new PlayHistoryBean.DataDTO();
                data.setContentname("全部清空");
                data.setContentcode("$$remove_all$$");
                data.setParentcode("");
                historyList.add(0, data);
            }
            // A new layout manager is set and the adapter is attached again on every load, which
            // resets scrolling; setDelOneFocus then scrolls back to the clicked index.
            historyItemAdapter.setList(historyList);
            CenterLinearLayoutManager linearLayoutManager = new CenterLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setItemPrefetchEnabled(true);
            historyRecycle.setLayoutManager(linearLayoutManager);
            historyRecycle.setAdapter(historyItemAdapter);
            setDelOneFocus();
        } else {
            // historyList was just cleared and nothing was added, so the size check always passes
            // and b equals isDel. Focus therefore jumps to the recommendations only when a delete
            // emptied the list. With delPos at -1, setLikeFocus(false) does nothing.
            delPos = -1;
            noDataLayout.setVisibility(View.VISIBLE);
            historyItemAdapter.clear();
            boolean b = false;
            if (isDel && historyList.size() == 0) {
                b = true;
            }
            setLikeFocus(b);
        }

    }

    private void loadCollectData(GetCollectBean getCollectBean, boolean isDel) {
        historyRecycle.removeAllViews();
        collectList.clear();
        if (getCollectBean != null && getCollectBean.getResult() != null && !getCollectBean.getResult().isEmpty()) {
            noDataLayout.setVisibility(View.GONE);
            // The marker goes in at index 0 after the real items, the same layout as the history
            // list.
            collectList.addAll(0, getCollectBean.getResult());
            if (delStatus == 1 && !getCollectBean.getResult().isEmpty()) {
                GetCollectBean.ResultDTO data = new GetCollectBean.ResultDTO();
                data.setContentname("全部清空");
                data.setMidimg("");
                data.setContentcode("$$remove_all$$");
                collectList.add(0, data);
            }
            historyItemAdapter.setList(collectList);
            CenterLinearLayoutManager linearLayoutManager = new CenterLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setItemPrefetchEnabled(true);
            historyRecycle.setLayoutManager(linearLayoutManager);
            historyRecycle.setAdapter(historyItemAdapter);
            setDelOneFocus();
        } else {
            delPos = -1;
            noDataLayout.setVisibility(View.VISIBLE);
            historyItemAdapter.clear();
            boolean b = false;
            if (isDel && collectList.size() == 0) {
                b = true;
            }
            setLikeFocus(b);
        }
        // The delete hint follows the no-data layout here, as it does in getHistoryData for
        // history.
        if (noDataLayout.getVisibility() == View.VISIBLE) {
            tvKeyCode.setVisibility(View.GONE);
        } else {
            tvKeyCode.setVisibility(View.VISIBLE);
        }
    }

    private void setLikeFocus(boolean onlyLive) {
        LogUtils.d("setLikeFocus");
        // Both branches wait 100 ms so the recommendation row can lay out; findViewByPosition
        // returns null for positions that are not laid out, hence the null check. Both clear
        // delPos so that no later restore uses it.
        if (onlyLive) {
            likeRecycle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (likeRecycle.getLayoutManager() != null && likeRecycle.getLayoutManager().getItemCount() > 0) {
                        View view = likeRecycle.getLayoutManager().findViewByPosition(0);
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                    delPos = -1;
                }
            }, 100);
        } else {
            // Without the flag, focus moves only when a click position is still pending.
            if (delPos != -1) {
                likeRecycle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (likeRecycle.getLayoutManager() != null && likeRecycle.getLayoutManager().getItemCount() > 0) {
                            View view = likeRecycle.getLayoutManager().findViewByPosition(0);
                            if (view != null) {
                                view.requestFocus();
                            }
                        }
                        delPos = -1;
                    }
                }, 100);
            }
        }
    }

    private void setLikeFocus() {
        setLikeFocus(false);
    }

    /**
     * Does nothing unless a click set delPos. post lets the row lay out the new adapter data
     * before counting its items.
     */
    private void setDelOneFocus() {
        if (delPos != -1) {
            historyRecycle.post(new Runnable() {
                @Override
                public void run() {
                    if (historyRecycle.getLayoutManager() != null) {
                        int count = historyRecycle.getLayoutManager().getItemCount();
                        LogUtils.d("getItemCount:" + count + " -- pos:" + delPos);
                        // Clamps to the last index. For example, with the marker plus four items
                        // (count 5), deleting the item at index 4 refetches four entries; count
                        // becomes 4 and delPos becomes 3.
                        if (delPos > (count - 1)) {
                            delPos = count - 1;
                        }
                        // Only indexes of 3 or more are scrolled to before focusing.
                        if (delPos >= 3) {
                            historyRecycle.scrollToPosition(delPos);
                        }
                        toSetFocus();
                    }
                }
            });
        }

    }

    private void toSetFocus() {
        // Waits another 100 ms so the scrolled-to views exist. If the view at delPos is not laid
        // out, the previous index is tried. For delPos 0 that is -1, which finds no view, so focus
        // stays where it is.
        DispatchQueue.main.after(100, new Runnable() {
            @Override
            public void run() {
                if (historyRecycle.getLayoutManager()!=null) {
                    View view = historyRecycle.getLayoutManager().findViewByPosition(delPos);
                    if (view == null) {
                        view = historyRecycle.getLayoutManager().findViewByPosition(delPos - 1);
                    }
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                // Always cleared, so a later reload does not move focus again.
                delPos = -1;
            }
        });
    }

    private void setLikeListener() {
        // likeList is created here and not where the field is declared, so this must run before
        // any loadLikeData call.
        likeList = new ArrayList<>();
        int div = (int) context.getResources().getDimensionPixelSize(R.dimen.qb_px_36);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, 0, div, 0);
        likeRecycle.addItemDecoration(itemDecoration);
        likeRecycle.setRightIntercept();
        likeRecycle.setLeftIntercept();
        likeItemAdapter = new HistoryItemAdapter();
        likeItemAdapter.setOnItemClickListener(new HistoryItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(Object object, int type, int pos) {
                // The click type is ignored, so recommendations are never deleted. Both tabs open
                // them with the HISTORY_PAGE source, and only the analytics type (2 or 4) follows
                // the current tab.
                if (object instanceof GetcontentlistBean.ResultEntity) {
                    String parentcode = ((GetcontentlistBean.ResultEntity) object).getCode();
                    int contenttype = ((GetcontentlistBean.ResultEntity) object).getContenttype();
                    gotoVodDetail(parentcode, String.valueOf(contenttype), VideoDetailActivity.ModuleSourceType.HISTORY_PAGE);
                    String name = ((GetcontentlistBean.ResultEntity) object).getName();

                    if (curShowStatus==0) {
                        contentClick("2",name,parentcode);
                    }else {
                        contentClick("4",name,parentcode);
                    }
                }

            }
        });
    }

    private void loadLikeData(GetcontentlistBean getcontentlistBean) {
        likeRecycle.removeAllViews();
        likeList.clear();
        if (getcontentlistBean != null && getcontentlistBean.getResult() != null && !getcontentlistBean.getResult().isEmpty()) {
            // The loop visits every result but stops adding once six are kept; with ten results,
            // the first six are shown.
            for (int i = 0; i < getcontentlistBean.getResult().size(); i++) {
                if (likeList.size() < 6) {
                    likeList.add(getcontentlistBean.getResult().get(i));
                }
            }
            // The recommendations label is shown only while there is data for the row.
            tvlike.setVisibility(View.VISIBLE);
            likeItemAdapter.setList(likeList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            likeRecycle.setLayoutManager(linearLayoutManager);
            likeRecycle.setAdapter(likeItemAdapter);
        } else {
            tvlike.setVisibility(View.GONE);
            likeItemAdapter.clear();
        }

    }

    private void setFocusChangeLis() {
        // Only logs focus moves across the whole window; it changes nothing.
        getWindow().getDecorView().getRootView()
                .getViewTreeObserver()
                .addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

                    @Override
                    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                        if (newFocus != null) {
                            LogUtils.d("FocusChange", "New focused view: " + newFocus);
                        }

                        if (oldFocus != null) {
                            LogUtils.d("FocusChange", "Old focused view: " + oldFocus);
                        }
                    }

                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back pressed in delete mode turns the mode off: the hint text is restored, the row is
        // redrawn without the marker and focus moves. Returning true stops the event, so the
        // activity is not closed. In normal mode, back is handled by the default code.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (tvKeyCode.getText().toString().contains("返回键") && tvKeyCode.getVisibility() == View.VISIBLE) {
                String S = ResUtil.getString(R.string.history_menu_key);
                tvKeyCode.setText(Html.fromHtml(S));
                historyItemAdapter.setStatus(0);
                delStatus = 0;
                showKeyCodeData();
                setFocusModel();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void showKeyCodeData() {
        // Redraws from the cached bean without a request, with isDel false. A bean that is still
        // null takes the empty branch and shows the no-data layout.
        if (curShowStatus == 0) {
            loadHistoryData(playHistoryBean, false);
        } else if (curShowStatus == 1) {
            loadCollectData(getCollectBean, false);
        }
    }

    @Override
    protected void onRestart() {
        // Returning to this screen always turns delete mode off and refetches the current tab, so
        // changes made elsewhere appear. The delPos set by the click then puts focus back through
        // setDelOneFocus.
        delStatus = 0;
        historyItemAdapter.setStatus(0);
        String S = ResUtil.getString(R.string.history_menu_key);
        tvKeyCode.setText(Html.fromHtml(S));
        if (curShowStatus == 0) {
            getHistoryData(false);
        } else if (curShowStatus == 1) {
            getCollectData(false);
        }
        super.onRestart();
    }

    private void setFocusModel() {
        if (historyRecycle.getLayoutManager() != null) {
            // The 200 ms delay lets the redrawn row lay out. The row is focused when it has items;
            // otherwise the recommendations are focused if there are any.
            historyRecycle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int count = historyRecycle.getLayoutManager().getItemCount();
                    if (count > 0) {
                        historyRecycle.scrollToPosition(0);
                        historyRecycle.requestFocus();
                    } else {
                        if (!likeList.isEmpty()) {
                            likeRecycle.requestFocus();
                        }
                    }
                    LogUtils.d("setFocusModel count: " + count);
                }
            }, 200);
        } else {
            if (!likeList.isEmpty()) {
                likeRecycle.requestFocus();
            }
        }
    }

    /**
     * 页面进入
     */
    private void pageEnter() {
        // Called from initView, so one entry event is sent on every creation of the activity.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("module_source", "顶部按钮");
        AmberUtil.send("history_enter", dataMap);
    }

    /**
     * 内容点击上报
     *
     * @param type 1 播放记录点击，2 播放记录页推荐，3 收藏记录点击，4 收藏记录页推荐
     * @param name 内容名称
     * @param id   内容ID
     */
    private void contentClick(String type ,String name, String id) {
        // Maps the report type to an event name; any other type leaves the name empty.
        String eventName = "";
        if ("1".equals(type)){
            eventName = "history_page_click";
        }else if ("2".equals(type)){
            eventName = "history_page_preference";
        }else if ("3".equals(type)){
            eventName = "favorite_page_click";
        }else if ("4".equals(type)){
            eventName = "favorite_page_preference";
        }

        // Name and id are sent as given, so a null from the bean is reported as null.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("content_name", name);
        dataMap.put("content_id", id);
        AmberUtil.send(eventName, dataMap);
    }
}
