package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's message element kinds that the app tells apart: text, custom
 * data and group system notices.
 */
public enum TIMElemType {
    Text,
    Custom,
    GroupSystem
}
