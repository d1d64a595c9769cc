/*
 * Builds the shared base objects from an Application: an OkHttpClient with cookies, a parameter
 * interceptor, timeouts and optional certificate pinning; a Gson; a Retrofit converter factory
 * wrapped around a Gson passed in; the database and its CacheDao; and a coroutine scope on the IO
 * dispatcher. The methods keep no state, so each call creates new objects except where
 * BaseDb.Companion.getInstance returns something it already holds. provideGsonConvertFactory needs
 * a Gson, which provideGson can supply.
 */
package com.draremex.academy.base.di;

import android.app.Application;

import com.google.gson.Gson;
import com.draremex.academy.base.api.BuildParamsInterceptor;
import com.draremex.academy.base.cookie.CookieJarImpl;
import com.draremex.academy.base.cookie.SPCookieStore;
import com.draremex.academy.base.db.BaseDb;
import com.draremex.academy.base.db.CacheDao;
import com.draremex.academy.base.utils.BaseJetPackContanst;
import com.draremex.academy.base.utils.CertificateUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class BaseModule {

    public final OkHttpClient provideOkHttpClient(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Interceptors run in the order they are added, so the logger runs before
        // BuildParamsInterceptor; at Level.NONE it logs nothing. Cookies go to an SPCookieStore
        // built from BaseJetPackContanst's context, not from the application argument.
        builder.addInterceptor(interceptor)
            .addInterceptor(new BuildParamsInterceptor())
            .cookieJar(new CookieJarImpl(new SPCookieStore(BaseJetPackContanst.INSTANCE.getContext())))
            .readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).connectTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true);
        // With no pinner, the builder keeps OkHttp's default one.
        CertificatePinner certificatePinner = CertificateUtils.Companion.getCertificatePinner();
        if (certificatePinner != null) {
            builder.certificatePinner(certificatePinner);
        }
        OkHttpClient client = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(client, "OkHttpClient.Builder()\n \u2026  }\n            }.build()");
        return client;
    }

    public final Gson provideGson() {
        return new Gson();
    }

    public final GsonConverterFactory provideGsonConvertFactory(Gson gson) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        return GsonConverterFactory.create(gson);
    }

    public final CacheDao provideCacheDao(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        return BaseDb.Companion.getInstance(application).getCacheDao();
    }

    @CoroutineScropeIO
    public final CoroutineScope provideCoroutineScopeIO() {
        // Each call makes a new scope. The CoroutineScope() factory adds a Job when the context
        // has none, so cancelling one scope leaves the others running.
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    public final BaseDb provideDb(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        return BaseDb.Companion.getInstance(application);
    }
}
