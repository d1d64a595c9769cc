/*
 * Endpoint addresses for the exam-point requests, each built by appending a relative path to the
 * shared app host prefix.
 */
package com.draremex.academy.exam.net.requests;

import com.draremex.academy.network.URL;

public class ExamURL {
    public static final String OUTLINE_PAGE_URL = URL.HOST_APP+"outline/v1/getOutlinePage.do";
    public static final String SHOW_OUTLINE_PAGE  = URL.HOST_APP+"outline/v1/showOutlinePage.do";
    public static final String GET_EXAM_BY_OUTLINE = URL.HOST_APP+"exam/v1/getByOutline.do";
}
