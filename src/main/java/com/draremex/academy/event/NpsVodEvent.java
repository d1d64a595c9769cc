/*
 * Carries no state; only its type distinguishes an instance.
 */
package com.draremex.academy.event;

public class NpsVodEvent {
}
