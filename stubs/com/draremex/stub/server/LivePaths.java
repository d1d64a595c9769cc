package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for live sessions (the seed live on its day, a coming live the next
 * day, a CC live of the day before with its replay, a CC live that ended earlier the day the
 * stand-in started with its replay, a 法规 live on while the stand-in starts, a study-plan task
 * about the seed live), the live tab's lives by time, category and subject, the users' bookings,
 * the live rooms' play info and module, and the replays' offline packages; registered by
 * {@link StubServer}.
 */
final class LivePaths {

    /** A live of the seed course a day after the seed live, so it can be booked at any hour. */
    static final int COMING_LIVE_ID = 903;
    /** A CC live of the seed course's live module the day before the seed live; over, with its replay. */
    static final int REPLAY_LIVE_ID = 902;
    /** A Gensee live of the 法规 subject (no course module), on from an hour before the stand-in started to an hour after. */
    static final int NOW_LIVE_ID = 904;
    /** A CC live of the seed course's live module that ended an hour before the stand-in started, with its replay. */
    static final int TODAY_REPLAY_LIVE_ID = 905;
    /** The study-plan task (LuHaiTaskVo) that announces the seed live. */
    static final int TASK_ID = 951;
    static final String TASK_TITLE = "专业一直播串讲预告";
    /** Bookings of the task's live before the seed user's. */
    static final int TASK_BOOKINGS = 128;

    /** The lives each user booked, by user id. */
    static final Map<Long, Set<Long>> bookings = new HashMap<>();
    /** When the stand-in started: the times of the on-now live and today's replay count from it. */
    static long startedAt = System.currentTimeMillis();

