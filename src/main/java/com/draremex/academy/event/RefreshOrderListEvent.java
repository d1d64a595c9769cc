/*
 * Carries one delay flag; the no-argument constructor leaves it false, the Java default for a
 * boolean.
 */
package com.draremex.academy.event;

/**
 * 更新订单列表的事件
 */
public class RefreshOrderListEvent {
    private boolean delay;
    public RefreshOrderListEvent(){

    }
    public RefreshOrderListEvent(boolean delay){
        this.delay = delay;
    }
    public boolean isDelay() {
        return delay;
    }
}
