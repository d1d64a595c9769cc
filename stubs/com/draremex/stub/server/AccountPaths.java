package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for login, sessions, the user, config and messages, sign-up, password
 * reset and change, the profile, phone binding, log-off and the news topic (passport and app hosts);
 * registered by {@link StubServer}. SMS codes are made here and printed, as a test SMS gateway
 * would; {@link StubServer#lastSmsCode} gives them to tests.
 */
final class AccountPaths {

    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, Long> refreshTokens = new HashMap<>();
    static final Map<Long, Map<String, JsonObject>> configs = new HashMap<>();
    /** The mobile each SMS key (CodeInfo.captchaKey) was sent to. */
    static final Map<String, String> smsKeys = new HashMap<>();
    /** Users whose password login waits on a phone binding, by the device token of that login. */
    static final Map<String, Long> pendingBinds = new HashMap<>();

    /** A second account, signed up by e-mail without a phone: its login asks for a phone binding. */
    static final long MAIL_USER_ID = 10002L;
    static final String MAIL_USER_EMAIL = "reader@example.com";
    static final int TOPIC_ID = 1201;
    /** Station messages each user has marked read (by message id), beyond those the seed has read. */
    static final Map<Long, Set<Integer>> readMessages = new HashMap<>();

    private AccountPaths() {
    }

    /** Clears what requests changed; puts the e-mail account (this area's seed) back. */
    static void reset() {
        smsCodes.clear();
        configs.clear();
        smsKeys.clear();
        pendingBinds.clear();
        readMessages.clear();
        users.put(MAIL_USER_ID, Seed.obj("uid", MAIL_USER_ID, "mobile", "", "nickname", "学员二号",
                "email", MAIL_USER_EMAIL, "imageUrl", "", "pwdMd5", md5(Seed.USER_PASSWORD),
                "categoryId", Seed.CATEGORY_ID, "directionId", Seed.DIRECTION_ID));
    }

    // ---- passport: login ----

    static void registerLogin() {
        // POST form mobile, bzCode, captcha: sends (here: stores) a 6-digit code for the mobile.
        PASSPORT.put("common/send-sms-code", call -> {
            String mobile = call.p("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Fail(20101, "手机号格式不正确");
            }
            sendSmsCode(mobile);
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
            JsonObject user = userByAccount(strOf(b, "account"));
            if (user == null) {
                throw new Fail(20104, "账号不存在");
            }
            String pwd = strOf(b, "pwd");
            if (!user.has("pwdMd5") || pwd == null || !pwd.equalsIgnoreCase(user.get("pwdMd5").getAsString())) {
                throw new Fail(20100, "账号或密码错误");
            }
            if (user.get("mobile").getAsString().isEmpty()) {
                pendingBinds.put(call.p("token"), uid(user));
                throw new Fail(20137, "为了您的账号安全，请绑定手机号");
            }
            return tokens(user);
        });
        // POST_JSON BindMobileBody {mobile, verificationCode}: binds the phone to the account whose
        // password login on this device (query "token") asked for it.
        PASSPORT.put("customer/bind-mobile", call -> {
            JsonObject b = call.json();
            Long id = pendingBinds.get(call.p("token"));
            JsonObject user = id == null ? null : users.get(id);
            if (user == null) {
                throw new Fail(20104, "请先使用账号密码登录");
            }
            String mobile = strOf(b, "mobile");
            checkSmsCode(mobile, strOf(b, "verificationCode"), 20134, "手机验证码错误，请重新输入");
            if (userByMobile(mobile) != null) {
                throw new Fail(20138, "该手机号已绑定其他账号");
            }
            user.addProperty("mobile", mobile);
            return null;
        });
        // GET systemCode: the tokens of the account that has just bound its phone on this device.
        PASSPORT.put("auth/token", call -> {
            Long id = pendingBinds.remove(call.p("token"));
            JsonObject user = id == null ? null : users.get(id);
            if (user == null || user.get("mobile").getAsString().isEmpty()) {
                throw new Fail(20104, "请先使用账号密码登录");
            }
            return tokens(user);
        });
    }

    static JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (mobile != null && !mobile.isEmpty() && u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose phone or e-mail is the account. */
    static JsonObject userByAccount(String account) {
        JsonObject user = userByMobile(account);
        for (JsonObject u : users.values()) {
            if (user == null && account != null && !account.isEmpty() && account.equalsIgnoreCase(strOf(u, "email"))) {
                user = u;
            }
        }
        return user;
    }

    /**
     * Makes (here: prints, as a test SMS gateway would) a 6-digit code for the mobile; it has no
     * leading zero, as the answers that carry it (CodeInfo.captcha) hold it as a number.
     */
    static String sendSmsCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        System.out.println("[stub server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Accepts the last code sent to the mobile once; else fails with the caller's status. */
    static void checkSmsCode(String mobile, String code, int status, String msg) throws Fail {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Fail(status, msg);
        }
        smsCodes.remove(mobile);
    }

    static boolean passwordMatches(JsonObject user, String plain) {
        return plain != null && user.has("pwdMd5") && md5(plain).equalsIgnoreCase(user.get("pwdMd5").getAsString());
    }

    /** A new session (the app's sk) for the user. */
    static String session(JsonObject user) {
        String sk = token("sk");
        sessions.put(sk, uid(user));
        return sk;
    }

    /** The user as the app's UserInfo bean reads it. */
    static JsonObject userInfo(JsonObject u, String sk) {
        JsonObject info = Seed.obj("uid", u.get("uid"), "sk", sk, "mobile", u.get("mobile"), "nickName", u.get("nickname"),
                "headImageUrl", u.get("imageUrl"), "avatar", u.get("imageUrl"), "email", u.get("email"),
                "gendar", u.get("gendar"), "birthday", u.get("birthday"), "description", u.get("description"));
        if (u.has("categoryId")) {
            int id = u.get("categoryId").getAsInt();
            info.add("category", Seed.arr(Seed.obj("id", id, "name", Seed.categoryName(id), "directionId", u.get("directionId"))));
        }
        return info;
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
                    "description", u.get("description"), "provinceId", u.get("provinceId"), "cityId", u.get("cityId"),
                    "province", u.get("province"), "city", u.get("city"));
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
        // JjxtClassTypeBean {haveClzz, clazzTypeNames}: the user's classes of the category's jjxt
        // courses; the seed course is no jjxt course (the course tab's jjxtGoods false), so none.
        APP.put("customer/v1/getJjxtClazzType.do", call -> {
            call.requireUser();
            return Seed.obj("haveClzz", false, "clazzTypeNames", new JsonArray());
        });
        // Analytics of sign-up and login (the user's tracking variables, login and sign-up
        // events): their plain empty answers.
        APP.put("upcore/app/customer/v1/queryGioInfo", call -> new JsonObject());
        APP.put("bury/v1/loginSuccess.do", call -> null);
        APP.put("bury/v1/registerSuccess.do", call -> null);
        // The user-portrait data collection (app, ad and clock-in sign-up events): analytics, the plain empty answer.
        APP.put("upcore/app/userportrait/v1/data", call -> null);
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
        // size: List<MessageCategoryEntity>, each station-message type with its unread count, newest
        // time and newest messages (at most size).
        APP.put("upbase/app/stationmsg/findListByType", call -> {
            JsonObject u = call.requireUser();
            int size = (int) call.l("size", 1);
            JsonArray out = new JsonArray();
            for (Object[] t : STATION_TYPES) {
                List<JsonObject> msgs = stationMessages(u, (Integer) t[0]);
                JsonArray newest = new JsonArray();
                for (int i = 0; i < Math.min(size, msgs.size()); i++) {
                    newest.add(msgs.get(i));
                }
                out.add(Seed.obj("id", t[0], "typeName", t[1], "unReadNum", unread(msgs), "msgSource", 0,
                        "level", 1, "lastMsgTime", msgs.isEmpty() ? 0L : Long.parseLong(strOf(msgs.get(0), "createdDate")),
                        "icon", 0, "status", 1, "messageList", newest));
            }
            return out;
        });
        // List<MessageStaticsEntity> {typeId, typeName, unReadNum} per message level (typeId), first
        // level first, over all station-message types.
        APP.put("upbase/app/stationmsg/findLevelStatistics", call -> {
            JsonObject u = call.requireUser();
            Map<Integer, Integer> levels = new TreeMap<>();
            for (Object[] t : STATION_TYPES) {
                for (JsonObject m : stationMessages(u, (Integer) t[0])) {
                    levels.merge(intOf(m, "level", 1), intOf(m, "status", 0) == 0 ? 1 : 0, Integer::sum);
                }
            }
            JsonArray out = new JsonArray();
            levels.forEach((level, n) -> out.add(Seed.obj("typeId", level, "typeName", "", "unReadNum", n)));
            return out;
        });
        // JSON {pageNo, pageSize, includeTypeIdList}: MessageWrapperEntity, one page of those types' messages.
        APP.put("upbase/app/stationmsg/pageFindByType", call -> {
            JsonObject u = call.requireUser();
            JsonObject b = call.json();
            int page = Math.max(intOf(b, "pageNo", 1), 1);
            int size = Math.max(intOf(b, "pageSize", 20), 1);
            List<JsonObject> msgs = new ArrayList<>();
            for (JsonElement t : b.has("includeTypeIdList") ? b.getAsJsonArray("includeTypeIdList") : new JsonArray()) {
                msgs.addAll(stationMessages(u, t.getAsInt()));
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < msgs.size() && i < page * size; i++) {
                items.add(msgs.get(i));
            }
            return Seed.obj("currentPage", page, "pageSize", size, "totalNum", String.valueOf(msgs.size()),
                    "totalPage", (msgs.size() + size - 1) / size, "items", items);
        });
        // JSON {lastMsgTime, type?}: marks the messages of that type (all types without one) sent up
        // to lastMsgTime read; Boolean.
        APP.put("upbase/app/stationmsg/updateTypeStatus", call -> {
            JsonObject u = call.requireUser();
            JsonObject b = call.json();
            String last = strOf(b, "lastMsgTime");
            long until = last == null ? Long.MAX_VALUE : Long.parseLong(last);
            int type = intOf(b, "type", 0);
            Set<Integer> read = readMessages.computeIfAbsent(uid(u), k -> new HashSet<>());
            for (JsonElement e : Seed.messages()) {
                JsonObject m = e.getAsJsonObject();
                if ((type == 0 || intOf(m, "typeId", 0) == type) && m.get("createDate").getAsLong() <= until) {
                    read.add(intOf(m, "id", 0));
                }
            }
            return new JsonPrimitive(true);
        });
    }

    /** The station-message types {typeId, typeName} the message centre lists. */
    private static final Object[][] STATION_TYPES = {
            {1001, "系统消息"}, {1002, "订单消息"}, {1003, "学习提醒"}, {1004, "活动消息"}, {1005, "公告通知"},
            {1006, "学员动态"}};

    /**
     * Where a seed message's row leads, by message id: the PushModel JSON the app reads from its
     * extras (the reminder opens the seed live, the welcome the course tab).
     */
    private static final Map<Integer, String> MESSAGE_EXTRAS = Map.of(
            1, "{\"type\":\"live\",\"liveId\":" + Seed.LIVE_ID + "}", 2, "{\"type\":\"courseTab\"}");

    /** The seed messages of one type, newest first, as MessageEntity (status 1 read, 0 unread) for the user. */
    private static List<JsonObject> stationMessages(JsonObject user, int typeId) {
        Set<Integer> read = readMessages.getOrDefault(uid(user), new HashSet<>());
        String typeName = "";
        for (Object[] t : STATION_TYPES) {
            if ((Integer) t[0] == typeId) {
                typeName = (String) t[1];
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Seed.messages()) {
            JsonObject m = e.getAsJsonObject();
            if (intOf(m, "typeId", 0) != typeId) {
                continue;
            }
            int id = intOf(m, "id", 0);
            boolean isRead = intOf(m, "isRead", 0) == 1 || read.contains(id);
            out.add(Seed.obj("id", id, "content", strOf(m, "content"), "createdDate", strOf(m, "createDate"),
                    "destination", "", "extras", MESSAGE_EXTRAS.getOrDefault(id, ""), "firstTitle", strOf(m, "title"), "imgUrl", "", "level", 1,
                    "msgSource", 0, "redirectUrl", "", "secondTitle", "", "sendOs", "", "status", isRead ? 1 : 0,
                    "typeId", typeId, "typeName", typeName));
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(strOf(b, "createdDate")), Long.parseLong(strOf(a, "createdDate"))));
        return out;
    }

    private static int unread(List<JsonObject> msgs) {
        int n = 0;
        for (JsonObject m : msgs) {
            if (intOf(m, "status", 0) == 0) {
                n++;
            }
        }
        return n;
    }

    // ---- app host: sign-up, passwords, profile, log-off ----

    static void registerAccount() {
        // POST mobile, isCheck: whether the phone may sign up (s = 107: already registered).
        APP.put("sms/v1/checkPhoneNoValid.do", call -> {
            String mobile = call.p("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Fail(2, "手机号格式不正确");
            }
            if (userByMobile(mobile) != null) {
                throw new Fail(107, "手机号已注册");
            }
            return null;
        });
        // POST mobile, type (PhoneSendSmsRequest: 2 sign-up, 3 reset password, ...) -> CodeInfo.
        APP.put("sms/v1/sendCaptcha.do", call -> {
            String mobile = call.p("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Fail(2, "手机号格式不正确");
            }
            int type = (int) call.l("type", 0);
            if ((type == 3 || type == 4) && userByMobile(mobile) == null) {
                throw new Fail(104, "手机号未注册，请前往注册!");
            }
            String key = token("ck");
            smsKeys.put(key, mobile);
            return Seed.obj("captchaKey", key, "captcha", Integer.parseInt(sendSmsCode(mobile)));
        });
        // POST mobile, password, captcha, key, isLogin -> UserInfo with a session.
        APP.put("customer/v1/register.do", call -> {
            String mobile = call.p("mobile");
            if (userByMobile(mobile) != null) {
                throw new Fail(107, "手机号已注册");
            }
            if (mobile == null || !mobile.equals(smsKeys.get(call.p("key")))) {
                throw new Fail(112, "验证码错误");
            }
            checkSmsCode(mobile, call.p("captcha"), 112, "验证码错误");
            long id = ++nextId + 20000;
            JsonObject user = Seed.obj("uid", id, "mobile", mobile, "nickname", "学员" + mobile.substring(7), "email", "",
                    "imageUrl", "", "pwdMd5", md5(call.p("password")));
            users.put(id, user);
            return userInfo(user, session(user));
        });
        // The older client's sign-up, category list, phone change and password reset.
        // POST phone, sendType: "1" whether the phone is free (s = 107: registered), "0" sends a code -> CodeInfo.
        APP.put("sms/CheckPhoneNoValid.do", call -> {
            String phone = call.p("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Fail(2, "手机号格式不正确");
            }
            if ("0".equals(call.p("sendType"))) {
                return Seed.obj("captcha", Integer.parseInt(sendSmsCode(phone)));
            }
            if (userByMobile(phone) != null) {
                throw new Fail(107, "手机号已注册");
            }
            return null;
        });
        APP.put("category/get.do", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : Seed.categories()) {
                out.add(Seed.obj("id", c.getAsJsonObject().get("categoryId"), "name", c.getAsJsonObject().get("categoryName")));
            }
            return out;
        });
        // POST phone, password, categoryId, captcha -> UserInfo with a session.
        APP.put("customer/reg.do", call -> {
            String phone = call.p("phone");
            if (userByMobile(phone) != null) {
                throw new Fail(107, "手机号已注册");
            }
            checkSmsCode(phone, call.p("captcha"), 112, "验证码错误");
            long id = ++nextId + 20000;
            JsonObject user = Seed.obj("uid", id, "mobile", phone, "nickname", "学员" + phone.substring(7), "email", "",
                    "imageUrl", "", "pwdMd5", md5(call.p("password")), "categoryId", (int) call.l("categoryId", Seed.CATEGORY_ID));
            users.put(id, user);
            return userInfo(user, session(user));
        });
        // POST phone, captcha: the signed-in user's new phone.
        APP.put("customer/completeInfo.do", call -> {
            JsonObject u = call.requireUser();
            String phone = call.p("phone");
            checkSmsCode(phone, call.p("captcha"), 112, "验证码错误");
            if (userByMobile(phone) != null) {
                throw new Fail(107, "手机号已注册");
            }
            u.addProperty("mobile", phone);
            return null;
        });
        // POST phone -> FindPassCodeInfo {key, captcha}; a new code replaces the phone's earlier key.
        APP.put("sms/sendFindPasswordCode.do", call -> {
            String phone = call.p("phone");
            if (userByMobile(phone) == null) {
                throw new Fail(104, "手机号未注册，请前往注册!");
            }
            smsKeys.values().remove(phone);
            String key = token("ck");
            smsKeys.put(key, phone);
            return Seed.obj("key", key, "captcha", Integer.parseInt(sendSmsCode(phone)));
        });
        // POST phone, key, password, code -> UserInfo with a session.
        APP.put("customer/resetPassword.do", call -> {
            String phone = call.p("phone");
            JsonObject user = userByMobile(phone);
            if (user == null || !phone.equals(smsKeys.get(call.p("key")))) {
                throw new Fail(112, "验证码错误");
            }
            checkSmsCode(phone, call.p("code"), 112, "验证码错误");
            user.addProperty("pwdMd5", md5(call.p("password")));
            return userInfo(user, session(user));
        });
        // POST userName, password (plain) -> UserInfo with a session.
        APP.put("customer/v2/login.do", call -> {
            JsonObject user = userByAccount(call.p("userName"));
            if (user == null || !passwordMatches(user, call.p("password"))) {
                throw new Fail(2, "账号或密码错误");
            }
            return userInfo(user, session(user));
        });
        // POST ResetPasswordRequest (account, key, captcha, newPassword) or, signed in,
        // ModifyPasswordRequest (oldPassword, newPassword) -> UserInfo.
        APP.put("customer/v1/resetPassword.do", call -> {
            JsonObject user;
            if (call.p("captcha") != null) {
                String account = call.p("account");
                user = userByMobile(account);
                if (user == null) {
                    throw new Fail(104, "手机号未注册，请前往注册!");
                }
                if (!account.equals(smsKeys.get(call.p("key")))) {
                    throw new Fail(112, "验证码错误");
                }
                checkSmsCode(account, call.p("captcha"), 112, "验证码错误");
            } else {
                user = call.requireUser();
                if (!passwordMatches(user, call.p("oldPassword"))) {
                    throw new Fail(2, "原密码错误");
                }
            }
            user.addProperty("pwdMd5", md5(call.p("newPassword")));
            return userInfo(user, null);
        });
        // POST userInfo (SaveUserInfoRequest's bean as JSON): the profile's fields.
        APP.put("customer/v1/saveUserInfo.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject info = com.google.gson.JsonParser.parseString(call.p("userInfo")).getAsJsonObject();
            if (strOf(info, "nickName") == null || strOf(info, "nickName").trim().isEmpty()) {
                throw new Fail(2, "昵称不能为空");
            }
            u.addProperty("nickname", strOf(info, "nickName").trim());
            for (String name : new String[]{"gendar", "description"}) {
                if (strOf(info, name) != null) {
                    u.addProperty(name, strOf(info, name));
                }
            }
            if (info.has("birthday") && info.get("birthday").getAsLong() != 0) {
                u.addProperty("birthday", info.get("birthday").getAsString());
            }
            // The region by its ids, named as the area list names them (an unknown id keeps the old one).
            String province = ApplyPaths.AREAS.get(intOf(info, "provinceId", 0));
            String city = ApplyPaths.AREAS.get(intOf(info, "cityId", 0));
            if (province != null && city != null) {
                u.addProperty("provinceId", intOf(info, "provinceId", 0));
                u.addProperty("cityId", intOf(info, "cityId", 0));
                u.addProperty("province", province);
                u.addProperty("city", city);
            }
            return null;
        });
        // POST multipart file: the new avatar, served from then on; answers its URL.
        APP.put("customer/v1/changeAvatar.do", call -> {
            JsonObject u = call.requireUser();
            List<byte[]> sent = call.files.get("file");
            byte[] file = sent == null ? null : sent.get(0);
            if (file == null || file.length == 0) {
                throw new Fail(2, "请选择头像");
            }
            String path = "avatar/" + uid(u) + "-" + (++nextId) + ".jpg";
            FILES.put(path, file);
            u.addProperty("imageUrl", "http://img.localhost/" + path);
            return Seed.json(u.get("imageUrl").getAsString());
        });
        // POST_JSON {mobile, type (1 bind, 2 reset password)}: a code for the phone.
        APP.put("sms/v2/sendCaptcha.do", call -> {
            call.requireUser();
            String mobile = strOf(call.json(), "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Fail(132, "手机号格式不正确");
            }
            return Seed.json(sendSmsCode(mobile));
        });
        // POST_JSON {mobileAuthCode, newPassword}: the code sent to the user's own phone.
        APP.put("customer/v2/resetPassword.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject b = call.json();
            checkSmsCode(u.get("mobile").getAsString(), strOf(b, "mobileAuthCode"), 133, "短信验证码错误");
            u.addProperty("pwdMd5", md5(strOf(b, "newPassword")));
            return null;
        });
        // POST_JSON {password}.
        APP.put("customer/v1/checkPassword.do", call -> {
            if (!passwordMatches(call.requireUser(), strOf(call.json(), "password"))) {
                throw new Fail(2, "密码错误");
            }
            return null;
        });
        APP.put("customer/v1/sendLogoutVerify.do", call ->
                Seed.json(sendSmsCode(call.requireUser().get("mobile").getAsString())));
        // POST_JSON {verifyCode, password}: removes the account (s = 1503 while it has orders).
        APP.put("customer/v1/logoff.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject b = call.json();
            if (!passwordMatches(u, strOf(b, "password"))) {
                throw new Fail(2, "密码错误");
            }
            String mobile = u.get("mobile").getAsString();
            if (!mobile.isEmpty()) {
                checkSmsCode(mobile, strOf(b, "verifyCode"), 112, "验证码错误");
            }
            List<JsonObject> orders = OrderPaths.orders.get(uid(u));
            if (orders != null && !orders.isEmpty()) {
                throw new Fail(1503, "您的账号存在订单，暂时无法注销");
            }
            users.remove(uid(u));
            sessions.values().removeIf(id -> id == uid(u));
            refreshTokens.values().removeIf(id -> id == uid(u));
            return null;
        });
        // POST uid: ends this session.
        APP.put("customer/v1/logout.do", call -> {
            sessions.remove(call.p("sk"));
            return null;
        });
        // GET id: a topic (album) of the news pages -> TopicDetailVo.
        APP.put("upbase/app/topic/news/v1/getById", call -> {
            int id = (int) call.l("id", -1);
            if (id != TOPIC_ID) {
                throw new Fail(2, "专辑不存在");
            }
            return Seed.obj("id", id, "state", 5, "title", "执业药师备考专辑", "introduction", "考点梳理与备考经验，陪你稳步通关。",
                    "headImageUrl", "", "coverImageUrl", "", "appCoverImageUrl", "", "initPv", 120, "pv", 121,
                    "linkedNewsCount", 0);
        });
    }
}
