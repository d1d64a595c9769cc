/*
 * Package-private exception that ErrorReport builds and posts for ERROR_TYPE_TOOLS.
 */
package com.draremex.academy.error;

class ToolsException extends Exception {
    public ToolsException(String errorMessage) {
        super(errorMessage);
    }
}
