/*
 * No fields or methods; only the type of an instance matters.
 */
package com.draremex.academy.event;

public class NightModeEvent {
}
