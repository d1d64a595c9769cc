package com.draremex.academy.view.TextViewForImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 
 * 从SDCard获取图片ImageGetter 
 * <br>
 * 直接传图片地址 
 * <br>
 * VIEW SOURCE
 * <img src="file://mnt/sdcard/download/pic.png">
 * 
 * 
 */
public class ImageGetterFromSDCard extends BaseImageGetter {
    private String tag = "ImageGetterFromSDCard";

    public ImageGetterFromSDCard(Context context) {
        super(context);
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        // The same prefix-stripped path is used for the existence check and for decoding.
        if (source.indexOf("file://") >= 0 && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && (new File(source.replace("file://", ""))).exists()) {
            Bitmap b = BitmapFactory.decodeFile(source.replace("file://", ""));
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float scale = dm.density;
            b.setDensity(dm.densityDpi);
            drawable = new BitmapDrawable(b);
            if (width != -1) {
                drawable = DrawableZoomer.zoomDrawableByWidth(drawable, width);
            } else {
                int originWidth = b.getWidth();
                int newWidth = (int) (originWidth * scale);
                // A 150px bitmap at density 2 gives 300; with maxWidth 250 it becomes 250, while
                // maxWidth 0 or -1 leaves it at 300.
                if (maxWidth > 0 && newWidth > maxWidth) {
                    newWidth = maxWidth;
                }
                drawable = DrawableZoomer.zoomDrawableByWidth(drawable, newWidth);
            }
        }
        return drawable;
    }

}
