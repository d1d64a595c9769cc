/*
 * Three display states for a page: normal content, no data, or network error.
 */
package com.draremex.academy.error;

public enum PageErrorStatus {

    NORMAL,
    NO_DATA,
    NET_ERROR
}
