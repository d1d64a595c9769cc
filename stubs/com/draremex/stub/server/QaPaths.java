package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for questions and answers (Q&A) on exam questions: whether the user
 * may ask, asking, the user's own questions and those of an exam question, unread answers, what a
 * question may be about (the videos watched, the questions answered, the held courses that serve a
 * subject); registered by {@link StubServer}. Its seed is one answered question of another learner;
 * asked questions are kept in memory, a follow-up under the question it follows (its thread, the
 * detail list: the question itself, then its follow-ups). Asking follows the courses the user
 * holds: without one the user is told to buy one (type 1), and the server refuses the question too.
 * The asker may change or withdraw a question until it is answered.
 */
final class QaPaths {

    /**
     * Asked questions of every user, oldest first: QuestionAnswerVo (without its detail) plus the
     * asker's uid and the questionId it follows up (parent, 0 for a question of its own).
     */
    static final List<JsonObject> asked = new ArrayList<>();

    /** Questions a buyer may ask per subject of the course. */
    static final int MAX_ASKS = 20;
    static final int PAGE_SIZE = 10;

    private QaPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        asked.clear();
    }

    /** Another learner's question on the first bank question, answered by a teacher. */
    static JsonObject seedQa() {
        long date = 1704067200000L;
        JsonObject question = Seed.obj("questionId", 801, "questionContent", "卤素为什么会增加脂溶性？",
                "questionContentArray", Seed.text("卤素为什么会增加脂溶性？"), "subjectId", Seed.SUBJECT_1,
                "subjectName", "药学专业知识（一）", "categoryId", Seed.CATEGORY_ID, "outlineName", "药物的化学结构",
                "questionSourceId", 40101, "realQuestionSourceId", 40101, "questionSourceType", 2,
                "questionSourceTypeName", "试题", "createDate", date, "questionCreateBy", 10002,
                "isAnswered", true, "isEssence", false, "isMyQuestion", false, "isFurtherQuestion", false,
                "isRead", true, "furtherQuestionCount", 0);
        JsonObject answer = Seed.obj("answerId", 901, "answerContent", "卤素原子疏水，引入后分子极性降低。",
                "answerContentArray", Seed.text("卤素原子疏水，引入后分子极性降低。"), "answerCreateType", 1,
                "answerCreateBy", 20001, "answerCreateByName", "王", "answerCreateByAvatar", "",
                "answerCreateDate", date + 3600 * 1000L, "answerScore", 0);
        return Seed.obj("uid", 10002, "parent", 0, "questionVo", question, "answerVo", answer,
                "qaStatisticsVo", statistics());
    }

    static JsonObject statistics() {
        return Seed.obj("favoriteCustomerCount", 0, "supportCustomerCount", 0, "waitForAnswerCount", 0,
                "isFavorite", false, "isSupported", false);
    }

    /** The seed question and the asked ones that follow up none, oldest first. */
    static List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        list.add(seedQa());
        for (JsonObject qa : asked) {
            if (qa.get("parent").getAsInt() == 0) {
                list.add(qa);
            }
        }
        return list;
    }

    /** How many questions were asked on an exam question. */
    static int countFor(int examQuestionId) {
        int n = 0;
        for (JsonObject qa : all()) {
            JsonObject q = qa.getAsJsonObject("questionVo");
            n += q.get("questionSourceType").getAsInt() == 2 && q.get("questionSourceId").getAsInt() == examQuestionId ? 1 : 0;
        }
        return n;
    }

    /** The newest question on an exam question, as the user sees it, or null. */
    static JsonObject latestFor(JsonObject user, int examQuestionId) {
        JsonObject found = null;
        for (JsonObject qa : all()) {
            JsonObject q = qa.getAsJsonObject("questionVo");
            if (q.get("questionSourceType").getAsInt() == 2 && q.get("questionSourceId").getAsInt() == examQuestionId) {
                found = qa;
            }
        }
        return found == null ? null : seenBy(user, found);
    }

    /**
     * As the user sees a question: isMyQuestion set for the asker, without the asker's uid, with
     * its thread as detail (the question itself, then its follow-ups, oldest first).
     */
    static JsonObject seenBy(JsonObject user, JsonObject qa) {
        JsonObject copy = entry(user, qa);
        JsonArray detail = new JsonArray();
        detail.add(entry(user, qa));
        int id = qa.getAsJsonObject("questionVo").get("questionId").getAsInt();
        for (JsonObject further : asked) {
            if (further.get("parent").getAsInt() == id) {
                detail.add(entry(user, further));
            }
        }
        copy.add("detail", detail);
        return copy;
    }

    /** One question as the user sees it, without its thread. */
    static JsonObject entry(JsonObject user, JsonObject qa) {
        JsonObject copy = qa.deepCopy();
        copy.remove("uid");
        copy.remove("parent");
        copy.getAsJsonObject("questionVo").addProperty("isMyQuestion", qa.get("uid").getAsLong() == uid(user));
        return copy;
    }

    /** One page (pageNum from 1) of the list, newest first, with its pagination in the envelope. */
    static JsonArray page(Call call, List<JsonObject> list) {
        List<JsonObject> newest = new ArrayList<>(list);
        java.util.Collections.reverse(newest);
        int page = (int) Math.max(1, call.l("pageNum", 1));
        int pages = (newest.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(newest.size(), page * PAGE_SIZE); i++) {
            out.add(newest.get(i));
        }
        call.envelope.add("pagination", Seed.obj("pageNo", page, "pageSize", PAGE_SIZE,
                "totalCount", newest.size(), "totalPages", pages));
        return out;
    }

    static int askedBy(JsonObject user) {
        int n = 0;
        for (JsonObject qa : asked) {
            n += qa.get("uid").getAsLong() == uid(user) ? 1 : 0;
        }
        return n;
    }

    /**
     * Whether the user may ask about a subject (QaServiceStatusVo type): 1 without a held course,
     * 4 for a subject the course does not cover, 3 once the questions are used up, else 0.
     */
    static int askType(JsonObject user, int subjectId) {
        List<JsonObject> held = CoursePaths.held(user, -1, null);
        if (held.isEmpty()) {
            return 1;
        }
        boolean covered = false;
        for (JsonObject g : held) {
            for (JsonElement s : g.getAsJsonArray("subjects")) {
                covered |= s.getAsJsonObject().get("subjectId").getAsInt() == subjectId;
            }
        }
        if (!covered) {
            return 4;
        }
        return askedBy(user) >= MAX_ASKS ? 3 : 0;
    }

    /** The name of a question's source type: 2 an exam question, 3 a textbook, 1 and 5 a lesson. */
    static String sourceTypeName(int type) {
        return type == 2 ? "试题" : type == 3 ? "教材" : "课程";
    }

    /** A question's text and its pictures (imgs: a JSON object of name to URL), as questionContentArray. */
    static JsonArray contentOf(String content, String imgs) {
        JsonArray contentArray = Seed.text(content == null ? "" : content);
        if (imgs != null && imgs.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(imgs).getAsJsonObject().entrySet()) {
                contentArray.add(Seed.obj("type", "img", "content", e.getValue()));
            }
        }
        return contentArray;
    }

    /** The asked question questionId, the user's own and not answered yet, to change or withdraw (verb). */
    static JsonObject ownUnanswered(JsonObject user, long questionId, String verb) throws Fail {
        for (JsonObject qa : asked) {
            JsonObject q = qa.getAsJsonObject("questionVo");
            if (q.get("questionId").getAsLong() == questionId) {
                if (qa.get("uid").getAsLong() != uid(user)) {
                    throw new Fail(2, "只能" + verb + "自己的提问");
                }
                if (q.get("isAnswered").getAsBoolean()) {
                    throw new Fail(2, "问题已回答，不能" + verb);
                }
                return qa;
            }
        }
        throw new Fail(2, "问题不存在");
    }

    /** Operation 2: the asker changes the words and pictures of an own question not answered yet. */
    static JsonObject modify(JsonObject user, long questionId, String content, String imgs) throws Fail {
        JsonObject q = ownUnanswered(user, questionId, "修改").getAsJsonObject("questionVo");
        q.addProperty("questionContent", content);
        q.add("questionContentArray", contentOf(content, imgs));
        return q;
    }

    static void register() {
        // GET categoryId, subjectId: may the user ask (QaServiceStatusVo).
        APP.put("newQa/v2/hasQaService.do", call -> {
            JsonObject u = call.requireUser();
            int type = askType(u, (int) call.l("subjectId", 0));
            return Seed.obj("status", type == 0, "type", type, "maxServiceTimes", MAX_ASKS,
                    "currentAskTimes", askedBy(u));
        });
        // POST_JSON {operationType, questionId, questionSourceId, questionSourceType, helpId (the
        // subject), content, imgs ({name: url}), outlineId, serviceSourceId}: the asked question
        // (QuestionVo), kept; a new question (operation 1) follows up none, whatever its questionId;
        // operation 2 changes the asker's question questionId, operation 3 follows it up.
        APP.put("qa/v3/askQuestion.do", call -> {
            JsonObject u = call.requireUser();
            JsonObject b = call.json();
            if (intOf(b, "operationType", 1) == 2) {
                return modify(u, intOf(b, "questionId", 0), strOf(b, "content"), strOf(b, "imgs"));
            }
            String help = strOf(b, "helpId");
            int subjectId = help != null && help.matches("\\d+") ? Integer.parseInt(help) : 0;
            int type = askType(u, subjectId);
            if (type == 1) {
                throw new Fail(2, "购买课程后即可提问");
            } else if (type != 0) {
                throw new Fail(2, "暂无答疑服务");
            }
            int parent = intOf(b, "operationType", 1) == 1 ? 0 : intOf(b, "questionId", 0);
            String content = strOf(b, "content");
            JsonArray contentArray = contentOf(content, strOf(b, "imgs"));
            int sourceId = intOf(b, "questionSourceId", 0);
            JsonObject exam = ExamPaths.question(sourceId);
            JsonObject subject = Seed.subject(subjectId);
            JsonObject node = exam == null || !exam.has("outlineId") ? null
                    : PracticePaths.outline(exam.get("outlineId").getAsInt());
            JsonObject question = Seed.obj("questionId", ++nextId, "questionContent", content,
                    "questionContentArray", contentArray, "subjectId", subjectId,
                    "subjectName", subject.get("subjectName"), "categoryId", Seed.CATEGORY_ID,
                    "outlineName", node == null ? null : node.get("outlineName"), "questionSourceId", sourceId,
                    "realQuestionSourceId", sourceId, "questionSourceType", intOf(b, "questionSourceType", 2),
                    "questionSourceTypeName", sourceTypeName(intOf(b, "questionSourceType", 2)),
                    "createDate", System.currentTimeMillis(),
                    "questionCreateBy", uid(u), "isAnswered", false, "isEssence", false, "isMyQuestion", true,
                    "isFurtherQuestion", parent != 0, "isRead", true, "furtherQuestionCount", 0);
            asked.add(Seed.obj("uid", uid(u), "parent", parent, "questionVo", question,
                    "answerVo", null, "qaStatisticsVo", statistics()));
            return question;
        });
        // GET questionId: the asker withdraws a question not answered yet; its follow-ups go with it.
        APP.put("qa/v1/deleteQuestion.do", call -> {
            JsonObject u = call.requireUser();
            long id = call.l("questionId", -1);
            JsonObject qa = ownUnanswered(u, id, "撤销");
            asked.removeIf(other -> other == qa || other.get("parent").getAsLong() == id);
            return null;
        });
        // GET categoryId, pageNum, isAnswered (1 answered, 0 waiting, none: both): the user's questions.
        APP.put("qa/v1/getMyQAList.do", call -> {
            JsonObject u = call.requireUser();
            String answered = call.p("isAnswered");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject qa : all()) {
                boolean isAnswered = qa.getAsJsonObject("questionVo").get("isAnswered").getAsBoolean();
                if (qa.get("uid").getAsLong() == uid(u)
                        && (answered == null || answered.isEmpty() || answered.equals(isAnswered ? "1" : "0"))) {
                    mine.add(seenBy(u, qa));
                }
            }
            return page(call, mine);
        });
        // GET examQuestionId, pageNum: everyone's questions on an exam question.
        APP.put("qa/v1/getQAListByExam.do", call -> {
            JsonObject u = call.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject qa : all()) {
                JsonObject q = qa.getAsJsonObject("questionVo");
                if (q.get("questionSourceType").getAsInt() == 2
                        && q.get("questionSourceId").getAsLong() == call.l("examQuestionId", -1)) {
                    list.add(seenBy(u, qa));
                }
            }
            return page(call, list);
        });
        // GET categoryId, pageNum: the questions the user marked (none are, here).
        APP.put("qa/v1/getMyFavoriteQAList.do", call -> {
            call.requireUser();
            return page(call, new ArrayList<>());
        });
        // GET categoryId: answers to the user's questions not read yet.
        APP.put("qa/v1/getUnReadCount.do", call -> {
            JsonObject u = call.requireUser();
            int n = 0;
            for (JsonObject qa : asked) {
                JsonObject q = qa.getAsJsonObject("questionVo");
                n += qa.get("uid").getAsLong() == uid(u) && q.get("isAnswered").getAsBoolean()
                        && !q.get("isRead").getAsBoolean() ? 1 : 0;
            }
            return Seed.json(n);
        });
        // GET categoryId, size: the videos the user watched (QuestionVideoRecord), to ask about one.
        APP.put("qa/v1/videoOrLiveRecord.do", call -> {
            Map<Long, Integer> ends = VideoPaths.watchEnds.getOrDefault(uid(call.requireUser()), new HashMap<>());
            JsonArray out = new JsonArray();
            for (JsonElement e : Seed.videos()) {
                JsonObject v = e.getAsJsonObject();
                Integer end = ends.get(v.get("videoId").getAsLong());
                if (end != null && out.size() < call.l("size", 20)) {
                    int subjectId = v.get("subjectId").getAsInt();
                    out.add(Seed.obj("sourceId", v.get("videoId"), "helpId", String.valueOf(subjectId),
                            "name", v.get("videoName"), "subjectId", subjectId,
                            "subjectName", Seed.subject(subjectId).get("subjectName"),
                            "progress", Math.min(100, end * 100 / Math.max(1, v.get("duration").getAsInt())) + "%",
                            "createDate", System.currentTimeMillis(), "live", false));
                }
            }
            return out;
        });
        // GET categoryId, size: the questions the user answered, newest first (QuestionExamRecord).
        APP.put("qa/v1/examQuestionRecord.do", call -> {
            List<JsonObject> latest = new ArrayList<>(PracticePaths.latest(call.requireUser(), 0).values());
            latest.sort((x, y) -> Long.compare(y.get("date").getAsLong(), x.get("date").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonObject a : latest) {
                JsonObject q = ExamPaths.question(a.get("questionId").getAsInt());
                if (q != null && out.size() < call.l("size", 40)) {
                    out.add(Seed.obj("sourceId", q.get("examQuestionId"), "helpId", q.get("subjectId").getAsString(),
                            "isCorrect", a.get("correct").getAsBoolean() ? "Yes" : "No",
                            "titleArray", Seed.text(q.get("title").getAsString()), "createDate", a.get("date")));
                }
            }
            return out;
        });
        // GET examQuestionId: the question a row of those records opens to ask about (ExamVo).
        APP.put("exam/v1/getByExamQuestionId.do", call -> {
            JsonObject q = ExamPaths.question((int) call.l("examQuestionId", -1));
            if (q == null) {
                throw new Fail(2, "试题不存在");
            }
            return PracticePaths.examVo(q);
        });
        // GET categoryId, subjectId: the held courses whose answer service covers the subject (ServiceSourceVo).
        APP.put("question-api/app/question/serviceSource", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : CoursePaths.held(call.requireUser(), call.l("categoryId", -1), null)) {
                for (JsonElement s : g.getAsJsonArray("subjects")) {
                    if (s.getAsJsonObject().get("subjectId").getAsLong() == call.l("subjectId", -1)) {
                        out.add(Seed.obj("goodsName", g.get("goodsName"), "serviceSourceId", g.get("goodsId")));
                    }
                }
            }
            return out;
        });
    }
}
