package com.symemex.jiecheng.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.index.viewholder.C7ViewHolder;
import com.symemex.jiecheng.utils.VideoContainerHelper;
import com.symemex.videoplayertv.TvMediaController;
import com.symemex.videoplayertv.VideoViewTv;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The home floor's small-window player (the C7 video box): full screen and back, the trial-ended
 * layer, and the player removed with a hidden window and not doubled by one in full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class VideoContainerTest {
    @Rule
    public final TvHost.App host = new TvHost.App();

    private IndexActivity index;
    private C7ViewHolder box;
    private VideoContainer container;

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
        TvHost.behindLicenceCheck();
        // An empty intent opens the home screen with nothing targeted.
        index = Robolectric.buildActivity(IndexActivity.class, new Intent()).setup().get();
        closeStartDialogs();
        RecyclerView floors = index.findViewById(R.id.recyclerView);
        // The floor at adapter position 1 is the C7 box; the cast fails if the portal's floor
        // order changes.
        TvHost.runUntil(() -> floors.findViewHolderForAdapterPosition(1) != null);
        box = (C7ViewHolder) floors.findViewHolderForAdapterPosition(1);
        container = box.itemView.findViewById(R.id.id_video_container);
        // setUp then waits for the player to appear inside the box.
        box.itemView.findViewById(R.id.id_rl_1).requestFocus();
        // Playing, its clock started: only a player that has played shows the poster again on release.
        TvHost.runUntil(() -> player() != null && player().getCurrentState() == 3 && player().getCurrentPosition() > 0);
    }

    @Test
    public void liveFullScreenHasNoControllerOnDemandHasItAndBackReturnsToTheBox() throws Exception {
        VideoViewTv player = player();
        // As a floor tile of play type 5 (live) or 7 (on demand) asks for it.
        assertTrue(box.isGo2FullPlay("5"));
        assertSame(index.findViewById(android.R.id.content), player.getParent());
        assertTrue(player.isFocused());
        // A live tile gets no controller child at all, not merely a hidden one.
        assertNull(controller(player));
        backToTheBox(player);

        assertTrue(box.isGo2FullPlay("7"));
        assertSame(index.findViewById(android.R.id.content), player.getParent());
        TvMediaController controller = controller(player);
        assertTrue(controller.isShown());
        assertEquals("欢乐周末", ((TextView) controller.findViewById(R.id.play_title)).getText().toString());
        backToTheBox(player);
    }

    @Test
    public void aWindowHiddenAndShownInFullScreenMakesNoSecondPlayer() throws Exception {
        VideoViewTv player = player();
        assertTrue(box.isGo2FullPlay("7"));
        // As the system hides the window of an activity that another one covers, and shows it again.
        index.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        TvHost.run(Duration.ofMillis(200));
        index.getWindow().getDecorView().setVisibility(View.VISIBLE);
        backToTheBox(player);
        // Exactly one player in the box: showing the window again while in full screen adds no
        // second one.
        assertEquals(1, IntStream.range(0, container.getChildCount())
                .filter(i -> container.getChildAt(i) instanceof VideoViewTv).count());
    }

    @Test
    public void theTrialEndedLayerPausesTheBoxAndGoesWithTheRelease() throws Exception {
        container.showTrySee();
        View layer = container.findViewById(R.id.trysee_end_view);
        assertTrue(layer.isShown());
        ArrayList<View> tip = new ArrayList<>();
        layer.findViewsWithText(tip, index.getString(R.string.detail_tips_trying_see_end), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tip.size());
        // The player is no longer in state 3 (playing) but in state 4 once the layer is shown.
        assertEquals(4, player().getCurrentState());

        // Moving focus to another tile releases the player; the layer goes with it and the poster
        // returns.
        box.itemView.findViewById(R.id.id_iv_2).requestFocus();
        assertNull(container.findViewById(R.id.trysee_end_view));
        assertTrue(container.findViewById(R.id.bg_video).isShown());
    }

    @Test
    public void aHiddenWindowRemovesThePlayerAndReportsTheEnd() throws Exception {
        VideoViewTv player = player();
        // Its play record started (the record's data comes on the app's HTTP thread).
        TvHost.runUntil(() -> playRecordReports().contains("start"));
        // As the system hides the window of an activity that another one covers.
        index.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        TvHost.runUntil(() -> player() == null);
        // The removed player is in state 0 after release.
        assertEquals(0, player.getCurrentState());
        // The end report is sent only after a start report has been seen.
        TvHost.runUntil(() -> playRecordReports().contains("end"));

        index.getWindow().getDecorView().setVisibility(View.VISIBLE);
        // Showing the window again makes a new player instance; the released one is not reused.
        TvHost.runUntil(() -> player() != null && player() != player);
    }

    /** Back leaves full screen: the player is in the box again and plays on, its buffering layer gone. */
    private void backToTheBox(VideoViewTv player) throws InterruptedException {
        TvHost.run(Duration.ofMillis(200));
        TvHost.press(index, "BACK");
        assertSame(container, player.getParent());
        assertFalse(VideoContainerHelper.getInstance().isFullScreen());
        // mRlVideo is the buffering layer; its hiding in state 3 means playback resumed in the
        // box.
        TvHost.runUntil(() -> player.getCurrentState() == 3 && !container.mRlVideo.isShown());
    }

    private VideoViewTv player() {
        return container.findViewById(R.id.video_view);
    }

    private static TvMediaController controller(VideoViewTv player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof TvMediaController) {
                return (TvMediaController) player.getChildAt(i);
            }
        }
        return null;
    }

    /** The types of the playRecord events sent to the log service. */
    private List<String> playRecordReports() {
        return host.server().tlsLogs().stream().filter(log -> "playRecord".equals(log.get("eventId")))
                .map(log -> JsonParser.parseString(log.get("event")).getAsJsonObject().get("type").getAsString())
                .collect(Collectors.toList());
    }

    /** Closes the update offer and the boot ad that open over the home screen at its start. */
    private void closeStartDialogs() throws InterruptedException {
        // mViews holds the root view of every window the app has open, dialogs included.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // Three shown roots: the home screen, the update offer and the boot ad.
        TvHost.runUntil(() -> roots.stream().filter(View::isShown).count() == 3);
        // Iterates over a copy because closing a dialog removes its root from mViews. llbt marks
        // the update offer; its left button closes it.
        new ArrayList<>(roots).stream().filter(root -> root.findViewById(R.id.llbt) != null).forEach(root -> root.findViewById(R.id.left).performClick());
        TvHost.press(index, "BACK");
        // Only the home screen's root is left shown.
        TvHost.runUntil(() -> roots.stream().filter(View::isShown).count() == 1);
    }
}
