/*
 * Item decoration that pads list items along one axis so the outer edges get a full spacing and
 * neighbors share it.
 */
package com.symemex.jiecheng.widget;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int orientation;

    public LinearSpacingItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Adapter position of the item.
        int position = parent.getChildAdapterPosition(view);
        int totalCount = state.getItemCount();
        if (orientation == LinearLayout.HORIZONTAL) {
            // Example: spacing 20 with 3 items gives item 0 20 left and 10 right, item 1 10 and
            // 10, and item 2 10 and 20, so every gap is 20. An odd spacing of 15 halves to 7,
            // making inner gaps 14.
            outRect.left = position == 0 ? spacing : spacing / 2;
            outRect.right = position == totalCount - 1 ? spacing : spacing / 2;
        } else {
            outRect.top = position == 0 ? spacing : spacing / 2;
            outRect.bottom = position == totalCount - 1 ? spacing : spacing / 2;
        }
    }
}
