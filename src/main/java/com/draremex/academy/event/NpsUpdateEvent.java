/*
 * No fields or methods; instances differ only by their type.
 */
package com.draremex.academy.event;

public class NpsUpdateEvent {
}
