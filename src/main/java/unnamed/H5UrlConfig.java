package unnamed;

import android.content.Intent;

/**
 * Route base and launch checks for pages opened through the router. A route is BASE_URL followed
 * by a path such as "/live_calendar"; the router hands a page its route as the intent's data, with
 * the page's arguments as query parameters.
 */
public final class H5UrlConfig {
    /**
     * Prefix of every route. Routes are plain paths ("/common/webView"), so the prefix is empty.
     */
    public static final String BASE_URL = "";

    private H5UrlConfig() {
    }

    /**
     * True when the page was opened through a route URI, so its arguments are read from the
     * intent's data query rather than from extras.
     */
    public static boolean isH5Url(Intent intent) {
        return intent != null && intent.getData() != null;
    }
}
