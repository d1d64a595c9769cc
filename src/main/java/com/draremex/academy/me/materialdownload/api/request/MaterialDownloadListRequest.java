/*
 * Describes a GET request for one page of downloadable materials, filtered by category and
 * subject, with a download flag and a page size. The fields are fixed at construction and read
 * through getters. The shorter constructors fill in the omitted values through the mask
 * constructor.
 */
package com.draremex.academy.me.materialdownload.api.request;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MaterialDownloadListRequest extends BaseRequest {
    private final long categoryId;
    private final int currentPage;
    private final long subjectId;
    private final int downloadFlag;
    private final int pageSize;

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final long getSubjectId() {
        return this.subjectId;
    }

    public final int getDownloadFlag() {
        return this.downloadFlag;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    @Override
    public String getUrl() {
        // The path is appended to the shared v5 host.
        return URL.HOST_V5_API + "study/app/download/v1/list";
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    public MaterialDownloadListRequest(long categoryId, int currentPage, long subjectId, int downloadFlag, int pageSize) {
        this.categoryId = categoryId;
        this.currentPage = currentPage;
        this.subjectId = subjectId;
        this.downloadFlag = downloadFlag;
        this.pageSize = pageSize;
    }

    public MaterialDownloadListRequest(long categoryId, int currentPage, long subjectId, int downloadFlag, int pageSize, int mask, DefaultConstructorMarker marker) {
        // Each mask bit marks one omitted argument: 1 the category (taken from SharedSession), 2
        // the page (1), 4 the subject (0), 8 the flag (1) and 16 the page size (100). For example,
        // mask 24 keeps the given category, page and subject, and uses flag 1 and size 100.
        this(((mask & 1) != 0 ? SharedSession.getInstance().getCategoryId() : categoryId), ((mask & 2) != 0 ? 1 : currentPage), ((mask & 4) != 0 ? 0L : subjectId), ((mask & 8) != 0 ? 1 : downloadFlag), ((mask & 16) != 0 ? 100 : pageSize));
    }

    /**
     * A page of the category's materials for the subject, with the default download flag (1) and
     * page size (100).
     */
    public MaterialDownloadListRequest(long categoryId, int currentPage, long subjectId) {
        this(categoryId, currentPage, subjectId, 0, 0, 24, null);
    }

    /**
     * Mask 31 sets all five bits, so every zero passed here is replaced: the session's category,
     * page 1, subject 0, flag 1 and size 100.
     */
    public MaterialDownloadListRequest() {
        this(0L, 0, 0L, 0, 0, 31, null);
    }

}
