/*
 * Empty class with no state; its type is all it holds.
 */
package com.draremex.academy.event;

public class DownloadWatchRecordEvent {
}
