/*
 * Posts an access record as JSON. The caller fills an AccessRecordVo through its setters, and
 * getJson turns it into the body with Gson. The endpoint is a fixed string in getUrl rather than a
 * URL constant.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;

import java.io.Serializable;

public class LuHaiAccessRecordRequest extends BaseRequest implements Serializable{

    public LuHaiAccessRecordRequest(AccessRecordVo vo) {
        this.vo = vo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    AccessRecordVo vo;

    @Override
    public String getJson() {
        // A null vo yields a null body instead of the text null that Gson would write.
        if (vo != null) {
            return new Gson().toJson(vo);
        } else {
            return null;
        }
    }

    @Override
    public String getUrl() {
        return "http://api.example/app/accessrecord/v2/create";
    }

    /**
     * Its four int fields default to 0 when not set, and Gson writes them as 0 rather than leaving
     * them out.
     */
    public static class AccessRecordVo {

        private int accessSourceType;
        private int currentLevel;
        private int lastId;
        private int taskId;

        public int getAccessSourceType() {
            return accessSourceType;
        }

        public void setAccessSourceType(int accessSourceType) {
            this.accessSourceType = accessSourceType;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public int getLastId() {
            return lastId;
        }

        public void setLastId(int lastId) {
            this.lastId = lastId;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

    }

}
