/*
 * Plain holder with a getter and setter for every field, for the protocol notice and a list of
 * per-goods protocols. It implements Serializable, and so does its nested GoodsProtocolsVo, which
 * lets the whole object, list entries included, be serialised together.
 */
package com.draremex.academy.order.database;

import java.io.Serializable;
import java.util.List;

/**
 * Protocol notice shown before paying: the reminder text and how many seconds it stays, the
 * view reminder, and the protocols of the goods in the order.
 */
public class ProtocolContentVo implements Serializable {
    private String reminder;
    /**
     * This is an int, so it reads 0 when no value was set.
     */
    private int reminderDuration;
    private String viewRemind;
    /**
     * This is null until it is set, so a caller must check before iterating.
     */
    private List<GoodsProtocolsVo> goodsProtocols;

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public int getReminderDuration() {
        return reminderDuration;
    }

    public void setReminderDuration(int reminderDuration) {
        this.reminderDuration = reminderDuration;
    }

    public String getViewRemind() {
        return viewRemind;
    }

    public void setViewRemind(String viewRemind) {
        this.viewRemind = viewRemind;
    }

    /**
     * Returns the stored list itself, not a copy, so a change the caller makes to it also shows in
     * this object.
     */
    public List<GoodsProtocolsVo> getGoodsProtocols() {
        return goodsProtocols;
    }

    public void setGoodsProtocols(List<GoodsProtocolsVo> goodsProtocols) {
        this.goodsProtocols = goodsProtocols;
    }

    /**
     * One goods' protocol: its title and HTML content.
     */
    public static class GoodsProtocolsVo implements Serializable {
        /**
         * A long, like the goods ids in the request classes, so it can be matched against them
         * directly.
         */
        private long goodsId;
        private String title;
        /**
         * This is the protocol body as a String; getContent returns it unchanged.
         */
        private String content;

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
