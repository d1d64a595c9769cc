/*
 * Carries nothing but its type, as it declares no members.
 */
package com.draremex.academy.event;

public class NpsActivateEvent {
}
