/*
 * Drives the home screen IndexActivity against the data that the TvHost.App rule's server serves;
 * restartWith lets a test edit that JSON before the screen starts. The nav bar and the content
 * page are read by walking the view tree: collect visits a view and then its children, depth
 * first, and navNames, navName, navItem and texts are built on it. start builds the activity and
 * waits until the content page shows text and some view has focus, so tests that use it begin with
 * loaded data and settled focus. Dialog checks go through Robolectric's shown-dialog list, and
 * fragment checks through the fragment manager.
 */
package com.symemex.jiecheng.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.downapk.DownApkDialog;
import com.symemex.jiecheng.filter.FilterFragment;
import com.symemex.jiecheng.index.dialog.FullimgDialog;
import com.symemex.jiecheng.index.fragment.ContentFragment;
import com.symemex.jiecheng.index.fragment.MyFragment;
import com.symemex.jiecheng.index.fragment.ShortVideoFragment;
import com.symemex.jiecheng.index.viewmodel.ContentViewModel;
import com.symemex.libcore.viewmodel.BaseVM;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The home screen's start, its nav bar (data rules, rendering, first focus) and the tab switch by
 * focus, against the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class IndexActivityTest {
    @Rule
    public final TvHost.App host = new TvHost.App();

    @Test
    public void startShowsTopBarNavFloorsBootAdAndUpdateOfferWithFocusOnTheDefaultTab() throws Exception {
        IndexActivity index = start(new Intent());

        assertTrue(index.findViewById(R.id.id_iv_search).isShown());
        // The names follow the server's nav order. The default tab 精选 comes first and is the one
        // expected to hold focus.
        assertEquals(Arrays.asList("精选", "影视", "电影", "少儿", "短视频", "筛选", "我的"), navNames(index));
        assertTrue(navItem(index, "精选").isFocused());
        assertTrue(floorTexts(index).contains("山海长歌"));
        assertTrue(shown(FullimgDialog.class));
        assertTrue(shown(DownApkDialog.class));
    }

    @Test
    public void mediaIdPutsTheFirstFocusOnThatNavAndLoadsItsPage() throws Exception {
        // The media_id 1007 belongs to the 少儿 nav, so the first focus lands there instead of on
        // the default tab, and that nav's page loads.
        IndexActivity index = start(new Intent().putExtra("media_id", "1007"));

        assertTrue(navItem(index, "少儿").isFocused());
        TvHost.runUntil(() -> floorTexts(index).contains("少儿"));
    }

    @Test
    public void gameNavsAreDroppedOnThisBuildAndASingleTabHidesTheNav() throws Exception {
        // Adds a nav group holding one type 7 item named 游戏. This build drops it, so the name
        // never reaches the nav bar.
        host.restartWith(data -> data.getAsJsonArray("navs").add(JsonParser.parseString(
                "{\"navList\": [{\"type\": 7, \"navid\": \"1008\", \"navname\": \"游戏\", \"pageCode\": \"SV01\", \"showType\": 0}]}")));
        assertFalse(navNames(start(new Intent())).contains("游戏"));

        // Keeps only the second nav group of the data. With a single tab left, the nav list is
        // hidden but that tab's page still loads.
        host.restartWith(data -> {
            JsonArray navs = new JsonArray();
            navs.add(data.getAsJsonArray("navs").get(1));
            data.add("navs", navs);
        });
        IndexActivity single = start(new Intent());
        assertEquals(View.GONE, single.findViewById(R.id.id_rv_nav).getVisibility());
        assertTrue(floorTexts(single).contains("影视大全"));
    }

    @Test
    public void anEmptyNavReplyShowsNoTabsAndNoPage() throws Exception {
        host.restartWith(data -> data.add("navs", new JsonArray()));
        // Built directly rather than through start, because start waits for page text that never
        // comes when there are no navs. The clock runs a fixed 3 s instead.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, new Intent()).setup().get();
        TvHost.run(Duration.ofSeconds(3));

        assertEquals(View.GONE, index.findViewById(R.id.id_rv_nav).getVisibility());
        assertTrue(floorTexts(index).isEmpty());
    }

    @Test
    public void navItemsDrawGroupsTextAndImageStylesFocusColoursAndTheUnderline() throws Exception {
        // No update offer and no boot ad: no dialog over the nav takes the keys.
        host.restartWith(data -> {
            // Gson's asList returns a view backed by the JsonArray, so removeIf edits the served
            // system list in place.
            data.add("upgrade", new JsonArray());
            data.getAsJsonArray("system").asList().removeIf(entry -> entry.getAsJsonObject().get("type").getAsInt() == 6);
        });
        IndexActivity index = start(new Intent());
        RecyclerView subNavs = index.findViewById(R.id.id_rv_sub_nav);

        // Two children means two sub-nav items render. The background is checked as a
        // GradientDrawable fill, given as an ARGB int.
        assertEquals(2, subNavs.getChildCount());
        assertEquals(0x1A203040, ((GradientDrawable) subNavs.getBackground()).getColor().getDefaultColor());
        assertEquals(View.VISIBLE, index.findViewById(R.id.id_nav_corer_mark).getVisibility());
        // 少儿 is an image nav item: its image view shows and its name text is gone. navName still
        // finds that hidden text view.
        assertEquals(View.VISIBLE, navItem(index, "少儿").findViewById(R.id.id_iv_nav_name).getVisibility());
        assertEquals(View.GONE, navItem(index, "少儿").findViewById(R.id.id_tv_nav_name).getVisibility());
        assertEquals(color(index, R.color.index_top_text_focus), navName(index, "精选").getCurrentTextColor());
        assertEquals(color(index, R.color.index_top_text_nor), navName(index, "影视").getCurrentTextColor());

        // Down from the focused nav moves focus into the content page. Once focus leaves the nav,
        // the underline marks 精选 as the selected tab.
        TvHost.press(index, "DPAD_DOWN");
        assertEquals(View.VISIBLE, navItem(index, "精选").findViewById(R.id.id_iv_nav_line).getVisibility());
        assertTrue(index.findViewById(R.id.contentFragment).hasFocus());
    }

    @Test
    public void focusOnATabShowsThePageOfItsNavType() throws Exception {
        IndexActivity index = start(new Intent());

        navItem(index, "影视").requestFocus();
        TvHost.runUntil(() -> floorTexts(index).contains("影视大全"));
        // Analytics reach the server asynchronously, so the page_exposure report for 影视 is waited
        // for rather than checked once.
        TvHost.runUntil(() -> host.server().analytics().stream().anyMatch(report -> report.toString().contains("page_exposure")
                && report.toString().contains("影视")));
        navItem(index, "短视频").requestFocus();
        TvHost.runUntil(() -> visible(index, ShortVideoFragment.class));
        navItem(index, "筛选").requestFocus();
        TvHost.runUntil(() -> visible(index, FilterFragment.class));
        navItem(index, "我的").requestFocus();
        TvHost.runUntil(() -> visible(index, MyFragment.class));
        // Going back to 电影 must bring ContentFragment back after the other page types replaced it,
        // and must load that nav's page.
        navItem(index, "电影").requestFocus();
        TvHost.runUntil(() -> visible(index, ContentFragment.class) && floorTexts(index).contains("电影"));
    }

    @Test
    public void aQuickRunOverTabsLoadsOnlyThePageWhereFocusStops() throws Exception {
        IndexActivity index = start(new Intent());
        Fragment content = index.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        List<String> loaded = new ArrayList<>();
        // observeForever needs no lifecycle owner. Each page the view model delivers adds its
        // navid to the list.
        BaseVM.getSafeViewModel(content, ContentViewModel.class).layoutBeanLiveData.observeForever(page -> loaded.add(page.getNavid()));
        // LiveData hands its current value to a new observer, so the page already loaded at start
        // is dropped here.
        loaded.clear();

        navItem(index, "影视").requestFocus();
        navItem(index, "电影").requestFocus();
        // Focus moves twice before the clock runs at all, then 3 s pass. Only the page of the last
        // focused nav, 电影 with navid 1006, should load.
        TvHost.run(Duration.ofSeconds(3));

        assertEquals(Arrays.asList("1006"), loaded);
    }

    /**
     * Shared with other tests in the package. It waits for both page text and a focused view, so
     * that focus assertions do not race the first load.
     */
    static IndexActivity start(Intent intent) throws InterruptedException {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        TvHost.runUntil(() -> !floorTexts(index).isEmpty() && index.getWindow().getCurrentFocus() != null);
        return index;
    }

    /** The nav's names in order, those of image items included. */
    private static List<String> navNames(IndexActivity index) {
        List<String> names = new ArrayList<>();
        collect(index.findViewById(R.id.id_rv_nav), view -> view.getId() == R.id.id_tv_nav_name, view -> names.add(((TextView) view).getText().toString()));
        return names;
    }

    private static TextView navName(IndexActivity index, String name) {
        List<View> found = new ArrayList<>();
        // Matches the exact text, using contentEquals because getText returns a CharSequence.
        // get(0) throws if no nav has the name.
        collect(index.findViewById(R.id.id_rv_nav), view -> view.getId() == R.id.id_tv_nav_name
                && name.contentEquals(((TextView) view).getText()), found::add);
        return (TextView) found.get(0);
    }

    /** The focusable item that holds the nav name. */
    static View navItem(IndexActivity index, String name) {
        View view = navName(index, name);
        // Climbs from the name text to its nearest focusable ancestor, which is the item that
        // takes focus.
        while (!view.isFocusable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts that the content page shows. */
    static List<String> floorTexts(IndexActivity index) {
        return texts(index.findViewById(R.id.contentFragment));
    }

    /** The texts shown in the view, in order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Only shown text views count, so hidden floors add nothing.
        collect(root, view -> view instanceof TextView && view.isShown(), view -> texts.add(((TextView) view).getText().toString()));
        return texts;
    }

    /**
     * A pre-order walk: the view is tested before its children, which gives the texts in layout
     * order.
     */
    private static void collect(View view, Predicate<View> which, Consumer<View> to) {
        if (which.test(view)) {
            to.accept(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), which, to);
            }
        }
    }

    private static boolean shown(Class<? extends Dialog> type) {
        // isShowing is checked too, since a dialog can stay in the shown list after it has been
        // dismissed.
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> type.isInstance(dialog) && dialog.isShowing());
    }

    private static boolean visible(IndexActivity index, Class<? extends Fragment> type) {
        // isVisible needs the fragment to be added, not hidden and with its view attached, so a
        // replaced or hidden page does not count.
        return index.getSupportFragmentManager().getFragments().stream().anyMatch(fragment -> type.isInstance(fragment) && fragment.isVisible());
    }

    private static int color(IndexActivity index, int id) {
        return ContextCompat.getColor(index, id);
    }
}
