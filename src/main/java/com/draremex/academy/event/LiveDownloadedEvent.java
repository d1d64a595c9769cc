/*
 * Carries no data, so instances are told apart only by type.
 */
package com.draremex.academy.event;

public class LiveDownloadedEvent {
}
