/*
 * Empty class with no members, so an instance carries just its type.
 */
package com.draremex.academy.event;

public class PopInputEvent {

}
