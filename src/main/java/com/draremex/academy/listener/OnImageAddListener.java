/*
 * Callbacks for adding an image, clicking one by position, and deleting a list of images.
 */
package com.draremex.academy.listener;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public interface OnImageAddListener {
    void onAddImage();

    void onImageClick(ImageItem item, int position);

    void onDelete(List<ImageItem> deleteList);
}
