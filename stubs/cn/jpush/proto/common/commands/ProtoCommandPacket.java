package cn.jpush.proto.common.commands;

import cn.jpush.proto.common.imcommands.ImPacket;

/**
 * Stand-in for JPush's generic protocol packet: an IM packet under the command id it answers to.
 * No JPush connection exists here, so the packet is only built, never sent.
 */
public class ProtoCommandPacket {

    private final long commandId;
    private final ImPacket packet;

    public ProtoCommandPacket(long commandId, ImPacket packet) {
        this.commandId = commandId;
        this.packet = packet;
    }

    public long getCommandId() {
        return commandId;
    }

    public ImPacket getPacket() {
        return packet;
    }
}
