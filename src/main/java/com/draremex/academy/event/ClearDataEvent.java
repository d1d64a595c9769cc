/*
 * No fields or methods, so an instance carries nothing but its type.
 */
package com.draremex.academy.event;

public class ClearDataEvent {
}
