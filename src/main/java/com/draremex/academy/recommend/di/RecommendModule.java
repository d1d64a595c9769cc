/*
 * Two provider methods. provideRecommendService builds a Retrofit proxy for RecommendService from
 * the given OkHttpClient and Gson converter. provideRecommendDao takes the dao from the
 * process-wide RecommendDb.
 */
package com.draremex.academy.recommend.di;

import android.app.Application;

import com.draremex.academy.recommend.api.RecommendService;
import com.draremex.academy.recommend.api.UrlHelper;
import com.draremex.academy.recommend.db.RecommendDb;
import com.draremex.academy.recommend.db.dao.RecommendDao;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * The recommend screen's service (on UrlHelper.BASE_URL) and its dao; the remote source and the
 * repository are built by their own constructors.
 */
public final class RecommendModule {

    public final RecommendService provideRecommendService(
            OkHttpClient okHttpClient,
            GsonConverterFactory converterFactory) {
        // Each check throws NullPointerException on a null argument, before anything is built.
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(converterFactory, "converterFactory");
        // Every call builds a new Retrofit and a new service proxy. Only the client and converter
        // passed in carry over between calls.
        return new Retrofit.Builder().addConverterFactory(converterFactory).baseUrl(UrlHelper.BASE_URL).client(okHttpClient).build().create(RecommendService.class);
    }

    public final RecommendDao provideRecommendDao(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Passing the Application keeps the long-lived database off any activity. Because
        // RecommendDb is built once and caches its dao, every call returns the same dao.
        return RecommendDb.Companion.getInstance(application).getRecommendDao();
    }
}
