/*
 * Tests the order center of OrderActivity against the test server. OrderPage starts a new process,
 * logs the member in by the box's MAC and finds plan rows by name. The focused plan drives the
 * price label and the QR image: while logged out the image shows a data-URI login code, and once
 * logged in it shows PAY_QR. A purchase recorded on the server reaches the page only through a pay
 * poll tied to the focused plan and the resumed page. So tests wait with runUntil, or run
 * simulated time, before checking toasts and analytics.
 */
package com.symemex.jiecheng.order;

import static com.symemex.jiecheng.order.OrderPage.MEMBER;
import static com.symemex.jiecheng.order.OrderPage.plan;
import static com.symemex.jiecheng.order.OrderPage.planShown;
import static com.symemex.jiecheng.order.OrderPage.text;
import static com.symemex.jiecheng.order.OrderPage.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.libcore.base.BuildConfig;
import com.symemex.libcore.boxShared.MacUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The order page's order center: its plans, pay QR codes, login and the year card upgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class OrderCenterTest {
    /**
     * The pay-code address every logged-in plan here is expected to show. The logged-out login
     * code is a data URI instead.
     */
    private static final String PAY_QR = "https://main.example/media/qrcode.png";

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Test
    public void thePageShowsTheConfiguredBackgroundAndOnCloudBoxesTheGameIcon() throws Exception {
        // FLAVOR is a mutable static, so it is saved and restored in finally. Without that, later
        // tests in the same JVM would run as the cloud flavor.
        String flavor = BuildConfig.FLAVOR;
        BuildConfig.FLAVOR = "jcCloud";
        try {
            OrderPage.newProcess();
            OrderActivity page = OrderPage.open().get();
            View game = page.findViewById(R.id.ivGame);
            // The background and the game icon can arrive after setup, so both are awaited in one
            // condition.
            TvHost.runUntil(() -> uri(page.findViewById(R.id.clbg)).endsWith("/media/background.png")
                    && game.getVisibility() == View.VISIBLE);
            game.performClick();
            Intent started = TvHost.nextStarted(page);
            assertEquals("com.anning.game.ui.activity.UserRechargeActivity", started.getComponent().getClassName());
        } finally {
            BuildConfig.FLAVOR = flavor;
        }
    }

    @Test
    public void openedFromATitleForAPlanThePageFocusesThatPlanAndReportsTheTitle() throws Exception {
        OrderPage.newProcess();
        OrderPage.logIn(host.server());
        // Extras come as key, value pairs. policyCode P003 picks the 单月 plan, which must end up
        // focused at ¥30.0.
        OrderActivity page = OrderPage.open("media_classify", "电视剧", "content_id", "S1001", "content_name", "山海长歌",
                "refer_page_path", "详情页", "policyCode", "P003").get();
        TvHost.runUntil(() -> plan(page, "单月") != null && plan(page, "单月").hasFocus()
                && "¥30.0".equals(text(page, R.id.id_tv_money)));
        // The title's content_id must appear in the analytics the server collected.
        TvHost.runUntil(() -> host.server().analytics().toString().contains("\"content_id\":\"S1001\""));
    }

    @Test
    public void loggingInOnThePageShowsTheAccountAndSwapsThePayCodeIn() throws Exception {
        OrderPage.newProcess();
        OrderActivity page = OrderPage.open().get();
        View code = page.findViewById(R.id.id_img_qrcode);
        // Logged out, the plan in focus gets the login code (with its policy) in the pay code's place.
        TvHost.runUntil(() -> uri(code).startsWith("data:image/png;base64,"));
        // While logged out, the account label is empty.
        assertEquals("", text(page, R.id.id_tv_userId));

        host.server().logIn(MacUtils.getMac(page), MEMBER);
        TvHost.runUntil(() -> ("账号：" + MEMBER).equals(text(page, R.id.id_tv_userId)));
        // After login, the image swaps from the data URI to PAY_QR and the login-code overlay is
        // gone.
        TvHost.runUntil(() -> PAY_QR.equals(uri(code)));
        assertEquals(View.GONE, page.findViewById(R.id.id_cl_login_qrcode).getVisibility());
    }

    @Test
    public void loggingInAfterThePageCameBackIsStillSeen() throws Exception {
        OrderPage.newProcess();
        ActivityController<OrderActivity> page = OrderPage.open();
        TvHost.runUntil(() -> uri(page.get().findViewById(R.id.id_img_qrcode)).startsWith("data:image/png;base64,"));
        // As when another screen covered the page and the viewer came back to it.
        page.pause().resume();
        host.server().logIn(MacUtils.getMac(page.get()), MEMBER);
        TvHost.runUntil(() -> ("账号：" + MEMBER).equals(text(page.get(), R.id.id_tv_userId)));
    }

    @Test
    public void thePlanInFocusGetsAPayCodeWhosePaymentIsReported() throws Exception {
        OrderPage.newProcess();
        OrderPage.logIn(host.server());
        OrderActivity page = OrderPage.open().get();
        View code = page.findViewById(R.id.id_img_qrcode);
        // The plan focused on open is 连续包月, so its ¥19.9 is the price shown.
        TvHost.runUntil(() -> PAY_QR.equals(uri(code)) && "¥19.9".equals(text(page, R.id.id_tv_money)));
        assertEquals("19.9元", text(plan(page, "连续包月"), R.id.id_tv_fees));
        // Each plan is titled by its charge type: 2 a month, 5 a year.
        for (String[] title : new String[][]{{"连续包月", "连续包月"}, {"连续包年", "连续包年"}, {"单月", "月卡"}}) {
            assertEquals(title[1], text(plan(page, title[0]), R.id.id_tv_type_name));
        }

        // Focus elsewhere stops the first plan's polling: its payment is not reported.
        OrderPage.planToFocus(page, "单月").requestFocus();
        TvHost.runUntil(() -> "¥30.0".equals(text(page, R.id.id_tv_money)));
        // P001 is the 连续包月 plan, now out of focus. Four seconds of simulated time with no success
        // toast show that its poll has stopped.
        host.server().recordPurchase(MEMBER, "P001");
        TvHost.run(Duration.ofSeconds(4));
        assertNotEquals("订购成功", ShadowToast.getTextOfLatestToast());

        // P003 is the focused 单月 plan, so its poll sees the purchase and raises the toast. The pay
        // and click events then reach analytics.
        host.server().recordPurchase(MEMBER, "P003");
        TvHost.runUntil(() -> "订购成功".equals(ShadowToast.getTextOfLatestToast()));
        TvHost.runUntil(() -> host.server().analytics().toString().contains("order_pay"));
        assertTrue(host.server().analytics().toString().contains("order_product_click"));
    }

    @Test
    public void pausingThePageStopsPayPolling() throws Exception {
        OrderPage.newProcess();
        OrderPage.logIn(host.server());
        ActivityController<OrderActivity> page = OrderPage.open();
        TvHost.runUntil(() -> PAY_QR.equals(uri(page.get().findViewById(R.id.id_img_qrcode))));
        page.pause();
        // The page is paused, so the P001 purchase must bring no success toast within four
        // seconds.
        host.server().recordPurchase(MEMBER, "P001");
        TvHost.run(Duration.ofSeconds(4));
        assertNotEquals("订购成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heldSubscriptionsHideTheirPlans() throws Exception {
        // Held yearly (P002, chargeType2 5): both continuous plans go; held monthly (P001): only it.
        String[][] cases = {{"P002", "单月"}, {"P001", "连续包年 单月"}};
        // Each case restarts the server with the portal left as is, so the previous case's
        // purchase is dropped.
        for (String[] held : cases) {
            host.restartWith(portal -> { });
            OrderPage.newProcess();
            OrderPage.logIn(host.server());
            host.server().recordPurchase(MEMBER, held[0]);
            OrderActivity page = OrderPage.open().get();
            // 单月 is present in both cases. Once it shows, half a second more lets any hidden rows
            // drop out before the rows are listed.
            planShown(page, "单月");
            TvHost.run(Duration.ofMillis(500));
            StringBuilder shown = new StringBuilder();
            for (String name : new String[]{"连续包月", "连续包年", "单月"}) {
                shown.append(plan(page, name) != null ? name + " " : "");
            }
            // held[0] is the failure message. Present names are joined by spaces: held P002 must
            // give "单月", held P001 must give "连续包年 单月".
            assertEquals(held[0], held[1], shown.toString().trim());
            assertEquals(View.VISIBLE, page.findViewById(R.id.id_cl_xufei).getVisibility());
        }
    }

    @Test
    public void aYearCardOffersTheUpgradeAtTheProratedDifference() throws Exception {
        // The year card P004 is added to the portal's plans before the server restarts.
        host.restartWith(OrderPage::withYearCard);
        OrderPage.newProcess();
        OrderPage.logIn(host.server());
        host.server().recordPurchase(MEMBER, "P003");
        // A second later the month bought has 29 whole days left, so 336 of the year's are charged.
        TvHost.run(Duration.ofMillis(1100));
        OrderActivity page = OrderPage.open().get();
        OrderPage.planToFocus(page, "年卡").requestFocus();
        View upgrade = page.findViewById(R.id.id_cl_update);
        TvHost.runUntil(() -> upgrade.isShown());
        String offer = text(page, R.id.id_tv_update_info);
        // 36599 cents a year: 336 days are 336.91 yuan (not 336.0 with a whole-cent daily rate).
        assertTrue(offer, offer.startsWith("您已订购单月，即将为您升级至年卡，将收取差价336.91"));
        // While the upgrade offer shows, the pay code is not visible.
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.id_img_qrcode).getVisibility());

        // Confirming must hide the offer and bring back the code image showing PAY_QR.
        page.findViewById(R.id.id_cl_update_ok).performClick();
        TvHost.runUntil(() -> !upgrade.isShown() && page.findViewById(R.id.id_img_qrcode).isShown()
                && PAY_QR.equals(uri(page.findViewById(R.id.id_img_qrcode))));
    }

    @Test
    public void aYearCardHeldGetsNoUpgradeOfferButThePayCode() throws Exception {
        host.restartWith(OrderPage::withYearCard);
        OrderPage.newProcess();
        OrderPage.logIn(host.server());
        host.server().recordPurchase(MEMBER, "P004");
        OrderActivity page = OrderPage.open().get();
        OrderPage.planToFocus(page, "年卡").requestFocus();
        // Holding P004 means no upgrade: the full ¥365.99 and the code show. The panel is then
        // checked once more, a second later.
        TvHost.runUntil(() -> "¥365.99".equals(text(page, R.id.id_tv_money)) && page.findViewById(R.id.id_img_qrcode).isShown());
        TvHost.run(Duration.ofSeconds(1));
        assertFalse(page.findViewById(R.id.id_cl_update).isShown());
    }
}
