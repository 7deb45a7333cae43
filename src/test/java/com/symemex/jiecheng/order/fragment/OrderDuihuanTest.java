/*
 * Tests the card redemption tab of the order page. Focus moves to the order-center tab and then to
 * the redemption tab, which shows a keyboard of more than twenty keys. Its card panel becomes
 * visible only once the member logs in. type clicks every key whose label matches each character
 * in turn. Each redemption is judged by the latest toast, which is reset between attempts.
 */
package com.symemex.jiecheng.order.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.order.OrderPage;
import com.symemex.libcore.boxShared.MacUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The card redemption tab of the order page: its keyboard and the activation of a card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class OrderDuihuanTest {
    @Rule
    public final TvHost.App host = new TvHost.App();

    @Test
    public void aCardTypedOnTheKeyboardIsRedeemedOnce() throws Exception {
        OrderPage.newProcess();
        OrderPage.logIn(host.server());
        // The server issues card JSTV for P003. The first redemption must succeed and the second,
        // with the same card, must be refused.
        host.server().issueCard("JSTV", "P003");
        OrderActivity page = OrderPage.open().get();
        // Up to the tabs (a plan in focus keeps the redemption tab out of reach), then to its tab.
        page.findViewById(R.id.id_cl_orderCenter).requestFocus();
        page.findViewById(R.id.id_cl_duihuan).requestFocus();
        // Keys are bound after the tab is focused. More than 20 children means the keyboard has
        // been laid out.
        TvHost.runUntil(() -> page.findViewById(R.id.id_rv_keyboard) != null
                && ((RecyclerView) page.findViewById(R.id.id_rv_keyboard)).getChildCount() > 20);
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_cl_tab_vip).getVisibility());

        // Two attempts with one card: the first must toast 兑换成功 and the second 卡号无效或已兑换.
        for (int attempt = 0; attempt < 2; attempt++) {
            type(page, "JSTV");
            assertEquals("JSTV", OrderPage.text(page, R.id.id_tv_keyboard));
            page.findViewById(R.id.id_cl_vip_ok).performClick();
            String expected = attempt == 0 ? "兑换成功" : "卡号无效或已兑换";
            TvHost.runUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            // The input is cleared after success and refusal alike.
            assertEquals("", OrderPage.text(page, R.id.id_tv_keyboard));
            // Resetting the toast means the next attempt's wait can only match a toast raised by
            // that attempt.
            ShadowToast.reset();
        }
    }

    @Test
    public void theCardPanelShowsOnceTheViewerHasLoggedInOnThePage() throws Exception {
        OrderPage.newProcess();
        OrderActivity page = OrderPage.open().get();
        page.findViewById(R.id.id_cl_orderCenter).requestFocus();
        page.findViewById(R.id.id_cl_duihuan).requestFocus();
        TvHost.runUntil(() -> page.findViewById(R.id.id_cl_tab_vip) != null);
        View panel = page.findViewById(R.id.id_cl_tab_vip);
        // While logged out, the panel is INVISIBLE, so it keeps its space, and the login code
        // shows in its place.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_cl_login_qrcode).getVisibility());

        // Login lands while the page is open, so the page's own poll must reveal the panel and
        // hide the login code.
        host.server().logIn(MacUtils.getMac(page), OrderPage.MEMBER);
        TvHost.runUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.id_cl_login_qrcode).getVisibility());
    }

    private static void type(OrderActivity page, String card) {
        RecyclerView keys = page.findViewById(R.id.id_rv_keyboard);
        for (char c : card.toCharArray()) {
            // Every key whose label matches is clicked, not just the first. A character with no
            // key clicks nothing, and the text check after typing catches that.
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView key = keys.getChildAt(i).findViewById(R.id.keyboardTv);
                if (key.getText().toString().equals(String.valueOf(c))) {
                    key.performClick();
                }
            }
        }
    }
}
