package com.zalrerex.sdk.http;

/** TODO stand-in */
public class QualityStatistical {
}
