/*
 * String names for routing targets: two plain page keys and one slash-prefixed path, plus an empty
 * companion.
 */
package com.draremex.academy.base.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouterPageConstant {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static final String ACTIVITY_HOME = "activity_home";
    public static final String FRAGMENT_COURSE = "fragment_course";

    /**
     * Unlike the two keys above, this one starts with "/", in path form.
     */
    public static final String SELECT_CATEGORY_PAGE = "/select_category_page";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
