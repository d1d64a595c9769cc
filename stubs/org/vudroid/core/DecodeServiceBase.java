/*
 * Opens a document through its PdfContext and draws pages one at a time on a single background
 * thread, then hands each picture back through the container view. Call setContentResolver before
 * open, and setContainerView before decodePage. A file that fails to open leaves a page count of
 * zero.
 */
package org.vudroid.core;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import org.vudroid.pdfdroid.codec.PdfContext;

import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for VuDroid's DecodeServiceBase (org.vudroid, not served by any registry): a
 * {@link DecodeService} that opens the document with its codec context and draws pages one at a
 * time on a background thread. A document that cannot be opened has no pages.
 */
public class DecodeServiceBase implements DecodeService {

    private static final String TAG = "DecodeService";

    private final PdfContext mCodecContext;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private ContentResolver mContentResolver;
    private View mContainerView;
    private int mPageCount;

    public DecodeServiceBase(PdfContext codecContext) {
        mCodecContext = codecContext;
    }

    @Override
    public void setContentResolver(ContentResolver contentResolver) {
        mContentResolver = contentResolver;
    }

    @Override
    public void setContainerView(View containerView) {
        mContainerView = containerView;
    }

    @Override
    public void open(Uri fileUri) {
        try {
            ParcelFileDescriptor descriptor = mContentResolver.openFileDescriptor(fileUri, "r");
            mCodecContext.openDocument(descriptor);
            mPageCount = mCodecContext.getPageCount();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "cannot open " + fileUri, e);
            mPageCount = 0;
        } catch (Exception | LinkageError e) {
            // The platform renderer refuses the file, or is not there at all.
            Log.e(TAG, "cannot read " + fileUri, e);
            mPageCount = 0;
        }
    }

    @Override
    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public int getPageWidth(int pageIndex) {
        return mCodecContext.getPageSize(pageIndex)[0];
    }

    @Override
    public int getPageHeight(int pageIndex) {
        return mCodecContext.getPageSize(pageIndex)[1];
    }

    @Override
    public void decodePage(final int pageIndex, final int width, final DecodeCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = mCodecContext.renderPage(pageIndex, width);
                mContainerView.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.decodeComplete(bitmap);
                    }
                });
            }
        });
    }

    @Override
    public void recycle() {
        mExecutor.shutdownNow();
        mCodecContext.recycle();
    }
}
