/*
 * Lets a subclass embed a vudroid DocumentView. The subclass supplies the DecodeService, and
 * initPdf wires the zoom, progress and page models to the view, then opens the intent's document
 * at its saved page. Page changes come back through currentPageChanged and are written to
 * preferences. onDestroy recycles the decode service.
 */
package com.draremex.android.draremex.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.vudroid.core.DecodeService;
import org.vudroid.core.DocumentView;
import org.vudroid.core.ViewerPreferences;
import org.vudroid.core.events.CurrentPageListener;
import org.vudroid.core.events.DecodingProgressListener;
import org.vudroid.core.models.CurrentPageModel;
import org.vudroid.core.models.DecodingProgressModel;
import org.vudroid.core.models.ZoomModel;

/**
 * Screen counterpart of BaseViewerFragment: initPdf shows the document of the intent's data Uri in
 * a DocumentView, handed to the subclass in onAddView. The last page is remembered per file in the
 * "DjvuDocumentViewState" preferences.
 */
public abstract class BaseViewerActivity extends BaseTitleActivity implements CurrentPageListener, DecodingProgressListener {

    private DocumentView documentView;
    private DecodeService decodeService;
    private Uri documentUri;

    protected abstract DecodeService createDecodeService();

    /** Builds the document view, hands its frame to onAddView, then opens the document. */
    protected void initPdf() {
        // Created only once, so a second initPdf call reuses the same decode service with a new
        // view.
        if (decodeService == null) {
            decodeService = createDecodeService();
        }
        ZoomModel zoomModel = new ZoomModel();
        DecodingProgressModel progressModel = new DecodingProgressModel();
        progressModel.addEventListener(this);
        CurrentPageModel currentPageModel = new CurrentPageModel();
        currentPageModel.addEventListener(this);
        documentView = new DocumentView(getActivity(), zoomModel, progressModel, currentPageModel);
        // Registers the view for zoom events, so zoom changes made through zoomModel reach the
        // view.
        zoomModel.addEventListener(documentView);
        documentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The decode service gets its content resolver and container view before the document view
        // takes it, so it is ready to read the Uri when open is called.
        decodeService.setContentResolver(getContentResolver());
        decodeService.setContainerView(documentView);
        documentView.setDecodeService(decodeService);

        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.addView(documentView);
        // onAddView runs before the Uri is checked, so the frame is placed even when there is no
        // document.
        onAddView(frameLayout);

        documentUri = getIntent().getData();
        // With no data Uri, the view stays empty, nothing is opened and no page is ever saved,
        // because currentPageChanged also checks documentUri.
        if (documentUri == null) {
            return;
        }
        decodeService.open(documentUri);
        SharedPreferences state = getSharedPreferences("DjvuDocumentViewState", Context.MODE_PRIVATE);
        // The saved page is keyed by the full Uri string, so a file never opened before starts at
        // page 0.
        documentView.goToPage(state.getInt(documentUri.toString(), 0));
        documentView.showDocument();
        new ViewerPreferences(getActivity()).addRecent(documentUri);
    }

    /** Places the viewer frame in the screen. */
    protected void onAddView(FrameLayout view) {
    }

    @Override
    public void currentPageChanged(int pageIndex) {
        if (documentUri != null) {
            // Stores documentView.getCurrentPage() rather than pageIndex. commit writes
            // synchronously on every page change.
            getSharedPreferences("DjvuDocumentViewState", Context.MODE_PRIVATE).edit()
                    .putInt(documentUri.toString(), documentView.getCurrentPage()).commit();
        }
    }

    @Override
    public void decodingProgressChanged(int currentlyDecoding) {
    }

    @Override
    protected void onDestroy() {
        // Recycled and cleared, so a repeated call skips the recycle.
        if (decodeService != null) {
            decodeService.recycle();
            decodeService = null;
        }
        super.onDestroy();
    }
}
