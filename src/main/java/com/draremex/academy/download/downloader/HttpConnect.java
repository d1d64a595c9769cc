/*
 * Builds one OkHttpClient with long timeouts, retries on connection failure and an application
 * interceptor. When a response is not successful, the interceptor closes it and sends one GET to
 * the address from Utils.getQiNiuUrl, carrying over any Range header so a partial download
 * continues from the same offset.
 */
package com.draremex.academy.download.downloader;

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

    private OkHttpClient client;

    HttpConnect() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(3, TimeUnit.MINUTES);
        builder.writeTimeout(3, TimeUnit.MINUTES);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new QiniuInterceptor());
        client = builder.build();
    }

    OkHttpClient getHttpClient() {
        return client;
    }

    static class QiniuInterceptor implements Interceptor {

        private QiniuInterceptor() {}

        @Override
        public Response intercept(Chain chain) throws IOException {

            Ln.e("dorin 开始执行 QiniuInterceptor");

            Request request = chain.request();

            // An IOException here is not caught, so only completed responses with a status outside
            // 200–299 lead to the fallback request.
            Response originalResponse = chain.proceed(request);
            // on failure, retry the same request against the Qiniu address, keeping the Range header
            if (!originalResponse.isSuccessful()) {

                Ln.e("dorin 原始地址请求失败,开始请求七牛地址,message:" + originalResponse.message());
                Ln.e("dorin 原始地址请求失败,开始请求七牛地址,message:" + originalResponse.request().header("Range"));

                // Releases the first response before the chain proceeds a second time.
                originalResponse.close();
                URL url = request.url().url();
                String lastModify = request.header("Range");
                String qiniuUrl = Utils.getQiNiuUrl(url);

                Request.Builder requestBuilder  = request.newBuilder().get().url(qiniuUrl);
                if (!TextUtils.isEmpty(lastModify)) {
                    requestBuilder = requestBuilder.header("Range", lastModify);
                }

                Request qiniuRequest = requestBuilder.build();
                // The fallback response is returned as is, even if it also fails; no further
                // attempt is made.
                return chain.proceed(qiniuRequest);
            }
            return originalResponse;
        }
    }
}
