/*
 * Shows a compact title and a divider line at the top of a scrolling page once the page's own
 * large title has scrolled up under this bar. Every constructor inflates and binds the layout. A
 * caller then passes the scroll container and the large title TextView to setTextView. That method
 * copies the text once and installs the scroll listener that toggles both views.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.unnamed.b.atv.view.FixScrollView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BigTitleBar extends RelativeLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line)
    View line;

    /**
     * Text copied from the large title when setTextView runs; later changes to that TextView are
     * not copied here.
     */
    private CharSequence title;

    public BigTitleBar(Context context) {
        super(context);
        init();
    }

    public BigTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BigTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BigTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflates big_title_bar attached to this layout, then lets ButterKnife fill tvTitle and
        // line; the binding throws if either id is absent from that layout.
        ButterKnife.bind(BigTitleBar.this, LayoutInflater.from(getContext()).inflate(R.layout.big_title_bar, BigTitleBar.this, true));

    }

    public void setTextView(FixScrollView mFixScrollView, final TextView textView) {
        if (mFixScrollView == null || textView == null) {
            return;
        }
        title = textView.getText();
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        mFixScrollView.setOnScrollChangedListener(new FixScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y) {
                int[] location = new int[2];
                int[] heads = new int[2];
                textView.getLocationOnScreen(location);
                BigTitleBar.this.getLocationOnScreen(heads);
                // Compares screen y coordinates. Once the large title's top is at or above the
                // bar's top, for example the title at y 80 against the bar at y 100, the small
                // title and line appear; otherwise both are hidden. Each change is also reported
                // to VdsAgent.
                if (location[1] <= heads[1]) {
                    tvTitle.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(tvTitle, VISIBLE);
                    line.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(line, VISIBLE);
                } else {
                    line.setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(line, GONE);
                    tvTitle.setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(tvTitle, GONE);

                }
            }
        });
    }
}
