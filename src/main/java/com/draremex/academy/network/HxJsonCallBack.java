/*
 * Wraps a JsonCallBack that parses each response into an LzyResponse of the subclass's type
 * argument, then forwards the result to the abstract onSuccess or onFail. The constructor flags
 * decide whether results still arrive after the owning Activity has ended and whether the shared
 * error toast and report are skipped. Every network success or error is also sent to GrowingIO as
 * an api_request event with message, path, duration, code and size.
 */
package com.draremex.academy.network;

import android.content.Context;
import android.text.TextUtils;

import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.Ln;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.lzy.okgo.model.Response;

public abstract class HxJsonCallBack<T> extends HxCallBack implements Serializable {


    public HxJsonCallBack(Context context) {
        this.mContext = context;
        init(false, false);
    }

    public HxJsonCallBack(Context context, boolean callBackOnContextNull) {
        this.mContext = context;
        init(callBackOnContextNull, false);
    }

    public HxJsonCallBack(Context context, boolean callBackOnContextNull, boolean noErrorToast) {
        this.mContext = context;
        init(callBackOnContextNull, noErrorToast);
    }

    /**
     * 取子类声明的泛型参数作为数据类型,没有时按Void处理
     */
    private void init(final boolean callBackOnContextNull, final boolean noErrorToast) {
        // For an anonymous new HxJsonCallBack<String>(ctx){...} the generic superclass is
        // HxJsonCallBack<String>, so tp becomes String; a raw subclass keeps Void, which
        // JsonCallBack parses as a response with no data.
        Type type = getClass().getGenericSuperclass();
        Type tp = Void.class;
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            tp = parameterizedType.getActualTypeArguments()[0];
        }

        absCallback = new JsonCallBack<LzyResponse<T>>(tp) {

            @Override
            public void onCacheSuccess(Response<LzyResponse<T>> result) {
                Ln.e("onCacheSuccess");
                super.onCacheSuccess(result);
                try {
                    // callBackOnContextNull forces delivery even when the Activity is finishing or
                    // destroyed; cached data is marked with setFormCache(true) before the subclass
                    // sees it.
                    if (contextNotNull() || callBackOnContextNull) {
                        LzyResponse<T> data = result.body();
                        data.setFormCache(true);
                        HxJsonCallBack.this.onSuccess(data);
                    }
                } catch (ClassCastException e) {
                    // A cached body of the wrong type goes through this callback's onError, so the
                    // subclass gets it as a failure and it is also reported.
                    result.setException(e);
                    onError(result);

                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
                }

            }

            @Override
            public void onSuccess(Response result) {
                // super.onSuccess runs first, so the server time is stored before the subclass
                // sees the data; the analytics event is sent even when delivery is skipped.
                super.onSuccess(result);
                if (contextNotNull() || callBackOnContextNull) {
                    HxJsonCallBack.this.onSuccess((LzyResponse<T>) result.body());
                }

                gioHandle(result, true);
            }

            @Override
            public void onError(Response result) {
                // Analytics go out before any toast or callback, for every error.
                gioHandle(result, false);

                // With noErrorToast, JsonCallBack.onError is never called, so there is no toast
                // and no report; onFail then runs only if a subclass makes noErrorToastOnFail
                // return true, and the context check is not applied on that path.
                if (noErrorToast) {
                    if (noErrorToastOnFail()) {
                        HxJsonCallBack.this.onFail(result.getException());
                    }
                } else {
                    super.onError(result);
                    if (contextNotNull() || callBackOnContextNull) {
                        HxJsonCallBack.this.onFail(result.getException());

                    }
                }


            }

        };
    }

    /**
     * Hook for the noErrorToast mode; the default false means failures there reach no callback at
     * all.
     */
    protected boolean noErrorToastOnFail() {
        return false;
    }

    /**
     * A success uses the body's message and an error uses the exception's message; the duration is
     * in seconds, so sent at 1000 ms and received at 2500 ms gives 1.5.
     */
    private void gioHandle(Response result, boolean success) {
        String message = "";
        if (success) {
            LzyResponse<T> data = (LzyResponse<T>) result.body();
            message = data.getM();
        } else {
            message = result.getException().getMessage();
        }
        String path = "";
        try {
            path = result.getRawResponse().request().url().url().getPath();
            long sendTime = result.getRawResponse().sentRequestAtMillis();
            long receiverTime = result.getRawResponse().receivedResponseAtMillis();
            ResponseBody responseBody = result.getRawResponse().body();
            apiRequestEvent(message, path, (receiverTime - sendTime) / 1000f, String.valueOf(result.getRawResponse().code()),
                    responseBody == null ? -1 : responseBody.contentLength());
        } catch (Exception e) {
            // Any failure while reading the raw response still sends an event, with code "1001",
            // time 0 and size -1, and the failure is reported.
            apiRequestEvent(message + ":" + e.getMessage(), "gio report error url path" + (TextUtils.isEmpty(path) ? ""
                    : path), 0, "1001", -1);
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
        }

    }

    /**
     * Builds a JSON object with five keys and tracks it under api_request; a put failure is only
     * logged, and whatever keys were already added are still sent.
     */
    public static void apiRequestEvent(String requestDescription, String requestUrl, float api_request_time, String
            code, long contentLength) {
        final JSONObject jsonAttrs = new JSONObject();
        try {
            jsonAttrs.put("api_response_message", requestDescription);
            jsonAttrs.put("api_request_endpoint", requestUrl);
            jsonAttrs.put("api_request_time", api_request_time);
            jsonAttrs.put("api_request_code", code);
            jsonAttrs.put("size", contentLength);
        } catch (final JSONException ex) {
            Ln.e(ex);
        }
        GrowingIO.getInstance().track("api_request", jsonAttrs);
    }

    /**
     * Receives parsed network responses and cached ones; cached ones are flagged through
     * setFormCache(true).
     */
    public abstract void onSuccess(LzyResponse<T> result);

    public abstract void onFail(Throwable throwable);

}
