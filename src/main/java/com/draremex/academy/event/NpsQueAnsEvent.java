/*
 * Empty class: an instance carries no data besides its type.
 */
package com.draremex.academy.event;

public class NpsQueAnsEvent {
}
