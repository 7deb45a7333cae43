/*
 * Initialises the loginSDK singleton with NewTvView's channel code, key and secret after
 * ContextUtils.init. It then checks that the refused device login is reported the same way
 * everywhere: deviceLogin's status matches getLoginStatus and maps to its message. getDeviceID
 * leaves an empty buffer.
 */
package tv.pelbevex.ottlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.symemex.jiecheng.newtv.NewTvView;
import com.symemex.libcore.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device SDK's old facade on the device SDK stand-in, whose licence server refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginSdkTest {

    @Test
    public void theFacadeInitialisesAndReportsTheRefusedDeviceLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        loginSDK sdk = loginSDK.getInstance();
        assertTrue(sdk.sdkInit(loginSDK.TYPE_COMMON, NewTvView.ChannelCode, NewTvView.AppKey, NewTvView.AppSecret, app));

        String status = sdk.deviceLogin();
        assertEquals("1004", status);
        assertEquals(status, sdk.getLoginStatus());
        assertEquals("设备未授权", sdk.loginStatusToMsg(status));
        // The buffer starts with text, so the empty result shows that getDeviceID replaces its
        // content.
        StringBuffer deviceId = new StringBuffer("stale");
        sdk.getDeviceID(deviceId);
        assertEquals("", deviceId.toString());
    }
}
