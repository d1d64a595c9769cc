/*
 * Adapts OkGo's StringCallback to abstract hooks that take either the raw body text or the error.
 * With the Context constructor, both results are dropped once that Activity is finishing or
 * destroyed. With the no-argument constructor, every result is delivered.
 */
package com.draremex.academy.network;

import android.content.Context;

import java.io.Serializable;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public abstract class HxStringCallBack extends HxCallBack implements Serializable {


    public HxStringCallBack() {
        // With the context null, contextNotNull is always true, so errors always reach onFail and
        // success is passed on without any check.
        mContext = null;
        absCallback = new StringCallback() {

            @Override
            public void onSuccess(Response<String> result) {

                HxStringCallBack.this.onSuccess(result.body());
            }

            @Override
            public void onError(Response<String> result) {
                // The library's default error handling runs before the subclass hook.
                super.onError(result);
                if (contextNotNull()) {

                    HxStringCallBack.this.onFail(result.getException());
                }

            }

        };
    }


    public HxStringCallBack(Context context) {

        this.mContext = context;
        absCallback = new StringCallback() {

            @Override
            public void onSuccess(Response<String> result) {
                // The same Activity check guards success here, unlike the no-argument constructor.
                if (contextNotNull()) {

                    HxStringCallBack.this.onSuccess(result.body());
                }
            }

            @Override
            public void onError(Response<String> result) {
                super.onError(result);
                if (contextNotNull()) {
                    HxStringCallBack.this.onFail(result.getException());
                }

            }

        };
    }

    public abstract void onSuccess(String t);

    public abstract void onFail(Throwable throwable);

}
