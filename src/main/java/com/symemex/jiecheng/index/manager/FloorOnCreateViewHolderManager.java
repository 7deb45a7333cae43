/*
 * Builds the holder for each floor view type by inflating that type's layout against the parent,
 * and records every holder it creates so that later calls can reach them. createViewHolder is the
 * only method that adds to the record. goOnPlayVideo forwards a resume call to a C7ViewHolder
 * found in the record. clearViewList asks each recorded holder to clear its list and then sets the
 * record to null, so it has to be the last call made on this instance: a later createViewHolder or
 * goOnPlayVideo would dereference that null.
 */
package com.symemex.jiecheng.index.manager;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.viewholder.A49ViewHolder;
import com.symemex.jiecheng.index.viewholder.B11ViewHolder;
import com.symemex.jiecheng.index.viewholder.B13ViewHolder;
import com.symemex.jiecheng.index.viewholder.B1ViewHolder;
import com.symemex.jiecheng.index.viewholder.B2ViewHolder;
import com.symemex.jiecheng.index.viewholder.B3ViewHolder;
import com.symemex.jiecheng.index.viewholder.B5ViewHolder;
import com.symemex.jiecheng.index.viewholder.B5_2ViewHolder;
import com.symemex.jiecheng.index.viewholder.B9ViewHolder;
import com.symemex.jiecheng.index.viewholder.BaseViewHolder;
import com.symemex.jiecheng.index.viewholder.C3ViewHolder;
import com.symemex.jiecheng.index.viewholder.C7ViewHolder;
import com.symemex.jiecheng.index.viewholder.D1ViewHolder;
import com.symemex.jiecheng.index.viewholder.D3ViewHolder;
import com.symemex.jiecheng.index.viewholder.D4ViewHolder;
import com.symemex.jiecheng.index.viewholder.JC1ViewHolder;
import com.symemex.jiecheng.index.viewholder.JC32ViewHolder;
import com.symemex.jiecheng.index.viewholder.ToTopViewHolder;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorOnCreateViewHolderManager {

    /**
     * Holds every holder created here, in creation order. Holders are never removed one at a time,
     * only all at once in clearViewList.
     */
    private List<RecyclerView.ViewHolder> viewHolderList = new ArrayList<>();
    /**
     * Handed only to the D1ViewHolder, JC32ViewHolder and C7ViewHolder constructors.
     */
    private final Fragment mFragment;

    public FloorOnCreateViewHolderManager(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Maps viewType to a holder class and its layout. Every branch inflates with attachToRoot
     * false, because RecyclerView attaches item views itself. Example: viewType 31 creates a
     * D4ViewHolder and also passes it the 31. viewType 3 matches no case, so it is logged and an
     * A49ViewHolder with the a49 layout is returned. An unknown type therefore never yields null.
     */
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
        switch (viewType) {
            case 29:
                mViewHolder = new D1ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_d1, parent, false), parent.getContext(), mFragment);
                break;
            case 31:
                LogUtils.d("hotMovie2");
                // D4ViewHolder is the only holder here that receives the view type itself.
                mViewHolder = new D4ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_d4, parent, false), parent.getContext(), viewType);
                break;

            case 55:
                mViewHolder = new A49ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_a49, parent, false), parent.getContext());
                break;
            case 57:
                mViewHolder = new ToTopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_totop, parent, false), parent.getContext());
                break;
            case 58:
                mViewHolder = new JC1ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_jc1, parent, false), parent.getContext());
                break;
            case 59:
                mViewHolder = new JC32ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_jc32, parent, false), parent.getContext(), mFragment);
                break;
            case 12:
                mViewHolder = new B9ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_b9, parent, false), parent.getContext());
                break;
            case 14:
                mViewHolder = new B11ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_b11, parent, false), parent.getContext());
                break;
            case 16:
                mViewHolder = new B13ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_b13, parent, false), parent.getContext());
                break;
            case 7:
                mViewHolder = new B5ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_b5, parent, false), parent.getContext());
                break;
            case 8:
                mViewHolder = new B5_2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_b5_2, parent, false), parent.getContext());
                break;
            case 5:
                mViewHolder = new B3ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_b3, parent, false), parent.getContext());
                break;
            case 2:
                mViewHolder = new B2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_b2, parent, false), parent.getContext());
                break;
            case 1:
                mViewHolder = new B1ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_b1, parent, false), parent.getContext());
                break;
            case 21:
                mViewHolder = new C3ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_c3, parent, false), parent.getContext());
                break;
            case 26:
                mViewHolder = new C7ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_c7, parent, false), parent.getContext(), mFragment);
                break;
            default:
                LogUtils.d("floor not match  viewType=" + viewType);
                mViewHolder = new A49ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_floor_a49, parent, false), parent.getContext());
                break;
        }

        // Every created holder is recorded, fallback A49 holders included. The record grows with
        // each call and is never deduplicated.
        viewHolderList.add(mViewHolder);
        return mViewHolder;
    }

    /**
     * Only the first C7ViewHolder in creation order is told to resume; the break skips any later
     * C7 holders.
     */
    public void goOnPlayVideo() {
        for (RecyclerView.ViewHolder mHolder : viewHolderList) {
            if (mHolder != null && mHolder instanceof C7ViewHolder) {
                ((C7ViewHolder) mHolder).goOnPlayVideo();
                break;
            }
        }
    }

    /**
     * The type checks are separate ifs, not else-ifs. A holder whose type passes several checks
     * has clearList called once for each check it passes.
     */
    public void clearViewList() {
        for (RecyclerView.ViewHolder mHolder : viewHolderList) {
            if (mHolder != null) {
                if (mHolder instanceof D1ViewHolder) {
                    ((D1ViewHolder) mHolder).clearList();
                }
                if (mHolder instanceof D3ViewHolder) {
                    ((D3ViewHolder) mHolder).clearList();
                }
                if (mHolder instanceof D4ViewHolder) {
                    ((D4ViewHolder) mHolder).clearList();
                }
                if (mHolder instanceof BaseViewHolder) {
                    ((BaseViewHolder) mHolder).clearList();
                }
            }

        }
        // After this the manager keeps no references to the holders it created.
        viewHolderList.clear();
        viewHolderList = null;
    }
}
