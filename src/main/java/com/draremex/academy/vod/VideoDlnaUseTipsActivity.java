/*
 * Shows a screen with only a static tips layout; its header's left icon is a close image, and
 * tapping it finishes the activity.
 */
package com.draremex.academy.vod;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;

import unnamed.R;

public class VideoDlnaUseTipsActivity extends BaseAppActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dlna_use_tips);
    }

    @Override
    public void initListener() {
        super.initListener();
        header.setLeftIcon(R.drawable.title_close, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the VdsAgent hook before closing.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }
}
