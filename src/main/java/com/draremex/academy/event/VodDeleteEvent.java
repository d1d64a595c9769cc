/*
 * Empty class: instances hold nothing except their type.
 */
package com.draremex.academy.event;

public class VodDeleteEvent {
}
