package com.zalrerex.sdk.presenter;

/** TODO stand-in */
public class WebViewPresenterImpl {
}
