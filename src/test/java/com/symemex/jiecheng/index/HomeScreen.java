package com.symemex.jiecheng.index;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps on the home screen that its tests share: the start behind the licence check, the dialogs
 * that open over it at the start, and its nav tabs.
 */
final class HomeScreen {
    private HomeScreen() {
    }

    /** The home screen as the launcher opens it once the licence check has passed. */
    static ActivityController<IndexActivity> open() {
        // setup() creates, starts, resumes and shows the activity.
        return Robolectric.buildActivity(IndexActivity.class, new Intent()).setup();
    }

    /** Focuses the nav tab of that name, as the remote does when it comes to rest on it. */
    static void focusTab(Activity home, String name) throws InterruptedException {
        RecyclerView nav = home.findViewById(R.id.id_rv_nav);
        TvHost.runUntil(() -> tab(nav, name) != null);
        tab(nav, name).requestFocus();
    }

    /** Waits until the first tab has the focus, as the home screen gives it, and its floors show. */
    static void settled(Activity home) throws InterruptedException {
        RecyclerView nav = home.findViewById(R.id.id_rv_nav);
        RecyclerView floors = home.findViewById(R.id.recyclerView);
        // Both must hold: the floors have laid out children and 精选 has the focus.
        TvHost.runUntil(() -> floors.getChildCount() > 0 && tab(nav, "精选") != null && tab(nav, "精选").isFocused());
    }

    /** The view with this id once it is on screen. */
    static <T extends View> T shown(Activity activity, int id) throws InterruptedException {
        TvHost.runUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        return activity.findViewById(id);
    }

    /** The next activity that the app starts, once it has started one. */
    static Intent started(Activity from) throws InterruptedException {
        // Peeking leaves the intent queued, so nextStarted can still take it.
        TvHost.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return TvHost.nextStarted(from);
    }

    static View tab(RecyclerView nav, String name) {
        for (int i = 0; i < nav.getChildCount(); i++) {
            TextView text = nav.getChildAt(i).findViewById(R.id.id_tv_nav_name);
            // contentEquals compares with the CharSequence directly. Items without a name view are
            // skipped.
            if (text != null && name.contentEquals(text.getText())) {
                return nav.getChildAt(i);
            }
        }
        return null;
    }

    /** Closes what opens over the home screen at its start: the update offer, then the boot ad. */
    static void closeStartDialogs(Activity home) throws InterruptedException {
        // Three windows: the activity, the update offer and the boot ad.
        TvHost.runUntil(() -> windows().size() == 3);
        for (View window : windows()) {
            // The update offer is the window with llbt, and its left button declines it.
            if (window.findViewById(R.id.llbt) != null) {
                window.findViewById(R.id.left).performClick();
            }
        }
        // Back closes the boot ad.
        TvHost.press(home, "BACK");
        TvHost.runUntil(() -> windows().size() == 1);
    }

    /** The windows on screen, the activity's first. */
    static List<View> windows() {
        List<View> shown = new ArrayList<>();
        // Reads WindowManagerGlobal's private mViews in the order the windows were added. Hidden
        // roots are skipped, so closed dialogs do not count.
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (root.isShown()) {
                shown.add(root);
            }
        }
        return shown;
    }
}
