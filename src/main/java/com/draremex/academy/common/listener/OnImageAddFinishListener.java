/*
 * Single callback signalled when an image control finishes adding images.
 */
package com.draremex.academy.common.listener;

/**
 * 图片控件添加图片完成监听
 */
public interface OnImageAddFinishListener {
    void onImageAddFinish();
}
