/*
 * Declares no members beyond what it inherits from BaseInfo.
 */
package com.draremex.android.draremex.domain;

public class SizeInfo extends BaseInfo {

}
