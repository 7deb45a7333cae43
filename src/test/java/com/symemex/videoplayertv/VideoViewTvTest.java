package com.symemex.videoplayertv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * A VideoViewTv given the address of a short MP4 file that the stand-in server serves, with the
 * callers' listeners on it. On this
 * host ExoPlayer prepares and plays the file (no decoder is needed to run through it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoViewTvTest {
    /**
     * Filled by the listeners as callbacks arrive; runUntil and the assertions read it.
     */
    private final List<String> events = new ArrayList<>();
    private VideoViewTv view;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        view = new VideoViewTv(RuntimeEnvironment.getApplication());
        view.setmPreparedListener(mp -> events.add("prepared"));
        view.setmInfoListener((mp, what, extra) -> {
            // For 710 the state is left out, so the first event reads exactly "info 710" whatever
            // state the view is in then.
            events.add("info " + what + (what == 710 ? "" : " state " + view.getCurrentState()));
            if (what == 710) {
                // The extra of 710 is taken as a percentage and must lie between 0 and 100.
                assertTrue("buffered percent " + extra, extra >= 0 && extra <= 100);
            }
            return false;
        });
        view.setmOnCompletionListener(mp -> events.add("completion state " + view.getCurrentState()));
    }

    @After
    public void tearDown() {
        // The view is released before the server stops, so the player is no longer loading from
        // it.
        view.release(true);
        server.stop();
    }

    @Test
    public void aShortFilePreparesPlaysAndCompletes() {
        view.setmErrorListener((mp, what, extra) -> {
            events.add("error " + what);
            return true;
        });
        view.setVideoPath("https://main.example/media/clip-720.mp4");
        view.start();
        // "completion state 5" is both the wait condition and the last event expected.
        runUntil("completion state 5");

        // 710 while preparing, then "prepared" and info 3 in the playing state, as the callers read
        // them; the 1 s file then plays to its end.
        assertEquals("info 710", events.get(0));
        assertEquals(List.of("prepared", "info 3 state 3", "completion state 5"),
                events.subList(events.indexOf("prepared"), events.size()));
        // 1000 ms matches the 1 s file.
        assertEquals(1000, view.getDuration());
    }

    @Test
    public void aMissingFileReachesTheErrorListenerThenCompletionInTheErrorState() {
        // What the home floors do: "MG2-" + what on screen, and false so that playback ends.
        view.setmErrorListener((mp, what, extra) -> {
            events.add("error " + what + " " + extra + " state " + view.getCurrentState());
            // Returning false, as the home floors do, lets the view go on to the completion in
            // state -1 that the test waits for.
            return false;
        });
        view.setVideoPath("https://main.example/media/missing.mp4");
        view.start();
        runUntil("completion state -1");

        // ExoPlayer's ERROR_CODE_IO_BAD_HTTP_STATUS, with 9999 as the message names no format.
        assertTrue(events.toString(), events.contains("error 2004 9999 state -1"));
    }

    /**
     * Lets the main looper's clock run, with ExoPlayer's loading threads working in between, for
     * up to 20 s of real time.
     */
    private void runUntil(String event) {
        // The deadline is in real time because ExoPlayer's loading threads do not follow the
        // looper's clock.
        long deadline = System.currentTimeMillis() + 20000;
        while (!events.contains(event) && System.currentTimeMillis() < deadline) {
            // 50 ms of looper time per pass lets posted messages and timers run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short sleep gives the loading threads real time to post their results
                // between idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If the deadline passed first, this fails with every event recorded so far.
        assertTrue(events.toString(), events.contains(event));
    }
}
