/*
 * Holds the two watch-log endpoint addresses, sync and rid-prefix lookup, each built on the app
 * host prefix.
 */
package com.draremex.academy.duration.requests;

import com.draremex.academy.network.URL;

public class R_URL {
    public static final String POST_SYNC_RECORD_URL = (URL.HOST_APP + "watchlog/v1/sync.do");
    public static final String GET_RID_PREFIX_URL = (URL.HOST_APP + "watchlog/v1/getRidPrefix.do");
}
