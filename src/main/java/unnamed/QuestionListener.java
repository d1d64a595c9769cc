/*
 * Callbacks for question-and-answer traffic: single questions and answers, history pairs,
 * published content and a mute message.
 */
package unnamed;

import java.util.List;

public interface QuestionListener {
    void onQuestion(IQuestionMsg questionMsg);

    void onHistoryQuestionAnswer(List<? extends IQuestionMsg> questions, List<? extends IAnswerMsg> answers);

    void onPublish(String content);

    void onAnswer(IAnswerMsg answer);

    void onChatGag(String message);
}
