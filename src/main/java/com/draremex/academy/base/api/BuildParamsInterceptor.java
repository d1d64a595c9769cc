/*
 * Signs each GET and POST request: the URL's query parameters and fixed device, session and app
 * values are merged into one name-sorted map. That map yields both the new query string and the
 * input to EncryptUtils.encryptParams, whose result is appended as sig. The request then goes on
 * with only its URL replaced, and other methods pass through unchanged.
 */
package com.draremex.academy.base.api;

import com.draremex.academy.base.utils.BaseJetPackContanst;
import com.draremex.academy.utils.EncryptUtils;
import com.draremex.academy.base.utils.SharedJetPackSession;
import com.draremex.academy.utils.SystemUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BuildParamsInterceptor implements Interceptor {

    private final String METHOND_GET = "GET";
    private final String METHOND_POST = "POST";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Sorted by String.compareTo, so the query string and the signature input share one order.
        // Common values are added after the URL's own, so they win on a shared name such as uid.
        TreeMap<String, String> signMap = new TreeMap<>((t, t1) -> t.compareTo(t1));

        //添加生成sign的参数
        Map commonParams = MapsKt.mapOf(TuplesKt.to("device", SystemUtils.getDeviceBrand()),
                TuplesKt.to("sk", SharedJetPackSession.INSTANCE.getSk()),
                TuplesKt.to("app_key", "YOUR_APP_KEY"),
                TuplesKt.to("token", BaseJetPackContanst.INSTANCE.getContext() != null ? SystemUtils.getDeviceId()
                        : "unknown"),
                TuplesKt.to("uid", String.valueOf(SharedJetPackSession.INSTANCE.getUid())),
                TuplesKt.to("app_version", BaseJetPackContanst.INSTANCE.getContext() != null ? SystemUtils.getVersionName(BaseJetPackContanst.INSTANCE.getContext())
                        : "unknown"),
                TuplesKt.to("v", "3.0"));
        Request request = chain.request();
        String method = request.method();
        HttpUrl url = request.url();
        String scheme = url.scheme();
        String host = url.host();
        int port = url.port();
        String path = url.encodedPath();

        // Built from scheme, host, the port HttpUrl reports (443 for a plain https URL) and the
        // encoded path; any fragment is not carried over.
        StringBuffer builder = new StringBuffer()
                .append(scheme)
                .append("://")
                .append(host)
                .append(":")
                .append(port)
                .append(path)
                .append("?");

        StringBuffer paramsSb = new StringBuffer();
        StringBuffer sigSb = new StringBuffer();
        if (!Intrinsics.areEqual(METHOND_GET, method)
                && !Intrinsics.areEqual(METHOND_POST, method)) {
            Response response = chain.proceed(request);
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
            return response;
        }

        //添加url自带的参数
        Set<String> nameSet = url.queryParameterNames();
        Intrinsics.checkExpressionValueIsNotNull(nameSet, "names");
        Iterator iterator = nameSet.iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // queryParameter returns the first value for a repeated name, and String.valueOf turns
            // a name given without a value into the text "null".
            signMap.put(key, String.valueOf(url.queryParameter(key)));
        }
        //添加统一的参数
        signMap.putAll(commonParams);
        Set set = signMap.entrySet();
        iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // For a query page=1 the input reads
            // app_key<value>app_version<value>device<value>page1sk..., with names and values run
            // together and no separators.
            sigSb.append((String) entry.getKey()).append(signMap.get(entry.getKey()));
            // URLEncoder uses form encoding, which writes a space as +, so it is swapped for %20;
            // each pair ends with &, which lets sig follow without a check.
            paramsSb.append(URLEncoder.encode((String) entry.getKey(), "UTF-8").replace("+", "%20"))
                    .append("=")
                    .append(URLEncoder.encode(signMap.get(entry.getKey()), "UTF-8").replace("+", "%20"))
                    .append("&");
        }
        String sig = EncryptUtils.encryptParams(sigSb.toString());

        builder.append(paramsSb.toString())
                .append("sig")
                .append("=")
                .append(sig);
        request = request.newBuilder()
                .url(builder.toString())
                .build();
        Response response = chain.proceed(request);
        Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(builder.build())");
        return response;
    }
}
