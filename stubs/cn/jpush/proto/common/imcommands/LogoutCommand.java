package cn.jpush.proto.common.imcommands;

/**
 * Stand-in for JPush's IM command of type 3 ({@link ImCommand#createCommand}). Its protocol body is
 * not known here, so its packet carries the type, send time and JSON content only.
 */
public class LogoutCommand extends ImCommand {

    @Override
    final ImPacket buildPacket(long sendTime, String content) {
        return new ImPacket(3, 1, sendTime, content, null);
    }
}
