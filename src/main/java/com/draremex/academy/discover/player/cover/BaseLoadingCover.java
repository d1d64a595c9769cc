/*
 * Shows or hides a loading overlay over a playerbase video view, driven by player events, error
 * events and the player state read when the cover attaches to the window. The two view fields are
 * filled by ButterKnife in onReceiverBind and cleared in onReceiverUnBind, so setLoadingState
 * needs them bound and should only run between those calls. Every show or hide goes through
 * setLoadingState, which switches the cover, the inner layout and the progress view together.
 */
package com.draremex.academy.discover.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.view.LoadingProgressView;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseLoadingCover extends BaseCover {

    @BindView(R.id.loading_progress_view) LoadingProgressView mLoadingProgressView;
    @BindView(R.id.layout_loading) View mLoadingLayout;

    private Unbinder unbinder;

    public BaseLoadingCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // getView() returns the view built by onCreateCoverView; until this bind runs, both
        // @BindView fields are null.
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // The generated unbind throws IllegalStateException if called a second time for the same
        // binding.
        unbinder.unbind();
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        PlayerStateGetter playerStateGetter = getPlayerStateGetter();
        // Lets a cover attached after playback has begun show the spinner if the player is already
        // buffering; in the listed non-playback states the visibility is left as it was.
        if (playerStateGetter != null && isInPlaybackState(playerStateGetter)) {
            setLoadingState(playerStateGetter.isBuffering());
        }
    }

    // States -2, -1, 0, 1 and 5 are not treated as playback states.
    private boolean isInPlaybackState(PlayerStateGetter playerStateGetter) {
        int state = playerStateGetter.getState();
        return state != -2 &&
                state != -1 &&
                state != 0 &&
                state != 1 &&
                state != 5;
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // The first group of codes hides the overlay and the second shows it; any other code
        // leaves it unchanged.
        switch (eventCode) {
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                setLoadingState(false);
                break;

            case -99050:
            case -99013:
            case -99010:
            case -99001:
                setLoadingState(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Every error code hides the overlay, whatever the code.
        setLoadingState(false);
    }

    private void setLoadingState(boolean isLoading) {
        setCoverVisibility(isLoading ? View.VISIBLE : View.GONE);
        mLoadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // Reports the same visibility just set on the layout to VdsAgent, so the two stay in step.
        VdsAgent.onSetViewVisibility(mLoadingLayout, isLoading ? View.VISIBLE : View.GONE);
        mLoadingProgressView.setVisible(isLoading);
    }


    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_base_loading_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }
}
