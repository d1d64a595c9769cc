/*
 * Callbacks a chat session fires for incoming and history messages, custom messages, chat muting
 * and a list item position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ChatListener {
    void onReceived(IChatMsg chatMsg);

    void onChatList(ArrayList<IChatMsg> chatList);

    void onHistoryChatMsg(List<? extends IChatMsg> messageList);

    void onCustomMsg(String context, boolean receiver);

    void onChatGag(boolean isDisableChat);

    void onChatItemPosition(int position);
}
