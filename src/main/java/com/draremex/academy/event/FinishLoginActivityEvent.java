/*
 * Empty class: instances hold no state, only their type.
 */
package com.draremex.academy.event;

public class FinishLoginActivityEvent {
}
