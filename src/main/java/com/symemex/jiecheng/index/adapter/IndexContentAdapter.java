/*
 * Feeds the home page RecyclerView with layout floors. setLayoutNavList keeps only the entries
 * whose type matches an entry in IndexConstant.floorMapList, and records each kept position's
 * positionType in floorMap. getItemViewType returns that positionType as the view type. Holder
 * creation and binding are handed to two floor managers: creation gets the fragment, and binding
 * gets the kept list, the position and the gameId set through setGameId. Detaching from the
 * RecyclerView releases both managers and nulls the list and the map.
 */
package com.symemex.jiecheng.index.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.index.IndexConstant;
import com.symemex.jiecheng.index.bean.ItemTypeBean;
import com.symemex.jiecheng.index.manager.FloorOnBindViewHolderManager;
import com.symemex.jiecheng.index.manager.FloorOnCreateViewHolderManager;
import com.symemex.jiecheng.index.viewmodel.ContentViewModel;
import com.symemex.libcore.utils.ListUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.viewmodel.BaseVM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页内容适配器
 */
public class IndexContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = "IndexContentAdapter";

    /**
     * Holds only the entries kept by setLayoutNavList, and is replaced as a whole on each call
     * rather than edited item by item.
     */
    private List<GetLayoutBean.DataBean> layoutNavLists = new ArrayList<>();

    /**
     * 楼层映射
     */
    private HashMap<Integer, Integer> floorMap = new HashMap<>(16);

    /**
     * 创建不同布局holder控制器
     */
    private final FloorOnCreateViewHolderManager onCreateViewHolderManger;
    /**
     * 绑定holder处理器
     */
    private final FloorOnBindViewHolderManager onBindViewHolderManger;

    /**
     * Passed to the bind manager on every bind; it stays null until setGameId is called.
     */
    private String gameId;

    private final ContentViewModel contentViewModel;

    /**
     * 构造函数
     */
    public IndexContentAdapter(Fragment fragment) {

        onCreateViewHolderManger = new FloorOnCreateViewHolderManager(fragment);

        onBindViewHolderManger = new FloorOnBindViewHolderManager();

        contentViewModel = BaseVM.getSafeViewModel(fragment, ContentViewModel.class);
    }

    /**
     * 设置数据
     *
     * @param originLayoutNavList
     */
    public void setLayoutNavList(List<GetLayoutBean.DataBean> originLayoutNavList) {
        // A null list leaves the current list, map and display as they are.
        if (originLayoutNavList == null) {
            return;
        }

        // Cleared first because its keys are positions in the new filtered list, so old keys would
        // point at the wrong rows.
        floorMap.clear();

        List<GetLayoutBean.DataBean> destLayoutNavLists = new ArrayList<>();
        int originSize = originLayoutNavList.size();
        //复制新数据
        for (int i = 0; i < originSize; i++) {
            //复制楼层布局类型
            int size = IndexConstant.floorMapList.size();
            // Finds the first floorMapList entry with the same type, and the break keeps an entry
            // from being added twice. For example, origin types [A, X, B] with A and B in
            // floorMapList give kept [A, B] and floorMap {0→positionType(A), 1→positionType(B)}; X
            // is dropped.
            for (int j = 0; j < size; j++) {
                GetLayoutBean.DataBean dataBean = originLayoutNavList.get(i);
                ItemTypeBean itemTypeBean = IndexConstant.floorMapList.get(j);
                // A null or empty type never matches, so such entries are dropped.
                if (!TextUtils.isEmpty(dataBean.getType()) && dataBean.getType().equals(itemTypeBean.getType())) {
                    LogUtils.d("floor=" + itemTypeBean.getFloor() + " ,type>>>" + itemTypeBean.getType() + "" +
                            ",positionType>>>" + itemTypeBean.getPositionType());
                    // The key is the list size before the add, which is the index the entry is
                    // about to take.
                    floorMap.put(destLayoutNavLists.size(), itemTypeBean.getPositionType());
                    destLayoutNavLists.add(dataBean);
                    break;
                }
            }
        }

        // The new list is swapped in only once it is fully built, so binding never sees a
        // half-filled list.
        this.layoutNavLists = destLayoutNavLists;

        //刷新数据
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolderManger.createViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (ListUtils.isEmpty(layoutNavLists)) {
            return;
        }

        // Rows with empty extra data are not passed to the bind manager, so a recycled holder
        // keeps what it last showed.
        if (ListUtils.isEmpty(layoutNavLists.get(position).getExtraData())) {
            return;
        }

        onBindViewHolderManger.bindViewHolder(holder, layoutNavLists, position, gameId);

    }

    public void goOnPlayVideo() {
        onCreateViewHolderManger.goOnPlayVideo();
    }


    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(layoutNavLists) ? 0 : layoutNavLists.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id moves to a different entry whenever the list is rebuilt.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Falls back to -1 when floorMap has no key for the position, and onCreateViewHolder then
        // receives -1.
        int viewType = -1;
        Integer value = floorMap.get(position);
        LogUtils.d("getItemViewType:  position=" + position + " viewType=" + value);
        if (value != null) {
            viewType = value;
        }

        return viewType;

    }


    public void setGameId(String gameId) {
        LogUtils.d("setGameId=" + gameId);
        this.gameId = gameId;
    }


    /**
     * Releases the view list of the create manager and the handler of the bind manager, then
     * clears and nulls the list and the map.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        LogUtils.d("wcg, onDetachedFromRecyclerView");
        onCreateViewHolderManger.clearViewList();
        onBindViewHolderManger.onDestroyHandler();
        layoutNavLists.clear();
        layoutNavLists = null;
        floorMap.clear();
        floorMap = null;
    }
}
