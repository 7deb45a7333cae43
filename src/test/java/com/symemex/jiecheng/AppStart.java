package com.symemex.jiecheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

/**
 * The start command: runs the app under Robolectric as Android does (the Application from the
 * manifest, then its launcher activity) with the stand-in server and the device SDK stand-in up,
 * follows every activity that the app starts, and for each screen writes a screenshot to
 * target/screens and prints the texts it shows; the app's log goes to target/screens/logcat.txt. Not part of the test suite; run it with
 *
 *   mvn -B test -Dtest=AppStart [-Dkeys=DPAD_RIGHT,DPAD_CENTER,BACK] [-Dstart=<activity class>]
 *       [-Dextras=key=value,...] [-Dsettle=<ms per step>]
 *
 * -Dstart names the first activity (with its string extras) instead of the launcher's; such a start
 * begins behind the device licence check (TvHost.behindLicenceCheck). A runtime permission request
 * is answered as a user who allows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class AppStart {

    /**
     * Controllers in start order, with the top activity last, as in Android's back stack.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Numbers the screenshots. The first file is "01-<Activity>.png"; after 99 the number grows to
     * three digits.
     */
    private int shot;
    /**
     * Compared by identity, so a request is answered once and not again on every 20 ms step.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        new File("target/screens").mkdirs();
        // Set before the server and the app start, so their whole log goes to the file. Auto-flush
        // keeps it complete if the run stops early.
        ShadowLog.stream = new PrintStream(new FileOutputStream("target/screens/logcat.txt"), true, "UTF-8");
        StandInServer server = StandInServer.start();
        try {
            // Milliseconds the app runs after the start and after each key; 6000 by default.
            long settle = Long.getLong("settle", 6000L);
            TvHost.remoteControl();
            Intent first = firstIntent();
            // Must come before open, so the first activity already starts behind the licence
            // check.
            if (!System.getProperty("start", "").isEmpty()) {
                TvHost.behindLicenceCheck();
            }
            open(first);
            show(settle);
            String keys = System.getProperty("keys", "");
            // An empty -Dkeys splits to one empty entry, which is skipped. Keys left over after
            // the app has finished are ignored.
            for (String key : keys.split(",")) {
                if (!key.trim().isEmpty() && !stack.isEmpty()) {
                    press(key.trim());
                    show(settle);
                }
            }
        } finally {
            server.stop();
        }
    }

    private Intent firstIntent() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "");
        if (!start.isEmpty()) {
            Intent intent = new Intent(app, Class.forName(start));
            // Split at the first '=', so "a=b=c" gives key "a" and value "b=c". Entries with no
            // '=' or an empty key are skipped. Values are always strings.
            for (String extra : System.getProperty("extras", "").split(",")) {
                int eq = extra.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
                }
            }
            return intent;
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher activity. If the manifest has none, get(0) throws.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(app, launcher.activityInfo.name);
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component. show() only calls this when the started intent has one.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + type.getName() + " " + (intent.getExtras() == null ? "" : intent.getExtras()));
        if (!stack.isEmpty()) {
            // The covered activity is paused and stopped but not destroyed, so show() can restart
            // it when the new one finishes.
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private void press(String name) {
        System.out.println("== key " + name);
        TvHost.press(top(), name);
    }

    /** Lets the app run for the given time, following the activities it starts and finishes. */
    private void show(long millis) throws Exception {
        // 20 ms steps, so the default 6000 ms is 300 steps. At most one started activity is picked
        // up per step.
        for (long waited = 0; waited < millis; waited += 20) {
            TvHost.run(Duration.ofMillis(20));
            allowRequestedPermissions();
            Intent started = TvHost.nextStarted(stack.isEmpty() ? null : top());
            if (started != null && started.getComponent() != null) {
                open(started);
            } else if (started != null) {
                System.out.println("== started " + started);
            }
            // A loop, because the activity revealed may be finishing too. Each new top is
            // restarted and resumed, as when the user returns to it.
            while (!stack.isEmpty() && top().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
            if (stack.isEmpty()) {
                System.out.println("== the app finished");
                return;
            }
            // Drawn on every step, so animations that advance while drawn keep moving between
            // screenshots.
            drawFrame();
        }
        // Only reached when the app is still running at the end of the wait.
        screenshot();
    }

    /** Answers the top activity's runtime permission request as a user who allows it. */
    private void allowRequestedPermissions() {
        ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        System.out.println("== permission allowed " + Arrays.toString(request.requestedPermissions));
        // Granted at the application too, so later permission checks in the app also see the
        // grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Draws the windows shown, as the display does each frame: drawables that animate as they are drawn (Fresco's fade-in) go on. */
    private static void drawFrame() {
        // WindowManagerGlobal's window roots, in the order the windows were added.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            // Windows not yet laid out are skipped.
            if (root.isShown() && root.getWidth() > 0) {
                // The recording is thrown away. Only the drawing, which advances animations,
                // matters.
                Picture frame = new Picture();
                root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
                frame.endRecording();
            }
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Draws the activity and the dialogs over it into target/screens, and prints their texts. */
    private void screenshot() throws IOException {
        View decor = top().getWindow().getDecorView();
        // The decor must have been laid out: a zero width makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // If the decor is not in the list, indexOf gives -1 and every window is drawn.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // The activity's window and those shown after it (its dialogs), not the activities below.
        List<View> roots = windows.subList(Math.max(0, windows.indexOf(decor)), windows.size());
        for (View root : roots) {
            if (root != decor && root.isShown() && root.getWidth() > 0) {
                int save = canvas.save();
                // Each window is centred over the decor. A width of 800 over 1200 puts it at x
                // 200.
                canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
                // Restores the translation, so it does not add up from one window to the next.
                canvas.restoreToCount(save);
            }
        }
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, top().getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The focus is looked up in the focused window, which may be a dialog rather than the
        // activity.
        System.out.println("== screen " + file + " (focus: " + describe(TvHost.focusedWindow(top()).findFocus()) + ")");
        for (View root : roots) {
            if (root.isShown()) {
                printTexts(root);
            }
        }
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so none of its texts are printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String describe(View view) {
        if (view == null) {
            return "none";
        }
        // A view without an id shows only its class name.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
