/*
 * Declares an empty type with no fields, constructors or methods beyond those inherited from
 * Object.
 */
package com.draremex.android.draremex.domain;

public class PPTInfo {
}
