/*
 * Runs a TV search screen driven by the D-pad. An on-screen keyboard grid appends characters to
 * searchValue and writes them into searchTv, and the TextWatcher on searchTv reacts to every text
 * change: text other than the hint starts a paged search through NextPageManger, filtered by the
 * focused category tab, while the hint text reloads the hot recommendations instead. Each
 * FocusRecyclerView reports edge key presses to unFocus, which picks the next list to focus and
 * slides mainScrollView between the keyboard side and the result side. Along the way AmberUtil
 * analytics events are sent for page entry, result counts and result clicks, using the shared
 * keyInput and isEnterAmber state.
 */
package com.symemex.jiecheng.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendarel.amber.AmberUtil;
import com.zendarel.bean.DisplayTypeListBean;
import com.zendarel.bean.KeyboardBean;
import com.zendarel.bean.SearchRecommendBean;
import com.zendarel.bean.SearchResultBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.search.adapter.ContentInfoAdapter;
import com.symemex.jiecheng.search.adapter.DisplayTypeAdapter;
import com.symemex.jiecheng.search.adapter.HotContentAdapter;
import com.symemex.jiecheng.search.adapter.KeyboardAdapter;
import com.symemex.jiecheng.utils.CloudKeyCodeUtils;
import com.symemex.jiecheng.utils.NextPageManger;
import com.symemex.jiecheng.widget.FocusRecyclerView;
import com.symemex.jiecheng.widget.FocusTextView;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements UnFocusListener {
    /**
     * Scrolled back to the top when focus moves up from the result grid to the category tabs.
     */
    private ScrollView resultSv;

    /**
     * Intent extra key whose value onCreate stores in isBack.
     */
    public static final String BACK_PARAM = "BACK_PARAM";
    private String TAG = "SearchActivity";
    private HorizontalScrollView mainScrollView;
    private LinearLayout llsousuojieguo, hotLl;
    private NestedScrollView content_nsv;
    private TextView searchTv, clearTv, spaceTv, resultHeadTv, noResultTv;
    private FocusRecyclerView keyboardRV;
    private FocusTextView focusTv;
    private FocusRecyclerView hotContentRv, contentInfoRv, displayTypeRv;
    private LinearLayout resultLl;
    private RelativeLayout noResultRl, hotRl;
    private GridLayoutManager hotContentGridLayoutManager;

    private HotContentAdapter hotContentAdapter;
    private KeyboardAdapter keyboardAdapter;
    private ContentInfoAdapter contentInfoAdapter;
    private DisplayTypeAdapter displayTypeAdapter;

    /**
     * Typed query buffer; searchTv shows either this text or the coloured hint, never both.
     */
    private StringBuilder searchValue = new StringBuilder();
    private List<SearchRecommendBean.ResultBean> hotContentList = new ArrayList<>();
    private List<DisplayTypeListBean> displayTypeList = new ArrayList<>();
    /**
     * Its plain text equals SearchConstant.SEARCHHINT, so getDataByValue and contentClick can tell
     * that searchTv is showing the hint rather than a query.
     */
    private SpannableString searchHintValue = new SpannableString(SearchConstant.SEARCHHINT);
    private RelativeLayout contentInfoRl;
    private boolean isGoToIndexActivity = false;
    /**
     * displayTypeName holds the selected category; "全部" is turned into an empty filter by
     * getVideoResult. keyInput is the last query sent, reused by the analytics events.
     */
    private String displayTypeName = "全部", keyInput;
    /**
     * Owns the result list shared with contentInfoAdapter, the current page index and the
     * load-more callbacks.
     */
    private NextPageManger<SearchResultBean.ResultBean, ContentInfoAdapter> nextPageManger;
    private String isBack;
    /**
     * Stays false until the first pageEnter(4), so the onResume that follows onCreate sends no
     * second entry event.
     */
    private boolean isEnterAmber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The order matters: setView needs the views found here, initClick registers listeners on
        // adapters that setView creates, and getHotList reads noResultRl visibility.
        initView();
        setView();
        initClick();
        initFocus();
        getHotList();

        Intent intent = getIntent();
        if (intent != null) {
            isBack = intent.getStringExtra(BACK_PARAM);
            // With no byPos extra the entry source defaults to 1, reported as "顶部按钮".
            pageEnter(intent.getIntExtra("byPos", 1));
        }
    }

    private void initView() {
        mainScrollView = findViewById(R.id.mainScrollView);
        llsousuojieguo = findViewById(R.id.llsousuojieguo);
        content_nsv = findViewById(R.id.content_nsv);
        searchTv = findViewById(R.id.searchTv);
        keyboardRV = findViewById(R.id.keyboardRV);
        clearTv = findViewById(R.id.clearTv);
        spaceTv = findViewById(R.id.spaceTv);
        hotRl = findViewById(R.id.hotRl);
        hotLl = findViewById(R.id.hotLl);
        hotContentRv = findViewById(R.id.hotContentRv);
        resultLl = findViewById(R.id.resultLl);
        resultHeadTv = findViewById(R.id.resultHeadTv);
        noResultRl = findViewById(R.id.noResultRl);
        noResultTv = findViewById(R.id.noResultTv);
        focusTv = findViewById(R.id.focusTv);
        displayTypeRv = findViewById(R.id.displayTypeRv);
        resultSv = findViewById(R.id.resultSv);
        contentInfoRv = findViewById(R.id.contentInfoRv);
        contentInfoRl = findViewById(R.id.contentInfoRl);

        isGoToIndexActivity = false;
        initGamePad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume this only sets isEnterAmber; later resumes send an entry event with
        // source "其他".
        pageEnter(4);
    }

    private void setView() {
        // Colour spans cover fixed character ranges of the hint (0-5, 6-8, 8-9, 10-11), so the
        // hint must be at least 11 characters long or setSpan throws.
        searchHintValue.setSpan(new ForegroundColorSpan(Color.parseColor("#33F1F1F1")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchHintValue.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchHintValue.setSpan(new ForegroundColorSpan(Color.parseColor("#33F1F1F1")), 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchHintValue.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The TextWatcher is only added later in initClick, so this first hint assignment starts
        // no request.
        setSearchTvHint();

        keyboardAdapter = new KeyboardAdapter(mContext, SearchConstant.getKeyboardData());
        // Six columns; the lookup widens the "123" key to 2 columns and the "ABC" key to 3, and
        // every other key takes 1.
        GridLayoutManager keyboardGridLayoutManager = new GridLayoutManager(SearchActivity.this, 6);
        keyboardGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (keyboardAdapter.getList().get(position).getValue().equals("123")) {
                    return 2;
                } else if (keyboardAdapter.getList().get(position).getValue().equals("ABC")) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        keyboardRV.setLayoutManager(keyboardGridLayoutManager);
        keyboardRV.setAdapter(keyboardAdapter);

        // Focuses the first key after the first layout pass, when item views exist, then removes
        // itself so this happens only once.
        keyboardRV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                keyboardRV.getLayoutManager().findViewByPosition(0).requestFocus();
                keyboardRV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // With the hot list still empty this shows hotLl but hides hotRl.
        setHotShow(true);
        hotContentAdapter = new HotContentAdapter(mContext, hotContentList);
        hotContentGridLayoutManager = new GridLayoutManager(SearchActivity.this, 4);
        hotContentRv.setLayoutManager(hotContentGridLayoutManager);
        hotContentRv.setAdapter(hotContentAdapter);

        setResultShow(false);
        displayTypeAdapter = new DisplayTypeAdapter(mContext, displayTypeList);
        LinearLayoutManager displayGridLayoutManager = new LinearLayoutManager(this);
        displayGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        displayTypeRv.setLayoutManager(displayGridLayoutManager);
        displayTypeRv.setAdapter(displayTypeAdapter);

        nextPageManger = new NextPageManger<>();
        // The adapter is built on the manager's own list, so pages the manager adds show up in the
        // grid.
        contentInfoAdapter = new ContentInfoAdapter(mContext, nextPageManger.getList());
        nextPageManger.setAdapter(contentInfoAdapter);
        GridLayoutManager contentInfoLayoutManager = new GridLayoutManager(this, 6);
        contentInfoRv.setLayoutManager(contentInfoLayoutManager);
        contentInfoRv.setAdapter(contentInfoAdapter);
    }

    private void setSearchTvHint() {
        // StringBuilder.delete caps its end at the buffer length, so using searchTv's length still
        // empties the whole buffer. Setting the hint afterwards fires the watcher, which then
        // loads hot items instead of searching.
        searchValue.delete(0, searchTv.length());
        searchTv.setText(searchHintValue);
    }

    private void initClick() {
        keyboardAdapter.setOnItemClickListener(new KeyboardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KeyboardAdapter.ItemHolder holder, int position, KeyboardBean data) {
                // The "123" and "ABC" keys only swap the key set between letters and digits; they
                // never change the query.
                if (holder.keyboardTv.getText().equals("123")) {
                    keyboardAdapter.setList(SearchConstant.getKeyboardMathData());
                    keyboardAdapter.notifyDataSetChanged();
                } else if (holder.keyboardTv.getText().equals("ABC")) {
                    keyboardAdapter.setList(SearchConstant.getKeyboardData());
                    keyboardAdapter.notifyDataSetChanged();
                } else {
                    if (data.getType() == SearchConstant.DELETE) {
                        deleteSearch();
                    } else if (data.getType() == SearchConstant.CLEAR) {
                        clearSearch();
                    } else {
                        // Each appended key sets new text, and the watcher starts a fresh search
                        // from page 1 for every keystroke.
                        searchValue.append(data.getValue());
                        searchTv.setText(searchValue);
                    }
                }
            }
        });

        clearTv.setOnClickListener(v -> {
            clearSearch();
        });

        // spaceTv removes the last character, the same as a DELETE key.
        spaceTv.setOnClickListener(v -> {
            deleteSearch();
        });

        displayTypeAdapter.setOnFocusChangeListener(new DisplayTypeAdapter.OnFocusChangeListener() {
            @Override
            public void onFocusChange(DisplayTypeAdapter.ItemHolder holder, int position, DisplayTypeListBean data) {
                // Records the focused tab and resets the grid's remembered focus to its first
                // item, because the grid will be refilled for the new category.
                displayTypeRv.setmLastFocusPosition(position);

                contentInfoRv.setmLastFocusPosition(0);
                // Returning focus to the tab that is already selected fires no repeat request.
                if (displayTypeName.equals(data.getName())) {
                    return;
                }
                displayTypeName = data.getName();
                nextPageManger.setPageIndex(1);

                getVideoResult(searchTv.getText().toString(), data.getName());
            }
        });

        // The manager calls onUpdate when it wants another page, and that page is fetched with the
        // current text and category.
        nextPageManger.setOnUpdateCallBack(new NextPageManger.OnUpdateCallBack() {
            @Override
            public void onUpdate() {
                getVideoResult(searchTv.getText().toString(), displayTypeName);
            }

            @Override
            public void onNoDate() {
                // Empty first result: shows the result panel with the no-result message;
                // setNoResultShow(true) also reloads hot items, asking for 4 because noResultRl is
                // now visible.
                setResultShow(true);
                setNoResultShow(true);
                setHotShow(true);
            }

            @Override
            public void onNoMoreDate() {

            }
        });

        contentInfoAdapter.setItemOnClickListener((data, position) -> {
            resultClick(data, position);
        });

        searchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every setText, including the hint set by setSearchTvHint.
                getDataByValue(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initFocus() {
        contentInfoRv.setOnRequestChildFocusListener(new FocusRecyclerView.OnRequestChildFocusListener() {
            @Override
            public void onRequestChildFocus(boolean isFocus) {
                // Focus inside the result grid hides llsousuojieguo; focus in the tabs or the
                // keyboard shows it again.
                llsousuojieguo.setVisibility(View.GONE);
            }
        });
        displayTypeRv.setOnRequestChildFocusListener(new FocusRecyclerView.OnRequestChildFocusListener() {
            @Override
            public void onRequestChildFocus(boolean isFocus) {
                llsousuojieguo.setVisibility(View.VISIBLE);
                //检索结果面板头 检索结果面板尾
                int resultLlWidth = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_410);
                // Slides the main scroller right by the qb_px_410 width so the result panel is in
                // view.
                mainScrollViewSmoothScrollTo(resultLlWidth, 0);
            }
        });
        keyboardRV.setOnRequestChildFocusListener(new FocusRecyclerView.OnRequestChildFocusListener() {
            @Override
            public void onRequestChildFocus(boolean isFocus) {
                llsousuojieguo.setVisibility(View.VISIBLE);
                mainScrollViewSmoothScrollTo(0, 0);
                content_nsv.smoothScrollTo(0, 0);
            }
        });
        keyboardRV.setmFocusLostListener(new FocusRecyclerView.FocusLostListener() {
            @Override
            public View onFocusLost(View lostFocused, int lastPosition) {
                keyboardAdapter.getLastFocusPosition();
                return null;
            }
        });

        // Each list reports to unFocus; the intercept flags set the directions per list, and
        // unFocus acts only on the directions its helpers check.
        keyboardRV.setUnFocusListener(this);
        keyboardRV.setInterceptRight(true);

        displayTypeRv.setUnFocusListener(this);
        displayTypeRv.setInterceptLeft(true);
        displayTypeRv.setInterceptDown(true);

        hotContentRv.setUnFocusListener(this);
        hotContentRv.setInterceptLeft(true);
        hotContentRv.setInterceptRight(true);
        hotContentRv.setInterceptUp(true);

        contentInfoRv.setUnFocusListener(this);
        contentInfoRv.setInterceptLeft(true);
        contentInfoRv.setInterceptUp(true);
        contentInfoRv.setInterceptDown(false);

        contentInfoAdapter.setOnFocusChangeListener(new ContentInfoAdapter.OnFocusChangeListener() {
            @Override
            public void onFocusChange(int position) {
                // Prefetch rule: focusing any of the last 12 items requests the next page. For
                // example, with 30 items focusing position 19 triggers it (19 > 18). With fewer
                // than 12 items every focus triggers it.
                if (position > (contentInfoAdapter.getContentInfoChooseList().size() - 12)) {
                    nextPageManger.nextPage();
                }
            }
        });
    }

    private void getHotList() {
        // Asks for 4 hot items when the no-result panel is visible and 8 otherwise, so callers
        // must set noResultRl visibility before calling.
        HomeHttpUtils.getContentList(noResultRl.getVisibility() == View.VISIBLE ? 4 : 8,
                new AijiaCallback.RecommendCallback() {
                    @Override
                    public void onResponse(SearchRecommendBean AijiaResponse) {
                        // This setHotShow still sees the old list when it sets hotRl; setHotData
                        // checks again only when the new list is non-empty and there are no
                        // results.
                        setHotShow(true);
                        setHotData(AijiaResponse);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // A failed request hides the whole hot block.
                        setHotShow(false);
                        Log.d(TAG, "getContentList  onFail: " + errorMsg);
                    }
                });
    }

    private void setHotData(SearchRecommendBean AijiaResponse) {
        // The list is replaced, so remembered focus positions are reset to the first item.
        hotContentRv.setmLastFocusPosition(0);
        hotContentList.clear();
        if (AijiaResponse != null && AijiaResponse.getResult() != null && AijiaResponse.getResult().size() != 0) {
            hotContentList.addAll(AijiaResponse.getResult());
        }
        if (hotContentList.size() != 0 && contentInfoAdapter.getContentInfoChooseList().isEmpty()) {
            setHotShow(true);
        }
        hotContentAdapter.notifyDataSetChanged();
    }

    private void setHotShow(boolean isVisible) {
        LogUtils.d("setHotShow: " + hotContentList.size() + "  " + isVisible);
        // hotLl is the outer block; hotRl, the list area inside it, is shown only when there are
        // items.
        if (isVisible) {
            hotLl.setVisibility(View.VISIBLE);
            if (hotContentList != null && hotContentList.size() > 0) {
                hotRl.setVisibility(View.VISIBLE);
            } else {
                hotRl.setVisibility(View.GONE);
            }
        } else {
            hotLl.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Remote key codes are mapped to standard codes first. BACK while a hot item or a category
        // tab has focus returns focus to the keyboard's first key and consumes the event; any
        // other BACK falls through to the default handling.
        keyCode = CloudKeyCodeUtils.changeToKeyCode(keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                LogUtils.d("currentFocus: " + currentFocus + "     " + currentFocus.getId());
                if (currentFocus.getId() == R.id.hotContentItemCl || currentFocus.getId() == R.id.displayTypeRl) {
                    View lastView = keyboardRV.getLayoutManager().findViewByPosition(keyboardRV.getmLastFocusPosition());
                    if (lastView != null) {
                        mainScrollViewSmoothScrollTo(0, 0);
                        keyboardRV.getLayoutManager().findViewByPosition(0).requestFocus();
                        return true;

                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void unFocus(View childView, int keyCode) {
        LogUtils.d("unFocus:" + keyCode);
        // Picks the action by which list hit an edge. For the tabs, the underline first moves to
        // the last focused tab; LEFT then returns to the keyboard and DOWN goes to the grid or to
        // the hot list. For the grid, LEFT goes to the keyboard, UP to the tabs and DOWN to the
        // hot list.
        switch (childView.getId()) {
            case R.id.hotContentRv:
                hotChangeFocus(keyCode);
                break;
            case R.id.displayTypeRv:
                changeTypeShow(displayTypeRv.getmLastFocusPosition());
                displayTypeChangeFocus(keyCode);
                displayTypeDownFocus(keyCode, displayTypeRv.getId());
                break;
            case R.id.contentInfoRv:
                displayTypeChangeFocus(keyCode);
                contentInfoUpFocus(keyCode);
                displayTypeDownFocus(keyCode, contentInfoRv.getId());
                break;
            case R.id.keyboardRV:
                keyboardAdapter.getLastFocusPosition();
                keyboardChangeFocus(keyCode);
                break;
        }
    }

    private void changeTypeShow(int position) {
        // Underlines only the tab at the given position, e.g. with 4 tabs and position 2 only
        // index 2 is set. When position equals the size, every underline is cleared.
        if (displayTypeList.size() >= position) {
            for (int i = 0; i < displayTypeList.size(); i++) {
                if (i == position) {
                    displayTypeList.get(i).setLineShow(true);
                } else {
                    displayTypeList.get(i).setLineShow(false);
                }
            }
        }

        displayTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 按下键时将焦点定位到结果item或热门推荐上
     */
    private void displayTypeDownFocus(int keyCode, int id) {
        LogUtils.d("displayTypeDownFocus");
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (id == R.id.displayTypeRv) {
                LogUtils.d("displayTypeDownFocus displayTypeRv:" + contentInfoRv.getVisibility());

                // findViewByPosition returns null for an item that is not laid out; in that case,
                // or when the grid is hidden, focus goes to the hot list and content_nsv scrolls
                // down 200 px to reveal it.
                if (contentInfoRv.getVisibility() == View.VISIBLE) {
                    if (contentInfoRv.getLayoutManager().findViewByPosition(contentInfoRv.getmLastFocusPosition()) != null) {
                        contentInfoRv.getLayoutManager().findViewByPosition(contentInfoRv.getmLastFocusPosition()).requestFocus();
                        LogUtils.d("displayTypeDownFocus2");
                    } else {
                        hotContentRv.requestFocus();
                        content_nsv.smoothScrollBy(0, 200);
                    }
                } else {
                    hotContentRv.requestFocus();
                    content_nsv.smoothScrollBy(0, 200);
                }
            } else if (id == R.id.contentInfoRv) {
                LogUtils.d("displayTypeDownFocus contentInfoRv");
                // From the grid, DOWN moves only to the remembered hot item, and only if its view
                // exists; otherwise nothing happens.
                if (hotContentRv.getVisibility() == View.VISIBLE) {
                    if (hotContentRv.getLayoutManager().findViewByPosition(hotContentRv.getmLastFocusPosition()) != null) {
                        hotContentRv.getLayoutManager().findViewByPosition(hotContentRv.getmLastFocusPosition()).requestFocus();
                        LogUtils.d("displayTypeDownFocus3");
                    }
                }
            }
        }
    }

    private void contentInfoUpFocus(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (displayTypeRv.getVisibility() == View.VISIBLE) {
                if (displayTypeRv.getLayoutManager().findViewByPosition(displayTypeRv.getmLastFocusPosition()) != null) {
                    displayTypeRv.getLayoutManager().findViewByPosition(displayTypeRv.getmLastFocusPosition()).requestFocus();
                }
            }
            // Runs on every UP from the grid, whether or not a tab view could take focus.
            resultSv.smoothScrollTo(0, 0);
        }
    }


    /**
     * 从热门推荐向左回到键盘，向上回到结果类型
     */
    private void hotChangeFocus(int keyCode) {
        // LEFT returns to the keyboard's last focused key, and UP to the last focused tab while
        // results are shown. Both do nothing when the target view is not laid out.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (keyboardRV.getVisibility() == View.VISIBLE) {
                if (keyboardRV.getLayoutManager().findViewByPosition(keyboardRV.getmLastFocusPosition()) != null) {
                    mainScrollViewSmoothScrollTo(0, 0);
                    keyboardRV.getLayoutManager().findViewByPosition(keyboardRV.getmLastFocusPosition()).requestFocus();
                }
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (resultLl.getVisibility() == View.VISIBLE) {
                if (displayTypeRv.getLayoutManager().findViewByPosition(displayTypeRv.getmLastFocusPosition()) != null) {
                    LogUtils.d("hotChangeFocus:" + keyCode);
                    content_nsv.smoothScrollTo(0, 0);
                    displayTypeRv.getLayoutManager().findViewByPosition(displayTypeRv.getmLastFocusPosition()).requestFocus();
                }
            }
        }
    }

    /**
     * 向左时将焦点定位回键盘
     */
    private void displayTypeChangeFocus(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (keyboardRV.getVisibility() == View.VISIBLE) {
                if (keyboardRV.getLayoutManager().findViewByPosition(keyboardRV.getmLastFocusPosition()) != null) {
                    mainScrollViewSmoothScrollTo(0, 0);
                    keyboardRV.getLayoutManager().findViewByPosition(keyboardRV.getmLastFocusPosition()).requestFocus();
                }
            }
        }
    }

    /**
     * 从键盘向右时将焦点定位到结果类型或热门推荐上
     */
    private void keyboardChangeFocus(int keyCode) {
        // RIGHT prefers the remembered category tab when results are shown and returns once it is
        // focused. If the tab view is missing, the scroll has already happened and focus falls
        // through to the hot list.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (resultLl.getVisibility() == View.VISIBLE) {
                int i = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_410);
                mainScrollViewSmoothScrollTo(i, 0);
                if (resultLl.getVisibility() == View.VISIBLE) {
                    if (displayTypeRv.getLayoutManager().findViewByPosition(displayTypeRv.getmLastFocusPosition()) != null) {
                        displayTypeRv.getLayoutManager().findViewByPosition(displayTypeRv.getmLastFocusPosition()).requestFocus();
                        return;
                    }
                }
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (hotLl.getVisibility() == View.VISIBLE) {
                    if (hotRl.getVisibility() == View.VISIBLE) {
                        // If the remembered hot item is on screen it gets focus; otherwise the
                        // first visible item does. For example, remembered position 10 with items
                        // 0..7 visible focuses item 0.
                        if (hotContentRv.getmLastFocusPosition() >= hotContentGridLayoutManager.findFirstVisibleItemPosition() && hotContentRv.getmLastFocusPosition() <= hotContentGridLayoutManager.findLastVisibleItemPosition()) {
                            if (hotContentRv.getLayoutManager().findViewByPosition(hotContentRv.getmLastFocusPosition()) != null) {
                                hotContentRv.getLayoutManager().findViewByPosition(hotContentRv.getmLastFocusPosition()).requestFocus();
                            }
                        } else {
                            if (hotContentRv.getLayoutManager().findViewByPosition(hotContentGridLayoutManager.findFirstVisibleItemPosition()) != null) {
                                hotContentRv.getLayoutManager().findViewByPosition(hotContentGridLayoutManager.findFirstVisibleItemPosition()).requestFocus();

                            }
                        }

                    }
                }
            }
        }
    }

    //记录当前resultLl 容器的x位置
    private int curX = -1;

    /**
     * 滚动位置变化
     */
    private void mainScrollViewSmoothScrollTo(int x, int y) {
        // Repeated requests for the same x are skipped, which also skips the padding update below.
        if (curX == x) {
            return;
        }
        curX = x;
        // At x 0 (keyboard side) noResultTv gets a right padding equal to the qb_px_410 scroll
        // distance; on the result side the padding is removed.
        noResultTvChangeFocus(x == 0 ? true : false);
        LogUtils.d("mainScrollViewSmoothScrollTo  x:" + x + "  y:" + y);
        // 使滚动视图平滑滚动到指定位置
        mainScrollView.smoothScrollTo(x, y);
    }

    private void noResultTvChangeFocus(boolean change) {
        if (change) {
            noResultTv.setPadding(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_410), 0);
        } else {
            noResultTv.setPadding(0, 0, 0, 0);
        }
    }

    private void getDataByValue(CharSequence s) {
        // Real text starts a new search from page 1 under "全部" with an empty filter. noResultRl is
        // set visible without a hot reload, and getVideoResult hides it again before sending the
        // request.
        if (!s.toString().equals(SearchConstant.SEARCHHINT)) {
            setNoResultShow(true, false);
            setResultShow(true);
            nextPageManger.setPageIndex(1);
            displayTypeName = "全部";
            getVideoResult(s.toString(), "");
        } else {
            // Two hot requests go out: this one sizes its count by the previous no-result state,
            // and the one inside setNoResultShow asks for 8 because noResultRl is hidden by then.
            getHotList();
            setNoResultShow(false);
            setResultShow(false);
        }
    }

    /**
     * 是否显示搜索结果
     */
    private void setResultShow(boolean isShow) {
        if (isShow) {
            resultLl.setVisibility(View.VISIBLE);
        } else {
            resultLl.setVisibility(View.GONE);
        }
    }

    /**
     * The single-argument form always reloads the hot list as well.
     */
    private void setNoResultShow(boolean isShow) {
        setNoResultShow(isShow,true);
    }

    private void setNoResultShow(boolean isShow,boolean isRefreshHot) {
        if (isShow) {
            noResultRl.setVisibility(View.VISIBLE);
        } else {
            noResultRl.setVisibility(View.GONE);
        }
        if (isRefreshHot) {
            getHotList();
        }
    }

    private void setContentInfoShow(boolean isShow) {
        if (isShow) {
            contentInfoRl.setVisibility(View.VISIBLE);
        } else {
            contentInfoRl.setVisibility(View.GONE);
        }
    }

    private void deleteSearch() {
        // A one-character query is replaced by the hint rather than emptied, so the watcher shows
        // hot items; "ab" becomes "a", and "a" becomes the hint.
        if (searchValue.length() == 0 || searchValue.length() == 1) {
            setSearchTvHint();
        } else {
            searchValue.delete(searchValue.length() - 1, searchValue.length());
            searchTv.setText(searchValue);
        }
    }

    private void clearSearch() {
        setSearchTvHint();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    private void getVideoResult(String value, String str) {
        // "全部" stands for no category filter, so an empty string is sent.
        if (str.equals("全部")) {
            str = "";
        }

        // Hot items and the no-result panel are hidden before the request, without reloading hot
        // items.
        setHotShow(false);
        setNoResultShow(false,false);
        keyInput = value;
        HomeHttpUtils.getVideoResult(value, str, nextPageManger.getPageIndex(), new AijiaCallback.VideoResultCallback() {
            @Override
            public void onResponse(SearchResultBean AijiaResponse) {
                // setResultData updates the count header and tabs first; the manager then receives
                // the page total and items and refreshes the grid.
                setResultData(AijiaResponse);
                nextPageManger.notifyData(AijiaResponse.getPagetotal(), AijiaResponse.getResult());
            }

            @Override
            public void onFail(String errorMsg) {
                Log.d(TAG, "getVideoResult  onFail: " + errorMsg);
                // On failure the result panel shows the no-result message and hot items with a
                // count of 0, and the manager is told the load failed.
                setResultShow(true);
                setNoResultShow(true);
                setHotShow(true);
                changeResultHeadTv(0);
                nextPageManger.notifyDataFail();
            }
        });
    }

    private void changeResultHeadTv(int i) {
        // The total is shown in brackets, e.g. 25 becomes "(25)", and every update also sends a
        // results-returned event.
        resultHeadTv.setText("(" + i + ")");
        contentClick(i);
    }

    private void setResultData(SearchResultBean AijiaResponse) {
        changeResultHeadTv(AijiaResponse.getSizetotal());

        // The four fixed category tabs are built on the first response, with "全部" underlined.
        if (displayTypeList.isEmpty()) {
            displayTypeList.add(new DisplayTypeListBean("全部"));
            displayTypeList.add(new DisplayTypeListBean("电影"));
            displayTypeList.add(new DisplayTypeListBean("电视剧"));
            displayTypeList.add(new DisplayTypeListBean("少儿"));
            displayTypeList.get(0).setLineShow(true);
            displayTypeAdapter.setDisplayTypeList(displayTypeList);
        } else {
            // Every later response, including later pages and filtered results, moves the
            // underline flag back to "全部" without a notify; the view shows it on the next rebind,
            // e.g. in changeTypeShow.
            displayTypeList.get(0).setLineShow(true);
            displayTypeList.get(1).setLineShow(false);
            displayTypeList.get(2).setLineShow(false);
            displayTypeList.get(3).setLineShow(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void pageEnter(int i) {
        HashMap<String, Object> map1 = new HashMap<>();
        // Source codes 1 to 3 map to fixed module_source labels; any other value except 4 sends
        // the event with an empty map.
        if (i == 1) {
            map1.put("module_source", "顶部按钮");
        } else if (i == 2) {
            map1.put("module_source", "底部按钮");
        } else if (i == 3) {
            map1.put("module_source", "列表页");
        } else if (i == 4) {
            map1.put("module_source", "其他");
            // Code 4 sends only when isEnterAmber is already true, which skips the resume right
            // after onCreate.
            if (isEnterAmber) {
                AmberUtil.send("search_enter", map1);
            }
            isEnterAmber = true;
            return;
        }
        AmberUtil.send("search_enter", map1);
    }


    private void contentClick(int searchResultReturne) {
        // No event is sent when the recorded query is the hint text.
        if (!SearchConstant.SEARCHHINT.equals(keyInput)) {
            HashMap<String, Object> map3 = new HashMap<>();
            map3.put("results_num", searchResultReturne);
            map3.put("search_keywords", keyInput);
            AmberUtil.send("search_results_returned", map3);
        }
    }

    private void resultClick(SearchResultBean.ResultBean data, int position) {
        if (data != null) {
            HashMap<String, Object> map1 = new HashMap<>();
            // Positions are reported 1-based, so the third item (position 2) is sent as 3.
            map1.put("results_click_num", position + 1);
            map1.put("search_keywords", keyInput);
            map1.put("results_click_classify", data.getFirstproject());
            map1.put("content_name", data.getName());
            map1.put("content_id", data.getCode());
            AmberUtil.send("search_results_click", map1);
        }
    }
}
