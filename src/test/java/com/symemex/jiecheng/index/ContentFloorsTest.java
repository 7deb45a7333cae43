/*
 * Checks the floors that a home tab's page renders, against the data served by the host rule, by
 * driving IndexActivity under Robolectric. Each test starts the activity and reaches a floor
 * through floors and holder. holder scrolls the ContentFragment's RecyclerView to a position and
 * waits for that position's holder, and the test then clicks or focuses views inside it. Started
 * screens are read through started, which polls for the next Intent and then lets 1100 ms pass.
 * Tests that change the data call host.restartWith before the activity starts, and tests that play
 * video wait in playing for the player's state and URL.
 */
package com.symemex.jiecheng.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.filter.FilterActivity;
import com.symemex.jiecheng.index.fragment.ContentFragment;
import com.symemex.jiecheng.index.viewholder.A49ViewHolder;
import com.symemex.jiecheng.index.viewholder.B11ViewHolder;
import com.symemex.jiecheng.index.viewholder.B13ViewHolder;
import com.symemex.jiecheng.index.viewholder.B1ViewHolder;
import com.symemex.jiecheng.index.viewholder.B2ViewHolder;
import com.symemex.jiecheng.index.viewholder.B3ViewHolder;
import com.symemex.jiecheng.index.viewholder.B5ViewHolder;
import com.symemex.jiecheng.index.viewholder.B5_2ViewHolder;
import com.symemex.jiecheng.index.viewholder.B9ViewHolder;
import com.symemex.jiecheng.index.viewholder.C3ViewHolder;
import com.symemex.jiecheng.index.viewholder.C7ViewHolder;
import com.symemex.jiecheng.index.viewholder.D1ViewHolder;
import com.symemex.jiecheng.index.viewholder.D4ViewHolder;
import com.symemex.jiecheng.index.viewholder.JC1ViewHolder;
import com.symemex.jiecheng.index.viewholder.JC32ViewHolder;
import com.symemex.jiecheng.index.viewholder.ToTopViewHolder;
import com.symemex.jiecheng.list.ListActivity;
import com.symemex.jiecheng.search.SearchActivity;
import com.symemex.jiecheng.web.SimpleWebActivity;
import com.symemex.videoplayertv.VideoViewTv;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The content floors of a home tab: which floors a page gets, the holder of each floor type, tile
 * clicks, the video boxes, the D4 tabs and the bottom row, against the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class ContentFloorsTest {
    /**
     * restartWith edits the server's JSON data in place; every test that uses it does so before
     * IndexActivityTest.start, so the first page load already sees the edit.
     */
    @Rule
    public final TvHost.App host = new TvHost.App();

    @Test
    public void eachFloorTypeGetsItsHolderWithPostersCaptionsTitlesAndBadges() throws Exception {
        IndexActivity index = IndexActivityTest.start(new Intent());
        // holders visits every adapter position, so this list checks both the count and the order:
        // nine floors on the first tab, closed by the ToTopViewHolder bottom row.
        assertEquals(Arrays.asList(A49ViewHolder.class, C7ViewHolder.class, B1ViewHolder.class, B2ViewHolder.class,
                D1ViewHolder.class, D4ViewHolder.class, JC1ViewHolder.class, B9ViewHolder.class, ToTopViewHolder.class), holders(index));
        // Position 0 is the A49 floor, which shows both its title and its caption.
        assertTrue(IndexActivityTest.texts(holder(index, 0).itemView).containsAll(Arrays.asList("山海长歌", "边关少年与山海之约")));
        assertTrue(IndexActivityTest.texts(holder(index, 3).itemView).containsAll(Arrays.asList("星际远航", "小城故事", "雪原追踪", "森林小队")));
        // Position 2 is the B1 floor, whose tile carries the top-right corner badge.
        assertEquals(View.VISIBLE, holder(index, 2).itemView.findViewById(R.id.iv_corner_right_up).getVisibility());

        IndexActivityTest.navItem(index, "影视").requestFocus();
        // The new tab's page arrives asynchronously, so waiting for one of its titles keeps
        // holders from reading the previous tab's floors.
        TvHost.runUntil(() -> IndexActivityTest.floorTexts(index).contains("影视大全"));
        assertEquals(Arrays.asList(B3ViewHolder.class, B5ViewHolder.class, B5_2ViewHolder.class, B11ViewHolder.class,
                B13ViewHolder.class, C3ViewHolder.class, JC32ViewHolder.class, ToTopViewHolder.class), holders(index));
    }

    @Test
    public void aPageDropsHeaderAndUnknownFloorsAndEndsWithTheBottomRow() throws Exception {
        // Layout 1001 becomes three floors: a header, a type that no holder handles, and the
        // second floor of layout 1002 copied over.
        host.restartWith(data -> {
            JsonArray floors = new JsonArray();
            floors.add(JsonParser.parseString("{\"type\": \"header\", \"title\": \"头图\", \"extraData\": [\"S1001\"]}"));
            floors.add(JsonParser.parseString("{\"type\": \"imgHFloorR9C9\", \"title\": \"新楼层\", \"extraData\": [\"S1001\"]}"));
            floors.add(data.getAsJsonObject("layouts").getAsJsonArray("1002").get(1));
            data.getAsJsonObject("layouts").add("1001", floors);
        });
        IndexActivity index = IndexActivityTest.start(new Intent());

        // Only the copied floor survives, and it takes the same holder it has on the 影视 tab
        // (position 1 there is B5ViewHolder); the bottom row is still added after it.
        assertEquals(Arrays.asList(B5ViewHolder.class, ToTopViewHolder.class), holders(index));
    }

    @Test
    public void anEmptyOrFailedPageShowsTheNoDataPanel() throws Exception {
        // Layout 1002 is the 影视 tab's page, which now has no floors.
        host.restartWith(data -> data.getAsJsonObject("layouts").add("1002", new JsonArray()));
        IndexActivity index = IndexActivityTest.start(new Intent());

        IndexActivityTest.navItem(index, "影视").requestFocus();
        TvHost.runUntil(() -> noDataShown(index));
        IndexActivityTest.navItem(index, "精选").requestFocus();
        // Going back to 精选 hides the panel again once that tab's floors are shown.
        TvHost.runUntil(() -> !noDataShown(index) && !IndexActivityTest.floorTexts(index).isEmpty());
        // The 电影 tab has not been loaded yet in this test, so its request fails against the
        // stopped server, and the same panel covers a failed load.
        host.server().stop();
        IndexActivityTest.navItem(index, "电影").requestFocus();
        TvHost.runUntil(() -> noDataShown(index));
    }

    @Test
    public void tileClicksOpenTheDetailAListTheFilterAWebPageOrNothing() throws Exception {
        IndexActivity index = IndexActivityTest.start(new Intent());

        holder(index, 0).itemView.findViewById(R.id.id_iv_1).performClick();
        assertEquals("S1001", started(index).getStringExtra("contentId"));
        // Position 7 is the B9 floor; its first tile opens the list screen with both the parent
        // and list ids.
        holder(index, 7).itemView.findViewById(R.id.id_iv_1).performClick();
        Intent list = started(index);
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("484", list.getStringExtra("parentId"));
        assertEquals("486", list.getStringExtra("listId"));
        holder(index, 7).itemView.findViewById(R.id.id_iv_2).performClick();
        assertEquals(FilterActivity.class.getName(), started(index).getComponent().getClassName());
        // Position 6 is the JC1 floor; its fourth tile starts no screen, and a second is run first
        // so that a delayed start would still be caught, while its click is still reported.
        holder(index, 6).itemView.findViewById(R.id.id_rl_4).performClick();
        TvHost.run(Duration.ofSeconds(1));
        assertNull(TvHost.nextStarted(index));
        TvHost.runUntil(() -> host.server().analytics().stream().anyMatch(report -> report.toString().contains("recommend_click")));

        IndexActivityTest.navItem(index, "影视").requestFocus();
        TvHost.runUntil(() -> IndexActivityTest.floorTexts(index).contains("影视大全"));
        // On the 影视 tab, position 4 is the B13 floor, whose third image opens the web screen with
        // its address in the url extra.
        holder(index, 4).itemView.findViewById(R.id.id_iv_3).performClick();
        Intent web = started(index);
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://agreement.example/h5/pages/user/index.html", web.getStringExtra("url"));
    }

    @Test
    public void theVideoBoxPlaysOnFocusAndStopsWhenTheTabChanges() throws Exception {
        // Every test here that plays video calls this before starting the activity.
        TvHost.behindLicenceCheck();
        IndexActivity index = IndexActivityTest.start(new Intent());
        // Position 1 is the C7 floor, and id_rl_1 is its video box.
        View box = holder(index, 1).itemView.findViewById(R.id.id_rl_1);

        box.requestFocus();
        VideoViewTv player = playing(box, "V3001E01");
        IndexActivityTest.navItem(index, "影视").requestFocus();
        // Leaving the tab returns the box's player to state 0.
        TvHost.runUntil(() -> player.getCurrentState() == 0);
    }

    @Test
    public void newsFloorsPlayTheirListAndOpenTheDetailOfTheProgramPlaying() throws Exception {
        TvHost.behindLicenceCheck();
        IndexActivity index = IndexActivityTest.start(new Intent());
        View news = holder(index, 4).itemView;
        // The D1 floor at position 4 plays its list without being focused first.
        VideoViewTv player = playing(news, "V3001E01");
        // A poster opens another screen, which covers the home as the system pauses it: the box's
        // player is released.
        news.findViewById(R.id.id_rl_1).performClick();
        // started takes the detail Intent off the queue; the pause that follows is what the system
        // would send as that screen covers the home.
        started(index);
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(index);
        assertEquals(0, player.getCurrentState());
        // Resuming puts the activity back in the foreground for the program clicks that follow.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(index);

        RecyclerView programs = news.findViewById(R.id.id_d1_rv_program);
        // The first click on a program that is not playing switches the player to it (S1002E01); a
        // second click on the now-playing program opens its detail, with the episode suffix
        // dropped (S1002).
        programs.getChildAt(1).performClick();
        playing(news, "S1002E01");
        programs.getChildAt(1).performClick();
        assertEquals("S1002", started(index).getStringExtra("contentId"));

        IndexActivityTest.navItem(index, "影视").requestFocus();
        TvHost.runUntil(() -> IndexActivityTest.floorTexts(index).contains("影视大全"));
        // On the 影视 tab, position 6 is the JC32 floor, which starts on V3001E02.
        View jc32 = holder(index, 6).itemView;
        playing(jc32, "V3001E02");
        TvHost.run(Duration.ofSeconds(1));
        ((RecyclerView) jc32.findViewById(R.id.id_d1_rv_program)).getChildAt(0).performClick();
        assertEquals("V3001", started(index).getStringExtra("contentId"));
    }

    @Test
    public void aVideoBoxWhoseTitleIsGoneStopsBufferingAndKeepsItsPoster() throws Exception {
        // The first entry of the C7 floor becomes one with an image but no title, under a content
        // code that the rest of the data does not use.
        host.restartWith(data -> data.getAsJsonObject("layouts").getAsJsonArray("1001").get(1).getAsJsonObject()
                .getAsJsonArray("extraData").set(0, JsonParser.parseString("{\"type\": \"1\", \"contentcode\": \"X0000\", \"showtype\": \"1\", \"image\": \"https://main.example/media/wide.png\"}")));
        IndexActivity index = IndexActivityTest.start(new Intent());
        View box = holder(index, 1).itemView.findViewById(R.id.id_rl_1);

        box.requestFocus();
        // The box keeps its background image, hides the progress bar, and its only text is empty.
        TvHost.runUntil(() -> box.findViewById(R.id.bg_video).isShown() && !box.findViewById(R.id.player_progress).isShown()
                && IndexActivityTest.texts(box.findViewById(R.id.id_rl_video)).equals(Arrays.asList("")));
    }

    @Test
    public void d4TabsLoadTheirCatalogueAndPostersOpenTheDetail() throws Exception {
        IndexActivity index = IndexActivityTest.start(new Intent());
        // Position 5 is the D4 floor: its tabs list on the left, with the posters of the focused
        // tab beside it.
        View d4 = holder(index, 5).itemView;
        RecyclerView tabs = d4.findViewById(R.id.id_d3_nav);
        RecyclerView posters = d4.findViewById(R.id.id_d3_content);

        assertEquals(Arrays.asList("电视剧", "电影", "综艺"), IndexActivityTest.texts(tabs));
        TvHost.runUntil(() -> IndexActivityTest.texts(posters).contains("晴空之下"));
        tabs.getChildAt(1).requestFocus();
        // Focusing the second tab replaces the posters instead of adding to them, so the first
        // tab's title must be gone.
        TvHost.runUntil(() -> IndexActivityTest.texts(posters).contains("星际远航") && !IndexActivityTest.texts(posters).contains("晴空之下"));
        posters.getChildAt(0).performClick();
        assertTrue(started(index).getStringExtra("contentId").startsWith("F"));
    }

    @Test
    public void theBottomRowGoesBackToTheTabOrToSearch() throws Exception {
        IndexActivity index = IndexActivityTest.start(new Intent());
        // Position 8 is the last floor, the bottom row.
        RecyclerView.ViewHolder bottom = holder(index, 8);
        bottom.itemView.findViewById(R.id.id_cl_to_top).requestFocus();

        bottom.itemView.findViewById(R.id.id_cl_to_top).performClick();
        // The to-top click both returns the focus to the 精选 tab and scrolls the floors back, so
        // the first child on screen is adapter position 0.
        TvHost.runUntil(() -> IndexActivityTest.navItem(index, "精选").isFocused()
                && floors(index).getChildAdapterPosition(floors(index).getChildAt(0)) == 0);
        // The list is now at the top, so holder scrolls back down to position 8 before the search
        // button can be clicked.
        holder(index, 8).itemView.findViewById(R.id.id_bottom_cl_search).performClick();
        Intent search = started(index);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // getIntExtra falls back to 0, so an Intent without byPos fails this check.
        assertEquals(2, search.getIntExtra("byPos", 0));
        TvHost.runUntil(() -> host.server().analytics().stream().anyMatch(report -> report.toString().contains("bottom_button_click")));
    }

    private static RecyclerView floors(IndexActivity index) {
        // findFirst().get() throws if no ContentFragment is attached yet.
        return index.getSupportFragmentManager().getFragments().stream().filter(ContentFragment.class::isInstance)
                .map(fragment -> ((ContentFragment) fragment).getRvContent()).findFirst().get();
    }

    /** The holder of the floor at that position, scrolled into view. */
    private static RecyclerView.ViewHolder holder(IndexActivity index, int position) throws InterruptedException {
        RecyclerView floors = floors(index);
        floors.scrollToPosition(position);
        // scrollToPosition only requests the scroll; the holder exists only after the next layout
        // pass, which runUntil lets run.
        TvHost.runUntil(() -> floors.findViewHolderForAdapterPosition(position) != null);
        return floors.findViewHolderForAdapterPosition(position);
    }

    private static List<Class<?>> holders(IndexActivity index) throws InterruptedException {
        List<Class<?>> types = new ArrayList<>();
        // The item count is read again on each pass, while holder scrolls the list to each
        // position in turn.
        for (int i = 0; i < floors(index).getAdapter().getItemCount(); i++) {
            types.add(holder(index, i).getClass());
        }
        return types;
    }

    private static boolean noDataShown(IndexActivity index) {
        View panel = index.findViewById(R.id.id_rl_noData);
        // Before a page has loaded, the panel may not be in the layout at all, and that counts as
        // not shown.
        return panel != null && panel.isShown();
    }

    /** Waits until the floor's player plays the programme, and returns the player. */
    private static VideoViewTv playing(View floor, String program) throws InterruptedException {
        TvHost.runUntil(() -> {
            VideoViewTv player = floor.findViewById(R.id.video_view);
            // String.valueOf turns a missing URL into "null" rather than throwing, so the poll
            // keeps waiting until the programme's URL is set.
            return player != null && player.getCurrentState() == 3 && String.valueOf(player.getUrl()).endsWith("prog=" + program);
        });
        return floor.findViewById(R.id.video_view);
    }

    /** The next activity that the app starts; waits out the detail route's one-second click guard. */
    private static Intent started(IndexActivity index) throws InterruptedException {
        // A one-slot array holds the Intent because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        // Once an Intent is held, the first test short-circuits, so later polls do not take a
        // second Intent from the queue.
        TvHost.runUntil(() -> started[0] != null || (started[0] = TvHost.nextStarted(index)) != null);
        // 1100 ms is just over the one-second guard, so the next click in the same test is not
        // ignored.
        TvHost.run(Duration.ofMillis(1100));
        return started[0];
    }
}
