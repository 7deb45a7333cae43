package com.symemex.jiecheng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symemex.jiecheng.monitor.HomeMonitor;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.AppManager;
import com.zendarel.bean.CollectBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.ContentHttpUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.http.RalneRex2;
import standin.server.StandInServer;

/**
 * What the host does for the app under Robolectric: a TV (no touch mode), the main looper's clock
 * going with real time while the stand-in server answers, remote-control keys, and the activities
 * the app starts.
 */
public final class TvHost {
    /**
     * Each step moves the main looper's clock 20 ms and sleeps 20 ms, so app time keeps pace with
     * the server's threads. runUntil's 20 s is at most 1000 steps.
     */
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
        ReflectionHelpers.setStaticField(HomeMonitor.class, "registered", false);
        BoxSharedParameters.getInstance().logout();
        ReflectionHelpers.setStaticField(MgRoute.class, "lastClickTime", 0L);
    }

    /** Runs the app until the condition holds; fails after 20 s. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // waited counts steps, not the time spent in done.
        for (long waited = 0; waited < 20000 && !done.getAsBoolean(); waited += STEP_MS) {
            step();
        }
        // Checked once more so that the last step's outcome counts.
        assertTrue("the app did not get there in time", done.getAsBoolean());
    }

    /** Runs the app for the given time. */
    public static void run(Duration time) throws InterruptedException {
        for (long waited = 0; waited < time.toMillis(); waited += STEP_MS) {
            step();
        }
    }

    /** A key as a hand presses it: the app takes no second key within 100 ms of one. */
    public static void key(Activity activity, String name) throws InterruptedException {
        press(activity, name);
        // 200 ms is past the app's 100 ms window, so the next key is taken.
        run(Duration.ofMillis(200));
    }

    /** A title (its content JSON) put in the viewer's collection, as the detail page does. */
    public static void collect(String content) throws InterruptedException {
        // Completed on either callback, so the wait ends on a failure too, with null; the outcome
        // is not checked.
        CompletableFuture<Object> done = new CompletableFuture<>();
        ContentHttpUtils.addCollect(content, new AijiaCallback.CollectResponseCallBack() {
            @Override
            public void onResponse(CollectBean bean) {
                done.complete(bean);
            }

            @Override
            public void fail() {
                done.complete(null);
            }
        });
        runUntil(done::isDone);
    }

    private static void step() throws InterruptedException {
        // idleFor runs the main-looper tasks due within the step; the sleep gives other threads
        // real time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        Thread.sleep(STEP_MS);
    }

    /**
     * Presses and releases a key (KEYCODE_ name without the prefix) as the remote does: into the
     * window that has the focus (the activity's, or a dialog over it), where the view tree gets it
     * first and an arrow key it leaves moves the focus.
     */
    public static void press(Activity activity, String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        ViewRootImpl window = focusedWindow(activity).getViewRootImpl();
        // Robolectric's Activity.getCurrentFocus answers only what a test set; a device's answers
        // the focused view of the activity's window.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
        // Both down and up are sent, since a view may act on either.
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // Runs what the key handlers posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The root view of the window that takes the keys: the topmost shown, focusable window from the
     * activity's up, which gets the window focus as the window manager would give it.
     */
    public static View focusedWindow(Activity activity) {
        // mViews and mParams are parallel lists, one entry per window, and are read by field name.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        View top = activity.getWindow().getDecorView();
        // Only windows added after the activity's count; the last shown, focusable one wins, else
        // the activity's own decor view.
        for (int i = roots.indexOf(top) + 1; i < roots.size(); i++) {
            if (roots.get(i).isShown() && (params.get(i).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                top = roots.get(i);
            }
        }
        // Only windows whose focus differs are told, so each gets at most one change.
        for (View root : roots) {
            if (root.hasWindowFocus() != (root == top)) {
                root.getViewRootImpl().windowFocusChanged(root == top);
            }
        }
        // Delivers the focus changes before keys are sent.
        shadowOf(Looper.getMainLooper()).idle();
        return top;
    }

    /**
     * A process that starts behind the device licence check, as -Dstart starts one: the NewTV SDK
     * not initialised in it (an earlier test in this JVM may have initialised it) and the media
     * platform SDK signed in by the device's MAC, as MainActivity does when nobody is logged in.
     * Returns once the platform has answered.
     */
    public static void behindLicenceCheck() throws InterruptedException {
        NewTvUtils.setHasInit(false);
        Context app = RuntimeEnvironment.getApplication();
        String mac = MacUtils.getMac(app);
        // Cleared, as in a new process: an earlier test's sign-in would pass the wait below before
        // this one is answered, and its token is not the server's.
        RalneRex2.setMemberCode("");
        RalneRexUtil.init(app, RalneRexUtil.AGCODE, mac, mac, RalneRexUtil.TENANT, RalneRexUtil.SECRET,
                RalneRexUtil.ACCESSER, "3", "");
        // runUntil fails the test if the platform does not answer within 20 s.
        runUntil(() -> !RalneRex2.checkInit(null));
    }

    /** The next activity that the app started, from the application or from the given activity. */
    public static Intent nextStarted(Activity from) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The application's starts are checked first; with from null only those are.
        return started != null || from == null ? started : shadowOf(from).getNextStartedActivity();
    }

    /**
     * Adds to the portal's titles count copies of the one at index, named 影片1… with ids from 101
     * and codes from F9101, and returns them in turn.
     */
    public static List<JsonObject> copiesOf(JsonObject portal, int index, int count) {
        JsonArray titles = portal.getAsJsonArray("titles");
        List<JsonObject> copies = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Copies go to the end, so index keeps pointing at the same title. Count 3 adds ids
            // 101–103, codes F9101–F9103, names 影片1–影片3.
            JsonObject copy = titles.get(index).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            copy.addProperty("code", "F9" + (100 + i));
            copy.addProperty("name", "影片" + i);
            titles.add(copy);
            copies.add(copy);
        }
        return copies;
    }

    /** Starts the stand-in server on a copy of its data (stubs/server/data) that edit has changed. */
    public static StandInServer serverWith(Consumer<JsonObject> edit) throws IOException, GeneralSecurityException {
        // Relative to the working directory.
        Path data = Paths.get("stubs/server/data").toAbsolutePath();
        JsonObject portal = JsonParser.parseString(Files.readString(data.resolve("portal.json"))).getAsJsonObject();
        edit.accept(portal);
        Path copy = Files.createTempDirectory("portal");
        // deleteOnExit deletes in the reverse order of registration, so the directory, registered
        // first, goes after its entries.
        copy.toFile().deleteOnExit();
        Files.writeString(copy.resolve("portal.json"), portal.toString()).toFile().deleteOnExit();
        // Linked, not copied; deleting the link leaves the media in place.
        Files.createSymbolicLink(copy.resolve("media"), data.resolve("media")).toFile().deleteOnExit();
        System.setProperty("stub.data", copy.toString());
        try {
            return StandInServer.start();
        } finally {
            // Set only for this start, so later starts use stubs/server/data again.
            System.clearProperty("stub.data");
        }
    }

    /**
     * A test's host, as a rule: before the test (and its @Before) the stand-in server started and
     * the remote control as a TV's; after it (and its @After) the server stopped.
     */
    public static final class App extends ExternalResource {
        private StandInServer server;

        @Override
        protected void before() throws Throwable {
            server = StandInServer.start();
            remoteControl();
        }

        @Override
        protected void after() {
            server.stop();
        }

        /** The stand-in server of this test. */
        public StandInServer server() {
            return server;
        }

        /** The parameters of each analytics event of that name that the stats host received, in turn. */
        public List<JsonObject> events(String name) {
            List<JsonObject> params = new ArrayList<>();
            // Reports in the order received, their events flattened into one list.
            for (JsonObject report : server.analytics()) {
                for (JsonElement event : report.getAsJsonArray("events")) {
                    if (name.equals(event.getAsJsonObject().get("event").getAsString())) {
                        params.add(event.getAsJsonObject().getAsJsonObject("params"));
                    }
                }
            }
            return params;
        }

        /** The parameters of the last event of that name that the stats host received. */
        public JsonObject sent(String name) throws InterruptedException {
            // Waits up to 20 s for the first; returns the latest at that moment.
            runUntil(() -> !events(name).isEmpty());
            List<JsonObject> events = events(name);
            return events.get(events.size() - 1);
        }

        /** Stops the server and starts it again on a copy of its data that edit has changed. */
        public void restartWith(Consumer<JsonObject> edit) throws IOException, GeneralSecurityException {
            server.stop();
            server = serverWith(edit);
        }
    }
}
