package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The replies and the in-memory state of the stand-in for the game SDK's backend server
 * ({@link BackendServer}): accounts, oauth and refresh codes, bindings, mailed codes, orders and
 * their checks. Codes the SDK branches on: 1 success, 2008 unknown oauth code (login asks for a
 * refresh), 2004 unknown refresh code, 1010 the SDK's own payment is closed. Other failures are 0.
 */
final class Backend {
    static final class Account {
        final String openId;
        final int uid;
        final long createdAt = System.currentTimeMillis() / 1000;
        final Map<String, String> ids = new LinkedHashMap<>(); // kind -> id: device, account, gg, fb, email, mobile, ...
        String password = "";
        String roleInfo = "";

        Account(String openId, int uid) {
            this.openId = openId;
            this.uid = uid;
        }
    }

    static final class Order {
        String id, openId, gameOrderId, productId, status = "created", token = "";
        double amount;
    }

    /** Login kinds that can be bound by binding_type. */
    private static final Map<String, String> BIND_TYPES = Map.of("1", "gg", "3", "fb", "4", "email", "5", "gg_play", "8", "aws");

    private final Map<String, Account> accounts = new LinkedHashMap<>(); // open_id -> account
    private final Map<String, Account> byId = new HashMap<>();           // kind + ":" + id -> account
    private final Map<String, Account> oauth = new HashMap<>();
    private final Map<String, Account> refresh = new HashMap<>();
    private final Map<String, String> mailCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> subscriptions = new HashMap<>();   // open_id -> product
    private final Map<String, String> adViews = new HashMap<>();         // sdk_ad_id -> open_id
    private final Random random = new Random();
    private int seq, uids;
    private String device = ""; // the udid of the last init: guest and device logins carry none

    synchronized String mailCode(String account) {
        return mailCodes.get(account == null ? "" : account.trim().toLowerCase());
    }

    // ---------------------------------------------------------------- replies

