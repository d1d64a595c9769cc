package com.zalrerex.sdk.config;

/** TODO stand-in */
public class MtConfig {
}
