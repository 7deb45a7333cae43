/*
 * Opens SimpleWebActivity from the intent MgRoute.go2SimpleWebActivity starts. It then checks that
 * the WebView inside webViewContainer loaded that URL, and that BACK goes back within the page's
 * history before it finishes the screen.
 */
package com.symemex.jiecheng.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.utils.MgRoute;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screen, opened with its URL as an extra (a home tile, the back-image dialog). */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {
    private static final String PAGE = "https://agreement.example/h5/pages/user/index.html";

    @Rule
    public final TvHost.App host = new TvHost.App();

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
    }

    @Test
    public void loadsTheUrlItWasGivenAndBackGoesBackInThePageBeforeLeaving() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MgRoute.go2SimpleWebActivity(from, PAGE);
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, TvHost.nextStarted(from)).setup().get();
        // The WebView is read as the first child of webViewContainer.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.webViewContainer)).getChildAt(0);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());

        // The page has followed a link (a shadow WebView keeps no history of its own).
        shadowOf(page).pushEntryToHistory(PAGE);
        // With two entries there is a page to go back to.
        shadowOf(page).pushEntryToHistory("https://agreement.example/h5/pages/privacy/index.html");
        TvHost.press(web, "BACK");
        // The first BACK calls goBack once and keeps the screen open.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // Spaces the two BACK presses more than 100 ms apart, outside the window in which the app
        // ignores a second key.
        Thread.sleep(120);
        // With no further goBack expected, this BACK finishes the screen.
        TvHost.press(web, "BACK");
        assertTrue(web.isFinishing());
    }
}
