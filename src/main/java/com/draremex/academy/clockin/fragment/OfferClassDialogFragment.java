/*
 * Dialog with a background and a "go to detail" button whose images depend on mlayoutType, plus a
 * close icon. setMlayoutType has to be called before the views are set up, since initView reads
 * the type once. Both buttons notify the optional callback and then close the dialog.
 */
package com.draremex.academy.clockin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.clockin.R;

public class OfferClassDialogFragment extends BaseDialogFragment {

    private OfferClassCloseCallback callback;
    private RelativeLayout rlDialogBg;
    private TextView tvGotoDetail;
    private ImageView ivClose;

    /**
     * 1 代表七日赠送
     * 2 代表领取成功
     */
    private int mlayoutType = 2;

    public OfferClassDialogFragment() {
    }

    public void setCallback(OfferClassCloseCallback callback) {
        this.callback = callback;
    }
    public void setMlayoutType(int mlayoutType) {
        this.mlayoutType = mlayoutType;
    }


    @Override
    void initLayoutId() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_offerclass_dialog_7day;
    }

    @Override
    protected void initView() {
        rlDialogBg = (RelativeLayout) getContentView().findViewById(R.id.rl_dialog_bg);
        tvGotoDetail = (TextView) getContentView().findViewById(R.id.tv_offer_class_go_to_detail);
        ivClose = (ImageView) getContentView().findViewById(R.id.iv_offer_class_close);
        // Only the values 1 and 2 change the images; any other value keeps the layout's own
        // backgrounds. The backgrounds are set before super.initView runs.
        if (1 == mlayoutType) {
            rlDialogBg.setBackgroundResource(R.mipmap.bg_dialog_offer_7days);
            tvGotoDetail.setBackgroundResource(R.mipmap.btn_offerclass_7days);
        } else if (2 == mlayoutType) {
            rlDialogBg.setBackgroundResource(R.mipmap.bg_dialog_get_success);
            tvGotoDetail.setBackgroundResource(R.mipmap.btn_offerclass_get_success);
        }
        super.initView();
    }
    @Override
    protected void initListener() {
        super.initListener();
        tvGotoDetail.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The callback is optional; without one the buttons only close the dialog.
            if (null != callback)
                callback.onGotoClicked();
            close();
        });
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (null != callback)
                callback.onclose();
            close();
        });
    }

    /**
     * Hook for the host: onGotoClicked for the detail button, onclose for the close icon, each
     * called before the dialog closes.
     */
    public interface OfferClassCloseCallback {
        void onclose();

        void onGotoClicked();
    }
}
