package com.google.gson.jpush;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.jpush.annotations.Expose;

/**
 * Stand-in for JPush's shaded copy of Gson's {@code GsonBuilder}. It builds on the real Gson
 * ({@code com.google.gson}); {@link #a()} leaves out every field without JPush's own
 * {@link Expose}, as Gson's {@code excludeFieldsWithoutExposeAnnotation()} does for its own one.
 */
public final class GsonBuilder {

    private final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

    /** Reads and writes only the fields marked with {@link Expose}. */
    public GsonBuilder a() {
        builder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(Expose.class) == null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
        return this;
    }

    public Gson create() {
        return new Gson(builder.create());
    }
}
