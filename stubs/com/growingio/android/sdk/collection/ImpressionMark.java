package com.growingio.android.sdk.collection;

import android.view.View;

import org.json.JSONObject;

/**
 * Stand-in for the GrowingIO SDK's impression mark: a view and the event name to report when it comes
 * into sight, with optional variables. The stand-in SDK reports nothing, so the mark only carries
 * what the app gives it.
 */
public class ImpressionMark {

    private final View view;
    private final String eventId;
    private JSONObject variable;

    public ImpressionMark(View view, String eventId) {
        this.view = view;
        this.eventId = eventId;
    }

    public ImpressionMark setVariable(JSONObject variable) {
        this.variable = variable;
        return this;
    }
}
