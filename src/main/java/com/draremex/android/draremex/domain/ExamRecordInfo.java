/*
 * Declares a distinct type that adds no fields or methods to BaseInfo.
 */
package com.draremex.android.draremex.domain;

public class ExamRecordInfo extends BaseInfo {
}
