/*
 * Base for IM protocol commands. A numeric type code picks the concrete command class, and Gson
 * fills that class's fields from JSON. toCommand then turns the command into a ProtoCommandPacket:
 * it calls the subclass's buildPacket with the shared sendTime and wraps the result with
 * commandId.
 */
package cn.jpush.proto.common.imcommands;

import cn.jiajixin.nuwa.Hack;

import cn.jpush.proto.common.commands.ProtoCommandPacket;

import com.google.gson.jpush.Gson;
import com.google.gson.jpush.GsonBuilder;
import com.google.gson.jpush.annotations.Expose;

/**
 * 介于通用的 ProtoCommandPacket 和业务层之间的一层协议抽象
 */
public abstract class ImCommand {
    /**
     * Printed before the type number when createCommand meets a code it does not map; it is set
     * once in the static block below.
     */
    private static final String unknownTypePrefix;

    static {
        // 按位置循环异或解出提示前缀
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        unknownTypePrefix = new String(chars).intern();
    }

    /**
     * One shared Gson instance, created when the class loads, parses the JSON for every command
     * type.
     */
    protected static Gson gson = new GsonBuilder().a().create();

    @Expose
    protected long commandId = 0L;

    @Expose
    protected long sendTime = 0L;

    public ImCommand() {
        Class<Hack> c = Hack.class;
    }

    /**
     * 按类型把 JSON 内容解析成对应的命令，未知类型返回 null
     */
    public static ImCommand createCommand(String content, int type) {

        Class<? extends ImCommand> commandClass;
        // Codes 1 to 12, 18 and 19 are mapped; 13 to 17 and any other value take the default
        // branch, which logs the code and returns null.
        switch (type) {

            case 1:
                commandClass = RegisterCommand.class;
                break;
            case 2:
                commandClass = LoginCommand.class;
                break;
            case 3:
                commandClass = LogoutCommand.class;
                break;
            case 4:
                commandClass = HeartbeatCommand.class;
                break;
            case 5:
                commandClass = ChatMessageCommand.class;
                break;
            case 6:
                commandClass = ReceiptCommand.class;
                break;
            case 7:
                commandClass = SyncCommand.class;
                break;
            case 8:
                commandClass = ReadReceiptCommand.class;
                break;
            case 9:
                commandClass = ConversationCommand.class;
                break;
            case 10:
                commandClass = RevokeCommand.class;
                break;
            case 11:
                commandClass = GroupCommand.class;
                break;
            case 12:
                commandClass = FriendCommand.class;
                break;
            case 18:
                commandClass = ContactCommand.class;
                break;
            case 19:
                commandClass = PresenceCommand.class;
                break;

            default: {
                System.out.println(unknownTypePrefix + type);
                return null;
            }
        }

        // The class is fixed by the type code, not by the JSON, so the content must hold fields of
        // that class.
        return gson.fromJson(content, commandClass);
    }

    public final ProtoCommandPacket toCommand(String content) {

        // The content string is handed to the subclass unchanged; ChatMessageCommand, for one,
        // puts it into the ImPacket rather than into its message body.
        ImPacket packet = buildPacket(sendTime, content);

        return new ProtoCommandPacket(commandId, packet);
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    abstract ImPacket buildPacket(long sendTime, String content);
}
