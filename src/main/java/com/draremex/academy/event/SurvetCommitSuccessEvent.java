/*
 * Empty class with no state besides the type of an instance.
 */
package com.draremex.academy.event;

public class SurvetCommitSuccessEvent {
}
