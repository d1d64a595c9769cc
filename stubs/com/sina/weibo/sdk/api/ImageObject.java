package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the (old) Sina Weibo share SDK's image item of a share message. It holds the picture
 * that the app sets.
 */
public class ImageObject {

    private Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
