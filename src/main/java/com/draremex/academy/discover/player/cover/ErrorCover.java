/*
 * Shows an error message over the player and offers a retry. onErrorEvent picks the message by
 * whether the network is connected and shows the cover. The retry text hides it and asks for a
 * retry, and event -99001 also hides it. Visibility is stored as the group value error_show and
 * read back on attach.
 */
package com.draremex.academy.discover.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draremex.academy.utils.NetWorkUtils;
import com.kk.taurus.playerbase.receiver.BaseCover;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Error cover of the swiped video list: a player error shows a message and a retry text, which
 * asks the player to try the source again; a new source hides it.
 */
public class ErrorCover extends BaseCover {

    TextView mInfo;
    TextView mRetry;

    private Unbinder unbinder;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        unbinder.unbind();
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Restores the stored state, so a cover attached after an error still shows it.
        setErrorState(getGroupValue().getBoolean("error_show"));
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_retry) {
            setErrorState(false);
            requestRetry(null);
        }
    }

    private void setErrorState(boolean show) {
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        // Stored in the group value so a later attach, or another receiver reading error_show,
        // sees the same state.
        getGroupValue().putBoolean("error_show", show);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99001) {
            setErrorState(false);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // The text is set before the cover shows: one message when the network is connected,
        // another when it is not.
        mInfo.setText(NetWorkUtils.isNetworkConnected(getContext())
                ? "视频播放出错，请重试" : "网络未连接，请检查网络设置");
        setErrorState(true);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
