/*
 * Two outcome constants, SUCCESS and FAILE, with no other state or behavior.
 */
package com.draremex.academy.me;

public enum ResultType {
    SUCCESS,
    FAILE;
}
