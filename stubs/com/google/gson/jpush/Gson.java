package com.google.gson.jpush;

/**
 * Stand-in for JPush's shaded copy of Gson: hands the work on to the real Gson
 * ({@code com.google.gson}) that {@link GsonBuilder} configured.
 */
public final class Gson {

    private final com.google.gson.Gson gson;

    Gson(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
