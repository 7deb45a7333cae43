/*
 * Checks the hotel My page both as its own screen and as the home screen's My tab, by driving
 * Robolectric activities against the server that the TvHost.App rule runs. Tests switch builds by
 * overwriting the static BuildConfig.FLAVOR, so setUp saves it and tearDown puts it back, keeping
 * one test's flavor from leaking into the next in the same JVM. Each test then clicks tiles or
 * presses keys and checks the started Intent, the latest toast or the views' text and visibility.
 */
package com.symemex.jiecheng.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.aboutmy.AboutMyActivity;
import com.symemex.jiecheng.device.DeviceActivity;
import com.symemex.libcore.base.BuildConfig;
import com.symemex.libcore.boxShared.MacUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The hotel builds' My page, on the home screen and in its own screen behind About. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class HotelMyTest {
    @Rule
    public final TvHost.App host = new TvHost.App();
    /**
     * The flavor in place before the test. BuildConfig.FLAVOR is a static field that the tests
     * here overwrite, so it is restored from this after each test.
     */
    private String flavor;

    @Before
    public void setUp() throws Exception {
        flavor = BuildConfig.FLAVOR;
    }

    @After
    public void tearDown() {
        BuildConfig.FLAVOR = flavor;
    }

    @Test
    public void hotelMyScreenShowsTheMacAndTheMembershipEnd() throws Exception {
        // A hotel box is its own member: the purchase is kept under its MAC.
        String mac = MacUtils.getMac(RuntimeEnvironment.getApplication());
        // The purchase is recorded before the screen is built, so the membership lookup the screen
        // makes when it starts finds a purchase for this MAC.
        host.server().recordPurchase(mac, "P001");
        Activity screen = Robolectric.buildActivity(HotelMyActivity.class).setup().get();

        TextView expiry = screen.findViewById(R.id.id_tv_vip_expiretime);
        // The expiry text arrives after a server reply. Waiting for a 2 right after the label
        // means a real date is shown, not the label alone.
        TvHost.runUntil(() -> expiry.getText().toString().startsWith("会员截止日期:2"));
        assertEquals("MAC:" + mac, ((TextView) screen.findViewById(R.id.id_tv_user)).getText().toString());
        // On its own screen the page hides back-to-top and search. The home-tab test below expects
        // both to be visible.
        assertEquals(View.GONE, screen.findViewById(R.id.id_cl_to_top).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.id_bottom_cl_search).getVisibility());

        // Each click is checked before the next one, so that the Intent read is the one started by
        // the click just before it.
        screen.findViewById(R.id.id_iv_3).performClick();
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.id_iv_device_4).performClick();
        assertEquals(DeviceActivity.class.getName(), TvHost.nextStarted(screen).getComponent().getClassName());
        screen.findViewById(R.id.id_iv_6).performClick();
        assertEquals(AboutMyActivity.class.getName(), TvHost.nextStarted(screen).getComponent().getClassName());
        // The update check finds the server's newer version and offers it.
        screen.findViewById(R.id.id_iv_5).performClick();
        // The offer opens as a second window over the screen. Two windows therefore means the
        // offer is up, and window 1 is the offer.
        TvHost.runUntil(() -> HomeScreen.windows().size() == 2);
        TextView offer = HomeScreen.windows().get(1).findViewById(R.id.title);
        assertEquals("您有新版本可下载，是否安装使用？", offer.getText().toString());
    }

    @Test
    public void onAishiBuildsThreeUpsOnTheUserAgreementOpenTheHotelMyScreen() throws Exception {
        // This key sequence is tested on the aishiHotel flavor. tearDown restores the original
        // flavor afterwards.
        BuildConfig.FLAVOR = "aishiHotel";
        Activity about = Robolectric.buildActivity(AboutMyActivity.class).setup().get();
        about.findViewById(R.id.id_cl_yhxy).requestFocus();

        // Two presses up from the agreement item start nothing. Only the third press opens the
        // hotel screen, so this checks the exact count of three.
        TvHost.press(about, "DPAD_UP");
        TvHost.press(about, "DPAD_UP");
        assertNull(TvHost.nextStarted(about));
        TvHost.press(about, "DPAD_UP");
        Intent started = TvHost.nextStarted(about);
        assertEquals(HotelMyActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void onHotelBuildsTheMyTabIsTheHotelPageWithBackToTopAndSearch() throws Exception {
        // With the jcHotel flavor, the home screen's My tab holds the hotel page instead of the
        // regular one.
        BuildConfig.FLAVOR = "jcHotel";
        IndexActivity home = HomeScreen.open().get();
        HomeScreen.focusTab(home, "我的");

        View page = HomeScreen.shown(home, R.id.id_cl_user_left);
        TextView user = home.findViewById(R.id.id_tv_user);
        // The MAC differs from box to box, so only its prefix is checked. The first argument puts
        // the actual text in the failure message.
        assertTrue(user.getText().toString(), user.getText().toString().startsWith("MAC:"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_cl_to_top).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_bottom_cl_search).getVisibility());
        assertTrue(page.isShown());
    }
}
