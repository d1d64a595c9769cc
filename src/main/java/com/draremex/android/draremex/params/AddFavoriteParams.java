/*
 * Builds POST parameters for adding a question to favorites: the question id and its parent id,
 * plus the common BaseParams fields. The response is read as a BaseInfo.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.BaseInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/exam/addFavorite.do")
public class AddFavoriteParams extends BaseParams<BaseInfo> {

    private long questionId;
    private long parentId;
    public AddFavoriteParams(long questionId, long parentId) {
        this.questionId = questionId;
        this.parentId = parentId;
    }
}
