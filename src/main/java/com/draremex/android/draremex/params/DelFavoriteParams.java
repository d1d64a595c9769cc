/*
 * Builds POST parameters for removing a question from favorites: the question id and its parent
 * id, plus the common BaseParams fields. The response is read as a BaseInfo.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.BaseInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/exam/deleteFavorite.do")
public class DelFavoriteParams extends BaseParams<BaseInfo> {

    private long questionId;
    private long parentId;
    public DelFavoriteParams(long questionId, long parentId) {
        this.questionId = questionId;
        this.parentId = parentId;
    }
}
