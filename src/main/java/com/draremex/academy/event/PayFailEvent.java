/*
 * Carries a message string in a public field set by the constructor.
 */
package com.draremex.academy.event;

/**
 * 支付失败
 */
public class PayFailEvent {

    public String msg;

    public PayFailEvent(String msg) {
        this.msg = msg;
    }

}
