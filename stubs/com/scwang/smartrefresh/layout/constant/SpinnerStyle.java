package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout's SpinnerStyle (com.scwang.smartrefresh, not served by any
 * registry): how a header or footer shows while the content is pulled: moved in with the content
 * ({@link #Translate}) or stretched over the pulled-out space ({@link #Scale}).
 */
public enum SpinnerStyle {
    Translate,
    Scale
}
