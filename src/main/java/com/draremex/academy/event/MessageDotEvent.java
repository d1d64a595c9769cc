/*
 * Holds an int message count passed to its one constructor.
 */
package com.draremex.academy.event;

public class MessageDotEvent {
    public int messageCount;

    public MessageDotEvent(int messageCount) {
        this.messageCount = messageCount;
    }
}
