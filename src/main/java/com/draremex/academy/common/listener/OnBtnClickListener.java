/*
 * Callback pair for a negative and a positive button press.
 */
package com.draremex.academy.common.listener;

/**
 * 自定义按钮点击监听
 */
public interface OnBtnClickListener {

    void onNegativeClick();

    void onPositiveClick();
}
