package com.zalrerex.sdk.presenter;

import android.content.Context;

/**
 * Stand-in for the live SDK's second video presenter (other play type); like
 * {@link VideoViewPresenterImpl}, it shows and plays nothing.
 */
public class AlternateVideoViewPresenter extends VideoViewPresenterImpl {

    public AlternateVideoViewPresenter(Context context) {
        super(context);
    }
}
