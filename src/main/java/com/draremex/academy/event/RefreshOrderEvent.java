/*
 * Carries a delay flag. The no-argument constructor leaves it false, and the other constructor
 * sets it to the value passed.
 */
package com.draremex.academy.event;

/**
 * 刷新订单
 */
public class RefreshOrderEvent {


    public RefreshOrderEvent() {
    }

    public RefreshOrderEvent(boolean isDelay) {
        this.delay = isDelay;
    }

    private boolean delay;

    public boolean isDelay() {
        return delay;
    }
}
