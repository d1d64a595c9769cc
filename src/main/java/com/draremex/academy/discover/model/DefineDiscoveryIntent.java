/*
 * Holds an intent extra key used when passing a position.
 */
package com.draremex.academy.discover.model;

public class DefineDiscoveryIntent {
    public static final String POSITION = "position"; // 发现那个界面的位置
}
