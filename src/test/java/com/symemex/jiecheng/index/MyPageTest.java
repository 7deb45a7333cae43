/*
 * Checks the home screen's My tab as a user logs in and out, against the server that the
 * TvHost.App rule runs. setUp and tearDown log the box's shared parameters out, so each test
 * starts and ends as a guest. logIn plays the whole login round trip: the user row opens
 * LoginActivity, and the server gets a session for this box's MAC and PHONE. The home activity is
 * then stopped while the login screen polls and finishes, a test step runs meanwhile, and home
 * restarts and reloads the tab. watch and content build the play and collection records that the
 * rows later show.
 */
package com.symemex.jiecheng.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.aboutmy.AboutMyActivity;
import com.symemex.jiecheng.device.DeviceActivity;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.search.SearchActivity;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.SpTimeUtils;
import com.zendarel.httputils.ContentHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CompletableFuture;

/** The My tab of the home screen: the user row, the product line, the tiles and the two rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class MyPageTest {
    /**
     * The phone number the tests log in with. The user row shows it masked as 138****5678, keeping
     * the first three and last four digits.
     */
    private static final String PHONE = "13812345678";

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Before
    public void setUp() throws Exception {
        BoxSharedParameters.getInstance().logout();
    }

    @After
    public void tearDown() {
        BoxSharedParameters.getInstance().logout();
    }

    @Test
    public void loggingInFromTheUserRowShowsTheUserTheProductAndTheRows() throws Exception {
        ActivityController<IndexActivity> home = HomeScreen.open();
        HomeScreen.focusTab(home.get(), "我的");
        // Here the purchase is kept under the phone number rather than the MAC. It must exist
        // before the tab reloads on the return from login.
        host.server().recordPurchase(PHONE, "P001");
        // The history and collection records are added while home is stopped, so the rows can only
        // show them if the tab reloads on restart.
        logIn(home, () -> {
            watch("S1001", "山海长歌");
            TvHost.collect(content("F2001", "星际远航"));
        });

        Activity page = home.get();
        TextView user = page.findViewById(R.id.id_tv_userId);
        TextView product = page.findViewById(R.id.id_tv_product_info);
        // Product, history and collection come from separate replies. Waiting for all three avoids
        // asserting on a half-filled page.
        TvHost.runUntil(() -> product.getText().length() > 0 && row(page, R.id.id_rv_history).getChildCount() > 0
                && row(page, R.id.id_rv_collect).getChildCount() > 0);
        assertEquals("138****5678", user.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_tv_user).getVisibility());
        assertEquals("退出登录", ((TextView) page.findViewById(R.id.id_tv_userManager)).getText().toString());
        // The expiry date varies, so only the product name and the label are matched.
        assertTrue(product.getText().toString(), product.getText().toString().startsWith("连续包月  到期时间："));
        // The history row shows contentname. The click below carries parentcode S1001 as
        // contentId, not the episode code S1001E02.
        assertEquals("山海长歌", name(row(page, R.id.id_rv_history), R.id.id_tv_history_name));
        assertEquals("星际远航", name(row(page, R.id.id_rv_collect), R.id.id_tv_collect_name));
        assertEquals(View.GONE, page.findViewById(R.id.id_cl_history_no).getVisibility());

        // Logged in, a history item opens the detail page of its title.
        row(page, R.id.id_rv_history).getChildAt(0).performClick();
        Intent detail = HomeScreen.started(page);
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S1001", detail.getStringExtra("contentId"));
    }

    @Test
    public void logoutConfirmedInItsDialogEndsTheSession() throws Exception {
        ActivityController<IndexActivity> home = HomeScreen.open();
        HomeScreen.focusTab(home.get(), "我的");
        logIn(home, () -> { });
        TextView userManager = home.get().findViewById(R.id.id_tv_userManager);
        // The label turns to the logout text only after the tab has reloaded in the logged-in
        // state.
        TvHost.runUntil(() -> "退出登录".contentEquals(userManager.getText()));

        home.get().findViewById(R.id.id_cl_userManager).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The left button confirms the logout. Afterwards the label returns to the login text,
        // phoneMember2 is stored as empty and the user text turns invisible.
        confirm.findViewById(R.id.left).performClick();
        TvHost.runUntil(() -> "登录账号".contentEquals(userManager.getText()));
        assertFalse(confirm.isShowing());
        assertFalse(BoxSharedParameters.getInstance().isLogin());
        assertEquals("", SpTimeUtils.getInstance(home.get()).getString("phoneMember2", ""));
        assertEquals(View.INVISIBLE, home.get().findViewById(R.id.id_tv_user).getVisibility());
    }

    @Test
    public void loggedOutTheUserRowOffersLoginAndBothRowsShowTheirEmptyPanels() throws Exception {
        Activity home = HomeScreen.open().get();
        HomeScreen.focusTab(home, "我的");
        // Waiting on both empty panels makes sure the history and collection loads have finished
        // before the checks.
        HomeScreen.shown(home, R.id.id_cl_history_no);
        HomeScreen.shown(home, R.id.id_cl_collect_no);

        assertEquals("登录账号", ((TextView) home.findViewById(R.id.id_tv_userManager)).getText().toString());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.id_tv_user).getVisibility());
        assertEquals("", ((TextView) home.findViewById(R.id.id_tv_product_info)).getText().toString());
        View page = home.findViewById(R.id.id_sv_main);
        // When logged out, both lists and both of their images are gone, leaving only the empty
        // panels.
        for (int id : new int[]{R.id.id_rv_history, R.id.id_iv_history, R.id.id_rv_collect, R.id.id_iv_collect}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
    }

    @Test
    public void theTilesOpenTheirScreensAndTheFirstDoesNothing() throws Exception {
        Activity home = HomeScreen.open().get();
        HomeScreen.focusTab(home, "我的");
        // The first tile starts no activity, so nothing is left to read as the next started
        // Intent.
        HomeScreen.shown(home, R.id.id_iv_1).performClick();
        assertNull(TvHost.nextStarted(home));
        assertEquals(OrderActivity.class.getName(), clicked(home, R.id.id_iv_order_2).getComponent().getClassName());
        Intent myOrders = clicked(home, R.id.id_iv_3);
        assertEquals(OrderActivity.class.getName(), myOrders.getComponent().getClassName());
        // The second and third tiles both open OrderActivity. The third is told apart by
        // go_type_param 2.
        assertEquals("2", myOrders.getStringExtra("go_type_param"));
        assertEquals(DeviceActivity.class.getName(), clicked(home, R.id.id_iv_device_4).getComponent().getClassName());
        assertEquals(AboutMyActivity.class.getName(), clicked(home, R.id.id_iv_5).getComponent().getClassName());
        Intent search = clicked(home, R.id.id_bottom_cl_search);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing byPos extra fails this check, just as a wrong
        // one would.
        assertEquals(2, search.getIntExtra("byPos", 0));
    }

    /**
     * Logs in from the user row: the login screen opens, the viewer scans its code (the server's
     * session for this box), the screen's poll sees it and closes, and the home screen comes back.
     */
    private void logIn(ActivityController<IndexActivity> home, Step whileAway) throws Exception {
        HomeScreen.shown(home.get(), R.id.id_cl_userManager).performClick();
        Intent login = TvHost.nextStarted(home.get());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The session exists before the login screen starts, so its first poll can already find
        // it.
        host.server().logIn(MacUtils.getMac(home.get()), PHONE);
        // Home is paused and stopped as it would be under the login screen, so the restart below
        // runs its return path.
        home.pause().stop();
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        // The login screen finishes itself once its poll sees the session.
        TvHost.runUntil(() -> loginScreen.get().isFinishing());
        whileAway.run();
        // The login screen is torn down before home restarts and resumes, the order of a real
        // return.
        loginScreen.pause().stop().destroy();
        home.restart().resume();
    }

    /**
     * A step that may throw checked exceptions, so it can call the waiting helpers, which a
     * Runnable could not.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Clicks the view and returns the Intent that click started.
     */
    private static Intent clicked(Activity home, int id) {
        home.findViewById(id).performClick();
        return TvHost.nextStarted(home);
    }

    private static RecyclerView row(Activity page, int id) {
        return page.findViewById(id);
    }

    private static String name(RecyclerView row, int id) {
        // Reads from the row's first laid-out child.
        return ((TextView) row.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** A title watched to its second episode, as the player records it. */
    private static void watch(String code, String name) throws Exception {
        CompletableFuture<String> done = new CompletableFuture<>();
        // The callback completes done with the reply, so the wait ends only once the server has
        // answered the play record.
        ContentHttpUtils.addPlayRecord(content(code, name), "2026-01-01 20:00:00", 125, done::complete);
        TvHost.runUntil(done::isDone);
    }


    /**
     * Builds the JSON of one episode: contentcode is the code plus E02 and episodeindex is 2, so
     * S1001 gives S1001E02. The same JSON serves as a play record and as a collected item.
     */
    private static String content(String code, String name) {
        JsonObject json = new JsonObject();
        json.addProperty("parentcode", code);
        json.addProperty("contentcode", code + "E02");
        json.addProperty("contentname", name);
        json.addProperty("contenttype", "2");
        json.addProperty("episodeindex", "2");
        json.addProperty("categoryname", "电视剧");
        return json.toString();
    }
}
