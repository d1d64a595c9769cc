package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the builder of JPush's protobuf chat message {@link ChatMsg}.
 */
public final class ChatMsgBuilder {

    long chatId;
    int msgType;
    ByteString fromUser;
    ByteString toUser;
    ByteString content;

    ChatMsgBuilder() {
    }

    public ChatMsgBuilder setChatId(long chatId) {
        this.chatId = chatId;
        return this;
    }

    public ChatMsgBuilder setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    /**
     * A null value is simply stored here, whereas protobuf-generated setters throw
     * NullPointerException on null.
     */
    public ChatMsgBuilder setFromUser(ByteString fromUser) {
        this.fromUser = fromUser;
        return this;
    }

    public ChatMsgBuilder setToUser(ByteString toUser) {
        this.toUser = toUser;
        return this;
    }

    public ChatMsgBuilder setContent(ByteString content) {
        this.content = content;
        return this;
    }

    public ChatMsg build() {
        return new ChatMsg(this);
    }
}
