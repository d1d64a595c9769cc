/*
 * Stand-in for com.dianping.logan.OnLoganProtocolStatus (the status callback of the Logan logging
 * library, which no registry reachable here serves). Only the member the sources implement.
 */
package com.dianping.logan;

/** Told the outcome of each step of the log store (init, write, send) with a status code. */
public interface OnLoganProtocolStatus {

    /** {@code cmd} names the step, {@code code} is one of the {@link Logan} status codes. */
    void loganProtocolStatus(String cmd, int code);
}
