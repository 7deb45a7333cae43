package com.symemex.jiecheng.video.other;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed gaps around every item: left, top, right and bottom in px. The first item can get its own
 * left (or, in a vertical list, top) gap, so a strip can start indented while its items keep the
 * plain gap between them.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    /**
     * -1 means unset: the first item then keeps the constructor's left or top gap. 0 is a real
     * value and means no leading gap.
     */
    private int firstSpace = -1;

    /**
     * Gap after each item: space to its right and bottomSpace below it.
     */
    public SpacesItemDecoration(int space, int bottomSpace) {
        this(0, 0, space, bottomSpace);
    }

    public SpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Leading gap of the first item only; the others keep the left or top gap given at
     * construction.
     */
    public void setFirstSpace(int firstSpace) {
        this.firstSpace = firstSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
        // This is checked by adapter position, so in a vertical grid only item 0 gets the gap, not
        // the whole first row.
        if (firstSpace >= 0 && parent.getChildAdapterPosition(view) == 0) {
            if (isVertical(parent)) {
                outRect.top = firstSpace;
            } else {
                outRect.left = firstSpace;
            }
        }
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Having no layout manager, or one that does not scroll vertically, counts as horizontal,
        // so the first gap goes on the left.
        return layoutManager != null && layoutManager.canScrollVertically();
    }
}
