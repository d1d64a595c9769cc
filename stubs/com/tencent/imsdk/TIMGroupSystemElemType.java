package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's kinds of group system notice; the app only looks for the
 * notice that the group was deleted.
 */
public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