    JsonObject reply(String path, Map<String, String> p) {
        switch (path) {
            case "/activates": return init(p);
            // login family
            case "/tpGameUsers/loginVisitor": return visitor(p);
            case "/tpGameUsers/loginDevice": {
                Account a = byId.get("device:" + p.getOrDefault("udid", device));
                return a == null ? fail(0, "no account on this device") : login(a);
            }
            case "/tpGameUsers/loginGG": return tpLogin("gg", googleId(p.get("id_token")), "id_token");
            case "/tpGameUsers/loginFB": return empty(p.get("fb_token")) ? fail(0, "fb_token is missing") : tpLogin("fb", p.get("fb_openid"), "fb_openid");
            case "/tpGameUsers/loginGGPlay":
            case "/tpGameUsers/loginHuawei": return tpLogin(path.endsWith("Huawei") ? "hw" : "gg_play", p.get("authorization_code"), "authorization_code");
            case "/tpGameUsers/loginAws": return tpLogin("aws", p.get("access_token"), "access_token");
            case "/users/loginChannel": return tpLogin("channel", p.get("channel_login_info"), "channel_login_info");
            case "/tpGameUsers/loginEmail": return codeLogin("email", p.get("email"), p.get("vcode"));
            case "/tpGameUsers/loginMobile": return codeLogin("mobile", p.get("mobile"), p.get("vcode"));
            case "/tpGameUsers/loginAccount": {
                Account a = byId.get("account:" + p.getOrDefault("account", "").trim().toLowerCase());
                if (a == null || empty(p.get("password")) || !a.password.equals(p.get("password"))) {
                    return fail(0, "wrong account or password");
                }
                return login(a);
            }
            case "/tpGameUsers/register": return register(p);
            case "/users/login": {
                Account a = oauth.get(p.getOrDefault("oauth_code", ""));
                return a == null ? fail(2008, "token is invalid") : login(a);
            }
            case "/users/getOauthCode": {
                Account a = refresh.get(p.getOrDefault("refresh_code", ""));
                if (a == null) return fail(2004, "user does not exist");
                return ok(obj("oauth_code", newCode("oa", oauth, a)));
            }
            case "/tpGameUsers/getUserInfo": return withAccount(p, a -> ok(userInfo(a)));
            case "/tpGameBindings/logOut": {
                Account a = oauth.remove(p.getOrDefault("oauth_code", ""));
                return a == null ? fail(2008, "token is invalid") : ok(new JsonObject());
            }
            // mailed codes
            case "/vcodes/send": {
                String to = p.getOrDefault("communication_account", "").trim().toLowerCase();
                if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && !to.matches("\\+?[0-9]{6,15}")) {
                    return fail(0, "invalid email address");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                mailCodes.put(to, code);
                return ok(new JsonObject());
            }
            case "/vcodes/validation":
                return codeMatches(p.get("communication_account"), p.get("vcode")) ? ok(new JsonObject()) : fail(0, "wrong verification code");
            case "/tpGameUsers/modifyPassword": return modifyPassword(p);
            // bindings
            case "/tpGameBindings/bindingCheck": return withAccount(p, a -> {
                String kind = BIND_TYPES.get(p.getOrDefault("binding_type", ""));
                if (kind == null) return fail(0, "unknown binding_type");
                return a.ids.containsKey(kind) ? fail(0, "account already bound") : ok(new JsonObject());
            });
            case "/tpGameBindings/bindingGG": return withAccount(p, a -> bind(a, "gg", googleId(p.get("id_token"))));
            case "/tpGameBindings/bindingFB": return withAccount(p, a -> empty(p.get("fb_token")) ? fail(0, "fb_token is missing") : bind(a, "fb", p.get("fb_openid")));
            case "/tpGameBindings/bindingAws": return withAccount(p, a -> bind(a, "aws", p.get("access_token")));
            case "/tpGameBindings/bindingHuawei": return withAccount(p, a -> bind(a, "hw", p.get("authorization_code")));
            case "/tpGameBindings/bindingEmail":
            case "/tpGameBindings/bindingMobile": return withAccount(p, a -> {
                String kind = path.endsWith("Email") ? "email" : "mobile";
                String to = p.getOrDefault(kind, "").trim().toLowerCase();
                if (!codeMatches(to, p.get("vcode"))) return fail(0, "wrong verification code");
                if ("1".equals(p.get("is_change_binging")) && a.ids.containsKey(kind)) {
                    String old = a.ids.remove(kind);
                    byId.remove(kind + ":" + old);
                    byId.remove("account:" + old);
                }
                JsonObject r = bind(a, kind, to);
                if (r.get("code").getAsInt() == 1) mailCodes.remove(to);
                return r;
            });
            case "/tpGameBindings/unBinding": return withAccount(p, a -> {
                String kind = BIND_TYPES.get(p.getOrDefault("binding_type", ""));
                if (kind == null) return fail(0, "unknown binding_type");
                String id = a.ids.remove(kind);
                if (id == null) return fail(0, "account is not bound");
                byId.remove(kind + ":" + id);
                return ok(obj("user_info", userInfo(a).toString()));
            });
            // orders
            case "/orders/payCheck": return withAccount(p, a -> {
                JsonObject bad = orderInput(p);
                if (bad != null) return bad;
                String way = System.getProperty("standin.pay_cut_way", "0");
                if (way.equals("1010")) return fail(1010, "recharge through the SDK is closed for this game");
                return ok(obj("pay_cut_way", way, "pay_cut_type", "1",
                        "redirect_location", BackendServer.URL + "/pages/cut?game_order_id=" + p.get("game_order_id")));
            });
            case "/orders": return withAccount(p, a -> {
                JsonObject bad = orderInput(p);
                if (bad != null) return bad;
                Order o = new Order();
                o.id = "SO" + (100000 + ++seq);
                o.openId = a.openId;
                o.gameOrderId = p.get("game_order_id");
                o.productId = p.get("game_product_id");
                orders.put(o.id, o);
                return ok(obj("order_id", o.id, "product_id", o.productId, "game_order_id", o.gameOrderId));
            });
            case "/orders/paygg":
            case "/subscribes/payGG": return withAccount(p, a -> payCheck(a, p, path.startsWith("/subscribes")));
            case "/orders/payFail": return withAccount(p, a -> {
                Order o = orders.get(p.getOrDefault("order_id", ""));
                if (o == null || !o.openId.equals(a.openId)) return fail(0, "no such order");
                if (!o.status.equals("paid")) o.status = "failed";
                return ok(obj("order_id", o.id));
            });
            case "/subscribes/purchaseWayGet": return withAccount(p, a -> {
                String product = p.getOrDefault("game_product_id", "");
                if (product.isEmpty()) return fail(0, "game_product_id is missing");
                String now = subscriptions.get(a.openId);
                if (product.equals(now)) return fail(0, "already subscribed to " + product);
                return ok(obj("purchase_way", now == null ? "0" : product.compareTo(now) > 0 ? "1" : "-1"));
            });
            case "/googles/promotionExchange": return withAccount(p, a ->
                    empty(p.get("token")) || empty(p.get("product_id")) ? fail(0, "token or product_id is missing") : ok(obj("product_id", p.get("product_id"))));
            // account data
            case "/users/getDetail": return withAccount(p, a -> {
                JsonObject d = userInfo(a);
                double total = 0;
                for (Order o : orders.values()) if (o.openId.equals(a.openId) && o.status.equals("paid")) total += o.amount;
                d.addProperty("pay_amount_total", total);
                d.addProperty("created_at", a.createdAt);
                return ok(d);
            });
            case "/userUids/get": return withAccount(p, a -> ok(obj("uid", String.valueOf(a.uid))));
            case "/users/logOffTip": return withAccount(p, a -> ok(obj("title", "Delete account",
                    "content", "Deleting account " + a.openId + " removes its data and bindings. This can't be undone.",
                    "content_mark", "can't be undone", "cooldown_time", "0", "type", "1")));
            case "/users/logOff": return withAccount(p, a -> {
                // do_type is the tip's type: "1" deletes the account at once
                if (!"1".equals(p.get("do_type"))) return fail(0, "unknown do_type");
                accounts.remove(a.openId);
                byId.values().removeIf(x -> x == a);
                oauth.values().removeIf(x -> x == a);
                refresh.values().removeIf(x -> x == a);
                JsonObject r = ok(new JsonObject());
                r.addProperty("msg", "account deleted");
                return r;
            });
            case "/announcements/get": {
                String type = p.getOrDefault("announcement_type", "");
                if (!type.equals("1") && !type.equals("2")) return fail(0, "unknown announcement_type");
                if (p.containsKey("oauth_code") && !oauth.containsKey(p.get("oauth_code"))) return fail(2008, "token is invalid");
                return ok(obj("announcement_info", obj("show_type", "1", "is_intercept", "0",
                        "announcement_title", type.equals("2") ? "Welcome back" : "Notice",
                        "announcement_content", type.equals("2") ? "News for players who just logged in." : "News for all players.",
                        "is_redirect", "1", "redirect_url", BackendServer.URL + "/pages/announcement?type=" + type, "url_access_type", "1")));
            }
            // customer service, surveys, shares, mini games
            case "/customerServiceForms/getQuestionnaire": return withAccount(p, a ->
                    ok(obj("questionnaire_url", BackendServer.URL + "/pages/survey?open_id=" + a.openId)));
            case "/customerServiceForms/checkQuestionnaire": return withAccount(p, a ->
                    ok(obj("is_questionnaire", roleId(p.get("role_info")).isEmpty() ? "0" : "1")));
            case "/customerServiceForms/getQuestionnaireList": return withAccount(p, a -> {
                JsonArray list = new JsonArray();
                if (!roleId(p.get("role_info")).isEmpty()) {
                    list.add(obj("questionnaire_id", "1", "title", "Player survey",
                            "questionnaire_url", BackendServer.URL + "/pages/questionnaire?id=1&open_id=" + a.openId));
                }
                return ok(obj("questionnaire_list", list));
            });
            case "/customerServices/getPositionUrl": return withAccount(p, a -> {
                String pos = p.getOrDefault("position_id", "");
                if (!POSITIONS.contains(pos)) return fail(0, "unknown position_id");
                return ok(obj("page_url", BackendServer.URL + "/pages/cs?position_id=" + pos + "&open_id=" + a.openId
                        + "&server_id=" + p.getOrDefault("server_id", "") + "&role_id=" + p.getOrDefault("role_id", "")));
            });
            case "/customerServices/getPositionQuestionTypes": {
                if (!"2".equals(p.get("use_position_id"))) return fail(0, "unknown use_position_id");
                JsonArray types = new JsonArray();
                for (int i = 0; i < QUESTION_TYPES.size(); i++) types.add(obj("name", QUESTION_TYPES.get(i), "question_type_id", i + 1));
                return ok(obj("question_types", types));
            }
            case "/customerServices/artificialChat": {
                if (!accounts.containsKey(p.getOrDefault("open_id", ""))) return fail(0, "unknown open_id");
                if (empty(p.get("content"))) return fail(0, "content is empty");
                int t = toInt(p.get("question_type_id"));
                return t < 1 || t > QUESTION_TYPES.size() ? fail(0, "unknown question_type_id") : ok(new JsonObject());
            }
            case "/shares/getPlatformList": return withAccount(p, a -> {
                JsonArray list = new JsonArray();
                SHARE_PLATFORMS.forEach(list::add);
                return ok(obj("share_platforms", list));
            });
            case "/shares/getInfo":
            case "/shares/send": return withAccount(p, a -> {
                String platform = p.getOrDefault("share_platform", "");
                if (!SHARE_PLATFORMS.contains(platform)) return fail(0, "unknown share_platform");
                return ok(obj("share_url", BackendServer.URL + "/pages/share?platform=" + platform + "&uid=" + a.uid,
                        "content", "Play with me! "));
            });
            case "/miniGames/get": return withAccount(p, a ->
                    ok(obj("redirect_url", BackendServer.URL + "/pages/games?open_id=" + a.openId)));
            // ad views, data and event lists
            case "/ironsources/viewShow": {
                if (!accounts.containsKey(p.getOrDefault("open_id", ""))) return fail(0, "unknown open_id");
                String id = "AD" + (100000 + ++seq);
                adViews.put(id, p.get("open_id"));
                return ok(obj("sdk_ad_id", id));
            }
            case "/ironsources/viewEnd":
                return adViews.remove(p.getOrDefault("sdk_ad_id", "")) == null ? fail(0, "unknown sdk_ad_id") : ok(new JsonObject());
            case "/roles/infoSync": {
                Account a = accounts.get(p.getOrDefault("open_id", ""));
                if (a == null) return fail(0, "unknown open_id");
                a.roleInfo = p.getOrDefault("role_info", "");
                return ok(new JsonObject());
            }
            case "/firebases/dotEventGet": {
                if (!accounts.containsKey(p.getOrDefault("open_id", ""))) return fail(0, "unknown open_id");
                return ok(obj("dot_event", paidOrders(p.get("open_id")) > 0 ? "repeat_puchase" : "first_purchase"));
            }
            case "/dot/eventGet": {
                Account a = accounts.get(p.getOrDefault("open_id", ""));
                if (a == null) return fail(0, "unknown open_id");
                JsonArray list = new JsonArray();
                list.add(obj("report_channel", "firebase", "event_code", "login", "event_content",
                        arr(obj("key", "uid", "type", "long", "value", String.valueOf(a.uid)))));
                int paid = paidOrders(a.openId);
                if (paid > 0) list.add(obj("report_channel", "firebase", "event_code", paid > 1 ? "repeat_purchase" : "first_purchase",
                        "event_content", arr(obj("key", "orders", "type", "long", "value", String.valueOf(paid)))));
                return ok(obj("event_list", list));
            }
            case "/dot/gameClientEvent": {
                String name = p.getOrDefault("event_name", "");
                if (name.isEmpty()) return fail(0, "event_name is empty");
                // events that happen once in a game's life are reported once per device
                boolean once = name.startsWith("first") || name.startsWith("create") || name.startsWith("tutorial");
                return ok(obj("event_list", arr(obj("report_channel", "firebase", "report_frequency", once ? "one" : "every", "event_code", name))));
            }
            default:
                // logs and statistics: accepted and kept (BackendServer records every request)
                if (path.startsWith("/logs/") || path.startsWith("/api/message/") || path.equals("/api/tokens/store")) {
                    return ok(new JsonObject());
                }
                return null;
        }
    }

