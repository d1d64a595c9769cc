/*
 * Builds POST parameters that ask for patch information for the app. It sends a fixed app name and
 * channel, the installed version code and the patch version the caller passes in. The response is
 * read as a HotPatchInfo.
 */
package com.draremex.android.draremex.params;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.PackageUtils;

import com.draremex.android.draremex.domain.HotPatchInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/patch/getPatchInfo.do")
public class HotPatchParams extends BaseParams<HotPatchInfo> {

    public HotPatchParams(int patchVersion) {
        this.patchVersion = patchVersion;
    }

    private String appName = "draremex3";
    private String appChannel = "default";
    /**
     * The version code is read from the installed package when the object is constructed.
     */
    private String appVersion = PackageUtils.getVersionCode(AppContext.getContext());
    private int patchVersion;
}
