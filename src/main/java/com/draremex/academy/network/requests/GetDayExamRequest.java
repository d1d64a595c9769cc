/*
 * A GET request to URL.GET_DAY_EXAM for daily exams between a start date and an end date. It is
 * narrowed by category and, optionally, by subject and direction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetDayExamRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_DAY_EXAM;
    }

    String startDate;

    String endDate;

    int categoryId;

    Integer subjectId;

    Integer directionId;


    public GetDayExamRequest(String startDate, String endDate, int categoryId, Integer subjectId, Integer directionId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.categoryId = categoryId;
        // Null and 0 both leave the field null. For example, (start, end, 3, 0, null) keeps
        // categoryId 3 and sets no subject or direction.
        if (subjectId != null && subjectId != 0) {
            this.subjectId = subjectId;
        }
        if (directionId != null && directionId != 0) {
            this.directionId = directionId;
        }
    }
}
