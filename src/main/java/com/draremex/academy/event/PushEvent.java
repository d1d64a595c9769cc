/*
 * Holds one boolean, set at construction and changeable through setRegister. An explicit
 * constructor is declared, so there is no no-argument one.
 */
package com.draremex.academy.event;

public class PushEvent {

    private boolean isRegister;

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public PushEvent(boolean isRegister) {
        this.isRegister = isRegister;
    }
}
