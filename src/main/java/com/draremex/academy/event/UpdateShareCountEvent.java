/*
 * Has no members, so an instance carries only its type.
 */
package com.draremex.academy.event;

public class UpdateShareCountEvent {
}
