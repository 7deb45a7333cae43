/*
 * Part of the stand-in server (see StandInServer): sign-in and billing. These are stand-ins:
 * nobody is logged in, nothing is paid and no activation code is valid, until a test calls
 * StandInServer.logIn or recordPurchase. Two families of paths:
 *
 * The service host of JcConfig (header tenant; parameters in the query):
 *   GET  ums_api/member/tv/isLogin        mac → retCode 00000000 + retMsg{externalId, token} for a logged-in MAC
 *   POST ums_api/member/tv/cloudLogin     the cloud box's auto-login (ChannelManger.loginAuto): refused
 *   GET  ums_api/member/phone/login       phoneNum → a new random code "sent" to it (read by the test's smsCode)
 *   GET  ums_api/member/phone/verify      phoneNum + verifyCode: the code sent → logged in as the phone number
 *   GET  ums_api/member/tv/logout         mac or Authorization → ends the session
 *   GET  ums_api/member/tv/getUserInfo    memberCode + Authorization (HomeHttpUtils.getUserMemberInfo)
 *   POST ums_api/member/uid/queryVipInfo  memberCode|uid → vip flag and expiry from purchases
 *   GET  ums_api/app/tv/getUpgradeInfo    (HomeHttpUtils.getApkVersion) → UpApkBean
 *   POST bms_api/member/queryOrderList    memberCode + Authorization → OrderListBean rows (purchases)
 *   GET  bms_api/member/getPayResultCycle memberCode preOrderCode → payStatus 0 when the policy was bought
 *                                         after the pre-order, 1 unpaid
 *   POST ccms_api/hswj/api/card/activate  activateCode + memberCode: a card of issueCard, once → a purchase
 *
 * The media platform of app.http.RalneRex2 (ret "1" / code "200" for success; token =
 * md5(accesser + secret + reqtime) checked; Authorization "Bearer <appToken>" from init):
 *   ums_api/openapi/init, ums_api/member/openapi/login → memberCode (= uid) and tokens
 *   services/open/sdk/user/refreshToken, services/open/sdk/common/getMovieSpecifications,
 *   services/open/sdk/common/getFreeSeries, bms_api/openapi/getAllAssetPrices, createPreOrder,
 *   getPayQrcodeUrl, changeOrderDetail (1 refund, 2 upgrade: a new pre-order), orderAuth, orderAuthByExternalId (paid programme without
 *   a purchase: ret "0", msg "未订购"), services/open/sdk/common/getFreeVideoUrls, getVideoUrls,
 *   bms_api/openapi/iaaAuth, iaaUpdate (refused).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static standin.server.Catalogue.str;

final class Accounts {
    private static final String OK = "00000000";
    private static final String NOT_LOGGED_IN = "10000002";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    private final Catalogue catalogue;
    private final JsonObject accessers;
    /** Sign-in sessions of the service host: token → memberCode, and MAC → token. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    /** Media-platform tokens → memberCode. */
    private final Map<String, String> appTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** memberCode → bought orders (OrderListBean rows, with packageCode). */
    private final Map<String, List<JsonObject>> purchases = new HashMap<>();
    /** pre-order code → {memberCode, productCode, policyCode}. */
    private final Map<String, JsonObject> preOrders = new HashMap<>();
    /** phone → code sent by SMS; activation card → pricing policy. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> cards = new HashMap<>();
    private int orders;

    Accounts(Catalogue catalogue, JsonObject root) {
        this.catalogue = catalogue;
        this.accessers = root.getAsJsonObject("sdk").getAsJsonObject("accessers");
    }

    synchronized String logIn(String mac, String memberCode) {
        JsonObject payload = new JsonObject();
        payload.addProperty("memberCode", memberCode);
        payload.addProperty("mac", mac);
        String token = "stand-in." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + "." + UUID.randomUUID();
        sessions.put(token, memberCode);
        deviceTokens.put(mac, token);
        return token;
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized void issueCard(String cardNo, String policyCode) {
        cards.put(cardNo, policyCode);
    }

    synchronized JsonObject recordPurchase(String memberCode, String policyCode) {
        JsonObject policy = catalogue.policy(policyCode);
        if (policy == null) {
            throw new IllegalArgumentException("no pricing policy " + policyCode);
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject row = new JsonObject();
        row.addProperty("orderCode", "OD" + (++orders));
        row.addProperty("policyCode", policyCode);
        row.addProperty("policyName", str(policy, "policyName"));
        row.add("policyType", policy.get("policyType"));
        row.add("chargeType2", policy.get("chargeType2"));
        row.add("duration", policy.get("duration"));
        row.add("payFee", policy.get("discountPrice"));
        row.addProperty("packageCode", str(policy, "packageCode"));
        row.addProperty("assetName", str(policy, "packageName"));
        row.addProperty("payTime", now.format(TIME));
        row.addProperty("effectTime", now.format(TIME));
        row.addProperty("expireTime", now.plusDays(policy.get("duration").getAsInt()).format(TIME));
        row.addProperty("status", 1);
        row.addProperty("supportRefund", true);
        purchases.computeIfAbsent(memberCode, m -> new ArrayList<>()).add(row);
        return row;
    }

    /** A purchase of the pre-order's policy recorded after the pre-order (order numbers count up). */
    private boolean paid(JsonObject preOrder, String preOrderCode) {
        for (JsonObject row : purchases.getOrDefault(str(preOrder, "memberCode"), new ArrayList<>())) {
            if (str(row, "policyCode").equals(str(preOrder, "policyCode"))
                    && Integer.parseInt(str(row, "orderCode").substring(2)) > Integer.parseInt(preOrderCode.substring(2))) {
                return true;
            }
        }
        return false;
    }

    private boolean bought(String memberCode, String packageCode) {
        for (JsonObject row : purchases.getOrDefault(memberCode, new ArrayList<>())) {
            if (str(row, "packageCode").equals(packageCode)) {
                return true;
            }
        }
        return false;
    }

    /** The reply for the sign-in and billing paths, or null when the path is none of them. */
    synchronized StandInServer.Reply handle(StandInServer.Request request) {
        String path = request.path;
        switch (path) {
            case "/ums_api/member/tv/isLogin": {
                String token = deviceTokens.get(request.param("mac"));
                if (token == null) {
                    return ret(NOT_LOGGED_IN, "未登录");
                }
                JsonObject info = new JsonObject();
                info.addProperty("externalId", sessions.get(token));
                info.addProperty("token", token);
                return ret(OK, info);
            }
            case "/ums_api/member/tv/cloudLogin":
                return ret(NOT_LOGGED_IN, "未登录");
            case "/ums_api/member/phone/login": {
                String phone = request.param("phoneNum");
                if (!phone.matches("1\\d{10}")) {
                    return ret("20000001", "手机号错误");
                }
                smsCodes.put(phone, String.format(Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1000000)));
                return ret(OK, "验证码已发送");
            }
            case "/ums_api/member/phone/verify": {
                String phone = request.param("phoneNum");
                if (!request.param("verifyCode").equals(smsCodes.get(phone))) {
                    return ret("20000002", "验证码错误");
                }
                smsCodes.remove(phone);
                JsonObject info = new JsonObject();
                info.addProperty("externalId", phone);
                info.addProperty("token", logIn(request.param("mac"), phone));
                return ret(OK, info);
            }
            case "/ums_api/member/tv/logout": {
                String token = deviceTokens.remove(request.param("mac"));
                sessions.remove(token == null ? request.header("Authorization") : token);
                return ret(OK, "success");
            }
            case "/ums_api/member/tv/getUserInfo": {
                String memberCode = sessions.get(request.header("Authorization"));
                if (memberCode == null || !memberCode.equals(request.param("memberCode"))) {
                    return ret(NOT_LOGGED_IN, "未登录");
                }
                JsonObject info = new JsonObject();
                info.addProperty("memberCode", memberCode);
                info.addProperty("externalId", memberCode);
                return ret(OK, info);
            }
            case "/ums_api/member/uid/queryVipInfo": {
                String member = request.param("memberCode").isEmpty() ? request.param("uid") : request.param("memberCode");
                String expire = "";
                for (JsonObject row : purchases.getOrDefault(member, new ArrayList<>())) {
                    expire = str(row, "expireTime").compareTo(expire) > 0 ? str(row, "expireTime") : expire;
                }
                JsonObject info = new JsonObject();
                info.addProperty("vipFlag", expire.isEmpty() ? 0 : 1);
                info.addProperty("expireTime", expire);
                return ret(OK, info);
            }
            case "/ums_api/app/tv/getUpgradeInfo": {
                JsonArray list = catalogue.root.getAsJsonArray("upgrade");
                JsonObject info = new JsonObject();
                info.addProperty("count", list.size());
                info.add("listInfo", list);
                return ret(OK, info);
            }
            case "/bms_api/member/queryOrderList": {
                String memberCode = sessions.get(request.header("Authorization"));
                JsonObject page = new JsonObject();
                JsonArray rows = new JsonArray();
                page.add("rows", rows);
                if (memberCode == null || !memberCode.equals(request.param("memberCode"))) {
                    JsonObject reply = envelope(NOT_LOGGED_IN, "未登录");
                    reply.add("retInfo", page);
                    return StandInServer.Reply.json(reply);
                }
                purchases.getOrDefault(memberCode, new ArrayList<>()).forEach(rows::add);
                page.addProperty("total", rows.size());
                JsonObject reply = envelope(OK, "成功");
                reply.add("retInfo", page);
                return StandInServer.Reply.json(reply);
            }
            case "/bms_api/member/getPayResultCycle": {
                JsonObject order = preOrders.get(request.param("preOrderCode"));
                boolean paid = order != null && str(order, "memberCode").equals(request.param("memberCode"))
                        && paid(order, request.param("preOrderCode"));
                JsonObject info = new JsonObject();
                info.addProperty("preOrderCode", request.param("preOrderCode"));
                info.addProperty("payStatus", paid ? 0 : 1);
                JsonObject reply = envelope(OK, "成功");
                reply.add("retInfo", info);
                return StandInServer.Reply.json(reply);
            }
            case "/ccms_api/hswj/api/card/activate": {
                String policyCode = cards.remove(request.param("activateCode"));
                if (policyCode == null || request.param("memberCode").isEmpty()) {
                    return ret("30000001", "激活码无效");
                }
                JsonObject row = recordPurchase(request.param("memberCode"), policyCode);
                JsonObject info = new JsonObject();
                info.addProperty("policyCode", policyCode);
                info.addProperty("orderCode", str(row, "orderCode"));
                info.add("price", row.get("payFee"));
                JsonObject reply = envelope(OK, "成功");
                reply.add("retInfo", info);
                return StandInServer.Reply.json(reply);
            }
            default:
                return platform(request);
        }
    }

    private StandInServer.Reply platform(StandInServer.Request request) {
        String path = request.path;
        if (path.equals("/ums_api/openapi/init") || path.equals("/ums_api/member/openapi/login")) {
            if (!signed(request)) {
                return sdk("-1", "签名错误", null);
            }
            String memberCode = request.param("uid");
            if (memberCode.isEmpty()) {
                return sdk("-1", "缺少uid", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("memberCode", memberCode);
            data.addProperty("appToken", issue(appTokens, memberCode));
            data.addProperty("userToken", issue(appTokens, memberCode));
            data.addProperty("refreshToken", issue(refreshTokens, memberCode));
            return sdk("1", "成功", data);
        }
        if (path.equals("/services/open/sdk/user/refreshToken")) {
            String memberCode = refreshTokens.remove(request.param("refreshToken"));
            JsonObject reply = new JsonObject();
            if (memberCode == null) {
                reply.addProperty("code", "1001");
                reply.addProperty("message", "refreshToken无效");
                return StandInServer.Reply.json(reply);
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", issue(appTokens, memberCode));
            data.addProperty("refreshToken", issue(refreshTokens, memberCode));
            reply.addProperty("code", "1000");
            reply.add("data", data);
            return StandInServer.Reply.json(reply);
        }
        String bearer = request.header("Authorization").replaceFirst("^Bearer ", "");
        String member = appTokens.get(bearer);
        if (path.startsWith("/services/open/sdk/common/")) {
            if (member == null) {
                return code("401", "token无效", null);
            }
            JsonObject data = new JsonObject();
            switch (path.substring("/services/open/sdk/common/".length())) {
                case "getMovieSpecifications":
                    data.add("specs", catalogue.root.getAsJsonObject("sdk").getAsJsonArray("specs"));
                    return code("200", "成功", data);
                case "getFreeSeries":
                    data.add("list", catalogue.freePrograms());
                    return code("200", "成功", data);
                case "getFreeVideoUrls":
                case "getVideoUrls": {
                    boolean freeOnly = path.endsWith("getFreeVideoUrls");
                    JsonArray urls = new JsonArray();
                    for (JsonElement code : request.json.getAsJsonArray("progCodes")) {
                        JsonObject program = catalogue.program(code.getAsString());
                        if (program != null && (Catalogue.isFree(program) || (!freeOnly && boughtAny(member)))) {
                            urls.addAll(catalogue.videoUrls(code.getAsString()));
                        }
                    }
                    data.add("videoUrls", urls);
                    return code("200", "成功", data);
                }
                default:
                    return null;
            }
        }
        if (!path.startsWith("/bms_api/openapi/")) {
            return null;
        }
        if (!signed(request)) {
            return sdk("-1", "签名错误", null);
        }
        if (member == null) {
            return sdk("-100", "token已失效", null);
        }
        switch (path.substring("/bms_api/openapi/".length())) {
            case "getAllAssetPrices": {
                JsonArray prices = catalogue.root.getAsJsonArray("prices").deepCopy();
                for (JsonElement price : prices) {
                    JsonObject pack = price.getAsJsonObject();
                    pack.addProperty("isOrder", bought(member, str(pack, "packageCode")) ? 1 : 0);
                }
                JsonObject data = new JsonObject();
                data.add("prices", prices);
                return sdk("1", "成功", data);
            }
            case "createPreOrder": {
                JsonObject policy = catalogue.policy(request.param("vendorPolicyCode"));
                if (policy == null || !str(policy, "packageCode").equals(request.param("productCode"))) {
                    return sdk("0", "产品不存在", null);
                }
                JsonObject order = new JsonObject();
                String orderCode = "PO" + (++orders);
                order.addProperty("memberCode", member);
                order.addProperty("productCode", request.param("productCode"));
                order.addProperty("policyCode", request.param("vendorPolicyCode"));
                preOrders.put(orderCode, order);
                JsonObject data = new JsonObject();
                data.addProperty("orderCode", orderCode);
                data.addProperty("preTime", 900);
                return sdk("1", "成功", data);
            }
            case "getPayQrcodeUrl": {
                String orderCode = request.param("orderCode");
                if (!preOrders.containsKey(orderCode)) {
                    return sdk("0", "订单不存在", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("codeUrl", "https://prod.service.example/pay?orderCode=" + orderCode);
                data.addProperty("qrcodeUrl", "https://main.example/media/qrcode.png");
                return sdk("1", "成功", data);
            }
            case "changeOrderDetail": {
                List<JsonObject> rows = purchases.getOrDefault(member, new ArrayList<>());
                for (JsonObject row : rows) {
                    if (str(row, "orderCode").equals(request.param("orderCode")) && "2".equals(request.param("actionType"))) {
                        JsonObject order = new JsonObject();
                        String orderCode = "PO" + (++orders);
                        order.addProperty("memberCode", member);
                        order.addProperty("productCode", str(row, "packageCode"));
                        order.addProperty("policyCode", str(row, "policyCode"));
                        preOrders.put(orderCode, order);
                        JsonObject data = new JsonObject();
                        data.addProperty("orderCode", orderCode);
                        data.add("payFee", row.get("payFee"));
                        return sdk("1", "升级订单已创建", data);
                    }
                    if (str(row, "orderCode").equals(request.param("orderCode")) && "1".equals(request.param("actionType"))) {
                        rows.remove(row);
                        JsonObject data = new JsonObject();
                        data.addProperty("orderCode", str(row, "orderCode"));
                        data.add("payFee", row.get("payFee"));
                        return sdk("1", "退订成功", data);
                    }
                }
                return sdk("0", "订单不存在或未支付", null);
            }
            case "orderAuth":
            case "orderAuthByExternalId": {
                String programCode = request.param("programCode");
                JsonObject program = catalogue.program(programCode);
                if (program == null) {
                    return sdk("0", "该节目已下线", null);
                }
                if (!Catalogue.isFree(program) && !bought(member, request.param("productCode"))) {
                    return sdk("0", "未订购", null);
                }
                JsonObject data = new JsonObject();
                data.add("videoUrls", catalogue.videoUrls(programCode));
                return sdk("1", "成功", data);
            }
            case "iaaAuth":
            case "iaaUpdate":
                return sdk("0", "广告服务未开通", null);
            default:
                return null;
        }
    }

    private boolean boughtAny(String memberCode) {
        return !purchases.getOrDefault(memberCode, new ArrayList<>()).isEmpty();
    }

    /** The request's token is md5(accesser + secret + reqtime) for a known accesser. */
    private boolean signed(StandInServer.Request request) {
        String accesser = request.param("accesser");
        return accessers.has(accesser) && StandInServer.md5(accesser + accessers.get(accesser).getAsString()
                + request.param("reqtime")).equals(request.param("token"));
    }

    private static String issue(Map<String, String> tokens, String memberCode) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberCode);
        return token;
    }

    /** Replies of the service host: retCode and retMsg, a text or an object. */
    private static StandInServer.Reply ret(String code, String text) {
        return StandInServer.Reply.json(envelope(code, text));
    }

    private static StandInServer.Reply ret(String code, JsonObject info) {
        JsonObject reply = envelope(code, null);
        reply.add("retMsg", info);
        return StandInServer.Reply.json(reply);
    }

    private static JsonObject envelope(String code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", code);
        if (text != null) {
            reply.addProperty("retMsg", text);
        }
        return reply;
    }

    /** Replies of the media platform's bms/ums paths: ret, desc and msg, data. */
    private static StandInServer.Reply sdk(String ret, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", ret);
        reply.addProperty("desc", message);
        reply.addProperty("msg", message);
        if (data != null) {
            reply.add("data", data);
        }
        return StandInServer.Reply.json(reply);
    }

    /** Replies of the media platform's services/open paths: code, message, data. */
    private static StandInServer.Reply code(String code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return StandInServer.Reply.json(reply);
    }
}
