package com.growingio.android.sdk.collection;

/**
 * Stand-in for the GrowingIO SDK's start-up configuration. Each builder call the app makes is
 * accepted and returns the same object; the stand-in SDK collects and sends nothing, so none of the
 * settings changes anything.
 */
public class Configuration {

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        return this;
    }

    public Configuration setMutiprocess(boolean mutiprocess) {
        return this;
    }

    public Configuration supportMultiProcessCircle(boolean support) {
        return this;
    }

    public Configuration enablePushTrack() {
        return this;
    }
}
