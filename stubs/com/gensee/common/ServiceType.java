package com.gensee.common;

/**
 * Stand-in for the Gensee live SDK's kinds of service; the app uses webcasts.
 */
public enum ServiceType {
    WEBCAST
}
