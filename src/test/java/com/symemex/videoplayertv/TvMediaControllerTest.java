/*
 * Checks TvMediaController's fast-forward and rewind against a fake paused player whose seekTo
 * only records positions. Each ffwd call adds or subtracts a step, and seekToTime schedules the
 * seek. Idling Robolectric's main looper lets the controller's delayed seek run. The recorded
 * seeks show that a burst's steps are summed, kept within 0 and the duration, and applied in one
 * seek.
 */
package com.symemex.videoplayertv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvMediaControllerTest {

    /**
     * A paused player; it records where the controller seeks it.
     */
    private static class Player implements MediaPlayerControl {
        /**
         * seekTo moves this, so each burst starts from where the previous seek left the player.
         */
        int position;
        final int duration;
        /**
         * Every position passed to seekTo; seek() clears it before each burst and returns this
         * same list.
         */
        final List<Integer> seeks = new ArrayList<>();

        Player(int position, int duration) {
            this.position = position;
            this.duration = duration;
        }

        @Override public void start() {}
        @Override public void pause() {}
        @Override public int getDuration() { return duration; }
        @Override public int getCurrentPosition() { return position; }
        @Override public void seekTo(int pos) { seeks.add(pos); position = pos; }
        @Override public boolean isPlaying() { return false; }
        @Override public boolean canPause() { return true; }
    }

    @Test
    public void pendingOffsetOfFiftySecondStepsIsClampedToTheDurationAndAppliedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // 60 s into a 120 s video.
        Player player = new Player(60000, 120000);
        TvMediaController controller = new TvMediaController(context, true);
        controller.setMediaPlayer(player);
        controller.setAnchorView(new FrameLayout(context));

        // A burst of steps is one seek by their sum, once the keys rest for 300 ms.
        assertEquals(List.of(110000), seek(controller, player, true, false, true));
        // 110000 + 100000 = 210000, which is clamped to the duration, 120000.
        assertEquals(List.of(120000), seek(controller, player, true, true));
        // The applied offset was cleared: one step back from the end, then past the start.
        assertEquals(List.of(70000), seek(controller, player, false));
        // 70000 − 100000 = −30000, which is clamped to 0.
        assertEquals(List.of(0), seek(controller, player, false, false));
    }

    /**
     * Steps are 100 ms apart, less than the 300 ms rest, so they join into one burst; the closing
     * 300 ms idle lets the pending seek fire before the list is read.
     */
    private static List<Integer> seek(TvMediaController controller, Player player, boolean... forward) {
        player.seeks.clear();
        for (boolean isff : forward) {
            controller.ffwd(isff);
            controller.seekToTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return player.seeks;
    }
}
