package unnamed;

/**
 * Answer entry with its text and a score.
 */
public interface Answer2 extends BaseChatItem {
    String getAnswerText();

    int getScore();
}
