/*
 * Builds a Glide bitmap transformation that centre-crops to the requested size. It then draws the
 * crop through a shader into a rounded rectangle and repaints each corner switched off with
 * setNeedCorner as a square. The radius and the four corner flags make up its identity: equals,
 * hashCode and updateDiskCacheKey all derive from them, so the Glide caches keep results of
 * differently set instances apart. Set the flags before handing the instance to Glide, since they
 * change its cache key.
 */
package com.draremex.academy.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that crops the image to the target's size (centre crop) and rounds the
 * corners chosen with setNeedCorner by a radius in pixels; the other corners stay square.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Prefix of the cache key and hash string, which keeps keys of this class apart from keys of
     * other transformations.
     */
    private static final String ID = "com.draremex.academy.base.view.RoundedCornersTransform";

    /**
     * In pixels of the output bitmap, used as both the x and the y radius of each corner.
     */
    private final float radius;
    /**
     * All four corners start rounded until setNeedCorner says otherwise.
     */
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Which corners are rounded.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scales and crops so the bitmap fills outWidth by outHeight; the bitmap may come from the
        // Glide pool.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        // Taken from the pool at the size of the crop; ARGB_8888 gives the cut corners an alpha
        // channel.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A pooled bitmap may be marked opaque, so alpha is switched on to keep the cut corners
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Every shape drawn with this paint shows the pixels of the crop at the same position, so
        // repainted squares match the image.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Draws the whole image with all four corners rounded by radius.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square corners are painted over the rounded ones that are not wanted.
        if (!leftTop) {
            // Repaints the radius by radius square at the top left with image pixels, undoing the
            // curve; for example, radius 20 covers x 0 to 20 and y 0 to 20.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            // Top right square: x runs from width minus radius, so 180 to 200 for width 200 and
            // radius 20.
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            // Bottom left square: y runs from height minus radius, so 80 to 100 for height 100 and
            // radius 20.
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            // Bottom right square, offset from both far edges.
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 20 with only the top corners rounded gives the ID followed by
        // 20.0truetruefalsefalse.
        String key = ID + radius + leftTop + rightTop + leftBottom + rightBottom;
        messageDigest.update(key.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // Compares the same five fields that form the cache key, so equal transforms give equal
        // keys.
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // Hashes the same string as the disk key, so equal transforms hash equally.
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }
}
