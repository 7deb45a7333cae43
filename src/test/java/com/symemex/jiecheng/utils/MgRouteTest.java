/*
 * Calls MgRoute.topRoute with a bare View whose id is each top-bar or bottom-bar button in turn,
 * from a plain activity with nobody logged in, and checks which screen starts. The two search
 * routes differ only in byPos: 1 from the top button, 2 from the bottom bar. The test then polls
 * the server's analytics until the history click arrives, and checks it was sent as
 * top_button_click.
 */
package com.symemex.jiecheng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.aboutmy.AboutMyActivity;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.search.SearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The routes of the home screen's top bar buttons and bottom search bar (nobody logged in). */
@RunWith(RobolectricTestRunner.class)
public class MgRouteTest {

    @Rule
    public final TvHost.App host = new TvHost.App();
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void topAndBottomButtonsOpenTheirScreensAndReportTheClick() throws Exception {
        // History asks a device nobody is logged in on to log in first.
        assertEquals(LoginActivity.class.getName(), route(R.id.id_iv_history).getComponent().getClassName());
        assertEquals(OrderActivity.class.getName(), route(R.id.id_iv_order).getComponent().getClassName());
        assertEquals(AboutMyActivity.class.getName(), route(R.id.id_iv_help).getComponent().getClassName());
        Intent top = route(R.id.id_iv_search);
        Intent bottom = route(R.id.id_bottom_cl_search);
        assertEquals(SearchActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(1, top.getIntExtra("byPos", 0));
        assertEquals(SearchActivity.class.getName(), bottom.getComponent().getClassName());
        assertEquals(2, bottom.getIntExtra("byPos", 0));
        // id_iv_order_2 starts nothing.
        assertNull(route(R.id.id_iv_order_2));

        // Reports arrive asynchronously, so the test polls before picking the first report
        // mentioning 历史记录.
        TvHost.runUntil(() -> host.server().analytics().stream().anyMatch(report -> report.toString().contains("历史记录")));
        assertEquals("top_button_click", host.server().analytics().stream().filter(report -> report.toString().contains("历史记录"))
                .findFirst().get().getAsJsonArray("events").get(0).getAsJsonObject().get("event").getAsString());
    }

    private Intent route(int id) {
        // topRoute needs only the button's id here, so a plain View carrying that id is enough;
        // the last argument is empty.
        View button = new View(screen);
        button.setId(id);
        MgRoute.topRoute(screen, button, "");
        return TvHost.nextStarted(screen);
    }
}
