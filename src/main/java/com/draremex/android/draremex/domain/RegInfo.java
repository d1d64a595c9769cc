/*
 * Subclasses BaseInfo without adding any fields or methods.
 */
package com.draremex.android.draremex.domain;

public class RegInfo extends BaseInfo {
}
