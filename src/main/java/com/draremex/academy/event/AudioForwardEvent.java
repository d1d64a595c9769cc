/*
 * Public mutable flag and long position, which stay false and zero until a caller sets them.
 */
package com.draremex.academy.event;

public class AudioForwardEvent {
    public boolean isForward;
    public long position;
}
