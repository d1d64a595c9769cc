/*
 * Empty class: an instance carries no data, only its own type.
 */
package com.draremex.academy.event;

public class AddressChangedEvent {
}
