package com.symemex.jiecheng.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.login.viewmodel.IsLoginViewModel;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.http.RalneRex2;
import standin.server.StandInServer;

/** Steps on the order page that its tests share. */
public final class OrderPage {
    public static final String MEMBER = "13900001111";

    private OrderPage() {
    }

    /** A new process behind the licence check, the media platform signed in by the box's MAC. */
    public static void newProcess() throws InterruptedException {
        TvHost.newProcess();
        TvHost.behindLicenceCheck();
    }

    /**
     * The viewer logs in by scanning the box's login code (the server's session for this MAC), and
     * the app's login poll takes it up as it does on the order and login pages.
     */
    public static void logIn(StandInServer server) throws InterruptedException {
        server.logIn(MacUtils.getMac(RuntimeEnvironment.getApplication()), MEMBER);
        // Runs the login check once, in place of a page's poll.
        new IsLoginViewModel().isLogin();
        // Both the login flag and the member code must be set before a page is opened.
        TvHost.runUntil(() -> BoxSharedParameters.getInstance().isLogin() && MEMBER.equals(RalneRex2.getMemberCode()));
    }

    /**
     * The extras alternate key and value. An odd count throws at extras[i + 1].
     */
    public static ActivityController<OrderActivity> open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(OrderActivity.class, intent).setup();
    }

    /** The plan row of the order center with this policy name, once the list shows it, or null. */
    public static View plan(OrderActivity page, String policyName) {
        RecyclerView plans = page.findViewById(R.id.id_rv_center);
        // The list is null before the layout, and the loop then returns null.
        for (int i = 0; plans != null && i < plans.getChildCount(); i++) {
            TextView name = plans.getChildAt(i).findViewById(R.id.id_tv_product_name);
            if (name != null && policyName.contentEquals(name.getText())) {
                // The focus checks and clicks go to this item view, not the row.
                return plans.getChildAt(i).findViewById(R.id.id_cl_order_center_item);
            }
        }
        return null;
    }

    /**
     * Waits until the plan shows, so this never returns null.
     */
    public static View planShown(OrderActivity page, String policyName) throws InterruptedException {
        TvHost.runUntil(() -> plan(page, policyName) != null);
        return plan(page, policyName);
    }

    /** The plan row to focus, once the page has given the list its first focus (a second later). */
    public static View planToFocus(OrderActivity page, String policyName) throws InterruptedException {
        TvHost.runUntil(() -> page.findViewById(R.id.id_rv_center) != null && page.findViewById(R.id.id_rv_center).hasFocus());
        // Focus given before this second has passed can be taken back by the page's first focus.
        TvHost.run(Duration.ofSeconds(1));
        return planShown(page, policyName);
    }

    /** The address that an image view was given to show. */
    public static String uri(View image) {
        // Reads the image view's private field and gives "null" when no address was set.
        return String.valueOf(ReflectionHelpers.<Uri>getField(image, "mUri"));
    }

    public static String text(Activity page, int id) {
        // Searches the whole window, not only the content view.
        return text(page.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Adds a plain (not continuous) year card, 365.99 yuan, to the plans of portal.json. */
    public static void withYearCard(JsonObject portal) {
        JsonArray plans = portal.getAsJsonArray("prices").get(0).getAsJsonObject().getAsJsonArray("pricingList");
        // The third plan serves as a template, and deepCopy leaves the original entry unchanged.
        JsonObject year = plans.get(2).deepCopy().getAsJsonObject();
        year.addProperty("policyCode", "P004");
        year.addProperty("vendorPolicyCode", "P004");
        year.addProperty("policyName", "年卡");
        year.addProperty("pricingName", "年卡");
        // Charge type 5 is a year, as in the continuous yearly plan.
        year.addProperty("chargeType2", 5);
        year.addProperty("duration", 365);
        // Prices are in cents: 36599 is 365.99 yuan.
        year.addProperty("price", 36599);
        year.addProperty("discountPrice", 36599);
        plans.add((JsonElement) year);
    }
}