    private static final List<String> POSITIONS = List.of("1", "2", "3");
    private static final List<String> QUESTION_TYPES = List.of("Payment", "Account", "Bug", "Suggestion");
    private static final List<String> SHARE_PLATFORMS = List.of("tapplus", "facebook", "line", "twitter");

    // ---------------------------------------------------------------- init

    private JsonObject init(Map<String, String> p) {
        if (empty(p.get("game_id"))) return fail(0, "game_id is required");
        device = p.getOrDefault("udid", "");
        JsonObject d = obj("product_id", "price_probe", "gzone_verify_url", "",
                "tp_login_account_category", arr(obj("name", "guest"), obj("name", "google"), obj("name", "facebook"), obj("name", "email")),
                "position_list", arr("1", "2", "3"),
                "faq_url", BackendServer.URL + "/pages/faq",
                "announcement_show", "1",
                "is_device_account_exists", byId.containsKey("device:" + device) ? "1" : "0",
                "hw_currency", "", "default_currency_type", "USD");
        // privacy block: shown when a privacy version is published (system property standin.privacy)
        String privacy = System.getProperty("standin.privacy", "");
        d.addProperty("privacy_agreement_ver", privacy);
        d.addProperty("is_display", privacy.isEmpty() ? "0" : "1");
        d.addProperty("url_privacy", BackendServer.URL + "/pages/privacy");
        d.addProperty("url_service", BackendServer.URL + "/pages/service");
        d.add("guide_authorize", obj("title", "Permissions", "content", "The game asks for these permissions:",
                "content1", "Notifications: news and rewards.", "content2", "Storage: pictures you choose.", "is_force", "0"));
        // an update is offered to older versions when one is published (standin.update = "<mode>:<version_code>")
        String[] update = System.getProperty("standin.update", "").split(":");
        if (update.length == 2 && toInt(p.get("version_code")) < toInt(update[1])) {
            d.add("version_update_info", obj("task_id", "T" + update[1], "update_mode", update[0],
                    "update_url", BackendServer.URL + "/pages/update?version_code=" + update[1],
                    "update_title", "New version", "update_content", "Version " + update[1] + " is out."));
        }
        return ok(d);
    }

