/*
 * Builds the data-access objects of this package: a Retrofit service over the given OkHttp client
 * and Gson converter, the message database and its two DAOs, and a repository combining those DAOs
 * with a cache DAO and a remote data source. Each public method first checks its arguments with
 * Kotlin's Intrinsics, which throws on a null argument, before building its result. The
 * MyModule_Provide factory classes call these methods and reject a null result.
 */
package com.draremex.academy.my.di;

import android.app.Application;
import android.content.Context;

import com.draremex.academy.base.db.CacheDao;
import com.draremex.academy.my.api.MyService;
import com.draremex.academy.my.api.UrlHelper;
import com.draremex.academy.my.db.MessageCatgoryDao;
import com.draremex.academy.my.db.MessageDao;
import com.draremex.academy.my.db.MessageDb;
import com.draremex.academy.my.repository.MyRemoteDataSource;
import com.draremex.academy.my.repository.MyRepository;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

public final class MyModule {

	/**
	 * Reads the base URL from UrlHelper, rejects a null one, and passes it to provideApiService,
	 * so a new Retrofit instance is built on every call.
	 */
	public final MyService provideMessageService(OkHttpClient okHttpClient, GsonConverterFactory converterFactory) {
		Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
		Intrinsics.checkParameterIsNotNull(converterFactory, "converterFactory");
		String BASE_URL = UrlHelper.INSTANCE.getBASE_URL();
		Intrinsics.checkExpressionValueIsNotNull((Object) BASE_URL, "UrlHelper.BASE_URL");
		return this.<MyService>provideApiService(okHttpClient, converterFactory, BASE_URL, MyService.class);
	}

	private final Retrofit createRetrofit(OkHttpClient client, GsonConverterFactory factory, String baseUrl) {
		// Retrofit's baseUrl throws IllegalArgumentException when the URL cannot be parsed or its
		// path does not end in a slash, so a bad UrlHelper value fails here.
		Retrofit build = (new Retrofit.Builder()).addConverterFactory(((Converter.Factory) factory)).baseUrl(baseUrl).client(client).build();
		Intrinsics.checkExpressionValueIsNotNull(build, "Retrofit.Builder()\n     …ent)\n            .build()");
		return build;
	}

	/**
	 * Retrofit.create returns a proxy implementing serviceClass, which must be an interface or
	 * create throws IllegalArgumentException.
	 */
	private final <T> T provideApiService(OkHttpClient client, GsonConverterFactory factory, String baseUrl, Class<T> serviceClass) {
		return this.createRetrofit(client, factory, baseUrl).create(serviceClass);
	}

	/**
	 * The DAO methods and provideDb all obtain the database through
	 * MessageDb.Companion.getInstance with the application as context; the DAOs are taken from the
	 * returned instance.
	 */
	public final MessageDao provideMessageDao(Application application) {
		Intrinsics.checkParameterIsNotNull(application, "application");
		return MessageDb.Companion.getInstance(((Context) application)).getMessageDao();
	}

	public final MessageCatgoryDao provideMessageCategoryDao(Application application) {
		Intrinsics.checkParameterIsNotNull(application, "application");
		return MessageDb.Companion.getInstance(((Context) application)).getMessageCategoryDao();
	}

	/**
	 * Each call builds a new MyRepository from the four given objects; nothing is kept in this
	 * module.
	 */
	public final MyRepository provideMessageRepo(CacheDao cacheDao, MessageDao messageDao, MessageCatgoryDao messageCatgoryDao, MyRemoteDataSource myRemoteDataSource) {
		Intrinsics.checkParameterIsNotNull(cacheDao, "cacheDao");
		Intrinsics.checkParameterIsNotNull(messageDao, "messageDao");
		Intrinsics.checkParameterIsNotNull(messageCatgoryDao, "messageCatgoryDao");
		Intrinsics.checkParameterIsNotNull(myRemoteDataSource, "myRemoteDataSource");
		return new MyRepository(cacheDao, messageDao, messageCatgoryDao, myRemoteDataSource);
	}

	public final MessageDb provideDb(Application application) {
		Intrinsics.checkParameterIsNotNull(application, "application");
		return MessageDb.Companion.getInstance(((Context) application));
	}
}
