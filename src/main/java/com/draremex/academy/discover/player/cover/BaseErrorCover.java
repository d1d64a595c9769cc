package com.draremex.academy.discover.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.kk.taurus.playerbase.receiver.BaseCover;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Error cover of the plain video player. A player error, or a lost network, shows a message with a
 * retry button, which asks the screen to try the source again. When a source starts over a mobile
 * network before the user has agreed to that, playback pauses and a dialog asks first.
 */
public class BaseErrorCover extends BaseCover {

    /** Whether the user has agreed to play over a mobile network, for all players of the app. */
    private static boolean sIsShowNotWifiDialog;

    TextView mInfo;
    LinearLayout mRetry;

    private final FragmentManager mFragmentManager;
    private Unbinder unbinder;
    private CommonDialog mNotWifiDialog;

    public BaseErrorCover(Context context, FragmentManager fragmentManager) {
        super(context);
        this.mFragmentManager = fragmentManager;
    }

    /** Sets whether the user has agreed to play over a mobile network (no more asking then). */
    public static void setIsShowNotWififDialog(boolean isShow) {
        sIsShowNotWifiDialog = isShow;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_base_error_cover, null);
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
        setErrorState(getGroupValue().getBoolean("error_show"), null);
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_retry) {
            if (!NetWorkUtils.isNetworkConnected(getContext())) {
                return;
            }
            setErrorState(false, null);
            requestRetry(null);
        }
    }

    private void setErrorState(boolean show, String info) {
        if (info != null) {
            mInfo.setText(info);
        }
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("error_show", show);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99001) {
            // A new source: an earlier error no longer stands.
            setErrorState(false, null);
            if (!NetWorkUtils.isNetworkConnected(getContext())) {
                setErrorState(true, "网络未连接，请检查网络设置");
            } else if (!NetWorkUtils.isInWifi(getContext()) && !sIsShowNotWifiDialog) {
                requestPause(null);
                showNotWifiDialog();
            }
        }
    }

    private void showNotWifiDialog() {
        if (mFragmentManager == null || (mNotWifiDialog != null && mNotWifiDialog.isVisible())) {
            return;
        }
        mNotWifiDialog = CommonDialog.create().setMessage("您正在使用非 WiFi 网络观看是否继续？")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onNegativeClick() {
                        notifyReceiverEvent(-100, null);
                    }

                    @Override
                    public void onPositiveClick() {
                        sIsShowNotWifiDialog = true;
                        requestResume(null);
                    }
                });
        mNotWifiDialog.show(mFragmentManager);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setErrorState(true, NetWorkUtils.isNetworkConnected(getContext())
                ? "视频播放出错，请重试" : "网络未连接，请检查网络设置");
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
