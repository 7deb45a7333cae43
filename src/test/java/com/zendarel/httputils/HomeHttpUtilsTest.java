/*
 * Calls the static HTTP helpers of HomeHttpUtils and ContentHttpUtils, plus AmberUtil's analytics,
 * against a local server from StandInServer.start(), and checks the beans or raw strings that come
 * back. Each helper reports through a callback, so every test turns its callbacks into
 * CompletableFutures and blocks on AppUnderTest.await. The server lives in a static field shared
 * across tests: setUp starts it lazily, and stopServer closes it after the class. Calls made for a
 * user depend on the user id and token held in BoxSharedParameters, which the tests set and clear
 * themselves.
 */
package com.zendarel.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.AppUnderTest.await;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.utils.AppManager;
import com.zendarel.amber.AmberUtil;
import com.zendarel.bean.CollectBean;
import com.zendarel.bean.ContentListBean;
import com.zendarel.bean.GetCollectBean;
import com.zendarel.bean.GetGameSeasonInfoListBean;
import com.zendarel.bean.GetcontentlistBean;
import com.zendarel.bean.GetsystemBean;
import com.zendarel.bean.GettagslistBean;
import com.zendarel.bean.PlayHistoryBean;
import com.zendarel.bean.SearchRecommendBean;
import com.zendarel.bean.SearchResultBean;
import com.zendarel.bean.UpApkRequestBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.libnetwork.NetUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import standin.AppUnderTest;
import standin.server.StandInServer;

