/*
 * Checks what every screen inherits from BaseActivity, using AboutMyActivity and SimpleWebActivity
 * on a 960x540 landscape TV configuration. Screens join AppManager's stack, and the system
 * config's grey status decides a new screen's decor layer. Keys are debounced against real time.
 * Connectivity and close-system-dialogs broadcasts reach the screens' receivers once the main
 * looper is idled. Each test starts from TvHost.newProcess so that no screens or receivers remain
 * from earlier tests, and tearDown clears the singleton system config.
 */
package com.symemex.jiecheng.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.aboutmy.AboutMyActivity;
import com.symemex.jiecheng.monitor.NetworkMonitor;
import com.symemex.jiecheng.web.SimpleWebActivity;
import com.symemex.libcore.utils.AppManager;
import com.zendarel.bean.GetsystemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** What every screen gets from BaseActivity: the app's stack, greying, the network and Home receivers, the key debounce. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class BaseActivityTest {

    @Rule
    public final TvHost.App host = new TvHost.App();
    private Application app;

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // SystemConfigManager is a process-wide singleton, so a grey config left here would grey
        // every screen that later tests build.
        SystemConfigManager.getInstance().setGetsystemBean(null);
    }

    @Test
    public void screensJoinTheAppsStackAndKillAppClosesThemAll() {
        AboutMyActivity about = Robolectric.buildActivity(AboutMyActivity.class).setup().get();
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class).setup().get();
        // The screen built last is the stack's current one; killApp then finishes both screens,
        // not just the caller.
        assertSame(web, AppManager.getAppManager().currentActivity());
        web.killApp();
        assertTrue(about.isFinishing());
        assertTrue(web.isFinishing());
    }

    @Test
    public void greyStatusInTheSystemConfigGreysNewScreens() {
        // config(11) gives a type 2 entry with status 11, and a screen built now gets a hardware
        // decor layer; with status 1 it gets none. A fresh screen is built for each check because
        // only new screens are tested.
        SystemConfigManager.getInstance().setGetsystemBean(config(11));
        assertEquals(View.LAYER_TYPE_HARDWARE, layerOfANewScreen());
        SystemConfigManager.getInstance().setGetsystemBean(config(1));
        assertEquals(View.LAYER_TYPE_NONE, layerOfANewScreen());
    }

    @Test
    public void keysWithin100msOfTheLastAreDropped() throws Exception {
        AboutMyActivity about = Robolectric.buildActivity(AboutMyActivity.class).setup().get();
        about.findViewById(R.id.id_cl_yhxy).requestFocus();
        // press idles the looper but does not wait, so the second down comes within 100 ms of the
        // first and is dropped. Focus moves one row only, from the user agreement row to the
        // privacy row.
        TvHost.press(about, "DPAD_DOWN");
        TvHost.press(about, "DPAD_DOWN");
        assertTrue(about.findViewById(R.id.id_cl_ysxy).isFocused());
        // A real sleep past the 100 ms window, so the third down is taken and moves focus on to
        // the return row.
        Thread.sleep(120);
        TvHost.press(about, "DPAD_DOWN");
        assertTrue(about.findViewById(R.id.id_cl_submit).isFocused());
    }

    @Test
    public void losingTheNetworkIsReportedToTheScreens() {
        // A static that another test may have left true, so it is cleared first; only the
        // broadcast below can then set it.
        BaseActivity.isResumeVideo = false;
        Robolectric.buildActivity(AboutMyActivity.class).setup();
        // No active network, then the connectivity broadcast; idling the main looper delivers it
        // to the screen's receiver.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BaseActivity.isResumeVideo);
    }

    @Test
    public void networkTypeIsTheActiveNetworksOrOtherWhenOnlyTheBroadcastHasOne() {
        List<String> types = new ArrayList<>();
        NetworkMonitor monitor = new NetworkMonitor();
        monitor.setNetworkNativeReceiver(types::add);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo unavailable = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

        // Both broadcasts carry the same wifi info. The first, with wifi active, reports "wifi".
        // The second, with an unavailable mobile network active, reports "other".
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        monitor.onReceive(app, change(wifi));
        shadowOf(connectivity).setActiveNetworkInfo(unavailable);
        monitor.onReceive(app, change(wifi));
        assertEquals(List.of("wifi", "other"), types);
    }

    @Test
    public void homeKeyClosesTheAppOtherSystemDialogReasonsDoNot() {
        AboutMyActivity about = Robolectric.buildActivity(AboutMyActivity.class).setup().get();
        // The recentapps reason leaves the screen open; only the homekey reason below finishes it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(about.isFinishing());
    }

    private static GetsystemBean config(int greyStatus) {
        // Parses, with Gson, one result entry of type 2 whose status is the grey status under
        // test.
        return new Gson().fromJson("{\"result\":[{\"type\":2,\"status\":" + greyStatus + "}]}", GetsystemBean.class);
    }

    private static int layerOfANewScreen() {
        return Robolectric.buildActivity(AboutMyActivity.class).setup().get().getWindow().getDecorView().getLayerType();
    }

    /**
     * A connectivity broadcast that carries the given network info as its extra.
     */
    private static Intent change(NetworkInfo info) {
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
    }
}
