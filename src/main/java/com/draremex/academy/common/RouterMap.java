/*
 * Holds route path constants; the private constructor blocks instantiation.
 */
package com.draremex.academy.common;

/**
 * 路由表
 */
public class RouterMap {
    private RouterMap() {
    }


    /**
     * 发现页路由
     */
    public static final String DISCOVER_FRAGMENT_ROUTER = "/com/draremex/app/lx/lxnew/DiscoverNewFragment";
}
