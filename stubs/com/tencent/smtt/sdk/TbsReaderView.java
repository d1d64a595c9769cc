package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent X5 (TBS) document reader view. The X5 reader core, which TBS downloads on
 * the device, is not part of the stand-in, so no file type can be opened: {@link #preOpen} answers
 * {@code false} and the view stays empty.
 */
public class TbsReaderView extends FrameLayout {

    /** Receives the reader's actions. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether a reader for {@code fileType} is ready; there is none. */
    public boolean preOpen(String fileType, boolean isDownload) {
        return false;
    }

    public void openFile(Bundle params) {
    }

    public void onStop() {
    }
}
