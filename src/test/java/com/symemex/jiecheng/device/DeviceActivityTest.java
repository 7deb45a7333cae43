/*
 * Checks the device info screen against values read straight from the platform and the app: model,
 * package version name, service combo code, package name and MAC. It then clicks the check-update
 * row and waits for the nothing-is-newer toast, with no dialog shown. Before that, the rule's
 * server is restarted on data whose upgrade list has its second offer removed, so the only offer
 * left is the installed version.
 */
package com.symemex.jiecheng.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.MacUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The device info screen: the box and the app, and its check-update row. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
    }

    @Test
    public void showsTheBoxAndTheAppAndTheCheckSaysWhenNothingIsNewer() throws Exception {
        // The server offers the installed version only.
        host.restartWith(portal -> portal.getAsJsonArray("upgrade").remove(1));
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(DeviceActivity.class).setup().get();

        // Each field is compared with its source rather than a fixed text, so the test holds for
        // whatever model and MAC Robolectric reports.
        assertEquals(Build.MODEL, text(screen, R.id.id_tv_device_name));
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                text(screen, R.id.id_tv_version_name));
        assertEquals(BaseConst.serviceComboCode, text(screen, R.id.id_tv_channelId));
        assertEquals(app.getPackageName(), text(screen, R.id.id_tv_appId));
        assertEquals(MacUtils.getMac(app), text(screen, R.id.id_tv_mac));

        // The check's answer arrives asynchronously from the server, so the toast is awaited with
        // runUntil; a null latest dialog shows that no upgrade offer was opened.
        screen.findViewById(R.id.id_cl_check_update).performClick();
        TvHost.runUntil(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
