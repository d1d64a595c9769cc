/*
 * A centered LinearLayout that inflates net_error into itself and shows an error image, a hint and
 * a refresh button. Every setVisibility call picks the message: the server-error image and text
 * when the network is connected, and the no-network pair otherwise. Tapping refresh hides the
 * view, then calls the listener if one is set. Because setVisibility rewrites the hint and image,
 * values from setImageResource and setTvHint last only until the next setVisibility call.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.NetWorkUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class NetErrorView extends LinearLayout {

    /**
     * May stay null; the refresh tap then only hides the view.
     */
    OnRefreshListener onRefreshListener;

    @BindView(2131427473)
    ImageView ivNetError;
    @BindView(2131427629)
    TextView tvHint;
    @BindView(2131427474)
    ImageView refresh;
    @BindView(2131427487)
    LinearLayout llBackground;

    public NetErrorView(Context context) {
        super(context);
        init();
    }


    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NetErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.net_error, this, true);
        // Runs after the inflate, because binding looks up the children it has just added.
        ButterKnife.bind(this);
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Hiding the view before calling the listener means a listener that shows it again
                // inside onRefresh is not overridden.
                NetErrorView.this.setVisibility(GONE);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(this, visibility);
        // The check runs on every visibility change, including GONE, so the text is fresh whenever
        // the view is next shown.
        if (NetWorkUtils.isNetworkConnected(getContext())) {
            tvHint.setText(R.string.error_server);
            ivNetError.setImageResource(R.drawable.no_service);
        } else {
            tvHint.setText(R.string.error_net);
            ivNetError.setImageResource(R.drawable.no_network);
        }
    }

    public void setImageResource(int resId) {
        // setVisibility replaces this image again.
        ivNetError.setImageResource(resId);
    }

    public void setTvHint(String s) {
        // setVisibility replaces this text again.
        tvHint.setText(s);
    }


    public ImageView getRefreshImageView() {
        return refresh;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setBack(int res) {
        llBackground.setBackgroundResource(res);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
