/*
 * Opens a local media file in the matching player fragment: paths ending in .mp4, in any letter
 * case, go to LocalVideoFragment in landscape, and all others go to LocalAudioFragment in
 * portrait. The path and name come from the LOCAL_PATH and LOCAL_FILE_NAME extras and are passed
 * on into the fragment's arguments.
 */
package com.draremex.academy.vod;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;

import androidx.fragment.app.FragmentTransaction;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class LocalPlayerActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_local_media);
        setStatusBarLightMode();

        Intent intent = getIntent();
        String path = intent.getStringExtra("LOCAL_PATH");
        String fileName = intent.getStringExtra("LOCAL_FILE_NAME");

        AbstractPlayerFragment fragment;
        // With a null or empty path no fragment is added, and the screen stays empty.
        if(!TextUtils.isEmpty(path)){

            // toLowerCase makes the check case-insensitive, so "LESSON.MP4" counts as video.
            if (path.toLowerCase().endsWith(".mp4")) {
                fragment = LocalVideoFragment.newInstance(path, fileName);

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            } else {
                fragment = LocalAudioFragment.newInstance(path, fileName);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏（音频）
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            int frameLayout = R.id.frame_layout;
            // transaction.replace runs while the arguments are evaluated, so the fragment is
            // queued for frame_layout before VdsAgent receives the call; commit then applies it.
            VdsAgent.onFragmentTransactionReplace(transaction, frameLayout, fragment, transaction.replace(frameLayout, fragment));
            transaction.commit();
        }

    }
}
