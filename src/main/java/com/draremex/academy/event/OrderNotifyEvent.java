/*
 * Empty class: an instance holds nothing but its type.
 */
package com.draremex.academy.event;

public class OrderNotifyEvent {
}
