/*
 * Tests the history screen for a viewer logged in on the server by the device MAC. Play records
 * and collected titles are first stored through the same ContentHttpUtils calls the detail page
 * makes. Each test opens the screen through HistoryActivity.start from a plain activity and builds
 * the started intent with a controller kept in a field, so the screen can be stopped and
 * restarted. Rows are read from the RecyclerView's shown children as one line each, and remote
 * keys go through TvHost.press into the focused window.
 */
package com.symemex.jiecheng.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.login.viewmodel.IsLoginViewModel;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;
import com.zendarel.httputils.ContentHttpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The history screen of a viewer logged in through the sign-in stand-in's test call, whose play
 * records and collection the detail page's calls have stored on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class HistoryActivityTest {

    @Rule
    public final TvHost.App host = new TvHost.App();
    private Activity home;
    /**
     * Set by open, so a test can stop and restart the screen as a return from the detail page
     * does.
     */
    private ActivityController<HistoryActivity> controller;

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void historyRowsShowTheProgressAndOpenTheTitleAndTheScreenReloadsOnReturn() throws Exception {
        HistoryActivity.start(home);
        // newProcess logged everyone out, so starting the screen opens the login page instead.
        assertEquals(LoginActivity.class.getName(), TvHost.nextStarted(home).getComponent().getClassName());

        logIn();
        // Rows come newest first. Position 0 shows the finished label, 125000 ms shows 02分05秒 (125
        // s), and the type 3 title shows its episode index.
        record("F2003", "雪原追踪", 1, "电影", 1, 0);
        record("F2002", "小城故事", 1, "电影", 1, 125000);
        record("V3001", "欢乐周末", 3, "综艺", 2, 60000);
        HistoryActivity page = open(0);
        assertEquals(List.of("欢乐周末 播放至第2 期", "小城故事 观看至02分05秒", "雪原追踪 已观看完毕"), rows(page));
        RecyclerView like = page.findViewById(R.id.like_recycle);
        TvHost.runUntil(() -> like.getAdapter() != null && like.getAdapter().getItemCount() > 0);
        // The like_recycle list fills later than the rows; it holds at most six items.
        assertTrue(like.getAdapter().getItemCount() <= 6);

        // Rows run newest first, so row 1 is F2002's; its click starts the detail page with that
        // code and the history page as source.
        row(page, 1).performClick();
        Intent detail = startedDetail(page);
        assertEquals("F2002", detail.getStringExtra("contentId"));
        assertEquals(VideoDetailActivity.ModuleSourceType.HISTORY_PAGE.getMessage(), detail.getStringExtra("moduleSourceType"));

        // Watched on the detail page meanwhile: back on this screen the list is fetched again.
        controller.pause().stop();
        record("S1001", "山海长歌", 2, "电视剧", 3, 30000);
        controller.restart().resume();
        TvHost.runUntil(() -> rows(page).get(0).equals("山海长歌 播放至第3 集"));
    }

    @Test
    public void upOnATabEntersDeleteModeWhereOneOrAllRecordsGoAndBackLeavesIt() throws Exception {
        logIn();
        record("F2002", "小城故事", 1, "电影", 1, 125000);
        record("F2003", "雪原追踪", 1, "电影", 1, 90000);
        HistoryActivity page = open(0);
        assertEquals(2, rows(page).size());

        // Up on the tab adds a leading clear-all row and shows each record's delete icon, while
        // the records keep their newest-first order.
        upOnTab(page);
        assertEquals(List.of("全部清空", "雪原追踪 观看至01分30秒", "小城故事 观看至02分05秒"), rows(page));
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.ivDelete).getVisibility());
        // Row 1 is the first record after the clear-all row; in delete mode its click removes that
        // record instead of opening it.
        row(page, 1).performClick();
        TvHost.runUntil(() -> rows(page).equals(List.of("全部清空", "小城故事 观看至02分05秒")));

        // BACK in delete mode only leaves the mode, which drops the clear-all row, and does not
        // finish the screen.
        TvHost.press(page, "BACK");
        assertEquals(List.of("小城故事 观看至02分05秒"), rows(page));
        assertTrue(!page.isFinishing());

        upOnTab(page);
        // Row 0 in delete mode is the clear-all row; it empties the list, so the no-data view
        // shows and rows reads nothing.
        row(page, 0).performClick();
        TvHost.runUntil(() -> page.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(page).size());
    }

    @Test
    public void theCollectionTabListsCollectedTitlesAndOpensThem() throws Exception {
        logIn();
        // Collected as the detail page does it, and therefore listed on tab 1.
        TvHost.collect(content("S1002", "晴空之下", 2, "电视剧", 1).toString());
        HistoryActivity page = open(1);
        assertEquals(List.of("晴空之下"), rows(page));
        row(page, 0).performClick();
        Intent detail = startedDetail(page);
        assertEquals("S1002", detail.getStringExtra("contentId"));
        assertEquals(VideoDetailActivity.ModuleSourceType.COLL_PAGE.getMessage(), detail.getStringExtra("moduleSourceType"));
    }

    private void logIn() throws Exception {
        // The server logs this device's MAC in as M1020; isLogin then asks the server and sets
        // BoxSharedParameters' login, which runUntil waits for.
        host.server().logIn(MacUtils.getMac(RuntimeEnvironment.getApplication()), "M1020");
        new IsLoginViewModel().isLogin();
        TvHost.runUntil(() -> BoxSharedParameters.getInstance().isLogin());
    }

    /** Opens the screen on a tab as the top bar does, and waits for the tab's list. */
    private HistoryActivity open(int tab) throws Exception {
        HistoryActivity.start(home, tab);
        Intent intent = TvHost.nextStarted(home);
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        // The intent that start produced is built and set up, so the screen receives exactly what
        // start put in it.
        controller = Robolectric.buildActivity(HistoryActivity.class, intent).setup();
        HistoryActivity page = controller.get();
        // Waits for a non-empty list, so open is only for tabs that have something to show.
        TvHost.runUntil(() -> !rows(page).isEmpty());
        return page;
    }

    /** Up on the selected tab, as the remote presses it there. */
    private static void upOnTab(HistoryActivity page) throws Exception {
        RecyclerView tabs = page.findViewById(R.id.id_text_nav);
        // The first tab child, which is the selected tab because the callers opened tab 0.
        tabs.getChildAt(0).requestFocus();
        TvHost.press(page, "DPAD_UP");
        TvHost.runUntil(() -> rows(page).contains("全部清空"));
    }

    private static View row(HistoryActivity page, int index) {
        return ((RecyclerView) page.findViewById(R.id.history_recycle)).getChildAt(index);
    }

    /** Each shown row as its name and progress line. */
    private static List<String> rows(HistoryActivity page) {
        RecyclerView list = page.findViewById(R.id.history_recycle);
        List<String> rows = new ArrayList<>();
        // When the no-data view shows, the list counts as empty whatever children the RecyclerView
        // still holds.
        if (page.findViewById(R.id.nodata).getVisibility() == View.VISIBLE) {
            return rows;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.id_tv_name)).getText().toString();
            String info = ((TextView) row.findViewById(R.id.id_tv_info)).getText().toString();
            String time = ((TextView) row.findViewById(R.id.id_tv_playtime)).getText().toString();
            // trim drops the space left when info and time are empty, as in the clear-all row and
            // the collection rows.
            rows.add((name + info + " " + time).trim());
        }
        return rows;
    }

    private Intent startedDetail(HistoryActivity page) throws Exception {
        Intent[] started = new Intent[1];
        // nextStarted pops intents, so the first one found is kept through the assignment inside
        // the condition, and later calls never discard it.
        TvHost.runUntil(() -> started[0] != null || (started[0] = TvHost.nextStarted(page)) != null);
        assertEquals(VideoDetailActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** A play record as the detail page uploads it. */
    private static void record(String code, String name, int type, String category, int episode, long position) throws Exception {
        CompletableFuture<String> done = new CompletableFuture<>();
        // The watch time is fixed and the position is in milliseconds; the callback completes the
        // future that runUntil waits for while the main looper runs.
        ContentHttpUtils.addPlayRecord(content(code, name, type, category, episode).toString(), "2026-01-01 20:00:00", position, done::complete);
        TvHost.runUntil(done::isDone);
    }

    /**
     * The episode code is the title code, then E0, then the episode number: F2002 with episode 1
     * gives F2002E01.
     */
    private static JsonObject content(String code, String name, int type, String category, int episode) {
        JsonObject json = new JsonObject();
        json.addProperty("parentcode", code);
        json.addProperty("contentcode", code + "E0" + episode);
        json.addProperty("contentname", name);
        json.addProperty("contenttype", String.valueOf(type));
        json.addProperty("episodeindex", String.valueOf(episode));
        json.addProperty("categoryname", category);
        return json;
    }
}
