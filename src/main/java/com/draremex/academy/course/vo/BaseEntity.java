/*
 * Holds a string m, which starts as the empty string, and an int s, which starts at zero; setM
 * rejects null.
 */
package com.draremex.academy.course.vo;

import kotlin.jvm.internal.Intrinsics;

public class BaseEntity {
    private String m = "";
    private int s;

    public final String getM() {
        return this.m;
    }

    public final void setM(String m) {
        // The Kotlin intrinsic throws on a null argument, so m can never become null.
        Intrinsics.checkParameterIsNotNull(m, "<set-?>");
        this.m = m;
    }

    public final int getS() {
        return this.s;
    }

    public final void setS(int s) {
        this.s = s;
    }
}
