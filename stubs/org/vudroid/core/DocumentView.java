package org.vudroid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.vudroid.core.events.ZoomListener;
import org.vudroid.core.models.CurrentPageModel;
import org.vudroid.core.models.DecodingProgressModel;
import org.vudroid.core.models.ZoomModel;

/**
 * Stand-in for VuDroid's DocumentView (org.vudroid, not served by any registry): the document's
 * pages one below the other, scrolled vertically. Pages are drawn by the decode service when they
 * come near the screen; the page at the top is reported to the current-page model, the number of
 * pages being drawn to the progress model. A zoom above 1 draws the pages that much wider; what
 * is wider than the view is cut off at its right edge.
 */
public class DocumentView extends ScrollView implements ZoomListener {

    private final ZoomModel mZoomModel;
    private final DecodingProgressModel mProgressModel;
    private final CurrentPageModel mCurrentPageModel;
    private final LinearLayout mPages;
    private DecodeService mDecodeService;
    private boolean[] mRequested = new boolean[0];
    private int mCurrentPage;
    private int mPendingPage = -1;

    public DocumentView(Context context, ZoomModel zoomModel, DecodingProgressModel progressModel,
            CurrentPageModel currentPageModel) {
        super(context);
        mZoomModel = zoomModel;
        mProgressModel = progressModel;
        mCurrentPageModel = currentPageModel;
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDecodeService(DecodeService decodeService) {
        mDecodeService = decodeService;
    }

    /**
     * Lays out one place per page of the opened document and draws those in view.
     */
    public void showDocument() {
        if (mDecodeService == null || getWidth() == 0) {
            // Not laid out yet: try again once it is.
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        showDocument();
                    }
                }
            });
            return;
        }
        mPages.removeAllViews();
        int count = mDecodeService.getPageCount();
        mRequested = new boolean[count];
        int width = pageWidth();
        for (int i = 0; i < count; i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            int height = Math.round(width * (float) mDecodeService.getPageHeight(i) / mDecodeService.getPageWidth(i));
            mPages.addView(page, new LinearLayout.LayoutParams(width, height));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mPendingPage >= 0) {
                    scrollToPage(mPendingPage);
                    mPendingPage = -1;
                }
                decodeVisiblePages();
            }
        });
    }

    private int pageWidth() {
        return Math.round(getWidth() * mZoomModel.getZoom());
    }

    public void goToPage(int page) {
        if (mPages.getChildCount() > page && mPages.getChildAt(page).getHeight() > 0) {
            scrollToPage(page);
        } else {
            mPendingPage = page;
        }
    }

    private void scrollToPage(int page) {
        if (page >= 0 && page < mPages.getChildCount()) {
            scrollTo(0, mPages.getChildAt(page).getTop());
        }
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        decodeVisiblePages();
    }

    private void decodeVisiblePages() {
        int top = getScrollY();
        int bottom = top + getHeight();
        for (int i = 0; i < mPages.getChildCount(); i++) {
            final ImageView page = (ImageView) mPages.getChildAt(i);
            if (page.getBottom() > top && mCurrentPage != i && page.getTop() <= top) {
                mCurrentPage = i;
                mCurrentPageModel.setCurrentPageIndex(i);
            }
            // Pages on screen and the one just after it are drawn.
            boolean near = page.getBottom() > top && page.getTop() < bottom + getHeight() / 2;
            if (near && !mRequested[i]) {
                mRequested[i] = true;
                mProgressModel.increase();
                mDecodeService.decodePage(i, page.getLayoutParams().width, new DecodeService.DecodeCallback() {
                    @Override
                    public void decodeComplete(Bitmap bitmap) {
                        page.setImageBitmap(bitmap);
                        mProgressModel.decrease();
                    }
                });
            }
        }
    }

    @Override
    public void zoomChanged(float newZoom, float oldZoom) {
        // Pages are laid out and drawn again at the new width, from the same page.
        int page = mCurrentPage;
        mPendingPage = page;
        showDocument();
    }
}
