package com.zalrerex.sdk.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrerex.sdk.event.IMtEventListener;

/**
 * Stand-in for the live SDK's whiteboard (PPT) page, a web page from the SDK's server. No server is
 * reached, so no page is loaded or polled; the container and listeners are only kept.
 */
public class WebViewPresenterImpl {

    private ViewGroup pptContainer;
    private IMtEventListener mtEventListener;
    private View.OnKeyListener onKeyListener;

    public WebViewPresenterImpl(Context context) {
    }

    public void initWebView() {
    }

    public void setPPTContainer(ViewGroup container) {
        this.pptContainer = container;
    }

    public void removeFromContainer() {
        pptContainer = null;
    }

    public void setMtEventListener(IMtEventListener listener) {
        this.mtEventListener = listener;
    }

    public void setOnKeyListener(View.OnKeyListener listener) {
        this.onKeyListener = listener;
    }

    public void loadMainBoard(String url) {
    }

    public void refreshPlayTime() {
    }

    public void updatePlayPosition(int position) {
    }

    public void webViewGetFocus() {
    }

    public void webviewClear() {
    }

    public void startPoll() {
    }

    public void stopPoll() {
    }

    public void release() {
        pptContainer = null;
        mtEventListener = null;
        onKeyListener = null;
    }
}
