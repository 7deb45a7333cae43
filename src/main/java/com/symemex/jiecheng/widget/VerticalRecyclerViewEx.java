/*
 * Vertical TV list that keeps image loading and video playback in step with scrolling, and reports
 * which item holds focus.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.symemex.jiecheng.utils.VideoContainerHelper;

public class VerticalRecyclerViewEx extends TvXRecyclerView {

    public VerticalRecyclerViewEx(Context context) {
        super(context);
    }

    public VerticalRecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRecyclerViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initCurrentPosition() {

    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Any nonzero state pauses the Fresco pipeline, so images are fetched only while the list
        // is at rest, and visible videos are recalculated at that point.
        if (state == 0) {
            //如果屏幕滚动停止，则计算可视区域是否要播放
            VideoContainerHelper.getInstance().calculateVideoVisible();
            Fresco.getImagePipeline().resume();
        } else {
            Fresco.getImagePipeline().pause();
        }
    }


    public int getCurrentPosition2() {
        if (getLayoutManager() != null && getLayoutManager().getFocusedChild() != null) {
            // getPosition is handed whichever child holds focus; it needs a layout manager and a
            // focused child, or the method returns 0.
            return getLayoutManager().getPosition(getLayoutManager().getFocusedChild());
        }
        return 0;
    }

    public View getFocusView() {
        // findFocus descends into the focused item, so this can return a view nested inside it
        // rather than the item itself.
        View view = getLayoutManager().getFocusedChild().findFocus();
        return view;
    }
}
