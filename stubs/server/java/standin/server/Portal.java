/*
 * Part of the stand-in server (see StandInServer): the portal, POST {Base}/IPTVPortalInterface/
 * <module>/<name>.do with a JSON body of the common params (stbid, timeshift, sign, username,
 * channelid, sptoken, portalcode) and the call's own ones. The sign must be
 * MD5(sptoken + timeshift + portalcode + key) in upper case, as BaseHttpUtils makes it.
 *
 * Paths (client → reply bean):
 *   content/getsystem.do                          HomeHttpUtils.getsystemData → GetsystemBean
 *   content/getcontentlist.do  catalogid [kind pageindex pagesize]
 *                                                 HomeHttpUtils.getcontentlist, getcontentlistInListPage → GetcontentlistBean
 *   content/getcontentlistDetail.do  contentcode  HomeHttpUtils.getcontentlistDetail → ContentListBean
 *   content/gettagslist.do  parentid              HomeHttpUtils.gettagslist → GettagslistBean
 *   game/getGameRecomendList.do  navid            HomeHttpUtils.getGameRecomendList → GetGameSeasonInfoListBean
 *   search/getHotList.do  pagesize                HomeHttpUtils.getContentList → SearchRecommendBean
 *   search/searchContent.do  keyword firstproject pageindex pagesize
 *                                                 HomeHttpUtils.getVideoResult → SearchResultBean
 *   search/filterContent.do  firstproject secondproject originalcountry releaseyear pageindex pagesize
 *                                                 HomeHttpUtils.getShaixuan → SearchResultBean
 *   search/getSuggest.do  keyword                 (search suggestions, no client yet) → SuggestBean
 *   layout/getLayoutNav.do                        HomeHttpUtils.getLayoutNav → GetLayoutNavBean
 *   layout/getLayout.do  navid                    HomeHttpUtils.getLayout → GetLayoutBean
 *   layout/getTopButton.do                        HomeHttpUtils.getTopButton → GetTopButtonBean
 *   layout/getShortVideo.do, getGameChannel.do  pagecode pageindex pagesize
 *                                                 HomeHttpUtils.getShortVideo, getGameChannel → GetShortVideoBean
 *   NewZonePlay/addPlayrecord.do, findPlayrecord.do, findPlayrecordByseries.do, deletePlayrecord.do
 *   NewZoneColl/addcoll.do, iscoll.do, getlistcoll.do, delectcoll.do
 *                                                 ContentHttpUtils; kept per user (username, else
 *                                                 stbid) in memory.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static standin.server.Catalogue.str;

final class Portal {
    /** Identity fields, not stored with a record. */
    private static final Set<String> IDENTITY = Set.of("stbid", "timeshift", "sign", "username", "channelid", "sptoken", "portalcode");
    /** Record fields that the history and collection beans read as numbers. */
    private static final Set<String> NUMBERS = Set.of("categoryid", "contentcountryid", "contenttype", "contentyearid",
            "duration", "episodeindex", "isay", "playlong");
    private static final String REMOVE_ALL = "$$remove_all$$";

    private final Catalogue catalogue;
    private final String key;
    /** user → parentcode → latest play record, oldest first. */
    private final Map<String, LinkedHashMap<String, JsonObject>> history = new HashMap<>();
    /** user → contentcode → collected item, oldest first. */
    private final Map<String, LinkedHashMap<String, JsonObject>> collections = new HashMap<>();

    Portal(Catalogue catalogue, String key) {
        this.catalogue = catalogue;
        this.key = key;
    }

    synchronized StandInServer.Reply handle(StandInServer.Request request) {
        String expected = StandInServer.md5(request.param("sptoken") + request.param("timeshift")
                + request.param("portalcode") + key).toUpperCase(Locale.ROOT);
        if (!expected.equals(request.param("sign"))) {
            return StandInServer.Reply.json(403, result("-1", "签名错误"));
        }
        String name = request.path.substring("/IPTVPortalInterface/".length());
        String user = request.param("username").isEmpty() ? "stb:" + request.param("stbid") : request.param("username");
        JsonObject reply;
        switch (name) {
            case "content/getsystem.do":
                reply = result("1", "成功");
                reply.add("result", catalogue.root.getAsJsonArray("system"));
                break;
            case "content/getcontentlist.do":
                reply = Catalogue.page(catalogue.inCatalog(request.param("catalogid")),
                        request.param("pageindex"), request.param("pagesize"), 20);
                break;
            case "content/getcontentlistDetail.do": {
                reply = result("1", "成功");
                reply.addProperty("nowtime", Catalogue.now());
                JsonArray result = new JsonArray();
                JsonObject detail = catalogue.detail(request.param("contentcode"));
                if (detail != null) {
                    result.add(detail);
                }
                reply.add("result", result);
                break;
            }
            case "content/gettagslist.do":
                reply = result("1", "成功");
                reply.add("result", catalogue.tags(request.param("parentid")));
                break;
            case "game/getGameRecomendList.do": {
                reply = result("1", "成功");
                reply.addProperty("linuxtime", String.valueOf(System.currentTimeMillis()));
                JsonObject matches = catalogue.root.getAsJsonObject("matches");
                String navId = request.param("navid");
                reply.add("result", matches.has(navId) ? matches.getAsJsonArray(navId) : new JsonArray());
                break;
            }
            case "search/getHotList.do":
                reply = Catalogue.page(catalogue.hot(), "1", request.param("pagesize"), 8);
                break;
            case "search/searchContent.do":
                reply = Catalogue.page(catalogue.search(request.param("keyword"), request.param("firstproject")),
                        request.param("pageindex"), request.param("pagesize"), 18);
                break;
            case "search/filterContent.do":
                reply = Catalogue.page(catalogue.filter(request.param("firstproject"), request.param("secondproject"),
                        request.param("originalcountry"), request.param("releaseyear")),
                        request.param("pageindex"), request.param("pagesize"), 10);
                break;
            case "search/getSuggest.do": {
                JsonArray names = new JsonArray();
                for (JsonObject title : catalogue.search(request.param("keyword"), "")) {
                    JsonObject suggestion = new JsonObject();
                    suggestion.addProperty("contName", str(title, "name"));
                    names.add(suggestion);
                }
                JsonObject list = new JsonObject();
                list.add("contentSuggestList", names);
                reply = result("1", "成功");
                reply.add("resultList", list);
                break;
            }
            case "layout/getLayoutNav.do":
                reply = result("1", "成功");
                reply.add("data", catalogue.root.getAsJsonArray("navs"));
                break;
            case "layout/getLayout.do": {
                String navId = request.param("navid");
                reply = result("1", "成功");
                reply.addProperty("navid", navId);
                reply.addProperty("navname", catalogue.navName(navId));
                reply.addProperty("nowtime", Catalogue.now());
                reply.addProperty("linuxtime", String.valueOf(System.currentTimeMillis()));
                reply.add("data", catalogue.layout(navId));
                break;
            }
            case "layout/getTopButton.do":
                reply = result("1", "成功");
                reply.add("data", catalogue.root.getAsJsonArray("topButtons"));
                break;
            case "layout/getShortVideo.do":
            case "layout/getGameChannel.do":
                reply = Catalogue.page(catalogue.shortVideos(request.param("pagecode")),
                        request.param("pageindex"), request.param("pagesize"), 10);
                break;
            case "NewZonePlay/addPlayrecord.do": {
                JsonObject record = record(request);
                record.addProperty("playtimeString", Catalogue.now());
                LinkedHashMap<String, JsonObject> records = history.computeIfAbsent(user, u -> new LinkedHashMap<>());
                records.remove(str(record, "parentcode"));
                records.put(str(record, "parentcode"), record);
                reply = playResult(1, "成功");
                break;
            }
            case "NewZonePlay/findPlayrecord.do": {
                List<JsonObject> records = newestFirst(history.get(user));
                JsonObject page = Catalogue.page(records, request.param("pageNumber"), request.param("pageSize"), 20);
                reply = playResult(1, "成功");
                reply.addProperty("totalCount", records.size());
                reply.add("pagetotal", page.get("pagetotal"));
                reply.add("pageCount", page.get("pagetotal"));
                reply.add("data", page.get("result"));
                break;
            }
            case "NewZonePlay/findPlayrecordByseries.do": {
                JsonObject record = history.getOrDefault(user, new LinkedHashMap<>()).get(request.param("parentcode"));
                reply = playResult(1, "成功");
                JsonArray data = new JsonArray();
                if (record != null) {
                    data.add(record);
                }
                reply.add("data", data);
                break;
            }
            case "NewZonePlay/deletePlayrecord.do":
                reply = remove(history, user, request.param("parentcode"))
                        ? playResult(1, "删除成功") : playResult(0, "记录不存在");
                break;
            case "NewZoneColl/addcoll.do": {
                JsonObject item = record(request);
                String code = str(item, "contentcode");
                if (code.isEmpty()) {
                    reply = result("0", "缺少内容编码");
                    break;
                }
                item.addProperty("parentcode", code);
                item.addProperty("createtimeString", Catalogue.now());
                LinkedHashMap<String, JsonObject> items = collections.computeIfAbsent(user, u -> new LinkedHashMap<>());
                reply = items.containsKey(code) ? result("1", "已收藏") : result("1", "收藏成功");
                items.put(code, item);
                break;
            }
            case "NewZoneColl/iscoll.do":
                reply = collections.getOrDefault(user, new LinkedHashMap<>()).containsKey(request.param("contentcode"))
                        ? result("1", "已收藏") : result("0", "未收藏");
                break;
            case "NewZoneColl/delectcoll.do":
                reply = remove(collections, user, request.param("contentcode"))
                        ? result("1", "取消收藏成功") : result("0", "未收藏");
                break;
            case "NewZoneColl/getlistcoll.do": {
                List<JsonObject> items = newestFirst(collections.get(user));
                JsonObject page = Catalogue.page(items, request.param("pageNumber"), request.param("pageSize"), Math.max(1, items.size()));
                reply = result("1", "成功");
                reply.addProperty("totalcount", String.valueOf(items.size()));
                reply.addProperty("presentcount", String.valueOf(page.getAsJsonArray("result").size()));
                reply.add("pagetotal", page.get("pagetotal"));
                reply.add("result", page.get("result"));
                break;
            }
            default:
                return StandInServer.Reply.json(404, result("-1", "no such interface: " + name));
        }
        return StandInServer.Reply.json(reply);
    }

    private static JsonObject result(String code, String desc) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultcode", code);
        reply.addProperty("resultdesc", desc);
        return reply;
    }

    /** The play-record replies (PlayHistoryBean) carry result and describe. */
    private static JsonObject playResult(int result, String describe) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        reply.addProperty("describe", describe);
        return reply;
    }

    /** The call's own fields, numbers where the beans read numbers; empty or unreadable ones left out. */
    private static JsonObject record(StandInServer.Request request) {
        JsonObject record = new JsonObject();
        for (Map.Entry<String, JsonElement> field : request.json.entrySet()) {
            String value = field.getValue().isJsonNull() ? "" : field.getValue().getAsString();
            if (IDENTITY.contains(field.getKey()) || value.isEmpty()) {
                continue;
            }
            if (NUMBERS.contains(field.getKey())) {
                try {
                    record.addProperty(field.getKey(), Long.parseLong(value));
                } catch (NumberFormatException e) {
                    // A number field that holds no number is left out, as an empty one is.
                }
            } else {
                record.addProperty(field.getKey(), value);
            }
        }
        record.addProperty("stbid", request.param("stbid"));
        record.addProperty("username", request.param("username"));
        return record;
    }

    private static List<JsonObject> newestFirst(LinkedHashMap<String, JsonObject> records) {
        List<JsonObject> list = records == null ? new ArrayList<>() : new ArrayList<>(records.values());
        Collections.reverse(list);
        return list;
    }

    /** Removes one entry, or all of the user's when the code is empty or "$$remove_all$$". */
    private static boolean remove(Map<String, LinkedHashMap<String, JsonObject>> store, String user, String code) {
        LinkedHashMap<String, JsonObject> entries = store.get(user);
        if (code.isEmpty() || REMOVE_ALL.equals(code)) {
            if (entries != null) {
                entries.clear();
            }
            return true;
        }
        return entries != null && entries.remove(code) != null;
    }
}
