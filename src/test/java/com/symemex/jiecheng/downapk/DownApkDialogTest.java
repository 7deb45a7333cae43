/*
 * Opens the upgrade dialog over an About screen and waits until the server's offer shows it. The
 * server is then stopped so that downloading the offered package fails. The install button must
 * become a restart button, and pressing it finishes the screen.
 */
package com.symemex.jiecheng.downapk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.aboutmy.AboutMyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upgrade dialog when the download of the newer version that the server offers fails. */
@RunWith(RobolectricTestRunner.class)
public class DownApkDialogTest {

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
    }

    @Test
    public void failedDownloadOffersARestartThatClosesTheApp() throws Exception {
        // Granted up front, so the install click starts the download at once instead of first
        // asking for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(AboutMyActivity.class).setup().get();
        DownApkDialog dialog = new DownApkDialog(screen);
        dialog.initDown();
        TvHost.runUntil(dialog::isShowing);
        TextView install = dialog.findViewById(R.id.right);
        // Stopped only after the dialog shows, so the check succeeds and only the download fails.
        host.server().stop();
        install.performClick();
        TvHost.runUntil(() -> "立即重启".contentEquals(install.getText()));
        install.performClick();
        assertTrue(screen.isFinishing());
    }
}
