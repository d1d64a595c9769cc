/*
 * Empty class: instances hold no state beyond their type.
 */
package com.draremex.academy.event;

public class ChangeTextSizeEvent {
}
