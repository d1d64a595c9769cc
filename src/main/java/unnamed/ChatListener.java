package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat events: single messages, full lists, history, custom messages and the mute state.
 */
public interface ChatListener {
    void onReceived(ChatMessage2 chatMsg);

    void onChatList(ArrayList<ChatMessage2> chatList);

    void onHistoryChatMsg(List<? extends ChatMessage2> messageList);

    void onCustomMsg(String context, boolean receiver);

    void onChatGag(boolean isDisableChat);

    void onChatItemPosition(int position);
}
