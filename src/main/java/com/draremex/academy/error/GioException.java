/*
 * Posted for ERROR_GIO_UPLOAD; unlike the others, it extends Throwable directly.
 */
package com.draremex.academy.error;

class GioException extends Throwable {
    public GioException(String errorMessage) {
        super(errorMessage);
    }
}
