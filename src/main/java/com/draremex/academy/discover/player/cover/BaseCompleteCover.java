/*
 * Shows a completion overlay over the player and stores its visibility in the shared group value
 * under "complete_show", so the state outlives a detach and reattach. setPlayCompleteState is
 * where both the visibility and that flag change. Two player event codes and a click on the replay
 * layout clear them. A back click only forwards receiver event -100 and leaves the overlay as it
 * is.
 */
package com.draremex.academy.discover.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.kk.taurus.playerbase.receiver.BaseCover;
import unnamed.R;

/**
 * Cover shown when playback has completed, offering replay and back actions.
 */
public class BaseCompleteCover extends BaseCover {

    public BaseCompleteCover(Context context) {
        super(context);
    }

    private LinearLayout mReplay;
    private ImageView mBack;

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_base_complete_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Both views are found after the base bind and share one listener that branches on the
        // clicked view's id.
        mReplay = (LinearLayout) findViewById(R.id.layout_replay);
        mBack = (ImageView) findViewById(R.id.cover_player_controller_image_view_back_icon);
        mReplay.setOnClickListener(mOnClickListener);
        mBack.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // restore the completed state shared through the group value
        if (getGroupValue().getBoolean("complete_show")) {
            setPlayCompleteState(true);
        }
    }

    @Override
    public void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Only the visibility is reset here; the group flag stays set, so the next attach shows
        // the overlay again.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    public void setPlayCompleteState(boolean isComplete) {
        setCoverVisibility(isComplete ? View.VISIBLE : View.GONE);
        // Kept in the group value rather than a field so that reattachment, and other receivers
        // sharing the group, see the same flag.
        getGroupValue().putBoolean("complete_show", isComplete);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Either of these two event codes hides the overlay and clears the flag.
            case -99015:
            case -99001:
                setPlayCompleteState(false);
                break;
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v.getId() == R.id.cover_player_controller_image_view_back_icon) {
                // -100: back request event for the receivers
                notifyReceiverEvent(-100, null);
            } else {
                if (v.getId() == R.id.layout_replay) {
                    requestReplay(null);
                }
                // Runs for any click that is not on back; with only the replay layout also wired,
                // this hides the overlay right after asking for a replay.
                setPlayCompleteState(false);
            }
        }
    };

}
