/*
 * Builds full request URLs for several backend services by choosing a base URL and appending the
 * endpoint to it. Release builds always get each service's https base; other builds pick an http
 * base from the environment name stored in SharedConfig, with prod as the default. The stored name
 * is read again on every call, so a setCurrentEnvironment change applies to the next URL built.
 * isAppUrl reuses the same builders to decide whether a URL points at one of these service hosts.
 */
package com.draremex.academy.common;

import android.net.Uri;

import com.draremex.academy.base.BaseContanst;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class URLConfig {
    /**
     * SharedConfig key under which the chosen environment name is stored.
     */
    private static final String key = "AppHostEnvironmentKey";
    public static final String prod = "prod";
    private static final String test0 = "test0";
    private static final String reg = "reg";
    private static final String stage = "stage";

    /**
     * Release builds ignore the stored value. In other builds a null or empty stored value gives
     * prod, so a stored "reg" returns "reg" and nothing stored returns "prod"; the result is never
     * null.
     */
    public static final String getCurrentEnvironment() {
        if (BaseContanst.getInstance().isRelease()) {
            return prod;
        }
        String env = SharedConfig.getInstance().getString(key);
        if (env == null || env.length() == 0) {
            env = prod;
        }
        return env;
    }

    public static final void setCurrentEnvironment(String env) {
        // The name is stored without checking it against getEnvironmentList; a name outside that
        // list reaches the default branch of every builder, which uses the same base as the prod
        // case.
        SharedConfig.getInstance().putString(key, env);
    }

    public static final List<String> getEnvironmentList() {
        // Order is prod, test0, reg, stage; these are the four names that each builder's switch
        // handles.
        return CollectionsKt.listOf(new String[]{prod, test0, reg, stage});
    }

    private final String joinPath(String baseUrl, String path) {
        // Plain concatenation with no slash handling: every base ends in "/", so an endpoint
        // "v1/login" gives base + "v1/login", while an endpoint starting with "/" produces a
        // double slash.
        return baseUrl + path;
    }

    /**
     * Single instance, used only so the static builders can reach the private joinPath.
     */
    public static final URLConfig INSTANCE = new URLConfig();

    private URLConfig() {
    }

    /**
     * app接口。
     * @param endpoint 请求路径
     * @return 返回完整的url
     */
    public static final String appAPI(String endpoint) {
        String api;
        // The release check is needed on top of getCurrentEnvironment, because release uses an
        // https base while the prod case in the switch uses an http one.
        if (BaseContanst.getInstance().isRelease()) {
            api = "https://app.edu-platform.example/";
        } else {
            // A String switch compares with equals; getCurrentEnvironment never returns null, so
            // the switch cannot throw here.
            switch (getCurrentEnvironment()) {
                case prod:
                    api = "http://app.edu-platform.example/";
                    break;
                case test0:
                    api = "http://a0.staging-platform.example:8130/";
                    break;
                case reg:
                    api = "http://a1.staging-platform.example/";
                    break;
                case stage:
                    api = "http://a2.staging-platform.example/";
                    break;
                // Reached for any stored name other than the four listed.
                default:
                    api = "http://app.edu-platform.example/";
            }
        }
        return INSTANCE.joinPath(api, endpoint);
    }

    /**
     * www接口。
     * @param endpoint 请求路径
     * @return 返回完整的url
     */
    public static final String wwwAPI(String endpoint) {
        String api;
        // Same selection as appAPI: https in release, otherwise the stored environment picks the
        // base.
        if (BaseContanst.getInstance().isRelease()) {
            api = "https://mobile.edu-platform.example/";
        } else {
            switch (getCurrentEnvironment()) {
                case prod:
                    api = "http://mobile.edu-platform.example/";
                    break;

                case test0:
                    api = "http://w0.staging-platform.example/";
                    break;

                case reg:
                    api = "http://w1.staging-platform.example/";
                    break;

                case stage:
                    api = "http://w2.staging-platform.example/";
                    break;

                default:
                    api = "http://mobile.edu-platform.example/";
            }
        }
        return INSTANCE.joinPath(api, endpoint);
    }

    /**
     * 点播接口
     * @param endpoint 请求路径
     * @return 返回完整的url
     */
    public static final String vodAPI(String endpoint) {

        String api;
        // Release and prod differ only in scheme here as well, which is why the release check
        // comes first.
        if (BaseContanst.getInstance().isRelease()) {
            api = "https://api-vod.edu-platform.example/";
        } else {
            switch (getCurrentEnvironment()) {
                case prod:
                    api = "http://api-vod.edu-platform.example/";
                    break;
                case test0:
                    api = "http://api-vod.test0.staging-platform.example/";
                    break;
                case reg:
                    api = "http://api-vod.reg.staging-platform.example/";
                    break;
                case stage:
                    api = "http://api-vod.stage.staging-platform.example/";
                    break;
                default:
                    api = "http://api-vod.edu-platform.example/";
            }
        }
        return INSTANCE.joinPath(api, endpoint);
    }

    /**
     * 用户中心接口。
     * @param endpoint 请求路径
     * @return 返回完整的url
     */
    public static final String passportAPI(String endpoint) {

        String api;
        // Same selection as appAPI, with the user-center base for each environment.
        if (BaseContanst.getInstance().isRelease()) {
            api = "https://api-passport.edu-platform.example/";
        } else {
            switch (getCurrentEnvironment()) {
                case prod:
                    api = "http://api-passport.edu-platform.example/";
                    break;

                case test0:
                    api = "http://api-passport.test0.staging-platform.example/";
                    break;

                case reg:
                    api = "http://api-passport.reg.staging-platform.example/";
                    break;

                case stage:
                    api = "http://api-passport.stage.staging-platform.example/";
                    break;

                default:
                    api = "http://api-passport.edu-platform.example/";
            }
        }
        return INSTANCE.joinPath(api, endpoint);
    }

    /**
     * h5订单。
     * @param endpoint 请求路径
     * @return 返回完整的url
     */
    public static final String h5OrderURL(String endpoint) {

        String api;
        // Same selection as appAPI, with the order-page base for each environment.
        if (BaseContanst.getInstance().isRelease()) {
            api = "https://h5-order.edu-platform.example/";
        } else {
            switch (getCurrentEnvironment()) {
                case prod:
                    api = "http://h5-order.edu-platform.example/";
                    break;

                case test0:
                    api = "http://h5.order.test0.staging-platform.example/";
                    break;

                case reg:
                    api = "http://h5.order.reg.staging-platform.example/";
                    break;

                case stage:
                    api = "http://h5.order.stage.staging-platform.example/";
                    break;

                default:
                    api = "http://h5-order.edu-platform.example/";
            }
        }
        return INSTANCE.joinPath(api, endpoint);
    }

    /**
     * h5营销页面。
     * @param endpoint 请求路径
     * @return 返回完整的url
     */
    public static final String h5MarketURL(String endpoint) {
        String api;
        // Same selection as appAPI, with the marketing-page base for each environment.
        if (BaseContanst.getInstance().isRelease()) {
            api = "https://h5-marketing-activities.edu-platform.example/";
        } else {
            switch (getCurrentEnvironment()) {
                case prod:
                    api = "http://h5-marketing-activities.edu-platform.example/";
                    break;

                case test0:
                    api = "http://h5-marketing-activities.test0.staging-platform.example/";
                    break;

                case reg:
                    api = "http://h5-marketing-activities.reg.staging-platform.example/";
                    break;

                case stage:
                    api = "http://h5-marketing-activities.stage.staging-platform.example/";
                    break;

                default:
                    api = "http://h5-marketing-activities.edu-platform.example/";
            }
        }
        return INSTANCE.joinPath(api, endpoint);
    }

    /**
     * land-sea接口。
     * @param endpoint 请求路径
     * @return 返回完整的url
     */
    public static final String landSeaURL(String endpoint) {
        String api;
        // Same selection as appAPI, with the land-sea base for each environment.
        if (BaseContanst.getInstance().isRelease()) {
            api = "https://api-land-sea.edu-platform.example/";
        } else {
            switch (getCurrentEnvironment()) {
                case prod:
                    api = "http://api-land-sea.edu-platform.example/";
                    break;

                case test0:
                    api = "http://api-land-sea.test0.staging-platform.example/";
                    break;

                case reg:
                    api = "http://api-land-sea.reg.staging-platform.example/";
                    break;

                case stage:
                    api = "http://api-land-sea.stage.staging-platform.example/";
                    break;

                default:
                    api = "http://api-land-sea.edu-platform.example/";
            }
        }
        return INSTANCE.joinPath(api, endpoint);
    }

    /**
     * Whether the url is an http or https address on one of the hosts above for the current
     * environment, that is, a page of the app's own servers.
     */
    public static final boolean isAppUrl(String url) {
        // A null URL is treated as not belonging to the app.
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // getScheme can be null for a relative URL; calling equalsIgnoreCase on the literal
        // handles that and rejects it.
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        // An empty endpoint yields each bare base URL, built for the current environment, so the
        // accepted hosts change with the build type and the stored environment.
        for (String api : new String[]{appAPI(""), wwwAPI(""), vodAPI(""), passportAPI(""), h5OrderURL(""), h5MarketURL(""), landSeaURL("")}) {
            // Only the host is compared, case-insensitively, so port, path and scheme differences
            // are ignored; a URL whose host is null fails every comparison and returns false.
            if (Uri.parse(api).getHost().equalsIgnoreCase(uri.getHost())) {
                return true;
            }
        }
        return false;
    }
}
