/*
 * Builds a POST that carries only the common fields and asks the server for its current time,
 * returned as a BaseData wrapping a String.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.BaseData;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/sys/getServerTime.do")
public class GetTimeParams extends BaseParams<BaseData<String>> {

    public GetTimeParams() {
    }
}
