/*
 * Pairs an email string and a goods id string, both held in public fields set by the constructor.
 */
package com.draremex.academy.event;

public class SignEvent {

    public String email;
    public String goodsId;

    public SignEvent(String email, String goodsId) {
        this.email = email;
        this.goodsId = goodsId;
    }
}
