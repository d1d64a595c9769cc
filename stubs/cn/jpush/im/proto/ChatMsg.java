package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for JPush's protobuf chat message: chat id, message type, sender, receiver and content,
 * made with {@link ChatMsgBuilder}.
 */
public final class ChatMsg {

    final long chatId;
    final int msgType;
    final ByteString fromUser;
    final ByteString toUser;
    final ByteString content;

    ChatMsg(ChatMsgBuilder b) {
        chatId = b.chatId;
        msgType = b.msgType;
        fromUser = b.fromUser;
        toUser = b.toUser;
        content = b.content;
    }

    public static ChatMsgBuilder newBuilder() {
        return new ChatMsgBuilder();
    }

    public long getChatId() {
        return chatId;
    }

    public int getMsgType() {
        return msgType;
    }

    public ByteString getFromUser() {
        return fromUser;
    }

    public ByteString getToUser() {
        return toUser;
    }

    public ByteString getContent() {
        return content;
    }
}
