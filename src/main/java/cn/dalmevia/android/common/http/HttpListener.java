package cn.dalmevia.android.common.http;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

/**
 * A lite-http listener that may be bound to an activity: then nothing is delivered once the
 * activity is finishing, and a failure shows the activity's network style.
 */
public class HttpListener<T> extends com.litesuits.http.listener.HttpListener<T> {

    private final BaseHandleErrorActivity activity;

    public HttpListener() {
        this.activity = null;
    }

    public HttpListener(BaseHandleErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean disableListener() {
        return activity != null && activity.isFinishing();
    }

    /** Passes the answer on to {@link #onSuccess(Object)}, for listeners that need only the data. */
    @Override
    public void onSuccess(T data, Response<T> response) {
        super.onSuccess(data, response);
        onSuccess(data);
    }

    /** The answer's data; does nothing unless overridden. */
    protected void onSuccess(T data) {
    }

    @Override
    public void onFailure(HttpException e, Response<T> response) {
        super.onFailure(e, response);
        if (activity != null) {
            activity.showNetworkStyle();
        }
    }
}
