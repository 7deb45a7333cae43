/*
 * Feeds ItemOnClickUtils.indexItemOnClick one home tile at a time and reads which activity it
 * starts from a bare screen, with nobody logged in. Each tile is JSON wrapped as the only
 * extraData entry of a GetLayoutBean floor. The first test maps tile types to their targets:
 * detail via login, full screen, list, web page, filter, and types that start nothing. The second
 * test checks the toasts for tiles missing a content id or link.
 */
package com.symemex.jiecheng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.symemex.jiecheng.TvHost;
import com.symemex.jiecheng.filter.FilterActivity;
import com.symemex.jiecheng.list.ListActivity;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.web.SimpleWebActivity;
import com.zendarel.bean.GetLayoutBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Where a home tile's click goes, by the tile's type (a device nobody is logged in on). */
@RunWith(RobolectricTestRunner.class)
public class ItemOnClickUtilsTest {

    @Rule
    public final TvHost.App host = new TvHost.App();
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        TvHost.newProcess();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tilesRouteByTheirType() {
        // reserved1's code S1001 wins over contentcode V3001 as contentId. Logged out, the detail
        // route lands on the login screen.
        Intent detail = click("{type:'1', contentcode:'V3001', reserved1:'{\"code\":\"S1001\"}'}");
        assertEquals(LoginActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S1001", detail.getStringExtra("contentId"));
        // A second detail click straight after the first starts nothing, as the assertion message
        // says.
        assertNull("one detail page a second", click("{type:'1', contentcode:'F2001'}"));
        Intent full = click("{type:'2', contentcode:'F2001'}");
        assertEquals("F2001", full.getStringExtra("contentId"));
        assertTrue(full.getBooleanExtra("isFull", false));

        // playurl 486&电视剧 splits at the & into listId 486 and parentId 电视剧.
        Intent list = click("{type:'3', playurl:'486&电视剧'}");
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("电视剧", list.getStringExtra("parentId"));
        assertEquals("486", list.getStringExtra("listId"));
        Intent web = click("{type:'5', playurl:'https://agreement.example/h5/pages/user/index.html'}");
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://agreement.example/h5/pages/user/index.html", web.getStringExtra("url"));
        assertEquals(FilterActivity.class.getName(), click("{type:'8'}").getComponent().getClassName());
        // Types 7 and 9 start no activity on this device.
        assertNull(click("{type:'7', contentcode:'F2001'}"));
        assertNull(click("{type:'9', contentcode:'F2001'}"));
    }

    @Test
    public void tilesWithoutTheirTargetSayWhatIsMissing() {
        assertNull(click("{type:'1'}"));
        assertEquals("未找到内容id", ShadowToast.getTextOfLatestToast());
        assertNull(click("{type:'5'}"));
        assertEquals("没有配置外链地址", ShadowToast.getTextOfLatestToast());
    }

    private Intent click(String tile) {
        // Gson reads the single-quoted, unquoted-key JSON because fromJson parses leniently.
        GetLayoutBean.DataBean floor = new Gson().fromJson("{extraData:[" + tile + "]}", GetLayoutBean.DataBean.class);
        // Position 0 picks the only tile; no view is passed.
        ItemOnClickUtils.indexItemOnClick(null, floor, 0, screen);
        // null when the click queued no start.
        return TvHost.nextStarted(screen);
    }
}
