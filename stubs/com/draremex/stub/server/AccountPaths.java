package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for login, sessions, the user, config and messages (passport and app
 * hosts); registered by {@link StubServer}.
 */
final class AccountPaths {

    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, Long> refreshTokens = new HashMap<>();
    static final Map<Long, Map<String, JsonObject>> configs = new HashMap<>();

    private AccountPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        smsCodes.clear();
        refreshTokens.clear();
        configs.clear();
    }

    // ---- passport: login ----

    static void registerLogin() {
        // POST form mobile, bzCode, captcha: sends (here: stores) a 6-digit code for the mobile.
        PASSPORT.put("common/send-sms-code", call -> {
            String mobile = call.p("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Fail(20101, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[stub server] SMS code for " + mobile + ": " + code);
            return Seed.json("发送成功");
        });
        // POST_JSON {account, smsCode}: a known phone logs in, a new phone is registered.
        PASSPORT.put("auth/sms", call -> {
            JsonObject b = call.json();
            String mobile = strOf(b, "account");
            String code = strOf(b, "smsCode");
            if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
                throw new Fail(20134, "手机验证码错误，请重新输入");
            }
            smsCodes.remove(mobile);
            JsonObject user = userByMobile(mobile);
            if (user == null) {
                long id = ++nextId + 20000;
                user = Seed.obj("uid", id, "mobile", mobile, "nickname", "学员" + mobile.substring(7), "email", "",
                        "imageUrl", "");
                users.put(id, user);
            }
            return tokens(user);
        });
        // POST_JSON {account, pwd (MD5 of the password)}.
        PASSPORT.put("auth/pwd", call -> {
            JsonObject b = call.json();
            JsonObject user = userByMobile(strOf(b, "account"));
            if (user == null) {
                throw new Fail(20104, "账号不存在");
            }
            String pwd = strOf(b, "pwd");
            if (!user.has("pwdMd5") || pwd == null || !pwd.equalsIgnoreCase(user.get("pwdMd5").getAsString())) {
                throw new Fail(20100, "账号或密码错误");
            }
            return tokens(user);
        });
    }

    static JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    static JsonObject tokens(JsonObject user) {
        String refresh = token("rt");
        refreshTokens.put(refresh, uid(user));
        return Seed.obj("accessToken", token("at"), "refreshToken", refresh, "customerId", uid(user));
    }

    // ---- app host: session, user, config ----

    static void registerUser() {
        // POST_JSON {customerId, refreshToken}: trades the refresh token for the app's sk.
        APP.put("customer/v1/getSk.do", call -> {
            JsonObject b = call.json();
            Long owner = refreshTokens.get(strOf(b, "refreshToken"));
            if (owner == null || owner != intOf(b, "customerId", -1)) {
                throw new Fail(KICK, "登录已失效，请重新登录");
            }
            String sk = token("sk");
            sessions.put(sk, owner);
            return Seed.json(sk);
        });
        Handler findCustomer = call -> {
            JsonObject u = call.requireUser();
            return Seed.obj("nickname", u.get("nickname"), "nickName", u.get("nickname"), "imageUrl", u.get("imageUrl"),
                    "headImageUrl", u.get("imageUrl"), "avatar", u.get("imageUrl"), "email", u.get("email"),
                    "mobile", u.get("mobile"), "gendar", u.get("gendar"), "birthday", u.get("birthday"),
                    "description", u.get("description"));
        };
        APP.put("upcore/app/customer/v1/findCustomerInfo", findCustomer);
        APP.put("customer/v1/getUserInfo.do", findCustomer);
        // The user's chosen category, or no data when none is chosen yet.
        APP.put("customer/v1/querySku.do", call -> {
            JsonObject u = call.requireUser();
            if (!u.has("categoryId")) {
                return null;
            }
            int id = u.get("categoryId").getAsInt();
            return Seed.obj("id", id, "name", Seed.categoryName(id));
        });
        // POST categoryId, directionId: the user's category choice.
        APP.put("customer/v1/changeDirection.do", call -> {
            JsonObject u = call.requireUser();
            int id = (int) call.l("categoryId", -1);
            if (Seed.categoryName(id) == null) {
                throw new Fail(2, "分类不存在");
            }
            u.addProperty("categoryId", id);
            u.addProperty("directionId", call.l("directionId", Seed.DIRECTION_ID));
            return null;
        });
        APP.put("customer/v1/isPaidCustomer.do", call -> Seed.json(false));
        APP.put("config/getList.do", call -> {
            JsonObject u = call.requireUser();
            Map<String, JsonObject> c = configs.get(uid(u));
            return array(c == null ? new ArrayList<JsonObject>() : new ArrayList<>(c.values()));
        });
        Handler putConfig = call -> {
            JsonObject u = call.requireUser();
            Map<String, JsonObject> c = configs.computeIfAbsent(uid(u), k -> new LinkedHashMap<>());
            String key = call.p("key");
            if (key == null) {
                throw new Fail(2, "key为空");
            }
            JsonObject vo = c.get(key);
            if (vo == null) {
                vo = Seed.obj("id", ++nextId, "key", key);
                c.put(key, vo);
            }
            vo.addProperty("value", call.p("value"));
            return null;
        };
        APP.put("config/add.do", putConfig);
        APP.put("config/update.do", putConfig);
        APP.put("msg/v1/getMessages.do", call -> {
            call.requireUser();
            int page = (int) call.l("currentPage", 1);
            int size = (int) call.l("pageSize", 20);
            JsonArray all = Seed.messages();
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
                out.add(all.get(i));
            }
            return out;
        });
    }
}
