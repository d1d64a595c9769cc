/*
 * Builds POST parameters for the module list of a goods catalog, optionally narrowed to one goods
 * id. The response is read as a ModelInfo.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.neo.ModelInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/goods/getModuleList.do")
public class ModelParams extends BaseParams<ModelInfo> {

    public ModelParams(String goodsCatalogId, String goodsId) {
        this.goodsCatalogId = goodsCatalogId;
        this.goodsId = goodsId;
    }
    /**
     * With this constructor goodsId stays null.
     */
    public ModelParams(String goodsCatalogId) {
        this.goodsCatalogId = goodsCatalogId;
    }
    private String goodsCatalogId;
    private String goodsId;

}