    private LivePaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        bookings.clear();
        startedAt = System.currentTimeMillis();
    }

    /** The coming live: the seed live's fields, a day later. */
    static JsonObject comingLive() {
        JsonObject live = Seed.live();
        long day = 24 * 3600 * 1000L;
        live.addProperty("liveId", COMING_LIVE_ID);
        live.addProperty("liveName", "专业一考前冲刺直播");
        live.addProperty("liveStartTime", live.get("liveStartTime").getAsLong() + day);
        live.addProperty("liveEndTime", live.get("liveEndTime").getAsLong() + day);
        live.addProperty("status", 0);
        return live;
    }

    /**
     * The replay live: the seed live's fields a day earlier, in the CC room (serviceProvider 5),
     * with its webcast's one replay (playBack 1); its package size comes with the download info.
     */
    static JsonObject replayLive() {
        JsonObject live = Seed.live();
        long day = 24 * 3600 * 1000L;
        return ccReplay(REPLAY_LIVE_ID, "专业一考点回顾直播", live.get("liveStartTime").getAsLong() - day,
                live.get("liveEndTime").getAsLong() - day);
    }

    /**
     * Today's replay live: ended an hour before the stand-in started, up to two hours long and
     * from that day's midnight on (it lies on the day before only when the stand-in started
     * before half past one).
     */
    static JsonObject todayReplayLive() {
        long end = startedAt - 3600 * 1000L;
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(end);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long start = Math.max(end - 2 * 3600 * 1000L, Math.min(midnight.getTimeInMillis(), end - 1800 * 1000L));
        return ccReplay(TODAY_REPLAY_LIVE_ID, "专业一药剂学直播精讲", start, end);
    }

    /**
     * The on-now live: the seed live's teacher in a Gensee room (its webcast), of the 法规 subject
     * and no course module, from an hour before the stand-in started to an hour after.
     */
    static JsonObject nowLive() {
        JsonObject live = Seed.live();
        long id = NOW_LIVE_ID;
        long end = startedAt + 3600 * 1000L;
        live.addProperty("liveId", id);
        live.addProperty("liveName", "药事管理与法规直播答疑");
        live.addProperty("subjectId", Seed.SUBJECT_2);
        live.add("subjectName", Seed.subject(Seed.SUBJECT_2).get("subjectName"));
        live.addProperty("liveStartTime", startedAt - 3600 * 1000L);
        live.addProperty("liveEndTime", end);
        live.addProperty("status", System.currentTimeMillis() < end ? 1 : 2);
        live.remove("goodsModuleId");
        live.remove("goodsModuleName");
        live.add("webcast", Seed.obj("liveId", id, "webcastId", id, "genseeId", "g" + id, "studentToken", "t" + id,
                "playBack", 0));
        return live;
    }

    /**
     * A finished live of the seed course's live module with the seed live's other fields, in the
     * CC room (serviceProvider 5), with its webcast's one replay (playBack 1).
     */
    private static JsonObject ccReplay(long id, String name, long start, long end) {
        JsonObject live = Seed.live();
        live.addProperty("liveId", id);
        live.addProperty("liveName", name);
        live.addProperty("liveStartTime", start);
        live.addProperty("liveEndTime", end);
        live.addProperty("status", 2);
        live.addProperty("serviceProvider", 5);
        long seconds = (end - start) / 1000;
        live.add("webcast", Seed.obj("liveId", id, "webcastId", id, "playBack", 1, "fileSize", 0,
                "totalTime", seconds, "playbackItems", Seed.arr(Seed.obj("playbackId", 70000 + id,
                        "playbackUrlId", "rec" + id, "webcastId", id, "playbackToken", "", "totalTime", seconds))));
        return live;
    }

    static JsonObject live(long liveId) throws Fail {
        if (liveId == Seed.LIVE_ID) {
            return Seed.live();
        }
        if (liveId == COMING_LIVE_ID) {
            return comingLive();
        }
        if (liveId == REPLAY_LIVE_ID) {
            return replayLive();
        }
        if (liveId == TODAY_REPLAY_LIVE_ID) {
            return todayReplayLive();
        }
        if (liveId == NOW_LIVE_ID) {
            return nowLive();
        }
        throw new Fail(2, "直播不存在");
    }

    /** Every seed live, by start time. */
    static List<JsonObject> all() {
        List<JsonObject> lives = new ArrayList<>(Arrays.asList(replayLive(), todayReplayLive(), nowLive(), Seed.live(),
                comingLive()));
        lives.sort(Comparator.comparingLong(l -> l.get("liveStartTime").getAsLong()));
        return lives;
    }

    /**
     * The live tab's lives of the asked category (and subjects, comma-separated, when given),
     * starting from startTime and before endTime (none: no end), by start time; the coming live,
     * which only the study plan lists, is left out.
     */
    static List<JsonObject> tabLives(Call call) {
        List<JsonObject> out = new ArrayList<>();
        String subjects = call.p("subjectIds");
        long from = call.l("startTime", 0);
        long to = call.l("endTime", Long.MAX_VALUE);
        for (JsonObject live : all()) {
            long start = live.get("liveStartTime").getAsLong();
            if (live.get("liveId").getAsLong() != COMING_LIVE_ID && start >= from && (to <= 0 || start < to)
                    && call.l("categoryId", Seed.CATEGORY_ID) == live.get("categoryId").getAsLong()
                    && (subjects == null || subjects.trim().isEmpty()
                    || ("," + subjects.replace(" ", "") + ",").contains("," + live.get("subjectId").getAsString() + ","))) {
                out.add(live);
            }
        }
        return out;
    }

    /** The lives of a course module, by start time. */
    static JsonArray moduleLives(long moduleId) {
        JsonArray out = new JsonArray();
        for (JsonObject live : all()) {
            if (live.has("goodsModuleId") && live.get("goodsModuleId").getAsLong() == moduleId) {
                out.add(live);
            }
        }
        return out;
    }

    static boolean booked(Call call, long liveId) {
        Set<Long> set = call.user == null ? null : bookings.get(uid(call.user));
        return set != null && set.contains(liveId);
    }

    /** A live as the study plan's list reads it (Live: status 1 coming, 2 live, 3 over). */
    static JsonObject studyLive(Call call, JsonObject live) {
        JsonObject out = live.deepCopy();
        int status = live.get("status").getAsInt();
        out.addProperty("status", status == 0 ? 1 : status == 1 ? 2 : 3);
        out.addProperty("playBackStatus", status == 2 ? 4 : 3);
        out.addProperty("appointment", booked(call, live.get("liveId").getAsLong()));
        out.addProperty("watched", false);
        out.addProperty("finish", status == 2);
        out.addProperty("interactive", false);
        out.addProperty("liveLabel", "");
        out.addProperty("lectureStatus", status == 0 ? 1 : status == 1 ? 4 : 7);
        out.add("teacher", Seed.obj("teacherName", live.get("teacherName")));
        return out;
    }

    static void register() {
        APP.put("live/v2/getById.do", call -> live(call.l("liveId", -1)));
        APP.put("live/v1/getLiveTabs.do", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject live : tabLives(call)) {
                out.add(Seed.obj("live", live, "teacherList", Seed.arr(Seed.obj("teacherName", live.get("teacherName")))));
            }
            return out;
        });
        // The days with lives, as the calendar reads them: each a live's start time in milliseconds.
        APP.put("live/v1/getLiveTabCalendar.do", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject live : tabLives(call)) {
                out.add(String.valueOf(live.get("liveStartTime").getAsLong()));
            }
            return out;
        });
        // The course module a live belongs to (LiveMoudle list), which its replay downloads are filed under.
        APP.put("live/v1/getGoodsByLiveId.do", call -> {
            JsonObject live = live(call.l("liveId", -1));
            JsonObject module = Seed.modules().get(1).getAsJsonObject();
            return Seed.arr(Seed.obj("goodsId", Seed.GOODS_ID, "goodsName", Seed.goods().get("goodsName"),
                    "categoryId", Seed.CATEGORY_ID, "goodsCatelogId", Seed.CATALOG_ID, "moduleId", live.get("goodsModuleId"),
                    "moduleName", module.get("moduleName"), "subjectId", live.get("subjectId"),
                    "subjectName", live.get("subjectName"), "suitableDate", module.get("suitableDate")));
        });
        // The study plan's lives between startTime and endTime, with the user's bookings (no "time":
        // the live calendar gives its own date rows a time and reads a row with one as a date) and
        // the live's subject and type as the ids study/app/live/v1/selectors offers for the filter.
        APP.put("study/app/live/v2/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject live : new JsonObject[]{Seed.live(), comingLive()}) {
                long start = live.get("liveStartTime").getAsLong();
                if (start >= call.l("startTime", 0) && start < call.l("endTime", Long.MAX_VALUE)
                        && call.l("categoryId", Seed.CATEGORY_ID) == live.get("categoryId").getAsLong()) {
                    out.add(Seed.obj("live", studyLive(call, live), "selectorList", Seed.arr(
                            Seed.obj("name", "科目", "type", "subjectId", "value", Seed.arr(live.get("subjectId").getAsString())),
                            Seed.obj("name", "类型", "type", "type", "value", Seed.arr(live.get("type").getAsString())))));
                }
            }
            return out;
        });
        // Booking a live that has not started, and cancelling it; no data, so the calendar's object
        // reader and the live alert's and home's list readers all take it as success.
        APP.put("study/app/live/v1/subscribe", call -> {
            JsonObject live = live(call.l("liveId", -1));
            if (live.get("status").getAsInt() != 0) {
                throw new Fail(2, "直播已开始");
            }
            bookings.computeIfAbsent(uid(call.requireUser()), k -> new HashSet<>()).add(live.get("liveId").getAsLong());
            return null;
        });
        APP.put("study/app/live/v1/cancelSubscribe", call -> {
            JsonObject live = live(call.l("liveId", -1));
            Set<Long> set = bookings.get(uid(call.requireUser()));
            if (set == null || !set.remove(live.get("liveId").getAsLong())) {
                throw new Fail(2, "未预约该直播");
            }
            return null;
        });
        // A live as the study plan's detail reads it (LuHaiLiveDetailsVo: status 1 coming, 2 live, 3 over).
        APP.put("study/app/live/v1/findById", call -> {
            JsonObject live = live(call.l("liveId", -1));
            int status = live.get("status").getAsInt();
            return Seed.obj("liveId", live.get("liveId"), "liveName", live.get("liveName"),
                    "liveStartTime", live.get("liveStartTime"), "status", status + 1,
                    "playBackStatus", status == 2 ? 1 : 2, "appointment", booked(call, live.get("liveId").getAsLong()));
        });
        // The study-plan task announcing the seed live (LuHaiTaskVo), and the visits it records.
        APP.put("app/task/v1/info", call -> {
            if (call.l("taskId", -1) != TASK_ID) {
                throw new Fail(2, "任务不存在");
            }
            int booked = 0;
            for (Set<Long> set : bookings.values()) {
                booked += set.contains((long) Seed.LIVE_ID) ? 1 : 0;
            }
            return Seed.obj("title", TASK_TITLE, "coverUrl", "", "describe", "",
                    "appointmentCount", TASK_BOOKINGS + booked, "taskContents", Seed.arr(Seed.obj("contentId", Seed.LIVE_ID)));
        });
        // The home page's reminder of the task (LuHaiTaskRemindVo) while its live is not over, in
        // the live's category (the one asked, else the user's chosen one); otherwise none (taskId
        // -1, no live).
        APP.put("app/task/remind/v1/invite", call -> {
            JsonObject u = call.requireUser();
            JsonObject live = Seed.live();
            long category = call.l("categoryId", u.has("categoryId") ? u.get("categoryId").getAsLong() : Seed.CATEGORY_ID);
            if (live.get("status").getAsInt() == 2 || category != live.get("categoryId").getAsLong()) {
                return Seed.obj("taskId", -1);
            }
            return Seed.obj("taskId", TASK_ID, "taskTitle", TASK_TITLE, "liveInfo", Seed.obj("liveId",
                    live.get("liveId").getAsString(), "liveName", live.get("liveName"),
                    "teacherName", live.get("teacherName"), "teacherImg", ""));
        });
        APP.put("app/accessrecord/v2/create", call -> null);
        // Analytics of a live visit: the plain empty answer.
        APP.put("bury/v1/watchLive.do", call -> null);
        // The resource last pushed to a CC room's viewers: the stand-in rooms push none.
        APP.put("app/opencourse/v1/getLastPushingResource", call -> null);
        // The live room's play info (PlayInfoVo); a finished live carries its replay.
        APP.put("vod/app/live/playInfo", call -> {
            JsonObject live = live(call.l("liveId", -1));
            int status = live.get("status").getAsInt();
            JsonArray playbacks = status == 2 ? Seed.arr(replay(live)) : new JsonArray();
            return Seed.obj("liveId", live.get("liveId"), "liveName", live.get("liveName"),
                    "categoryId", Seed.CATEGORY_ID, "subjectId", Seed.SUBJECT_1, "speakerName", live.get("speaker"),
                    "liveStartTime", String.valueOf(live.get("liveStartTime").getAsLong()),
                    "liveEndTime", String.valueOf(live.get("liveEndTime").getAsLong()), "liveType", 1, "type", 1,
                    "businessStatus", status, "originStatus", status, "playbackStatus", status == 2 ? 1 : 0,
                    "externalId", "cc" + live.get("liveId").getAsLong(), "externalType", 5,
                    "externalUserId", "ccuser", "customerToken", "t" + uid(call.requireUser()),
                    "webcastId", live.get("liveId"), "playbacks", playbacks);
        });
        // The offline packages of the asked lives' replays (LiveDownloadBean); ids joined by commas.
        APP.put("vod/app/live/download", call -> {
            JsonArray out = new JsonArray();
            String ids = call.p("liveIds");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject live = live(Long.parseLong(id.trim()));
                if (live.get("status").getAsInt() == 2) {
                    out.add(replay(live));
                }
            }
            return out;
        });
    }

    /** The replay of a finished live (a CC replay, liveWay 5) and its offline package, a served file. */
    static JsonObject replay(JsonObject live) {
        long id = live.get("liveId").getAsLong();
        String path = "live/" + id + "/offline.zip";
        byte[] pack = FILES.computeIfAbsent(path, k -> offlinePackage(VideoPaths.mp4(801)));
        long start = live.get("liveStartTime").getAsLong();
        long end = live.get("liveEndTime").getAsLong();
        return Seed.obj("id", 70000 + id, "liveId", id, "webcastId", id, "liveWay", 5,
                "externalRecordId", "rec" + id, "recordStartTime", String.valueOf(start),
                "recordEndTime", String.valueOf(end), "totalTime", (end - start) / 1000,
                "offlinePackageUrl", VideoPaths.MEDIA_HOST + path, "offlinePackageMd5", md5Of(pack),
                "fileSize", pack.length, "rememberJoinUrl", "", "rememberToken", "");
    }

    /** A replay's offline package: a zip holding the replay's video as c.mp4, as the room plays it. */
    private static byte[] offlinePackage(byte[] video) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("c.mp4"));
                zip.write(video);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Of(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
