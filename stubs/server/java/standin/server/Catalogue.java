/*
 * Part of the stand-in server (see StandInServer): the catalogue of portal.json and the queries
 * on it, in the JSON shapes of the app's beans (com.zendarel.bean).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalogue {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    /** "更早" in the filter means older than the year rows that the filter screen lists. */
    private static final int FILTER_YEARS = 17;

    final JsonObject root;
    private final List<JsonObject> titles = new ArrayList<>();
    /** Every playable programme by its code: film contentcodes, episodes and short videos. */
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, JsonObject> titleByCode = new LinkedHashMap<>();

    Catalogue(JsonObject root, Path media) throws IOException {
        this.root = root;
        for (JsonElement element : root.getAsJsonArray("titles")) {
            JsonObject title = element.getAsJsonObject();
            titles.add(title);
            // A film plays under its own contentcode; a series is opened by its code either way.
            if (str(title, "contentcode").isEmpty()) {
                title.addProperty("contentcode", str(title, "code"));
            }
            titleByCode.put(str(title, "code"), title);
            titleByCode.put(str(title, "contentcode"), title);
            if (title.has("subcontents")) {
                for (JsonElement sub : title.getAsJsonArray("subcontents")) {
                    JsonObject episode = sub.getAsJsonObject();
                    programs.put(str(episode, "contentcode"), episode);
                    titleByCode.put(str(episode, "contentcode"), title);
                }
            } else {
                programs.put(str(title, "contentcode"), title);
            }
        }
        for (JsonElement element : root.getAsJsonArray("shortVideos")) {
            JsonObject clip = new JsonObject();
            clip.addProperty("contentcode", str(element.getAsJsonObject(), "contentCode"));
            clip.addProperty("parentContentType", "8");
            programs.put(str(clip, "contentcode"), clip);
        }
        // The upgrade entries name files that this server serves: their md5 is that of the file.
        for (JsonElement element : root.getAsJsonArray("upgrade")) {
            JsonObject entry = element.getAsJsonObject();
            String location = str(entry, "packageLocation");
            Path file = media.resolve(location.substring(location.lastIndexOf('/') + 1));
            if (Files.isRegularFile(file)) {
                entry.addProperty("md5", StandInServer.md5(Files.readAllBytes(file)));
            }
        }
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A programme, or null when the code names none. */
    JsonObject program(String code) {
        return programs.get(code);
    }

    static boolean isFree(JsonObject program) {
        return "8".equals(str(program, "parentContentType"));
    }

    /** The play addresses of a programme, one per clip, as the media platform's VideoInfo. */
    JsonArray videoUrls(String progCode) {
        JsonArray urls = new JsonArray();
        for (JsonElement element : root.getAsJsonArray("clips")) {
            JsonObject clip = element.getAsJsonObject();
            JsonObject video = new JsonObject();
            String spec = str(clip, "specCode");
            video.addProperty("progCode", progCode);
            video.addProperty("movieCode", progCode + "-" + spec);
            video.addProperty("specCode", spec);
            // A title's programme plays the minutes-long clip; a short video the 1-second one.
            String url = titleByCode.containsKey(progCode) && clip.has("titleUrl") ? "titleUrl" : "url";
            video.addProperty("videoUrl", str(clip, url) + "?prog=" + progCode);
            video.add("width", clip.get("width"));
            video.add("height", clip.get("height"));
            for (JsonElement specElement : root.getAsJsonObject("sdk").getAsJsonArray("specs")) {
                JsonObject format = specElement.getAsJsonObject();
                if (spec.equals(str(format, "code"))) {
                    video.addProperty("format", str(format, "name"));
                    video.addProperty("desc", str(format, "desc"));
                }
            }
            urls.add(video);
        }
        return urls;
    }

    /** The portal's rate list of a programme: the same clips as play addresses. */
    private JsonArray rateList(String contentCode) {
        JsonArray rates = new JsonArray();
        for (JsonElement element : videoUrls(contentCode)) {
            JsonObject video = element.getAsJsonObject();
            JsonObject rate = new JsonObject();
            rate.addProperty("rateurl", str(video, "videoUrl"));
            rate.addProperty("name", str(video, "format"));
            rate.addProperty("type", str(video, "specCode"));
            rate.addProperty("contentcode", contentCode);
            rate.addProperty("code", str(video, "movieCode"));
            rates.add(rate);
        }
        return rates;
    }

    /** A title as the list beans carry it: without its episodes. */
    private static JsonObject listItem(JsonObject title) {
        JsonObject item = title.deepCopy();
        item.remove("subcontents");
        item.remove("catalogids");
        return item;
    }

    /** The detail of a title, found by its code, its contentcode or an episode's contentcode. */
    JsonObject detail(String code) {
        JsonObject title = titleByCode.get(code);
        if (title == null) {
            return null;
        }
        JsonObject detail = title.deepCopy();
        detail.remove("catalogids");
        if (detail.has("subcontents")) {
            for (JsonElement sub : detail.getAsJsonArray("subcontents")) {
                JsonObject episode = sub.getAsJsonObject();
                episode.addProperty("code", str(episode, "contentcode"));
                episode.addProperty("parentid", title.get("id").getAsInt());
                episode.addProperty("categoryname", str(title, "categoryname"));
                episode.addProperty("contenttype", title.get("contenttype").getAsInt());
                episode.add("ratelist", rateList(str(episode, "contentcode")));
            }
        } else {
            detail.add("ratelist", rateList(str(detail, "contentcode")));
        }
        return detail;
    }

    /** Titles of a catalogue, in the data file's order. */
    List<JsonObject> inCatalog(String catalogId) {
        return titles.stream().filter(title -> {
            for (JsonElement id : title.getAsJsonArray("catalogids")) {
                if (id.getAsString().equals(catalogId)) {
                    return true;
                }
            }
            return false;
        }).collect(Collectors.toList());
    }

    /** The child catalogues of parentId, each with its parent's name in big_project. */
    JsonArray tags(String parentId) {
        String parentName = "";
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray("catalogs")) {
            JsonObject catalog = element.getAsJsonObject();
            if (str(catalog, "id").equals(parentId)) {
                parentName = str(catalog, "name");
            } else if (str(catalog, "parent_id").equals(parentId)) {
                children.add(catalog);
            }
        }
        children.sort(Comparator.comparingInt(catalog -> catalog.get("sequence").getAsInt()));
        JsonArray tags = new JsonArray();
        for (JsonObject catalog : children) {
            JsonObject tag = catalog.deepCopy();
            tag.addProperty("code", "CAT" + str(catalog, "id"));
            tag.addProperty("big_project", parentName);
            tags.add(tag);
        }
        return tags;
    }

    List<JsonObject> hot() {
        List<JsonObject> hot = new ArrayList<>(titles);
        hot.sort(Comparator.comparingInt((JsonObject title) -> title.get("hitcount").getAsInt()).reversed());
        return hot;
    }

    /**
     * Keyboard search: the letters and digits match the pinyin initials in searchname (prefix
     * matches first) or the name; a non-empty firstproject keeps that column only.
     */
    List<JsonObject> search(String keyword, String firstProject) {
        String key = keyword.toUpperCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject title : hot()) {
            String initials = str(title, "searchname").toUpperCase(Locale.ROOT);
            boolean matches = !key.isEmpty() && (initials.contains(key) || str(title, "name").contains(keyword));
            if (matches && (firstProject.isEmpty() || firstProject.equals(str(title, "firstproject")))) {
                found.add(title);
            }
        }
        found.sort(Comparator.comparingInt(title -> str(title, "searchname").toUpperCase(Locale.ROOT).startsWith(key) ? 0 : 1));
        return found;
    }

    /**
     * Filter: all the non-empty criteria hold. Genre is one of secondproject's entries, "其他" is
     * a region outside the listed ones, a year is "YYYY", a range "2014-2012" or "更早".
     */
    List<JsonObject> filter(String firstProject, String genre, String region, String year) {
        List<String> regions = new ArrayList<>();
        root.getAsJsonArray("regions").forEach(element -> regions.add(element.getAsString()));
        Predicate<JsonObject> match = title -> firstProject.isEmpty() || firstProject.equals(str(title, "firstproject"));
        match = match.and(title -> genre.isEmpty() || Arrays.asList(str(title, "secondproject").split(",")).contains(genre));
        match = match.and(title -> region.isEmpty() || ("其他".equals(region)
                ? !regions.contains(str(title, "originalcountry")) : region.equals(str(title, "originalcountry"))));
        match = match.and(title -> year.isEmpty() || inYears(str(title, "releaseyear"), year));
        return titles.stream().filter(match).collect(Collectors.toList());
    }

    private static boolean inYears(String releaseYear, String year) {
        int released = Integer.parseInt(releaseYear);
        if ("更早".equals(year)) {
            return released < LocalDate.now().getYear() - FILTER_YEARS;
        }
        String[] bounds = year.split("-");
        int first = Integer.parseInt(bounds[0].trim());
        int last = Integer.parseInt(bounds[bounds.length - 1].trim());
        return released >= Math.min(first, last) && released <= Math.max(first, last);
    }

    /** Page pageIndex (from 1) of pageSize items, in the portal's paging fields. */
    static JsonObject page(List<JsonObject> items, String pageIndex, String pageSize, int defaultSize) {
        int size = parse(pageSize, defaultSize);
        int index = parse(pageIndex, 1);
        JsonArray result = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < items.size() && i < index * size; i++) {
            result.add(listItem(items.get(i)));
        }
        JsonObject page = new JsonObject();
        page.addProperty("resultcode", "1");
        page.addProperty("resultdesc", "成功");
        page.addProperty("nowtime", now());
        page.addProperty("pageindex", index);
        page.addProperty("pagesize", size);
        page.addProperty("sizetotal", items.size());
        page.addProperty("pagetotal", (items.size() + size - 1) / size);
        page.add("result", result);
        return page;
    }

    static int parse(String number, int fallback) {
        try {
            int value = Integer.parseInt(number.trim());
            return value > 0 ? value : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A nav page's floors. Each extraData entry that is a title code, or that names one in
     * contentcode, is filled from that title: name, title, image, content type, free flag.
     */
    JsonArray layout(String navId) {
        JsonArray floors = new JsonArray();
        JsonObject layouts = root.getAsJsonObject("layouts");
        if (!layouts.has(navId)) {
            return floors;
        }
        for (JsonElement element : layouts.getAsJsonArray(navId)) {
            JsonObject floor = element.getAsJsonObject().deepCopy();
            JsonArray extraData = new JsonArray();
            for (JsonElement entry : floor.getAsJsonArray("extraData")) {
                JsonObject item = entry.isJsonPrimitive() ? new JsonObject() : entry.getAsJsonObject();
                if (entry.isJsonPrimitive()) {
                    item.addProperty("type", "1");
                    item.addProperty("contentcode", entry.getAsString());
                }
                JsonObject title = titleByCode.get(str(item, "contentcode"));
                if (title != null) {
                    fill(item, "name", str(title, "name"));
                    fill(item, "title", str(title, "name"));
                    fill(item, "image", str(title, "posterimg"));
                    fill(item, "contenttype", str(title, "contenttype"));
                    fill(item, "reserved1", "{\"code\":\"" + str(title, "code") + "\"}");
                    if (!item.has("isFree")) {
                        item.addProperty("isFree", isFree(title) ? 1 : 0);
                    }
                }
                extraData.add(item);
            }
            floor.add("extraData", extraData);
            floor.addProperty("titlecode", navId + "-" + floors.size());
            floor.addProperty("sort", String.valueOf(floors.size() + 1));
            floors.add(floor);
        }
        return floors;
    }

    private static void fill(JsonObject item, String name, String value) {
        if (!item.has(name)) {
            item.addProperty(name, value);
        }
    }

    String navName(String navId) {
        for (JsonElement group : root.getAsJsonArray("navs")) {
            for (JsonElement nav : group.getAsJsonObject().getAsJsonArray("navList")) {
                if (navId.equals(str(nav.getAsJsonObject(), "navid"))) {
                    return str(nav.getAsJsonObject(), "navname");
                }
            }
        }
        return "";
    }

    List<JsonObject> shortVideos(String pageCode) {
        List<JsonObject> clips = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray("shortVideos")) {
            if (pageCode.equals(str(element.getAsJsonObject(), "pageCode"))) {
                clips.add(element.getAsJsonObject());
            }
        }
        return clips;
    }

    /** Free programme codes, for getFreeSeries. */
    JsonArray freePrograms() {
        JsonArray free = new JsonArray();
        programs.forEach((code, program) -> {
            if (isFree(program)) {
                free.add(code);
            }
        });
        return free;
    }

    /** The pricing policy policyCode with its package, or null. */
    JsonObject policy(String policyCode) {
        for (JsonElement element : root.getAsJsonArray("prices")) {
            JsonObject pack = element.getAsJsonObject();
            for (JsonElement pricing : pack.getAsJsonArray("pricingList")) {
                if (policyCode.equals(str(pricing.getAsJsonObject(), "policyCode"))) {
                    JsonObject policy = pricing.getAsJsonObject().deepCopy();
                    policy.addProperty("packageCode", str(pack, "packageCode"));
                    policy.addProperty("packageName", str(pack, "packageName"));
                    return policy;
                }
            }
        }
        return null;
    }

    String agreement(String page) {
        JsonObject agreements = root.getAsJsonObject("agreements");
        return agreements.has(page) ? str(agreements, page) : null;
    }
}
