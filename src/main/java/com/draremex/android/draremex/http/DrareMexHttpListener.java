package com.draremex.android.draremex.http;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.exception.CommonExceptionHandle;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Listener of the exam requests bound to an activity: it reads the response body itself into the
 * type its subclass names (so it fits any request model), hands it to onMySuccess, and on failure
 * shows the activity's network style and calls onMyFailure. Nothing is delivered once the activity
 * is finishing.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class DrareMexHttpListener<T> extends HttpListener {

    private static final Gson GSON = new Gson();
    private final BaseHandleErrorActivity activity;

    public DrareMexHttpListener(BaseHandleErrorActivity activity) {
        this.activity = activity;
    }

    public abstract void onMySuccess(T data, Response<T> response);

    public abstract void onMyFailure(HttpException error, Response<T> response);

    @Override
    public boolean disableListener() {
        return null == activity || activity.isFinishing();
    }

    @Override
    public void onStart(AbstractRequest request) {
        super.onStart(request);
        if (activity.isShowLoading()) {
            activity.showProgressDialog();
        }
        activity.showNormalStatus();
    }

    @Override
    public void onSuccess(Object data, Response response) {
        super.onSuccess(data, response);
        onMySuccess(parse(data, response), response);
    }

    @Override
    public void onFailure(HttpException e, Response response) {
        super.onFailure(e, response);
        activity.showNetworkStyle();
        new CommonExceptionHandle(activity).handleException(e);
        onMyFailure(e, response);
    }

    @Override
    public void onEnd(Response response) {
        super.onEnd(response);
        if (activity.isShowLoading()) {
            activity.closeProgressDialog();
        }
    }

    private T parse(Object data, Response response) {
        Type type = resultType();
        String raw = response == null ? null : response.getRawString();
        if (raw == null || type == null) {
            return (T) data;
        }
        if (type == String.class) {
            return (T) raw;
        }
        return GSON.fromJson(raw, type);
    }

    /** The T that the (anonymous) subclass gives, or null when it gives none. */
    private Type resultType() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == DrareMexHttpListener.class) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
            }
        }
        return null;
    }
}
