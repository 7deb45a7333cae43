package com.symemex.jiecheng.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.libcore.utils.AppManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** What opens over the home screen: the boot ad with its countdown, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class HomeDialogsTest {
    @Rule
    public final TvHost.App host = new TvHost.App();
    private IndexActivity home;

    @Before
    public void setUp() throws Exception {
        // As in a new process: no activity of an earlier test left in the app's own stack.
        AppManager.getAppManager().finishAllActivity();
        // setup() runs the activity through resume, so the start dialogs open.
        home = HomeScreen.open().get();
    }

    @Test
    public void bootAdCountsDownItsSecondsThenClosesItself() throws Exception {
        // The system config's boot ad (type 6) lasts 5 s.
        TextView count = bootAd().findViewById(R.id.timeTv);
        // The count shows the whole seconds left, starting at 5.
        assertEquals("5", count.getText().toString());
        assertTrue(uri(bootAd().findViewById(R.id.img)).endsWith("/media/ad.png"));
        // 1100 ms crosses one second with a margin. A further 3000 ms brings the total to 4100 ms,
        // which leaves "1".
        TvHost.run(Duration.ofMillis(1100));
        assertEquals("4", count.getText().toString());
        TvHost.run(Duration.ofMillis(3000));
        assertEquals("1", count.getText().toString());
        TvHost.runUntil(() -> !count.isShown());
    }

    @Test
    public void bootAdClickedOpensTheOrderCentreWithItsPolicy() throws Exception {
        View ad = bootAd();
        ad.findViewById(R.id.img).performClick();
        Intent order = TvHost.nextStarted(home);
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("P001", order.getStringExtra("policyCode"));
        // Clicking the ad also closes it.
        assertFalse(ad.isShown());
    }

    @Test
    public void exitDialogShowsItsImageWhichOpensItsTitleAndTheRightButtonStays() throws Exception {
        Dialog exit = exitDialog();
        assertTrue(uri(exit.findViewById(R.id.img)).endsWith("/media/exit.png"));
        // The entry's description names S1001; not logged in, its detail page asks for a login.
        exit.findViewById(R.id.flImg).performClick();
        Intent detail = TvHost.nextStarted(home);
        assertEquals(LoginActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S1001", detail.getStringExtra("contentId"));
        // moduleSourceType marks the exit dialog as the place the detail was opened from.
        assertEquals(VideoDetailActivity.ModuleSourceType.RETENTION_PAGE.getMessage(), detail.getStringExtra("moduleSourceType"));

        // The right button closes only the dialog and keeps the home screen running.
        exit.findViewById(R.id.right).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitDialogsLeftButtonClosesTheApp() throws Exception {
        exitDialog().findViewById(R.id.left).performClick();
        // The app's activities finish at once; its process would end a second later (not run here).
        assertTrue(home.isFinishing());
    }

    /** The exit dialog, opened as the remote does: Back with the focus on a tab. */
    private Dialog exitDialog() throws InterruptedException {
        // Otherwise the start dialogs would take the Back press.
        HomeScreen.closeStartDialogs(home);
        View tab = HomeScreen.tab(HomeScreen.shown(home, R.id.id_rv_nav), "精选");
        TvHost.runUntil(tab::isFocused);
        TvHost.press(home, "BACK");
        // The flImg check makes sure the latest dialog is the exit dialog and not one left from
        // the start.
        TvHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.flImg) != null);
        return ShadowDialog.getLatestDialog();
    }

    private View bootAd() throws InterruptedException {
        // The boot ad's window is the one that holds timeTv.
        TvHost.runUntil(() -> HomeScreen.windows().stream().anyMatch(window -> window.findViewById(R.id.timeTv) != null));
        return HomeScreen.windows().stream().filter(window -> window.findViewById(R.id.timeTv) != null).findFirst().get();
    }

    /** The address that an image view was given to show. */
    private static String uri(View image) {
        // Reads the private field mUri, and String.valueOf gives "null" when no address was set.
        return String.valueOf(ReflectionHelpers.<Uri>getField(image, "mUri"));
    }
}
