package com.zalrerex.sdk.module;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's list of stream lines (CDNs).
 */
public class NetWorkEntity {

    private final List<CDNItem> cdnItems = new ArrayList<>();

    public List<CDNItem> getCdnItems() {
        return cdnItems;
    }
}
