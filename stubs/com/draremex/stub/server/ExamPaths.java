/*
 * Keeps each user's exam attempts and favourite question ids in two static maps that reset()
 * empties, while papers and questions are rebuilt from Seed on each call. A save to
 * savePaperResult.do reuses the user's unsubmitted record for that paper or makes a new one,
 * replaces its answers with the posted ones, and with isSubmit 1 calls finish, which passes each
 * answered question to PracticePaths.answer. Reports, trends and answer cards are then recomputed
 * from a record's stored answers, each compared with the question's answer letters, ignoring case,
 * order and any non-letter characters.
 */
package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for exam papers, questions, answers, reports and favourites; registered
 * by {@link StubServer}. Its seed adds a past paper (type 1023) to Seed's simulation paper. It keeps
 * the user's practice records: a record holds the questions of one attempt (a paper, a chapter, the
 * daily question, ...), the answers given, and whether it was submitted; a submitted record's
 * answers are kept as answer events by {@link PracticePaths}.
 */
final class ExamPaths {

    static final Map<Long, List<Long>> favourites = new HashMap<>();
    /** Records per user: {recordId, source, businessId, subjectId, title, questionIds, answers, submitted, ...}. */
    static final Map<Long, List<JsonObject>> records = new HashMap<>();

    /** The past paper of the seed subject, and its type as the past-paper list asks for it. */
    static final int PAST_PAPER_ID = 302;
    static final int PAST_PAPER_TYPE = 1023;

