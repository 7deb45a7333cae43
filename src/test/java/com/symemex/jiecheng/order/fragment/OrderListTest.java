/*
 * Drives the order page's my-orders tab under Robolectric against the host's server. Each test
 * logs the member in, records purchases on that server, opens the page, and polls until the list
 * and pager reflect them. The first test checks five rows a page, the toasts at both ends of the
 * pager, and that confirming the refund dialog on page two reloads the list without that order.
 * The second checks the empty state, then the renew tab that a P002 order brings up.
 */
package com.symemex.jiecheng.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.order.OrderPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders on the order page: five a page, refunds through the confirm dialog, the renew tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class OrderListTest {
    /**
     * Per-test host; host.server() is where the logins, purchases and analytics used below are
     * read and written.
     */
    @Rule
    public final TvHost.App host = new TvHost.App();

    @Test
    public void ordersArePagedAndTheRefundOnPageTwoRefundsThatOrder() throws Exception {
        // The login and purchases that follow go to host.server() after this restart with
        // OrderPage.withYearCard's data.
        host.restartWith(OrderPage::withYearCard);
        OrderPage.newProcess();
        OrderPage.logIn(host.server());
        // Six orders in all, five P003 and one P004. That is one more than the five rows a page,
        // so the pager reads 1/2 and the sixth order sits alone on page two.
        for (int i = 0; i < 5; i++) {
            host.server().recordPurchase(OrderPage.MEMBER, "P003");
        }
        host.server().recordPurchase(OrderPage.MEMBER, "P004");
        OrderActivity page = myOrders();
        RecyclerView rows = page.findViewById(R.id.rvOrder);
        TextView pages = page.findViewById(R.id.id_tv_sum_page);
        // The first page is loaded once it shows five rows and the pager reads 1/2.
        TvHost.runUntil(() -> rows.getChildCount() == 5 && "1/2".contentEquals(pages.getText()));
        // Page up on page one stays put and toasts 已经是第一页了 instead of moving.
        page.findViewById(R.id.id_tv_page_up).performClick();
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.id_tv_page_down).performClick();
        // Page two holds the single remaining order, the 年卡 one.
        TvHost.runUntil(() -> rows.getChildCount() == 1);
        assertEquals("2/2", pages.getText().toString());
        assertEquals("年卡", OrderPage.text(rows.getChildAt(0), R.id.policyName));
        // Page down on the last page only toasts 已经是最后一页了.
        page.findViewById(R.id.id_tv_page_down).performClick();
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());

        // tvtuiding on that row opens a confirm dialog, whose left button confirms the refund.
        rows.getChildAt(0).findViewById(R.id.tvtuiding).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.left).performClick();
        // Success shows twice: as the 退订成功 toast and as an analytics report containing
        // order_fefund.
        TvHost.runUntil(() -> "退订成功".equals(ShadowToast.getTextOfLatestToast()));
        TvHost.runUntil(() -> host.server().analytics().toString().contains("order_fefund"));
        // After the reload five months are left, on one page.
        TvHost.runUntil(() -> rows.getChildCount() == 5 && "单月".equals(OrderPage.text(rows.getChildAt(0), R.id.policyName)));
        // All five remaining rows are 单月, so the refunded order was the 年卡 one from page two.
        for (int i = 0; i < 5; i++) {
            assertEquals("单月", OrderPage.text(rows.getChildAt(i), R.id.policyName));
        }
    }

    @Test
    public void aContinuousOrderLeadsToTheRenewTabAndNoOrdersShowTheNoDataText() throws Exception {
        // No restart here, so the server keeps its default data and this member starts with no
        // purchases.
        OrderPage.newProcess();
        OrderPage.logIn(host.server());
        OrderActivity empty = myOrders();
        // With no orders the no-data text shows and the renew tab id_cl_xufei stays GONE.
        TvHost.runUntil(() -> empty.findViewById(R.id.noDataTv).isShown());
        assertEquals(View.GONE, empty.findViewById(R.id.id_cl_xufei).getVisibility());

        // A fresh page is opened after the purchase so the order is loaded from the server.
        host.server().recordPurchase(OrderPage.MEMBER, "P002");
        OrderActivity page = myOrders();
        RecyclerView rows = page.findViewById(R.id.rvOrder);
        TvHost.runUntil(() -> rows.getChildCount() == 1 && page.findViewById(R.id.id_cl_xufei).getVisibility() == View.VISIBLE);
        assertFalse(page.findViewById(R.id.noDataTv).isShown());
        // On this order the same tvtuiding button moves focus to the renew tab.
        rows.getChildAt(0).findViewById(R.id.tvtuiding).performClick();
        assertTrue(page.findViewById(R.id.id_cl_xufei).isFocused());
        // The renew tab shows the renewal code of the held order.
        TvHost.runUntil(() -> page.findViewById(R.id.id_img_qrcode) != null && page.findViewById(R.id.id_img_qrcode).isShown()
                && ((ImageView) page.findViewById(R.id.id_img_qrcode)).getDrawable() instanceof BitmapDrawable);
    }

    /** The order page opened on its my orders tab (go_type_param 2), which it focuses in onCreate. */
    private static OrderActivity myOrders() throws InterruptedException {
        // OrderPage.open passes go_type_param 2 to the activity, and get() returns the created
        // activity.
        OrderActivity page = OrderPage.open("go_type_param", "2").get();
        // Waits until rvOrder exists, so callers can look it up at once.
        TvHost.runUntil(() -> page.findViewById(R.id.rvOrder) != null);
        return page;
    }
}
