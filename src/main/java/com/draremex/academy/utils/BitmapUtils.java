/*
 * Collects static Bitmap helpers: capturing a View's drawing cache, merging, reading and writing
 * image files, resolving gallery Uris to file paths, shrinking photos for upload, Base64
 * conversion, RenderScript blurring, QR code rendering with ZXing, and keeping Bitmaps as Base64
 * text in a private SharedPreferences file. The upload path is compressBitmap, which decodes a
 * file, calls compressBitmapScale to cap the longer side at 1080 pixels, then getCompressOptions
 * to pick a JPEG quality under a size limit, and writes the result into the "Upload/" directory.
 * putBitmap and the three-argument getBitmap share the MY_PREFERENCE store and both validate their
 * arguments through paraCheck first.
 */
package com.draremex.academy.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.draremex.academy.network.databean.Picture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.WriterException;

public class BitmapUtils {
    /**
     * Name of the SharedPreferences file that putBitmap and the preference-backed getBitmap both
     * use; each stored bitmap is one string key inside it.
     */
    private static final String MY_PREFERENCE = "ad_splash_set";
    /**
     * Kilobyte limits for the maxSize argument of compressBitmap and getCompressOptions; 200 and
     * 500 are also the values getCompressOptions substitutes for 0 and for limits above 2000.
     */
    public static final int BITMAP_COMPRESS_200 = 200;
    public static final int BITMAP_COMPRESS_500 = 500;

    public interface LoadCompleteListener {
        void onLoadComplete();
    }
    /**
     * The result is the view's own cache bitmap, not a copy, so it can change or be freed when the
     * cache is rebuilt or destroyed; copy it if it must outlive the view.
     */
    public static Bitmap takeScreenShot(View view) {
        //设置是否可以区域截图
        view.setDrawingCacheEnabled(true);

        //调用此方法，系统会绘制出一个视图的缓冲区图像，然后调用getDrawingCache方法来获取这个缓冲区图像
        view.buildDrawingCache();

        return view.getDrawingCache(); //如果缓存没有创建，则返回null
    }

    /**
     * Renders a view that need not be attached to a window: it measures the view at its natural
     * size, lays it out at the origin and then reads the drawing cache. A null view yields null.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = null;
        if (view != null) {
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // UNSPECIFIED with size 0 lets the view report whatever width and height its
                // content wants, and layout then uses exactly those bounds.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                //利用view.layout方法，传入左上右下坐标来设置控件需要显示的区域。
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

                //在绘制bitmap前，需要先把View的画布缓存开启
                view.buildDrawingCache();

                bitmap = view.getDrawingCache();
        }
        return bitmap;
    }
    /*
    * 功能:两个bitmap画成一个
    * bitmap2画在bitmap1的下面
    * */
    public static Bitmap toMergeBitmap(Bitmap bitmap1,Bitmap bitmap2)
    {
        // The output takes bitmap1's size, so any part of bitmap2 wider than bitmap1 is cut off,
        // and bitmap2 is drawn over bitmap1 rather than extending the image.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap1, 0, 0, paint);
        // bitmap2 is bottom-aligned: for a 1080x1920 bitmap1 and a 1080x200 bitmap2, bitmap2's top
        // edge lands at y = 1920 - 200 = 1720.
        canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight() - bitmap2.getHeight(), paint);

