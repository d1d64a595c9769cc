/*
 * Adapts OkGo's FileCallback to two abstract hooks: onSuccess gets the downloaded File and onFail
 * gets the error. A network success and a cache success both go to onSuccess. A result is dropped
 * when the response is null or contextNotNull returns false.
 */
package com.draremex.academy.network;

import java.io.File;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

public abstract class HxDownloadCallBack extends HxCallBack {

    String path;
    String fileName;


    /**
     * Neither constructor sets mContext, so unless a subclass sets it, contextNotNull stays true
     * and every non-null result reaches the hooks.
     */
    public HxDownloadCallBack() {
        init();
    }

    public HxDownloadCallBack(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
        init();
    }

    private void init() {
        // path and fileName must already be assigned, because FileCallback takes them when it is
        // constructed; the no-argument constructor passes both as null.
        absCallback = new FileCallback(path, fileName) {

            @Override
            public void onSuccess(Response<File> result) {
                if (result == null) {
                    return;
                }
                if (contextNotNull()) {
                    File f = result.body();
                    HxDownloadCallBack.this.onSuccess(f);
                }
            }

            @Override
            public void onError(Response<File> result) {

                // The library's default error handling runs before the null check and the hook.
                super.onError(result);
                if (result == null) {
                    return;
                }
                if (contextNotNull()) {
                    HxDownloadCallBack.this.onFail(result.getException());
                }
            }

            @Override
            public void onCacheSuccess(Response<File> result) {
                super.onCacheSuccess(result);
                if (result == null) {
                    return;
                }
                if (contextNotNull()) {
                    File f = result.body();
                    HxDownloadCallBack.this.onSuccess(f);
                }
            }
        };

    }

    public abstract void onFail(Throwable throwable);

    public abstract void onSuccess(File f);

}
