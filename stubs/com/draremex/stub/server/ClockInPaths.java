package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for clock-in camps (punchcard, trainingcamp); registered by
 * {@link StubServer}. One seed camp of the seed category, studied in the app (camp type 2), whose
 * days start on the day the user signs up; a day can be clocked on that day itself (the camp asks
 * for no minimum watch time), and the calendar, the day's clock-ins and the ranking count what the
 * user clocked.
 */
final class ClockInPaths {

    static final int CAMP_ID = 1201;
    static final int LEARN_CYCLE = 21;
    static final long DAY = 24 * 3600 * 1000L;

    /** The day each user signed up for the camp (start of that day, local time). */
    static final Map<Long, Long> applied = new HashMap<>();
    /** The day ids each user clocked, with the time of the clock-in. */
    static final Map<Long, Map<Integer, Long>> clocked = new HashMap<>();
    /** How often each user shared the camp's award card. */
    static final Map<Long, Integer> shares = new HashMap<>();

    private ClockInPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        applied.clear();
        clocked.clear();
        shares.clear();
    }

    /** The seed camp as ClockInTaskBean / ClockInNewTaskVo read it (both field sets). */
    static JsonObject camp(JsonObject user) {
        long today = today();
        Long start = applied.get(uid(user));
        long begin = start != null ? start : today;
        return Seed.obj("id", CAMP_ID, "cardId", CAMP_ID, "taskId", CAMP_ID, "name", "专业一21天打卡营",
                "description", "每天学习一节专业一精讲课并打卡", "subjectName", "药学专业知识（一）",
                "moduleName", "基础精讲", "coverUrl", "", "year", "2024", "label", 1, "status", 2,
                "applyType", 2, "punchCardType", 1, "campType", 2, "lowestWatchTime", 0,
                "learnCycle", LEARN_CYCLE, "applyEndTime", today + 30 * DAY, "studyBeginTime", begin,
                "studyEndTime", begin + (LEARN_CYCLE - 1) * DAY, "applyTotalNum", applied.size(),
                "fakeApplyTotalNum", 120 + applied.size(), "isMyTask", start != null, "shareUrl", "");
    }

    static void register() {
        // GET {categoryId, uid} -> AccessPermissonBean.DataBean: the clock-in entrance shows.
        APP.put("punchcard/v1/accessPermissions.do", call -> permissions(call));
        APP.put("punchcard/accessPermissions.do", call -> permissions(call));
        // GET {categoryId, register (1 signed up, 0 not), limit} -> ArrayList<ClockInNewTaskVo>.
        APP.put("trainingcamp/v1/list.do", call -> {
            JsonObject u = call.requireUser();
            JsonArray out = new JsonArray();
            boolean mine = applied.containsKey(uid(u));
            if (call.l("categoryId", -1) == Seed.CATEGORY_ID && mine == (call.l("register", 0) == 1)) {
                out.add(camp(u));
            }
            return out;
        });
        // GET {currentPage, pageSize}: the advanced camps (the seed has none).
        APP.put("trainingcamp/v1/advance/applied/page.do", call -> Seed.obj("totalPage", 0, "items", new JsonArray()));
        APP.put("trainingcamp/v1/advance/unapply/page.do", call -> Seed.obj("totalPage", 0, "items", new JsonArray()));
        // GET {categoryId} -> ArrayList<ClockInTaskBean>.
        APP.put("punchcard/getTaskList.do", call -> {
            JsonObject u = call.requireUser();
            return call.l("categoryId", -1) == Seed.CATEGORY_ID ? Seed.arr(camp(u)) : new JsonArray();
        });
        // GET {taskId} -> ClockInTaskBean.
        APP.put("punchcard/getTaskDetail.do", call -> {
            JsonObject u = call.requireUser();
            checkCamp(call);
            return camp(u);
        });
        // GET {taskId} -> Boolean: signs the user up; the camp's days start today.
        APP.put("punchcard/apply.do", call -> {
            JsonObject u = call.requireUser();
            checkCamp(call);
            if (applied.containsKey(uid(u))) {
                throw new Fail(2, "您已报名该打卡营");
            }
            applied.put(uid(u), today());
            return Seed.json(true);
        });
        // GET {taskId} -> ArrayList<ClockInCalendarBean>: the camp's days for the user.
        APP.put("punchcard/getClockCalendar.do", call -> {
            JsonObject u = call.requireUser();
            long start = start(call, u);
            long today = today();
            Map<Integer, Long> mine = clocks(u);
            JsonArray out = new JsonArray();
            for (int i = 0; i < LEARN_CYCLE; i++) {
                long day = start + i * DAY;
                int id = dayId(i);
                out.add(Seed.obj("id", id, "day", day, "date", day, "status", mine.containsKey(id) ? 1 : 0,
                        "isFixClock", 0, "canStudy", day <= today ? 1 : 0,
                        "canClock", day == today && !mine.containsKey(id) ? 1 : 0, "canFixClock", 0));
            }
            return out;
        });
        // GET {taskId, dayId} -> Boolean: clocks today's day in.
        APP.put("punchcard/clock.do", call -> {
            JsonObject u = call.requireUser();
            long start = start(call, u);
            int id = (int) call.l("dayId", -1);
            if (id != dayId((int) ((today() - start) / DAY))) {
                throw new Fail(2, "只能为今天打卡");
            }
            if (clocks(u).containsKey(id)) {
                throw new Fail(2, "今天已打卡");
            }
            clocks(u).put(id, System.currentTimeMillis());
            return Seed.json(true);
        });
        APP.put("punchcard/fixClock.do", call -> {
            start(call, call.requireUser());
            throw new Fail(2, "没有补卡机会");
        });
        // GET {taskId, dayId} -> VideoListBean: the day's lesson videos (the seed course's).
        APP.put("punchcard/getVideoList.do", call -> {
            start(call, call.requireUser());
            dayIndex(call);
            return Seed.obj("remainFixNum", 0, "videoVoList", Seed.videos());
        });
        // GET {taskId, dayId} -> ArrayList<TodayDynamicBean>: who clocked that day.
        APP.put("punchcard/getTodayDynamic.do", call -> {
            start(call, call.requireUser());
            int id = dayIndex(call);
            JsonArray out = new JsonArray();
            for (JsonObject u : users.values()) {
                Long at = clocks(u).get(id);
                if (at != null) {
                    out.add(Seed.obj("id", id * 100000 + (int) uid(u) % 100000, "dayId", id,
                            "customerId", uid(u), "name", u.get("nickname"), "headImg", u.get("imageUrl"),
                            "createDate", at, "duration", 0, "punchCardNum", clocks(u).size(),
                            "likeNum", 0, "canLike", 0));
                }
            }
            return out;
        });
        APP.put("punchcard/like.do", call -> Seed.json(true));
        // GET {taskId} -> Boolean: the user shared (or saved) the camp's award card; counted.
        APP.put("punchcard/share.do", call -> {
            JsonObject u = call.requireUser();
            start(call, u);
            shares.merge(uid(u), 1, Integer::sum);
            return Seed.json(true);
        });
        // GET {taskId, dataType (1 days, 2 time), timeType, pageNum, pageSize} -> the users who
        // clocked in, most days first.
        APP.put("punchcard/rankingList.do", call -> {
            call.requireUser();
            checkCamp(call);
            List<JsonObject> rows = ranking();
            int from = (int) Math.max(0, (call.l("pageNum", 1) - 1) * call.l("pageSize", 20));
            JsonArray out = new JsonArray();
            for (int i = from; i < rows.size() && i < from + call.l("pageSize", 20); i++) {
                out.add(rows.get(i));
            }
            return out;
        });
        // GET {taskId, dataType, timeType} -> Integer: the user's place, 0 when not ranked.
        APP.put("punchcard/ranking.do", call -> {
            JsonObject u = call.requireUser();
            checkCamp(call);
            List<JsonObject> rows = ranking();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).get("customerId").getAsLong() == uid(u)) {
                    return Seed.json(i + 1);
                }
            }
            return Seed.json(0);
        });
        // GET {taskId, type} -> RankListCountData.DataBean for the share card.
        APP.put("punchcard/getShareData.do", call -> {
            JsonObject u = call.requireUser();
            checkCamp(call);
            int days = clocks(u).size();
            int others = 0;
            for (JsonObject o : users.values()) {
                others += clocks(o).size() < days ? 1 : 0;
            }
            return Seed.obj("punchCardNum", days, "totalDuration", 0.0,
                    "percentage", users.size() > 1 ? others * 100 / (users.size() - 1) : 100);
        });
    }

    static JsonObject permissions(Call call) throws Fail {
        JsonObject u = call.requireUser();
        return Seed.obj("entranceFlag", call.l("categoryId", -1) == Seed.CATEGORY_ID, "bouncedFlag", false,
                "taskIdList", applied.containsKey(uid(u)) ? Seed.arr(CAMP_ID) : new JsonArray());
    }

    static List<JsonObject> ranking() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (!clocks(u).isEmpty()) {
                rows.add(Seed.obj("customerId", uid(u), "name", u.get("nickname"), "headImg", u.get("imageUrl"),
                        "dayNum", clocks(u).size(), "duration", 0));
            }
        }
        rows.sort((a, b) -> b.get("dayNum").getAsInt() - a.get("dayNum").getAsInt());
        return rows;
    }

    static void checkCamp(Call call) throws Fail {
        if (call.l("taskId", -1) != CAMP_ID) {
            throw new Fail(2, "打卡营不存在");
        }
    }

    /** The user's first camp day; the user must have signed up. */
    static long start(Call call, JsonObject user) throws Fail {
        checkCamp(call);
        Long start = applied.get(uid(user));
        if (start == null) {
            throw new Fail(2, "您还未报名该打卡营");
        }
        return start;
    }

    static int dayIndex(Call call) throws Fail {
        int id = (int) call.l("dayId", -1);
        if (id < dayId(0) || id > dayId(LEARN_CYCLE - 1)) {
            throw new Fail(2, "日期不存在");
        }
        return id;
    }

    static int dayId(int index) {
        return CAMP_ID * 100 + index + 1;
    }

    static Map<Integer, Long> clocks(JsonObject user) {
        Map<Integer, Long> m = clocked.get(uid(user));
        if (m == null) {
            m = new HashMap<>();
            clocked.put(uid(user), m);
        }
        return m;
    }

    /** The start of today, local time. */
    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
