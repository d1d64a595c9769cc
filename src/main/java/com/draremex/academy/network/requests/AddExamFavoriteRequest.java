/*
 * Describes a POST that adds a question and its material id to favorites; both ids can still be
 * changed through the setters before the request is sent.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 添加题目收藏请求
 */

public class AddExamFavoriteRequest extends  BaseRequest {

    /**
     * These two fields are static and not final, so they are shared by all instances; assigning
     * either one changes what every instance returns from getRequestType or getUrl.
     */
    static RequestType requestType = RequestType.POST;
    static String url = URL.POST_ADD_EXAM_FAVORITE;
    //题目Id
    long examQuestionId;
    //材料id
    long materialId;

    public AddExamFavoriteRequest(long examQuestionId,long materialId){
        this.examQuestionId = examQuestionId;
        this.materialId = materialId;
    }


    public long getExamQuestionId(){
        return this.examQuestionId;
    }

    public void setExamQuestionId(long examQuestionId){
        this.examQuestionId = examQuestionId;
    }

    public long getMaterialId(){
        return this.materialId;
    }

    public void setMaterialId(long materialId){
        this.materialId = materialId;
    }

    @Override
    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public String getUrl() {
        return url;
    }

}
