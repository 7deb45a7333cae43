package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.AppUnderTest.await;
import static standin.AppUnderTest.initReply;
import static standin.AppUnderTest.urlsReply;

import android.app.Application;

import com.ralnerex.api.RalneRex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;

import standin.AppUnderTest;
import standin.server.StandInServer;

/**
 * Play authorisation through the media-platform SDK (RalneRex → RalneRex2) after its init against
 * the stand-in server: paid programmes need a purchase, free ones play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderAuthTest {
    private StandInServer server;

    /** Started in the test, once Robolectric has put its TLS provider in place. */
    @Before
    public void startServer() throws Exception {
        // The server is per test, so a purchase recorded in one test cannot carry over into the
        // next.
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void paidProgrammeNeedsAPurchaseAndFreeOnePlays() throws Exception {
        Application app = AppUnderTest.start();
        CompletableFuture<String> init = new CompletableFuture<>();
        // As RalneRexUtil.init passes them: agcode, mac, user id, tenant, secret, accesser, user type.
        RalneRex.init(app, "AG01", "00:11:22:33:44:55", "M3001", "huashitv", "YOUR_SECRET", "YOUR_ACCESSER",
                "1", "", "", initReply(init));
        // The init reply carries the member code, which is the user id passed to init.
        assertEquals("M3001", await(init));

        CompletableFuture<String> unpaid = new CompletableFuture<>();
        RalneRex.getVideoUrls("PKG-VIP", "S1001E01", urlsReply(unpaid));
        String refused = await(unpaid);
        // Before any purchase, the paid programme is refused with code 0 and the not-ordered
        // message, not with an error.
        assertTrue(refused, refused.startsWith("fail:0:") && refused.contains("未订购"));

        CompletableFuture<String> free = new CompletableFuture<>();
        RalneRex.getFreeVideoUrls("S1002E01", urlsReply(free));
        // A free programme plays with no purchase, and the reply lists both resolutions.
        assertEquals("urls:720P 1080P", await(free));

        // Only the server's record changes here, with no new init, so the same call succeeding
        // shows that authorisation is checked on every call.
        server.recordPurchase("M3001", "P001");
        CompletableFuture<String> paid = new CompletableFuture<>();
        RalneRex.getVideoUrls("PKG-VIP", "S1001E01", urlsReply(paid));
        // The SDK's reports arrive later than the replies, so the check below polls until both
        // events are seen instead of asserting once.
        assertEquals("urls:720P 1080P", await(paid));

        // The SDK's own reports go to the TLS endpoint as protobuf log groups.
        AppUnderTest.until(() -> server.tlsLogs().stream().anyMatch(log -> "userInit".equals(log.get("eventId")))
                && server.tlsLogs().stream().anyMatch(log -> "getPlayUrl".equals(log.get("eventId")) && "M3001".equals(log.get("memberCode"))));
    }
}
