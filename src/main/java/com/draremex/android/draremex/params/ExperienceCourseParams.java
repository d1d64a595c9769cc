package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.ExperienceCourseInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 试用课程菜单: the fields below are sent as the request's parameters, the answer is read as ExperienceCourseInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_EXPERIENCE_COURSE)
public class ExperienceCourseParams extends BaseParams<ExperienceCourseInfo> {
    private int categoryId;

    public ExperienceCourseParams(int categoryId) {
        this.categoryId = categoryId;
    }
}
