/*
 * No fields or methods; an instance holds only its type.
 */
package com.draremex.academy.event;

public class RecordChangedEvent {
}
