package com.draremex.android.draremex.callback;

/**
 * 移除 item 回调接口
 */
public interface OnRemoveListener {

    /**
     * 当前 item 需要进行移除动作时,回调此方法
     */
    void onRemove();
}
