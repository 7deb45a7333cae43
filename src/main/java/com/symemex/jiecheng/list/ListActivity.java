/*
 * Shows a TV list screen: a vertical navigation list of tags beside a five-column content grid,
 * both fed by ListViewModel LiveData. onCreate resets the analytics classifications, builds the
 * views, then reads parentId and listId from the intent, registers observers and asks for tags.
 * Paging state (currentPage, isLoading, isLastPage, TOTAL_PAGES) is shared by the scroll listener,
 * loadNextPage and the observers, and is reset whenever a fresh content list arrives. Listeners
 * installed in manageFocus steer focus between the navigation list, the search box and the grid.
 */
package com.symemex.jiecheng.list;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetcontentlistBean;
import com.zendarel.bean.GettagslistBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.list.adapter.ListContentAdapter;
import com.symemex.jiecheng.list.adapter.ListNavAdapter;
import com.symemex.jiecheng.list.viewmodel.ListViewModel;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.utils.PageNumberUtil;
import com.symemex.jiecheng.widget.SpaceItemDecoration;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;
import com.symemex.libcore.widget.AlwaysMarqueeTextView;
import com.symemex.libcore.widget.ContentRecyclerViewTv;
import com.symemex.libcore.widget.HorizontalLinearLayoutManagerTv;
import com.symemex.libcore.widget.VerticalGridLayoutManagerTv;
import com.symemex.libcore.widget.VerticalRecyclerViewTv;

public class ListActivity extends BaseActivity {
	public static final String PARENTID = "parentId";
	VerticalGridLayoutManagerTv mListContentLayoutManager;
	ContentRecyclerViewTv mContentRecyclerViewTv;
	HorizontalLinearLayoutManagerTv mListNavLayoutManager;
	private ListNavAdapter mListNavAdapter;
	private ListContentAdapter mListContentAdapter;
	private ListViewModel listViewModel;
	private String parentId;
	private String parentName;
	private final int PAGE_SIZE = 10; // 每页数据量
	/**
	 * Page number that the next loadNextPage request sends. It starts at 4, initPageManage resets
	 * it to 4, and it advances only when a page reply arrives.
	 */
	private int currentPage = 4; // 当前页码
	private int sizeTotal;
	public static final String LISTID = "listId";
	private String listId;
	private int firstFocusPosition = 0; //首次获得焦点的导航位置

