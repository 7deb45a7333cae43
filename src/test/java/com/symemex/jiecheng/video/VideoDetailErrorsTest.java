/*
 * Starts VideoDetailActivity directly from a contentId intent, in a fresh process behind
 * TvHost.behindLicenceCheck, and drives its failure paths. These are: an empty or unknown id, a
 * stopped server, a server stopped midway through loading, a NewTV SDK that refuses the programme,
 * a paid title opened full screen, and a title with no episode list. open() builds the activity
 * and runs it for 100 ms. text() reads the code and message fields inside the status panel
 * id_fl_status.
 */
package com.symemex.jiecheng.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.newtv.NewTvView;
import com.symemex.jiecheng.order.OrderActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import tv.newtv.ottsdk.NewtvSdk;

/**
 * The detail page's error paths, the page started as the start command starts it (an intent with
 * contentId) in a process behind the licence check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class VideoDetailErrorsTest {

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
        // Each test starts behind the licence check; the documentary test calls it again after
        // restarting the server.
        TvHost.behindLicenceCheck();
    }

    @Test
    public void anEmptyIdAndATitleTheServerDoesNotHaveShowTheErrorPanel() throws Exception {
        // An empty id already shows code -2 when open() returns, with no wait for the server.
        VideoDetailActivity empty = open("");
        assertEquals("错误码：-2", text(empty, R.id.id_tv_err_code));

        // An id the server lacks shows the panel only after the reply, as 0x0000 and 数据错误.
        VideoDetailActivity unknown = open("X9999");
        TvHost.runUntil(() -> unknown.findViewById(R.id.id_fl_status).isShown());
        assertEquals("错误码：0x0000", text(unknown, R.id.id_tv_err_code));
        assertEquals("数据错误", text(unknown, R.id.id_tv_err_msg));
    }

    @Test
    public void withoutTheServerTheNoNetworkPanelRetriesAndWithNoPlayRecordReplyThePageStillAsksForTheAddress() throws Exception {
        // With the server stopped, the panel says 网络错误 and the page also shows the net-error
        // string.
        host.server().stop();
        VideoDetailActivity page = open("F2002");
        TvHost.runUntil(() -> page.findViewById(R.id.id_fl_status).isShown());
        assertEquals("网络错误", text(page, R.id.id_tv_err_msg));
        assertTrue(VideoDetailActivityTest.shown(page, page.getString(R.string.detail_video_net_err)));

        // Restarts with the portal data unchanged, so the retry can load the details.
        host.restartWith(portal -> { });
        page.findViewById(R.id.id_retry).performClick();
        // The details come back, then the connection drops before the play record is asked for.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs what is queued, then waits up to 10 s, in 5 ms sleeps, for the detail reply to post
        // new work. The server is stopped right after that, so the play-record request fails.
        main.idle();
        for (long end = System.currentTimeMillis() + 10000; main.isIdle() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        host.server().stop();
        main.idle();
        // The details did arrive: the title is set and the error panel is hidden.
        assertEquals("小城故事", ((TextView) page.findViewById(R.id.id_tv_title)).getText().toString());
        assertTrue(!page.findViewById(R.id.id_fl_status).isShown());
        // Playback starts without a record: the page asks the media platform, also gone, for the address.
        TvHost.runUntil(() -> VideoDetailActivityTest.shown(page, "api.media-platform.example"));
        assertTrue(VideoDetailActivityTest.shown(page, page.getString(R.string.detail_video_err)));

        // A page opened while the server is still down shows the panel, and its back button
        // finishes the page.
        VideoDetailActivity again = open("F2002");
        TvHost.runUntil(() -> again.findViewById(R.id.id_fl_status).isShown());
        again.findViewById(R.id.id_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aProgrammeTheNewTvCheckRefusesIsShownAsOffline() throws Exception {
        // The start-up initialised the device SDK in this process (its licence login refused).
        Application app = RuntimeEnvironment.getApplication();
        // init must return 0. setHasInit(true) then tells NewTvUtils the SDK is initialised.
        assertEquals(0, NewtvSdk.getInstance().init(app, NewTvView.AppKey, NewTvView.ChannelCode, NewTvView.AppSecret, ""));
        NewTvUtils.setHasInit(true);
        VideoDetailActivity page = open("F2002");
        // The refused programme shows 该节目已下线, and playback is not running.
        TvHost.runUntil(() -> VideoDetailActivityTest.shown(page, "该节目已下线"));
        assertEquals(false, page.videoDetailStatusManager.isPlaying());
    }

    @Test
    public void aPaidTitleOpenedFullShowsTheOrderPanelOfTheLoadingDialog() throws Exception {
        // isFull true opens the paid F2001 straight into full screen. The loading dialog's order
        // panel shows, and its left button starts OrderActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("contentId", "F2001").putExtra("isFull", true);
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TvHost.runUntil(() -> page.loadFullDialog.findViewById(R.id.clOrder).isShown());
        page.loadFullDialog.findViewById(R.id.left).performClick();
        assertEquals(OrderActivity.class.getName(), TvHost.nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void downInFullScreenOnATitleWithNoEpisodeListOpensTheResolutionTab() throws Exception {
        // A documentary: neither film, series nor variety, with no episode list.
        host.restartWith(portal -> {
            // D5001 gets contenttype 1, parentContentType 8 and an empty catalogids, and is
            // appended to the portal's titles.
            JsonObject title = new JsonObject();
            title.addProperty("code", "D5001");
            title.addProperty("name", "海岸线");
            title.addProperty("firstproject", "纪录片");
            title.addProperty("categoryname", "纪录片");
            title.addProperty("contenttype", 1);
            title.addProperty("parentContentType", "8");
            title.add("catalogids", new JsonArray());
            portal.getAsJsonArray("titles").add(title);
        });
        // Called again after the restart, before the page opens.
        TvHost.behindLicenceCheck();
        VideoDetailActivity page = open("D5001");
        // Goes full screen only after playback position passes 0.
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() > 0);
        page.findViewById(R.id.id_ll_fullScreen).performClick();
        // With no episodes, DPAD_DOWN in full screen opens the episode view with its resolution
        // section shown.
        TvHost.press(page, "DPAD_DOWN");
        assertTrue(page.onDemandEpisodesView.isShowing());
        assertTrue(page.onDemandEpisodesView.getContentView().findViewById(R.id.llResolution).isShown());
    }

    private static VideoDetailActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("contentId", id);
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // 100 ms lets immediate work run; callers wait with runUntil for anything that needs a
        // server reply.
        TvHost.run(Duration.ofMillis(100));
        return page;
    }

    private static String text(VideoDetailActivity page, int id) {
        // The lookup is scoped to id_fl_status, so ids resolve to the status panel's own views.
        return ((TextView) page.findViewById(R.id.id_fl_status).findViewById(id)).getText().toString();
    }
}
