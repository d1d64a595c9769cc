package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Calendar;

/**
 * Stands in for the app backend's database: the small seed data set the stand-in server
 * ({@link StubServer}) starts from. One user, two categories each with a direction and two
 * subjects, one course (goods) with a video module and a live module (its counts of lives from
 * {@link LivePaths}, which adds the other lives), one live session, one
 * simulation paper whose questions carry their correct answers and scores, and two messages. Field
 * names follow the app's data beans.
 */
final class Seed {

    static final long USER_ID = 10001L;
    static final String USER_MOBILE = "13800000001";
    /** Plain password of the seed user; the app sends its MD5. */
    static final String USER_PASSWORD = "study123";

    static final int CATEGORY_ID = 1;
    static final int DIRECTION_ID = 11;
    static final int SUBJECT_1 = 101;
    static final int SUBJECT_2 = 102;
    static final int GOODS_ID = 501;
    static final int VIDEO_MODULE_ID = 601;
    static final int LIVE_MODULE_ID = 602;
    static final int CATALOG_ID = 701;
    static final int LIVE_ID = 901;
    static final int PAPER_ID = 301;
    /** Simulation paper type, as the paper list asks for it. */
    static final int PAPER_TYPE = 1025;
    /** Exam day of the seed category (CATEGORY_ID), "yyyy-MM-dd"; the seed's fixed date for its exam countdown. */
    static final String EXAM_DATE = "2027-10-23";

    private Seed() {
    }

    /** Builds a JSON object from alternating names and values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(json(item));
        }
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A one-fragment rich text, as TextImgVo lists carry it. */
    static JsonArray text(String content) {
        return arr(obj("type", "text", "content", content));
    }

    static JsonObject user() {
        return obj("uid", USER_ID, "mobile", USER_MOBILE, "nickname", "学员一号", "email", "learner@example.com",
                "imageUrl", "", "gendar", "1", "birthday", "799300800000", "description", "",
                "categoryId", CATEGORY_ID, "directionId", DIRECTION_ID);
    }

    /** A second category, with its own direction and two subjects (no course on sale yet). */
    static final int CATEGORY_2_ID = 2;
    static final int DIRECTION_2_ID = 21;

    static JsonArray categories() {
        JsonObject direction = obj("categoryId", CATEGORY_ID, "directionId", DIRECTION_ID,
                "directionName", "西药方向", "directionShortName", "西药",
                "subjectList", arr(subject(SUBJECT_1), subject(SUBJECT_2)));
        JsonObject direction2 = obj("categoryId", CATEGORY_2_ID, "directionId", DIRECTION_2_ID,
                "directionName", "建筑工程方向", "directionShortName", "建筑",
                "subjectList", arr(obj("subjectId", 201, "subjectName", "建设工程经济", "subjectShortName", "经济",
                                "moduleCount", 0, "categoryId", CATEGORY_2_ID, "directionId", DIRECTION_2_ID),
                        obj("subjectId", 202, "subjectName", "建设工程法规及相关知识", "subjectShortName", "法规",
                                "moduleCount", 0, "categoryId", CATEGORY_2_ID, "directionId", DIRECTION_2_ID)));
        return arr(obj("categoryId", CATEGORY_ID, "categoryName", "执业药师", "directionList", arr(direction)),
                obj("categoryId", CATEGORY_2_ID, "categoryName", "一级建造师", "directionList", arr(direction2)));
    }

    static String categoryName(int categoryId) {
        for (JsonElement c : categories()) {
            if (c.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                return c.getAsJsonObject().get("categoryName").getAsString();
            }
        }
        return null;
    }

    static JsonObject subject(int subjectId) {
        String name = subjectId == SUBJECT_1 ? "药学专业知识（一）" : "药事管理与法规";
        String shortName = subjectId == SUBJECT_1 ? "专业一" : "法规";
        return obj("subjectId", subjectId, "subjectName", name, "subjectShortName", shortName,
                "goodscatalogId", CATALOG_ID, "moduleCount", subjectId == SUBJECT_1 ? 2 : 0,
                "categoryId", CATEGORY_ID, "directionId", DIRECTION_ID);
    }

    /** The course on sale; purchased is decided per user by the server. */
    static JsonObject goods() {
        return obj("goodsId", GOODS_ID, "goodsName", "药学专业知识精讲班", "categoryId", CATEGORY_ID,
                "categoryName", "执业药师", "directionId", DIRECTION_ID, "subTitle", "系统精讲 + 直播串讲",
                "amount", 1980.0, "amountReal", 2680.0, "noPreferentialAmount", 1980.0, "saleState", 5,
                "soldNum", 326, "virtualSoldNum", 326, "classNum", 2, "videoTotal", 2, "liveTotal", liveCounts()[0],
                "imgUrl", "", "headImgUrls", arr(), "description", "覆盖专业一全部考点",
                "descriptionArray", text("覆盖专业一全部考点"), "serviceType", 1, "serviceLimitType", 1,
                "serviceDayLimit", 365, "serviceDateLimit", "1830254400000", "goodsKind", 1, "customerGoodsType", 1, "isAllSubject", false,
                "subjects", arr(subject(SUBJECT_1)), "teachers", arr(obj("teacherName", "王老师", "imgUrl", "")));
    }

