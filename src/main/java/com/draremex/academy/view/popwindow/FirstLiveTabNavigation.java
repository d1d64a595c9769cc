/*
 * Shows a full-screen, two-step guide over the live tab. The first tap on the root swaps in the
 * second set of images and tells the listener to change page. The second tap dismisses the guide.
 * On SDK 21 and below the top bar is pushed down by the status bar height.
 */
package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.StatusBarUtilsOld;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class FirstLiveTabNavigation extends BasePopupWindow {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_1_1)
    ImageView iv11;
    @BindView(R.id.iv_2_1)
    ImageView iv21;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * False until the first tap, so the root click handler can tell the two steps apart.
     */
    boolean close;
    OnChangePageListener onChangePageListener;

    public FirstLiveTabNavigation(Context context) {
        super(context);
    }

    @Override
    public int getRootViewId() {
        return R.layout.first_enter_live_pop;
    }

    @Override
    protected void init() {
        super.init();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The first tap hides iv11, shows iv21, sets the second image and calls the optional
        // listener. Every later tap dismisses the window.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (close) {
                    dismiss();
                } else {
                    close = true;
                    iv11.setVisibility(View.GONE);
                    iv21.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.live_navigation_2_2);
                    if (onChangePageListener != null) {
                        onChangePageListener.onChangePage();
                    }
                }
            }
        });

        // Only SDK 21 and below take this branch; rlTop's parent must give LinearLayout params, or
        // the cast throws.
        int id = Build.VERSION.SDK_INT;
        if (id<=21) {
            int statusBarHeight1 = StatusBarUtilsOld.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParmas = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
            // When no params exist yet, a full-width, 48dp-high params object is created before
            // the margin is added.
            if (layoutParmas == null) {
                layoutParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(48));
            }
            // The top margin equals the status bar height, so the bar sits below it, for example
            // 24px down with a 24px status bar.
            layoutParmas.setMargins(0, statusBarHeight1, 0, 0);
            rlTop.setLayoutParams(layoutParmas);
        }

    }

    public void setOnChangePageListener(OnChangePageListener onChangePageListener) {
        this.onChangePageListener = onChangePageListener;
    }

    public interface OnChangePageListener {
        void onChangePage();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown first, and the same call is then reported to VdsAgent.
        super.showAtLocation(parent, gravity, x, y);
        VdsAgent.showAtLocation((PopupWindow) this, parent, gravity, x, y);
    }

}
