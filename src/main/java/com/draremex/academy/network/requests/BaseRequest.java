/*
 * Base for every request: subclasses supply the method type and URL, may override getJson and
 * getCacheId, and inherit the common fields. The fields are filled in two steps. First their
 * initializers run, which read the device id and brand. Then the constructor copies sk, the
 * version name and uid from the SharedSession singleton. Every subclass constructor calls this
 * one, so those values are a snapshot taken when the request is built.
 */
package com.draremex.academy.network.requests;

import com.google.gson.annotations.SerializedName;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.SystemUtils;

import java.io.Serializable;

/**
 * 描述：请求的基类，里面封装了请求的一些通用参数
 */
public abstract class BaseRequest implements Serializable{

    /**
     * SerializedName fixes the JSON key that Gson uses for each common field, whatever the Java
     * name is.
     */
    @SerializedName("app_key")
    private String app_key = "YOUR_APP_KEY";

    @SerializedName("sk")
    protected String sk;

    @SerializedName("v")
    private String v = "3.0";

    @SerializedName("token")
    private String token = SystemUtils.getDeviceId();

    @SerializedName("device")
    private String device = SystemUtils.getDeviceBrand();

    @SerializedName("app_version")
    private String app_version;
    @SerializedName("uid")
    private long uid;


    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * Later session changes, such as a new sk, do not reach a request that already exists unless
     * its setters are called.
     */
    public BaseRequest(){
        SharedSession sharedSession = SharedSession.getInstance();
        sk = sharedSession.getSk();
        app_version = sharedSession.getVersionName();
        uid = sharedSession.getUid();
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getAppKey() {
        return app_key;
    }

    public void setAppKey(String app_key) {
        this.app_key = app_key;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * uid is left out of this text.
     */
    @Override
    public String toString() {
        return "BaseRequest{" +
                "sk='" + sk + '\'' +
                ", app_key='" + app_key + '\'' +
                ", v='" + v + '\'' +
                ", token='" + token + '\'' +
                ", device='" + device + '\'' +
                ", app_version='" + app_version + '\'' +
                '}';
    }

    public abstract RequestType getRequestType();

    public abstract String getUrl();
    /**
     * The default of null means no JSON body; POST_JSON subclasses such as BindTelephoneRequest
     * override it.
     */
    public String getJson() {
        return null;
    }
    public String getCacheId(){return null;}
    public enum RequestType{
        GET,
        POST,
        POST_FILE,
        POST_JSON,
        DOWNLOAD
    }
}
