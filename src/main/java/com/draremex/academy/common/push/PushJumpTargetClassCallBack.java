/*
 * Callback that hands over the activity class resolved as a push target.
 */
package com.draremex.academy.common.push;

/**
 * 推送获取目标跳转页面的回调接口
 */

public interface PushJumpTargetClassCallBack {

    void onActivityClassGot(Class activityClass);
}
