/*
 * Shows the order summary for one goods item and turns a tap on the pay view into a server-side
 * order. The summary has the price, a struck-through original price, a stock or availability hint,
 * the coupon discount and the net amount to pay. beforeInit reads the goods from the arguments and
 * registers on EventBus, and onDestroy unregisters. initDatas fills the views and then fetches
 * coupons, from which a best coupon is picked. A pay tap either creates the order directly, when a
 * sale object was passed in, or first asks the server whether the goods sold out. Results and user
 * choices go out through PayOrderListener; refresh events replace the goods and re-render.
 */
package com.draremex.academy.order;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.event.HighChatRefreshGoodsNumEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.RequestFailException;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.requests.CheckHighChatSoldOutRequest;
import com.draremex.academy.network.requests.CreateOrderRequestV3;
import com.draremex.academy.network.requests.GetCouponsByGoodsRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class OrderCreateFragment extends BaseAppFragment {


    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_origin_goods_price)
    TextView tvOriginGoodsPrice;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.tv_netpay_price)
    TextView tvNetpayPrice;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;

    /**
     * Coupons returned for this goods item. The field stays null until the coupon request
     * succeeds. Its size is shown when no coupon is selected, and it is handed to the listener for
     * choosing.
     */
    private List<CouponVo> coupons;
    /**
     * Selected coupon. It is set by the best-coupon pick or by setCouponToUse, and its id goes
     * into the order request, with 0 sent when it is null.
     */
    private CouponVo couponToUse;
    /**
     * Goods being ordered. Events can replace it, and order callbacks change its stock and
     * off-shelf flag in place.
     */
    LiveGoodsResponse mGoods;
    /**
     * When non-null, its sale state decides the hint, and a pay tap skips the sold-out check.
     */
    private Goods4SaleVo mGoods4SaleVo;
    /**
     * Receives order results, coupon-picker requests and goods-unavailable notices; every call
     * checks it for null first.
     */
    PayOrderListener payOrderListener;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_create,null);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Registration here is paired with unregister in onDestroy, which keeps onRefreshGoodsNum
        // live for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The goods comes from key "GOODS_SALE_VO" and the sale object from
            // "LIVE_GOODS_SALEVO"; senders must use these exact keys.
            mGoods = (LiveGoodsResponse) bundle.getSerializable("GOODS_SALE_VO");
            mGoods4SaleVo = (Goods4SaleVo) bundle.getSerializable("LIVE_GOODS_SALEVO");
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Binding runs before the coupon fetch, so the coupon row first shows the no-coupon text
        // and the full price until the request returns.
        bindData();
        loadData();
    }

    private void bindData() {
        // Nothing is rendered without goods or once the fragment is detached.
        if(mGoods == null || !isAdded())return ;

        String goodsDesc = mGoods.getGoodsName();
        tvGoodsName.setText(goodsDesc);
        tvGoodsPrice.setText("¥" + NumberUtils.removeDecimal(mGoods.getGoodsAmount()));

        tvOriginGoodsPrice.setText("¥" + NumberUtils.removeDecimal(mGoods.getGoodsRealAmount()));
        // ORs the strike-through flag into the existing paint flags so that other flags are kept.
        tvOriginGoodsPrice.getPaint().setFlags(tvOriginGoodsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tvPrice.setText(StringUtils.getFormRMBString(mGoods.getGoodsAmount()));

        // The original price shows only when it is strictly above the current one. For example, 99
        // against 199 is visible, while 199 against 199 is hidden.
        if(mGoods.getGoodsAmount() >= mGoods.getGoodsRealAmount()){
            tvOriginGoodsPrice.setVisibility(View.GONE);
            // Each setVisibility is mirrored to the VdsAgent tracker with the same value.
            VdsAgent.onSetViewVisibility(tvOriginGoodsPrice, View.GONE);
        } else {
            tvOriginGoodsPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvOriginGoodsPrice, View.VISIBLE);
        }
        updateHint();
        // Re-running the coupon display recomputes the net pay against the goods amount, which
        // matters after a refresh event swaps mGoods.
        updateCoupon(couponToUse);
    }

    /**
     * Sets the hint text and whether pay is enabled. The sale object's state is checked first;
     * without it, the off-shelf flag is checked, and then stock. Each unavailable outcome disables
     * pay and calls onGoodsError.
     */
    private void updateHint() {
        if (mGoods == null || !isAdded())return;

        if (mGoods4SaleVo != null) {
            // State 5 only hides the hint and leaves the pay view's enabled state unchanged.
            if (mGoods4SaleVo.getSaleState() == 5) {
                tvHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvHint, View.GONE);
            } else if (mGoods4SaleVo.getSaleState() == 4) { // 限时抢购商品已下架
                tvHint.setText("商品已下架");
                tvPay.setEnabled(false);
                if (payOrderListener != null)
                    payOrderListener.onGoodsError();
            } else {
                // Positive stock fills a formatted HTML string with the count and enables pay;
                // zero or less shows the sold-out text.
                if (mGoods.getCurGoodStock() > 0) {
                    tvHint.setText(Html.fromHtml(String.format(getResources().getString(R.string.high_chat_goods_stock), mGoods.getCurGoodStock())));
                    tvPay.setEnabled(true);
                } else {
                    tvHint.setText("商品已售罄");
                    tvPay.setEnabled(false);
                    if (payOrderListener != null)
                        payOrderListener.onGoodsError();
                }
            }
        } else {
            // The off-shelf flag is read only on this branch, so it has no effect while a sale
            // object is present.
            if(mGoods.isOffShelf()){
                tvHint.setText("商品已下架");
                tvPay.setEnabled(false);
                if (payOrderListener != null)
                    payOrderListener.onGoodsError();
            } else {
                if (mGoods.getCurGoodStock() > 0) {
                    tvHint.setText(Html.fromHtml(String.format(getResources().getString(R.string.high_chat_goods_stock), mGoods.getCurGoodStock())));
                    tvPay.setEnabled(true);
                } else {
                    tvHint.setText("商品已售罄");
                    tvPay.setEnabled(false);
                    if (payOrderListener != null)
                        payOrderListener.onGoodsError();
                }
            }
        }
    }

    /**
     * Fetches coupons for the goods id with caching off. On success it picks the best coupon; on
     * failure it keeps the current selection.
     */
    private void loadData() {
        if(mGoods == null){
            return ;
        }

        showProgressDialog();
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE,
                new GetCouponsByGoodsRequest(mGoods.getGoodsId()),
                new HxJsonCallBack<ArrayList<CouponVo>>(getActivity()) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<CouponVo>> t) {
                        // Callbacks that arrive after the fragment is detached return before
                        // touching any view.
                        if(!isAdded())return ;
                        closeProgressDialog();
                        coupons = t.getData();
                        // Replaces any coupon chosen before the response arrived.
                        couponToUse = CommonCoupon.findBestCoupon(coupons, mGoods);
                        updateCoupon(couponToUse);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(!isAdded())return ;
                        closeProgressDialog();
                        // Coupons keep their earlier value, which is null on the first load, so
                        // the row falls back to the no-coupon text.
                        updateCoupon(couponToUse);
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // A present sale object skips the server sold-out check.
                if (mGoods4SaleVo != null) {
                    createOrder();
                } else {
                    checkSoldOut();
                }
            }
        });
        rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(payOrderListener != null){
                    // Passes the current list, which may be null if loading failed, and the
                    // current selection. A choice comes back in through setCouponToUse.
                    payOrderListener.onChooseCoupon(coupons,couponToUse);
                }
            }
        });
    }

    /**
     * Asks the server whether the goods sold out before ordering. On the not-sold-out path the
     * progress dialog stays open, and createOrder's callbacks close it.
     */
    private void checkSoldOut() {
        if(mGoods == null){
            return ;
        }

        showProgressDialog();
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE,
                new CheckHighChatSoldOutRequest(mGoods.getLiveId(), mGoods.getGoodsId()),
                new HxJsonCallBack<Boolean>(getActivity()) {
                    @Override
                    public void onSuccess(LzyResponse<Boolean> t) {
                        if(!isAdded())return ;
                        // True means sold out. Stock is set to 0 so that updateHint shows the
                        // sold-out text and disables pay.
                        if (t.getData()) {
                            closeProgressDialog();
                            if (mGoods != null)
                                mGoods.setGoodsStockNum(0);
                            updateHint();
                        } else {
                            createOrder();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(!isAdded())return ;
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Sends the create-order request for the goods id with the selected coupon, then closes the
     * progress dialog on either outcome.
     */
    private void createOrder() {
        if(mGoods == null)return;

        // Coupon id is 0 when no coupon is selected; the other arguments are fixed literals.
        CreateOrderRequestV3 request = new CreateOrderRequestV3(16, String.valueOf(mGoods.getGoodsId()),
                couponToUse != null ? couponToUse.getCouponId() : 0, 0, null, "hlzb");

        RequestExcutor.execute(getActivity(),
                request,
                new HxJsonCallBack<BaseOrderVo>(getActivity()) {
                    @Override
                    public void onSuccess(LzyResponse<BaseOrderVo> t) {
                        if(!isAdded())return ;
                        closeProgressDialog();
                        // Order lists are told to refresh on any success, even when the response
                        // holds no order info.
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        if (t.getData() != null && t.getData().getOrderInfo() != null) {
                            if(payOrderListener != null)
                                payOrderListener.onCreateOrder(t.getData().getOrderInfo(), mGoods);
                        }
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        if(!isAdded())return ;
                        closeProgressDialog();
                        if (ex instanceof RequestFailException) {
                            int code = ((RequestFailException) ex).getS();
                            // This server code marks the goods off shelf locally. updateHint shows
                            // that only when no sale object is set.
                            if (code == LzyResponse.ORDER_GOODS_STATE_ERROR_CODE && mGoods != null) {
                                mGoods.setOffShelf(true);
                                updateHint();
                            }
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name. The coupon row shows the discount, the
     * count of available coupons or the no-coupon text. For example, an amount of 100 with a
     * coupon worth 20 shows "-¥20" and a net pay of 80.
     */
    private void updateCoupon(CouponVo couponToUse) {
        if (!isAdded()) {
            return;
        }
        if (couponToUse != null) {
            float price = CommonCoupon.getCouponMoney(couponToUse, mGoods);
            tvCoupon.setText("-¥" + NumberUtils.removeDecimal(price));
        } else {
            // With 3 coupons the row reads "3张可用"; a null or empty list gets the no-coupon text.
            if (!ListUtils.isEmpty(coupons)) {
                tvCoupon.setText(coupons.size() + "张可用");
            } else {
                tvCoupon.setText("无可用优惠券");
            }
        }

        // Net pay is computed even when no coupon is selected, so getCouponMoney receives a null
        // coupon in that case.
        float price = mGoods.getGoodsAmount() - CommonCoupon.getCouponMoney(couponToUse, mGoods);
        tvNetpayPrice.setText(StringUtils.getFormRMBString(price));
    }

    public void setPayOrderListener(PayOrderListener payOrderListener) {
        this.payOrderListener = payOrderListener;
    }

    /**
     * The field is stored even while detached, and the next bindData displays it.
     */
    public void setCouponToUse(CouponVo couponToUse) {
        this.couponToUse = couponToUse;
        if (isAdded())
            updateCoupon(couponToUse);
    }

    /**
     * Delivered on the main thread because it updates views. It replaces the goods and rebinds
     * without picking a new best coupon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGoodsNum(HighChatRefreshGoodsNumEvent event) {
        if (event != null && event.goodsResponse != null) {
            mGoods = event.goodsResponse;
            bindData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in beforeInit.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by the host to act on this fragment's results.
     */
    public interface PayOrderListener {
        void onCreateOrder(OrderVo orderVo, LiveGoodsResponse response);

        void onChooseCoupon(List<CouponVo> coupons, CouponVo couponToUse);

        /**
         * Called each time updateHint finds the goods off shelf or sold out.
         */
        void onGoodsError();
    }
}
