/*
 * Drives the upgrade from the device info screen built in setUp: the check against the server's
 * upgrade list, the storage request, the download into the external cache, the installer intent
 * and the analytics report that follows. Tests edit the server's data with restartWith to show
 * that version sequences compare as numbers and that an urgent newest offer locks the dialog. A
 * stopped server shows that a failed check stays silent with initDown and toasts with initDown2.
 */
package com.symemex.jiecheng.downapk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.device.DeviceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The upgrade: the check against the server's versions, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadApkManagerTest {

    @Rule
    public final TvHost.App host = new TvHost.App();
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
        screen = Robolectric.buildActivity(DeviceActivity.class).setup().get();
    }

    @Test
    public void installAsksForStorageThenDownloadsTheServersPackageAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the server's default data the check finds a newer version; the dialog is awaited
        // because the answer arrives asynchronously.
        screen.findViewById(R.id.id_cl_check_update).performClick();
        TvHost.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView install = dialog.findViewById(R.id.right);

        install.performClick();
        // Without the permission the first click only asks for it, with request code 996, and
        // leaves the button row showing for a second press.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(996, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llbt).getVisibility());

        // The user allows it and presses again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        install.performClick();
        // Once storage is granted, the click switches the dialog to its installing title and
        // progress bar while the package downloads.
        assertEquals("新版本安装中…", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress).getVisibility());
        TvHost.runUntil(() -> !dialog.isShowing());
        // The installer is an ACTION_VIEW of the package MIME type through the app's file
        // provider, whose authority is the package name followed by .provider.
        Intent installer = TvHost.nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        Uri apk = installer.getData();
        assertEquals(app.getPackageName() + ".provider", apk.getAuthority());
        // The URI's last segment names the file under jiecheng in the external cache; its bytes
        // must equal the package in the server's media data.
        File downloaded = new File(app.getExternalCacheDir(), "jiecheng/" + apk.getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/media/jsttv-upgrade.apk")),
                Files.readAllBytes(downloaded.toPath()));
        // The update result is reported after the installer starts, so the test waits for it among
        // the server's analytics reports.
        TvHost.runUntil(() -> host.server().analytics().stream().anyMatch(report -> report.toString().contains("apk_update_result")));
    }

    @Test
    public void versionsCompareAsNumbersAndTheNewestUrgentOneCannotBePutOff() throws Exception {
        // "9" comes after "26032715" (the installed version) as text, not as a number.
        host.restartWith(portal -> {
            JsonArray offers = portal.getAsJsonArray("upgrade");
            // With the second offer removed only the first is left. Compared as numbers, 9 is
            // below 26032715, so the check must find nothing newer.
            offers.remove(1);
            offers.get(0).getAsJsonObject().addProperty("versionSeq", "9");
        });
        // initDown2 toasts when nothing is newer; the failed-check test shows that initDown does
        // not.
        new DownApkDialog(screen).initDown2();
        TvHost.runUntil(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        // Of "100000000" (urgent) and "26040110", the first is the newest.
        host.restartWith(portal -> {
            JsonObject first = portal.getAsJsonArray("upgrade").get(0).getAsJsonObject();
            first.addProperty("versionSeq", "100000000");
            // urgentStatus 1 on the newest offer gives the must-install title, hides the left
            // button and makes the dialog ignore BACK.
            first.addProperty("urgentStatus", 1);
        });
        DownApkDialog dialog = new DownApkDialog(screen);
        dialog.initDown();
        TvHost.runUntil(dialog::isShowing);
        assertEquals("需要安装新版本才可使用", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.left).getVisibility());
        // TvHost.press sends BACK to the topmost focusable window, which here is the dialog's, so
        // the dialog still showing means it refused the key.
        TvHost.press(screen, "BACK");
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aFailedCheckSaysNothingIsNewerOnlyWhenTheUserAsked() throws Exception {
        // With the server down the automatic check fails; four seconds of running show that it
        // toasts nothing.
        host.server().stop();
        new DownApkDialog(screen).initDown();
        TvHost.run(Duration.ofSeconds(4));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The same failure from initDown2 does toast, and still opens no dialog.
        new DownApkDialog(screen).initDown2();
        TvHost.runUntil(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
