/*
 * Holds no fields or methods, so an instance carries nothing beyond its type.
 */
package com.draremex.academy.event;

public class DiscoverEvent {
}
