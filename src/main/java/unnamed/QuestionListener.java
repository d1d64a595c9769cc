package unnamed;

import java.util.List;

public interface QuestionListener {
    void onQuestion(Question2 questionMsg);

    /**
     * Questions and answers arrive as separate lists.
     */
    void onHistoryQuestionAnswer(List<? extends Question2> questions, List<? extends Answer2> answers);

    void onPublish(String content);

    void onAnswer(Answer2 answer);

    void onChatGag(String message);
}
