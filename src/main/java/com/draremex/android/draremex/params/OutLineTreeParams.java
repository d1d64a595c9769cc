/*
 * Describes a GET request to getOutlineTree.do through LiteHttp annotations, using the NetFirst
 * cache mode and binding OutLineTreeWrapper as the type argument of BaseParams.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.neo.OutLineTreeWrapper;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Get)
@HttpCacheMode(CacheMode.NetFirst)
@HttpUri("http://api.school.example/exam/getOutlineTree.do")
public class OutLineTreeParams extends BaseParams<OutLineTreeWrapper> {

    /**
     * Like categoryId and subjectId, this is set only by the constructor, so each new query needs
     * a new instance.
     */
    private int uid;
    private String categoryId;
    private String subjectId;

    public OutLineTreeParams(int uid, String categoryId, String subjectId) {
        this.uid = uid;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

}
