/*
 * Event type with no data; its class alone carries the meaning.
 */
package com.draremex.academy.event;

public class ClosePayEvent {
}
