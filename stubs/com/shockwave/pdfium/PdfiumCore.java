/*
 * Stand-in for PdfiumCore of pdfium-android (com.shockwave.pdfium), the page engine under the PDF
 * viewer (com.github.barteksc.pdfviewer.PDFView). The served class is a thin wrapper of native
 * pdfium code, which runs only on a device; this one is a plain engine that lets the viewer run on
 * the host: it reads a document's page count and page sizes (MediaBox) from the PDF's own objects
 * and renders each page as a blank white page of that size. Only the members the viewer calls.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {

    /** US Letter in points, for pages that name no MediaBox. */
    private static final float[] DEFAULT_PAGE = {612, 792};
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /** Each open document's page sizes in points, by its document pointer. */
    private static final Map<Long, List<float[]>> DOCUMENTS = new HashMap<>();
    private static long nextDocument = 1;

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document = open(readAll(new FileInputStream(fd.getFileDescriptor())));
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return open(data);
    }

    public int getPageCount(PdfDocument doc) {
        return pages(doc).size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        long page = doc.mNativeDocPtr * 100000 + pageIndex + 1;
        doc.mNativePagesPtr.put(pageIndex, page);
        return page;
    }

    /** The page's size in pixels at the display's density. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] points = pages(doc).get(index);
        return new Size(Math.round(points[0] * mCurrentDpi / 72f), Math.round(points[1] * mCurrentDpi / 72f));
    }

    /** Draws the page's area of the bitmap: a blank page. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (DOCUMENTS) {
            DOCUMENTS.remove(doc.mNativeDocPtr);
        }
        doc.mNativePagesPtr.clear();
        if (doc.parcelFileDescriptor != null) {
            try {
                doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
                // Closing a read-only descriptor has nothing left to save.
            }
            doc.parcelFileDescriptor = null;
        }
    }

    /** The document's information dictionary: none is read, so every entry is empty. */
    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    /** The outline: no bookmarks are read. */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    /** The page's links: none are read. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    /** Maps a rectangle in page points (origin bottom left) to the drawn page's pixels. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float[] points = pages(doc).get(pageIndex);
        float sx = sizeX / points[0];
        float sy = sizeY / points[1];
        return new RectF(startX + coords.left * sx, startY + (points[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (points[1] - coords.bottom) * sy);
    }

    private static PdfDocument open(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF document");
        }
        List<float[]> pages = new ArrayList<>();
        float[] inherited = DEFAULT_PAGE;
        Matcher first = MEDIA_BOX.matcher(text);
        if (first.find()) {
            inherited = size(first);
        }
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int end = text.indexOf("endobj", page.end());
            Matcher box = MEDIA_BOX.matcher(text.substring(page.start(), end < 0 ? text.length() : end));
            pages.add(box.find() ? size(box) : inherited);
        }
        PdfDocument document = new PdfDocument();
        synchronized (DOCUMENTS) {
            document.mNativeDocPtr = nextDocument++;
            DOCUMENTS.put(document.mNativeDocPtr, pages);
        }
        return document;
    }

    private static float[] size(Matcher box) {
        return new float[]{Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
    }

    private static List<float[]> pages(PdfDocument doc) {
        synchronized (DOCUMENTS) {
            List<float[]> pages = DOCUMENTS.get(doc.mNativeDocPtr);
            return pages == null ? Collections.<float[]>emptyList() : pages;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
