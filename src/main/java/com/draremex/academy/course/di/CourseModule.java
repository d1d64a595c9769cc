/*
 * Builds the course feature's network, database and repository objects from the arguments it
 * receives. The course service comes from a Retrofit built on the given OkHttp client, the Gson
 * converter and UrlHelper's base URL. The remote data source wraps that service, and the DAOs and
 * the database come from CourseDb.getInstance(application). The repository combines a cache DAO,
 * the study-tips DAO and the remote source. Every public method throws on a null argument before
 * it builds anything.
 */
package com.draremex.academy.course.di;

import android.app.Application;

import com.draremex.academy.base.db.CacheDao;
import com.draremex.academy.course.api.CourseService;
import com.draremex.academy.course.api.UrlHelper;
import com.draremex.academy.course.db.dao.CourseDao;
import com.draremex.academy.course.db.dao.CourseDb;
import com.draremex.academy.course.db.dao.StudyTipsDao;
import com.draremex.academy.course.repository.CourseRemoteDataSource;
import com.draremex.academy.course.repository.CourseRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

public final class CourseModule {

    public final CourseService provideCourseService(
            OkHttpClient okHttpClient,
            GsonConverterFactory converterFactory) {
        // These checks fail fast on null, before any Retrofit object is built.
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(converterFactory, "converterFactory");
        return provideApiService(okHttpClient, converterFactory, CourseService.class);
    }

    private final Retrofit createRetrofit(OkHttpClient okHttpClient, GsonConverterFactory converterFactory) {
        // Each call builds a fresh Retrofit, so two calls to provideCourseService yield services
        // backed by separate Retrofit instances.
        Retrofit build = new Retrofit.Builder().addConverterFactory(converterFactory).baseUrl(UrlHelper.Companion.getBASE_URL()).client(okHttpClient).build();
        // This throws if build() returned null; the string is only the message text.
        Intrinsics.checkNotNullExpressionValue(build, "Retrofit.Builder()\n     \u2026ent)\n            .build()");
        return build;
    }

    private final <T> T provideApiService(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory, Class<T> cls) {
        // Retrofit.create turns the interface class, here CourseService.class, into an
        // implementation whose calls run through the given client and converter.
        return createRetrofit(okHttpClient, gsonConverterFactory).create(cls);
    }

    public final CourseRemoteDataSource provideCourseRemoteDataSource(CourseService courseService) {
        Intrinsics.checkNotNullParameter(courseService, "courseService");
        return new CourseRemoteDataSource(courseService);
    }

    public final CourseDao provideCourseDao(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        return CourseDb.Companion.getInstance(application).getCourseDao();
    }


    public final StudyTipsDao provideStudyTipsDao(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        return CourseDb.Companion.getInstance(application).getStudyTipsDao();
    }

    /**
     * The third argument, named courseRepos, is the remote data source and not a repository.
     */
    public final CourseRepository provideCourseRepo(CacheDao cacheDao, StudyTipsDao studyTipsDao, CourseRemoteDataSource courseRepos) {
        Intrinsics.checkNotNullParameter(cacheDao, "cacheDao");
        Intrinsics.checkNotNullParameter(studyTipsDao, "studyTipsDao");
        Intrinsics.checkNotNullParameter(courseRepos, "courseRepos");
        return new CourseRepository(cacheDao, studyTipsDao, courseRepos);
    }

    public final CourseDb provideDb(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        return CourseDb.Companion.getInstance(application);
    }
}
