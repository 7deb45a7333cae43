/*
 * Drives the list screen in Robolectric against TvHost's test portal, opening ListActivity through
 * MgRoute.go2ListActivity with the parent catalogue 484 and the id of the tag to show. The tests
 * read the five tags, the focused tag's grid and counter, the analytics events the host records,
 * and the activities started from the page. Paging is driven by scrolling the grid to its end,
 * with the server stopped and restarted to fail a page. A last test destroys the home activity
 * while the list's requests are still pending.
 */
package com.symemex.jiecheng.list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.search.SearchActivity;
import com.symemex.jiecheng.utils.MgRoute;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The list page as a home tile of type "3" opens it: the parent catalogue's tags and their grids. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class ListActivityTest {
    /** 42 more films in the 电影 catalogue (485): 45 in all, a first load of 30 and pages of 10. */
    private static final Consumer<JsonObject> FILMS = portal -> TvHost.copiesOf(portal, 4, 42);

    @Rule
    public final TvHost.App host = new TvHost.App();
    private ListActivity list;

    @Before
    public void setUp() {
        TvHost.newProcess();
    }

    @Test
    public void theTagOfTheTileShowsItsGridAndOpensAnItemAtTheLoginScreen() throws Exception {
        // Tag 486 is the second tag, 电视剧, so focus lands on index 1 and its two titles fill the
        // grid.
        open("486");
        assertEquals("影视", text(list.findViewById(R.id.id_tv_big_project)));
        assertEquals(List.of("电影", "电视剧", "综艺", "少儿", "其他"), names(R.id.id_rv_type));
        RecyclerView tags = list.findViewById(R.id.id_rv_type);
        TvHost.runUntil(() -> tags.getChildAt(1).hasFocus() && names(R.id.id_rv_content).size() == 2);
        assertEquals(List.of("山海长歌", "晴空之下"), names(R.id.id_rv_content));
        assertEquals("共2部 当前1/1", text(list.findViewById(R.id.id_tv_pageNumber)));
        // The events the page reported are read back from the host by event name.
        assertEquals("导航页入口", host.sent("list_enter").get("module_source").getAsString());
        JsonObject exposure = host.sent("list_page_exposure");
        assertEquals("影视", exposure.get("top_level_classification").getAsString());
        assertEquals("电视剧", exposure.get("second_level_classification").getAsString());

        // Moving focus to the first tag, 电影, reloads the grid with its three titles.
        tags.getChildAt(0).requestFocus();
        TvHost.runUntil(() -> names(R.id.id_rv_content).size() == 3);
        assertEquals("共3部 当前1/1", text(list.findViewById(R.id.id_tv_pageNumber)));

        list.findViewById(R.id.id_ll_search).performClick();
        Intent search = TvHost.nextStarted(list);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(3, search.getIntExtra("byPos", 0));

        // Item 1 of the 电影 grid opens LoginActivity with its content id and reports its name in
        // list_page_click.
        item(1).performClick();
        Intent login = TvHost.nextStarted(list);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("F2002", login.getStringExtra("contentId"));
        assertEquals("小城故事", host.sent("list_page_click").get("content_name").getAsString());
    }

    /**
     * Paging: after the first 30 come pages 4 and 5 of 10, the counter follows the focused item,
     * and a page that failed is asked for again on the next scroll.
     */
    @Test
    public void pagesFollowTheFirstThirtyAndAFailedPageIsAskedForAgain() throws Exception {
        host.restartWith(FILMS);
        open("485");
        RecyclerView grid = list.findViewById(R.id.id_rv_content);
        // The first load brings 30 of the 45 films; 45 over pages of 10 gives the 5 pages in the
        // counter.
        TvHost.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 30);
        TextView counter = list.findViewById(R.id.id_tv_pageNumber);
        assertEquals("共45部 当前1/5", text(counter));

        // With the server down, the page the scroll asks for fails and the grid stays at 30.
        host.server().stop();
        scrollToTheEnd(grid);
        TvHost.run(Duration.ofSeconds(2));
        assertEquals(30, grid.getAdapter().getItemCount());
        // After the restart the same scroll asks for page 4 again, giving 40.
        host.restartWith(FILMS);
        scrollToTheEnd(grid);
        TvHost.runUntil(() -> grid.getAdapter().getItemCount() == 40);

        // Item 35 lies within positions 30 to 39, page 4, which the counter then shows; the last
        // scroll adds page 5's five.
        grid.scrollToPosition(35);
        TvHost.runUntil(() -> grid.findViewHolderForAdapterPosition(35) != null);
        item(35).requestFocus();
        TvHost.runUntil(() -> "共45部 当前4/5".equals(text(counter)));
        scrollToTheEnd(grid);
        TvHost.runUntil(() -> grid.getAdapter().getItemCount() == 45);
    }

    /** The system destroys the home behind this page while the page's lists are on their way. */
    @Test
    public void theHomeDestroyedBehindThePageLeavesItsListsComing() throws Exception {
        // The home is set up first and the list page after it, and destroying the home must not
        // stop the list page's five tags from arriving; HomeHttpUtils.release() drops only
        // requests of destroyed or finishing pages and of no page.
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class, new Intent()).setup();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MgRoute.go2ListActivity(from, "484", "486");
        list = Robolectric.buildActivity(ListActivity.class, TvHost.nextStarted(from)).setup().get();
        home.pause().stop().destroy();
        TvHost.runUntil(() -> names(R.id.id_rv_type).size() == 5);
    }

    /** Scrolls the grid up and then down to its last item, as a viewer comes back to the end. */
    private static void scrollToTheEnd(RecyclerView grid) throws InterruptedException {
        // Going to the top first makes the later jump to the end a fresh move, so the grid reaches
        // its end again.
        grid.scrollToPosition(0);
        TvHost.run(Duration.ofMillis(200));
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
    }

    /**
     * 484 is the parent catalogue and listId the tag to show; waits until all five tags are on
     * screen.
     */
    private void open(String listId) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MgRoute.go2ListActivity(from, "484", listId);
        list = Robolectric.buildActivity(ListActivity.class, TvHost.nextStarted(from)).setup().get();
        TvHost.runUntil(() -> names(R.id.id_rv_type).size() == 5);
    }

    private View item(int position) {
        return ((RecyclerView) list.findViewById(R.id.id_rv_content)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The name of each item on screen in the list, in order. */
    private List<String> names(int id) {
        RecyclerView view = list.findViewById(id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            // Tags keep their name in id_tv_nav_name and grid items in id_tv_name; only children
            // on screen are read.
            TextView name = view.getChildAt(i).findViewById(id == R.id.id_rv_type ? R.id.id_tv_nav_name : R.id.id_tv_name);
            names.add(text(name));
        }
        return names;
    }
}