    // ---------------------------------------------------------------- accounts

    private Account create() {
        int uid = 100001 + uids++;
        Account a = new Account(md5("open" + uid + System.nanoTime()).substring(0, 16), uid);
        accounts.put(a.openId, a);
        link(a, "account", "g" + uid);
        return a;
    }

    private void link(Account a, String kind, String id) {
        a.ids.put(kind, id);
        byId.put(kind + ":" + id, a);
    }

    private JsonObject visitor(Map<String, String> p) {
        String udid = p.getOrDefault("udid", device);
        Account a = byId.get("device:" + udid);
        if (a == null) {
            a = create();
            link(a, "device", udid);
            a.password = p.getOrDefault("password", "");
        }
        return login(a);
    }

    private JsonObject tpLogin(String kind, String id, String field) {
        if (empty(id)) return fail(0, field + " is missing");
        Account a = byId.get(kind + ":" + id);
        if (a == null) {
            a = create();
            link(a, kind, id);
        }
        return login(a);
    }

    private JsonObject codeLogin(String kind, String to, String vcode) {
        to = to == null ? "" : to.trim().toLowerCase();
        if (!codeMatches(to, vcode)) return fail(0, "wrong verification code");
        mailCodes.remove(to);
        return tpLogin(kind, to, kind);
    }

