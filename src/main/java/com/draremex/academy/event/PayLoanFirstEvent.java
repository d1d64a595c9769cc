/*
 * Carries a long order id in a public field set by its single constructor.
 */
package com.draremex.academy.event;

public class PayLoanFirstEvent {

    public long orderId;

    public PayLoanFirstEvent(long orderId) {
        this.orderId = orderId;
    }
}
