/*
 * Shows a fixed-size purchase prompt dialog that, while open, asks the server for coupons in the
 * current category and reveals a coupon line when one fits the goods. Callers build it with
 * Builder so the goods are set before show(manager) adds it. onCreateDialog then binds the views
 * and starts the coupon request, whose callback fills mCoupon and records mCouponVo. The close and
 * buy clicks both dismiss the dialog and log an event whose name depends on whether a coupon was
 * found, and only buy forwards to the listener.
 */
package com.draremex.academy.vod;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.GetCouponListRequest;
import com.draremex.academy.order.CommonCoupon;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class NonVipDialog extends DialogFragment {
    /**
     * Public so NonVipDialog_ViewBinding can assign it directly; it stays null until
     * onCreateDialog binds the layout.
     */
    @BindView(R.id.tv_coupon)
    public TextView mCoupon;
    /**
     * Goods the coupon must apply to, passed to CommonCoupon.getAvailableCoupon; it is set only
     * through Builder.create, so it is null if the builder was never given goods.
     */
    private Goods4SaleVo mGoods4SaleVo;
    /**
     * Coupon chosen by the last successful request, or null; the click handlers read it to pick
     * which event name to log.
     */
    private CouponVo mCouponVo;
    private SimpleOnBtnClickListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        View view = View.inflate(context, R.layout.dialog_non_vip, null);
        // Binding must come before getCoupon, because the request's callback writes to mCoupon.
        ButterKnife.bind(this, view);
        // The request starts on every dialog creation, so a recreated dialog asks again.
        getCoupon(context);
        return new AlertDialog.Builder(context)
                .setView(view)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done here, after onCreateDialog has built the dialog; the transparent
        // background replaces the window's default so only the inflated layout is drawn, at 300 by
        // 400 dp converted to pixels.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(DimentionUtils.convertDpToPx(300), DimentionUtils.convertDpToPx(400));
        }
    }

    private void setGoods4SaleVo(Goods4SaleVo goods4SaleVo) {
        mGoods4SaleVo = goods4SaleVo;
    }

    public void setOnBtnClickListener(SimpleOnBtnClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns silently on a null manager. If this instance is already added, the same transaction
     * removes it first so it is added once under the tag. commit() throws if the manager's state
     * was already saved, so call this while the host is active.
     */
    public void show(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        FragmentTransaction fm = manager.beginTransaction();
        if (isAdded()) {
            fm.remove(this);
        }
        // fm.add runs as an argument, so the fragment is queued before VdsAgent is handed the
        // transaction, fragment, tag and add result.
        VdsAgent.onFragmentTransactionAdd(fm, this, "hai_xue", fm.add(this, "hai_xue"));
        fm.commit();
    }

    private void getCoupon(Context context) {
        // Coupons are requested for the category held in the shared session, with 1 as the second
        // request argument.
        int categoryId = SharedSession.getInstance().getCategoryId();
        RequestExcutor.execute(
                context,
                new GetCouponListRequest(categoryId, 1),
                new HxJsonCallBack<ArrayList<CouponVo>>(context) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<CouponVo>> response) {
                        // The reply can arrive after the dialog is gone; without this check the
                        // callback would touch views of a detached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        List<CouponVo> couponVoList = response.getData();
                        if (couponVoList != null && !couponVoList.isEmpty()) {
                            List<CouponVo> coupons = new ArrayList<>();
                            for (CouponVo couponVo : couponVoList) {
                                // Only non-null coupons of type 1 are kept; all others are dropped
                                // before sorting.
                                if (couponVo != null && (couponVo.getCouponType() == 1)) {
                                    coupons.add(couponVo);
                                }
                            }
                            if (!coupons.isEmpty()) {
                                // The list is sorted first, then one coupon is picked for
                                // mGoods4SaleVo; a null pick leaves mCoupon untouched and
                                // mCouponVo null.
                                CommonCoupon.sort(coupons);
                                mCouponVo = CommonCoupon.getAvailableCoupon(coupons, mGoods4SaleVo);
                                if (mCouponVo != null) {
                                    mCoupon.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mCoupon, View.VISIBLE);
                                    // The amount is the coupon's nominal amount passed through
                                    // NumberUtils.removeDecimal and placed into a fixed message.
                                    mCoupon.setText("使用优惠券立即抵扣" + NumberUtils.removeDecimal(mCouponVo.getNominalAmount()) + "元");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                }
        );
    }

    @OnClick(R.id.iv_dialog_close)
    public void onCloseClick(View view) {
        // dismissAllowingStateLoss lets the click close the dialog even after the host's state is
        // saved; mCouponVo is still read afterwards to name the event.
        dismissAllowingStateLoss();
        if (mCouponVo != null) {
            AnalyzeUtils.event("优惠券状态_关闭点击量");
        } else {
            AnalyzeUtils.event("关闭点击量");
        }
    }

    @OnClick(R.id.imv_buy)
    public void onBuyClick(View view) {
        dismissAllowingStateLoss();
        if (mCouponVo != null) {
            AnalyzeUtils.event("优惠券状态_立即购买点击量");
        } else {
            AnalyzeUtils.event("立即购买点击量");
        }
        // Without a listener, the buy click only dismisses and logs.
        if (mListener != null) {
            mListener.onPositiveClick();
        }
    }

    /**
     * Each create() returns a new dialog carrying the goods set so far.
     */
    public static class Builder {

        private Goods4SaleVo mGoods4SaleVo;

        public Builder setGoods4SaleVo(Goods4SaleVo goods4SaleVo) {
            mGoods4SaleVo = goods4SaleVo;
            return this;
        }

        public NonVipDialog create() {
            NonVipDialog dialog = new NonVipDialog();
            dialog.setGoods4SaleVo(mGoods4SaleVo);
            return dialog;
        }

    }
}
