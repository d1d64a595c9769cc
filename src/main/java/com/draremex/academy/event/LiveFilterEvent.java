/*
 * Empty class: an instance holds nothing except its type.
 */
package com.draremex.academy.event;

public class LiveFilterEvent {
}
