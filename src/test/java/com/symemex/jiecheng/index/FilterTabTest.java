/*
 * Checks the home screen's filter tab as the remote drives it: an option narrows the results, Up
 * returns to the tab, and leaving and coming back resets the rows. setUp opens a home activity
 * through HomeScreen, closes its start dialogs and waits for the 精选 tab's focus, so the test
 * begins from a settled screen. results counts the grid's items minus one; seven results therefore
 * match the label's 7.
 */
package com.symemex.jiecheng.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The filter page in the home screen's filter tab (FilterFragment in home mode). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class FilterTabTest {
    @Rule
    public final TvHost.App host = new TvHost.App();
    private IndexActivity home;

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
        home = HomeScreen.open().get();
        HomeScreen.closeStartDialogs(home);
        HomeScreen.settled(home);
    }

    @Test
    public void anOptionFiltersTheTabsResultsUpGoesBackToTheTabAndComingBackResetsTheRows() throws Exception {
        HomeScreen.focusTab(home, "筛选");
        RecyclerView firstRow = HomeScreen.shown(home, R.id.id_rv_series_1);
        // The unfiltered grid holds seven results; the rows are only focused after it has loaded.
        TvHost.runUntil(() -> results() == 7);
        assertEquals("共7部 当前1/1", text(R.id.num));
        key("DPAD_DOWN");
        TvHost.runUntil(firstRow::hasFocus);

        key("DPAD_RIGHT");
        // Right then Center picks the first row's second option, 电影, which narrows the grid to 3
        // results while the focus stays on the row.
        key("DPAD_CENTER");
        TvHost.runUntil(() -> results() == 3);
        assertEquals("电影 > 全部类型 > 全部地区 > 全部年代", text(R.id.tvFilterTotal2));
        assertTrue(firstRow.hasFocus());

        key("DPAD_UP");
        RecyclerView nav = home.findViewById(R.id.id_rv_nav);
        TvHost.runUntil(() -> HomeScreen.tab(nav, "筛选").isFocused());

        key("DPAD_RIGHT");
        TvHost.runUntil(() -> HomeScreen.tab(nav, "我的").isFocused());
        key("DPAD_LEFT");
        // Moving to 我的 and back to 筛选 resets the rows to 全部栏目, and the full seven results return.
        TvHost.runUntil(() -> results() == 7);
        assertEquals("全部栏目 > 全部类型 > 全部地区 > 全部年代", text(R.id.tvFilterTotal2));
    }

    private int results() {
        RecyclerView grid = home.findViewById(R.id.contentInfoRv);
        // Returns -1 until the grid and its adapter exist, so runUntil keeps waiting instead of
        // throwing.
        return grid == null || grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount() - 1;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void key(String name) throws InterruptedException {
        TvHost.key(home, name);
    }
}
