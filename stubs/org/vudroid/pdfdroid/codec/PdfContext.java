package org.vudroid.pdfdroid.codec;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Stand-in for VuDroid's PdfContext (org.vudroid, not served by any registry), whose own PDF
 * decoder is native code. This one draws pages with the platform's {@link PdfRenderer}.
 */
public class PdfContext {

    private PdfRenderer mRenderer;

    /**
     * Opens the PDF; the descriptor is closed with the document.
     */
    public synchronized void openDocument(ParcelFileDescriptor descriptor) throws IOException {
        recycle();
        mRenderer = new PdfRenderer(descriptor);
    }

    public synchronized int getPageCount() {
        return mRenderer == null ? 0 : mRenderer.getPageCount();
    }

    /**
     * The page's width and height in points.
     */
    public synchronized int[] getPageSize(int index) {
        try (PdfRenderer.Page page = mRenderer.openPage(index)) {
            return new int[]{page.getWidth(), page.getHeight()};
        }
    }

    /**
     * Draws the page on white at the given width, keeping its proportions.
     */
    public synchronized Bitmap renderPage(int index, int width) {
        try (PdfRenderer.Page page = mRenderer.openPage(index)) {
            int height = Math.max(1, Math.round(width * (float) page.getHeight() / page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    public synchronized void recycle() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
    }
}
