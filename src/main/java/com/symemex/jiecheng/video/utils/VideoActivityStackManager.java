package com.symemex.jiecheng.video.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open detail pages in the order they were opened. A recommendation opens a new detail
 * page on top of the current one, and each page holds its own player, so once more than
 * MAX_COUNT are open the oldest is finished.
 */
public class VideoActivityStackManager {
    private static final int MAX_COUNT = 3;
    private static final VideoActivityStackManager INSTANCE = new VideoActivityStackManager();
    /**
     * Oldest first. The same activity added twice appears twice.
     */
    private final List<Activity> activities = new ArrayList<>();

    private VideoActivityStackManager() {
    }

    public static VideoActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
        while (activities.size() > MAX_COUNT) {
            // It is removed before finish(), so a removeActivity from its own teardown finds
            // nothing left to remove.
            Activity oldest = activities.remove(0);
            // The check avoids finishing a page that is already on its way out.
            if (!oldest.isFinishing()) {
                oldest.finish();
            }
        }
    }

    public void removeActivity(Activity activity) {
        // Removes the first match only; an activity not in the list is ignored.
        activities.remove(activity);
    }
}
