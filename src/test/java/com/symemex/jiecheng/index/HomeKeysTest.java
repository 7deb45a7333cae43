/*
 * Presses remote keys on the home screen through TvHost.key and checks where the focus lands and
 * what opens. setUp opens the activity, closes its start dialogs and waits until the 精选 tab has
 * the focus and the floors show. Back or Up from the floors first returns the focus to the tab; a
 * second Back opens the exit dialog as a second window, and a second Up moves into the top bar.
 * Down on the filter tab goes to the first filter row, and Back on the my page scrolls it to the
 * top.
 */
package com.symemex.jiecheng.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The remote's keys on the home screen: Back in its order, Up to the top bar, Down to the filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class HomeKeysTest {
    @Rule
    public final TvHost.App host = new TvHost.App();
    private IndexActivity home;

    @Before
    public void setUp() throws Exception {
        home = HomeScreen.open().get();
        HomeScreen.closeStartDialogs(home);
        HomeScreen.settled(home);
    }

    @Test
    public void backFromTheFloorsFocusesTheirTabThenOpensTheExitDialog() throws Exception {
        View tab = focusedTab("精选");
        RecyclerView floors = home.findViewById(R.id.recyclerView);
        key("DPAD_DOWN");
        key("DPAD_DOWN");
        assertTrue(floors.hasFocus());

        key("BACK");
        TvHost.runUntil(tab::isFocused);
        // The first Back also scrolls the floors back to the top and opens no window.
        assertEquals(0, floors.computeVerticalScrollOffset());
        assertEquals(1, HomeScreen.windows().size());

        key("BACK");
        // The second Back adds the exit dialog as a second window, found by its image frame.
        TvHost.runUntil(() -> HomeScreen.windows().size() == 2);
        assertTrue(HomeScreen.windows().get(1).findViewById(R.id.flImg).isShown());
    }

    @Test
    public void upFromTheFloorsFocusesTheirTabThenTheTopBar() throws Exception {
        View tab = focusedTab("精选");
        key("DPAD_DOWN");
        assertTrue(home.findViewById(R.id.recyclerView).hasFocus());

        key("DPAD_UP");
        TvHost.runUntil(tab::isFocused);
        key("DPAD_UP");
        View topBar = home.findViewById(R.id.id_cl_top);
        // The focused view is given as the failure message, so a failure shows where the focus
        // went instead.
        assertTrue(String.valueOf(home.getWindow().getCurrentFocus()), topBar.hasFocus());
    }

    @Test
    public void downFromTheFilterTabGoesToTheFirstFilterRow() throws Exception {
        HomeScreen.focusTab(home, "筛选");
        RecyclerView firstRow = HomeScreen.shown(home, R.id.id_rv_series_1);
        // The results come after the rows, and their first layout takes the focus from a row.
        RecyclerView results = home.findViewById(R.id.contentInfoRv);
        // More than one child means the results have had their first layout.
        TvHost.runUntil(() -> results.getChildCount() > 1);
        key("DPAD_DOWN");
        TvHost.runUntil(firstRow::hasFocus);
    }

    @Test
    public void backOnTheMyPageScrollsItToTheTopAndFocusesItsTab() throws Exception {
        HomeScreen.focusTab(home, "我的");
        View tab = focusedTab("我的");
        ScrollView page = HomeScreen.shown(home, R.id.id_sv_main);
        View search = HomeScreen.shown(home, R.id.id_bottom_cl_search);
        search.requestFocus();
        // Focusing the search button near the bottom scrolls the page down, so a return to 0 after
        // Back can be seen.
        TvHost.runUntil(() -> page.getScrollY() > 0);

        key("BACK");
        TvHost.runUntil(() -> tab.isFocused() && page.getScrollY() == 0);
    }

    private void key(String name) throws InterruptedException {
        TvHost.key(home, name);
    }

    /** The tab of that name once it has the focus. */
    private View focusedTab(String name) throws InterruptedException {
        RecyclerView nav = home.findViewById(R.id.id_rv_nav);
        // Tabs may not be laid out yet, so the null check comes before isFocused.
        TvHost.runUntil(() -> HomeScreen.tab(nav, name) != null && HomeScreen.tab(nav, name).isFocused());
        return HomeScreen.tab(nav, name);
    }
}
