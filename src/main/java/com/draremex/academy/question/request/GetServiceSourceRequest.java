/*
 * Describes a GET request to the question API's service-source endpoint and holds a category ID
 * and a subject ID as immutable fields. Callers either pass both IDs or use the masked
 * constructor, which can take the category from the shared session instead.
 */
package com.draremex.academy.question.request;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.network.requests.BaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 途径来源
 *
 **/
public final class GetServiceSourceRequest extends BaseRequest {
    /**
     * 类别ID
     */
    private final long categoryId;
    /**
     * 科目ID
     */
    private final long subjectId;

    public GetServiceSourceRequest(long categoryId, long subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    // 掩码第0位为1时，类别ID取当前会话中的值
    public GetServiceSourceRequest(long categoryId, long subjectId, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With i = 1 or i = 3, bit 0 is set, so the session's category replaces the argument. With
        // i = 0 or i = 2, the passed categoryId is kept. The session is read once, at
        // construction, so later session changes do not reach this request.
        this((i & 1) != 0 ? SharedSession.getInstance().getCategoryId() : categoryId, subjectId);
    }

    @Override
    @NotNull
    public String getUrl() {
        // The relative path is handed to URLConfig.wwwAPI to form the full address; neither ID
        // appears in this string.
        return URLConfig.wwwAPI("question-api/app/question/serviceSource");
    }

    @Override
    @NotNull
    public RequestType getRequestType() {
        return RequestType.GET;
    }
}
