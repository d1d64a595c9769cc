package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for exam papers, questions, answers, reports and favourites; registered
 * by {@link StubServer}.
 */
final class ExamPaths {

    static final Map<Long, List<Long>> favourites = new HashMap<>();
    static final Map<Long, List<JsonObject>> paperRecords = new HashMap<>();

    private ExamPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        favourites.clear();
        paperRecords.clear();
    }

    // ---- exam: papers, questions, answers, report, favourites ----

    static void register() {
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

    static JsonObject question(int id) {
        for (JsonElement q : Seed.questions()) {
            if (q.getAsJsonObject().get("examQuestionId").getAsInt() == id) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject lastRecord(JsonObject user) {
        List<JsonObject> list = listOf(paperRecords, user);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    static String sorted(String answer) {
        char[] c = answer == null ? new char[0] : answer.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    /** 0 correct, 1 wrong, 2 not done, as the answer card reads answerQuestionStatus. */
    static int status(JsonObject q, JsonObject record) {
        String a = record == null || !record.has("answers") ? null : strOf(record.getAsJsonObject("answers"),
                q.get("examQuestionId").getAsString());
        if (a == null || a.isEmpty()) {
            return 2;
        }
        return sorted(a).equals(sorted(q.get("answer").getAsString())) ? 0 : 1;
    }

    static JsonObject paperForUser(JsonObject user, JsonObject paper) {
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

    static int countDone(JsonObject user) {
        int n = 0;
        for (JsonObject r : listOf(paperRecords, user)) {
            n += r.get("submitted").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    static JsonObject answerCard(JsonObject record) {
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

    static JsonObject detail(JsonObject user, JsonObject q, boolean analysis, JsonObject wanted) {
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
    static JsonObject report(JsonObject user, JsonObject record) {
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

    static int scoreOf(JsonObject record) {
        int s = 0;
        for (JsonElement e : Seed.questions()) {
            if (status(e.getAsJsonObject(), record) == 0) {
                s += e.getAsJsonObject().get("score").getAsInt();
            }
        }
        return s;
    }

    static JsonObject paperRecord(JsonObject user, JsonObject record) {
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
