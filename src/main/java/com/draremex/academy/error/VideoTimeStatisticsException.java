/*
 * Package-private exception that ErrorReport posts for ERROR_TYPE_VIDEO_TIME_STATISTICS.
 */
package com.draremex.academy.error;

class VideoTimeStatisticsException extends Exception {
    public VideoTimeStatisticsException(String errorMessage) {
        super(errorMessage);
    }
}
