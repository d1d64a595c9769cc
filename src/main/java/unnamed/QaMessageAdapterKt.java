/*
 * Wraps live and replay question-and-answer objects from the SDK in IQuestionMsg and IAnswerMsg
 * views whose getters read the wrapped object when called rather than copying its fields. The live
 * adapters replace a null string with an empty one. The replay adapters pass values through a
 * Kotlin not-null check that throws if the value is null. Question titles are user in both
 * question adapters, while answer titles come from the answerer's role through the same role table
 * used for chat. The replay answer adapter takes the question as well, because its question id
 * comes from that object.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayAnswerMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQuestionMsg;
import kotlin.jvm.internal.Intrinsics;

public final class QaMessageAdapterKt {

    public static final IQuestionMsg toQuestionMsg(final Question question) {
        Intrinsics.checkParameterIsNotNull(question, "$this$toIQuestionMsg");
        // Fields map as follows: id is the asker's user id, avatar URL is the asker's name, desc
        // is the content, label is the time text, question text is the question id and index is
        // the publish flag.
        return new IQuestionMsg() {

            @Override
            public String getId() {
                String questionUserId = question.getQuestionUserId();
                return questionUserId != null ? questionUserId : "";
            }

            @Override
            public String getTitle() {
                return "user";
            }

            @Override
            public String getAvatarUrl() {
                String questionUserName = question.getQuestionUserName();
                return questionUserName != null ? questionUserName : "";
            }

            @Override
            public String getDesc() {
                String content = question.getContent();
                return content != null ? content : "";
            }

            @Override
            public String getLabel() {
                String time = question.getTime();
                return time != null ? time : "";
            }

            @Override
            public String getQuestionText() {
                String id = question.getId();
                return id != null ? id : "";
            }

            @Override
            public int getIndex() {
                // Passes the publish flag through unchanged; no conversion to a position happens
                // here.
                return question.getIsPublish();
            }
        };
    }

    public static final IAnswerMsg toAnswerMsg(final Answer answer) {
        Intrinsics.checkParameterIsNotNull(answer, "$this$toIAnswerMsg");
        // Fields map as follows: id is the answerer's user id, avatar URL is the answerer's name,
        // desc is the content, label is the receive time, answer text is the id of the question
        // answered and score is the private flag.
        return new IAnswerMsg() {

            @Override
            public String getId() {
                String answerUserId = answer.getAnswerUserId();
                return answerUserId != null ? answerUserId : "";
            }

            @Override
            public String getTitle() {
                String userRole = answer.getUserRole();
                // A null role becomes an empty string so the switch can call hashCode. The empty
                // string matches no case and yields user.
                if (userRole == null) {
                    userRole = "";
                }
                // The case labels are the hash codes of teacher, host and publisher, and equals
                // guards against other strings with the same hash. For example, host gives admin,
                // publisher gives spadmin and teacher gives assistant.
                switch (userRole.hashCode()) {
                    case -1439577118:
                        if (userRole.equals("teacher")) {
                            return "assistant";
                        }
                        break;
                    case 3208616:
                        if (userRole.equals("host")) {
                            return "admin";
                        }
                        break;
                    case 1447404028:
                        if (userRole.equals("publisher")) {
                            return "spadmin";
                        }
                        break;
                }
                return "user";
            }

            @Override
            public String getAvatarUrl() {
                String answerUserName = answer.getAnswerUserName();
                return answerUserName != null ? answerUserName : "";
            }

            @Override
            public String getDesc() {
                String content = answer.getContent();
                return content != null ? content : "";
            }

            @Override
            public String getLabel() {
                String receiveTime = answer.getReceiveTime();
                return receiveTime != null ? receiveTime : "";
            }

            @Override
            public String getAnswerText() {
                String questionId = answer.getQuestionId();
                return questionId != null ? questionId : "";
            }

            @Override
            public int getScore() {
                return answer.getIsPrivate();
            }
        };
    }

    public static final IQuestionMsg toReplayQuestionMsg(final ReplayQuestionMsg replayQuestion) {
        Intrinsics.checkParameterIsNotNull(replayQuestion, "$this$toIQuestionMsg");
        // Uses the same mapping as the live question adapter. The difference is that a null
        // questionId, questionUserId, questionUserName or content makes the getter throw instead
        // of returning an empty string.
        return new IQuestionMsg() {
            @Override
            public String getQuestionText() {
                String questionId = replayQuestion.getQuestionId();
                Intrinsics.checkExpressionValueIsNotNull(questionId, "questionId");
                return questionId;
            }

            @Override
            public int getIndex() {
                return replayQuestion.getIsPublish();
            }

            @Override
            public String getId() {
                String questionUserId = replayQuestion.getQuestionUserId();
                Intrinsics.checkExpressionValueIsNotNull(questionUserId, "questionUserId");
                return questionUserId;
            }

            @Override
            public String getTitle() {
                return "user";
            }

            @Override
            public String getAvatarUrl() {
                String questionUserName = replayQuestion.getQuestionUserName();
                Intrinsics.checkExpressionValueIsNotNull(questionUserName, "questionUserName");
                return questionUserName;
            }

            @Override
            public String getDesc() {
                String content = replayQuestion.getContent();
                Intrinsics.checkExpressionValueIsNotNull(content, "content");
                return content;
            }

            @Override
            public String getLabel() {
                // The replay time is numeric, so it is turned into text; a time of 95 gives the
                // label 95.
                return String.valueOf(replayQuestion.getTime());
            }
        };
    }

    /**
     * replayQuestionMsg must be the question this answer replies to, since getAnswerText reports
     * its id. Neither argument may be null.
     */
    public static final IAnswerMsg toReplayAnswerMsg(final ReplayAnswerMsg replayAnswer, ReplayQuestionMsg replayQuestionMsg) {
        Intrinsics.checkParameterIsNotNull(replayAnswer, "$this$toIAnswerMsg");
        Intrinsics.checkParameterIsNotNull(replayQuestionMsg, "replayQuestionMsg");
        return new IAnswerMsg() {
            @Override
            public String getId() {
                String userId = replayAnswer.getUserId();
                Intrinsics.checkExpressionValueIsNotNull(userId, "userId");
                return userId;
            }

            @Override
            public String getTitle() {
                String userRole = replayAnswer.getUserRole();
                // A null role falls back to the empty string and therefore to user, as in the live
                // answer adapter.
                if (userRole == null) {
                    userRole = "";
                }
                switch (userRole.hashCode()) {
                    case -1439577118:
                        if (userRole.equals("teacher")) {
                            return "assistant";
                        }
                        break;
                    case 3208616:
                        if (userRole.equals("host")) {
                            return "admin";
                        }
                        break;
                    case 1447404028:
                        if (userRole.equals("publisher")) {
                            return "spadmin";
                        }
                        break;
                }
                return "user";
            }

            @Override
            public String getAvatarUrl() {
                String userName = replayAnswer.getUserName();
                Intrinsics.checkExpressionValueIsNotNull(userName, "userName");
                return userName;
            }

            @Override
            public String getDesc() {
                String content = replayAnswer.getContent();
                Intrinsics.checkExpressionValueIsNotNull(content, "content");
                return content;
            }

            @Override
            public String getLabel() {
                return String.valueOf(replayAnswer.getTime());
            }

            @Override
            public String getAnswerText() {
                // The answer text comes from the paired question, not from the answer, so passing
                // the wrong question links the answer to that question.
                String questionId = replayQuestionMsg.getQuestionId();
                Intrinsics.checkExpressionValueIsNotNull(questionId, "replayQuestionMsg.questionId");
                return questionId;
            }

            @Override
            public int getScore() {
                // The score is fixed at 0 for replay answers, whereas the live adapter passes the
                // private flag.
                return 0;
            }
        };
    }
}
