/*
 * Chat item for a question, adding its text and an integer index.
 */
package unnamed;

public interface IQuestionMsg extends BaseChatItem {
    String getQuestionText();

    int getIndex();
}
