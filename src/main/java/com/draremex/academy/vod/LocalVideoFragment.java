/*
 * Plays a video file from a local path inside a fragment. newInstance stores the path and display
 * name in the arguments, and onViewCreated reads them back. It then builds a VideoPlayer, wires it
 * to the bound SurfaceView and LocalPlayerControlView, and calls openMediaSource. openMediaSource
 * decrypts the file when VodUtils reports it encrypted, then hands the player a PlayRequest.
 * onResume and onPause play and pause the same player, and onDestroy releases it and passes the
 * path to VodUtils.maybeMp4ShouldEncrypt.
 */
package com.draremex.academy.vod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.utils.VodUtils;

import unnamed.PlayRequest;
import unnamed.ReportEntry;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.VideoPlayer;

public class LocalVideoFragment extends AbstractPlayerFragment {

    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;

    @BindView(R.id.local_video_player_control)
    LocalPlayerControlView mLocalPlayerControl;

    private VideoPlayer mMediaPlayer;

    private String mPath;

    private Activity mActivity;

    public static LocalVideoFragment newInstance(String path, String name) {
        // The two keys written here are the ones onViewCreated reads back, so renaming one side
        // breaks the lookup.
        Bundle bundle = new Bundle();
        bundle.putString("LOCAL_PATH", path);
        bundle.putString("LOCAL_FILE_NAME", name);
        LocalVideoFragment localVideoFragment = new LocalVideoFragment();
        localVideoFragment.setArguments(bundle);
        return localVideoFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so onBackClick can finish the hosting activity; the cast assumes the fragment is
        // attached to an Activity.
        mActivity = (Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_video;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        mPath = arguments.getString("LOCAL_PATH");
        String name = arguments.getString("LOCAL_FILE_NAME");

        // Order matters here: the control view must hold the player before openMediaSource reads
        // its speed for the PlayRequest.
        mMediaPlayer = VideoPlayer.VideoPlayerFactory.create(getContext());
        mMediaPlayer.setDataSource(new ReportEntry("com.draremex.haixueacademy.core", new DefaultErrorReporter()));
        mMediaPlayer.setSurfaceView(mSurfaceView);
        mLocalPlayerControl.attachMediaPlayer(mMediaPlayer);
        mLocalPlayerControl.renderTitle(name);

        openMediaSource();
    }

    private void openMediaSource() {
        if (VodUtils.isMp4Encrypt(mPath)) {
            VodUtils.decrypt(mPath);
        }
        // Playback always starts at position 0 with whatever speed the control view currently
        // reports.
        mMediaPlayer.setPlayRequest(new PlayRequest(mPath, 0L, mLocalPlayerControl.getSpeed()));
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        mActivity.finish();
    }

    @OnClick(R.id.iv_play_back)
    void onPlaybackClick(View view) {
        // Toggles on the player's current state; a click that comes before onViewCreated has
        // created the player does nothing.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.play();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMediaPlayer.play();
        mLocalPlayerControl.showControl();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMediaPlayer.pause();
        mLocalPlayerControl.hideControl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMediaPlayer.stop();
        mMediaPlayer.destroy();
        mMediaPlayer.release();
        mLocalPlayerControl.destroy();
        mLocalPlayerControl = null;

        // Called after the player is released, with the same path that openMediaSource may have
        // decrypted.
        VodUtils.maybeMp4ShouldEncrypt(mPath);
    }

}