	private boolean isLoading = false; // 是否正在加载
	private boolean isLastPage = false; // 是否是最后一页
	/**
	 * Derived from the total of the last non-empty content list. While currentPage exceeds it,
	 * loadNextPage sends nothing, so at 0 no page is ever requested.
	 */
	private int TOTAL_PAGES = 0; // 总页数
	TextView mTvPageNumber;
	LinearLayout mllSearch;
	VerticalRecyclerViewTv mTagRecyclerViewTv;
	AlwaysMarqueeTextView mTvBigProject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		listViewModel = BaseVM.getSafeViewModel(this, ListViewModel.class);
		// Clears both shared classification strings so values from an earlier list screen are not
		// reported.
		ListAmberManager.init();
		initView();
		// Registers the observers and starts the tags request; without an intent nothing is
		// observed or requested.
		getIntentParam();
		initListener();
	}

	private void initView() {
		mllSearch = findViewById(R.id.id_ll_search);
		// Keeps the search box out of focus search until the chosen navigation item has taken
		// focus in manageFocus.
		mllSearch.setFocusable(false);
		mTagRecyclerViewTv = findViewById(R.id.id_rv_type);
		//设置导航底部拦截
		mTagRecyclerViewTv.setBottomIntercept();
		mTagRecyclerViewTv.setFocusMoveSpeedLimit();
		mTvBigProject = findViewById(R.id.id_tv_big_project);
		mTvPageNumber = findViewById(R.id.id_tv_pageNumber);
		mContentRecyclerViewTv = findViewById(R.id.id_rv_content);
		//设置焦点移速限制
		mContentRecyclerViewTv.setFocusMoveSpeedLimit();
		//导航
		mListNavAdapter = new ListNavAdapter(mContext);
		mListNavLayoutManager = new HorizontalLinearLayoutManagerTv(mContext, RecyclerView.VERTICAL, false);
		mTagRecyclerViewTv.setLayoutManager(mListNavLayoutManager);
		mListNavAdapter.setListViewModel(listViewModel);
		mTagRecyclerViewTv.setAdapter(mListNavAdapter);

		//内容
		mListContentAdapter = new ListContentAdapter(mContext, listViewModel);
		mListContentLayoutManager = new VerticalGridLayoutManagerTv(this, 5);
		mContentRecyclerViewTv.setLayoutManager(mListContentLayoutManager);
		//条目间距
		int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.qb_px_8);
		int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
		mContentRecyclerViewTv.addItemDecoration(new SpaceItemDecoration(verticalSpacing, 6, horizontalSpacing));
		mContentRecyclerViewTv.setAdapter(mListContentAdapter);

		initGamePad();
	}

	private void getIntentParam() {
		Intent intent = getIntent();
		if (intent != null) {
			parentId = intent.getStringExtra(PARENTID);
			listId = intent.getStringExtra(LISTID);
			LogUtils.d("parentId=" + parentId + "   listId=" + listId);
			//列表入口埋点
			ListAmberManager.listEnter("导航页入口");
			// 列表页埋点
			ListAmberManager.top_level_classification = parentName;

			getTagsList();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		//列表入口埋点
		ListAmberManager.listEnter("其他");
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		mllSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.d("search 02");
				MgRoute.go2Search(mContext,3);
			}
		});
		// 加载下一页
		mContentRecyclerViewTv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Relies on the content layout manager being a GridLayoutManager; the cast fails
				// otherwise.
				GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
				int visibleItemCount = layoutManager.getChildCount();
				int totalItemCount = layoutManager.getItemCount();
				int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

				LogUtils.d("visibleItemCount=" + visibleItemCount + " totalItemCount=" + totalItemCount
						+ " firstVisibleItemPosition=" + firstVisibleItemPosition);
				LogUtils.d("isLoading=" + isLoading + " isLastPage=" + isLastPage);
				if (!isLoading && !isLastPage) {
					// Fires once the last item is on screen. firstVisible >= 0 rules out the
					// empty-layout position of -1, and total >= PAGE_SIZE rules out lists shorter
					// than one page. Example: 5 children visible from position 15 of 20 gives 20
					// >= 20, so the next page loads.
					if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
							&& firstVisibleItemPosition >= 0
							&& totalItemCount >= PAGE_SIZE) {
						loadNextPage();
					}
				}
			}
		});
	}

	private void loadNextPage() {
		LogUtils.d("loadNextPage() currentPage=" + currentPage);
		// Setting isLoading before the request blocks repeat calls from further scroll events
		// until the page observer clears it. setIsPageLoading(true) flags the grid as busy for
		// that time.
		if (currentPage <= TOTAL_PAGES && !isLoading) {
			isLoading = true;
			mContentRecyclerViewTv.setIsPageLoading(true);

			String catalogId = listViewModel.getmCatalogId();
			listViewModel.getContentListPage(catalogId, "" + currentPage, "" + PAGE_SIZE);
		}
	}

	private void getTagsList() {
		listViewModel.tagsData.observe(this, data -> {
			LogUtils.d("getTagsListBean=" + data);
			if (null == data) return;
			if (data.getResult() != null && data.getResult().size() > 0) {
				mTvBigProject.setText(data.getResult().get(0).getBig_project());
				parentName = data.getResult().get(0).getBig_project();
			}
			// 列表页埋点
			ListAmberManager.top_level_classification = parentName;
			bindTagsList(data);
		});
		listViewModel.contentListData.observe(this, data -> {
			LogUtils.d("getcontentlistBean=" + data);
			try{
			//初始化分页信息
			initPageManage();
			if (null == data) return;
			bindContentList(data);
				if (data != null && data.getResult().size() > 0) {
					TOTAL_PAGES = PageNumberUtil.calculateTotalPages(data.getSizetotal(),PAGE_SIZE);
					sizeTotal=data.getSizetotal();
					String text = "共" + sizeTotal + "部 当前<font color=\"#FF7417\">" + 1 + "</font>/" + TOTAL_PAGES;
					// fromHtml renders the font tag that colours the page number. The two-argument
					// form exists only from API 24 (N); older devices use the one-argument form.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						mTvPageNumber.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
					} else {
						mTvPageNumber.setText(Html.fromHtml(text));
					}
				}else if(data != null && data.getResult().size()==0){
					String text = "共" + data.getResult().size() + "部 ";
					mTvPageNumber.setText(text);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		});
		listViewModel.contentListPageData.observe(this, data -> {
			LogUtils.d("page getcontentlistBean=" + data);
			// The counter advances only on a successful page, so a failed request (null) leaves the
			// same page to be retried on the next scroll.
			isLoading = false;
			if (null == data) {
				// A failed page clears the grid's busy flag at once, unlike the 200 ms delayed
				// clear after a successful page.
				mContentRecyclerViewTv.setIsPageLoading(false);
				return;
			}
			try{
				currentPage++;
				mListContentAdapter.addAll(data.getResult());
				//  延时200ms后允许滑动
				DispatchQueue.main.after(200L, () -> {
					LogUtils.d("页面加载完成，允许滑动 isPageLoading");
					mContentRecyclerViewTv.setIsPageLoading(false);
				});
				// Example: with TOTAL_PAGES 6, the reply to page 6 raises currentPage to 7. That
				// marks the last page and the scroll listener stops loading.
				if (currentPage > TOTAL_PAGES) {
					isLastPage = true;
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		});
		listViewModel.getTagsData(parentId);
		listViewModel.contentPositionData.observe(this,data -> {
			LogUtils.d("currentPosition="+data);
			// This local shadows the field, so the focused position changes only the label and
			// never the page that loadNextPage requests. sizeTotal and TOTAL_PAGES come from the
			// last non-empty content list.
			int currentPage = PageNumberUtil.calculatePage(data,PAGE_SIZE);
			String text = "共" + sizeTotal + "部 当前<font color=\"#FF7417\">" + currentPage + "</font>/" + TOTAL_PAGES;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				mTvPageNumber.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
			} else {
				mTvPageNumber.setText(Html.fromHtml(text));
			}
		});
	}

	/**
	 * 初始化分页信息
	 */
	private void initPageManage() {
		currentPage = 4;
		isLoading = false; // 是否正在加载
		isLastPage = false; // 是否是最后一页
	}

	private void bindTagsList(GettagslistBean getTagsListBean) {
		mListNavAdapter.setLayoutNavList(getTagsListBean);
		manageFocus(getTagsListBean);
	}

	private void manageFocus(GettagslistBean getTagsListBean) {
		if (!StringUtils.isEmpty(listId)) {
			// Picks the navigation index whose id equals listId as an int. If several match, the
			// last one wins; with no listId or no match, the previous value (initially 0) is kept.
			for (int i = 0; i < getTagsListBean.getResult().size(); i++) {
				if (StringUtils.convertString2Int(listId) == getTagsListBean.getResult().get(i).getId()) {
					firstFocusPosition = i;
					LogUtils.d("firstFocusPosition11=" + firstFocusPosition);
				}
			}
		}
		// A new listener is added each time tags are bound. Whenever the child at
		// firstFocusPosition attaches, it takes focus and only then makes the search box
		// focusable.
		mTagRecyclerViewTv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(@NonNull View view) {
				LogUtils.d("firstFocusPosition22=" + firstFocusPosition);
				if (mTagRecyclerViewTv.getChildAdapterPosition(view) == firstFocusPosition) {
					view.requestFocus();
					mllSearch.setFocusable(true);
				}
			}

			@Override
			public void onChildViewDetachedFromWindow(@NonNull View view) {

			}
		});

		mListNavLayoutManager.setOnInterceptFocusSearchListener(new HorizontalLinearLayoutManagerTv.IonFocusSearchListener() {
			@Override
			public void onInterceptFocusSearch(View focusedView, int direction) {
				LogUtils.i("direction=" + direction + " focusedView=" + focusedView);

				//处理焦点事件方向
				if (direction == View.FOCUS_RIGHT) {
					focusedView.setSelected(true);
					mllSearch.setFocusable(false);
				} else if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
					LogUtils.d("mTagRecyclerViewTv.getLastFocusPosition():" + mTagRecyclerViewTv.getLastFocusPosition());
					// Moving up from the first item keeps it selected, while any other up or down
					// move clears the selection; in both cases the search box becomes focusable
					// again.
					if (mTagRecyclerViewTv.getLastFocusPosition() == 0 && direction == View.FOCUS_UP) {
						focusedView.setSelected(true);
					} else {
						focusedView.setSelected(false);
					}
					mllSearch.setFocusable(true);
				}
			}
		});

		mContentRecyclerViewTv.setInFocusLostListener(new ContentRecyclerViewTv.IonFocusLostListener() {
			@Override
			public View onFocusLost(View focusedView, int direction) {
				//如果直接是向左，则判定向导航滚动
				if (direction == View.FOCUS_LEFT) {
					LogUtils.d("mContentRecyclerViewTv lose focus");
					// Tells the view model that focus came from the grid to the tags; any other
					// direction clears that flag.
					listViewModel.setFocusContent2Tag(true);
					mTagRecyclerViewTv.requestLastItemFocus();
				} else {
					listViewModel.setFocusContent2Tag(false);
				}
				return null;
			}
		});
	}

	private void bindContentList(GetcontentlistBean getcontentlistBean) {
		// Setting the same adapter again makes the RecyclerView drop its current views and rebind
		// them from the new list.
		mListContentAdapter.setLayoutContentList(getcontentlistBean);
		mContentRecyclerViewTv.setAdapter(mListContentAdapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
