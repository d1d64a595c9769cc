/*
 * Checked exception that ErrorReport builds for ERROR_TYPE_TAB_ICON_DOWNLOAD.
 */
package com.draremex.academy.error;

public class TabIconException extends Exception {
    public TabIconException(String errMessage) {
        super(errMessage);
    }
}
