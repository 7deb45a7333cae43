package com.zendarel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.symemex.jiecheng.TvHost;
import com.zendarel.libdata.R;
import com.zendarel.libnetwork.NetUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The network library's test screen: its buttons ask for the system config with the network flag
 * on and off. Its callbacks show nothing, so the test reads what the request's log says.
 */
@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

    @Rule
    public final TvHost.App host = new TvHost.App();

    @After
    public void tearDown() {
        // NetUtil.isNetwork is static and the tv2 button clears it. Restoring it keeps later tests
        // in the same process online.
        NetUtil.isNetwork = true;
    }

    @Test
    public void withTheNetworkTheConfigAnswersWithoutItAFailureIsANetworkFailure() throws Exception {
        DataActivity screen = Robolectric.buildActivity(DataActivity.class).setup().get();
        screen.findViewById(R.id.tv).performClick();
        assertTrue(NetUtil.isNetwork);
        TvHost.runUntil(() -> logged("请求返回：{\"resultcode\":\"1\""));

        // With the server stopped, a request could only fail. The log line checked is the
        // no-network one, so the path must be decided by the flag.
        host.server().stop();
        screen.findViewById(R.id.tv2).performClick();
        assertFalse(NetUtil.isNetwork);
        TvHost.runUntil(() -> logged("onRequestNetFail: not have network"));
    }

    private static boolean logged(String text) {
        // Log entries without a message are skipped.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg != null && item.msg.contains(text));
    }
}