        return newBitmap;
    }
    /*
    *根据图片文件读取Bitmap文件
    * */
    public static Bitmap readBitmap(File file) throws OutOfMemoryError {
        // Returns null when the file is missing or is a directory, when opening or closing it
        // throws, or when decodeStream cannot decode its contents.
        if (file.exists() && file.isFile()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                return bitmap;
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A blank path returns null before decoding; otherwise decodeFile decodes at full size and
     * gives null for unreadable or non-image files.
     */
    public static Bitmap readBitmap(String filePath) {
        if(StringUtils.isBlank(filePath)){
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Returns true only when the PNG is written and flushed and the stream then closes without
     * error; every IOException is swallowed and reported only through the false result.
     */
    public static boolean saveImageFile(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        boolean result = false;
        try {
            // Deleting first means the file is created fresh; a leftover file is replaced, never
            // appended to.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            result = true;
        } catch (IOException e) {
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                result = false;
            }
        }
        return result;
    }
    
    /*
    *功能:根据相册选择的图片获取路径
    * */
    public static String getPathFromUri(Activity activity, Uri uri) {

        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        int sdk = Build.VERSION.SDK_INT;
        if(sdk > 19){
            ContentResolver resolver = activity.getContentResolver();
            if (resolver != null) {
                cursor = resolver.query(uri, proj, null, null, null);
            }
        }
        // Records whether the Activity owns the cursor, which decides at the end whether this
        // method may close it.
        boolean managed = false;
        if (cursor == null) {
            cursor = activity.managedQuery(uri, proj, null, null, null);
            managed = true;
        }
        if (cursor == null) {
            return null;
        }

        String path = null;
        if (cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider's result has
            // no DATA column.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }

        // From ICE_CREAM_SANDWICH on, a managed cursor is left for the Activity to close, since
        // the Activity still tracks and may requery it; unmanaged cursors are closed here.
        if (!managed || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            cursor.close();
        }
        return path;
    }
    /**
     * Shrinks the bitmap so its longer side is at most 1080 pixels, keeping the aspect ratio; a
     * null input gives null and an image already within 1080 on both sides is returned as the same
     * instance. Example: 4000x3000 gives dstWidth 1080 and dstHeight 1080/4000*3000 = 810, so both
     * scale factors are 0.27.
     */
    private static Bitmap compressBitmapScale(Bitmap src) {
        if (src == null) {
            return null;
        }
        int bitmapWidth = src.getWidth();
        int bitmapHeight = src.getHeight();
        Ln.e("compressBitmap bitmapWidth = "+bitmapWidth+" bitmapHeight = "+bitmapHeight);
        int maxSize = 1080;
        if(bitmapWidth > maxSize || bitmapHeight > maxSize) {
            float dstWidth = maxSize;
            float dstHeight = maxSize;
            // Square images take this branch, so 2000x2000 becomes 1080x1080.
            if(bitmapWidth >= bitmapHeight) {
                dstWidth = maxSize;
                dstHeight = maxSize/(float)bitmapWidth*bitmapHeight;
            } else {
                dstHeight = maxSize;
                dstWidth = maxSize/(float)bitmapHeight*bitmapWidth;
            }
            Ln.e("compressBitmap width = "+dstWidth+" height = "+dstHeight);
            Matrix matrix = new Matrix();
            float scaleWidht = dstWidth / bitmapWidth;
            float scaleHeight = dstHeight / bitmapHeight;
            matrix.postScale(scaleWidht, scaleHeight);
            // filter is false, so pixels are sampled without smoothing; src is not recycled here,
            // so both bitmaps stay in memory until the caller releases src.
            Bitmap dstBmp = Bitmap.createBitmap(src, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
            return dstBmp;
        } else {
            return src;
        }
    }
    /**
     * Finds the first JPEG quality, stepping down from 100 by 10, at which the encoded size in
     * kilobytes is within maxSize; only the quality is returned and the encoded bytes are thrown
     * away. A null bitmap gives 0.
     */
    public static int getCompressOptions(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return 0;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        Ln.e("compressBitmap size = "+(baos.toByteArray().length/1024));
        // 0 selects a 200 KB limit and anything above 2000 is clamped to 500 KB, e.g. maxSize 3000
        // is treated as 500; other values, even negative ones, are used as given.
        if(maxSize == 0) {
            maxSize = 200;
        } else if(maxSize > 2000){
            maxSize = 500;
        }
        // The check happens before each re-encode, so the lowest reachable quality is 20: at 30,
        // if the image is still too large, it steps to 20 and the loop ends. Sizes use integer
        // division, so 200.9 KB counts as 200 and satisfies a 200 limit.
        while (( options >= 30 ) && ( (baos.toByteArray().length / 1024) > maxSize )) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            Ln.e("compressBitmap options = "+options+" size = "+(baos.toByteArray().length/1024));
        }
        return options;
    }
    /**
     * Produces an upload copy: decodes the file, scales it, picks a quality, writes a JPEG named
     * by the current millisecond time into the "Upload/" directory, and returns a Picture holding
     * the scaled bitmap, the file and its path. Returns null for a blank path, an undecodable
     * image or an output file that cannot be opened.
     */
    public static Picture compressBitmap(String filePath, int maxSize) {
        if(StringUtils.isBlank(filePath)) {
            return null;
        }
        Bitmap srcBitmap = BitmapFactory.decodeFile(filePath);
        if(srcBitmap == null){
            return null;
        }
        srcBitmap  = compressBitmapScale(srcBitmap);
        if(srcBitmap == null) {
            return null;
        }
        int options = getCompressOptions(srcBitmap, maxSize);
        String fileName = System.currentTimeMillis()+".jpg";
        File dstFile = new File(FileUtils.getDstDir("Upload/"), fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dstFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // Encodes once more at the chosen quality, because getCompressOptions kept only the number
        // and not the bytes.
        srcBitmap.compress(Bitmap.CompressFormat.JPEG, options,
                fos);
        if(fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Picture pictureVo = new Picture();
        pictureVo.setBitmap(srcBitmap);
        pictureVo.setFile(dstFile);
        pictureVo.setFilePath(dstFile.getPath());
        return pictureVo;
    }


    /**
     * 功能:缩放图片
     *
     * @param bitmap
     * @param scale:
     *            缩放的尺寸
     * @return 返回处理好的Bitmap
     **/
    public static Bitmap scaleImage(Bitmap bitmap, int scale) {
        // Round-trips through a quality-100 JPEG so the bitmap can be decoded again with
        // subsampling; any transparency is lost in the JPEG step.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] buf = baos.toByteArray();

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        // The decoder uses powers of two for inSampleSize, rounding down, so scale 3 acts like 2
        // and yields half the width and height; values of 1 or less give full size.
        opts.inSampleSize = scale;

        return BitmapFactory.decodeByteArray(buf, 0, buf.length, opts);
    }
    
    /*
    *功能:base64转图片
    * */
    public static Bitmap stringtoBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Malformed Base64 makes decode throw IllegalArgumentException, which the catch turns
            // into a null result; valid Base64 that is not an image also ends as null from
            // decodeByteArray.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /*
    *功能:图片转基于64字符串
    * */
    public static String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG keeps alpha and loses nothing; Base64.DEFAULT wraps the output with line breaks,
        // which the DEFAULT decode in stringtoBitmap accepts.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * Blurs into a new ARGB_8888 bitmap of the same size using RenderScript's intrinsic Gaussian
     * blur at radius 21, inside the intrinsic's allowed range of above 0 up to 25. On SDK 16 or
     * lower, or if any RenderScript step throws, the input bitmap itself is returned unblurred, so
     * callers can only tell the cases apart by comparing references.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap){
        if(Build.VERSION.SDK_INT>16){
            RenderScript rs = null;
            try {
                // Instantiate a new Renderscript
                rs = RenderScript.create(context.getApplicationContext());

                // Create an Intrinsic Blur Script using the Renderscript
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

                // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
                Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
                Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

                // Set the radius of the blur
                blurScript.setRadius(21.f);

                // Perform the Renderscript
                blurScript.setInput(allIn);
                // forEach runs the blur over every cell of the output allocation; copyTo must
                // follow, since until then the result exists only in the allocation.
                blurScript.forEach(allOut);

                // Copy the final bitmap created by the out Allocation to the outBitmap
                allOut.copyTo(outBitmap);

                // After finishing everything, we destroy the Renderscript.
                rs.destroy();

                return outBitmap;

            }catch (Exception ex){
                // rs is still null only when RenderScript.create itself threw, so destroy is
                // skipped in that case.
                if (rs != null) {
                    rs.destroy();
                }
                return bitmap;
            }
        }else{
            return bitmap;
        }
    }

    /**
     * 根据传入的字符串创建二维码图片
     *
     * @param url      二维码内容
     * @param width    二维码宽度(像素)
     * @param height   二维码高度(像素)
     * @param charset  指定二维码字符编码
     * @param errorCor 设置纠错率
     * @param margin   二维码边框距离
     * @param onColor  二维码前景色
     * @param offColor 二维码背景色
     */
    public static Bitmap createQRCodeBitmap(String url, int width, int height, String charset, String errorCor, String margin, int onColor, int offColor) {
        // Returns null for empty content, a non-positive width or height, or a WriterException
        // from ZXing; otherwise every pixel is painted with onColor where the matrix bit is set
        // and offColor elsewhere.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            // A hint is added only when its string is non-empty, leaving ZXing's own defaults for
            // the rest.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(charset)) {
                hints.put(EncodeHintType.CHARACTER_SET, charset);
            }
            if (!TextUtils.isEmpty(errorCor)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCor);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            int[] colorBuffer = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (matrix.get(j, i)) {
                        // Row-major layout: pixel (x = j, y = i) goes to i * width + j, e.g. in a
                        // 300-wide image (10, 2) lands at index 610, matching the stride width
                        // passed to setPixels.
                        colorBuffer[i * width + j] = onColor;
                    } else {
                        colorBuffer[i * width + j] = offColor;
                    }
                }
            }
            Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bm.setPixels(colorBuffer, 0, width, 0, 0, width, height);
            return bm;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把当前的图片使用 Bitmap 存储到 SharedPreferences 中
     *
     * @param context
     * @param preferenceName
     * @param bitmap
     * @return true 保存成功
     */
    public static boolean putBitmap(Context context, String preferenceName, Bitmap bitmap) {
        // Returns false for a null or recycled bitmap without writing anything, and otherwise the
        // result of commit.
        SharedPreferences preferences = context.getSharedPreferences(MY_PREFERENCE,
                Context.MODE_PRIVATE);
        // Validation runs before the bitmap check, so an empty preferenceName throws
        // IllegalArgumentException even when the bitmap is null.
        paraCheck(preferences, preferenceName);

        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] byteArray = baos.toByteArray();
        // Base64 text is about a third larger than the PNG bytes, and the whole string is held in
        // the preferences file.
        String imageBase64 = new String(Base64.encode(byteArray, Base64.DEFAULT));

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(preferenceName, imageBase64);
        // commit writes synchronously and reports success, unlike apply, which is why the boolean
        // result is meaningful.
        return editor.commit();
    }
    /**
     * 从 SharedPreferences 中根据 preferenceName 取 Bitmap 图片
     *
     * @param context           Context
     * @param preferenceName    String
     * @param defaultBitmap     当没有获取到 Bitmap 时，默认返回
     * @return 存储的 Bitmap 或者 defaultBitmap
     */
    public static Bitmap getBitmap(Context context, String preferenceName, Bitmap defaultBitmap) {
        // Reads back what putBitmap stored under preferenceName; a missing key, an empty stored
        // value or bytes that do not decode to an image all return defaultBitmap.
        SharedPreferences preferences = context.getSharedPreferences(MY_PREFERENCE,
                Context.MODE_PRIVATE);
        paraCheck(preferences, preferenceName);


        String base64Bitmap = preferences.getString(preferenceName, "");
        if (TextUtils.isEmpty(base64Bitmap)) {
            return defaultBitmap;
        }

        byte[] base64 = Base64.decode(base64Bitmap.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bais = new ByteArrayInputStream(base64);

        Bitmap bitmap = BitmapFactory.decodeStream(bais);

        if (null == bitmap) {
            return defaultBitmap;
        }
        return bitmap;
    }


    /**
     * 参数检测
     *
     * @param preferences
     * @param prefenceName
     */
    private static void paraCheck(SharedPreferences preferences, String prefenceName) {
        // Throws IllegalArgumentException with no message for a null preferences object or a null
        // or empty name.
        if (preferences == null) {
            throw new IllegalArgumentException();
        }
        if (TextUtils.isEmpty(prefenceName)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 获取图片的二进制数据
     * @param bitmap
     * @return
     */
    public static byte[] getBitmapBytes(Bitmap bitmap) {
        // Gives the same PNG encoding that putBitmap and bitmaptoString produce before they apply
        // Base64.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
