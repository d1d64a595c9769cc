/*
 * Empty class with no state beyond the type of its instances.
 */
package com.draremex.academy.event;

public class NpsExamEvent {
}
