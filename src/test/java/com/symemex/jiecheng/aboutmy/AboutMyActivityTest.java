/*
 * Drives the About screen as a TV remote would. Each test starts from TvHost.newProcess and sets
 * the static build flavour that the screen reads, then puts the flavour back afterwards. The test
 * clicks the two agreement rows and checks the web page each one starts, presses up from the top
 * row to check that no other screen opens, and checks that the return row finishes the screen.
 */
package com.symemex.jiecheng.aboutmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.web.SimpleWebActivity;
import com.symemex.libcore.base.BuildConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About screen of this build: the two agreements, the return row and no hidden entry. */
@RunWith(RobolectricTestRunner.class)
public class AboutMyActivityTest {

    @Rule
    public final TvHost.App host = new TvHost.App();
    /**
     * The flavour found before the test, restored in tearDown because BuildConfig.FLAVOR is a
     * static that every later test in the same JVM would otherwise see.
     */
    private String flavor;

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
        flavor = BuildConfig.FLAVOR;
        // As BuildConfigUtils sets it when the app starts.
        BuildConfig.FLAVOR = "jctongyong_dbsc";
    }

    @After
    public void tearDown() {
        BuildConfig.FLAVOR = flavor;
    }

    @Test
    public void agreementsOpenInTheWebPageAndReturnCloses() {
        AboutMyActivity about = Robolectric.buildActivity(AboutMyActivity.class).setup().get();

        about.findViewById(R.id.id_cl_yhxy).performClick();
        Intent user = TvHost.nextStarted(about);
        assertEquals(SimpleWebActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("https://agreements.example/h5/pages/user/index.html", user.getStringExtra("url"));
        about.findViewById(R.id.id_cl_ysxy).performClick();
        assertEquals("https://agreements.example/h5/pages/privacy/index.html", TvHost.nextStarted(about).getStringExtra("url"));

        // The hotel My screen's entry is for "aishi" builds only.
        about.findViewById(R.id.id_cl_yhxy).requestFocus();
        // Up from the first agreement row goes past the top of the screen, so nothing may start.
        // Keys within 100 ms of the last are dropped, so of these three quick presses only the
        // first may reach the screen.
        for (int i = 0; i < 3; i++) {
            TvHost.press(about, "DPAD_UP");
        }
        assertNull(TvHost.nextStarted(about));

        // The return row finishes the screen instead of starting another one.
        about.findViewById(R.id.id_cl_submit).performClick();
        assertTrue(about.isFinishing());
    }
}
