/*
 * Carries no data; an instance is distinguished only by its type.
 */
package com.draremex.academy.event;

public class DiscoverRefreshEvent {
}