/**
 * The portal calls of HomeHttpUtils and ContentHttpUtils, the member and upgrade queries and the
 * analytics report, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeHttpUtilsTest {
    /**
     * Null means the next setUp starts a fresh server; failuresReachTheFailPaths stops it and sets
     * this to null for that reason.
     */
    private static StandInServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = StandInServer.start();
        }
        // The app is started for each test, after the server, so every helper call has a running
        // server to reach.
        AppUnderTest.start();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static AijiaCallback.GetsystemCallBack system(CompletableFuture<Object> reply) {
        // Turns the three outcomes into one future: the bean, or the string "fail" or "netFail",
        // so a test can tell from the value which path ran.
        return new AijiaCallback.GetsystemCallBack() {
            @Override
            public void onResponse(GetsystemBean bean) {
                reply.complete(bean);
            }

            @Override
            public void fail() {
                reply.complete("fail");
            }

            @Override
            public void netFail() {
                reply.complete("netFail");
            }
        };
    }

    private static AijiaCallback.VideoResultCallback results(CompletableFuture<SearchResultBean> reply) {
        return new AijiaCallback.VideoResultCallback() {
            @Override
            public void onResponse(SearchResultBean bean) {
                reply.complete(bean);
            }

            @Override
            public void onFail(String error) {
                // A failed search completes the future exceptionally, so the error travels in the
                // future instead of as a result value.
                reply.completeExceptionally(new AssertionError(error));
            }
        };
    }

    private static List<String> names(SearchResultBean bean) {
        List<String> names = new ArrayList<>();
        bean.getResult().forEach(item -> names.add(item.getName()));
        return names;
    }

    @Test
    public void systemConfigAndNewestUpgrade() throws Exception {
        CompletableFuture<Object> config = new CompletableFuture<>();
        HomeHttpUtils.getsystemData(system(config));
        Map<Integer, GetsystemBean.ResultBean> byType = new HashMap<>();
        ((GetsystemBean) await(config)).getResult().forEach(entry -> byType.put(entry.getType(), entry));
        assertEquals(5, byType.get(3).getLookDuration());
        assertTrue(byType.get(7).getCorner_url().endsWith(".png"));
        assertTrue(byType.get(6).getShim_code().contains("policyCode="));
        // The description of the type 1 entry is itself a JSON string and is parsed again to read
        // contentCode.
        assertEquals("S1001", JSON.parseObject(byType.get(1).getDescription()).getString("contentCode"));

        CompletableFuture<UpApkRequestBean> upgrade = new CompletableFuture<>();
        HomeHttpUtils.getApkVersion("https://prod.service.example/", new AijiaCallback.OnUpApkCallBack() {
            @Override
            public void onResponse(UpApkRequestBean bean) {
                upgrade.complete(bean);
            }

            @Override
            public void fail() {
                // A failed query completes with null rather than an error.
                upgrade.complete(null);
            }
        });
        UpApkRequestBean newest = await(upgrade);
        assertEquals("26040110", newest.getVersionCode());
        // The package location starts with the base URL passed to getApkVersion.
        assertTrue(newest.getPackageLocation().startsWith("https://prod.service.example/"));
    }

    @Test
    public void catalogueListsTagsAndDetail() throws Exception {
        CompletableFuture<GettagslistBean> tags = new CompletableFuture<>();
        HomeHttpUtils.gettagslist("484", tags::complete);
        GettagslistBean tagList = await(tags);
        assertEquals("影视", tagList.getResult().get(0).getBig_project());
        assertEquals(486, tagList.getResult().get(1).getId());

        // The list page loads 1×30 first, then later pages of 10: the offset is (page-1)·size.
        CompletableFuture<GetcontentlistBean> second = new CompletableFuture<>();
        // Page 2 with size 2 gives offset (2-1)·2 = 2, so of 3 items only the third, F2003, comes
        // back, while sizetotal still reports all 3.
        HomeHttpUtils.getcontentlistInListPage("485", "2", "2", second::complete);
        GetcontentlistBean page = await(second);
        assertEquals(3, page.getSizetotal());
        assertEquals(1, page.getResult().size());
        assertEquals("F2003", page.getResult().get(0).getCode());

        CompletableFuture<GetcontentlistBean> recommend = new CompletableFuture<>();
        HomeHttpUtils.getcontentlist("13", "487", new AijiaCallback.GetcontentlistCallback() {
            @Override
            public void onResponse(GetcontentlistBean bean) {
                recommend.complete(bean);
            }

            @Override
            public void onFail(String error) {
                recommend.completeExceptionally(new AssertionError(error));
            }
        });
        assertEquals("V3001", await(recommend).getResult().get(0).getCode());

        // A search result opens the detail by its contentcode: an episode finds its series.
        CompletableFuture<ContentListBean> detail = new CompletableFuture<>();
        // The code of episode 1 resolves to its series S1002, whose subcontents list that episode
        // first.
        HomeHttpUtils.getcontentlistDetail("S1002E01", new AijiaCallback.ContentListCallback() {
            @Override
            public void onResponse(ContentListBean bean) {
                detail.complete(bean);
            }

            @Override
            public void onFail(String error) {
                detail.completeExceptionally(new AssertionError(error));
            }
        });
        ContentListBean.ResultEntity series = await(detail).getResult().get(0);
        assertEquals("S1002", series.getCode());
        assertEquals("S1002E01", series.getSubcontents().get(0).getContentcode());
        assertEquals("8", series.getSubcontents().get(0).getParentContentType());
        assertTrue(series.getSubcontents().get(1).getRatelist().get(0).getRateurl().contains("/media/"));

        CompletableFuture<GetGameSeasonInfoListBean> games = new CompletableFuture<>();
        HomeHttpUtils.getGameRecomendList("1002", new AijiaCallback.GetGameSeasonInfoListBeanCallBack() {
            @Override
            public void onResponse(GetGameSeasonInfoListBean bean) {
                games.complete(bean);
            }

            @Override
            public void fail() {
                games.completeExceptionally(new AssertionError("fail"));
            }
        });
        // An empty game list still arrives through onResponse, not fail.
        assertTrue(await(games).getResult().isEmpty());
    }

    @Test
    public void searchFilterAndHotList() throws Exception {
        // Keyboard letters match the initials; prefix matches come first, then by popularity.
        CompletableFuture<SearchResultBean> all = new CompletableFuture<>();
        HomeHttpUtils.getVideoResult("x", "", 1, results(all));
        SearchResultBean found = await(all);
        // Five matches fit on one page, so pagetotal is 1.
        assertEquals(List.of("星际远航", "雪原追踪", "小城故事", "晴空之下", "森林小队"), names(found));
        assertEquals(1, found.getPagetotal());

        CompletableFuture<SearchResultBean> series = new CompletableFuture<>();
        // The type filter narrows the same letter search to the one series.
        HomeHttpUtils.getVideoResult("X", "电视剧", 1, results(series));
        assertEquals(List.of("晴空之下"), names(await(series)));

        CompletableFuture<SearchResultBean> range = new CompletableFuture<>();
        // The year range is given high year first and, for films, matches only 雪原追踪.
        HomeHttpUtils.getShaixuan("电影", "", "", "2014-2012", 1, results(range));
        assertEquals(List.of("雪原追踪"), names(await(range)));

        CompletableFuture<SearchResultBean> genre = new CompletableFuture<>();
        HomeHttpUtils.getShaixuan("", "剧情", "中国香港", "更早", 1, results(genre));
        assertEquals(List.of("小城故事"), names(await(genre)));

        CompletableFuture<SearchRecommendBean> hot = new CompletableFuture<>();
        HomeHttpUtils.getContentList(4, new AijiaCallback.RecommendCallback() {
            @Override
            public void onResponse(SearchRecommendBean bean) {
                hot.complete(bean);
            }

            @Override
            public void onFail(String error) {
                hot.completeExceptionally(new AssertionError(error));
            }
        });
        SearchRecommendBean hotList = await(hot);
        // The argument 4 yields exactly four hot entries, S1001 first.
        assertEquals(4, hotList.getResult().size());
        assertEquals("S1001", hotList.getResult().get(0).getCode());
    }

    @Test
    public void memberInfoNeedsTheSessionThatATestLoggedIn() throws Exception {
        BoxSharedParameters box = BoxSharedParameters.getInstance();
        // Logs out first so the query runs with no session; the server answers with the
        // non-success retCode.
        box.logout();
        CompletableFuture<String> anonymous = new CompletableFuture<>();
        HomeHttpUtils.getUserMemberInfo("https://prod.service.example/", anonymous::complete);
        assertEquals("10000002", JSON.parseObject(await(anonymous)).getString("retCode"));

        // Binds a server session to the box's MAC and user, then stores the same user id and token
        // on the box, so the query succeeds.
        String token = server.logIn(box.getMac(), "M1001");
        box.setUserId("M1001");
        box.setToken(token);
        try {
            CompletableFuture<String> member = new CompletableFuture<>();
            HomeHttpUtils.getUserMemberInfo("https://prod.service.example/", member::complete);
            assertEquals("00000000", JSON.parseObject(await(member)).getString("retCode"));
        } finally {
            // Logs out again even when an assertion fails, so later tests start with no session.
            box.logout();
        }
    }

    /**
     * Builds the content JSON that the record and collect calls take; type and episode are sent as
     * strings.
     */
    private static String content(String parentCode, String contentCode, String name, int type, int episode) {
        JsonObject json = new JsonObject();
        json.addProperty("parentcode", parentCode);
        json.addProperty("contentcode", contentCode);
        json.addProperty("contentname", name);
        json.addProperty("contenttype", String.valueOf(type));
        json.addProperty("episodeindex", String.valueOf(episode));
        json.addProperty("midimg", "https://main.example/media/poster-series.png");
        return json.toString();
    }

    @Test
    public void historyAndCollectionsRoundTripPerUser() throws Exception {
        // Records and collections are kept per user id; a name unused by other tests keeps these
        // counts independent.
        BoxSharedParameters.getInstance().setUserId("viewer-round-trip");
        CompletableFuture<String> first = new CompletableFuture<>();
        ContentHttpUtils.addPlayRecord(content("S1001", "S1001E02", "山海长歌", 2, 2), "2026-01-01 20:00:00", 125, first::complete);
        await(first);
        CompletableFuture<String> second = new CompletableFuture<>();
        ContentHttpUtils.addPlayRecord(content("V3001", "V3001E01", "欢乐周末", 3, 1), "2026-01-01 21:00:00", 30, second::complete);
        await(second);

        CompletableFuture<String> page = new CompletableFuture<>();
        // Page 1 with size 1 returns one row while totalCount counts both; the newest record,
        // added second, comes first.
        ContentHttpUtils.getPlayHistory("1", "1", page::complete);
        PlayHistoryBean history = new Gson().fromJson(await(page), PlayHistoryBean.class);
        assertEquals(Integer.valueOf(2), history.getTotalCount());
        assertEquals("欢乐周末", history.getData().get(0).getContentname());

        CompletableFuture<String> resume = new CompletableFuture<>();
        // The series lookup returns the S1001 record, with episode E02 and a play length of 125.
        ContentHttpUtils.findPlayrecordByseries("S1001", resume::complete);
        PlayHistoryBean.DataDTO last = new Gson().fromJson(await(resume), PlayHistoryBean.class).getData().get(0);
        assertEquals(Integer.valueOf(125), last.getPlaylong());
        assertEquals("S1001E02", last.getContentcode());

        CompletableFuture<String> deleted = new CompletableFuture<>();
        // Deleting by series code removes S1001's record only, leaving one record.
        ContentHttpUtils.delPlayHistory("S1001", deleted::complete);
        assertEquals("1", JSON.parseObject(await(deleted)).getString("result"));
        CompletableFuture<String> left = new CompletableFuture<>();
        ContentHttpUtils.getPlayHistory("1", "20", left::complete);
        assertEquals(1, new Gson().fromJson(await(left), PlayHistoryBean.class).getData().size());

        for (String code : new String[]{"S1001", "F2001"}) {
            CompletableFuture<CollectBean> added = new CompletableFuture<>();
            // Each title is collected under its own code, and each add must report result code 1.
            ContentHttpUtils.addCollect(content(code, code, code, 1, 1), collect(added));
            assertEquals("1", await(added).getResultcode());
        }
        CompletableFuture<String> collected = new CompletableFuture<>();
        ContentHttpUtils.isCollect("S1001", collected::complete);
        assertEquals("1", JSON.parseObject(await(collected)).getString("resultcode"));
        CompletableFuture<String> list = new CompletableFuture<>();
        ContentHttpUtils.getCollect("1", "10", list::complete);
        assertEquals(2, new Gson().fromJson(await(list), GetCollectBean.class).getResult().size());

        CompletableFuture<CollectBean> cleared = new CompletableFuture<>();
        // This marker code clears every collection of the user, as the 0 from isCollect then
        // shows.
        ContentHttpUtils.delCollect("$$remove_all$$", collect(cleared));
        assertEquals("1", await(cleared).getResultcode());
        CompletableFuture<String> gone = new CompletableFuture<>();
        ContentHttpUtils.isCollect("S1001", gone::complete);
        assertEquals("0", JSON.parseObject(await(gone)).getString("resultcode"));

        // Another user's history is their own.
        BoxSharedParameters.getInstance().setUserId("viewer-other");
        CompletableFuture<String> other = new CompletableFuture<>();
        ContentHttpUtils.getPlayHistory("1", "20", other::complete);
        assertTrue(new Gson().fromJson(await(other), PlayHistoryBean.class).getData().isEmpty());
    }

    private static AijiaCallback.CollectResponseCallBack collect(CompletableFuture<CollectBean> reply) {
        return new AijiaCallback.CollectResponseCallBack() {
            @Override
            public void onResponse(CollectBean bean) {
                reply.complete(bean);
            }

            @Override
            public void fail() {
                reply.completeExceptionally(new AssertionError("fail"));
            }
        };
    }

    @Test
    public void analyticsEventsReachTheStatsHost() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("module_source", "顶部按钮");
        // The report reaches the server asynchronously, so the test waits until a matching report
        // arrives and then reads the newest one's first event.
        AmberUtil.send("search_enter", params);
        AppUnderTest.until(() -> server.analytics().stream().anyMatch(report -> report.toString().contains("search_enter")));
        JsonObject event = server.analytics().get(server.analytics().size() - 1).getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("search_enter", event.get("event").getAsString());
        assertEquals("顶部按钮", event.getAsJsonObject("params").get("module_source").getAsString());
    }

    @Test
    public void releaseDropsRepliesStillOnTheirWay() throws Exception {
        // As before any page: the replies are no open page's.
        AppManager.getAppManager().finishAllActivity();
        CompletableFuture<Object> dropped = new CompletableFuture<>();
        HomeHttpUtils.getsystemData(system(dropped));
        // release drops the reply still in flight; a call made afterwards still completes
        // normally.
        HomeHttpUtils.release();
        CompletableFuture<Object> later = new CompletableFuture<>();
        HomeHttpUtils.getsystemData(system(later));
        assertTrue(await(later) instanceof GetsystemBean);
        // Checked after the later reply has arrived, so the earlier reply had its chance and was
        // never delivered.
        assertFalse(dropped.isDone());
    }

    @Test
    public void failuresReachTheFailPaths() throws Exception {
        // Stopping the server makes every request fail; the null field makes the next setUp start
        // a new one.
        server.stop();
        server = null;
        CompletableFuture<Object> config = new CompletableFuture<>();
        HomeHttpUtils.getsystemData(system(config));
        CompletableFuture<GetcontentlistBean> page = new CompletableFuture<>();
        HomeHttpUtils.getcontentlistInListPage("486", "1", "10", page::complete);
        CompletableFuture<String> history = new CompletableFuture<>();
        ContentHttpUtils.getPlayHistory("1", "20", history::complete);
        // Each helper fails in its own way: the config callback's "fail", a null bean for the list
        // page and an empty string for the history.
        assertEquals("fail", await(config));
        assertNull(await(page));
        assertEquals("", await(history));

        // With the static flag off, getsystemData takes the netFail path; the finally block sets
        // the flag back, since later tests share it.
        NetUtil.isNetwork = false;
        try {
            CompletableFuture<Object> offline = new CompletableFuture<>();
            HomeHttpUtils.getsystemData(system(offline));
            assertEquals("netFail", await(offline));
        } finally {
            NetUtil.isNetwork = true;
        }
    }
}
