/*
 * Starts MainActivity with Robolectric, drives it with remote-control keys through TvHost.press,
 * and waits on its background work with TvHost.runUntil. Some state outlives a test in the same
 * JVM: the agreement flag in SharedPreferenceUtils, the SystemConfigManager singleton and the
 * BoxSharedParameters session. For that reason tests set the flag or clear the config before
 * starting, and the login test clears its session at the end. Expected config values come from the
 * system entries in stubs/server/data/portal.json.
 */
package com.symemex.jiecheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symemex.jiecheng.base.SystemConfigManager;
import com.symemex.jiecheng.newtv.NewTvView;
import com.symemex.jiecheng.web.SimpleWebActivity;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;
import com.symemex.libcore.utils.SpTimeUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the Application, the launcher screen with its user agreement, the system config, the
 * device licence check's refusal panel and the background login refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class MainActivityTest {
    /**
     * The user page is checked as the URL the web screen loads. The privacy page is checked as the
     * url extra of the second intent that the clauses start.
     */
    private static final String USER_PAGE = "https://agreement.example/h5/pages/user/index.html";
    private static final String PRIVACY_PAGE = "https://agreement.example/h5/pages/privacy/index.html";

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
    }

    @Test
    public void applicationSetsUpTheMainProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, ContextUtils.getApplication());
        assertTrue(Fresco.hasBeenInitialized());
        // Calls the installed default handler directly with a marked exception. Exactly one file
        // is then expected under files/crash, and it must contain the marker text.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash-42"));
        File[] logs = new File(app.getFilesDir(), "crash").listFiles();
        assertEquals(1, logs.length);
        assertTrue(Files.readString(logs[0].toPath()).contains("crash-42"));
    }

    @Test
    public void firstStartAsksForTheAgreementAndAcceptingStoresIt() {
        MainActivity main = start();
        assertTrue(main.findViewById(R.id.userAgreementView).isShown());
        // With the default focus, DPAD_CENTER accepts. Acceptance is stored as "1" under the key
        // userAgreementJc, and the second start reads that value and keeps the panel hidden.
        TvHost.press(main, "DPAD_CENTER");
        assertFalse(main.findViewById(R.id.userAgreementView).isShown());
        assertEquals("1", SharedPreferenceUtils.getString("userAgreementJc", "userAgreementJc", ""));
        assertFalse(start().findViewById(R.id.userAgreementView).isShown());
    }

    @Test
    public void quittingTheAgreementLeavesTheApp() throws Exception {
        MainActivity main = start();
        // DPAD_RIGHT moves to the quit choice. Quitting finishes the activity without storing the
        // flag, so the next start shows the agreement again.
        TvHost.press(main, "DPAD_RIGHT");
        TvHost.press(main, "DPAD_CENTER");
        TvHost.runUntil(main::isFinishing);
        assertTrue(start().findViewById(R.id.userAgreementView).isShown());
    }

    @Test
    public void eachClauseOpensItsPageInTheWebScreen() {
        MainActivity main = start();
        // DPAD_UP reaches the first clause and DPAD_RIGHT the second. Each DPAD_CENTER starts an
        // intent, which TvHost.nextStarted hands back in turn.
        TvHost.press(main, "DPAD_UP");
        TvHost.press(main, "DPAD_CENTER");
        Intent user = TvHost.nextStarted(main);
        TvHost.press(main, "DPAD_RIGHT");
        TvHost.press(main, "DPAD_CENTER");
        assertEquals(PRIVACY_PAGE, TvHost.nextStarted(main).getStringExtra("url"));

        // The captured user intent is replayed into SimpleWebActivity, whose WebView is the first
        // child of webViewContainer.
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, user).setup().get();
        ViewGroup container = web.findViewById(R.id.webViewContainer);
        assertEquals(USER_PAGE, shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void acceptedAgreementGoesStraightToTheServersSystemConfig() throws Exception {
        SharedPreferenceUtils.put("userAgreementJc", "userAgreementJc", "1");
        SystemConfigManager config = SystemConfigManager.getInstance();
        // Clearing the cached bean makes the runUntil below wait for a fresh fetch rather than
        // pass on a value left by an earlier test.
        config.setGetsystemBean(null);
        MainActivity main = start();
        assertFalse(main.findViewById(R.id.userAgreementView).isShown());
        TvHost.runUntil(() -> config.getsystemBean != null);

        // The mapping under test: type 7's corner_url is the login background, type 2's
        // lookDuration is the cancel-order period, and type 3's lookDuration feeds both the short
        // parse count and the trial duration. If type 3 held 300, both getters would have to
        // return 300.
        assertEquals(system(7).get("corner_url").getAsString(), config.getLoginBg());
        assertEquals(system(2).get("lookDuration").getAsInt(), config.getCancelOrderPeriod());
        int type3 = system(3).get("lookDuration").getAsInt();
        assertEquals(type3, config.getShortParseNum());
        assertEquals(type3, config.getTryLookDuration());
    }

    @Test
    public void withoutTheServerTheStartKeepsTheConfigDefaultsAndStillChecksTheLicence() throws Exception {
        SharedPreferenceUtils.put("userAgreementJc", "userAgreementJc", "1");
        SystemConfigManager.getInstance().setGetsystemBean(null);
        // With the server stopped, the config bean stays null, yet the licence check still runs
        // and shows its error panel.
        host.server().stop();
        MainActivity main = start();
        TvHost.runUntil(() -> main.findViewById(R.id.id_newtv_error) != null && main.findViewById(R.id.id_newtv_error).isShown());
        assertNull(SystemConfigManager.getInstance().getsystemBean);
    }

    @Test
    public void refusalPanelRetriesTheLicenceCheckAndExits() throws Exception {
        SharedPreferenceUtils.put("userAgreementJc", "userAgreementJc", "1");
        MainActivity main = start();
        // Collects, in order, every result that NewTvView posts through getGoActivityData, so the
        // sizes below count licence-check attempts.
        List<String> results = new ArrayList<>();
        ((NewTvView) main.findViewById(R.id.id_ntv)).getGoActivityData().observeForever(results::add);
        TvHost.runUntil(() -> results.size() == 1);
        // DPAD_CENTER on the refusal panel retries the check, which fails again and adds the
        // second "fail".
        TvHost.press(main, "DPAD_CENTER");
        TvHost.runUntil(() -> results.size() == 2);
        assertEquals(List.of("fail", "fail"), results);
        assertTrue(main.findViewById(R.id.id_newtv_error).isShown());

        // Moving down to the panel's other button and pressing it finishes the activity.
        TvHost.press(main, "DPAD_DOWN");
        TvHost.press(main, "DPAD_CENTER");
        assertTrue(main.isFinishing());
    }

    @Test
    public void backgroundLoginCachesTheDevicesSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the device's MAC with member M7001 and gets back the token that login should
        // hand out. isLogin then starts the background login that is expected to cache it.
        String token = host.server().logIn(MacUtils.getMac(app), "M7001");
        start().isLogin();
        TvHost.runUntil(() -> token.equals(BoxSharedParameters.getInstance().getToken()));
        assertEquals("M7001", BoxSharedParameters.getInstance().getUserId());
        assertEquals(token, SharedPreferenceUtils.getString("phoneToken", ""));
        // phoneMember2 must hold the member code followed by @ and more text, so only its prefix
        // is checked.
        assertTrue(SpTimeUtils.getInstance(app).getString("phoneMember2", "").startsWith("M7001@"));
        // The tests after this one share the JVM, with BoxSharedParameters and SpTimeUtils' store.
        BoxSharedParameters.getInstance().logout();
        SpTimeUtils.getInstance(app).setString("phoneMember2", "");
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first entry of the system array whose type matches, reading the file afresh on
     * each call. A missing type fails the test with an AssertionError.
     */
    private static JsonObject system(int type) throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data/portal.json")).getAsJsonObject();
        for (JsonElement entry : data.getAsJsonArray("system")) {
            if (entry.getAsJsonObject().get("type").getAsInt() == type) {
                return entry.getAsJsonObject();
            }
        }
        throw new AssertionError("no system entry of type " + type);
    }
}
