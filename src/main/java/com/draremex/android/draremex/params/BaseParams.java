/*
 * Base request model for the app's API calls. Each subclass chooses its endpoint, HTTP method and
 * response type through annotations and declares its own fields. This class supplies the shared
 * fields: an app key, an API version, a device-derived token, device, kernel and ROM descriptions,
 * and a session key. Used directly, it targets the login endpoint.
 */
package com.draremex.android.draremex.params;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.DeviceUtils;
import cn.dalmevia.android.common.utils.SPUtils;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/customer/login.do")
public class BaseParams<T> extends HttpRichParamModel<T> {

    private String app_key = "YOUR_APP_KEY";
    /**
     * API version for the request. A subclass may replace it, as GoodsMenuCacheParams does with
     * 1.0.
     */
    private String v = "3.0";
    /**
     * Field initializers run for every new instance, so the token and device strings are read when
     * the object is constructed.
     */
    private String token = DeviceUtils.getDeviceId(AppContext.getContext());
    private String device = DeviceUtils.getMarkboard();
    private String kernel = DeviceUtils.getKernel();
    private String rom = DeviceUtils.getRom();
    /**
     * The session key is read from preferences when the object is built, not when it is sent.
     * Build the request after the key has been stored, or update it with setSk.
     */
    protected String sk = SPUtils.getInstance(AppContext.getContext()).getSK();

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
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

    public String getKernel() {
        return kernel;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public String getRom() {
        return rom;
    }

    public void setRom(String rom) {
        this.rom = rom;
    }
}
