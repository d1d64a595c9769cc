package org.vudroid.core;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

/**
 * Stand-in for VuDroid's DecodeService (org.vudroid, not served by any registry): opens a document
 * and turns its pages into pictures for a {@link DocumentView}.
 */
public interface DecodeService {

    void setContentResolver(ContentResolver contentResolver);

    /**
     * The view the pictures are for; results are handed over on its thread.
     */
    void setContainerView(View containerView);

    void open(Uri fileUri);

    int getPageCount();

    int getPageWidth(int pageIndex);

    int getPageHeight(int pageIndex);

    /**
     * Draws the page at the given width in the background and hands the picture to the callback.
     */
    void decodePage(int pageIndex, int width, DecodeCallback callback);

    void recycle();

    /**
     * Takes a decoded page.
     */
    interface DecodeCallback {
        void decodeComplete(Bitmap bitmap);
    }
}
