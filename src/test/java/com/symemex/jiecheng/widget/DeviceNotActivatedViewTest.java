package com.symemex.jiecheng.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.symemex.jiecheng.MainActivity;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.AppManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start screen's notice for a box whose membership is not open (hotel builds). */
@RunWith(RobolectricTestRunner.class)
public class DeviceNotActivatedViewTest {
    @Rule
    public final TvHost.App host = new TvHost.App();

    @Before
    public void setUp() throws Exception {
        // As in a new process: no activity of an earlier test left in the app's own stack.
        AppManager.getAppManager().finishAllActivity();
    }

    @Test
    public void theNoticeShowsTheCodeAndTheMacAndItsButtonLeavesTheApp() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceNotActivatedView notice = main.findViewById(R.id.id_devicenotactivated);
        // As a hotel box's refused auto-login shows it; that branch lies behind the licence check.
        notice.setErrorInfo("401");

        String text = ((TextView) notice.findViewById(R.id.id_tv_error)).getText().toString();
        // Fields are separated by two spaces. The version after "APK版本号:" comes from the build and
        // is not pinned.
        assertTrue(text, text.startsWith("错误码:401  MAC:" + MacUtils.getMac(main) + "  APK版本号:"));
        assertTrue(notice.isShown());
        // The button takes focus at once, so the remote's OK key presses it without moving first.
        assertTrue(notice.findViewById(R.id.id_rl_commit).isFocused());
        // The app's activities finish at once; its process would end a second later (not run here).
        notice.findViewById(R.id.id_rl_commit).performClick();
        // Checks only that the activity finishes; the process end is not run in tests.
        assertTrue(main.isFinishing());
    }
}