    static JsonArray modules() {
        JsonObject video = obj("moduleId", VIDEO_MODULE_ID, "moduleName", "基础精讲", "goodsId", GOODS_ID,
                "goodsCatalogId", CATALOG_ID, "categoryId", CATEGORY_ID, "type", 0, "videoTotal", 2,
                "finishVideoTotal", 2, "liveTotal", 0, "finishLiveTotal", 0, "progress", 0, "sequence", 1,
                "planClassHour", 2.0, "teacherName", "王老师", "complete", "0", "newModule", false,
                "lectureUrl", "http://vod.localhost/lecture/" + VIDEO_MODULE_ID + ".pdf", "suitableDate", "2025");
        JsonObject live = obj("moduleId", LIVE_MODULE_ID, "moduleName", "直播串讲", "goodsId", GOODS_ID,
                "goodsCatalogId", CATALOG_ID, "categoryId", CATEGORY_ID, "type", 2, "videoTotal", 0,
                "finishVideoTotal", 0, "liveTotal", liveCounts()[0], "finishLiveTotal", liveCounts()[1], "progress", 0, "sequence", 2,
                "planClassHour", 2.0, "teacherName", "李老师", "complete", "0", "newModule", false,
                "suitableDate", "2025");
        return arr(video, live);
    }

    /** How many lives the live module has (LivePaths), and how many of them are over. */
    private static int[] liveCounts() {
        JsonArray lives = LivePaths.moduleLives(LIVE_MODULE_ID);
        int finished = 0;
        for (JsonElement live : lives) {
            finished += live.getAsJsonObject().get("status").getAsInt() == 2 ? 1 : 0;
        }
        return new int[] {lives.size(), finished};
    }

    static JsonArray videos() {
        return arr(video(801, "第一章 药物与药学专业知识", 1, 1500), video(802, "第二章 药物的结构与作用", 2, 1800));
    }

    /** A lesson of the video module; the first one is a free trial (audition) for users without the course. */
    private static JsonObject video(int id, String name, int seq, int seconds) {
        return obj("videoId", id, "videoName", name, "sequence", seq, "duration", seconds, "audition", seq == 1,
                "categoryId", CATEGORY_ID, "subjectId", SUBJECT_1, "goodsCatalogVideoId", CATALOG_ID,
                "chapter", "第" + seq + "章", "keynoteTeacher", "王老师", "progress", 0,
                "videoUrl", "http://vod.localhost/video/" + id + ".mp4", "videoSize", 0, "audioSize", 0);
    }

    /** The live session, today 19:00 to 21:00 local time. */
    static JsonObject live() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();
        long end = start + 2 * 3600 * 1000L;
        long now = System.currentTimeMillis();
        int status = now < start ? 0 : (now < end ? 1 : 2);
        return obj("liveId", LIVE_ID, "liveName", "专业一考点直播串讲", "categoryId", CATEGORY_ID,
                "subjectId", SUBJECT_1, "subjectName", "药学专业知识（一）", "speaker", "李老师",
                "teacherName", "李老师", "liveStartTime", start, "liveEndTime", end, "status", status,
                "type", 1, "typeName", "直播", "content", "串讲高频考点", "goodsModuleId", LIVE_MODULE_ID,
                "goodsModuleName", "直播串讲", "todayTimestamp", now, "progress", 0, "examCount", 0);
    }

    static JsonObject paper() {
        return obj("paperId", PAPER_ID, "title", "执业药师专业一模拟试卷（一）", "subTitle", "模拟考试",
                "categoryId", CATEGORY_ID, "categoryName", "执业药师", "subjectId", SUBJECT_1,
                "subjectName", "药学专业知识（一）", "subjectShortName", "专业一", "year", "2024",
                "adviseAnswerTime", 1800, "starLevel", 3, "hasAuthority", true, "correctionService", false,
                "examquestionNum", questions().size(), "examquestionSubNum", questions().size(),
                "createTime", "1704067200000");
    }

    /**
     * The paper's questions; each carries its section (paperCategoryId/TypeId), its score and the
     * correct answer as concatenated option names, the way the app sends an answer.
     */
    static JsonArray questions() {
        return arr(
                question(30101, 3011, 1115, 2, "下列属于药物化学结构修饰目的的是", "B",
                        "降低药物毒性", "提高药物稳定性", "改变药物颜色", "增加药物体积"),
                question(30102, 3011, 1115, 2, "口服制剂中吸收最快的剂型是", "A",
                        "溶液剂", "片剂", "胶囊剂", "丸剂"),
                question(30103, 3011, 1115, 2, "药物的半衰期主要反映药物的", "C",
                        "吸收速度", "分布范围", "消除速度", "起效时间"),
                question(30104, 3012, 1117, 4, "影响药物吸收的生理因素有", "ABD",
                        "胃肠道pH", "胃排空速率", "药物颜色", "血流量"));
    }

    private static JsonObject question(int id, int paperCategoryId, int typeId, int score, String title,
                                       String answer, String... options) {
        JsonArray opts = new JsonArray();
        for (int i = 0; i < options.length; i++) {
            String name = String.valueOf((char) ('A' + i));
            opts.add(obj("optionName", name, "optionContent", options[i], "optionContentArray", text(options[i])));
        }
        return obj("examQuestionId", id, "paperCategoryId", paperCategoryId, "paperCategoryTypeId", typeId,
                "examQuestionTypeId", typeId, "examQuestionType", typeId == 1115 ? "单项选择题" : "多项选择题",
                "score", score, "title", title, "options", opts, "answer", answer,
                "analysis", "正确答案为" + answer + "。");
    }

    static JsonArray messages() {
        return arr(obj("id", 1, "msgId", 1, "type", 1, "title", "开课提醒", "content", "专业一直播串讲今晚19:00开始",
                        "createDate", 1704067200000L, "isRead", 0, "status", 1, "typeId", 1003),
                obj("id", 2, "msgId", 2, "type", 1, "title", "欢迎", "content", "欢迎来到执业药师课堂",
                        "createDate", 1703980800000L, "isRead", 1, "status", 1, "typeId", 1001));
    }
}
