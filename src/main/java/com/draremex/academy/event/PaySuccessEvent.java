/*
 * Holds a long order id that the only constructor assigns to a public field.
 */
package com.draremex.academy.event;

public class PaySuccessEvent {

    public long orderId;

    public PaySuccessEvent(long orderId) {
        this.orderId = orderId;
    }
}
