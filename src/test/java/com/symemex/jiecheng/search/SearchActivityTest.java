/*
 * Exercises the search screen under Robolectric as MgRoute.go2Search opens it from the bottom bar,
 * with byPos 2. open() starts it from a plain activity and waits for the keyboard's first key to
 * take focus and the hot list to fill. remote() sends remote keys with a pause after each, press()
 * clicks on-screen keys by label, and names()/shownTexts() read what the lists show. The tests
 * check typed queries, result tabs and counts, the hot list, analytics sent through host.sent, and
 * where a click leads. The search field, set in open(), is read by every helper, so open() must
 * run first.
 */
package com.symemex.jiecheng.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.libcore.boxShared.BoxSharedParameters;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The search screen as the bottom search bar opens it: the keyboard, the results by tab, the hot list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class SearchActivityTest {
    @Rule
    public final TvHost.App host = new TvHost.App();
    private SearchActivity search;

    @Before
    public void setUp() {
        // Fresh process per test; the hot-item test logs its user in itself.
        TvHost.newProcess();
    }

    @Test
    public void lettersSearchAndATabNarrowsTheResultsOpenedAtTheLoginScreen() throws Exception {
        open();
        // search_enter reports the entry point, 底部按钮, which matches the bottom-bar route that
        // open() takes.
        assertEquals("底部按钮", host.sent("search_enter").get("module_source").getAsString());
        // Three downs and five rights from the keyboard's first key, then centre, type the letter
        // X, as the searchTv check below confirms.
        remote("DPAD_DOWN");
        remote("DPAD_DOWN");
        remote("DPAD_DOWN");
        for (int i = 0; i < 5; i++) {
            remote("DPAD_RIGHT");
        }
        remote("DPAD_CENTER");
        // X gives five results over four tabs, and once results show the hot list is hidden.
        TvHost.runUntil(() -> names(R.id.contentInfoRv).size() == 5);
        assertEquals("X", text(R.id.searchTv));
        assertEquals("(5)", text(R.id.resultHeadTv));
        assertEquals(List.of("全部", "电影", "电视剧", "少儿"), names(R.id.displayTypeRv));
        assertFalse(search.findViewById(R.id.hotLl).isShown());
        JsonObject returned = host.sent("search_results_returned");
        assertEquals("X", returned.get("search_keywords").getAsString());
        assertEquals(5, returned.get("results_num").getAsInt());

        // Two rights move the focused tab. Focus alone, with no click, narrows the list to that
        // tab's three titles; the click report below names the tab as 电影.
        remote("DPAD_RIGHT");
        remote("DPAD_RIGHT");
        TvHost.runUntil(() -> "(3)".equals(text(R.id.resultHeadTv)) && names(R.id.contentInfoRv).size() == 3);
        assertEquals(List.of("星际远航", "雪原追踪", "小城故事"), names(R.id.contentInfoRv));
        // Here BACK returns focus to the keyboard instead of closing the screen.
        remote("BACK");
        RecyclerView keyboard = search.findViewById(R.id.keyboardRV);
        TvHost.runUntil(() -> keyboard.getChildAt(0).hasFocus());
        assertFalse(search.isFinishing());

        // Logged out, a result opens the login screen with the title's contentId.
        // results_click_num counts from 1, so position 1 reports 2. item() uses hotContentItemCl
        // for result rows too.
        item(R.id.contentInfoRv, 1).performClick();
        Intent login = TvHost.nextStarted(search);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("F2003P", login.getStringExtra("contentId"));
        JsonObject click = host.sent("search_results_click");
        assertEquals(2, click.get("results_click_num").getAsInt());
        assertEquals("电影", click.get("results_click_classify").getAsString());
        assertEquals("雪原追踪", click.get("content_name").getAsString());
    }

    @Test
    public void aLoggedInViewerOpensAHotItemsDetailPage() throws Exception {
        // Logs M1101 in through the shared box parameters, with a token the test server issues for
        // the box's MAC.
        BoxSharedParameters box = BoxSharedParameters.getInstance();
        box.setUserId("M1101");
        box.setToken(host.server().logIn(box.getMac(), "M1101"));
        open();
        // Before any query the hot list shows these seven titles in this order.
        assertEquals(List.of("山海长歌", "星际远航", "晴空之下", "欢乐周末", "雪原追踪", "小城故事", "森林小队"), names(R.id.hotContentRv));

        // Six rights from the first key reach the hot list's first item.
        for (int i = 0; i < 6; i++) {
            remote("DPAD_RIGHT");
        }
        TvHost.runUntil(() -> item(R.id.hotContentRv, 0).hasFocus());
        // Logged in, a hot item opens its detail page with no login step. started() polls for the
        // launch instead of reading it at once.
        item(R.id.hotContentRv, 1).performClick();
        Intent detail = started();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("F2001", detail.getStringExtra("contentId"));
        assertEquals("星际远航", host.sent("search_hot_click").get("content_name").getAsString());
    }

    /** Delete, clear and the key sets: the hint counts as no query and brings the hot list back. */
    @Test
    public void theHintIsAnEmptyQueryAndTheKeySetsSwap() throws Exception {
        open();
        press("S");
        // The results of S first: a reply that comes after that of ST would show over it.
        TvHost.runUntil(() -> "(3)".equals(text(R.id.resultHeadTv)));
        // ST matches nothing: count (0), the no-result panel, and a hot list of four.
        press("T");
        TvHost.runUntil(() -> "(0)".equals(text(R.id.resultHeadTv)) && search.findViewById(R.id.noResultRl).isShown());
        TvHost.runUntil(() -> names(R.id.hotContentRv).size() == 4);
        assertTrue(search.findViewById(R.id.hotLl).isShown());

        // Deleting back to S brings its three results back.
        press("删除");
        TvHost.runUntil(() -> "(3)".equals(text(R.id.resultHeadTv)));
        assertEquals("S", text(R.id.searchTv));
        // spaceTv empties the query. The field then shows SEARCHHINT, the results hide, and the
        // full seven-item hot list returns.
        search.findViewById(R.id.spaceTv).performClick();
        assertEquals(SearchConstant.SEARCHHINT, text(R.id.searchTv));
        assertFalse(search.findViewById(R.id.resultLl).isShown());
        TvHost.runUntil(() -> names(R.id.hotContentRv).size() == 7);

        // 123 swaps the keyboard to digits and ABC swaps it back. The waits check both that the
        // new keys appear and that the old ones are gone.
        press("123");
        TvHost.runUntil(() -> keys().contains("0") && !keys().contains("A"));
        press("1");
        assertEquals("1", text(R.id.searchTv));
        // 清空 clears a typed query back to the hint.
        press("清空");
        assertEquals(SearchConstant.SEARCHHINT, text(R.id.searchTv));
        press("ABC");
        TvHost.runUntil(() -> keys().contains("A") && !keys().contains("0"));
        press("X");
        // clearTv is a second clear control with the same outcome as 清空.
        search.findViewById(R.id.clearTv).performClick();
        assertEquals(SearchConstant.SEARCHHINT, text(R.id.searchTv));
        assertFalse(search.findViewById(R.id.resultLl).isShown());
    }

    /**
     * The next page of a new query is asked for with the query's own category (全部), not with the
     * tab focused for the query before.
     */
    @Test
    public void aNextPageKeepsTheCategoryOfItsFirstPage() throws Exception {
        // The thirty copies from TvHost.copiesOf are renamed XF1 to XF30 with hitcount 10. X then
        // matches 5 + 30 = 35 titles and XF matches exactly 30.
        host.restartWith(portal -> {
            List<JsonObject> films = TvHost.copiesOf(portal, 2, 30);
            for (int i = 0; i < films.size(); i++) {
                films.get(i).addProperty("searchname", "XF" + (i + 1));
                films.get(i).addProperty("hitcount", 10);
            }
        });
        open();
        press("X");
        TvHost.runUntil(() -> "(35)".equals(text(R.id.resultHeadTv)));
        RecyclerView tabs = search.findViewById(R.id.displayTypeRv);
        TvHost.runUntil(() -> tabs.getChildCount() == 4);
        // Focusing the third tab narrows X to its one result, leaving a tab other than 全部 focused
        // when the next query starts.
        tabs.getChildAt(2).requestFocus();
        TvHost.runUntil(() -> "(1)".equals(text(R.id.resultHeadTv)));

        // XF has 30 results, of which the first load fills 18.
        press("F");
        RecyclerView results = search.findViewById(R.id.contentInfoRv);
        TvHost.runUntil(() -> "(30)".equals(text(R.id.resultHeadTv)) && results.getAdapter().getItemCount() == 18);
        // Focusing item 7 of the 18 makes the list ask for the next page. The adapter reaching all
        // 30 shows that page was fetched under 全部, not under the tab focused before.
        results.scrollToPosition(7);
        TvHost.runUntil(() -> results.findViewHolderForAdapterPosition(7) != null);
        item(R.id.contentInfoRv, 7).requestFocus();
        TvHost.runUntil(() -> results.getAdapter().getItemCount() == 30);
    }

    private void open() throws InterruptedException {
        // A bare activity is the caller, and the intent go2Search starts builds the search screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MgRoute.go2Search(from, 2);
        search = Robolectric.buildActivity(SearchActivity.class, TvHost.nextStarted(from)).setup().get();
        RecyclerView keyboard = search.findViewById(R.id.keyboardRV);
        // Ready once the keyboard's first key has focus and the hot list has at least one item.
        TvHost.runUntil(() -> keyboard.getChildCount() > 0 && keyboard.getChildAt(0).hasFocus()
                && !names(R.id.hotContentRv).isEmpty());
    }

    /** A key as a hand presses it: the app takes no second key within 100 ms of one. */
    private void remote(String name) throws InterruptedException {
        TvHost.press(search, name);
        // 200 ms of run time after each key keeps the next key outside the app's 100 ms window.
        TvHost.run(Duration.ofMillis(200));
    }

    /** Clicks the on-screen key with that label: its letter, or the 清空 and 删除 keys' face. */
    private void press(String label) throws InterruptedException {
        // Waits for the key, since keys appear only once the keyboard has bound its rows, for
        // example after a 123/ABC swap.
        TvHost.runUntil(() -> key(label) != null);
        key(label).performClick();
    }

    private View key(String label) {
        RecyclerView keyboard = search.findViewById(R.id.keyboardRV);
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            for (TextView face : shownTexts(keyboard.getChildAt(i))) {
                if (label.contentEquals(face.getText())) {
                    // A keyboardTv label is itself the key. Any other matching text returns its
                    // parent as the clickable face.
                    return face.getId() == R.id.keyboardTv ? face : (View) face.getParent();
                }
            }
        }
        // null when no shown key has that label; press() waits until this is non-null.
        return null;
    }

    private List<String> keys() {
        return names(R.id.keyboardRV);
    }

    private String text(int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    private View item(int list, int position) {
        // Needs the holder at that adapter position to be laid out, or this throws. Tab items use
        // displayTypeRl and every other list uses hotContentItemCl.
        return ((RecyclerView) search.findViewById(list)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(list == R.id.displayTypeRv ? R.id.displayTypeRl : R.id.hotContentItemCl);
    }

    /** The first shown text of each item of the list, in order. */
    private List<String> names(int list) {
        RecyclerView view = search.findViewById(list);
        List<String> names = new ArrayList<>();
        // Only the first shown, non-empty text of each child is taken, so an item with several
        // texts gives its title once, and children with none add nothing.
        for (int i = 0; i < view.getChildCount(); i++) {
            for (TextView text : shownTexts(view.getChildAt(i))) {
                names.add(text.getText().toString());
                break;
            }
        }
        return names;
    }

    private static List<TextView> shownTexts(View view) {
        List<TextView> texts = new ArrayList<>();
        // Hidden or empty TextViews are left out, so blank or hidden text never matches a key or
        // counts as a name.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(shownTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    private Intent started() throws InterruptedException {
        // Polls until some activity start is queued, then takes it as started from search.
        TvHost.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return TvHost.nextStarted(search);
    }
}
