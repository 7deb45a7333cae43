/*
 * Drives the filter screen in Robolectric against the test portal served by TvHost.App, opening
 * FilterActivity through the intent its static start() fires from a plain activity. Each test
 * waits with TvHost.runUntil for the grid's result count and focus to settle, then picks options
 * in the header rows with choose() and reads the counter, breadcrumb and visible tiles. The
 * helpers treat adapter position 0 of the result grid as the header, so counts and view lookups
 * skip it. The tests cover the first screen and the login redirect, how row 1 resets rows 2 and 3
 * and how the year row is built, paging by tens with Back, and initPos() called before the header
 * exists.
 */
package com.symemex.jiecheng.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.filter.adapter.TopAdapter;
import com.symemex.jiecheng.filter.bean.TopBean;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The filter page as a home tile of type "8" opens it: five header rows over the result grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class FilterActivityTest {
    /**
     * Index 0 holds 0 so that row(n) takes the row number as the tests count it: 1 for columns, 2
     * for genres, 3 for regions, 4 for years.
     */
    private static final int[] ROWS = {0, R.id.id_rv_series_1, R.id.id_rv_series_2, R.id.id_rv_series_3, R.id.id_rv_series_4};

    @Rule
    public final TvHost.App host = new TvHost.App();
    private FilterActivity filter;

    @Before
    public void setUp() {
        TvHost.newProcess();
    }

    @Test
    public void anOptionPerRowFiltersThePostersOpenedAtTheLoginScreen() throws Exception {
        // Seven titles fit one page of ten, hence 1/1.
        open(7);
        assertTrue(row(1).hasFocus());
        assertEquals("共7部 当前1/1", text(R.id.num));
        assertEquals("全部栏目 > 全部类型 > 全部地区 > 全部年代", text(R.id.tvFilterTotal));
        assertEquals(List.of("山海长歌", "晴空之下", "星际远航", "小城故事", "雪原追踪", "欢乐周末"), texts(R.id.resultTv));
        // texts() skips empty views, so only the three titles that carry a play-time label appear
        // here.
        assertEquals(List.of("3集全", "2集全", "更新至2集"), texts(R.id.id_tv_playtime));
        // Each visible tile must start right of where the previous one ends, so the shown tiles
        // lie in one row, left to right, without overlap.
        List<View> tiles = shown(R.id.hotContentItemCl);
        for (int i = 1; i < tiles.size(); i++) {
            assertTrue("tile " + i + " starts after tile " + (i - 1) + " ends", left(tiles.get(i)) > right(tiles.get(i - 1)));
        }

        // Picking a column refilters and swaps row 3 to that column's regions, while focus stays
        // on row 1.
        choose(1, "电视剧");
        TvHost.runUntil(() -> results() == 2);
        assertEquals(List.of("山海长歌", "晴空之下"), texts(R.id.resultTv));
        assertEquals("共2部 当前1/1", text(R.id.num));
        assertEquals("电视剧 > 全部类型 > 全部地区 > 全部年代", text(R.id.tvFilterTotal));
        assertEquals(List.of("全部", "中国大陆", "中国台湾", "中国香港", "其他"), options(3));
        assertTrue(row(1).hasFocus());

        choose(3, "中国台湾");
        TvHost.runUntil(() -> results() == 1);
        assertEquals("电视剧 > 全部类型 > 中国台湾 > 全部年代", text(R.id.tvFilterTotal));
        // Focus stays in the row the latest choice was made in.
        assertTrue(row(3).hasFocus());
        shown(R.id.hotContentItemCl).get(0).performClick();
        // Opening a title without a login goes to LoginActivity carrying the title's content id.
        Intent login = TvHost.nextStarted(filter);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("S1002", login.getStringExtra("contentId"));
    }

    /** Row 1 swaps rows 2 and 3 to its own lists, each back at 全部; the years go back by ranges. */
    @Test
    public void theColumnRowSwapsTheGenreAndRegionRowsAndTheYearsReachBackByRanges() throws Exception {
        // Release years are set relative to the current year, like the year row itself, so the
        // expected options hold in any year.
        int year = LocalDate.now().getYear();
        host.restartWith(portal -> {
            JsonArray titles = portal.getAsJsonArray("titles");
            // Title 4 moves 15 years back into the second range, title 3 moves 20 years back into
            // 更早, and title 6 loses its poster.
            titles.get(4).getAsJsonObject().addProperty("releaseyear", String.valueOf(year - 15));
            titles.get(3).getAsJsonObject().addProperty("releaseyear", String.valueOf(year - 20));
            titles.get(6).getAsJsonObject().addProperty("posterimg", "");
        });
        open(7);
        // A genre is chosen first so that the later column choice can be seen to put row 2 back at
        // 全部.
        choose(2, "剧情");
        TvHost.runUntil(() -> results() == 2);
        choose(1, "少儿");
        TvHost.runUntil(() -> results() == 1);
        // Its one title has no poster: the card that showed 山海长歌's shows none.
        assertNull(((PkSimpleDraweeView) shown(R.id.posterIv).get(0)).getController());
        assertEquals(List.of("全部", "益智", "动画", "冒险", "儿童", "搞笑", "寓教于乐", "纯娱乐类", "科幻", "亲子", "情商"), options(2));
        assertEquals(List.of("全部", "中国大陆", "美国", "加拿大", "韩国", "法国", "日本", "英国", "其他"), options(3));
        assertEquals("少儿 > 全部类型 > 全部地区 > 全部年代", text(R.id.tvFilterTotal));
        choose(3, "美国");
        // With no match the grid holds only the header, tvNoData is shown and the counter drops
        // its page part.
        TvHost.runUntil(() -> results() == 0 && filter.findViewById(R.id.tvNoData).isShown());
        assertEquals("共0部", text(R.id.num));
        choose(1, "全部");
        TvHost.runUntil(() -> results() == 7);

        // Expected year row: 全部, the current year and the nine before it, then the ranges 10 to 12
        // and 13 to 17 years back, each written later year first, then 更早.
        List<String> years = new ArrayList<>(List.of("全部"));
        for (int i = 0; i < 10; i++) {
            years.add(String.valueOf(year - i));
        }
        years.addAll(List.of((year - 10) + "-" + (year - 12), (year - 13) + "-" + (year - 17), "更早"));
        assertEquals(years, options(4));
        // Only the title moved 15 years back falls within 13 to 17 years back.
        choose(4, (year - 13) + "-" + (year - 17));
        TvHost.runUntil(() -> results() == 1 && texts(R.id.resultTv).equals(List.of("雪原追踪")));
        choose(4, "更早");
        // The title moved 20 years back is older than every listed year and range.
        TvHost.runUntil(() -> results() == 1 && texts(R.id.resultTv).equals(List.of("小城故事")));
    }

    /**
     * Down the results: the next page near the end, the counter by tens, the header scrolled off
     * with its back hint and breadcrumb; Back returns to the top, and a second Back leaves.
     */
    @Test
    public void theNextPageComesNearTheEndAndBackReturnsToTheTop() throws Exception {
        // With 32 titles and pages of ten, the first load shows 10 and the counter reads 1/4.
        host.restartWith(portal -> TvHost.copiesOf(portal, 2, 25));
        open(10);
        assertEquals("共32部 当前1/4", text(R.id.num));
        RecyclerView grid = filter.findViewById(R.id.contentInfoRv);
        // Result 6 lies near the end of the ten loaded, so focusing it brings the second page, 20
        // in all.
        focusResult(grid, 6);
        TvHost.runUntil(() -> results() == 20);
        // Result 12 lies on page 2, positions 10 to 19, which the counter then shows; this far
        // down the header has scrolled off and the back hint shows.
        focusResult(grid, 12);
        TvHost.runUntil(() -> "共32部 当前2/4".equals(text(R.id.num)));
        TvHost.runUntil(() -> filter.findViewById(R.id.tvBack).isShown());
        assertTrue(filter.findViewById(R.id.tvFilterTotal).isShown());

        // The first Back scrolls to the top and refocuses row 1 instead of leaving the page.
        key("BACK");
        TvHost.runUntil(() -> row(1).hasFocus() && !filter.findViewById(R.id.tvBack).isShown());
        assertEquals("共32部 当前1/4", text(R.id.num));
        assertFalse(filter.isFinishing());
        key("BACK");
        assertTrue(filter.isFinishing());
    }

    /** initPos, which the home screen calls on its filter tab, waits for the header to be bound. */
    @Test
    public void resettingTheRowsBeforeTheHeaderIsBoundWaitsForIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FilterActivity.start(from);
        // Built step by step so create() and start() run without postCreate() and resume(),
        // leaving the header unbound when initPos() is called.
        ActivityController<FilterActivity> started = Robolectric.buildActivity(FilterActivity.class, TvHost.nextStarted(from));
        filter = started.create().start().get();
        FilterFragment fragment = (FilterFragment) filter.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        // Once the page resumes, the grid and the row focus must reach the same state as a normal
        // opening.
        fragment.initPos();

        started.postCreate(null).resume().visible();
        TvHost.runUntil(() -> results() == 7 && row(1).hasFocus());
        assertEquals("全部栏目 > 全部类型 > 全部地区 > 全部年代", text(R.id.tvFilterTotal));
    }

    /**
     * Starts FilterActivity the way the app does, then waits for the given count with row 1
     * focused; the null check holds off the focus test until the header exists.
     */
    private void open(int results) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FilterActivity.start(from);
        filter = Robolectric.buildActivity(FilterActivity.class, TvHost.nextStarted(from)).setup().get();
        TvHost.runUntil(() -> results() == results && row(1) != null && row(1).hasFocus());
    }

    private void focusResult(RecyclerView grid, int position) throws InterruptedException {
        // Adapter positions run one ahead of result indices because position 0 is the header.
        grid.scrollToPosition(position + 1);
        TvHost.runUntil(() -> grid.findViewHolderForAdapterPosition(position + 1) != null);
        grid.findViewHolderForAdapterPosition(position + 1).itemView.findViewById(R.id.hotContentItemCl).requestFocus();
        // Half a second lets the loads and counter updates that the focus change starts run.
        TvHost.run(Duration.ofMillis(500));
    }

    private void key(String name) throws InterruptedException {
        TvHost.key(filter, name);
    }

    private RecyclerView row(int row) {
        return filter.findViewById(ROWS[row]);
    }

    private List<String> options(int row) {
        List<String> names = new ArrayList<>();
        for (TopBean option : ((TopAdapter) row(row).getAdapter()).getList()) {
            names.add(option.getName());
        }
        return names;
    }

    /** Clicks the option of that name in the row, as the remote's OK does once it is on screen. */
    private void choose(int row, String name) throws InterruptedException {
        RecyclerView view = row(row);
        // Scrolls first, since only options on screen have views to click.
        view.scrollToPosition(options(row).indexOf(name));
        TvHost.runUntil(() -> option(view, name) != null);
        // Focus comes before the click, matching a remote's OK on the focused option.
        option(view, name).requestFocus();
        option(view, name).performClick();
    }

    private static View option(RecyclerView row, String name) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView text = row.getChildAt(i).findViewById(R.id.id_tv_nav_name);
            String shown = text.getText().toString();
            // A 全部 option may show a longer label that starts with 全部, so the name "全部" matches
            // any such label; the match returns nav_all, the view the test focuses and clicks.
            if (shown.equals(name) || shown.startsWith("全部") && name.equals("全部")) {
                return row.getChildAt(i).findViewById(R.id.nav_all);
            }
        }
        return null;
    }

    /** The number of results in the grid, the header aside. */
    private int results() {
        RecyclerView grid = filter.findViewById(R.id.contentInfoRv);
        // -1 while the grid or its adapter is missing keeps count waits from passing early; one is
        // subtracted for the header.
        return grid == null || grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount() - 1;
    }

    private String text(int id) {
        return ((TextView) filter.findViewById(id)).getText().toString();
    }

    /** The views of that id that are on screen in the result grid, in order. */
    private List<View> shown(int id) {
        RecyclerView grid = filter.findViewById(R.id.contentInfoRv);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View view = grid.getChildAt(i).findViewById(id);
            // Position greater than 0 skips the header, and isShown() drops views hidden inside a
            // card.
            if (view != null && view.isShown() && grid.getChildAdapterPosition(grid.getChildAt(i)) > 0) {
                views.add(view);
            }
        }
        return views;
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        for (View view : shown(id)) {
            // Empty text views are skipped, so titles without that label add no entry.
            if (((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    private static int right(View view) {
        return left(view) + view.getWidth();
    }
}
