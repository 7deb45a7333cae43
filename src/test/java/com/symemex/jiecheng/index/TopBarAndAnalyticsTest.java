/*
 * Drives the home screen on a landscape TV-sized display and checks two things: which top-bar
 * buttons show and how focus moves across them, and the analytics events that clicks, tab focus
 * and the bottom row send to the host rule's event log. Each test starts from a home activity that
 * HomeScreen has opened, cleared of its start dialogs and left to settle. The sent helper counts
 * the entries for an event name before a step, then waits for the count to grow, so each check
 * reads the event that step added rather than an older one.
 */
package com.symemex.jiecheng.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.aboutmy.AboutMyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;


/** The top bar's buttons from the server, and the analytics events of the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class TopBarAndAnalyticsTest {
    @Rule
    public final TvHost.App host = new TvHost.App();
    private IndexActivity home;

    @Before
    public void setUp() throws Exception {
        // The start dialogs are closed before the screen is awaited as settled, so each test
        // begins on the bare home screen.
        home = HomeScreen.open().get();
        HomeScreen.closeStartDialogs(home);
        HomeScreen.settled(home);
    }

    @Test
    public void theTopBarShowsTheServersButtonsAndRightStopsAtTheLast() throws Exception {
        // The server names the logo, search, history, order and help (types 1, 3-6).
        View logo = HomeScreen.shown(home, R.id.id_iv_logo);
        // The image address is read from the view's private mUri field. String.valueOf turns a
        // null field into "null", which then fails endsWith instead of throwing.
        assertTrue(String.valueOf(ReflectionHelpers.<Object>getField(logo, "mUri")).endsWith("/media/logo.png"));
        int[] shown = {R.id.id_iv_search, R.id.id_iv_history, R.id.id_iv_order, R.id.id_iv_help};
        for (int id : shown) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // These three buttons were not named by the server. GONE views are skipped by focus
        // search, so the Right presses below never land on them.
        for (int id : new int[]{R.id.id_iv_service, R.id.id_iv_setting, R.id.id_iv_collect}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }

        home.findViewById(R.id.id_iv_search).requestFocus();
        // With four shown buttons, i runs from 1 to 4. The first three presses move focus
        // search→history→order→help. Math.min caps the fourth at index 3, so the press past help
        // must leave focus on help.
        for (int i = 1; i < shown.length + 1; i++) {
            key("DPAD_RIGHT");
            assertTrue(home.findViewById(shown[Math.min(i, shown.length - 1)]).isFocused());
        }
        key("DPAD_CENTER");
        // Centre on the focused help button must start AboutMyActivity. nextStarted reads the
        // intent that the activity asked to start.
        assertEquals(AboutMyActivity.class.getName(), TvHost.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void tabsTopButtonsTilesAndTheBottomRowSendTheirEvents() throws Exception {
        // The first floor of 精选 is the week's pick, 山海长歌 (S1001), a detail-page tile.
        RecyclerView floors = home.findViewById(R.id.recyclerView);
        // Each action is wrapped in sent, so the object returned holds the parameters of the event
        // that action added.
        JsonObject tile = sent("recommend_click", () -> floors.getChildAt(0).findViewById(R.id.id_iv_1).performClick());
        assertEquals("精选", tile.get("top_tab_name").getAsString());
        assertEquals("S1001", tile.get("content_id").getAsString());
        assertEquals("山海长歌", tile.get("content_name").getAsString());
        assertEquals("点播详情页", tile.get("contact_type").getAsString());

        // Moving focus to the 影视 tab sends its page exposure. The search click after it then
        // reports 影视 as page_name.
        JsonObject tab = sent("page_exposure", () -> HomeScreen.focusTab(home, "影视"));
        assertEquals("影视", tab.get("top_tab_name").getAsString());

        JsonObject top = sent("top_button_click", () -> home.findViewById(R.id.id_iv_search).performClick());
        assertEquals("搜索", top.get("page_button").getAsString());
        assertEquals("影视", top.get("page_name").getAsString());

        // The bottom row ends the floors of 影视 once they have come.
        TvHost.runUntil(() -> floors.getAdapter() != null && floors.findViewById(R.id.id_tv_title) != null
                && "影视大全".contentEquals(((TextView) floors.findViewById(R.id.id_tv_title)).getText()));
        // Scrolling to the last adapter position makes the recycler bind the bottom row. Until
        // that row is laid out, findViewById returns null, hence the wait that follows.
        floors.scrollToPosition(floors.getAdapter().getItemCount() - 1);
        TvHost.runUntil(() -> floors.findViewById(R.id.id_bottom_cl_search) != null);
        JsonObject bottom = sent("bottom_button_click", () -> floors.findViewById(R.id.id_bottom_cl_search).performClick());
        assertEquals("搜索", bottom.get("page_button").getAsString());
    }

    private void key(String name) throws InterruptedException {
        TvHost.key(home, name);
    }

    /** The parameters of the event of that name that the step sends to the stats host. */
    private JsonObject sent(String name, Step step) throws Exception {
        // Counting first turns the wait into a test for a new event. If the step sends nothing,
        // the count stays at before and runUntil keeps waiting.
        int before = host.events(name).size();
        step.run();
        TvHost.runUntil(() -> host.events(name).size() > before);
        // The last entry is taken, so when a step sends several events of one name, the newest is
        // the one checked.
        return host.events(name).get(host.events(name).size() - 1);
    }


    /**
     * A Runnable that may throw checked exceptions, so steps such as focusTab can be passed as
     * lambdas.
     */
    private interface Step {
        void run() throws Exception;
    }
}
