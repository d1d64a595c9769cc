package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for practice from the question bank: the exam tab's statistics,
 * chapter practice on the outline tree, the daily question, smart practice, the challenge, the
 * wrong-question book, favourites, the records list and error reports; registered by
 * {@link StubServer}. Its seed is the question bank: chapters, sections and points of each seed
 * subject with their questions. Every answer the user submits (here or on a paper, see
 * {@link ExamPaths}) is kept as an answer event, from which the statistics, the wrong questions and
 * the records are computed.
 */
final class PracticePaths {

    /** Answer events per user: {questionId, subjectId, answer, correct, source, date}. */
    static final Map<Long, List<JsonObject>> answers = new LinkedHashMap<>();
    /** Challenges per user: {subjectId, rightCount, date}. */
    static final Map<Long, List<JsonObject>> challenges = new LinkedHashMap<>();
    /** Questions the user took out of the wrong-question book. */
    static final Map<Long, List<Integer>> removedWrong = new LinkedHashMap<>();
    /** Error reports per user: {questionId, errorType, errorDesc}. */
    static final Map<Long, List<JsonObject>> errorReports = new LinkedHashMap<>();
    /** The smart practice set last handed to each user: its question ids. */
    static final Map<Long, List<Integer>> smartSets = new LinkedHashMap<>();

    /** Where an answer came from, as the app's textSourcese (CommonExam's exam types). */
    static final int CHAPTER = 101;
    static final int CHALLENGE = 102;
    static final int WRONG = 104;
    static final int COLLECTION = 105;
    static final int DAY = 109;
    static final int SMART = 200;
    /** The kind the records list gives papers (their paperType tells simulation from past paper). */
    static final int PAPER = 107;

