/*
 * Checks three rules through public calls of the shared libraries. BaseConst.getMemberCode reads a
 * member code from the middle segment of a dotted token. BaseHttpUtils.getSign builds the request
 * signature from stored values and a time. SpTimeUtils drops a string once its lifetime has
 * passed. The tests share nothing but the entries SpTimeUtils stores.
 */
package com.symemex.libcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.cipher.Md5Utils;
import com.symemex.libcore.utils.SpTimeUtils;
import com.zendarel.httputils.BaseHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

/**
 * Rules of the shared libraries that the portal, order and login calls rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryRulesTest {

    @Test
    public void memberCodeIsReadFromTheUrlSafeTokenPayload() {
        // The nick is there so that the encoded segment holds a '-' or '_', which the next
        // assertion checks; a decoder for the standard alphabet would not read such a segment.
        String payload = "{\"memberCode\":\"M1001\",\"nick\":\"??>\"}";
        String segment = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(payload.getBytes(StandardCharsets.UTF_8));
        assertTrue("payload must use the URL-safe alphabet", segment.contains("-") || segment.contains("_"));

        assertEquals("M1001", BaseConst.getMemberCode("header." + segment + ".signature"));
        // A token without dots, or an empty one, gives an empty code rather than an exception.
        assertEquals("", BaseConst.getMemberCode("no-dots"));
        assertEquals("", BaseConst.getMemberCode(""));
    }

    @Test
    public void requestSignIsUpperMd5OfTokenTimePortalAndKey() {
        String time = "1700000000000";
        // The expected value is built independently: token, time, portal code and key,
        // concatenated in that order, MD5-hashed and upper-cased; the next two checks pin it to 32
        // upper-case hex digits.
        String expected = Md5Utils.getMD5(BaseHttpUtils.getSpToken() + time + BaseHttpUtils.getPortalCode()
                + BaseHttpUtils.getKEY()).toUpperCase(Locale.ROOT);
        assertEquals(expected, BaseHttpUtils.getSign(time));
        assertEquals(32, BaseHttpUtils.getSign(time).length());
        assertTrue(BaseHttpUtils.getSign(time).matches("[0-9A-F]+"));
    }

    @Test
    public void timedEntriesExpireAndPlainOnesStay() throws InterruptedException {
        SpTimeUtils sp = SpTimeUtils.getInstance(RuntimeEnvironment.getApplication());
        // The third argument gives the entry a lifetime, and 1 ends before the 1100 ms sleep; the
        // two-argument setString stores a value with no lifetime.
        sp.setString("phoneMember2", "uid@1", 1);
        sp.setString("plain", "kept");
        assertEquals("uid@1", sp.getString("phoneMember2", ""));

        Thread.sleep(1100);
        assertEquals("", sp.getString("phoneMember2", ""));
        assertEquals("kept", sp.getString("plain", ""));
        // The expired key takes a new value with a long lifetime and is readable again at once.
        sp.setString("phoneMember2", "uid@2", 518400);
        assertEquals("uid@2", sp.getString("phoneMember2", ""));
    }
}
