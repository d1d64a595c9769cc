/*
 * Turns a chat command's exposed fields into a protobuf chat message and wraps it in an ImPacket.
 * Its packet code 5 matches the type code that createCommand maps to this class.
 */
package cn.jpush.proto.common.imcommands;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class ChatMessageCommand extends ImCommand {

    @Expose
    String fromUser;

    @Expose
    String toUser;

    @Expose
    int msgType;

    @Expose
            long chatId;

    @Expose
    String content;

    @Override
    final ImPacket buildPacket(long sendTime, String content) {

        cn.jpush.im.proto.ChatMsgBuilder chatMessage =
                cn.jpush.im.proto.ChatMsg.newBuilder()
                        .setChatId(chatId)
                        .setMsgType(msgType);

        // The three string fields are sent as UTF-8 bytes only when set, while chatId and msgType
        // are always set.
        if (fromUser != null) chatMessage.setFromUser(ByteString.copyFromUtf8(fromUser));
        if (toUser != null) chatMessage.setToUser(ByteString.copyFromUtf8(toUser));
        // This is the field; the content parameter is not placed in the message and goes to the
        // ImPacket instead.
        if (this.content != null) chatMessage.setContent(ByteString.copyFromUtf8(this.content));

        return new ImPacket(5, 1, sendTime, content, chatMessage.build());
    }
}
