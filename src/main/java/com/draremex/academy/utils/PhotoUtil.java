package com.draremex.academy.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片工具：按角度旋转图片（ImageCompressor 按 EXIF 方向摆正照片）。
 */
public class PhotoUtil {

    private PhotoUtil() {
    }

    /**
     * Returns a copy of {@code bitmap} turned clockwise by {@code angle} degrees, or the bitmap
     * itself when it is null or the angle is a whole turn. The source is recycled once copied.
     */
    public static Bitmap rotaingImageView(Bitmap bitmap, int angle) {
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
