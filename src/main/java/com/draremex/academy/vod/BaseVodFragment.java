/*
 * Base for the player screen's fragments. On attach it takes the presenter and the shared
 * PlaybackInfo from the host VodPlayerActivity. While the fragment lives, it receives Wi-Fi, 4G
 * and disconnect events through three empty hooks that subclasses may override.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

abstract class BaseVodFragment extends AbstractPlayerFragment {

    protected VodPlayerActivity mActivity;
    protected Contract.VodPresenter mVodPresenter;
    protected PlaybackInfo mPlaybackInfo;
    protected boolean was4gConnected;

    protected WifiObservable.WifiObserver mWifiObserver = new WifiObservable.DefaultWifiObserver() {
        @Override
        public void onWifiConnected() {
            handleWifiConnected();
        }

        @Override
        public void on4gConnected() {
            handle4gConnected();
        }

        @Override
        public void onDisConnected() {
            handleDisConnected();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not a VodPlayerActivity; mPlaybackInfo stays null when
        // the activity returns no presenter.
        mActivity = (VodPlayerActivity) context;
        if (mActivity != null) {
            mVodPresenter = mActivity.getPresenter();
            if (mVodPresenter != null) {
                mPlaybackInfo = mVodPresenter.getPlaybackInfo();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses mActivity from onAttach, which runs before onCreate.
        mActivity.scheduleFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the view exists and removed only in onDestroy, so the hooks can still
        // fire after onDestroyView.
        WifiObservable.getInstance().register(mWifiObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WifiObservable.getInstance().unregister(mWifiObserver);
    }

    protected void handleDisConnected() {
    }

    protected void handle4gConnected() {
    }

    protected void handleWifiConnected() {
    }
}
