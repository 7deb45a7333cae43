/*
 * Exercises the SDK's device login at start-up without an activity. init must return 0, and the
 * JSON login reply must carry a status other than "1". NewTvView must then post "fail" to its
 * LiveData exactly once and, when asked, show an error panel carrying the reply's status and
 * message. The second test sets the init flag by hand and expects the content check to refuse.
 */
package com.symemex.jiecheng.newtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.utils.ContextUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tv.newtv.ottsdk.NewtvSdk;

/**
 * The NewTV device login at start-up and the content check, against the native stand-in whose
 * licence server always refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewTvStartTest {

    private Application app;

    @Before
    public void setUp() {
        // ContextUtils gets the application before any SDK or view code runs.
        app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
    }

    @Test
    public void refusedDeviceLoginPostsFailAndShowsTheReason() throws Exception {
        assertEquals(0, NewtvSdk.getInstance().init(app, NewTvView.AppKey, NewTvView.ChannelCode,
                NewTvView.AppSecret, ""));
        // deviceLogin returns a JSON string. Its status and message are kept to compare against
        // what the error panel shows later.
        JSONObject reply = new JSONObject(NewtvSdk.getInstance().getLoginObj().deviceLogin(0));
        assertNotEquals("1", reply.getString("status"));
        String reason = reply.getString("message");
        assertFalse(reason.isEmpty());

        // MainActivity observes this LiveData and shows the error panel on "fail".
        NewTvView view = new NewTvView(app);
        List<String> posted = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every posted value is collected in order.
        // The later equality with a one-element list demands exactly one post.
        view.getGoActivityData().observeForever(posted::add);
        view.initCommon();
        // Waits up to 10 seconds of wall time. Sleeping gives background work time to finish, and
        // idling the main looper delivers posted values to the observer. If nothing arrives, the
        // list stays empty and the assert fails.
        long end = System.currentTimeMillis() + 10000;
        while (posted.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("fail"), posted);
        assertFalse(BoxSharedParameters.getInstance().isNewTvPass());

        // The code label only has to contain the status, so other wording around it is allowed.
        // The label text doubles as the assert's failure message.
        view.showError(true);
        assertEquals(View.VISIBLE, view.findViewById(R.id.id_newtv_error).getVisibility());
        String code = ((TextView) view.findViewById(R.id.id_newtv_error_code)).getText().toString();
        assertTrue(code, code.contains(reply.getString("status")));
        assertEquals("失败原因：" + reason,
                ((TextView) view.findViewById(R.id.id_newtv_error_mes)).getText().toString());
        // Once the panel shows, focus lands on retry.
        assertTrue(view.findViewById(R.id.id_newtv_error_retry).isFocused());
    }

    @Test
    public void contentCheckRefusesOnceTheSdkIsUp() {
        assertEquals(0, NewtvSdk.getInstance().init(app, NewTvView.AppKey, NewTvView.ChannelCode,
                NewTvView.AppSecret, ""));
        // As NewTvView does after a successful init.
        NewTvUtils.setHasInit(true);
        // Even with the init flag set, the query answers false here.
        assertFalse(NewTvUtils.newtvCheckQuery("program-1", "program"));
    }
}
