/*
 * No fields or methods; instances differ only by type.
 */
package com.draremex.academy.event;

public class SubmitEditInfoEvent {
}