    private PracticePaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        answers.clear();
        challenges.clear();
        removedWrong.clear();
        errorReports.clear();
        smartSets.clear();
    }

    // ---- seed: the question bank ----

    /** The outline tree of a subject: chapters, their sections, and the sections' points. */
    static JsonObject outlineSeed(int subjectId) {
        if (subjectId == Seed.SUBJECT_1) {
            return node(1000, "药学专业知识（一）", 0, subjectId,
                    node(2001, "第一章 药物与药学专业知识", 1, subjectId,
                            node(2011, "第一节 药物的结构与作用", 2, subjectId,
                                    leaf(20111, "药物的化学结构", subjectId, 40101, 40102)),
                            node(2012, "第二节 药物剂型与制剂", 2, subjectId,
                                    leaf(20121, "剂型的分类与特点", subjectId, 40103, 40104))),
                    node(2002, "第二章 药物的体内过程", 1, subjectId,
                            node(2021, "第一节 药物的吸收", 2, subjectId,
                                    leaf(20211, "吸收的影响因素", subjectId, 40105, 40106))));
        }
        if (subjectId == Seed.SUBJECT_2) {
            return node(1100, "药事管理与法规", 0, subjectId,
                    node(2101, "第一章 药品管理法律体系", 1, subjectId,
                            node(2111, "第一节 药品管理立法", 2, subjectId,
                                    leaf(21111, "药品管理法的主要内容", subjectId, 40201, 40202))));
        }
        return null;
    }

    private static JsonObject node(int id, String name, int level, int subjectId, JsonObject... children) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children) {
            c.addProperty("parentId", id);
            list.add(c);
        }
        return Seed.obj("outlineId", id, "outlineName", name, "hierarchyId", level, "sequence", id % 10,
                "initialId", id, "status", 1, "subjectId", subjectId, "children", list);
    }

    private static JsonObject leaf(int id, String name, int subjectId, int... questionIds) {
        JsonArray ids = new JsonArray();
        for (int q : questionIds) {
            ids.add(q);
        }
        JsonObject n = node(id, name, 3, subjectId);
        n.add("examIds", ids);
        return n;
    }

    /** The bank's questions, each with its subject and outline point. */
    static JsonArray bank() {
        return Seed.arr(
                question(40101, Seed.SUBJECT_1, 20111, 1115, "药物分子中引入卤素原子，通常会使药物的", "A",
                        "脂溶性增加", "水溶性增加", "解离度增加", "稳定性降低"),
                question(40102, Seed.SUBJECT_1, 20111, 1115, "药物与受体结合后产生激动作用，主要取决于药物的", "C",
                        "分子量", "脂溶性", "内在活性", "解离度"),
                question(40103, Seed.SUBJECT_1, 20121, 1115, "下列剂型中属于液体制剂的是", "B",
                        "片剂", "糖浆剂", "胶囊剂", "颗粒剂"),
                question(40104, Seed.SUBJECT_1, 20121, 1117, "缓释制剂的特点有", "ABD",
                        "减少给药次数", "血药浓度平稳", "起效迅速", "降低不良反应"),
                question(40105, Seed.SUBJECT_1, 20211, 1115, "大多数药物通过生物膜的转运方式是", "A",
                        "被动扩散", "主动转运", "膜动转运", "易化扩散"),
                question(40106, Seed.SUBJECT_1, 20211, 1115, "首过效应主要发生于哪种给药途径", "B",
                        "静脉注射", "口服给药", "吸入给药", "舌下给药"),
                question(40201, Seed.SUBJECT_2, 21111, 1115, "我国药品管理的基本法律是", "A",
                        "药品管理法", "刑法", "民法典", "广告法"),
                question(40202, Seed.SUBJECT_2, 21111, 1117, "药品上市许可持有人应当", "ABD",
                        "建立药品质量保证体系", "对药品全生命周期负责", "免于开展不良反应监测", "开展上市后研究"));
    }

    /** A question in the shape of Seed's paper questions, with its subject and outline point. */
    static JsonObject question(int id, int subjectId, int outlineId, int typeId, String title, String answer,
                               String... options) {
        JsonArray opts = new JsonArray();
        for (int i = 0; i < options.length; i++) {
            String name = String.valueOf((char) ('A' + i));
            opts.add(Seed.obj("optionName", name, "optionContent", options[i], "optionContentArray", Seed.text(options[i])));
        }
        return Seed.obj("examQuestionId", id, "subjectId", subjectId, "outlineId", outlineId,
                "paperCategoryId", 0, "paperCategoryTypeId", typeId, "examQuestionTypeId", typeId,
                "examQuestionType", typeId == 1115 ? "单项选择题" : "多项选择题", "score", typeId == 1115 ? 1 : 2,
                "title", title, "options", opts, "answer", answer, "analysis", "正确答案为" + answer + "。");
    }

    /** The bank's questions of a subject, in order. */
    static List<JsonObject> bankOf(int subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : bank()) {
            if (e.getAsJsonObject().get("subjectId").getAsInt() == subjectId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The question ids under an outline node (its own and its descendants'), in tree order. */
    static List<Integer> idsUnder(JsonObject node) {
        List<Integer> ids = new ArrayList<>();
        if (node.has("examIds")) {
            for (JsonElement e : node.getAsJsonArray("examIds")) {
                ids.add(e.getAsInt());
            }
        }
        for (JsonElement c : node.getAsJsonArray("children")) {
            ids.addAll(idsUnder(c.getAsJsonObject()));
        }
        return ids;
    }

    static JsonObject findOutline(JsonObject node, int id) {
        if (node == null) {
            return null;
        }
        if (node.get("outlineId").getAsInt() == id) {
            return node;
        }
        for (JsonElement c : node.getAsJsonArray("children")) {
            JsonObject f = findOutline(c.getAsJsonObject(), id);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The outline node with this id in any seed subject, or null. */
    static JsonObject outline(int id) {
        for (int s : new int[]{Seed.SUBJECT_1, Seed.SUBJECT_2}) {
            JsonObject f = findOutline(outlineSeed(s), id);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    // ---- kept answers ----

    /** Keeps one answer of the user to a question, scored against the question's answer. */
    static JsonObject answer(JsonObject user, JsonObject q, String given, int source) {
        boolean correct = given != null && !given.isEmpty()
                && ExamPaths.sorted(given).equals(ExamPaths.sorted(q.get("answer").getAsString()));
        JsonObject a = Seed.obj("questionId", q.get("examQuestionId"), "subjectId", q.get("subjectId"),
                "answer", given, "correct", correct, "source", source, "date", System.currentTimeMillis());
        listOf(answers, user).add(a);
        return a;
    }

    /** The user's latest answer to each question (by id), optionally only from one source (0: any). */
    static Map<Integer, JsonObject> latest(JsonObject user, int source) {
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject a : listOf(answers, user)) {
            if (source == 0 || a.get("source").getAsInt() == source) {
                out.put(a.get("questionId").getAsInt(), a);
            }
        }
        return out;
    }

    static boolean today(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return f.format(new Date(millis)).equals(f.format(new Date()));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** The outline node with the user's counts on it and on each child. */
    static JsonObject withStatistics(JsonObject user, JsonObject node) {
        JsonObject n = node.deepCopy();
        List<Integer> ids = idsUnder(node);
        Map<Integer, JsonObject> done = latest(user, CHAPTER);
        JsonArray doneIds = new JsonArray();
        JsonArray correctIds = new JsonArray();
        for (int id : ids) {
            JsonObject a = done.get(id);
            if (a != null) {
                doneIds.add(id);
                if (a.get("correct").getAsBoolean()) {
                    correctIds.add(id);
                }
            }
        }
        float rate = doneIds.size() == 0 ? 0 : (float) correctIds.size() / doneIds.size();
        JsonArray all = new JsonArray();
        ids.forEach(all::add);
        n.addProperty("examCount", ids.size());
        n.add("examIds", all);
        n.addProperty("examFilterCount", ids.size());
        n.add("examFilterIds", all);
        n.addProperty("doneExamCount", doneIds.size());
        n.add("doneExamIds", doneIds);
        n.addProperty("correctExamCount", correctIds.size());
        n.add("correctExamIds", correctIds);
        n.addProperty("rightRate", String.valueOf(Math.round(rate * 100)));
        n.add("outlineStatisticVo", Seed.obj("id", node.get("outlineId"), "examCount", ids.size(),
                "doneExamCount", doneIds.size(), "correctExamCount", correctIds.size(), "correctRate", rate,
                "abilityValue", Math.round(rate * 100), "lastDoPageIndex", 0, "showOutlinePage", 0));
        JsonArray children = new JsonArray();
        for (JsonElement c : node.getAsJsonArray("children")) {
            children.add(withStatistics(user, c.getAsJsonObject()));
        }
        n.add("children", children);
        return n;
    }

    /** The exam tab's statistics of a subject, computed from the user's kept answers. */
    static JsonObject statistics(JsonObject user, int subjectId) {
        Set<Integer> subjectQuestions = new HashSet<>();
        for (JsonObject q : ExamPaths.allQuestions()) {
            if (q.get("subjectId").getAsInt() == subjectId) {
                subjectQuestions.add(q.get("examQuestionId").getAsInt());
            }
        }
        Map<Integer, JsonObject> all = new LinkedHashMap<>();
        Map<Integer, JsonObject> beforeToday = new LinkedHashMap<>();
        Set<Integer> doneToday = new HashSet<>();
        Set<String> dayExamDays = new HashSet<>();
        int smart = 0;
        for (JsonObject a : listOf(answers, user)) {
            int id = a.get("questionId").getAsInt();
            if (!subjectQuestions.contains(id)) {
                continue;
            }
            all.put(id, a);
            long date = a.get("date").getAsLong();
            if (today(date)) {
                doneToday.add(id);
            } else {
                beforeToday.put(id, a);
            }
            if (a.get("source").getAsInt() == DAY) {
                dayExamDays.add(day(date));
            }
            smart += a.get("source").getAsInt() == SMART ? 1 : 0;
        }
        int correct = correctCount(all);
        int correctBefore = correctCount(beforeToday);
        float rate = all.isEmpty() ? 0 : (float) correct / all.size();
        float rateBefore = beforeToday.isEmpty() ? 0 : (float) correctBefore / beforeToday.size();
        JsonObject chapters = withStatistics(user, outlineSeed(subjectId));
        JsonObject chapterStats = chapters.getAsJsonObject("outlineStatisticVo");
        int[] papers = ExamPaths.paperCounts(user, subjectId);
        return Seed.obj("totalCount", subjectQuestions.size(), "todayDoneQuestion", !doneToday.isEmpty(),
                "todayTimestamp", String.valueOf(System.currentTimeMillis()),
                "doneExamCount", all.size(), "doneExamCountChange", all.size() - beforeToday.size(),
                "correctCount", correct, "correctCountChange", correct - correctBefore,
                "errorCount", all.size() - correct,
                "errorCountChange", (all.size() - correct) - (beforeToday.size() - correctBefore),
                "correctRate", rate, "correctRateChange", rate - rateBefore, "znzjDoneCount", smart,
                "ldtzBestRecord", challengeBest(user, subjectId), "mrytDays", dayExamDays.size(),
                "mrytTodayHasDone", dayExamDays.contains(day(System.currentTimeMillis())),
                "mncsCount", papers[0], "mncsDoneCount", papers[1], "lnztCount", papers[2],
                "lnztDoneCount", papers[3], "lnztDoneCustomerCount", papers[3],
                "zjlxCorrectRate", chapterStats.get("correctRate"), "zjlxtotalNum", chapterStats.get("examCount"),
                "zjlxDoneNum", chapterStats.get("doneExamCount"));
    }

    /** The user's most questions answered right in a row in one challenge of the subject. */
    static int challengeBest(JsonObject user, int subjectId) {
        int best = 0;
        for (JsonObject c : listOf(challenges, user)) {
            if (c.get("subjectId").getAsInt() == subjectId) {
                best = Math.max(best, c.get("rightCount").getAsInt());
            }
        }
        return best;
    }

    private static int correctCount(Map<Integer, JsonObject> latest) {
        int n = 0;
        for (JsonObject a : latest.values()) {
            n += a.get("correct").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    // ---- question beans of the older exam screens (ExamVo, ExamQuestionStatisticVo) ----

    /** An ExamVo of one question, with its answer (examResult) for the app to check answers. */
    static JsonObject examVo(JsonObject q) {
        JsonArray options = new JsonArray();
        for (JsonElement o : q.getAsJsonArray("options")) {
            options.add(o);
        }
        JsonObject question = Seed.obj("examQuestionId", q.get("examQuestionId"),
                "examQuestionTypeId", q.get("examQuestionTypeId"), "examQuestionType", q.get("examQuestionType"),
                "title", q.get("title"), "titleArray", Seed.text(q.get("title").getAsString()),
                "optionVos", options, "examResult", q.get("answer"), "score", q.get("score"),
                "subjectId", q.get("subjectId"), "categoryId", Seed.CATEGORY_ID,
                "outlineId", q.has("outlineId") ? q.get("outlineId") : null, "isPastPaper", false);
        return Seed.obj("isMaterial", false, "examQuestionVo", question);
    }

    /**
     * Everyone's answers to a question, in the form the analysis prints: how many people answered
     * it (doneCustomerCount), the share of right answers ("67%"), and the wrong answer given most
     * often ("暂无" while there is none).
     */
    static JsonObject site(int questionId) {
        int people = 0;
        int done = 0;
        int right = 0;
        Map<String, Integer> wrong = new LinkedHashMap<>();
        String easy = "暂无";
        for (List<JsonObject> list : answers.values()) {
            int before = done;
            for (JsonObject a : list) {
                if (a.get("questionId").getAsInt() != questionId) {
                    continue;
                }
                done++;
                if (a.get("correct").getAsBoolean()) {
                    right++;
                } else {
                    String w = ExamPaths.sorted(a.get("answer").getAsString());
                    wrong.merge(w, 1, Integer::sum);
                    easy = wrong.get(w) > wrong.getOrDefault(easy, 0) ? w : easy;
                }
            }
            people += done > before ? 1 : 0;
        }
        return Seed.obj("doneCustomerCount", people, "doneCorrectRate", (done == 0 ? 0 : Math.round(right * 100f / done)) + "%",
                "easyErrorAnswer", easy);
    }

    /** The question's statistics: everyone's answers, this user's, the analysis, favourite. */
    static JsonObject statisticVo(JsonObject user, JsonObject q) {
        int id = q.get("examQuestionId").getAsInt();
        int done = 0;
        int errors = 0;
        String last = "";
        long lastDate = 0;
        for (JsonObject a : listOf(answers, user)) {
            if (a.get("questionId").getAsInt() == id) {
                done++;
                errors += a.get("correct").getAsBoolean() ? 0 : 1;
                last = a.get("answer").getAsString();
                lastDate = a.get("date").getAsLong();
            }
        }
        float rate = done == 0 ? 0 : (float) (done - errors) / done;
        JsonObject site = site(id);
        return Seed.obj("examQuestionId", id, "analysis", q.get("analysis"),
                "analysisArray", Seed.text(q.get("analysis").getAsString()), "doneCustomerCount", site.get("doneCustomerCount"),
                "doneErrorCustomerCount", errors, "doneCorrectRate", site.get("doneCorrectRate"),
                "easyErrorAnswer", site.get("easyErrorAnswer"), "hardLevel", "3", "iDoneCount", done, "iDoneErrorCount", errors,
                "iDoneCorrectRate", rate, "lastResult", last, "lastDoneTime", lastDate == 0 ? 0 : 1,
                "favorite", listOf(ExamPaths.favourites, user).contains((long) id),
                "qaCount", QaPaths.countFor(id), "lastQA", QaPaths.latestFor(user, id), "removed", false);
    }

    /** The daily question of a subject on a day (days since the epoch): one bank question a day. */
    static JsonObject dayQuestion(int subjectId, long epochDay) {
        List<JsonObject> qs = bankOf(subjectId);
        return qs.isEmpty() ? null : qs.get((int) (epochDay % qs.size()));
    }

    static long epochDay(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    static long dayStart(long epochDay) {
        return java.time.LocalDate.ofEpochDay(epochDay).atStartOfDay(java.time.ZoneId.systemDefault())
                .toInstant().toEpochMilli();
    }

    /** The user's answer to the daily question of that day, or null. */
    static JsonObject dayAnswer(JsonObject user, int questionId, long epochDay) {
        JsonObject found = null;
        for (JsonObject a : listOf(answers, user)) {
            if (a.get("source").getAsInt() == DAY && a.get("questionId").getAsInt() == questionId
                    && epochDay(a.get("date").getAsLong()) == epochDay) {
                found = a;
            }
        }
        return found;
    }

    /** The report of an answered set (ExamReportVo): this record's counts and the earlier ones'. */
    static JsonObject examReport(JsonObject user, JsonObject record) {
        List<JsonObject> same = ExamPaths.sameRecords(user, record);
        JsonArray history = new JsonArray();
        int rateSum = 0;
        for (JsonObject r : same) {
            int[] c = counts(r);
            float rate = c[0] == 0 ? 0 : (float) c[1] / c[0];
            rateSum += Math.round(rate * 100);
            history.add(Seed.obj("recordId", r.get("recordId"), "correctRate", rate, "recordDate",
                    day(r.get("date").getAsLong()), "doneTime", r.get("takeTotalTime"), "isFinished",
                    r.get("submitted"), "currPageNo", 1, "score", ExamPaths.scoreOf(r)));
        }
        int[] c = counts(record);
        return Seed.obj("recordId", record.get("recordId"), "doneExamCount", c[0], "doneExamCorrectCount", c[1],
                "correctRate", c[0] == 0 ? 0 : (float) c[1] / c[0], "avgCorrectRate", same.isEmpty() ? 0 : rateSum / same.size(),
                "defeatRate", 0, "doneExamDuration", record.get("takeTotalTime"), "continueDays", 0,
                "challengeStatus", 0, "examRecordVos", history);
    }

    /**
     * Keeps a finished challenge (its right answers before the first wrong one) and puts on the
     * report whether it is the user's new best (challengeStatus 1) and the share of all-time
     * entries it beats.
     */
    static void challenge(JsonObject user, JsonObject record, JsonObject report) {
        int subjectId = record.get("subjectId").getAsInt();
        int right = 0;
        for (JsonObject q : ExamPaths.questionsOf(record)) {
            if (ExamPaths.status(q, record) != 0) {
                break;
            }
            right++;
        }
        int before = challengeBest(user, subjectId);
        listOf(challenges, user).add(Seed.obj("subjectId", subjectId, "rightCount", right,
                "cost", record.get("takeTotalTime"), "date", System.currentTimeMillis()));
        JsonArray all = ranks(user, subjectId, false);
        int beaten = 0;
        for (JsonElement e : all) {
            beaten += e.getAsJsonObject().get("doneExamCount").getAsInt() < right ? 1 : 0;
        }
        report.addProperty("doneExamCorrectCount", right);
        report.addProperty("challengeStatus", right > before ? 1 : 0);
        report.addProperty("defeatRate", all.size() <= 1 ? 0 : (float) beaten / (all.size() - 1));
    }

    /** {answered, right} of a record. */
    static int[] counts(JsonObject record) {
        int[] c = new int[2];
        for (JsonObject q : ExamPaths.questionsOf(record)) {
            int st = ExamPaths.status(q, record);
            c[0] += st == 2 ? 0 : 1;
            c[1] += st == 0 ? 1 : 0;
        }
        return c;
    }

    // ---- the wrong-question book, favourites, records ----

    /** The questions whose latest answer was wrong, less those taken out of the book. */
    static Set<Integer> wrongIds(JsonObject user) {
        Set<Integer> out = new java.util.LinkedHashSet<>();
        for (Map.Entry<Integer, JsonObject> e : latest(user, 0).entrySet()) {
            if (!e.getValue().get("correct").getAsBoolean() && !listOf(removedWrong, user).contains(e.getKey())) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    static Set<Integer> favouriteIds(JsonObject user) {
        Set<Integer> out = new java.util.LinkedHashSet<>();
        for (long id : listOf(ExamPaths.favourites, user)) {
            out.add((int) id);
        }
        return out;
    }

    /**
     * The subject's outline tree cut down to the given questions: each node counts those under it
     * (examCount) and those of them last answered right (correctExamCount); nodes without any are
     * left out.
     */
    static JsonObject pruned(JsonObject user, JsonObject node, Set<Integer> ids) {
        List<Integer> mine = new ArrayList<>();
        for (int id : idsUnder(node)) {
            if (ids.contains(id)) {
                mine.add(id);
            }
        }
        if (mine.isEmpty()) {
            return null;
        }
        JsonObject n = node.deepCopy();
        JsonArray children = new JsonArray();
        for (JsonElement c : node.getAsJsonArray("children")) {
            JsonObject p = pruned(user, c.getAsJsonObject(), ids);
            if (p != null) {
                children.add(p);
            }
        }
        n.add("children", children);
        Map<Integer, JsonObject> last = latest(user, 0);
        int right = 0;
        JsonArray all = new JsonArray();
        for (int id : mine) {
            all.add(id);
            JsonObject a = last.get(id);
            right += a != null && a.get("correct").getAsBoolean() ? 1 : 0;
        }
        n.addProperty("examCount", mine.size());
        n.add("examIds", all);
        n.addProperty("correctExamCount", right);
        n.add("outlineStatisticVo", Seed.obj("id", node.get("outlineId"), "examCount", mine.size(),
                "doneExamCount", mine.size(), "correctExamCount", right,
                "correctRate", (float) right / mine.size(), "abilityValue", 0, "lastDoPageIndex", 0, "showOutlinePage", 0));
        return n;
    }

    /** The subject's tree of the given questions (ExamOutlineTreeVo), or an empty root. */
    static JsonObject treeOf(JsonObject user, int subjectId, Set<Integer> ids) {
        JsonObject tree = outlineSeed(subjectId);
        if (tree == null) {
            return Seed.obj("outlineId", 0, "children", new JsonArray());
        }
        JsonObject p = pruned(user, tree, ids);
        return p != null ? p : Seed.obj("outlineId", tree.get("outlineId"), "outlineName", tree.get("outlineName"),
                "children", new JsonArray());
    }

    /** A practice card (NewOutLineCardVo) of the given questions under an outline. */
    static JsonObject cardUnder(JsonObject user, int source, int outlineId, Set<Integer> ids) throws Fail {
        JsonObject node = outline(outlineId);
        if (node == null) {
            throw new Fail(2, "考点不存在");
        }
        List<Integer> mine = new ArrayList<>();
        for (int id : idsUnder(node)) {
            if (ids.contains(id)) {
                mine.add(id);
            }
        }
        JsonObject record = ExamPaths.newRecord(user, source, outlineId, node.get("subjectId").getAsInt(),
                node.get("outlineName").getAsString(), mine);
        return ExamPaths.outlineCard(record);
    }

    /** The user's records of a subject, newest first, by day (ExamRecordResponseVo). */
    static JsonObject recordList(JsonObject user, int subjectId, int textStatus) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        Map<String, int[]> dayCounts = new LinkedHashMap<>();
        List<JsonObject> list = new ArrayList<>(listOf(ExamPaths.records, user));
        java.util.Collections.reverse(list);
        for (JsonObject r : list) {
            boolean done = r.get("submitted").getAsBoolean();
            int[] c = counts(r);
            if (r.get("subjectId").getAsInt() != subjectId || done != (textStatus == 102) || c[0] == 0) {
                continue;
            }
            String d = day(r.get("date").getAsLong());
            int source = r.get("source").getAsInt();
            boolean paper = source == Seed.PAPER_TYPE || source == ExamPaths.PAST_PAPER_TYPE;
            JsonArray ids = new JsonArray();
            r.getAsJsonArray("questionIds").forEach(ids::add);
            String title = r.get("title").isJsonNull() ? ExamPaths.sourceName(source) : r.get("title").getAsString();
            // Papers are listed under their own kind (107), told apart by their paperType.
            days.computeIfAbsent(d, k -> new JsonArray()).add(Seed.obj("recordId", r.get("recordId"),
                    "realRecordId", r.get("recordId"), "businessId", r.get("businessId"), "categoryId", Seed.CATEGORY_ID,
                    "subjectId", subjectId, "title", title, "textSourcese", paper ? PAPER : source, "textStatus", done ? 102 : 101,
                    "paperType", paper ? source : 0, "totalQuestionNum", ids.size(), "doneQuestionCount", c[0],
                    "objectiveCorrectCount", c[1], "correctStatus", 0, "doneExamMode", r.get("doneExamMode"),
                    "couldDoneAgain", true, "examQuestionIds", ids, "customerId", uid(user)));
            int[] dc = dayCounts.computeIfAbsent(d, k -> new int[2]);
            dc[0] += c[0];
            dc[1] += c[1];
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            int[] dc = dayCounts.get(e.getKey());
            out.add(Seed.obj("recordDate", e.getKey(), "showDate", e.getKey(), "doneQuestionCount", dc[0],
                    "correctRate", dc[0] == 0 ? 0 : (float) dc[1] / dc[0], "recordVos", e.getValue()));
        }
        return Seed.obj("categoryId", Seed.CATEGORY_ID, "subjectId", subjectId, "hasNextPage", false,
                "textStatus", textStatus, "nextQueryDate", null, "recordStatisticVos", out);
    }

    // ---- the challenge: right answers in a row ----

    /** Other learners' challenges in the seed: {nickName, subjectId, rightCount, cost, today}. */
    static JsonArray challengeSeed() {
        return Seed.arr(Seed.obj("nickName", "学员二号", "subjectId", Seed.SUBJECT_1, "rightCount", 3, "cost", 95,
                        "today", false),
                Seed.obj("nickName", "学员三号", "subjectId", Seed.SUBJECT_1, "rightCount", 1, "cost", 40,
                        "today", true));
    }

    /**
     * The challenge ranks of a subject (all time, or today only), most right answers first, then
     * the shortest time; the user's own entry first, as the rank list reads it.
     */
    static JsonArray ranks(JsonObject user, int subjectId, boolean todayOnly) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : challengeSeed()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("subjectId").getAsInt() == subjectId && (!todayOnly || c.get("today").getAsBoolean())) {
                entries.add(Seed.obj("nickName", c.get("nickName"), "avatar", "", "doneExamCount", c.get("rightCount"),
                        "cost", c.get("cost"), "mySelf", false));
            }
        }
        JsonObject mine = null;
        for (JsonObject c : listOf(challenges, user)) {
            if (c.get("subjectId").getAsInt() != subjectId || (todayOnly && !today(c.get("date").getAsLong()))) {
                continue;
            }
            if (mine == null || c.get("rightCount").getAsInt() > mine.get("doneExamCount").getAsInt()
                    || c.get("rightCount").getAsInt() == mine.get("doneExamCount").getAsInt()
                    && c.get("cost").getAsInt() < mine.get("cost").getAsInt()) {
                mine = Seed.obj("nickName", user.get("nickname"), "avatar", "", "doneExamCount", c.get("rightCount"),
                        "cost", c.get("cost"), "mySelf", true);
            }
        }
        if (mine != null) {
            entries.add(mine);
        }
        entries.sort((a, b) -> a.get("doneExamCount").getAsInt() != b.get("doneExamCount").getAsInt()
                ? b.get("doneExamCount").getAsInt() - a.get("doneExamCount").getAsInt()
                : a.get("cost").getAsInt() - b.get("cost").getAsInt());
        JsonArray out = new JsonArray();
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).addProperty("rank", i + 1);
        }
        if (mine != null) {
            out.add(mine);
        }
        for (JsonObject e : entries) {
            if (e != mine) {
                out.add(e);
            }
        }
        return out;
    }

    // ---- paths ----

    static void register() {
        // GET categoryId, subjectId: the exam tab's counts and rates.
        APP.put("exam/v1/getExamStatistics.do", call ->
                statistics(call.requireUser(), (int) call.l("subjectId", Seed.SUBJECT_1)));
        // GET categoryId, subjectId, difficulty: the chapters with the user's counts, and the
        // chapter practice left unfinished, to continue.
        APP.put("exam/v3/getOutlineTree.do", call -> {
            JsonObject u = call.requireUser();
            int subjectId = (int) call.l("subjectId", -1);
            JsonObject tree = outlineSeed(subjectId);
            if (tree == null) {
                return Seed.obj("outlineTreeVo", null, "continuePracticeVo", null);
            }
            JsonObject open = ExamPaths.openRecord(u, CHAPTER, -1, subjectId);
            return Seed.obj("outlineTreeVo", withStatistics(u, tree), "continuePracticeVo", open == null ? null
                    : Seed.obj("businessId", open.get("businessId"), "doneExamMode", 0, "operateTitle", "继续做题",
                    "paperType", 0, "textSourcese", CHAPTER, "title", open.get("title"), "subjectId", subjectId));
        });
        // GET categoryId, subjectId, outlineId: the answer card of the outline's questions, with
        // the answers of the user's unfinished practice on it.
        APP.put("newexam/v1/getByOutlineId.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject node = outline((int) call.l("outlineId", -1));
            if (node == null) {
                throw new Fail(2, "考点不存在");
            }
            JsonObject record = ExamPaths.openRecord(u, CHAPTER, node.get("outlineId").getAsInt(), -1);
            if (record == null) {
                record = ExamPaths.newRecord(u, CHAPTER, node.get("outlineId").getAsInt(),
                        node.get("subjectId").getAsInt(), node.get("outlineName").getAsString(), idsUnder(node));
            }
            return ExamPaths.outlineCard(record);
        });
        // GET categoryId, subjectId, outlineId, difficulty: an outline's questions as the older
        // exam screen reads them (ExamOutlineExamVo); their statistics come from getStatistics.do.
        APP.put("exam/v1/getsByOutlineId.do", call -> {
            call.requireUser();
            JsonObject node = outline((int) call.l("outlineId", -1));
            if (node == null) {
                throw new Fail(2, "考点不存在");
            }
            JsonArray exams = new JsonArray();
            for (int id : idsUnder(node)) {
                exams.add(examVo(ExamPaths.question(id)));
            }
            return Seed.obj("examVos", exams, "examRecordVo", null);
        });
        // POST_JSON [outlineId, ...]: whether each outline has a knowledge page to show (none here).
        APP.put("outline/v1/showOutlinePage.do", call -> {
            call.requireUser();
            JsonArray out = new JsonArray();
            if (call.body != null && call.body.isJsonArray()) {
                for (JsonElement id : call.body.getAsJsonArray()) {
                    out.add(Seed.obj("outlineId", id, "showPage", 0));
                }
            }
            return out;
        });
        // GET examQuestionIds (comma-separated): each question's statistics.
        APP.put("exam/v1/getStatistics.do", call -> {
            JsonObject u = call.requireUser();
            JsonArray out = new JsonArray();
            for (String id : String.valueOf(call.p("examQuestionIds")).split(",")) {
                JsonObject q = id.trim().matches("\\d+") ? ExamPaths.question(Integer.parseInt(id.trim())) : null;
                if (q != null) {
                    out.add(statisticVo(u, q));
                }
            }
            return out;
        });
        // GET startDate, endDate (yyyy-MM-dd; none: today), categoryId, subjectId, directionId: the
        // daily question of each subject on each day, with the user's answer.
        APP.put("exam/v2/getDayExam.do", call -> {
            JsonObject u = call.requireUser();
            long today = epochDay(System.currentTimeMillis());
            long from = call.p("startDate") == null ? today : java.time.LocalDate.parse(call.p("startDate")).toEpochDay();
            long to = call.p("endDate") == null ? from : java.time.LocalDate.parse(call.p("endDate")).toEpochDay();
            JsonArray out = new JsonArray();
            for (long d = from; d <= Math.min(to, today); d++) {
                for (int subjectId : new int[]{Seed.SUBJECT_1, Seed.SUBJECT_2}) {
                    if (call.l("subjectId", subjectId) != subjectId) {
                        continue;
                    }
                    JsonObject q = dayQuestion(subjectId, d);
                    JsonObject a = dayAnswer(u, q.get("examQuestionId").getAsInt(), d);
                    JsonObject subject = Seed.subject(subjectId);
                    JsonObject statistic = statisticVo(u, q);
                    out.add(Seed.obj("date", String.valueOf(dayStart(d)), "examVo", examVo(q),
                            "examQuestionStatisticVo", statistic, "answer", a == null ? null : a.get("answer"),
                            "correct", a != null && a.get("correct").getAsBoolean(), "finished", a != null,
                            "subjectId", subjectId, "subjectName", subject.get("subjectName"),
                            "subjectShortName", subject.get("subjectShortName")));
                }
            }
            return out;
        });
        // GET categoryId, subjectId: a smart practice set of the subject, the questions not done
        // or last answered wrong first, with their statistics.
        APP.put("exam/v1/getExamIntelligent.do", call -> {
            JsonObject u = call.requireUser();
            Map<Integer, JsonObject> last = latest(u, 0);
            List<JsonObject> first = new ArrayList<>();
            List<JsonObject> then = new ArrayList<>();
            for (JsonObject q : bankOf((int) call.l("subjectId", Seed.SUBJECT_1))) {
                JsonObject a = last.get(q.get("examQuestionId").getAsInt());
                (a == null || !a.get("correct").getAsBoolean() ? first : then).add(q);
            }
            first.addAll(then);
            JsonArray exams = new JsonArray();
            JsonArray statistics = new JsonArray();
            List<Integer> set = listOf(smartSets, u);
            set.clear();
            for (JsonObject q : first.subList(0, Math.min(5, first.size()))) {
                set.add(q.get("examQuestionId").getAsInt());
                exams.add(examVo(q));
                statistics.add(statisticVo(u, q));
            }
            return Seed.obj("examVos", exams, "examQuestionStatisticVos", statistics, "examRecordVo", null);
        });
        // POST form examRecordSaveVo (ExamRecordSaveVo as JSON): the answers of the daily question,
        // smart practice, the challenge, the wrong-question book and favourites, scored here; a
        // report of them (ExamReportVo).
        APP.put("exam/v2/saveExamRecord.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject b = com.google.gson.JsonParser.parseString(String.valueOf(call.p("examRecordSaveVo"))).getAsJsonObject();
            JsonArray items = b.getAsJsonArray("examRecordSaveDetailVos");
            List<Integer> ids = new ArrayList<>();
            for (JsonElement i : items == null ? new JsonArray() : items) {
                int id = intOf(i.getAsJsonObject(), "itemId", -1);
                if (ExamPaths.question(id) == null) {
                    throw new Fail(2, "试题不存在");
                }
                ids.add(id);
            }
            int source = intOf(b, "textSourcese", 0);
            // A smart practice set is recorded whole: the app sends only the questions answered.
            if (source == SMART && listOf(smartSets, u).containsAll(ids)) {
                ids = new ArrayList<>(listOf(smartSets, u));
            }
            JsonObject record = ExamPaths.newRecord(u, source, intOf(b, "outlineId", 0), intOf(b, "subjectId", 0),
                    null, ids);
            ExamPaths.keepAnswers(u, record, items, "itemId", "answer");
            record.addProperty("takeTotalTime", intOf(b, "totalTime", 0));
            if (intOf(b, "textStatus", 102) == 102) {
                ExamPaths.finish(u, record);
            }
            JsonObject report = examReport(u, record);
            if (source == CHALLENGE) {
                challenge(u, record, report);
            }
            return report;
        });
        // GET categoryId, subjectId: the wrong-question book, as the subject's outline tree.
        APP.put("exam/v1/getErrorOutlineTree.do", call -> {
            JsonObject u = call.requireUser();
            return treeOf(u, (int) call.l("subjectId", -1), wrongIds(u));
        });
        // GET categoryId, subjectId: the favourite questions, as the subject's outline tree.
        APP.put("exam/v1/getFavoriteOutlineTree.do", call -> {
            JsonObject u = call.requireUser();
            return treeOf(u, (int) call.l("subjectId", -1), favouriteIds(u));
        });
        // GET categoryId, subjectId, outlineId: the wrong questions under an outline, to practise.
        APP.put("newexam/v1/getErrorsAnswerCard.do", call -> {
            JsonObject u = call.requireUser();
            return cardUnder(u, WRONG, (int) call.l("outlineId", -1), wrongIds(u));
        });
        // GET categoryId, subjectId, outlineId, moduleId: the favourites under an outline.
        APP.put("newexam/v1/getAnswerCard.do", call -> {
            JsonObject u = call.requireUser();
            return cardUnder(u, COLLECTION, (int) call.l("outlineId", -1), favouriteIds(u));
        });
        // POST examQuestionId (deleteError) or examQuestionIds (deleteErrorBatch): out of the book.
        APP.put("exam/v1/deleteError.do", call -> {
            listOf(removedWrong, call.requireUser()).add((int) call.l("examQuestionId", -1));
            return Seed.json("成功");
        });
        APP.put("exam/v1/deleteErrorBatch.do", call -> {
            JsonObject u = call.requireUser();
            for (String id : String.valueOf(call.p("examQuestionIds")).split(",")) {
                if (id.trim().matches("\\d+")) {
                    listOf(removedWrong, u).add(Integer.parseInt(id.trim()));
                }
            }
            return Seed.json("成功");
        });
        // GET recordId: a record of the older practice screens (ExamRecordAnalysisVo): its
        // questions, the answers given on them and its report, as the records list opens it.
        APP.put("exam/v1/getExamRecord.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject record = ExamPaths.record(u, call.l("recordId", -1));
            JsonArray exams = new JsonArray();
            JsonArray answered = new JsonArray();
            for (JsonObject q : ExamPaths.questionsOf(record)) {
                exams.add(examVo(q));
                String a = ExamPaths.answerOf(q, record);
                if (a != null) {
                    answered.add(Seed.obj("itemId", q.get("examQuestionId"), "examQuestionTypeId",
                            q.get("examQuestionTypeId"), "answer", a, "isCorrect", ExamPaths.status(q, record) == 0));
                }
            }
            JsonObject report = examReport(u, record);
            return Seed.obj("examVos", exams, "reportVo", report, "examRecordVo", Seed.obj("recordId",
                    record.get("recordId"), "currPageNo", 1, "correctRate", report.get("correctRate"),
                    "recordDate", day(record.get("date").getAsLong()), "doneTime", record.get("takeTotalTime"),
                    "isFinished", record.get("submitted"), "score", ExamPaths.scoreOf(record),
                    "examRecordAnswerVos", answered));
        });
        // GET recordId: a chapter practice record with its report, trend, answer card and chapter
        // (NewExamRecordVo), as the records list opens it.
        APP.put("newexam/v1/getExamRecord.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject record = ExamPaths.record(u, call.l("recordId", -1));
            JsonObject node = outline(record.get("businessId").getAsInt());
            JsonObject r = ExamPaths.paperRecord(u, record);
            r.add("businessId", record.get("businessId"));
            r.add("outlineTreeVo", node == null ? null : withStatistics(u, node));
            return r;
        });
        // GET categoryId, subjectId, textStatus (101 unfinished, 102 finished), recordDate: the
        // practice records, by day.
        APP.put("exam/v1/record.do", call -> recordList(call.requireUser(), (int) call.l("subjectId", -1),
                (int) call.l("textStatus", 102)));
        // POST errorType (Analysis, Answer, Character), errorDesc, questionId: an error report on a
        // question, kept.
        APP.put("exam/v1/addExamError.do", call -> {
            JsonObject u = call.requireUser();
            int id = (int) call.l("questionId", -1);
            if (ExamPaths.question(id) == null) {
                throw new Fail(2, "试题不存在");
            }
            if (call.p("errorType") == null || call.p("errorType").isEmpty()) {
                throw new Fail(2, "请选择错误类型");
            }
            listOf(errorReports, u).add(Seed.obj("questionId", id, "errorType", call.p("errorType"),
                    "errorDesc", call.p("errorDesc"), "date", System.currentTimeMillis()));
            return Seed.json("提交成功");
        });
        // GET categoryId, subjectId: the best challenges and the ranks of today and of all time.
        APP.put("exam/v1/getChallengeStatistic.do", call -> {
            JsonObject u = call.requireUser();
            int subjectId = (int) call.l("subjectId", Seed.SUBJECT_1);
            JsonArray all = ranks(u, subjectId, false);
            int best = 0;
            for (JsonElement e : all) {
                best = Math.max(best, e.getAsJsonObject().get("doneExamCount").getAsInt());
            }
            return Seed.obj("myBestRecord", challengeBest(u, subjectId), "allBestRecord", best,
                    "challengeRankVosByDay", ranks(u, subjectId, true), "challengeRankVosByAll", all);
        });
        // GET categoryId, subjectId, pageNo: the challenge's questions, page after page (the
        // subject's bank questions, each page starting one further on).
        APP.put("exam/v2/getChallengeExams.do", call -> {
            call.requireUser();
            List<JsonObject> qs = bankOf((int) call.l("subjectId", Seed.SUBJECT_1));
            JsonArray out = new JsonArray();
            int start = (int) Math.max(0, call.l("pageNo", 1) - 1);
            for (int i = 0; i < qs.size(); i++) {
                out.add(examVo(qs.get((start + i) % qs.size())));
            }
            return out;
        });
        // POST_JSON ExamRecordSaveVo: scored here; textStatus 102 finishes the practice, 101 only
        // keeps its answers.
        APP.put("newexam/v1/saveExamRecord.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject b = call.json();
            int source = intOf(b, "textSourcese", CHAPTER);
            int outlineId = intOf(b, "outlineId", -1);
            JsonObject record = ExamPaths.openRecord(u, source, outlineId, -1);
            JsonObject node = outline(outlineId);
            if (record == null && node == null) {
                throw new Fail(2, "考点不存在");
            } else if (record == null) {
                record = ExamPaths.newRecord(u, source, outlineId, node.get("subjectId").getAsInt(),
                        node.get("outlineName").getAsString(), idsUnder(node));
            }
            ExamPaths.keepAnswers(u, record, b.getAsJsonArray("examRecordSaveDetailVos"), "itemId", "answer");
            record.addProperty("takeTotalTime", intOf(b, "totalTime", 0));
            if (intOf(b, "textStatus", 101) == 102) {
                ExamPaths.finish(u, record);
            }
            JsonObject r = ExamPaths.paperRecord(u, record);
            r.addProperty("businessId", outlineId);
            r.add("outlineTreeVo", node == null ? null : withStatistics(u, node));
            return r;
        });
    }
}
