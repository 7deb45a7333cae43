/*
 * Tests the login activity in a new process. The QR route works like this: the test server marks
 * the box's MAC as logged in, and the page's own poll must notice. The phone route works like
 * this: the remote types digits on an eleven-key on-screen keypad, then enters the SMS code the
 * server issued. type moves focus one key at a time until the wanted index is focused, then
 * presses Centre. phoneTab opens the page on its phone tab and waits until all eleven keys are
 * bound.
 */
package com.symemex.jiecheng.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The login screen: its QR code with the login poll, and the phone number with an SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class LoginActivityTest {
    /**
     * Eleven digits starting with 1. The last test shows that ten digits, or eleven starting with
     * 2, are refused.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Test
    public void scanningTheCodeLogsInAndReopensTheTitle() throws Exception {
        // The new process comes first and the licence check second, both before the activity is
        // built. The phone-number rule test skips the licence check.
        TvHost.newProcess();
        TvHost.behindLicenceCheck();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // These extras name the title the page reopens once login succeeds. contentId is read back
        // from the started intent at the end.
        intent.putExtra("contentId", "S1001");
        intent.putExtra("contentType", "2");
        intent.putExtra("moduleSourceType", VideoDetailActivity.ModuleSourceType.DETAIL_PAGE.getMessage());
        // setup runs the activity through create, start and resume, so the page is showing when
        // its focus and QR image are checked.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(page.findViewById(R.id.topSaoma).isFocused());
        assertTrue(((ImageView) page.findViewById(R.id.id_img_qrcode)).getDrawable() != null);

        // The server marks this MAC's login session as done for PHONE. The page learns of it only
        // through its own poll, hence the waits that follow.
        host.server().logIn(MacUtils.getMac(page), PHONE);
        TvHost.runUntil(() -> BoxSharedParameters.getInstance().isLogin());
        TvHost.runUntil(page::isFinishing);
        assertEquals(PHONE, BoxSharedParameters.getInstance().getUserId());
        // peekNextStartedActivity leaves the intent queued, so nextStarted can still take it on
        // the next line.
        TvHost.runUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent reopened = TvHost.nextStarted(page);
        assertEquals(VideoDetailActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("S1001", reopened.getStringExtra("contentId"));
    }

    @Test
    public void scanningAfterThePageCameBackStillLogsIn() throws Exception {
        TvHost.newProcess();
        TvHost.behindLicenceCheck();
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class).setup();
        // As when another screen covered the page and the viewer came back to it.
        page.pause().resume();
        // The login lands only after pause and resume, so isLogin turns true only if the page
        // polls again once resumed.
        host.server().logIn(MacUtils.getMac(page.get()), PHONE);
        TvHost.runUntil(() -> BoxSharedParameters.getInstance().isLogin());
    }

    @Test
    public void aPhoneNumberAndItsSmsCodeLogIn() throws Exception {
        TvHost.newProcess();
        TvHost.behindLicenceCheck();
        LoginActivity page = phoneTab();
        RecyclerView keyboard = page.findViewById(R.id.right_recycle);
        View getCode = page.findViewById(R.id.get_verification_code);
        // type needs a focused key (it asserts the index is at least 0), so focus is first moved
        // down into the keypad.
        TvHost.key(page, "DPAD_DOWN");
        type(page, PHONE);
        assertEquals(PHONE, ((TextView) page.findViewById(R.id.phone_number)).getText().toString());
        // With eleven digits entered, Up from the keypad must reach the get-code button.
        TvHost.key(page, "DPAD_UP");
        assertTrue(getCode.isFocused());
        TvHost.key(page, "DPAD_CENTER");
        assertEquals(View.VISIBLE, page.findViewById(R.id.llCode).getVisibility());
        // The focus lost with the number's block falls on the keypad, where the code is typed.
        assertTrue(keyboard.hasFocus());
        TextView resend = page.findViewById(R.id.upCodeBt);
        // The wait needs both the code stored on the server and the resend label at its first
        // countdown value.
        TvHost.runUntil(() -> host.server().smsCode(PHONE) != null && "重新发送59s".contentEquals(resend.getText()));

        String code = host.server().smsCode(PHONE);
        // Only the sixth character changes, so the wrong code keeps its length: a code ending in 0
        // gets 1, any other ending gets 0. substring(0, 5) and charAt(5) expect a code of at least
        // six characters.
        String wrong = code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
        type(page, wrong);
        TvHost.runUntil(() -> "验证码错误，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        // Six deletes clear the six wrong digits before the right code is typed.
        type(page, "删除删除删除删除删除删除");
        type(page, code);
        TvHost.runUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        TvHost.runUntil(page::isFinishing);
        assertTrue(BoxSharedParameters.getInstance().isLogin());
        assertEquals(PHONE, BoxSharedParameters.getInstance().getUserId());
    }

    @Test
    public void onlyElevenDigitsStartingWithOneAskForACode() throws Exception {
        TvHost.newProcess();
        LoginActivity page = phoneTab();
        View getCode = page.findViewById(R.id.get_verification_code);
        TvHost.key(page, "DPAD_DOWN");
        // Ten digits leave the get-code button unfocusable.
        type(page, "1380013800");
        assertFalse(getCode.isFocusable());
        // Ten deletes clear the ten digits. Then 23800138000 has eleven digits, which makes the
        // button focusable, but it starts with 2, so the click only raises the error toast and the
        // code panel stays hidden.
        type(page, "删除删除删除删除删除删除删除删除删除删除" + "23800138000");
        assertTrue(getCode.isFocusable());
        getCode.performClick();
        TvHost.runUntil(() -> "输入手机号错误，请检查！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.findViewById(R.id.llCode).isShown());
    }

    /** Types on the on-screen keyboard with the remote: Left or Right to each key (删除 for a delete), then Centre. */
    private static void type(LoginActivity page, String keys) throws InterruptedException {
        RecyclerView keyboard = page.findViewById(R.id.right_recycle);
        // Each 删除 becomes x so that split("") yields single characters. indexOf then maps 1–9 to
        // keys 0–8, 0 to key 9 and x to key 10. For "5", the target is 4.
        for (String key : keys.replace("删除", "x").split("")) {
            int target = "1234567890x".indexOf(key);
            int at;
            // Steps one key at a time toward the target. at is -1 when focus has left the keypad,
            // and the assert stops the loop there instead of letting it run forever.
            while ((at = keyboard.indexOfChild(keyboard.getFocusedChild())) != target) {
                assertTrue(at >= 0);
                TvHost.key(page, at < target ? "DPAD_RIGHT" : "DPAD_LEFT");
            }
            TvHost.key(page, "DPAD_CENTER");
        }
    }

    /** The login screen on its phone tab, which the remote focuses. */
    private static LoginActivity phoneTab() throws InterruptedException {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Focusing the phone tab, as the remote would, is what brings up its keypad.
        page.findViewById(R.id.topLogin).requestFocus();
        RecyclerView keyboard = page.findViewById(R.id.right_recycle);
        // Eleven children means ten digits plus delete, the indices that type relies on.
        TvHost.runUntil(() -> keyboard.getChildCount() == 11);
        return page;
    }
}
