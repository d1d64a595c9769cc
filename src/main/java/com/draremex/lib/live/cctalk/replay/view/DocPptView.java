/*
 * Hosts a DocView that fills this layout and hands it to a ReplayController, which draws the
 * replay's document pages there. setReplayCoreHandler must be called before initView, because
 * initView passes the view only if a handler is already present. Calling initView again adds a
 * second DocView.
 */
package com.draremex.lib.live.cctalk.replay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bokecc.sdk.mobile.live.widget.DocView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ReplayController;

/**
 * Shows the replay's document (PPT) pages in a DocView.
 */

public final class DocPptView extends LinearLayout {
    private Context mContext;
    private DocView docView;
    private ReplayController coreHandler;

    // Default-argument constructor: bit 2 defaults attrs to null, bit 4 defaults defStyleAttr to 0
    public DocPptView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        // For example, defaultMask 6 sets both bits, so the three-argument constructor gets null
        // attrs and style 0.
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DocPptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        mContext = context;
    }

    public final void initView() {
        docView = new DocView(mContext);
        if (docView != null) {
            // -1 is MATCH_PARENT for both width and height, so the document fills this view.
            docView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        }
        if (docView != null) {
            docView.setScrollable(false);
        }
        addView(docView);

        if (coreHandler != null) {
            coreHandler.setDocView(docView);
        }

    }

    public final void setReplayCoreHandler(ReplayController replayCoreHandler) {
        Intrinsics.checkParameterIsNotNull(replayCoreHandler, "replayCoreHandler");
        this.coreHandler = replayCoreHandler;
    }
}
