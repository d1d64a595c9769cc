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
    interface Handler {
        JsonElement handle(Call call) throws Fail;
    }

    /** A business failure, answered with the given status code and message. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The parsed request: query and form parameters, the JSON body and the session user. */
    static final class Call {
        final Map<String, String> params = new HashMap<>();
        JsonElement body;
        JsonObject user;
        final Map<String, List<String>> headers = new HashMap<>();
        /** Files of a multipart form, by part name. */
        final Map<String, List<byte[]>> files = new HashMap<>();
        /** Fields a path puts beside data in the envelope (e.g. a list's pagination). */
        final JsonObject envelope = new JsonObject();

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

    static final int KICK = 41;
    private static HttpServer server;

    static final Map<String, Handler> APP = new HashMap<>();
    static final Map<String, Handler> PASSPORT = new HashMap<>();
    /** Files that the seed's URLs name (media, handouts), by path; served whole or by byte range. */
    static final Map<String, byte[]> FILES = new HashMap<>();

    // ---- in-memory state shared by the areas (each area keeps its own too) ----
    static final Map<Long, JsonObject> users = new LinkedHashMap<>();
    static final Map<String, Long> sessions = new HashMap<>();
    static final Random random = new Random();
    static long nextId = 1000;

    static {
        AccountPaths.registerLogin();
        AccountPaths.registerUser();
        AccountPaths.registerAccount();
        CoursePaths.register();
        LivePaths.register();
        VideoPaths.register();
        OrderPaths.register();
        PayPaths.register();
        ApplyPaths.register();
        ClockInPaths.register();
        ExamPaths.register();
        SkuCategoryPaths.register();
        DiscoverPaths.register();
        StudyCardPaths.register();
        PracticePaths.register();
        QaPaths.register();
    }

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
        users.clear();
        sessions.clear();
        AccountPaths.refreshTokens.clear();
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
        return AccountPaths.smsCodes.get(mobile);
    }

    /**
     * Puts back the seed state (start does it; a test class that wants the seed calls it too); the
     * accounts and their logged-in sessions stay, as a phone that is logged in stays so.
     */
    public static synchronized void reset() {
        AccountPaths.reset();
        CoursePaths.reset();
        LivePaths.reset();
        VideoPaths.reset();
        OrderPaths.reset();
        PayPaths.reset();
        ApplyPaths.reset();
        ClockInPaths.reset();
        ExamPaths.reset();
        DiscoverPaths.reset();
        StudyCardPaths.reset();
        PracticePaths.reset();
        QaPaths.reset();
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
            byte[] file;
            synchronized (StubServer.class) {
                file = FILES.get(path);
            }
            if (file != null) {
                serveFile(ex, file);
                return;
            }
            Call call = new Call();
            call.headers.putAll(ex.getRequestHeaders());
            parseForm(uri.getRawQuery(), call.params);
            byte[] bodyBytes = readAll(ex.getRequestBody());
            String bodyText = new String(bodyBytes, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && !bodyText.trim().isEmpty()) {
                call.body = JsonParser.parseString(bodyText);
            } else if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(bodyText, call.params);
            } else if (type != null && type.contains("multipart/form-data")) {
                parseMultipart(bodyBytes, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), call);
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

    /** A file: whole (200) or from the first byte of a "Range: bytes=N-" header (206); HEAD sends no body. */
    private static void serveFile(HttpExchange ex, byte[] file) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-\\d*")
                ? Math.min(Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")), file.length) : 0;
        int status = from > 0 ? 206 : 200;
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        System.out.println("[stub server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " "
                + (file.length - from) + " bytes");
        ex.getResponseHeaders().set("Content-Length", String.valueOf(file.length - from));
        ex.sendResponseHeaders(status, head ? -1 : file.length - from);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(file, from, file.length - from);
            }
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
            for (Map.Entry<String, JsonElement> e : call.envelope.entrySet()) {
                r.add(e.getKey(), e.getValue());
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

    /** A multipart form: parts with a file name go to {@code files}, the others to {@code params}. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        // ISO-8859-1 keeps each byte as one char, so file parts come back byte for byte.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                call.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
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

    static String token(String prefix) {
        return prefix + Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    static long uid(JsonObject user) {
        return user.get("uid").getAsLong();
    }

    static <T> List<T> listOf(Map<Long, List<T>> map, JsonObject user) {
        List<T> list = map.get(uid(user));
        if (list == null) {
            list = new ArrayList<>();
            map.put(uid(user), list);
        }
        return list;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static int intOf(JsonObject o, String name, int def) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : def;
    }

    static String strOf(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
