/*
 * No members at all; an instance carries only its type.
 */
package com.draremex.academy.event;

public class LiveDisableEvent {
}
