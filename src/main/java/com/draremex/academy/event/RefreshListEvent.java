/*
 * Empty class: instances carry no data beyond their type.
 */
package com.draremex.academy.event;

public class RefreshListEvent {
}
