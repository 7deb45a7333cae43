/*
 * Adds empty space around RecyclerView items, and the mode number passed as isWeChat picks which
 * sides get it.
 */
package com.symemex.jiecheng.widget;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space; //控制item之间的间距
    /**
     * Top offset, used only by mode 6.
     */
    private int topSpace;
    /**
     * Mode selector: 1 top, 2 left and right, 3 right, 5 bottom, 6 left and right plus topSpace on
     * top; 0 or any other value uses the last branch.
     */
    private int isWeChat;

    public SpaceItemDecoration(int space){
        this.space = space;
    }

    public SpaceItemDecoration(int space, int isWeChat) {
        this.space = space;
        this.isWeChat = isWeChat;
    }

    public SpaceItemDecoration(int space, int isWeChat, int topSpace) {
        this.space = space;
        this.isWeChat = isWeChat;
        this.topSpace = topSpace;
    }

    /**
     *
     * @param outRect item 的矩形边界
     * @param itemPosition item的位置
     * @param parent 依附的 RecyclerView
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if(isWeChat == 1){
            outRect.top = space; //每个item上方留出间距
        }else if(isWeChat == 2){
            if(itemPosition >= 0) {
                outRect.right = space;
                outRect.left = space; //列表中左右分别预留间距
            }
        }else if(isWeChat == 3){//在右侧
            outRect.right = space;
        }else if(isWeChat == 5){//在下方
            outRect.bottom = space;
        }else if(isWeChat == 6){
            outRect.right = space;
            outRect.top = topSpace;
            outRect.left = space;
        }else {
            // With space 30, item 0 gets left 30 and right 10 and the others get 10 on each side,
            // so adjacent items are 20 apart; integer division drops any remainder of space / 3.
            if (itemPosition == 0){
                outRect.left = space; //列表第一个元素的左边留出完整间距
                outRect.right = space / 3;
            } else{
                outRect.left = space / 3; //其余元素左右各留出三分之一间距
                outRect.right = space / 3;
            }
         }
    }

}
