/*
 * Sends a SaveOrderSceneVo as the JSON body of a POST_JSON call to URL.UPBASE_SAVE_ORDER_SCENE.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.SaveOrderSceneVo;

public class SaveOrderSceneRequest extends BaseRequest {


    SaveOrderSceneVo saveOrderSceneVo;

    public SaveOrderSceneRequest(SaveOrderSceneVo saveOrderSceneVo){
        this.saveOrderSceneVo = saveOrderSceneVo;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_SAVE_ORDER_SCENE;
    }

    @Override
    public String getJson() {
        // The object is serialized at call time, so changes made to it after construction are
        // included; null gives "null".
        return new Gson().toJson(saveOrderSceneVo);
    }

}
