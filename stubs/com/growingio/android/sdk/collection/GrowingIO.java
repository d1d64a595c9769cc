package com.growingio.android.sdk.collection;

import android.app.Application;
import android.view.View;

import org.json.JSONObject;

/**
 * Stand-in for the GrowingIO analytics SDK's entry point. It accepts the start-up call, the user,
 * page and app variables, custom events and impression marks that the app reports, and sends
 * nothing anywhere.
 */
public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    /** Gives a view the content text that GrowingIO reports for it. */
    public static void setViewContent(View view, String content) {
    }

    public GrowingIO setUserId(String userId) {
        return this;
    }

    public GrowingIO clearUserId() {
        return this;
    }

    public GrowingIO setAppVariable(String key, String value) {
        return this;
    }

    public GrowingIO setPeopleVariable(String key, String value) {
        return this;
    }

    public GrowingIO setPageVariable(Object page, String key, String value) {
        return this;
    }

    public GrowingIO setPageVariable(Object page, String key, Number value) {
        return this;
    }

    public void track(String eventId) {
    }

    public void track(String eventId, Number number) {
    }

    public void track(String eventId, JSONObject variable) {
    }

    public void track(String eventId, Number number, JSONObject variable) {
    }

    public void markViewImpression(ImpressionMark mark) {
    }
}
