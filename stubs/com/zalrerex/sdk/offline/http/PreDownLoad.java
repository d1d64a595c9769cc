package com.zalrerex.sdk.offline.http;

/** TODO stand-in */
public class PreDownLoad {
}
