/*
 * Empty class; its instances hold no state beyond their type.
 */
package com.draremex.academy.event;

public class LiveDeleteEvent {
}
