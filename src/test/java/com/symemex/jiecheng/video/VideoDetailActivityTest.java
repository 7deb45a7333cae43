/*
 * Drives the real title detail page under Robolectric against the back end served by the
 * TvHost.App rule. Each test logs in, starts the page the way the home screen does, then clicks
 * views, presses keys and advances the clock with TvHost.run or runUntil until the page, its
 * player manager or the server's logs reach the expected state. started() takes the intent the app
 * fired from a blank home activity, builds the page from it and keeps its controller in a field,
 * so tests can pause, restart, recreate or destroy that page. playRecordReports reads the
 * playRecord events the server received, in order, so tests can check the sequence of start, ing,
 * pause and end reports.
 */
package com.symemex.jiecheng.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonParser;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.login.viewmodel.IsLoginViewModel;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.videoplayertv.VideoViewTv;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.http.RalneRex2;

/**
 * The detail page of a title, opened as the home floors open it (VideoDetailActivity.start), by a
 * viewer logged in through the sign-in stand-in's test call; the stand-in server's titles play
 * 3-minute clips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class VideoDetailActivityTest {
    /**
     * The member id that logIn signs in with on the server; the paid-series test records its
     * purchase under the same id, so the purchase must match this user.
     */
    static final String USER = "M1010";

    /**
     * Owns the back end the app talks to; host.server() exposes its sessions, purchases and
     * received logs, and restartWith reloads it with edited portal data.
     */
    @Rule
    public final TvHost.App host = new TvHost.App();
    /**
     * A plain, fully set-up activity that acts as the launching screen: start and startFull are
     * called on it, and TvHost.nextStarted(home) reads the intent it launched.
     */
    private Activity home;
    /**
     * Set by started() each time a page is built, so lifecycle calls in a test act on the most
     * recently opened page.
     */
    private ActivityController<VideoDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Both calls run before the home activity is built; aLongIntro repeats behindLicenceCheck
        // after host.restartWith, so the check state does not survive a restart.
        TvHost.newProcess();
        TvHost.behindLicenceCheck();
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aTitleOpensAtTheLoginScreenForNobodyAndNotAtAllWhenTheServerHasNoSuchTitle() throws Exception {
        // With nobody logged in, the page is not started; login is launched instead and carries
        // the content id.
        VideoDetailActivity.start(home, "F2002", "");
        Intent login = TvHost.nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("F2002", login.getStringExtra("contentId"));

        logIn(host);
        VideoDetailActivity.start(home, "X9999", "");
        // The unknown title only yields this toast; a null next intent afterwards shows that no
        // page was launched for it.
        TvHost.runUntil(() -> "审核未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, TvHost.nextStarted(home));
    }

    @Test
    public void aFreeFilmShowsItsDetailsAndPlaysInTheSmallWindowReportingStartThenEveryTenSeconds() throws Exception {
        VideoDetailActivity page = open("F2002");
        assertEquals("小城故事", text(page, R.id.id_tv_title));
        assertEquals("2008 | 电影 剧情", text(page, R.id.id_tv_type));
        assertEquals("演员：梁舟", text(page, R.id.id_tv_actor));
        // The source line joins the content code to a fixed prefix, so F2002 gives "CP-F2002".
        assertEquals("来源:CP-F2002", text(page, R.id.fsTv2));
        // The order button stays hidden for a free title.
        assertEquals(View.GONE, page.findViewById(R.id.id_ll_order).getVisibility());
        // Playback first goes out as a start report, and only then does the player run in the
        // small window.
        TvHost.runUntil(() -> playRecordReports().contains("start"));
        assertFalse(page.videoDetailStatusManager.isFullWindow());

        // The heartbeat reports 10 s after the start if the player is playing then, else 10 s later,
        // and the report goes out on the app's HTTP thread.
        TvHost.runUntil(() -> playRecordReports().contains("ing"));
    }

    @Test
    public void fullScreenKeysShowTheControllerSeekFiftySecondsAndBackOpensRetention() throws Exception {
        VideoDetailActivity page = open("F2002");
        // Waits for real playback before entering full screen, so the later key tests act on a
        // running player.
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() > 0);
        page.findViewById(R.id.id_ll_fullScreen).performClick();
        assertTrue(page.videoDetailStatusManager.isFullWindow());

        // The first RIGHT shows the controller only; the second adds 50 s, applied after 300 ms.
        key(page, "DPAD_RIGHT");
        assertTrue(page.videoDetailStatusManager.isShowMediaController());
        // The bar: the title on its own row above the play button and the times.
        assertEquals("小城故事", text(page, R.id.play_title));
        assertTrue(page.findViewById(R.id.play_title).getBottom() <= page.findViewById(R.id.pause).getTop());
        // Taken after the first RIGHT, which only showed the controller, so the next press is the
        // one that seeks.
        long before = page.videoDetailStatusManager.getCurrentPosition();
        key(page, "DPAD_RIGHT");
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() >= before + 50000);
        // The upper bound leaves up to 5 s for playback during the wait: from before = 3000 the
        // position must land in 53000..57999.
        assertTrue(page.videoDetailStatusManager.getCurrentPosition() < before + 55000);

        // Back hides the controller, then opens retention, which pauses; "continue" plays on.
        key(page, "BACK");
        assertFalse(page.videoDetailStatusManager.isShowMediaController());
        assertFalse(page.retentionDialog.isVisible());
        // With the controller already hidden, this second BACK is the one that opens the retention
        // dialog.
        key(page, "BACK");
        assertTrue(page.retentionDialog.isVisible());
        assertFalse(page.videoDetailStatusManager.isPlaying());
        // id_goon is the dialog's continue button; playback must resume and full screen must
        // remain.
        page.retentionDialog.getView().findViewById(R.id.id_goon).performClick();
        TvHost.runUntil(page.videoDetailStatusManager::isPlaying);
        assertTrue(page.videoDetailStatusManager.isFullWindow());
    }

    @Test
    public void aPaidSeriesNotBoughtShowsTheTrialEndedPanelAndTheOrderPageThenPlaysOnceBought() throws Exception {
        VideoDetailActivity page = open("S1001");
        // S1001 is not bought by USER, so once the trial runs out this text appears in the player
        // area.
        TvHost.runUntil(() -> shown(page, "试看已结束，订购后可观看完整内容"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_ll_order).getVisibility());

        page.findViewById(R.id.id_ll_order).performClick();
        // The order page is launched from the detail page itself, not from home, so nextStarted is
        // read on page.
        Intent order = TvHost.nextStarted(page);
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("S1001", order.getStringExtra("content_id"));
        assertEquals("山海长歌", order.getStringExtra("content_name"));
        assertEquals("详情页", order.getStringExtra("refer_page_path"));

        // Bought on the order page: back on this page the check runs again and the episode plays.
        controller.pause().stop();
        host.server().recordPurchase(USER, "P001");
        controller.restart().resume();
        TvHost.runUntil(page.videoDetailStatusManager::isPlaying);
        assertFalse(shown(page, "试看已结束，订购后可观看完整内容"));
    }

    @Test
    public void theNextEpisodePlaysAtTheEndAndTheLastOneEndsWithTheEndOverlay() throws Exception {
        VideoDetailActivity page = open("V3001");
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() > 0);
        // The stream URL ends with the episode code, which is how the test tells which episode is
        // loaded.
        assertTrue(player(page).getUrl().endsWith("prog=V3001E01"));

        nearTheEnd(page);
        // Both conditions are needed: the URL can switch to E02 before that episode has actually
        // begun playing.
        TvHost.runUntil(() -> player(page).getUrl().endsWith("prog=V3001E02") && page.videoDetailStatusManager.getCurrentPosition() > 0);
        nearTheEnd(page);
        // E02 is the last episode, so reaching its end shows the end overlay and leaves the player
        // stopped.
        TvHost.runUntil(() -> shown(page, "播放结束，为您推荐更多精彩内容"));
        assertFalse(page.videoDetailStatusManager.isPlaying());
    }

    @Test
    public void theCollectButtonCollectsThenUncollectsAndTheVipButtonShowsItsNotice() throws Exception {
        VideoDetailActivity page = open("F2002");
        View collect = page.findViewById(R.id.id_ll_collect);
        // Each click toggles the collection state, and each result comes back as a toast once the
        // request returns, hence the waits.
        collect.performClick();
        TvHost.runUntil(() -> "节目收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        collect.performClick();
        TvHost.runUntil(() -> "已取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.id_ll_vip).performClick();
        // The VIP notice is shown at once on click, so it is asserted without waiting.
        assertEquals("点击会员权益", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okInFullScreenPausesWithOnePauseReportAndPlaysOnWithANewStart() throws Exception {
        VideoDetailActivity page = open("F2002");
        // Waits for the start report first, so that the pause report checked below follows a
        // start.
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() > 0 && playRecordReports().contains("start"));
        page.findViewById(R.id.id_ll_fullScreen).performClick();
        // Two OK presses lead to the pause; a third, after the 2 s wait, resumes playback.
        key(page, "DPAD_CENTER");
        key(page, "DPAD_CENTER");
        TvHost.runUntil(() -> playRecordReports().contains("pause"));
        assertFalse(page.videoDetailStatusManager.isPlaying());
        TvHost.run(Duration.ofSeconds(2));
        // Two seconds of idle time must not add a second pause report, for example from the
        // ten-second heartbeat.
        assertEquals(1, playRecordReports().stream().filter("pause"::equals).count());

        key(page, "DPAD_CENTER");
        TvHost.runUntil(() -> page.videoDetailStatusManager.isPlaying());
        // lastIndexOf against indexOf requires a start report that comes after the first pause,
        // not just the first start.
        TvHost.runUntil(() -> playRecordReports().lastIndexOf("start") > playRecordReports().indexOf("pause"));
    }

    @Test
    public void retentionsBackButtonReturnsToTheSmallWindowAndItsListOpensAnotherTitle() throws Exception {
        VideoDetailActivity page = open("F2002");
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() > 0);
        page.findViewById(R.id.id_ll_fullScreen).performClick();
        key(page, "BACK");
        assertTrue(page.retentionDialog.isVisible());
        RecyclerView others = page.retentionDialog.getView().findViewById(R.id.id_rvt_recommend_list);
        // The recommendation list in the dialog loads asynchronously, so the test waits for rows
        // before using the dialog.
        TvHost.runUntil(() -> others.getChildCount() > 0);

        // id_back leaves the dialog for the small window, and playback must carry on there.
        page.retentionDialog.getView().findViewById(R.id.id_back).performClick();
        assertFalse(page.videoDetailStatusManager.isFullWindow());
        TvHost.runUntil(page.videoDetailStatusManager::isPlaying);
    }

    @Test
    public void aPageRebuiltWhileRetentionShowsOpensAgainWithoutIt() throws Exception {
        VideoDetailActivity page = open("F2002");
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() > 0);
        page.findViewById(R.id.id_ll_fullScreen).performClick();
        key(page, "BACK");
        assertTrue(page.retentionDialog.isVisible());

        // As the system rebuilds the page after a configuration change.
        controller.recreate();
        VideoDetailActivity rebuilt = controller.get();
        TvHost.runUntil(() -> rebuilt.mContentData != null);
        assertEquals(null, rebuilt.getSupportFragmentManager().findFragmentByTag("RetentionDialog"));
        assertEquals("小城故事", text(rebuilt, R.id.id_tv_title));
    }

    @Test
    public void aLongIntroIsCutToTwoLinesWithAMoreButtonThatOpensTheWholeIntro() throws Exception {
        // Eight repeats of the sentence make the intro long enough to overflow the two lines the
        // page allows.
        String intro = "照相馆里的老师傅守着一台旧相机，".repeat(8);
        // Edits the description of entry 3 in the portal's titles, the entry the test then opens
        // as F2002, and restarts the server with that data.
        host.restartWith(portal -> portal.getAsJsonArray("titles").get(3).getAsJsonObject().addProperty("description", intro));
        TvHost.behindLicenceCheck();
        VideoDetailActivity page = open("F2002");
        TvHost.runUntil(() -> page.findViewById(R.id.id_ll_more).isShown());
        // The cut intro ends with an ellipsis, and the more button shows only when the intro was
        // cut.
        assertTrue(text(page, R.id.id_tv_introduction).endsWith("..."));

        page.findViewById(R.id.id_ll_more).performClick();
        assertTrue(page.infoPopupWindow.isShowing());
        // The popup shows the full, uncut intro after a fixed label.
        assertEquals("简介：" + intro, ((TextView) page.infoPopupWindow.getContentView().findViewById(R.id.id_tv_introduction)).getText().toString());
    }

    @Test
    public void theRecommendationsLeaveOutThisTitleAndOpenTheirOwnPage() throws Exception {
        VideoDetailActivity page = open("F2002");
        RecyclerView recommended = page.findViewById(R.id.id_fl_recommend).findViewById(R.id.id_rvt_recommend_list);
        // F2002 itself is left out of its own recommendations, so exactly two rows remain.
        TvHost.runUntil(() -> recommended.getChildCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recommended.getChildCount(); i++) {
            names.add(((TextView) recommended.getChildAt(i).findViewById(R.id.id_tv_name)).getText().toString());
        }
        assertEquals(List.of("星际远航", "雪原追踪"), names);

        recommended.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        // The array keeps the first intent found, since the lambda may run again after nextStarted
        // has returned it.
        TvHost.runUntil(() -> started[0] != null || (started[0] = TvHost.nextStarted(page)) != null);
        assertEquals("F2001", started[0].getStringExtra("contentId"));
        // A page opened from a recommendation records the detail page as its module source.
        assertEquals(VideoDetailActivity.ModuleSourceType.DETAIL_PAGE.getMessage(), started[0].getStringExtra("moduleSourceType"));
    }

    @Test
    public void leavingAfterAMinuteSavesThePlayRecordAndTheNextVisitResumesThere() throws Exception {
        VideoDetailActivity page = open("F2002");
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() > 0);
        // 90 s is past one minute; BACK from the small window then finishes the page and sends the
        // end report that saves the record.
        player(page).seekTo(90000);
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() >= 90000);
        key(page, "BACK");
        assertTrue(page.isFinishing());
        TvHost.runUntil(() -> playRecordReports().contains("end"));
        controller.pause().stop().destroy();

        VideoDetailActivity again = open("F2002");
        // The new page for the same title picks up the saved record and resumes at or after 90 s.
        TvHost.runUntil(() -> again.videoDetailStatusManager.getCurrentPosition() >= 90000);
    }

    @Test
    public void anEpisodeChosenInTheStripByKeysPlaysAndTheStripAndThePopupMarkIt() throws Exception {
        VideoDetailActivity page = open("V3001");
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() > 0);
        RecyclerView strip = page.findViewById(R.id.id_rv_series_number);
        // The first episode carries the playing mark once its image has loaded.
        TvHost.runUntil(() -> marked(strip, 0));
        // Down from 全屏 reaches the episode below it, the last; Right stays there, as the blank
        // slots after the episodes take no focus.
        assertEquals(R.id.id_ll_fullScreen, page.getWindow().getCurrentFocus().getId());
        // Down from the full-screen button focuses position 1, the second and last episode in the
        // strip.
        key(page, "DPAD_DOWN");
        View last = strip.getLayoutManager().findViewByPosition(1);
        assertEquals(last, page.getWindow().getCurrentFocus());
        key(page, "DPAD_RIGHT");
        assertEquals(last, page.getWindow().getCurrentFocus());

        // OK on the focused episode switches the stream to E02; both the strip manager and the
        // popup record index 1.
        key(page, "DPAD_CENTER");
        TvHost.runUntil(() -> player(page).getUrl().endsWith("prog=V3001E02") && page.videoDetailStatusManager.getCurrentPosition() > 0);
        assertEquals(1, page.selectedProgramsManager.getSelectIndex());
        assertEquals(1, page.onDemandEpisodesView.getSelectIndex());
        TvHost.runUntil(() -> marked(strip, 1) && !marked(strip, 0));
        page.findViewById(R.id.id_ll_fullScreen).performClick();
        // In full screen, DOWN opens the episodes popup, whose own strip must also mark the second
        // episode.
        key(page, "DPAD_DOWN");
        RecyclerView popup = page.onDemandEpisodesView.getContentView().findViewById(R.id.id_rv_series_number);
        TvHost.runUntil(() -> marked(popup, 1) && !marked(popup, 0));
    }

    @Test
    public void thePopupSwitchesResolutionAndSpeedAndTheSpeedStaysForTheNextStream() throws Exception {
        VideoDetailActivity page = open("F2002");
        TvHost.runUntil(() -> page.videoDetailStatusManager.getCurrentPosition() > 0);
        // The stream starts at 1080, the definition the page uses by default.
        assertTrue(player(page).getUrl().contains("title-1080"));
        page.findViewById(R.id.id_ll_fullScreen).performClick();
        key(page, "DPAD_DOWN");
        assertTrue(page.onDemandEpisodesView.isShowing());

        View popup = page.onDemandEpisodesView.getContentView();
        // Speed is set first; the 720 switch then loads a new stream, and the assertion on
        // getSpeed shows the speed was kept for it.
        popup.findViewById(R.id.speed125x).performClick();
        assertEquals("1.25x播放", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.tv720).performClick();
        assertEquals("已成功切换为720P", ShadowToast.getTextOfLatestToast());
        // The chosen definition is saved as the "Definition" preference.
        assertEquals(720, SharedPreferenceUtils.getInt("Definition", 0));
        TvHost.runUntil(() -> player(page).getUrl().contains("title-720") && page.videoDetailStatusManager.isPlaying());
        assertEquals(1.25f, page.videoDetailStatusManager.getSpeed(), 0.001f);
        // Leaving the page puts the definition back to 1080 for the next one.
        controller.pause().stop().destroy();
        assertEquals(1080, SharedPreferenceUtils.getInt("Definition", 0));
    }

    @Test
    public void theSmallVideoPausesWhenScrolledOutOfViewAndPlaysWhenBack() throws Exception {
        VideoDetailActivity page = open("F2002");
        TvHost.runUntil(page.videoDetailStatusManager::isPlaying);
        NestedScrollView scroll = page.findViewById(R.id.id_nav_nsv);
        // Scrolling 200 px moves the small player out of view; within 100 ms it pauses and the
        // flImg view is shown.
        scroll.scrollTo(0, 200);
        TvHost.run(Duration.ofMillis(100));
        assertFalse(page.videoDetailStatusManager.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.flImg).getVisibility());
        scroll.scrollTo(0, 0);
        TvHost.runUntil(page.videoDetailStatusManager::isPlaying);
    }

    @Test
    public void aPageOpenedFullShowsTheLoadingDialogUntilTheFilmPlaysInFullScreen() throws Exception {
        logIn(host);
        // startFull opens the page straight to full screen; the loading dialog stays up until
        // full-window playback is reached.
        VideoDetailActivity.startFull(home, "F2002", "");
        VideoDetailActivity page = started();
        assertTrue(page.loadFullDialog.isShowing());
        TvHost.runUntil(() -> page.videoDetailStatusManager.isFullWindow() && !page.loadFullDialog.isShowing());
    }

    /** Logs the box in as the viewer scans the login code: the stand-in's session, then the app's check. */
    static void logIn(TvHost.App host) throws Exception {
        // The server session is keyed by the box's MAC and bound to USER.
        host.server().logIn(MacUtils.getMac(org.robolectric.RuntimeEnvironment.getApplication()), USER);
        new IsLoginViewModel().isLogin();
        // Waits until the box state says logged in and RalneRex2.checkInit(null) returns false.
        TvHost.runUntil(() -> BoxSharedParameters.getInstance().isLogin() && !RalneRex2.checkInit(null));
    }

    /** Opens the title's detail page as the home floors do, logged in. */
    private VideoDetailActivity open(String id) throws Exception {
        // Skips the login when BoxSharedParameters already reports one.
        if (!BoxSharedParameters.getInstance().isLogin()) {
            logIn(host);
        }
        VideoDetailActivity.start(home, id, "");
        return started();
    }

    /** The detail page that the app started, running. */
    private VideoDetailActivity started() throws Exception {
        Intent[] started = new Intent[1];
        TvHost.runUntil(() -> started[0] != null || (started[0] = TvHost.nextStarted(home)) != null);
        // Checks that the detail page was launched, not login, before building that activity from
        // the intent.
        assertEquals(VideoDetailActivity.class.getName(), started[0].getComponent().getClassName());
        controller = Robolectric.buildActivity(VideoDetailActivity.class, started[0]).setup();
        // The page counts as open only once its content has loaded into mContentData.
        TvHost.runUntil(() -> controller.get().mContentData != null);
        return controller.get();
    }

    /**
     * Presses the named key and then runs the clock 120 ms, so that two key() calls in a row are
     * never dropped as one.
     */
    private static void key(Activity page, String name) throws InterruptedException {
        TvHost.press(page, name);
        // The page drops a direction key within 100 ms of the last one.
        TvHost.run(Duration.ofMillis(120));
    }

    private static VideoViewTv player(VideoDetailActivity page) {
        // The player is read from the manager's private mVideoView field by reflection.
        return ReflectionHelpers.getField(page.videoDetailStatusManager, "mVideoView");
    }

    /** Skips to 2 s before the end of the clip, so that it ends soon. */
    private static void nearTheEnd(VideoDetailActivity page) {
        VideoViewTv player = player(page);
        // For a 3-minute clip, getDuration() is 180000, so this seeks to 178000.
        player.seekTo(player.getDuration() - 2000);
    }

    /** Whether the episode at the position shows the playing mark, its image loaded. */
    private static boolean marked(RecyclerView episodes, int position) {
        View row = episodes.getLayoutManager().findViewByPosition(position);
        // findViewByPosition returns null for a row that is not laid out, which counts as
        // unmarked.
        SimpleDraweeView mark = row == null ? null : row.findViewById(R.id.id_msd_image);
        // Visibility alone is not enough: the mark must also have its image loaded.
        return mark != null && mark.isShown() && mark.getHierarchy().hasImage();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Whether a text is shown on the page's player area. */
    static boolean shown(VideoDetailActivity page, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Searches only the player area's subtree; FIND_VIEWS_WITH_TEXT matches views whose text
        // contains the string, and only views actually on screen count.
        page.findViewById(R.id.id_fl_video).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.stream().anyMatch(View::isShown);
    }

    /** The types of the playRecord events sent to the log service, in order. */
    List<String> playRecordReports() {
        // Re-reads the whole server log on each call, so a list taken later includes every earlier
        // report, and index comparisons reflect the order in which they were sent.
        return host.server().tlsLogs().stream().filter(log -> "playRecord".equals(log.get("eventId")))
                .map(log -> JsonParser.parseString(log.get("event")).getAsJsonObject().get("type").getAsString())
                .collect(Collectors.toList());
    }
}
