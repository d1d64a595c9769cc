/*
 * The three states of an operation: running, succeeded or failed.
 */
package com.draremex.academy.base.repository;

public enum Status {
    RUNNING,
    SUCCESS,
    FAILED
}
