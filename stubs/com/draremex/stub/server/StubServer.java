package com.draremex.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the app's backend (the hosts in URLConfig: app, www, passport), which cannot be
 * had. A plain HTTP server on 127.0.0.1 that answers the paths the app's requests call, in the
 * envelopes their callbacks read: {@code {s, m, data, currServerDate}} (s = 1 is success) for the
 * app and www hosts, {@code {code, msg, data}} (code = 200) for the passport host. Answers are
 * computed from the request and the {@link Seed} data; what requests change (users, SMS codes,
 * sessions, config, category choice, favourites, addresses, orders, paper records) is kept in
 * memory. Orders stay unpaid. Paths are matched without the host, so one server answers every host
 * name of the chosen environment.
 */
public final class StubServer {

    /** One path's logic; returns the data part of the answer. */
    private interface Handler {
        JsonElement handle(Call call) throws Fail;
    }

    /** A business failure, answered with the given status code and message. */
    private static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The parsed request: query and form parameters, the JSON body and the session user. */
    private static final class Call {
        final Map<String, String> params = new HashMap<>();
        JsonElement body;
        JsonObject user;
        final Map<String, List<String>> headers = new HashMap<>();

        String p(String name) {
            return params.get(name);
        }

        long l(String name, long def) {
            try {
                return Long.parseLong(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        JsonObject requireUser() throws Fail {
            if (user == null) {
                throw new Fail(41, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    private static final int KICK = 41;
    private static HttpServer server;

    private static final Map<String, Handler> APP = new HashMap<>();
    private static final Map<String, Handler> PASSPORT = new HashMap<>();

    // ---- in-memory state ----
    private static final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, Long> refreshTokens = new HashMap<>();
    private static final Map<String, Long> sessions = new HashMap<>();
    private static final Map<Long, Map<String, JsonObject>> configs = new HashMap<>();
    private static final Map<Long, List<Long>> favourites = new HashMap<>();
    private static final Map<Long, List<JsonObject>> addresses = new HashMap<>();
    private static final Map<Long, List<JsonObject>> orders = new HashMap<>();
    private static final Map<Long, List<JsonObject>> paperRecords = new HashMap<>();
    private static final Random random = new Random();
    private static long nextId = 1000;

    private StubServer() {
    }

    /** Runs the server in the foreground: {@code java ... StubServer [port]} (default 80). */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("stub server on 127.0.0.1:" + port);
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) with fresh seed state; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last SMS code sent to a mobile, as the phone would receive it (for tests). */
    public static synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private static void reset() {
        users.clear();
        smsCodes.clear();
        refreshTokens.clear();
        sessions.clear();
        configs.clear();
        favourites.clear();
        addresses.clear();
        orders.clear();
        paperRecords.clear();
        JsonObject u = Seed.user();
        u.addProperty("pwdMd5", md5(Seed.USER_PASSWORD));
        users.put(Seed.USER_ID, u);
    }

    // ---- HTTP plumbing ----

    private static void serve(HttpExchange ex) throws IOException {
        String answer;
        int status = 200;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            Call call = new Call();
            call.headers.putAll(ex.getRequestHeaders());
            parseForm(uri.getRawQuery(), call.params);
            String bodyText = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && !bodyText.trim().isEmpty()) {
                call.body = JsonParser.parseString(bodyText);
            } else if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(bodyText, call.params);
            }
            synchronized (StubServer.class) {
                String sk = call.p("sk");
                if (sk != null && sessions.containsKey(sk)) {
                    call.user = users.get(sessions.get(sk));
                }
                Handler passport = PASSPORT.get(path);
                Handler app = APP.get(path);
                if (passport != null) {
                    answer = passport(call, passport);
                } else if (app != null) {
                    answer = app(call, app);
                } else {
                    status = 404;
                    answer = "{\"s\":404,\"m\":\"no such path: " + path + "\"}";
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = "{\"s\":400,\"m\":\"bad request\"}";
        }
        System.out.println("[stub server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " "
                + (answer.length() > 160 ? answer.substring(0, 160) + "..." : answer));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String app(Call call, Handler h) {
        JsonObject r = new JsonObject();
        try {
            JsonElement data = h.handle(call);
            r.addProperty("s", 1);
            r.addProperty("m", "成功");
            if (data != null) {
                r.add("data", data);
            }
        } catch (Fail f) {
            r.addProperty("s", f.code);
            r.addProperty("m", f.getMessage());
        }
        r.addProperty("currServerDate", System.currentTimeMillis());
        return r.toString();
    }

    private static String passport(Call call, Handler h) {
        JsonObject r = new JsonObject();
        try {
            JsonElement data = h.handle(call);
            r.addProperty("code", 200);
            r.addProperty("msg", "success");
            if (data != null) {
                r.add("data", data);
            }
        } catch (Fail f) {
            r.addProperty("code", f.code);
            r.addProperty("msg", f.getMessage());
        }
        return r.toString();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(String prefix) {
        return prefix + Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    private static long uid(JsonObject user) {
        return user.get("uid").getAsLong();
    }

    private static <T> List<T> listOf(Map<Long, List<T>> map, JsonObject user) {
        List<T> list = map.get(uid(user));
        if (list == null) {
            list = new ArrayList<>();
            map.put(uid(user), list);
        }
        return list;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    private static int intOf(JsonObject o, String name, int def) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : def;
    }

    private static String strOf(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    // ---- passport: login ----

    static {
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

    private static JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject tokens(JsonObject user) {
        String refresh = token("rt");
        refreshTokens.put(refresh, uid(user));
        return Seed.obj("accessToken", token("at"), "refreshToken", refresh, "customerId", uid(user));
    }

    // ---- app host: session, user, config ----

    static {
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

    // ---- categories, courses, live ----

    static {
        APP.put("category/v1/getCategories.do", call -> Seed.categories());
        APP.put("subject/v1/getCustomerSubjcets.do", call -> {
            long categoryId = call.l("categoryId", -1);
            JsonArray out = new JsonArray();
            if (categoryId == Seed.CATEGORY_ID) {
                for (int id : new int[]{Seed.SUBJECT_1, Seed.SUBJECT_2}) {
                    JsonObject s = Seed.subject(id);
                    s.add("modules", id == Seed.SUBJECT_1 ? Seed.modules() : new JsonArray());
                    out.add(s);
                }
            }
            return out;
        });
        // The user's courses in the category: the seed course once an order for it exists.
        APP.put("goods/v1/get.do", call -> {
            JsonObject u = call.requireUser();
            JsonArray goods = new JsonArray();
            if (call.l("categoryId", -1) == Seed.CATEGORY_ID && hasOrder(u)) {
                goods.add(Seed.goods());
            }
            return Seed.obj("categories", Seed.arr(String.valueOf(Seed.CATEGORY_ID)), "hasNew", false,
                    "goodsInfo", Seed.arr(Seed.obj("categoryId", Seed.CATEGORY_ID, "hasNew", false, "goodsList", goods)));
        });
        APP.put("goods/v1/getListForSale.do", call -> call.l("categoryId", -1) == Seed.CATEGORY_ID
                ? Seed.arr(saleGoods(call)) : new JsonArray());
        APP.put("goods/v1/getGoodsDetail.do", call -> {
            if (call.l("goodsId", -1) != Seed.GOODS_ID) {
                throw new Fail(2, "商品不存在");
            }
            return saleGoods(call);
        });
        APP.put("goods/v2/getGoodsModules.do", call -> {
            if (call.l("goodsId", -1) != Seed.GOODS_ID) {
                throw new Fail(2, "商品不存在");
            }
            JsonObject g = Seed.goods();
            JsonArray subjects = new JsonArray();
            JsonObject s = Seed.subject(Seed.SUBJECT_1);
            s.add("modules", Seed.modules());
            subjects.add(s);
            g.add("subjects", subjects);
            return g;
        });
        APP.put("video/v1/getListByCatalogVideoId.do", call ->
                call.l("goodsCatalogVideoId", -1) == Seed.CATALOG_ID ? Seed.videos() : new JsonArray());
        APP.put("home/v2/home.do", call -> {
            JsonObject live = Seed.live();
            return Seed.obj("adVos", new JsonArray(), "experimentalGoods", new JsonArray(),
                    "listForSail", Seed.arr(saleGoods(call)), "tencentLives", new JsonArray(),
                    "recentLive", Seed.arr(Seed.obj("live", live, "teacherList", Seed.arr(Seed.obj("teacherName", "李老师")))));
        });
        APP.put("live/v2/getById.do", call -> {
            if (call.l("liveId", -1) != Seed.LIVE_ID) {
                throw new Fail(2, "直播不存在");
            }
            return Seed.live();
        });
        APP.put("live/v1/getLiveTabs.do", call -> {
            JsonObject live = Seed.live();
            long start = live.get("liveStartTime").getAsLong();
            long from = call.l("startTime", 0);
            long to = call.l("endTime", Long.MAX_VALUE);
            boolean inRange = start >= from && (to <= 0 || start < to);
            return inRange ? Seed.arr(Seed.obj("live", live, "teacherList", Seed.arr(Seed.obj("teacherName", "李老师"))))
                    : new JsonArray();
        });
        APP.put("live/v1/getLiveTabCalendar.do", call -> Seed.arr(
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Seed.live().get("liveStartTime").getAsLong()))));
        APP.put("study/app/live/v2/list", call -> {
            JsonObject live = Seed.live();
            live.addProperty("appointment", false);
            live.addProperty("watched", false);
            live.addProperty("finish", live.get("status").getAsInt() == 2);
            return Seed.arr(Seed.obj("time", live.get("liveStartTime"), "live", live, "selectorList", new JsonArray()));
        });
    }

    private static JsonObject saleGoods(Call call) {
        JsonObject g = Seed.goods();
        g.addProperty("purchased", call.user != null && hasOrder(call.user));
        return g;
    }

    /** Whether the user holds a paid order (status 1) for the seed course; orders stay unpaid here. */
    private static boolean hasOrder(JsonObject user) {
        List<JsonObject> list = orders.get(uid(user));
        for (JsonObject o : list == null ? new ArrayList<JsonObject>() : list) {
            if (o.getAsJsonObject("orderInfo").get("status").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    // ---- orders and addresses ----

    static {
        // POST_JSON CreateOrderInfo {goodsIds, payType, addressId, couponId, ...}: a new unpaid order.
        APP.put("order/v3/createOrder.do", call -> {
            JsonObject u = call.requireUser();
            String goodsIds = strOf(call.json(), "goodsIds");
            if (goodsIds == null || !goodsIds.trim().equals(String.valueOf(Seed.GOODS_ID))) {
                throw new Fail(60, "商品不存在");
            }
            JsonObject g = Seed.goods();
            float price = g.get("amountReal").getAsFloat();
            long id = ++nextId;
            long now = System.currentTimeMillis();
            JsonObject info = Seed.obj("orderId", id, "orderNo", "NO" + now, "status", 0, "createTimeLong", now,
                    "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now)),
                    "deadlineLong", now + 24 * 3600 * 1000L, "originalMoney", g.get("amount").getAsFloat(),
                    "netPayMoney", price, "theNotPayMoney", price, "payType", 0, "payTypeString", strOf(call.json(), "payType"));
            JsonObject order = Seed.obj("orderInfo", info, "orderAmountRealTotal", price, "isOrderGroup", false,
                    "orderGoodsInfo", Seed.arr(Seed.obj("goodsInfo", g, "orderGoods",
                            Seed.obj("goodsId", Seed.GOODS_ID, "orderId", id, "amountReal", price))),
                    "childOrders", new JsonArray());
            listOf(orders, u).add(0, order);
            return order;
        });
        APP.put("order/v2/getUserOrder.do", call -> {
            JsonObject u = call.requireUser();
            String status = call.p("orderStatus");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : listOf(orders, u)) {
                String st = o.getAsJsonObject("orderInfo").get("status").getAsString();
                if (status == null || status.isEmpty() || status.equals("-1") || status.equals(st)) {
                    out.add(o);
                }
            }
            return array(out);
        });
        APP.put("order/v1/getUserOrderDetail.do", call -> findOrder(call));
        APP.put("order/v1/cancelOrder.do", call -> {
            JsonObject info = findOrder(call).getAsJsonObject("orderInfo");
            if (info.get("status").getAsInt() != 0) {
                throw new Fail(62, "订单已经取消");
            }
            info.addProperty("status", 4);
            info.addProperty("cancelTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return Seed.json("取消成功");
        });
        APP.put("order/v1/getServerTime.do", call -> Seed.json(System.currentTimeMillis()));
        APP.put("customer/v1/allAddress.do", call -> array(listOf(addresses, call.requireUser())));
        // POST_JSON OrderAddressVo: the first address, or one marked isDefault, becomes the default.
        APP.put("customer/v1/addAddress.do", call -> {
            List<JsonObject> list = listOf(addresses, call.requireUser());
            JsonObject a = call.json().deepCopy();
            checkAddress(a);
            a.addProperty("id", (int) ++nextId);
            if (list.isEmpty()) {
                a.addProperty("isDefault", 1);
            }
            setDefault(list, a);
            list.add(a);
            return a;
        });
        APP.put("customer/v1/updateAddress.do", call -> {
            List<JsonObject> list = listOf(addresses, call.requireUser());
            JsonObject a = call.json();
            checkAddress(a);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("id").getAsInt() == intOf(a, "id", -1)) {
                    setDefault(list, a);
                    list.set(i, a.deepCopy());
                    return list.get(i);
                }
            }
            throw new Fail(2, "地址不存在");
        });
        APP.put("customer/v1/deleteAddress.do", call -> {
            List<JsonObject> list = listOf(addresses, call.requireUser());
            long id = call.l("id", -1);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("id").getAsLong() == id) {
                    list.remove(i);
                    return Seed.json("删除成功");
                }
            }
            throw new Fail(2, "地址不存在");
        });
    }

    private static JsonObject findOrder(Call call) throws Fail {
        long id = call.l("orderId", -1);
        for (JsonObject o : listOf(orders, call.requireUser())) {
            if (o.getAsJsonObject("orderInfo").get("orderId").getAsLong() == id) {
                return o;
            }
        }
        throw new Fail(64, "订单不存在");
    }

    private static void checkAddress(JsonObject a) throws Fail {
        if (strOf(a, "receiver") == null || strOf(a, "mobile") == null || strOf(a, "address") == null) {
            throw new Fail(2, "请填写收货人、手机号和详细地址");
        }
    }

    private static void setDefault(List<JsonObject> list, JsonObject a) {
        if (intOf(a, "isDefault", 0) == 1) {
            for (JsonObject other : list) {
                other.addProperty("isDefault", 0);
            }
        }
    }

    // ---- exam: papers, questions, answers, report, favourites ----

    static {
        // GET categoryId, subjectId, type: the papers with this user's latest record on each.
        APP.put("exam/v2/getPapers.do", call -> {
            JsonObject u = call.requireUser();
            JsonArray papers = new JsonArray();
            JsonObject p = Seed.paper();
            if (call.l("categoryId", -1) == p.get("categoryId").getAsLong()
                    && call.l("subjectId", -1) == p.get("subjectId").getAsLong()
                    && call.l("type", Seed.PAPER_TYPE) == Seed.PAPER_TYPE) {
                papers.add(paperForUser(u, p));
            }
            return Seed.obj("paperVos", papers);
        });
        APP.put("exam/v1/getPaper.do", call -> {
            if (call.l("paperId", -1) != Seed.PAPER_ID) {
                throw new Fail(2, "试卷不存在");
            }
            return paperForUser(call.requireUser(), Seed.paper());
        });
        // GET categoryId, subjectId, paperId: the answer card, with a paused attempt's answers.
        APP.put("newexam/v1/getByPaperId.do", call -> {
            JsonObject u = call.requireUser();
            if (call.l("paperId", -1) != Seed.PAPER_ID) {
                throw new Fail(2, "试卷不存在");
            }
            JsonObject last = lastRecord(u);
            return answerCard(last != null && !last.get("submitted").getAsBoolean() ? last : null);
        });
        // POST_JSON NewExamVo {examQuestions: [{questionId, questionRecordDetailId}], include*}.
        APP.put("newexam/v1/getExams.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject b = call.json();
            boolean analysis = b.has("includeAnalysis") && b.get("includeAnalysis").getAsBoolean();
            JsonArray out = new JsonArray();
            JsonArray wanted = b.has("examQuestions") ? b.getAsJsonArray("examQuestions") : new JsonArray();
            for (JsonElement w : wanted) {
                JsonObject q = question(intOf(w.getAsJsonObject(), "questionId", -1));
                if (q != null) {
                    out.add(detail(u, q, analysis, w.getAsJsonObject()));
                }
            }
            return out;
        });
        // POST_JSON PaperResultSaveVo: scored here from the seed answers; isSubmit 1 finishes the
        // attempt (the app's submit sends 1), 0 only saves progress (sent when the exam is left).
        APP.put("exam/v2/savePaperResult.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject b = call.json();
            if (intOf(b, "paperId", -1) != Seed.PAPER_ID) {
                throw new Fail(2, "试卷不存在");
            }
            Map<Integer, JsonObject> answers = new LinkedHashMap<>();
            if (b.has("paperCategoryResultSaveVos")) {
                for (JsonElement c : b.getAsJsonArray("paperCategoryResultSaveVos")) {
                    JsonArray items = c.getAsJsonObject().getAsJsonArray("examRecordSaveDetailVos");
                    for (JsonElement i : items == null ? new JsonArray() : items) {
                        answers.put(intOf(i.getAsJsonObject(), "itemId", -1), i.getAsJsonObject());
                    }
                }
            }
            JsonObject last = lastRecord(u);
            JsonObject record = last != null && !last.get("submitted").getAsBoolean() ? last : null;
            if (record == null) {
                record = Seed.obj("recordId", ++nextId, "paperId", Seed.PAPER_ID);
                listOf(paperRecords, u).add(record);
            }
            JsonObject answered = new JsonObject();
            for (Map.Entry<Integer, JsonObject> e : answers.entrySet()) {
                answered.addProperty(String.valueOf(e.getKey()), strOf(e.getValue(), "answer"));
            }
            record.add("answers", answered);
            record.addProperty("submitted", intOf(b, "isSubmit", 0) == 1);
            record.addProperty("doneExamMode", intOf(b, "doneExamMode", 0));
            record.addProperty("takeTotalTime", intOf(b, "finishingPaperTime", 0));
            record.addProperty("date", System.currentTimeMillis());
            return paperRecord(u, record);
        });
        APP.put("newexam/v1/getPaperRecord.do", call -> {
            JsonObject u = call.requireUser();
            long id = call.l("recordId", -1);
            for (JsonObject r : listOf(paperRecords, u)) {
                if (r.get("recordId").getAsLong() == id) {
                    return paperRecord(u, r);
                }
            }
            throw new Fail(2, "记录不存在");
        });
        Handler favourite = call -> {
            List<Long> list = listOf(favourites, call.requireUser());
            long id = call.l("examQuestionId", -1);
            if (question((int) id) == null) {
                throw new Fail(2, "试题不存在");
            }
            list.remove(id);
            if (call.p("add") != null) {
                list.add(id);
            }
            return Seed.json("成功");
        };
        APP.put("exam/v1/addFavorite.do", call -> {
            call.params.put("add", "1");
            return favourite.handle(call);
        });
        APP.put("exam/v1/deleteFavorite.do", favourite);
    }

    private static JsonObject question(int id) {
        for (JsonElement q : Seed.questions()) {
            if (q.getAsJsonObject().get("examQuestionId").getAsInt() == id) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject lastRecord(JsonObject user) {
        List<JsonObject> list = listOf(paperRecords, user);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static String sorted(String answer) {
        char[] c = answer == null ? new char[0] : answer.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    /** 0 correct, 1 wrong, 2 not done, as the answer card reads answerQuestionStatus. */
    private static int status(JsonObject q, JsonObject record) {
        String a = record == null || !record.has("answers") ? null : strOf(record.getAsJsonObject("answers"),
                q.get("examQuestionId").getAsString());
        if (a == null || a.isEmpty()) {
            return 2;
        }
        return sorted(a).equals(sorted(q.get("answer").getAsString())) ? 0 : 1;
    }

    private static JsonObject paperForUser(JsonObject user, JsonObject paper) {
        JsonObject last = lastRecord(user);
        boolean done = last != null && last.get("submitted").getAsBoolean();
        JsonObject report = last == null ? null : report(user, last);
        paper.addProperty("recordId", last == null ? 0 : last.get("recordId").getAsLong());
        paper.addProperty("recordStatus", done);
        paper.addProperty("score", report == null ? 0 : report.get("customerScore").getAsFloat());
        paper.add("paperStatisticVo", Seed.obj("status", 0, "needCorrected", false,
                "doneExamMode", last == null || done ? -1 : last.get("doneExamMode").getAsInt(),
                "iDoneCount", countDone(user), "doneCustomerCount", countDone(user),
                "doneAvgScore", report == null ? 0 : report.get("avgScore").getAsInt(),
                "score", report == null ? 0 : report.get("customerScore").getAsFloat()));
        return paper;
    }

    private static int countDone(JsonObject user) {
        int n = 0;
        for (JsonObject r : listOf(paperRecords, user)) {
            n += r.get("submitted").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    private static JsonObject answerCard(JsonObject record) {
        Map<Integer, JsonArray> sections = new LinkedHashMap<>();
        Map<Integer, Integer> sectionType = new HashMap<>();
        for (JsonElement e : Seed.questions()) {
            JsonObject q = e.getAsJsonObject();
            int section = q.get("paperCategoryId").getAsInt();
            sectionType.put(section, q.get("paperCategoryTypeId").getAsInt());
            String answer = record == null || !record.has("answers") ? null
                    : strOf(record.getAsJsonObject("answers"), q.get("examQuestionId").getAsString());
            sections.computeIfAbsent(section, k -> new JsonArray()).add(Seed.obj(
                    "examQuestionId", q.get("examQuestionId"), "examQuestionTypeId", q.get("examQuestionTypeId"),
                    "examQuestionType", q.get("examQuestionType"), "materialId", 0,
                    "paperCategoryId", section, "paperCategoryTypeId", q.get("paperCategoryTypeId"),
                    "customerAnswer", answer, "answerQuestionStatus", status(q, record), "doneTime", 0,
                    "questionRecordDetailId", record == null ? 0 : record.get("recordId").getAsLong() * 100
                            + q.get("examQuestionId").getAsLong() % 100));
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<Integer, JsonArray> s : sections.entrySet()) {
            categories.add(Seed.obj("paperCategoryId", s.getKey(), "paperCategoryTypeId", sectionType.get(s.getKey()),
                    "examQuestionVos", s.getValue()));
        }
        JsonObject p = Seed.paper();
        return Seed.obj("categoryId", p.get("categoryId"), "paperCategoryVos", categories,
                "paperVo", Seed.obj("paperId", p.get("paperId"), "paperName", p.get("title"),
                        "adviseAnswerTime", p.get("adviseAnswerTime"), "examMode", record == null ? 0
                                : record.get("doneExamMode").getAsInt(),
                        "recordId", record == null ? 0 : record.get("recordId").getAsLong(),
                        "status", record == null ? 0 : (record.get("submitted").getAsBoolean() ? 3 : 0),
                        "takeTotalTime", record == null ? 0 : record.get("takeTotalTime").getAsInt()));
    }

    private static JsonObject detail(JsonObject user, JsonObject q, boolean analysis, JsonObject wanted) {
        JsonObject exam = Seed.obj("examQuestionId", q.get("examQuestionId"), "examQuestionTypeId",
                q.get("examQuestionTypeId"), "examMaterialId", 0, "examMaterialTypeId", 0,
                "examQuestionTitleArray", Seed.text(q.get("title").getAsString()), "options", q.get("options"),
                "examAnswer", q.get("answer"), "examAnswerArray", Seed.text(q.get("answer").getAsString()),
                "isPastPaper", false);
        JsonObject d = Seed.obj("examQuestionId", q.get("examQuestionId"), "examMaterialId", 0, "qaCount", 0,
                "favorite", listOf(favourites, user).contains(q.get("examQuestionId").getAsLong()),
                "examQuestion", exam, "outlines", new JsonArray());
        if (analysis) {
            d.add("examAnalysis", Seed.obj("analysisArray", Seed.text(q.get("analysis").getAsString()),
                    "difficultyLevel", 3, "doneCustomerCount", countDone(user), "customerDoneCount", countDone(user),
                    "customerErrorCount", 0, "doneCorrectRate", "0", "easyErrorAnswer", "", "videoVoList", new JsonArray()));
        }
        long detailId = intOf(wanted, "questionRecordDetailId", 0);
        for (JsonObject r : listOf(paperRecords, user)) {
            if (detailId != 0 && detailId / 100 == r.get("recordId").getAsLong() && r.has("answers")) {
                String a = strOf(r.getAsJsonObject("answers"), q.get("examQuestionId").getAsString());
                d.add("customerAnswer", Seed.obj("customerAnswer", a, "customerScore",
                        status(q, r) == 0 ? q.get("score").getAsDouble() : 0, "doneTime", 0, "comment", ""));
            }
        }
        return d;
    }

    /** The score report of one record, computed from the seed answers. */
    private static JsonObject report(JsonObject user, JsonObject record) {
        int score = 0;
        int total = 0;
        int right = 0;
        int wrong = 0;
        JsonArray qs = Seed.questions();
        for (JsonElement e : qs) {
            JsonObject q = e.getAsJsonObject();
            total += q.get("score").getAsInt();
            int st = status(q, record);
            if (st == 0) {
                right++;
                score += q.get("score").getAsInt();
            } else if (st == 1) {
                wrong++;
            }
        }
        int sum = 0;
        int n = 0;
        int below = 0;
        for (JsonObject r : listOf(paperRecords, user)) {
            if (r != record && r.get("submitted").getAsBoolean()) {
                int s = scoreOf(r);
                sum += s;
                n++;
                below += s < score ? 1 : 0;
            }
        }
        int done = right + wrong;
        return Seed.obj("customerScore", score, "paperScore", total, "objectiveScore", score, "subjectiveScore", 0,
                "takeTotalTime", record.get("takeTotalTime").getAsInt(), "rightCount", right, "wrongCount", wrong,
                "doneQuestionCount", done, "totalQuestionCount", qs.size(),
                "rightRate", qs.size() == 0 ? 0 : right * 100 / qs.size(),
                "avgScore", (sum + score) / (n + 1), "avgRightRate", qs.size() == 0 ? 0 : right * 100 / qs.size(),
                "defeatRate", n == 0 ? 0 : below * 100 / n, "checkStatus", 0, "checkService", false);
    }

    private static int scoreOf(JsonObject record) {
        int s = 0;
        for (JsonElement e : Seed.questions()) {
            if (status(e.getAsJsonObject(), record) == 0) {
                s += e.getAsJsonObject().get("score").getAsInt();
            }
        }
        return s;
    }

    private static JsonObject paperRecord(JsonObject user, JsonObject record) {
        JsonArray trend = new JsonArray();
        int no = 0;
        for (JsonObject r : listOf(paperRecords, user)) {
            if (r.get("submitted").getAsBoolean()) {
                trend.add(Seed.obj("no", ++no, "date", r.get("date"), "number", scoreOf(r)));
            }
        }
        return Seed.obj("recordReportVo", report(user, record), "trendVos", trend, "answerCard", answerCard(record));
    }
}