    private JsonObject register(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim().toLowerCase();
        if (empty(p.get("password"))) return fail(0, "password is empty");
        if (!codeMatches(email, p.get("vcode"))) return fail(0, "wrong verification code");
        if (byId.containsKey("email:" + email)) return fail(0, "email already registered");
        mailCodes.remove(email);
        Account a = create();
        link(a, "email", email);
        byId.put("account:" + email, a);
        a.password = p.get("password");
        return login(a);
    }

    private JsonObject modifyPassword(Map<String, String> p) {
        String to = p.getOrDefault("communication_account", "").trim().toLowerCase();
        if (empty(p.get("password"))) return fail(0, "password is empty");
        if (!codeMatches(to, p.get("vcode"))) return fail(0, "wrong verification code");
        Account a = byId.get("email:" + to);
        if (a == null) a = byId.get("mobile:" + to);
        if (a == null) return fail(0, "no account with " + to);
        mailCodes.remove(to);
        a.password = p.get("password");
        byId.put("account:" + to, a);
        return ok(obj("open_id", a.openId));
    }

    private JsonObject bind(Account a, String kind, String id) {
        if (empty(id)) return fail(0, kind + " id is missing");
        if (a.ids.containsKey(kind)) return fail(0, "account already bound");
        Account other = byId.get(kind + ":" + id);
        if (other != null) return fail(0, "already bound to another account");
        link(a, kind, id);
        if (kind.equals("email")) byId.put("account:" + id, a);
        return ok(obj("user_info", userInfo(a).toString()));
    }

