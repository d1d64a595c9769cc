/*
 * Compresses a list of image files in place on a new background thread and reports the result to
 * an optional listener on the main thread. For each path it decodes a screen-sized bitmap through
 * decodeImage and calculateInSampleSize, rotates it from its EXIF orientation, lowers the JPEG
 * quality until the data fits in maxkb, and overwrites the file. The listener field is read from
 * both the worker and the main thread, so set it before calling compressBitmap.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Handler;

import com.draremex.academy.base.BaseContanst;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageCompressor {
   /**
    * Read when results are posted. If it is null, the work still runs but nothing is reported.
    */
   OnCompressCompleteListener onCompressCompleteListener;

    /**
     * 批量压缩图片并保存
     * @param paths 批量路径
     * @param maxkb 最大多少k
     */
    public void compressBitmap(final Context context , final List<String> paths, final int maxkb){
            // All decoding, compressing and file writing run on this one new thread, and the paths
            // are handled in list order.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    for (String path : paths) {
                        Bitmap decodedImage = decodeImage(path);
                        try {
                            // Only the 90 and 180 degree EXIF orientations are corrected. Any
                            // other value, or a failure to read EXIF, keeps the decoded bitmap
                            // unchanged.
                            ExifInterface exifInterface = new ExifInterface(path);
                            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    decodedImage = PhotoUtil.rotaingImageView(decodedImage, 90);
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    decodedImage = PhotoUtil.rotaingImageView(decodedImage, 180);
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            Ln.d(e);
                        }
                        Bitmap bitmap = decodedImage;
                        // A file that cannot be decoded posts onFailure and is skipped. The loop
                        // goes on, so onFailure can fire more than once and onSuccess still fires
                        // at the end.
                        if (bitmap == null) {
                            if (onCompressCompleteListener != null) {
                                Handler mainHandler = new Handler(context.getMainLooper());
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageCompressor.this.onCompressCompleteListener.onFailure();
                                    }
                                });
                            }
                            continue;

                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // 质量压缩方法，先以50的质量压缩，把压缩后的数据存放到baos中
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                        // The first pass above uses quality 50, but the loop starts from 100. Its
                        // first retry is therefore at 90, a higher quality. For example, a 300 KB
                        // result with maxkb 200 is retried at 90, 80, 70 and so on until the size
                        // is at most 200 KB, or until a final try at quality 0.
                        int options = 100;
                        // 循环判断压缩后图片是否大于maxkb,大于继续压缩
                        while ((baos.toByteArray().length / 1024) > maxkb && options > 0) {
                            // 重置baos即清空baos
                            baos.reset();
                            options -= 10;
                            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                        }
                        try {
                            // Overwrites the source file with the compressed JPEG data.
                            FileOutputStream fos = new FileOutputStream(path);
                            try {
                                baos.writeTo(fos);
                            } finally {
                                fos.close();
                            }
                        } catch (Exception e) {
                            Ln.d(e);
                            Ln.e(e.toString());
                            Handler mainHandler = new Handler(context.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (onCompressCompleteListener != null) {
                                        ImageCompressor.this.onCompressCompleteListener.onFailure();
                                    }
                                }
                            });
                            // A write failure stops the whole batch. Later paths are not processed
                            // and onSuccess is not posted, but the finally block still closes the
                            // buffer and recycles the bitmap.
                            return;
                        } finally {
                            try {
                                baos.close();
                            } catch (IOException e) {
                                Ln.d(e);
                            }
                            bitmap.recycle();
                        }
                    }
                    // Posted after every path has been handled, even if some were skipped as
                    // undecodable. The listener is checked on the main thread when the message
                    // runs.
                    Handler mainHandler = new Handler(context.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onCompressCompleteListener != null) {
                                ImageCompressor.this.onCompressCompleteListener.onSuccess();
                            }
                        }
                    });
                }
            };
            new Thread(runnable).start();
    }

    /**
     * Decodes in two passes. The first reads only the image bounds, and the second decodes using a
     * sample size that fits the screen. An unreadable file makes the second decode return null,
     * which the caller treats as a failure.
     */
    public static Bitmap decodeImage(String path) {
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        int inSampleSize = calculateInSampleSize(opt, ScreenUtils.getScreenWidth(BaseContanst.getInstance().getContext()), ScreenUtils.getScreenHeight(BaseContanst.getInstance().getContext()));
        opt = new BitmapFactory.Options();
        opt.inSampleSize = inSampleSize;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // Decodes are serialized on the shared application context object, so concurrent callers
        // decode one at a time.
        synchronized (BaseContanst.getInstance().getContext()) {
            bitmap = BitmapFactory.decodeFile(path, opt);
        }
        return bitmap;
    }

    /**
     * Returns 1 unless the image exceeds the requested size in some dimension. Otherwise it
     * returns the smaller of the rounded ratios, so the image is not shrunk below the screen along
     * the closer dimension. For example, a 4000x3000 image against 1080x1920 gives a width ratio
     * of 3.7, rounded to 4, and a height ratio of 1.56, rounded to 2, so the result is 2.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public interface OnCompressCompleteListener{
         void onSuccess();
        void onFailure();
    }
    public void setOnCompressCompleteListener(final OnCompressCompleteListener onCompressCompleteListener) {
        this.onCompressCompleteListener = onCompressCompleteListener;
    }
}
