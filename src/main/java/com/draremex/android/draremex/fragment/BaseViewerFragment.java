/*
 * Shows a document file through the vudroid viewer. onCreateView gets a decode service from the
 * subclass, builds the zoom, progress and page models, wires them to a DocumentView, and returns
 * that view inside a FrameLayout. onViewCreated then opens the file named by the "path" argument
 * and jumps to the page last saved for it. Each page change writes the current page back to the
 * same preferences entry. onDestroy releases the decode service. Because initDatas uses fields set
 * in onCreateView, that method must run first.
 */
package com.draremex.android.draremex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;

import org.vudroid.core.DecodeService;
import org.vudroid.core.DocumentView;
import org.vudroid.core.ViewerPreferences;
import org.vudroid.core.events.CurrentPageListener;
import org.vudroid.core.events.DecodingProgressListener;
import org.vudroid.core.models.CurrentPageModel;
import org.vudroid.core.models.DecodingProgressModel;
import org.vudroid.core.models.ZoomModel;
import org.vudroid.core.views.PageViewZoomControls;

public  abstract class BaseViewerFragment extends Fragment implements CurrentPageListener, DecodingProgressListener {

    /**
     * Set in onCreateView and read by initDatas and saveCurrentPage.
     */
    private DocumentView documentView;
    private ViewerPreferences viewerPreferences;
    private DecodeService decodeService;

    private CurrentPageModel currentPageModel;
    /**
     * File URI of the open document. Its string form is the key under which the current page is
     * saved.
     */
    private Uri tempPath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The decode service must exist before it is handed the content resolver and view a few
        // lines below.
        initDecodeService();
        final ZoomModel zoomModel = new ZoomModel();
        DecodingProgressModel progressModel = new DecodingProgressModel();
        progressModel.addEventListener(this);
         currentPageModel = new CurrentPageModel();
        currentPageModel.addEventListener(this);
        documentView = new DocumentView(getActivity(), zoomModel, progressModel, currentPageModel);
        // Lets zoom changes reach the document view.
        zoomModel.addEventListener(documentView);
        documentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The service and the view each hold a reference to the other: the service renders into
        // the view, and the view requests pages from the service.
        decodeService.setContentResolver(getActivity().getContentResolver());

        decodeService.setContainerView(documentView);
        documentView.setDecodeService(decodeService);

        viewerPreferences = new ViewerPreferences(getActivity());
        FrameLayout frameLayout = createMainContainer();
        frameLayout.addView(documentView);


        return frameLayout;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initDatas runs before the superclass call, once the view tree from onCreateView exists.
        initDatas();
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initDatas(){
        // The fragment arguments must hold a "path" string. With no arguments, or no such key,
        // this line or the File constructor throws.
        String path = getArguments().getString("path");
        tempPath = Uri.fromFile(new File(path));
        decodeService.open(tempPath);

        SharedPreferences documentViewState = getActivity().getSharedPreferences("DjvuDocumentViewState", Context.MODE_PRIVATE);

        // Falls back to page 0 when this document has no saved entry.
        documentView.goToPage(documentViewState.getInt(tempPath.toString(), 0));
        documentView.showDocument();

        viewerPreferences.addRecent(tempPath);


        documentView.showDocument();
    }

    /**
     * Subclasses supply the decoder for their file format. It is called only while decodeService
     * is null.
     */
    protected abstract DecodeService createDecodeService();

    private PageViewZoomControls createZoomControls(ZoomModel zoomModel) {
        PageViewZoomControls controls = new PageViewZoomControls(getActivity(), zoomModel);
        controls.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        zoomModel.addEventListener(controls);
        return controls;
    }

    private FrameLayout createMainContainer() {
        return new FrameLayout(getActivity());
    }

    /**
     * Creates the service lazily, so a later onCreateView reuses the existing service instead of
     * making a new one.
     */
    private void initDecodeService() {
        if (decodeService == null) {
            decodeService = createDecodeService();
        }
    }

    private void setFullScreenMenuItemText(MenuItem fullScreenItem) {
        fullScreenItem.setTitle("Full screen " + (fullScreenItem.isChecked() ? "on" : "off"));
    }

    private static final int MENU_EXIT = 0;
    private static final int MENU_GOTO = 1;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // MENU_GOTO is consumed with no action. MENU_EXIT ends the whole process, not just this
        // fragment.
        switch (item.getItemId()) {
            case MENU_GOTO:
                return true;
            case MENU_EXIT:
                System.exit(0);
                return true;

        }
        // Returning false lets other handlers process item ids not matched above.
        return false;
    }

    @Override
    public void onDestroy() {
        // Nulling the field after recycle keeps a later onDestroy from recycling the same service
        // again.
        if (decodeService != null) {
            decodeService.recycle();
            decodeService = null;
        }
        super.onDestroy();
    }

    @Override
    public void currentPageChanged(int pageIndex) {
        String pageText = (pageIndex + 1) + "/" + decodeService.getPageCount();
        saveCurrentPage();
    }

    /**
     * Saves the view's current page under the same URI key that initDatas reads. commit writes
     * synchronously before returning.
     */
    private void saveCurrentPage() {
        SharedPreferences.Editor edit = getActivity().getSharedPreferences("DjvuDocumentViewState", Context.MODE_PRIVATE).edit();
        edit.putInt(tempPath.toString(), documentView.getCurrentPage());
        edit.commit();
    }

    @Override
    public void decodingProgressChanged(int currentlyDecoding) {
    }
}
