/*
 * Image control callbacks: add request, tapping an item at a position, and deletion.
 */
package com.draremex.academy.common.listener;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 图片控件监听
 */
public interface OnImageAddListener {

    void onAddImage();

    void onImageClick(ImageItem imageItem, int position);

    void onDelete(List<ImageItem> imageItems);
}
