package com.symemex.jiecheng.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.base.SystemConfigManager;
import com.symemex.jiecheng.index.adapter.ShortVideoAdapter;
import com.symemex.jiecheng.index.fragment.ShortVideoFragment;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.newtv.NewTvView;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.libcore.base.BuildConfig;
import com.symemex.libcore.boxShared.MacUtils;
import com.zendarel.bean.GetsystemBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import app.http.RalneRex2;

/** The short-video tab: its list of clips, their playback in turn, full mode and its keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class ShortVideoTabTest {
    @Rule
    public final TvHost.App host = new TvHost.App();
    private IndexActivity home;

    /**
     * The app as the launcher leaves it behind the licence check: the system config loaded and the
     * media platform's SDK set up for this box (not logged in), the NewTV SDK not up (its licence
     * server refuses; a test before may have left its flag set in this JVM).
     */
    @Before
    public void setUp() throws Exception {
        NewTvUtils.setHasInit(false);
        Application app = RuntimeEnvironment.getApplication();
        CompletableFuture<GetsystemBean> config = new CompletableFuture<>();
        SystemConfigManager.getInstance().getSystemResponse(new SystemConfigManager.OnPassData() {
            @Override
            public void onResponse(GetsystemBean bean) {
                config.complete(bean);
            }

            @Override
            public void fail() {
                config.complete(null);
            }
        });
        String mac = MacUtils.getMac(app);
        RalneRexUtil.init(app, RalneRexUtil.AGCODE, mac, mac, RalneRexUtil.TENANT, RalneRexUtil.SECRET,
                RalneRexUtil.ACCESSER, "3", "");
        TvHost.runUntil(() -> config.isDone() && !RalneRex2.checkInit(null));
    }

    @Test
    public void clipsPlayInTurnUntilTheConfiguredCountThenTheAppAsksWhetherAnyoneIsWatching() throws Exception {
        RecyclerView list = openTab();
        assertEquals(10, list.getAdapter().getItemCount());
        View stillWatching = home.findViewById(R.id.id_cl_check_play);

        // The system config's count (type 3) is 5: five clips play to their end with no key.
        TvHost.runUntil(stillWatching::isShown);
        TvHost.runUntil(() -> started().size() >= 5);
        assertEquals(List.of("SV0101", "SV0102", "SV0103", "SV0104", "SV0105"), started());
        // Full mode: the top bar and the nav went with the first clip, the list 3 s after the last.
        assertEquals(View.GONE, home.findViewById(R.id.id_cl_top).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.id_rv_nav).getVisibility());
        TvHost.runUntil(() -> list.getVisibility() == View.GONE);

        // OK: someone is there; the next clip plays.
        key("DPAD_CENTER");
        assertFalse(stillWatching.isShown());
        TvHost.runUntil(() -> started().contains("SV0106"));
    }

    @Test
    public void inFullModeDownPlaysTheNextClipBackShowsTheListAndOkOpensTheClipsTitle() throws Exception {
        RecyclerView list = openTab();
        TvHost.runUntil(() -> home.findViewById(R.id.id_cl_check_play).isShown() && list.getVisibility() == View.GONE);

        key("DPAD_DOWN");
        TvHost.runUntil(() -> playing().endsWith("prog=SV0106"));
        assertFalse(home.findViewById(R.id.id_cl_check_play).isShown());
        key("BACK");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.id_cl_top).getVisibility());

        // Not logged in, the title's detail page asks for a login first, for that title.
        key("DPAD_CENTER");
        Intent detail = TvHost.nextStarted(home);
        int focused = list.getChildAdapterPosition(list.getFocusedChild());
        assertEquals(LoginActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((ShortVideoAdapter) list.getAdapter()).getData().get(focused).getDetailContentCode(),
                detail.getStringExtra("contentId"));

        // The next Back brings the top bar and the nav back, with the focus on this tab.
        key("BACK");
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_cl_top).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_rv_nav).getVisibility());
        View tab = HomeScreen.tab(home.findViewById(R.id.id_rv_nav), "短视频");
        TvHost.runUntil(tab::isFocused);
    }

    @Test
    public void onCloudBuildsOnlyAfterTheSettingsKeyDoesTheClipPlayAgainOnReturn() throws Exception {
        String flavor = BuildConfig.FLAVOR;
        BuildConfig.FLAVOR = "jcCloud";
        try {
            ActivityController<IndexActivity> screen = HomeScreen.open();
            home = screen.get();
            openTab();
            TvHost.runUntil(() -> home.getVideoViewTv().isPlaying());
            screen.pause().resume();
            TvHost.run(Duration.ofSeconds(1));
            assertFalse(home.getVideoViewTv().isPlaying());

            // Key 103 opens the box's settings over the app; coming back, the clip plays again.
            key("BUTTON_R1");
            screen.pause().resume();
            TvHost.runUntil(() -> home.getVideoViewTv().isPlaying());
        } finally {
            BuildConfig.FLAVOR = flavor;
        }
    }

    @Test
    public void theEndOfTheFirstPageLoadsTheNextPage() throws Exception {
        RecyclerView list = openTab();
        TvHost.runUntil(list::hasFocus);
        for (int i = 0; i < 9; i++) {
            key("DPAD_DOWN");
        }
        TvHost.runUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aClipTheNewTvContentCheckRefusesIsNotPlayed() throws Exception {
        // The NewTV SDK up, as the launcher brings it up: its licence server refuses everything.
        NewTvView newTv = new NewTvView(RuntimeEnvironment.getApplication());
        List<String> posted = new ArrayList<>();
        newTv.getGoActivityData().observeForever(posted::add);
        newTv.initCommon();
        TvHost.runUntil(() -> !posted.isEmpty());

        openTab();
        TvHost.runUntil(() -> "该节目已下线".equals(ShadowToast.getTextOfLatestToast()));
        TvHost.run(Duration.ofSeconds(2));
        assertEquals("", playing());
    }

    /**
     * A key as a hand presses it, a moment after the last: the app takes no key within 100 ms of
     * the last, the clip list none within 300 ms.
     */
    private void key(String name) throws InterruptedException {
        TvHost.run(Duration.ofMillis(400));
        TvHost.press(home, name);
    }

    private RecyclerView openTab() throws Exception {
        home = home != null ? home : HomeScreen.open().get();
        HomeScreen.closeStartDialogs(home);
        HomeScreen.focusTab(home, "短视频");
        RecyclerView list = HomeScreen.shown(home, R.id.id_rv_short_vod);
        TvHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The address that the tab's player was last given, "" before any. */
    private String playing() {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof ShortVideoFragment && ((ShortVideoFragment) page).getCurrentPlayUrl() != null) {
                return ((ShortVideoFragment) page).getCurrentPlayUrl();
            }
        }
        return "";
    }

    /** The clips whose playback started, from this session's play reports to the log service. */
    private List<String> started() {
        List<String> clips = new ArrayList<>();
        for (Map<String, String> log : host.server().tlsLogs()) {
            if (!RalneRex2.sessionId.equals(log.get("sessionId"))) {
                continue;
            }
            JsonObject event = JsonParser.parseString(log.get("event")).getAsJsonObject();
            if ("playRecord".equals(log.get("eventId")) && "start".equals(event.get("type").getAsString())) {
                clips.add(event.get("seriesCode").getAsString());
            }
        }
        return clips;
    }
}
