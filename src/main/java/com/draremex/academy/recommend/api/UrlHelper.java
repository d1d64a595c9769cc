/*
 * Holds the base address and the news path, and builds cache keys by appending path segments to
 * them.
 */
package com.draremex.academy.recommend.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 请求地址处理
 */
public final class UrlHelper {
    /**
     * 域名+基础url
     */
    public static final String BASE_URL = "http://yapi.test0.example/";
    /**
     * 首页推荐地址
     */
    public static final String RECOMMEND_NEWS = "mock/53/upbase/app/v1/news/";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        @NotNull
        public final String getCacheKey(@NotNull String endPointUrl, @NotNull String...args) {
            Intrinsics.checkNotNullParameter(endPointUrl, "endPointUrl");
            Intrinsics.checkNotNullParameter(args, "args");
            StringBuilder urlNameBuilder = new StringBuilder();
            // With no extra arguments the key is just BASE_URL plus endPointUrl. For example,
            // getCacheKey("list", "2", "10") yields BASE_URL followed by list/2/10.
            if (args.length != 0) {
                String[] argArray = args;
                int count = args.length;

                for (int index = 0; index < count; ++index) {
                    String arg = argArray[index];
                    urlNameBuilder.append("/").append(arg);
                }
            }

            return BASE_URL + endPointUrl + urlNameBuilder.toString();
        }

        private Companion() {
        }

        /**
         * Takes the marker only so the static Companion field can be built with null; it just
         * delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
