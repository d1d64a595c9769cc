/*
 * Chat item for an answer, adding its text and an integer score.
 */
package unnamed;

public interface IAnswerMsg extends BaseChatItem {
    String getAnswerText();

    int getScore();
}
