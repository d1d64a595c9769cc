package unnamed;

/**
 * Question entry with its text and an index.
 */
public interface Question2 extends BaseChatItem {
    String getQuestionText();

    int getIndex();
}
