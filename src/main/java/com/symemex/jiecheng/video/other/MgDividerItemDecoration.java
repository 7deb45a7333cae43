package com.symemex.jiecheng.video.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawn in the middle of the gap between two items, like androidx's
 * DividerItemDecoration, but with a set gap width and an extra leading gap before the first item.
 * The divider keeps the size of the drawable's bounds when they are set, and is centred across the
 * item; there is none after the last item.
 */
public class MgDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only RecyclerView.HORIZONTAL counts as horizontal; any other value is laid out and drawn as
     * vertical.
     */
    private final int orientation;
    private Drawable divider;
    private int space;
    private int firstSpace;

    public MgDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The theme's list divider until setDrawable gives another one.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // This may be null if the theme has no list divider, in which case onDraw draws nothing.
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    /**
     * Gap between two items, in px; the divider sits in its middle.
     */
    public void setSpace(int space) {
        this.space = space;
    }

    public void setFirstSpace(int firstSpace) {
        this.firstSpace = firstSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only adapter position 0 gets the leading gap. A view being removed reports NO_POSITION
        // and gets none.
        int lead = parent.getChildAdapterPosition(view) == 0 ? firstSpace : 0;
        if (orientation == RecyclerView.HORIZONTAL) {
            // The trailing gap is added after every item, the last one too, although no divider is
            // drawn there.
            outRect.set(lead, 0, space, 0);
        } else {
            outRect.set(0, lead, 0, space);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        int last = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= last) {
                continue;
            }
            // Bounds set by the caller fix the size. Otherwise the intrinsic size is used, at
            // least 1 px, so a drawable with no intrinsic size (-1) still shows.
            int w = divider.getBounds().width() > 0 ? divider.getBounds().width() : Math.max(divider.getIntrinsicWidth(), 1);
            int h = divider.getBounds().height() > 0 ? divider.getBounds().height() : Math.max(divider.getIntrinsicHeight(), 1);
            int left, top;
            if (orientation == RecyclerView.HORIZONTAL) {
                // The divider is centred in the gap and follows an animated item. For example,
                // right edge 200, space 20 and w 2 give left = 209, so the divider covers 209–211
                // inside the 200–220 gap.
                left = Math.round(child.getRight() + child.getTranslationX()) + (space - w) / 2;
                top = child.getTop() + (child.getHeight() - h) / 2;
            } else {
                left = child.getLeft() + (child.getWidth() - w) / 2;
                top = Math.round(child.getBottom() + child.getTranslationY()) + (space - h) / 2;
            }
            // This also leaves w×h in the drawable's bounds, so every later child and later draw
            // reuses this size rather than the intrinsic one.
            divider.setBounds(left, top, left + w, top + h);
            divider.draw(c);
        }
    }
}
