package org.vudroid.core.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import org.vudroid.core.events.ZoomListener;
import org.vudroid.core.models.ZoomModel;

/**
 * Stand-in for VuDroid's PageViewZoomControls (org.vudroid, not served by any registry): zoom-in
 * and zoom-out buttons that change a {@link ZoomModel} in steps of a quarter; zooming out stops at
 * 1.
 */
public class PageViewZoomControls extends LinearLayout implements ZoomListener {

    private static final float STEP = 1.25f;
    private final ZoomControls mControls;

    public PageViewZoomControls(Context context, final ZoomModel zoomModel) {
        super(context);
        mControls = new ZoomControls(context);
        mControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomModel.setZoom(zoomModel.getZoom() * STEP);
            }
        });
        mControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomModel.setZoom(zoomModel.getZoom() / STEP);
            }
        });
        mControls.setIsZoomOutEnabled(false);
        addView(mControls);
    }

    @Override
    public void zoomChanged(float newZoom, float oldZoom) {
        mControls.setIsZoomOutEnabled(newZoom > 1f);
    }
}
