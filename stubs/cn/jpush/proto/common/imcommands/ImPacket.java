package cn.jpush.proto.common.imcommands;

/**
 * Stand-in for JPush's IM packet: the command type (5 for a chat message, as
 * {@link ImCommand#createCommand} numbers them), a version, the send time, the JSON content the
 * command came from and the protocol body built for it ({@code null} where the stand-in has none).
 */
public class ImPacket {

    private final int type;
    private final int version;
    private final long sendTime;
    private final String content;
    private final Object body;

    public ImPacket(int type, int version, long sendTime, String content, Object body) {
        this.type = type;
        this.version = version;
        this.sendTime = sendTime;
        this.content = content;
        this.body = body;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getContent() {
        return content;
    }

    public Object getBody() {
        return body;
    }
}
