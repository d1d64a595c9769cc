/*
 * Has no members, so an instance holds only its type.
 */
package com.draremex.academy.event;

public class NpsLiveEvent {
}
