package com.symemex.jiecheng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import com.symemex.jiecheng.monitor.HomeMonitor;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.utils.AppManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the host does for the app under Robolectric: a TV (no touch mode), the main looper's clock
 * going with real time while the stand-in server answers, remote-control keys, and the activities
 * the app starts.
 */
public final class TvHost {
    private static final long STEP_MS = 20;

    private TvHost() {
    }

    /** A TV has no touch screen: views take focus as with a remote. */
    public static void remoteControl() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    /**
     * Gives the app the process-wide state of a new process, which the tests before left changed
     * in the JVM they share: no screens on the app's activity stack (AppManager keeps one screen a
     * class), no Home receiver (HomeMonitor registers once), nobody logged in, no detail page
     * opened within the last second (MgRoute).
     */
    public static void newProcess() {
        AppManager.getAppManager().finishAllActivity();
        ReflectionHelpers.setStaticField(HomeMonitor.class, "homeMonitor", null);
        BoxSharedParameters.getInstance().logout();
        ReflectionHelpers.setStaticField(MgRoute.class, "lastClickTime", 0L);
    }

    /** Runs the app until the condition holds; fails after 20 s. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (long waited = 0; waited < 20000 && !done.getAsBoolean(); waited += STEP_MS) {
            step();
        }
        assertTrue("the app did not get there in time", done.getAsBoolean());
    }

    /** Runs the app for the given time. */
    public static void run(Duration time) throws InterruptedException {
        for (long waited = 0; waited < time.toMillis(); waited += STEP_MS) {
            step();
        }
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        Thread.sleep(STEP_MS);
    }

    /**
     * Presses and releases a key (KEYCODE_ name without the prefix) as a remote does: into the
     * window on top of the activity (a dialog over it, or its own), which has the input focus, so
     * a D-pad key that no view takes moves the focus.
     */
    public static void press(Activity activity, String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        ViewRootImpl window = topWindow(activity).getViewRootImpl();
        if (!window.getView().hasWindowFocus()) {
            ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        }
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last window shown since the activity's own, or the activity's. */
    private static View topWindow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0 && roots.get(i) != decor; i--) {
            if (roots.get(i).isShown()) {
                return roots.get(i);
            }
        }
        return decor;
    }

    /** The next activity that the app started, from the application or from the given activity. */
    public static Intent nextStarted(Activity from) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started != null || from == null ? started : shadowOf(from).getNextStartedActivity();
    }
}