    private ExamPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        favourites.clear();
        records.clear();
    }

    // ---- seed: the past paper ----

    static JsonObject pastPaper() {
        JsonObject p = Seed.paper();
        p.addProperty("paperId", PAST_PAPER_ID);
        p.addProperty("title", "2023年执业药师专业一真题");
        p.addProperty("subTitle", "历年真题");
        p.addProperty("year", "2023");
        p.addProperty("starLevel", 4);
        p.addProperty("examquestionNum", pastPaperQuestions().size());
        p.addProperty("examquestionSubNum", pastPaperQuestions().size());
        return p;
    }

    static JsonArray pastPaperQuestions() {
        JsonArray qs = Seed.arr(
                PracticePaths.question(30201, Seed.SUBJECT_1, 0, 1115, "阿司匹林属于哪类药物", "A",
                        "解热镇痛药", "抗生素", "降压药", "降糖药"),
                PracticePaths.question(30202, Seed.SUBJECT_1, 0, 1115, "药物的治疗指数是指", "D",
                        "ED50/LD50", "ED95/LD5", "LD5/ED95", "LD50/ED50"),
                PracticePaths.question(30203, Seed.SUBJECT_1, 0, 1117, "影响药物分布的因素有", "ABC",
                        "血浆蛋白结合率", "组织器官血流量", "体液pH", "药片颜色"));
        for (JsonElement e : qs) {
            JsonObject q = e.getAsJsonObject();
            int type = q.get("examQuestionTypeId").getAsInt();
            q.addProperty("paperCategoryId", type == 1115 ? 3021 : 3022);
            q.addProperty("score", type == 1115 ? 2 : 4);
        }
        return qs;
    }

    static List<JsonObject> papers() {
        List<JsonObject> list = new ArrayList<>();
        list.add(Seed.paper());
        list.add(pastPaper());
        return list;
    }

    static JsonObject paper(long paperId) throws Fail {
        for (JsonObject p : papers()) {
            if (p.get("paperId").getAsLong() == paperId) {
                return p;
            }
        }
        throw new Fail(2, "试卷不存在");
    }

    /** The paper's type: Seed's paper is a simulation paper, the other one a past paper. */
    static int paperType(long paperId) {
        return paperId == PAST_PAPER_ID ? PAST_PAPER_TYPE : Seed.PAPER_TYPE;
    }

    static JsonArray paperQuestions(long paperId) {
        if (paperId == PAST_PAPER_ID) {
            return pastPaperQuestions();
        }
        JsonArray qs = Seed.questions();
        for (JsonElement q : qs) {
            q.getAsJsonObject().addProperty("subjectId", Seed.SUBJECT_1);
        }
        return qs;
    }

    /** Every question the stand-in knows: the papers' and the question bank's. */
    static List<JsonObject> allQuestions() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : papers()) {
            for (JsonElement q : paperQuestions(p.get("paperId").getAsLong())) {
                all.add(q.getAsJsonObject());
            }
        }
        for (JsonElement q : PracticePaths.bank()) {
            all.add(q.getAsJsonObject());
        }
        return all;
    }

    static JsonObject question(int id) {
        for (JsonObject q : allQuestions()) {
            if (q.get("examQuestionId").getAsInt() == id) {
                return q;
            }
        }
        return null;
    }

    // ---- records ----

    static JsonObject newRecord(JsonObject user, int source, int businessId, int subjectId, String title,
                                List<Integer> questionIds) {
        JsonArray ids = new JsonArray();
        questionIds.forEach(ids::add);
        JsonObject r = Seed.obj("recordId", ++nextId, "source", source, "businessId", businessId,
                "subjectId", subjectId, "title", title, "questionIds", ids, "answers", new JsonObject(),
                "submitted", false, "doneExamMode", 0, "takeTotalTime", 0, "date", System.currentTimeMillis());
        listOf(records, user).add(r);
        return r;
    }

    /** The user's latest record of this source (and business id, subject id unless -1), or null. */
    static JsonObject lastRecord(JsonObject user, int source, int businessId, int subjectId) {
        List<JsonObject> list = listOf(records, user);
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject r = list.get(i);
            if (r.get("source").getAsInt() == source
                    && (businessId == -1 || r.get("businessId").getAsInt() == businessId)
                    && (subjectId == -1 || r.get("subjectId").getAsInt() == subjectId)) {
                return r;
            }
        }
        return null;
    }

    /** The latest such record if it is not submitted yet, or null. */
    static JsonObject openRecord(JsonObject user, int source, int businessId, int subjectId) {
        JsonObject r = lastRecord(user, source, businessId, subjectId);
        return r != null && !r.get("submitted").getAsBoolean() ? r : null;
    }

    static JsonObject record(JsonObject user, long recordId) throws Fail {
        for (JsonObject r : listOf(records, user)) {
            if (r.get("recordId").getAsLong() == recordId) {
                return r;
            }
        }
        throw new Fail(2, "记录不存在");
    }

    static List<JsonObject> questionsOf(JsonObject record) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : record.getAsJsonArray("questionIds")) {
            JsonObject q = question(id.getAsInt());
            if (q != null) {
                out.add(q);
            }
        }
        return out;
    }

    /** Puts the given answers on the record: items of {idKey: question id, answerKey: answer}. */
    static void keepAnswers(JsonObject user, JsonObject record, JsonArray items, String idKey, String answerKey) {
        JsonObject answered = record.getAsJsonObject("answers");
        for (JsonElement i : items == null ? new JsonArray() : items) {
            JsonObject item = i.getAsJsonObject();
            String answer = strOf(item, answerKey);
            if (answer != null && !answer.isEmpty()) {
                answered.addProperty(String.valueOf(intOf(item, idKey, -1)), answer);
            }
        }
    }

    /** Submits the record: its answers become the user's kept answers. */
    static void finish(JsonObject user, JsonObject record) {
        record.addProperty("submitted", true);
        record.addProperty("date", System.currentTimeMillis());
        JsonObject answered = record.getAsJsonObject("answers");
        for (JsonObject q : questionsOf(record)) {
            String a = strOf(answered, q.get("examQuestionId").getAsString());
            if (a != null) {
                PracticePaths.answer(user, q, a, record.get("source").getAsInt());
            }
        }
    }

    /** The name of a record's kind, as a record without a title of its own shows it. */
    static String sourceName(int source) {
        switch (source) {
            case PracticePaths.DAY:
                return "每日一题";
            case PracticePaths.SMART:
                return "快速智能练习";
            case PracticePaths.CHALLENGE:
                return "连对挑战";
            case PracticePaths.WRONG:
                return "错题练习";
            case PracticePaths.COLLECTION:
                return "收藏练习";
            default:
                return "章节练习";
        }
    }

    /** {simulation papers, done, past papers, done} of a subject. */
    static int[] paperCounts(JsonObject user, int subjectId) {
        int[] n = new int[4];
        for (JsonObject p : papers()) {
            if (p.get("subjectId").getAsInt() != subjectId) {
                continue;
            }
            int type = paperType(p.get("paperId").getAsLong());
            int k = type == PAST_PAPER_TYPE ? 2 : 0;
            n[k]++;
            for (JsonObject r : listOf(records, user)) {
                if (r.get("source").getAsInt() == type && r.get("businessId").getAsLong() == p.get("paperId").getAsLong()
                        && r.get("submitted").getAsBoolean()) {
                    n[k + 1]++;
                    break;
                }
            }
        }
        return n;
    }

    // ---- exam: papers, questions, answers, report, favourites ----

    static void register() {
        // GET categoryId, subjectId, type: the papers with this user's latest record on each.
        APP.put("exam/v2/getPapers.do", call -> {
            JsonObject u = call.requireUser();
            JsonArray out = new JsonArray();
            for (JsonObject p : papers()) {
                if (call.l("categoryId", -1) == p.get("categoryId").getAsLong()
                        && call.l("subjectId", -1) == p.get("subjectId").getAsLong()
                        && call.l("type", Seed.PAPER_TYPE) == paperType(p.get("paperId").getAsLong())) {
                    out.add(paperForUser(u, p));
                }
            }
            return Seed.obj("paperVos", out);
        });
        APP.put("exam/v1/getPaper.do", call -> paperForUser(call.requireUser(), paper(call.l("paperId", -1))));
        // GET categoryId, subjectId, paperId: the answer card, with a paused attempt's answers.
        APP.put("newexam/v1/getByPaperId.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject p = paper(call.l("paperId", -1));
            long id = p.get("paperId").getAsLong();
            return answerCard(id, openRecord(u, paperType(id), (int) id, -1));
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
            JsonObject p = paper(intOf(b, "paperId", -1));
            int paperId = p.get("paperId").getAsInt();
            JsonObject record = openRecord(u, paperType(paperId), paperId, -1);
            if (record == null) {
                List<Integer> ids = new ArrayList<>();
                for (JsonElement q : paperQuestions(paperId)) {
                    ids.add(q.getAsJsonObject().get("examQuestionId").getAsInt());
                }
                record = newRecord(u, paperType(paperId), paperId, p.get("subjectId").getAsInt(),
                        p.get("title").getAsString(), ids);
            }
            record.add("answers", new JsonObject());
            if (b.has("paperCategoryResultSaveVos")) {
                for (JsonElement c : b.getAsJsonArray("paperCategoryResultSaveVos")) {
                    keepAnswers(u, record, c.getAsJsonObject().getAsJsonArray("examRecordSaveDetailVos"), "itemId", "answer");
                }
            }
            record.addProperty("doneExamMode", intOf(b, "doneExamMode", 0));
            record.addProperty("takeTotalTime", intOf(b, "finishingPaperTime", 0));
            if (intOf(b, "isSubmit", 0) == 1) {
                finish(u, record);
            }
            return paperRecord(u, record);
        });
        APP.put("newexam/v1/getPaperRecord.do", call -> {
            JsonObject u = call.requireUser();
            return paperRecord(u, record(u, call.l("recordId", -1)));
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

    static String sorted(String answer) {
        char[] c = answer == null ? new char[0] : answer.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    static String answerOf(JsonObject q, JsonObject record) {
        return record == null ? null : strOf(record.getAsJsonObject("answers"), q.get("examQuestionId").getAsString());
    }

    /** 0 correct, 1 wrong, 2 not done, as the answer card reads answerQuestionStatus. */
    static int status(JsonObject q, JsonObject record) {
        String a = answerOf(q, record);
        if (a == null || a.isEmpty()) {
            return 2;
        }
        return sorted(a).equals(sorted(q.get("answer").getAsString())) ? 0 : 1;
    }

    /** The id that ties a question of a record to its answer (getExams.do sends it back). */
    static long detailId(JsonObject record, JsonObject q) {
        return record == null ? 0 : record.get("recordId").getAsLong() * 100000 + q.get("examQuestionId").getAsLong();
    }

    static JsonObject paperForUser(JsonObject user, JsonObject paper) {
        long paperId = paper.get("paperId").getAsLong();
        JsonObject last = lastRecord(user, paperType(paperId), (int) paperId, -1);
        boolean done = last != null && last.get("submitted").getAsBoolean();
        JsonObject report = last == null ? null : report(user, last);
        paper.addProperty("recordId", last == null ? 0 : last.get("recordId").getAsLong());
        paper.addProperty("recordStatus", done);
        paper.addProperty("score", report == null ? 0 : report.get("customerScore").getAsFloat());
        paper.add("paperStatisticVo", Seed.obj("status", 0, "needCorrected", false,
                "doneExamMode", last == null || done ? -1 : last.get("doneExamMode").getAsInt(),
                "iDoneCount", countDone(user, paperId), "doneCustomerCount", countDone(user, paperId),
                "doneAvgScore", report == null ? 0 : report.get("avgScore").getAsInt(),
                "score", report == null ? 0 : report.get("customerScore").getAsFloat()));
        return paper;
    }

    static int countDone(JsonObject user, long businessId) {
        int n = 0;
        for (JsonObject r : listOf(records, user)) {
            n += r.get("businessId").getAsLong() == businessId && r.get("submitted").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    static JsonObject cardQuestion(JsonObject q, JsonObject record, int section) {
        return Seed.obj("examQuestionId", q.get("examQuestionId"), "examQuestionTypeId", q.get("examQuestionTypeId"),
                "examQuestionType", q.get("examQuestionType"), "materialId", 0,
                "paperCategoryId", section, "paperCategoryTypeId", q.get("paperCategoryTypeId"),
                "customerAnswer", answerOf(q, record), "answerQuestionStatus", status(q, record), "doneTime", 0,
                "questionRecordDetailId", detailId(record, q));
    }

    /** A paper's answer card (NewExamPaperCardVo), with the record's answers. */
    static JsonObject answerCard(long paperId, JsonObject record) throws Fail {
        Map<Integer, JsonArray> sections = new LinkedHashMap<>();
        Map<Integer, Integer> sectionType = new HashMap<>();
        for (JsonElement e : paperQuestions(paperId)) {
            JsonObject q = e.getAsJsonObject();
            int section = q.get("paperCategoryId").getAsInt();
            sectionType.put(section, q.get("paperCategoryTypeId").getAsInt());
            sections.computeIfAbsent(section, k -> new JsonArray()).add(cardQuestion(q, record, section));
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<Integer, JsonArray> s : sections.entrySet()) {
            categories.add(Seed.obj("paperCategoryId", s.getKey(), "paperCategoryTypeId", sectionType.get(s.getKey()),
                    "examQuestionVos", s.getValue()));
        }
        JsonObject p = paper(paperId);
        return Seed.obj("categoryId", p.get("categoryId"), "paperCategoryVos", categories,
                "paperVo", Seed.obj("paperId", p.get("paperId"), "paperName", p.get("title"),
                        "adviseAnswerTime", p.get("adviseAnswerTime"), "examMode", record == null ? 0
                                : record.get("doneExamMode").getAsInt(),
                        "recordId", record == null ? 0 : record.get("recordId").getAsLong(),
                        "status", record == null ? 0 : (record.get("submitted").getAsBoolean() ? 3 : 0),
                        "takeTotalTime", record == null ? 0 : record.get("takeTotalTime").getAsInt()));
    }

    /** A practice record's answer card (NewOutLineCardVo): its questions grouped by type. */
    static JsonObject outlineCard(JsonObject record) {
        Map<Integer, JsonArray> types = new LinkedHashMap<>();
        for (JsonObject q : questionsOf(record)) {
            int type = q.get("examQuestionTypeId").getAsInt();
            types.computeIfAbsent(type, k -> new JsonArray()).add(cardQuestion(q, record, 0));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<Integer, JsonArray> t : types.entrySet()) {
            groups.add(Seed.obj("typeId", t.getKey(), "examQuestionVos", t.getValue()));
        }
        return Seed.obj("title", record.get("title"), "examTypeQuestionVos", groups,
                "module", record.get("source"), "recordId", record.get("recordId"),
                "takeTotalTime", record.get("takeTotalTime"));
    }

    static JsonObject detail(JsonObject user, JsonObject q, boolean analysis, JsonObject wanted) {
        JsonObject exam = Seed.obj("examQuestionId", q.get("examQuestionId"), "examQuestionTypeId",
                q.get("examQuestionTypeId"), "examMaterialId", 0, "examMaterialTypeId", 0,
                "examQuestionTitleArray", Seed.text(q.get("title").getAsString()), "options", q.get("options"),
                "examAnswer", q.get("answer"), "examAnswerArray", Seed.text(q.get("answer").getAsString()),
                "isPastPaper", question(q.get("examQuestionId").getAsInt()) != null
                        && paperQuestions(PAST_PAPER_ID).contains(q));
        int id = q.get("examQuestionId").getAsInt();
        JsonObject d = Seed.obj("examQuestionId", id, "examMaterialId", 0, "qaCount", QaPaths.countFor(id),
                "qa", QaPaths.latestFor(user, id),
                "favorite", listOf(favourites, user).contains((long) id),
                "examQuestion", exam, "outlines", new JsonArray());
        if (analysis) {
            int doneCount = 0;
            int errors = 0;
            for (JsonObject a : listOf(PracticePaths.answers, user)) {
                if (a.get("questionId").getAsInt() == id) {
                    doneCount++;
                    errors += a.get("correct").getAsBoolean() ? 0 : 1;
                }
            }
            JsonObject site = PracticePaths.site(id);
            d.add("examAnalysis", Seed.obj("analysisArray", Seed.text(q.get("analysis").getAsString()),
                    "difficultyLevel", 3, "doneCustomerCount", site.get("doneCustomerCount"), "customerDoneCount", doneCount,
                    "customerErrorCount", errors, "doneCorrectRate", site.get("doneCorrectRate"),
                    "easyErrorAnswer", site.get("easyErrorAnswer"), "videoVoList", new JsonArray()));
        }
        long detailId = intOf(wanted, "questionRecordDetailId", 0);
        for (JsonObject r : listOf(records, user)) {
            if (detailId != 0 && detailId == detailId(r, q)) {
                d.add("customerAnswer", Seed.obj("customerAnswer", answerOf(q, r), "customerScore",
                        status(q, r) == 0 ? q.get("score").getAsDouble() : 0, "doneTime", 0, "comment", ""));
            }
        }
        return d;
    }

    /** The score report of one record, computed from the seed answers. */
    static JsonObject report(JsonObject user, JsonObject record) {
        int score = 0;
        int total = 0;
        int right = 0;
        int wrong = 0;
        List<JsonObject> qs = questionsOf(record);
        for (JsonObject q : qs) {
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
        for (JsonObject r : sameRecords(user, record)) {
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
                "rightRate", qs.isEmpty() ? 0 : right * 100 / qs.size(),
                "avgScore", (sum + score) / (n + 1), "avgRightRate", qs.isEmpty() ? 0 : right * 100 / qs.size(),
                "defeatRate", n == 0 ? 0 : below * 100 / n, "checkStatus", 0, "checkService", false);
    }

    /** The user's records of the same source and business id, oldest first. */
    static List<JsonObject> sameRecords(JsonObject user, JsonObject record) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : listOf(records, user)) {
            if (r.get("source").equals(record.get("source")) && r.get("businessId").equals(record.get("businessId"))) {
                out.add(r);
            }
        }
        return out;
    }

    static int scoreOf(JsonObject record) {
        int s = 0;
        for (JsonObject q : questionsOf(record)) {
            if (status(q, record) == 0) {
                s += q.get("score").getAsInt();
            }
        }
        return s;
    }

    /** The report of a record with its trend and answer card (NewPaperRecordVo, NewExamRecordVo). */
    static JsonObject paperRecord(JsonObject user, JsonObject record) throws Fail {
        JsonArray trend = new JsonArray();
        int no = 0;
        for (JsonObject r : sameRecords(user, record)) {
            if (r.get("submitted").getAsBoolean()) {
                trend.add(Seed.obj("no", ++no, "date", r.get("date"), "number", scoreOf(r)));
            }
        }
        int source = record.get("source").getAsInt();
        boolean paper = source == Seed.PAPER_TYPE || source == PAST_PAPER_TYPE;
        return Seed.obj("recordReportVo", report(user, record), "trendVos", trend, "answerCard",
                paper ? answerCard(record.get("businessId").getAsLong(), record) : outlineCard(record));
    }
}
