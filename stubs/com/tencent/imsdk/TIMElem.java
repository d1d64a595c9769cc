package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's message element: one part of a {@link TIMMessage}, of the
 * kind that {@link #getType()} tells.
 */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
