package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for categories, subjects, courses (goods and their modules), home and
 * live lists, and the study service's course tab (the goods a user holds, their subjects and
 * modules, the study plan, lecture handouts); registered by {@link StubServer}.
 */
final class CoursePaths {

    /** Goods each user holds in the study service (the seed user holds the seed course). */
    static final Map<Long, List<Long>> heldGoods = new HashMap<>();
    /** The subject each user last chose on the course tab. */
    static final Map<Long, Long> chosenSubject = new HashMap<>();

    /**
     * The study plan's stages: {subjectId, stageId, name, first and last day counted from today,
     * tips, the seed modules the stage opens}.
     */
    private static final Object[][] STAGES = {
            {Seed.SUBJECT_1, 1, "基础阶段", -30, 30, "通读教材，跟着基础精讲逐章学习，每章学完做章节练习。",
                    new int[]{Seed.VIDEO_MODULE_ID}},
            {Seed.SUBJECT_1, 2, "冲刺阶段", 31, 90, "跟直播串讲梳理高频考点，做模拟试卷查漏补缺。",
                    new int[]{Seed.LIVE_MODULE_ID}}};

    private CoursePaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        heldGoods.clear();
        chosenSubject.clear();
        List<Long> seedUser = new ArrayList<>();
        seedUser.add((long) Seed.GOODS_ID);
        heldGoods.put(Seed.USER_ID, seedUser);
    }

    // ---- categories, courses, live ----

    static void register() {
        FILES.put(lecturePath(), lecturePdf());
        registerStudyReport();
        APP.put("category/v1/getCategories.do", call -> Seed.categories());
        APP.put("subject/v1/getCustomerSubjcets.do", call -> {
            long categoryId = call.l("categoryId", -1);
            JsonArray out = new JsonArray();
            for (JsonElement c : Seed.categories()) {
                if (c.getAsJsonObject().get("categoryId").getAsLong() != categoryId) {
                    continue;
                }
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("directionList")) {
                    for (JsonElement e : d.getAsJsonObject().getAsJsonArray("subjectList")) {
                        JsonObject s = e.getAsJsonObject();
                        s.add("modules", s.get("subjectId").getAsInt() == Seed.SUBJECT_1 ? Seed.modules() : new JsonArray());
                        out.add(s);
                    }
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
        // GoodsModuleDetail of a live module: its lives (LivePaths) by start time in one track
        // (LiveByTrackVo: the module's class).
        APP.put("goods/v2/getModuleDetailByTrack.do", call -> {
            JsonObject m = module(call.l("moduleId", -1));
            if (m.get("goodsId").getAsLong() != call.l("goodsId", m.get("goodsId").getAsLong())) {
                throw new Fail(2, "模块不存在");
            }
            JsonArray lives = LivePaths.moduleLives(m.get("moduleId").getAsLong());
            JsonObject detail = m.deepCopy();
            detail.addProperty("purchased", call.user != null && !held(call.user, -1, m.get("goodsId").getAsString()).isEmpty());
            detail.add("lives", Seed.arr(Seed.obj("track", Seed.obj("trackId", m.get("moduleId"),
                    "trackName", m.get("moduleName"), "className", m.get("moduleName")), "currentLives", lives)));
            return detail;
        });
        // Boolean: whether the goods (type 2, id a goods id) or the category's offer (type 1, id a
        // category id) is an experimental (trial) course. The seed course is a regular course and
        // home.do lists no experimental goods in any category, so the answer is false.
        APP.put("goods/v1/getIsExperimentalGoods.do", call -> Seed.json(false));
        // List<GoodsModuleVo>: the live modules of the goods the user holds (the live reminders' tags).
        APP.put("goods/v1/getLiveModules.do", call -> {
            JsonObject u = call.requireUser();
            JsonArray out = new JsonArray();
            for (JsonObject g : held(u, -1, null)) {
                for (JsonElement e : Seed.modules()) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("type").getAsInt() != 0 && m.get("goodsId").equals(g.get("goodsId"))) {
                        out.add(m);
                    }
                }
            }
            return out;
        });
        APP.put("video/v1/getListByCatalogVideoId.do", call ->
                call.l("goodsCatalogVideoId", -1) == Seed.CATALOG_ID ? Seed.videos() : new JsonArray());
        // The seed course and lives belong to the first category; another category has none.
        APP.put("home/v2/home.do", call -> {
            if (call.l("categoryId", Seed.CATEGORY_ID) != Seed.CATEGORY_ID) {
                return Seed.obj("adVos", new JsonArray(), "experimentalGoods", new JsonArray(),
                        "listForSail", new JsonArray(), "tencentLives", new JsonArray(), "recentLive", new JsonArray());
            }
            JsonObject live = Seed.live();
            return Seed.obj("adVos", new JsonArray(), "experimentalGoods", new JsonArray(),
                    "listForSail", Seed.arr(saleGoods(call)), "tencentLives", Seed.arr(DiscoverPaths.mobileLive()),
                    "recentLive", Seed.arr(Seed.obj("live", live, "teacherList", Seed.arr(Seed.obj("teacherName", "李老师")))));
        });

        // ---- the study service's course tab ----

        // ActiveAgreementEntity {entryType, url, active}: no agreement waits to be signed.
        APP.put("saled-api/customer/app/v1/getSaledStatus", call -> {
            call.requireUser();
            return Seed.obj("entryType", 1, "url", "", "active", true);
        });
        // UserAuthVo: the course tab's real-name check of the name and ID card the user typed. The
        // stand-in has no register of names to check them against; it takes them as given.
        APP.put("saled-api/customer/app/auth", call -> {
            JsonObject u = call.requireUser();
            JsonObject body = call.json();
            return Seed.obj("authStatus", 1, "authTime", (int) (System.currentTimeMillis() / 1000), "customerId", uid(u),
                    "customerIdCard", body.get("customerIdCard"), "customerName", body.get("customerName"),
                    "dayTimes", 1, "tips", "");
        });
        // List<Good>: the goods the user holds in the category, each chosen for the tab.
        APP.put("study/app/customerGoods/v1/goods", call -> {
            JsonObject u = call.requireUser();
            JsonArray out = new JsonArray();
            for (JsonObject g : held(u, call.l("categoryId", -1), null)) {
                out.add(good(g));
            }
            return out;
        });
        // List<Long>: the held goods (of those asked for) that have a study plan.
        APP.put("study/app/plan/v1/exist", call -> {
            JsonObject u = call.requireUser();
            JsonArray out = new JsonArray();
            for (JsonObject g : held(u, call.l("categoryId", -1), call.p("goodsIds"))) {
                out.add(g.get("goodsId"));
            }
            return out;
        });
        // SubjectListData: the subjects of the held goods as tabs, the chosen (or asked) subject's modules and its
        // study-plan stages (STAGES, their days counted from today).
        APP.put("study/app/plan/v1/plan", call -> {
            JsonObject u = call.requireUser();
            List<JsonObject> goods = held(u, call.l("categoryId", -1), call.p("goodsIds"));
            List<Long> subjectIds = new ArrayList<>();
            for (JsonObject g : goods) {
                for (JsonElement s : g.getAsJsonArray("subjects")) {
                    long id = s.getAsJsonObject().get("subjectId").getAsLong();
                    if (!subjectIds.contains(id)) {
                        subjectIds.add(id);
                    }
                }
            }
            long chosen = call.l("subjectId", -1);
            if (!subjectIds.contains(chosen)) {
                Long saved = chosenSubject.get(uid(u));
                chosen = saved != null && subjectIds.contains(saved) ? saved : subjectIds.isEmpty() ? -1 : subjectIds.get(0);
            }
            JsonArray subjects = new JsonArray();
            for (long id : subjectIds) {
                JsonObject s = Seed.subject((int) id);
                subjects.add(Seed.obj("subjectId", id, "shortName", s.get("subjectShortName"), "choose", id == chosen,
                        "name", s.get("subjectName")));
            }
            JsonArray modules = new JsonArray();
            if (chosen == Seed.SUBJECT_1 && !goods.isEmpty()) {
                for (JsonElement m : Seed.modules()) {
                    modules.add(courseModule(m.getAsJsonObject()));
                }
            }
            JsonArray goodsList = new JsonArray();
            for (JsonObject g : goods) {
                goodsList.add(good(g));
            }
            JsonArray stages = new JsonArray();
            long now = System.currentTimeMillis();
            long day = 24 * 3600 * 1000L;
            for (Object[] st : STAGES) {
                if ((Integer) st[0] == chosen) {
                    JsonArray stageModules = new JsonArray();
                    for (int id : (int[]) st[6]) {
                        stageModules.add(courseModule(module(id)));
                    }
                    long start = now + (Integer) st[3] * day;
                    long end = now + (Integer) st[4] * day;
                    stages.add(Seed.obj("stageId", st[1], "stageName", st[2], "startTime", start, "endTime", end,
                            "choose", start <= now && now <= end, "watched", false, "suggest", st[5],
                            "goodsModuleList", stageModules));
                }
            }
            return Seed.obj("stageList", stages, "goodsModuleList", modules,
                    "goodsSubject", Seed.obj("subjectList", subjects, "goodsList", goodsList), "userSubjectVos", subjects);
        });
        // POST_JSON SaveGoodsChooseEntity {goodsIds, stageId, subjectId}: the subject chosen on the tab is kept.
        APP.put("study/app/operate/v1/saveGoodsChoose", call -> {
            JsonObject u = call.requireUser();
            JsonObject body = call.json();
            if (body.has("subjectId") && !body.get("subjectId").isJsonNull()) {
                chosenSubject.put(uid(u), body.get("subjectId").getAsLong());
            }
            return Seed.json(true);
        });
        // ExperienceTaskInfo: a user who holds a course in the category has no trial task left (taskStatus 1).
        APP.put("study/app/experience/v2/task", call -> {
            JsonObject u = call.requireUser();
            long categoryId = call.l("categoryId", -1);
            boolean holds = !held(u, categoryId, null).isEmpty();
            return Seed.obj("categoryId", categoryId, "taskStatus", holds ? 1 : 0, "show", !holds, "complete", holds,
                    "completeCount", 0, "totalTaskCount", 0, "status", 0);
        });
        // LuHaiTips: whether the task centre has a new task for the learner (the study plan's task
        // announcing the seed live, see LivePaths, while that live is not over) and the address of
        // the task list page, where the 体验课 door leads.
        APP.put("app/task/v1/checkReceiveNewTask", call -> {
            boolean open = Seed.live().get("status").getAsInt() != 2;
            return Seed.obj("haveNewTask", open, "newTaskNum", open ? 1 : 0, "publisherHeadImgUrl", "",
                    "taskTitle", open ? LivePaths.TASK_TITLE : "",
                    "taskListUrl", "http://vod.localhost/task/list.html?taskId=" + LivePaths.TASK_ID);
        });
        // ModuleParams {goodsCatalogId, goodsId} of a seed module.
        APP.put("study/app/goodsModule/v1/jumpParam", call -> {
            JsonObject m = module(call.l("goodsModuleId", -1));
            return Seed.obj("goodsCatalogId", m.get("goodsCatalogId"), "goodsId", m.get("goodsId"));
        });
        // GoodsModuleDetailNew {id, lectureUrl, suitableYear, videoList}: a module's lessons (with the
        // user's progress from the watch records the player reported, see VideoPaths) and handout.
        // A lesson carries the module's handout as its lectureUrl for a user who holds the goods, and
        // for anyone when it is a free trial lesson (the list offers 试听 for a lesson with a URL).
        APP.put("study/app/goodsModule/v1/findById", call -> {
            JsonObject m = module(call.l("goodsModuleId", -1));
            boolean holds = call.user != null && !held(call.user, -1, m.get("goodsId").getAsString()).isEmpty();
            JsonArray videos = new JsonArray();
            if (m.get("type").getAsInt() == 0) {
                for (JsonElement e : Seed.videos()) {
                    JsonObject v = e.getAsJsonObject();
                    long id = v.get("videoId").getAsLong();
                    int seconds = v.get("duration").getAsInt();
                    JsonElement url = holds || v.get("audition").getAsBoolean() ? m.get("lectureUrl") : Seed.json("");
                    videos.add(Seed.obj("id", id, "name", v.get("videoName"), "lectureUrl", url, "outlineCount", 1,
                            "totalTime", seconds, "progress", Math.min(100, VideoPaths.watchEnd(call, id) * 100 / seconds),
                            "lock", false));
                }
            }
            return Seed.obj("id", m.get("moduleId"), "lectureUrl", m.has("lectureUrl") ? m.get("lectureUrl") : Seed.json(""),
                    "suitableYear", m.get("suitableDate"), "videoList", videos);
        });
        // List<VideoListSelectorData>: the live calendar's filters, from the category's subjects and the lives' types.
        APP.put("study/app/live/v1/selectors", call -> {
            JsonArray subjects = new JsonArray();
            if (call.l("categoryId", -1) == Seed.CATEGORY_ID) {
                for (int id : new int[]{Seed.SUBJECT_1, Seed.SUBJECT_2}) {
                    subjects.add(Seed.obj("name", Seed.subject(id).get("subjectShortName"), "value", String.valueOf(id)));
                }
            }
            JsonObject live = Seed.live();
            return Seed.arr(Seed.obj("name", "科目", "type", "subjectId", "filters", subjects),
                    Seed.obj("name", "类型", "type", "type", "filters",
                            Seed.arr(Seed.obj("name", live.get("typeName"), "value", live.get("type").getAsString()))));
        });
    }

    // ---- the Me tab: study statistics, weekly report, exam countdown ----

    private static void registerStudyReport() {
        // categoryId: StudyStaticEntity {loginDays, todayDoneQuestionCount, todayWatchHour} from the
        // user's kept answers of today and watch end points (the stand-in keeps no login history, so
        // today's login is the one day).
        APP.put("study/app/studyStatic/v1/total", call -> {
            JsonObject u = call.requireUser();
            List<Integer> subjects = subjectIds(call.l("categoryId", -1));
            int today = 0;
            for (JsonObject a : listOf(PracticePaths.answers, u)) {
                if (subjects.contains(intOf(a, "subjectId", 0)) && PracticePaths.today(a.get("date").getAsLong())) {
                    today++;
                }
            }
            int seconds = 0;
            for (int subjectId : subjects) {
                seconds += watchedSeconds(u, subjectId);
            }
            return Seed.obj("loginDays", 1, "todayDoneQuestionCount", today, "todayWatchHour", seconds / 3600.0);
        });
        // categoryId: StudyStatusEntity {startDate, endDate, status}; status 3 (report ready) for this
        // week, Monday to Sunday.
        APP.put("study/app/studyStatic/reportStatus", call -> {
            call.requireUser();
            String[] week = week();
            return Seed.obj("startDate", week[0], "endDate", week[1], "status", 3);
        });
        // categoryId: StudyReportEntity of this week: studyReportList {type 1 watch seconds, 2 questions
        // done, 3 accuracy %} and subjectWatchTimeList per subject of the category (seconds). No
        // earlier week is kept, so each change is the whole value.
        APP.put("study/app/studyStatic/weekReport", call -> {
            JsonObject u = call.requireUser();
            List<Integer> subjects = subjectIds(call.l("categoryId", -1));
            int done = 0;
            int correct = 0;
            for (JsonObject a : listOf(PracticePaths.answers, u)) {
                if (subjects.contains(intOf(a, "subjectId", 0))) {
                    done++;
                    correct += a.get("correct").getAsBoolean() ? 1 : 0;
                }
            }
            int seconds = 0;
            JsonArray watch = new JsonArray();
            for (JsonElement s : subjectList(call.l("categoryId", -1))) {
                JsonObject subject = s.getAsJsonObject();
                int watched = watchedSeconds(u, intOf(subject, "subjectId", 0));
                seconds += watched;
                watch.add(Seed.obj("subjectId", subject.get("subjectId"), "subjectName", subject.get("subjectName"),
                        "videoTime", watched, "liveTime", 0));
            }
            int rate = done == 0 ? 0 : correct * 100 / done;
            String[] week = week();
            return Seed.obj("startDate", week[0], "endDate", week[1], "subjectWatchTimeList", watch,
                    "studyReportList", Seed.arr(reportItem(1, seconds), reportItem(2, done), reportItem(3, rate)));
        });
        // categoryId: ExamCountDown {examName, examDate, countDown (days left, 0 once past)}; only the
        // seed category has an exam date.
        APP.put("upbase/app/category/v1/queryExamCountdown", call -> {
            if (call.l("categoryId", -1) != Seed.CATEGORY_ID) {
                return null;
            }
            long days = 0;
            try {
                long exam = new SimpleDateFormat("yyyy-MM-dd").parse(Seed.EXAM_DATE).getTime();
                days = (long) Math.ceil((exam - System.currentTimeMillis()) / 86400000.0);
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            return Seed.obj("examName", Seed.categoryName(Seed.CATEGORY_ID), "examDate", Seed.EXAM_DATE,
                    "countDown", Math.max(days, 0));
        });
    }

    private static JsonObject reportItem(int type, int value) {
        return Seed.obj("type", type, "value", value, "change", value, "evaluate", 0, "winPercent", 0, "advice", "");
    }

    /** This week's Monday and Sunday, "yyyy-MM-dd". */
    private static String[] week() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String start = f.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 6);
        return new String[] {start, f.format(c.getTime())};
    }

    /** The subjects of a seed category (all its directions). */
    private static JsonArray subjectList(long categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement c : Seed.categories()) {
            if (c.getAsJsonObject().get("categoryId").getAsLong() == categoryId) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("directionList")) {
                    out.addAll(d.getAsJsonObject().getAsJsonArray("subjectList"));
                }
            }
        }
        return out;
    }

    private static List<Integer> subjectIds(long categoryId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement s : subjectList(categoryId)) {
            ids.add(intOf(s.getAsJsonObject(), "subjectId", 0));
        }
        return ids;
    }

    /** Seconds the user has watched of the subject's videos: the last end point of each. */
    private static int watchedSeconds(JsonObject user, int subjectId) {
        Map<Long, Integer> ends = VideoPaths.watchEnds.getOrDefault(uid(user), new HashMap<>());
        int seconds = 0;
        for (JsonElement v : Seed.videos()) {
            JsonObject video = v.getAsJsonObject();
            if (intOf(video, "subjectId", 0) == subjectId) {
                seconds += ends.getOrDefault(video.get("videoId").getAsLong(), 0);
            }
        }
        return seconds;
    }

    /** The seed goods the user holds, in the category (any when -1), limited to goodsIds when given. */
    static List<JsonObject> held(JsonObject user, long categoryId, String goodsIds) {
        List<JsonObject> out = new ArrayList<>();
        List<Long> ids = heldGoods.get(uid(user));
        for (long id : ids == null ? new ArrayList<Long>() : ids) {
            JsonObject g = id == Seed.GOODS_ID ? Seed.goods() : null;
            boolean asked = goodsIds == null || goodsIds.isEmpty() || ("," + goodsIds + ",").contains("," + id + ",");
            if (g != null && asked && (categoryId == -1 || g.get("categoryId").getAsLong() == categoryId)) {
                out.add(g);
            }
        }
        return out;
    }

    /** Gives the user the goods in the study service (a course opened for them). */
    static void hold(JsonObject user, long goodsId) {
        List<Long> ids = heldGoods.get(uid(user));
        if (ids == null) {
            ids = new ArrayList<>();
            heldGoods.put(uid(user), ids);
        }
        if (!ids.contains(goodsId)) {
            ids.add(goodsId);
        }
    }

    /** A held goods as the course tab's Good: a year of service from today. */
    private static JsonObject good(JsonObject g) {
        long now = System.currentTimeMillis();
        return Seed.obj("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "choose", true,
                "boughtTime", now, "serviceStartTime", now,
                "serviceEndTime", now + g.get("serviceDayLimit").getAsLong() * 24 * 3600 * 1000L,
                "dueSoon", false, "overTime", false, "newGoods", false, "jjxtGoods", false, "goodsAttribute", 0);
    }

    /** A seed module (type 0 recorded, else live) as the course tab's CourseModule (mediaType 1 live, 0 recorded), planned over the next 90 days. */
    private static JsonObject courseModule(JsonObject m) {
        long now = System.currentTimeMillis();
        boolean live = m.get("type").getAsInt() != 0;
        int count = live ? m.get("liveTotal").getAsInt() : m.get("videoTotal").getAsInt();
        return Seed.obj("advice", "", "goodsModuleId", m.get("moduleId"), "goodsModuleName", m.get("moduleName"),
                "lastWatch", false, "mediaCount", count, "mediaType", live ? 1 : 0, "moduleProperty", "",
                "newMedia", false, "overTime", false, "planStartTime", now, "planStopTime", now + 90 * 24 * 3600 * 1000L,
                "progress", m.get("progress"), "realMediaCount", live ? m.get("finishLiveTotal") : m.get("finishVideoTotal"),
                "suitableDate", m.get("suitableDate"), "watched", false,
                "teachers", Seed.arr(Seed.obj("icon", "", "teacherId", m.get("moduleId"), "teacherName", m.get("teacherName"))));
    }

    static JsonObject module(long moduleId) throws Fail {
        for (JsonElement e : Seed.modules()) {
            if (e.getAsJsonObject().get("moduleId").getAsLong() == moduleId) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(2, "模块不存在");
    }

    /** The path (without host) of the video module's handout URL. */
    static String lecturePath() {
        for (JsonElement e : Seed.modules()) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("lectureUrl")) {
                return java.net.URI.create(m.get("lectureUrl").getAsString()).getPath().substring(1);
            }
        }
        return null;
    }

    /** A small two-page PDF, the handout served at the seed module's lectureUrl. */
    static byte[] lecturePdf() {
        String[] pages = {"Lecture 601, page 1: drugs and pharmacy", "Lecture 601, page 2: drug structure"};
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.length; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.length + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.length; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            String text = "BT /F1 18 Tf 72 760 Td (" + pages[i] + ") Tj ET";
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static JsonObject saleGoods(Call call) {
        JsonObject g = Seed.goods();
        g.addProperty("purchased", call.user != null && hasOrder(call.user));
        return g;
    }

    /** Whether the user holds a paid order (status 1) for the seed course; orders stay unpaid here. */
    static boolean hasOrder(JsonObject user) {
        List<JsonObject> list = OrderPaths.orders.get(uid(user));
        for (JsonObject o : list == null ? new ArrayList<JsonObject>() : list) {
            if (o.getAsJsonObject("orderInfo").get("status").getAsInt() == 1 && o.getAsJsonArray("orderGoodsInfo").get(0)
                    .getAsJsonObject().getAsJsonObject("goodsInfo").get("goodsId").getAsInt() == Seed.GOODS_ID) {
                return true;
            }
        }
        return false;
    }
}
