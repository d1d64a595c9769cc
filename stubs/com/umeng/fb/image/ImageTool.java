package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the Umeng feedback SDK's image helper: decodes an image file shrunk to about the
 * width it is shown at, so a large photo does not fill the memory.
 */
public class ImageTool {

    /**
     * Decodes the file at {@code path}, sampled down by the largest power of two that keeps it at
     * least {@code reqWidth} pixels wide ({@code reqWidth <= 0} decodes it whole). Returns
     * {@code null} if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (reqWidth > 0) {
            while (options.outWidth / (inSampleSize * 2) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
