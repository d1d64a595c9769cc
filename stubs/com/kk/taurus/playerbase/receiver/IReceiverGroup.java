package com.kk.taurus.playerbase.receiver;

/**
 * Stand-in for PlayerBase's group of receivers (the covers drawn over a video) and the values they
 * share.
 */
public interface IReceiverGroup {

    /** The receiver added under {@code key}, or {@code null}. */
    <T extends BaseCover> T getReceiver(String key);

    GroupValue getGroupValues();
}
