/*
 * Callback reporting an image's width and height as two integers.
 */
package com.draremex.academy.common.listener;

/**
 * 获取所有图片参数监听
 */
public interface OnImageParamListener {
    void onImageParam(int width, int height);
}
