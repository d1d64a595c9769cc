/*
 * Bottom-sheet dialog that walks a purchase through an order page and a coupon-picking page, both
 * hosted as child fragments in one container, then hands the created order to a payment dialog.
 * changeFragment is the single switch between the pages: it updates mType, refreshes the header
 * via updateTb and commits the child transaction. mSelectCoupon carries the chosen coupon between
 * the two pages. The order fragment drives the flow through onChooseCoupon, onCreateOrder and
 * onGoodsError, and the coupon fragment answers through onChoose. Closing by button or back key
 * goes through close, which asks for confirmation unless a goods error was reported.
 */
package com.draremex.academy.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.discover.AbsLiveMobileActivity;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.dialog.CommonDialog;

import java.io.Serializable;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderDialog extends DialogFragment implements CouponAdapter.OnChooseClickListener,
        OrderCreateFragment.PayOrderListener {

    private static final int COUPON = 2;
    private static final int PAY_ORDER = 1;

    @BindView(R.id.header)
    Header header;

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    private String mCallBackUrl;
    private PayDialog mPayDialog;
    /**
     * Set by onGoodsError; once true, close dismisses at once without the confirmation prompt.
     */
    private boolean disableCloseDialog;
    private LiveGoodsResponse mGoods;
    private Goods4SaleVo mGoods4SaleVo;
    private CommonDialog mBackDialog;

    OrderCreateFragment payOrderFragment;
    CouponFragment couponFragment;
    /**
     * Current page. Starting at PAY_ORDER makes the first changeFragment(PAY_ORDER) add the order
     * fragment rather than try to remove a coupon page.
     */
    int mType = 1;
    private List<CouponVo> mCoupons;
    /**
     * Chosen coupon, kept here so it survives removal of the coupon page and is pushed into the
     * order fragment on every return.
     */
    private CouponVo mSelectCoupon;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any content is added to the dialog window, or requestFeature throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order, container);
        ButterKnife.bind(this, view);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottomDialogAnim;
        // init runs after binding because changeFragment and initViews both touch the bound
        // header.
        init();
        return view;
    }


    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGoods = (LiveGoodsResponse) bundle.getSerializable("LIVE_GOODS_RESPONSE");
            mGoods4SaleVo = (Goods4SaleVo) bundle.getSerializable("LIVE_GOODS_SALEVO");
            mCallBackUrl = bundle.getString("JAVASCRIPT_CALLBACK_URL");
        }

        changeFragment(PAY_ORDER);
        initViews();
    }

    private void initViews() {
        header.setRightIcon(R.drawable.title_close, new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                close();
            }
        });

        updateTb();
    }

    private void updateTb() {
        // The order page hides the back arrow; the coupon page shows one that returns to the order
        // page, the same as the back key.
        if (mType == PAY_ORDER) {
            header.setLeftVisible(false);
            header.setCenterText("订单确认");
        } else {
            header.setCenterText("我的优惠券");
            header.setLeftVisible(true);
            header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    changeFragment(PAY_ORDER);
                }
            });
        }
    }

    private void changeFragment(int type) {
        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (type == PAY_ORDER) {
            if (payOrderFragment == null) {
                payOrderFragment = new OrderCreateFragment();
            }
            // 设置优惠券
            payOrderFragment.setCouponToUse(mSelectCoupon);

            // Coming back from the coupon page only removes the coupon fragment; the order
            // fragment was never removed and stays under it with its state. Example: init adds it
            // (mType 1), onChooseCoupon adds the coupon page (mType 2), and onChoose removes that
            // page so mType returns to 1.
            if (mType == COUPON && couponFragment != null) {
                fragmentTransaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_from_right);
                fragmentTransaction.remove(couponFragment);
            } else {
                payOrderFragment.setPayOrderListener(this);
                Bundle bundle = new Bundle();
                bundle.putSerializable("GOODS_SALE_VO", mGoods);
                bundle.putSerializable("LIVE_GOODS_SALEVO", mGoods4SaleVo);
                payOrderFragment.setArguments(bundle);
                VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.rl_container, payOrderFragment,
                        fragmentTransaction.add(R.id.rl_container, payOrderFragment));
            }
        } else {
            // With no coupons the page is not opened: the method returns before mType changes and
            // the transaction is dropped uncommitted.
            if (ListUtils.isEmpty(mCoupons)) {
                ToastAlone.shortToast("暂无可用优惠券哦");
                return;
            }
            if(couponFragment == null){
                couponFragment = new CouponFragment();
            }
            fragmentTransaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_right);
            couponFragment.setOnChooseClickListener(this);
            Bundle bundle = new Bundle();
            // Goods for the coupon page are the sale VO when given, otherwise one built from the
            // live goods response; if both are null the key is left out.
            if(mGoods4SaleVo == null){
                if(mGoods != null)
                    bundle.putSerializable("GOODS_SALE_VO", new Goods4SaleVo(mGoods));
            } else{
                bundle.putSerializable("GOODS_SALE_VO", mGoods4SaleVo);
            }
            // The cast requires the list implementation to be Serializable, or it fails with
            // ClassCastException.
            bundle.putSerializable("COUPON_CHOOSE", (Serializable) mCoupons);
            bundle.putSerializable("COUPON_ENTRY", mSelectCoupon);
            couponFragment.setArguments(bundle);
            VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.rl_container, couponFragment,
                    fragmentTransaction.add(R.id.rl_container, couponFragment));
        }

        // mType must change before updateTb so the header matches the page being shown.
        mType = type;
        updateTb();
        fragmentTransaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null)
            return;
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is pinned to the bottom at full width and 400dp tall, over a transparent
            // background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = DimentionUtils.convertDpToPx(400);
            wl.verticalMargin = 0.0f;
            window.setAttributes(wl);
        }
        // Outside touches and normal cancel are off, so the back key is handled only by the
        // listener below, which routes it through the page logic and close.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on key-up of back; every other event, including back key-down, returns
                // true and is treated as consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mType == COUPON) {
                        changeFragment(PAY_ORDER);
                    } else {
                        close();
                    }
                    return false;
                }
                return true;
            }
        });
    }

    private void close() {
        // Nothing to do once detached or while the host activity is finishing, since the prompt
        // needs the child fragment manager.
        if (!isAdded() || ActivityUtils.isFinish(getActivity())) {
            return;
        }
        // A prompt already on screen blocks a second one from stacking on repeated taps or back
        // presses.
        if(mBackDialog != null && mBackDialog.getDialog() != null && mBackDialog.getDialog().isShowing()){
            return;
        }
        if (disableCloseDialog) {
            dismiss();
            return;
        }
        // Positive only closes the prompt and keeps the order open; negative dismisses this whole
        // dialog.
        mBackDialog = CommonDialog.create().setBtnType(CommonDialog.BtnType.DOUBLE).setPositiveText("继续支付").
                setNegativeText("放弃").setMessage((mGoods4SaleVo == null) ? getString(R.string.highPayCloseHint) :
                "确认放弃支付吗？");
        mBackDialog.setOnBtnClickListener(new OnBtnClickListener() {

            @Override
            public void onPositiveClick() {
                mBackDialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dismiss();
            }
        });
        mBackDialog.show(this.getChildFragmentManager());
    }


    private void showPayDialog(OrderVo orderVo) {
        if (orderVo == null) {
            return;
        }

        // Created once and reused, so the callback URL and close hint are set only on first use.
        if (mPayDialog == null) {
            mPayDialog = PayDialog.create(getActivity());
            if (!TextUtils.isEmpty(mCallBackUrl)) {
                mPayDialog.setJumpWebUrl(mCallBackUrl);
                mPayDialog.setJumpWebViewDirect(false);
            }
            Bundle bundle = new Bundle();
            mPayDialog.setArguments(bundle);
            mPayDialog.setCloseHint((mGoods4SaleVo == null) ? getString(R.string.highPayCloseHint)
                    : "确认放弃支付吗？", null, null);
        }
        // This dialog is dismissed first, and the payment dialog goes to the activity's fragment
        // manager, since a child manager would be torn down with this dialog.
        dismiss();
        mPayDialog.setOrderVo(orderVo).show(getActivity().getSupportFragmentManager());

    }


    @Override
    public void onChoose(CouponVo couponVo) {
        // The order fragment receives the coupon through setCouponToUse inside changeFragment.
        mSelectCoupon = couponVo;
        changeFragment(PAY_ORDER);
    }

    @Override
    public void onChooseCoupon(List<CouponVo> list, CouponVo couponVo){
        mCoupons = list;
        mSelectCoupon = couponVo;
        changeFragment(COUPON);
    }

    @Override
    public void onCreateOrder(OrderVo orderVo, LiveGoodsResponse liveGoodsResponse) {
        // Requires the host activity to be an AbsLiveMobileActivity, or the casts fail. The goods
        // are recorded even when no order came back; the order id only when one did.
        if (orderVo != null) {
            showPayDialog(orderVo);
        }
        ((AbsLiveMobileActivity) getActivity()).setCurGoods(liveGoodsResponse);
        if (orderVo != null) {
            ((AbsLiveMobileActivity) getActivity()).setCurOrderId(orderVo.getOrderId());
        }

    }

    @Override
    public void onGoodsError() {
        disableCloseDialog = true;
    }

    @Override
    public void show(FragmentManager fm, String TAG) {
        // A null manager is ignored, and an already added dialog is not added twice; the
        // transaction begun before that check is then left uncommitted.
        if (fm != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (this.isAdded()) {
                return;
            }
            if (TAG == null) {
                TAG = "hai_xue";
            }
            VdsAgent.onFragmentTransactionAdd(fragmentTransaction, this, TAG, fragmentTransaction.add(this, TAG));
            fragmentTransaction.commit();

        }
    }

}
