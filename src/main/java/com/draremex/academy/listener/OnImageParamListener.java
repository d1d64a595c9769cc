/*
 * Callback that receives an image's width and height as two ints.
 */
package com.draremex.academy.listener;

/**
 * 获取图片参数
 **/
public interface OnImageParamListener {
    void onImageParam(int width, int height);
}
