/*
 * Starts the launcher screen and the home screen with the host rule's server up, and checks what
 * each one ends up showing. The launcher stops at the licence refusal panel, and the home screen's
 * first row title matches portal.json.
 */
package com.symemex.jiecheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symemex.jiecheng.index.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.time.Duration;

/**
 * The app started as Android starts it, with the stand-in server and the device SDK stand-in up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Test
    public void launcherStartEndsAtTheDeviceLicenceRefusal() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking id_rl_commit moves the start past the agreement panel, and the test then waits
        // for the licence error panel.
        main.findViewById(R.id.id_rl_commit).performClick();

        TvHost.runUntil(() -> {
            View errorPanel = main.findViewById(R.id.id_newtv_error);
            return errorPanel != null && errorPanel.isShown();
        });
        String code = ((TextView) main.findViewById(R.id.id_newtv_error_code)).getText().toString();
        String reason = ((TextView) main.findViewById(R.id.id_newtv_error_mes)).getText().toString();
        // Both checks are substring tests: the code text must contain 1004, and the message must
        // contain the refusal reason.
        assertTrue(code, code.contains("1004"));
        assertTrue(reason, reason.contains("设备未授权"));
        // Runs six more seconds so that any delayed navigation would already have happened before
        // nextStarted is checked.
        TvHost.run(Duration.ofSeconds(6));
        assertNull("the refusal must not open the home screen", TvHost.nextStarted(main));
    }

    @Test
    public void homeScreenDrawsItsFirstFloorFromTheServersData() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data/portal.json")).getAsJsonObject();
        // Builds the expected title from layout 1001's first floor: its first extraData
        // contentcode is looked up in titles. If several titles match, the last one's name is
        // kept, and if none match the name stays empty.
        JsonObject firstFloor = data.getAsJsonObject("layouts").getAsJsonArray("1001").get(0).getAsJsonObject();
        String code = firstFloor.getAsJsonArray("extraData").get(0).getAsJsonObject().get("contentcode").getAsString();
        String name = "";
        for (JsonElement title : data.getAsJsonArray("titles")) {
            if (code.equals(title.getAsJsonObject().get("code").getAsString())) {
                name = title.getAsJsonObject().get("name").getAsString();
            }
        }

        Activity index = Robolectric.buildActivity(IndexActivity.class, new Intent()).setup().get();
        RecyclerView floors = index.findViewById(R.id.recyclerView);
        // Waits until the RecyclerView has bound at least one row, then reads the title view of
        // the first row shown.
        TvHost.runUntil(() -> floors != null && floors.getChildCount() > 0);
        TextView mainTitle = floors.getChildAt(0).findViewById(R.id.tv_main_title);
        assertEquals(name, mainTitle.getText().toString());
    }
}
