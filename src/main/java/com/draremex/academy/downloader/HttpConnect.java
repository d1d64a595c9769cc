/*
 * Builds the one OkHttpClient that download tasks share. It uses long timeouts, retries on
 * connection failure, and adds an interceptor that retries any unsuccessful request against the
 * address from Utils.getQiNiuUrl.
 */
package com.draremex.academy.downloader;

import android.text.TextUtils;

import com.draremex.academy.utils.Ln;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class HttpConnect {
    private OkHttpClient client;//共用同一个OkHttpClient

    HttpConnect() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting may take up to one minute, and reads and writes up to three minutes each.
        builder.connectTimeout(1L, TimeUnit.MINUTES);
        builder.readTimeout(3L, TimeUnit.MINUTES);
        builder.writeTimeout(3L, TimeUnit.MINUTES);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new QiniuInterceptor());
        client = builder.build();
    }

    OkHttpClient getHttpClient() {
        return client;
    }

    private static class QiniuInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Ln.e("devtag 开始执行 QiniuInterceptor");
            Request request = chain.request();
            Response response = chain.proceed(request);
            if (!response.isSuccessful()) {
                Ln.e("devtag 原始地址请求失败,开始请求七牛地址");
                // The first response must be closed before proceeding again, so that its
                // connection is released.
                response.close();//释放之前的response
                URL url = request.url().url();
                String oldRanger = request.header("Range");
                String formatUrl = Utils.getQiNiuUrl(url);
                Request.Builder newBuilder = request.newBuilder().get().url(formatUrl);
                if (!TextUtils.isEmpty(oldRanger)) {
                    newBuilder.header("Range", oldRanger);
                }
                response = chain.proceed(newBuilder.build());
            }
            return response;
        }

    }

}