    private JsonObject login(Account a) {
        String code = newCode("oa", oauth, a);
        JsonObject d = userInfo(a);
        d.addProperty("oauth_code", code);
        d.addProperty("refresh_code", newCode("rf", refresh, a));
        d.addProperty("sign", md5(a.openId + "|" + code));
        d.addProperty("is_gzone_verify", "0");
        d.addProperty("tp_user_info", userInfo(a).toString());
        return ok(d);
    }

    private JsonObject userInfo(Account a) {
        JsonObject u = obj("open_id", a.openId, "uid", String.valueOf(a.uid), "account", a.ids.get("account"));
        for (String kind : BIND_TYPES.values()) u.addProperty("binding_" + kind, a.ids.containsKey(kind) ? "1" : "0");
        u.addProperty("email", a.ids.getOrDefault("email", ""));
        return u;
    }

    private String newCode(String prefix, Map<String, Account> into, Account a) {
        String code = prefix + md5(a.openId + random.nextLong()).substring(0, 24);
        into.put(code, a);
        return code;
    }

    private JsonObject withAccount(Map<String, String> p, java.util.function.Function<Account, JsonObject> f) {
        Account a = oauth.get(p.getOrDefault("oauth_code", ""));
        return a == null ? fail(2008, "token is invalid") : f.apply(a);
    }

    private boolean codeMatches(String to, String vcode) {
        String code = mailCodes.get(to == null ? "" : to.trim().toLowerCase());
        return code != null && code.equals(vcode);
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject orderInput(Map<String, String> p) {
        for (String f : new String[]{"game_order_id", "game_product_id", "role_id", "server_id"}) {
            if (empty(p.get(f))) return fail(0, f + " is missing");
        }
        return null;
    }

    /** paygg / subscribes payGG: the order must be this account's, for this product, paid with this token. */
    private JsonObject payCheck(Account a, Map<String, String> p, boolean sub) {
        Order o = orders.get(p.getOrDefault("order_id", ""));
        if (o == null || !o.openId.equals(a.openId)) return fail(0, "no such order");
        String token = p.getOrDefault("token", "");
        if (token.isEmpty()) return fail(0, "purchase token is missing");
        if (!o.productId.equals(p.get("product_id"))) return fail(0, "product_id does not match the order");
        String data = p.getOrDefault("inapp_purchase_data", "");
        if (!data.isEmpty()) {
            JsonObject purchase;
            try {
                purchase = JsonParser.parseString(data).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(0, "inapp_purchase_data is not JSON");
            }
            if (!token.equals(str(purchase, "purchaseToken")) || !o.productId.equals(str(purchase, "productId"))
                    || (purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() != 0)) {
                return fail(0, "purchase does not match");
            }
        }
        for (Order other : orders.values()) {
            if (other != o && other.token.equals(token)) return fail(0, "purchase token already used");
        }
        if (!o.status.equals("paid")) {
            o.status = "paid";
            o.token = token;
            o.amount = toLong(p.get("amount_micros")) / 1e6;
            if (sub) subscriptions.put(a.openId, o.productId);
        } else if (!o.token.equals(token)) {
            return fail(0, "order already paid");
        }
        return ok(obj("order_id", o.id, "game_order_id", o.gameOrderId));
    }

    private int paidOrders(String openId) {
        int n = 0;
        for (Order o : orders.values()) if (o.openId.equals(openId) && o.status.equals("paid")) n++;
        return n;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject ok(JsonObject data) {
        JsonObject r = fail(1, "success");
        r.add("data", data);
        return r;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        if (code != 1) r.add("data", new JsonObject());
        return r;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(json(i));
        return a;
    }

    private static JsonElement json(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static String roleId(String roleInfo) {
        try {
            return str(JsonParser.parseString(roleInfo).getAsJsonObject(), "role_id");
        } catch (RuntimeException e) {
            return "";
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, toLong(s)));
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A Google id token's subject when it is a JWT, else the token itself. */
    private static String googleId(String token) {
        if (empty(token)) return "";
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                String sub = str(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject(), "sub");
                if (!sub.isEmpty()) return sub;
            } catch (RuntimeException ignored) {
            }
        }
        return token;
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
