/*
 * Calls the SDK's static entry points and turns each callback into a string completed on a
 * CompletableFuture that await blocks on, so every answer is checked as text such as "urls:720P
 * 1080P" or "fail:code:message". The SDK keeps its session in RalneRex2's static fields (member
 * code, user token, authorization), which the tests read and overwrite directly. Two of the tests
 * run the init helper first, while the 605 test clears the member code so that the calls find no
 * session.
 */
package com.ralnerex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static standin.AppUnderTest.await;
import static standin.AppUnderTest.initReply;
import static standin.AppUnderTest.urlsReply;

import android.app.Application;

import com.ralnerex.bean.MovieFormatInfo;
import com.ralnerex.callback.JetsenxFreeSeriesCallback;
import com.ralnerex.callback.JetsenxIaaCallback;
import com.ralnerex.callback.JetsenxSpecificationsCallback;
import com.symemex.jiecheng.TvHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import app.http.RalneRex2;
import standin.AppUnderTest;

/** The media-platform SDK's public calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RalneRexTest {
    /**
     * The user id passed to init. Init is expected to echo it back, and the expired-token test
     * records its purchase under it.
     */
    private static final String MEMBER = "M4001";

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Test
    public void theCallsTheAppDoesNotMakeReachTheServer() throws Exception {
        // Init comes first because the 605 test shows that these calls refuse to run without a
        // successful init.
        init();
        CompletableFuture<String> specs = new CompletableFuture<>();
        RalneRex.getMovieSpecifications(new JetsenxSpecificationsCallback() {
            @Override
            public void onMovieSpecifications(MovieFormatInfo[] formats) {
                specs.complete(formats[0].getCode() + " " + formats[1].getCode());
            }

            @Override
            public void onFail(String code, String message) {
                specs.complete("fail:" + code);
            }
        });
        assertEquals("HD720 FHD1080", await(specs));

        CompletableFuture<String> free = new CompletableFuture<>();
        RalneRex.getFreeSeries(new JetsenxFreeSeriesCallback() {
            @Override
            public void onSuccess(String[] list) {
                // Arrays.toString joins the list, so the check below is only a substring test for
                // the free episode code.
                free.complete(Arrays.toString(list));
            }

            @Override
            public void onFail(String code, String message) {
                free.complete("fail:" + code);
            }
        });
        assertTrue(await(free), await(free).contains("S1002E01"));

        // getMovieUrl: the second argument is sent as the Authorization header.
        CompletableFuture<String> movie = new CompletableFuture<>();
        RalneRex.getMovieUrl("S1002E01", RalneRex2.authorization, urlsReply(movie));
        assertEquals("urls:720P 1080P", await(movie));

        CompletableFuture<String> external = new CompletableFuture<>();
        // No purchase is recorded in this test, so the external-id path is expected to refuse in
        // the same way as getVideoUrls: code 0 and the unpaid message.
        RalneRex.getVideoUrlsByExternalId("PKG-VIP", "S1001E01", urlsReply(external));
        assertTrue(await(external), await(external).startsWith("fail:0:") && await(external).contains("未订购"));

        String userToken = RalneRex2.userToken;
        // refreshToken takes no callback, so the test keeps the old token and polls until
        // RalneRex2 holds a different one.
        RalneRex.refreshToken();
        AppUnderTest.until(() -> !RalneRex2.userToken.equals(userToken));

        CompletableFuture<String> iaa = new CompletableFuture<>();
        // Both IAA calls are expected to be refused with code 0. The iaa helper formats a refusal
        // as fail:code:message.
        RalneRex.iaaAuth("PKG-VIP", "S1001E01", "S1001E01", "{}", iaa(iaa));
        assertTrue(await(iaa), await(iaa).startsWith("fail:0:"));
        CompletableFuture<String> update = new CompletableFuture<>();
        RalneRex.iaaUpdate("https://main.example/media/clip.mp4", "{}", iaa(update));
        assertTrue(await(update), await(update).startsWith("fail:0:"));
    }

    @Test
    public void everyCallAnswers605UntilInitHasSucceeded() throws Exception {
        AppUnderTest.start();
        // The SDK's state is static and lives on across tests in this JVM, so this clears any
        // member code left by an earlier init. With the code empty, the call is expected to answer
        // 605.
        RalneRex2.setMemberCode("");
        CompletableFuture<String> urls = new CompletableFuture<>();
        RalneRex.getVideoUrls("PKG-VIP", "S1002E01", urlsReply(urls));
        assertEquals("fail:605:请先进行init初始化！", await(urls));

        // An init the server refuses (no user id) leaves it so.
        CompletableFuture<String> refused = new CompletableFuture<>();
        // An empty user id with user type 3. The server's refusal reaches initReply as a code
        // starting with -1.
        RalneRex.init(AppUnderTest.start(), "AG01", "00:11:22:33:44:55", "", "huashitv", "YOUR_SECRET",
                "YOUR_ACCESSER", "3", "", "", initReply(refused));
        assertTrue(await(refused), await(refused).startsWith("fail:-1"));
        CompletableFuture<String> iaa = new CompletableFuture<>();
        // A different call family still answers 605 after the refused init, so a failed init sets
        // up no session.
        RalneRex.iaaUpdate("u", "{}", iaa(iaa));
        assertTrue(await(iaa), await(iaa).startsWith("fail:605:"));
    }

    @Test
    public void anExpiredTokenIsRenewedByAnotherInitAndTheCallRetried() throws Exception {
        init();
        // The purchase is recorded up front so that, once retried, both calls pass the order check
        // instead of being refused as unpaid.
        host.server().recordPurchase(MEMBER, "P001");
        for (String call : new String[]{"orderAuth", "orderAuthByExternalId"}) {
            // Each round overwrites the authorization with an expired one. The call is expected to
            // renew it through another init, retry, and end with the play URLs and a different
            // authorization.
            RalneRex2.setAuthorization("Bearer expired");
            CompletableFuture<String> paid = new CompletableFuture<>();
            if (call.equals("orderAuth")) {
                RalneRex.getVideoUrls("PKG-VIP", "S1001E01", urlsReply(paid));
            } else {
                RalneRex.getVideoUrlsByExternalId("PKG-VIP", "S1001E01", urlsReply(paid));
            }
            assertEquals(call, "urls:720P 1080P", await(paid));
            assertNotEquals("Bearer expired", RalneRex2.authorization);
        }
    }

    private static void init() throws Exception {
        CompletableFuture<String> done = new CompletableFuture<>();
        // As RalneRexUtil.init passes them: agcode, mac, user id, tenant, secret, accesser, user type.
        RalneRex.init(AppUnderTest.start(), "AG01", "00:11:22:33:44:55", MEMBER, "huashitv", "YOUR_SECRET",
                "YOUR_ACCESSER", "1", "", "", initReply(done));
        assertEquals(MEMBER, await(done));
    }

    /**
     * Adapts JetsenxIaaCallback to the future: success gives the raw data string and failure gives
     * fail:code:message.
     */
    private static JetsenxIaaCallback iaa(CompletableFuture<String> reply) {
        return new JetsenxIaaCallback() {
            @Override
            public void onSuccess(String data) {
                reply.complete(data);
            }

            @Override
            public void onFail(String code, String message) {
                reply.complete("fail:" + code + ":" + message);
            }
        };
    }
}
