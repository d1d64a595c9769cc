/*
 * Builds an order confirmation screen for one Goods4SaleVo passed in through the intent: it shows
 * the goods details, asks the server for the best coupon, the invoice state and (when delivery is
 * needed) the address list, and displays the price after the coupon. Tapping pay checks the
 * address and creates the order with the chosen coupon, address, note, source, invoice data and
 * extra parameters. After the order is created it reports the scene and advert data and opens a
 * PayDialog. Pay results come back as EventBus events and lead to the order detail screen. The
 * fields couponMaxToUse, mAddressVo, invoiceMap and mOrderVo carry state between the server
 * callbacks, the child screens and order creation.
 */
package com.draremex.academy.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.event.PayFailEvent;
import com.draremex.academy.event.PayLoanFirstEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.AdvertParam;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.CouponsMaxInfo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.InvoiceStateVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderAddressVo;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.databean.SaveOrderSceneVo;
import com.draremex.academy.network.requests.AddressListRequest;
import com.draremex.academy.network.requests.GetCouponsByPrizeRequest;
import com.draremex.academy.network.requests.GetInvoiceStateRequest;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.ViewClickOnSubscribe;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.CouponDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单确认页面
 */
public class OrderCreateActivity extends BaseAppActivity {
    /**
     * Request code shared by both the address list and the address edit screens, so
     * onActivityResult handles a result from either one the same way.
     */
    private static final int CHOOSE_ADDRESS = 1002;
    /**
     * Key of the extra-parameter map; toOrderCreateActivity writes it with the same literal, and
     * createOrder reads it back only if it is still a HashMap.
     */
    public static final String EXT_PARAM = "EXT_PARAM";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_addrress_wrapper)
    LinearLayout ll_addrress_wrapper;

    @BindView(R.id.rl_addrress)
    RelativeLayout rl_addrress;
    @BindView(R.id.ll_no_addrress)
    LinearLayout ll_no_addrress;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;
    @BindView(R.id.tv_invoice_content)
    TextView tv_invoice_content;

    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.rl_invoice)
    RelativeLayout rl_invoice;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tvOvertime)
    TextView tvOvertime;
    @BindView(R.id.tvServiceProvider)
    TextView tvServiceProvider;
    @BindView(R.id.rl_note)
    RelativeLayout rlNote;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvGoodOriginPrice)
    TextView tvGoodOriginPrice;
    @BindView(R.id.tvGoodRealPrice)
    TextView tvGoodRealPrice;
    @BindView(R.id.ed_note)
    EditText edNote;

    /**
     * Coupon applied to the price and sent with the order. It stays null until the coupon request
     * succeeds or the user picks one in CouponDialog, and null means no coupon.
     */
    CouponsMaxInfo couponMaxToUse;
    private InvoiceStateVo invoiceStateVo;
    /**
     * 支付成功后回调的js的url
     */
    String mCallBackUrl;

    private OrderAddressVo mAddressVo;
    /**
     * 购买商品的属性（价格等）
     */
    Goods4SaleVo saleVo;
    private OrderVo mOrderVo;
    private PayDialog mPayDialog;
    /**
     * Invoice fields returned from the invoice screen. It stays null until a non-empty result
     * arrives, is passed to createOrder unchanged, and is cleared in onDestroy.
     */
    private Map invoiceMap;


    /**
     * Starts this screen with the goods and an optional map of extra order parameters, which are
     * both serialized into the intent; no JavaScript callback URL is set here, so mCallBackUrl
     * stays null on this path.
     */
    public static void toOrderCreateActivity(Context context, Goods4SaleVo good, HashMap<String, String> extParam) {
        Intent intent = new Intent(context, OrderCreateActivity.class);
        intent.putExtra("GOODS_SALE_VO", good);
        intent.putExtra("EXT_PARAM", extParam);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        // Registration pairs with the unregister in onDestroy; without it the pay success, loan
        // and fail events would never reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // The goods read here drive every later step; most of the methods below return early when
        // it is null.
        saleVo = (Goods4SaleVo) getIntent().getSerializableExtra("GOODS_SALE_VO");
        mCallBackUrl = getIntent().getStringExtra("JAVASCRIPT_CALLBACK_URL");
    }

    @Override
    public void initViews() {
        super.initViews();
        header.setCenterText("订单确认");
        header.setLeftIcon(R.drawable.title_back, v -> back());
        //用户填了收货地址之后才能有购买按钮
        if (saleVo != null && saleVo.needAddress() && mSharedConfig.getUser() != null && ListUtils.isEmpty(mSharedConfig.getUser().getDeliveryAddr())) {
            tv_pay.setEnabled(false);
        } else {
            tv_pay.setEnabled(true);
        }
        // Blocks emoji in the order note before it is sent with the order.
        InputFilter[] inputFilters = {CommonUtils.getInputFilterProhibitEmoji()};
        edNote.setFilters(inputFilters);
    }

    @Override
    public void initData() {
        super.initData();
        // The coupon, invoice and address requests are started one after another, while bindData
        // fills the views at once from the intent data; bindData shows the price with whatever
        // coupon is stored at that moment, and the coupon callback refreshes it.
        requestCouponMax();
        requestInvoice();
        requestNeedAddress();
        bindData();
    }

    //获取是否需要快递
    private void requestNeedAddress() {
        if (saleVo == null) {
            return;
        }
        if (saleVo.needAddress()) {
            // Only goods that need delivery fetch the address list; both the success and the
            // failure path end in updateAddress so the address area is always laid out.
            RequestExcutor.execute(getActivity(), new AddressListRequest(), new HxJsonCallBack<ArrayList<OrderAddressVo>>(getActivity()) {
                @Override
                public void onFail(Throwable e) {
                    updateAddress();
                }

                @Override
                public void onSuccess(LzyResponse<ArrayList<OrderAddressVo>> result) {
                    if (!ListUtils.isEmpty(result.getData())) {
                        //优先查找是否存在默认地址
                        mAddressVo = OrderAddressVo.getDefaultAddress(result.getData());
                        if (mAddressVo == null) {
                            mAddressVo = result.getData().get(0);
                        }
                    }
                    updateAddress();
                }
            });
        } else {
            updateAddress();
        }
    }

    /**
     * 获取优惠券
     */
    private void requestCouponMax() {
        if (saleVo == null) {
            return;
        }
        showProgressDialog();
        // The coupon lookup is keyed by goods id and the current sale amount, both sent as
        // strings.
        GetCouponsByPrizeRequest.CouponRequest couponRequest = GetCouponsByPrizeRequest.createCouponRequest(String.valueOf(saleVo.getGoodsId()), String.valueOf(saleVo.getAmount()));
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new GetCouponsByPrizeRequest(couponRequest), new HxJsonCallBack<CouponsMaxInfo>(getActivity()) {
            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
                // On failure the previously stored coupon, or null for "无可用优惠券", is shown again,
                // and the progress dialog is closed either way.
                updateCouponMax(couponMaxToUse);
            }

            @Override
            public void onSuccess(LzyResponse<CouponsMaxInfo> result) {
                closeProgressDialog();
                couponMaxToUse = result.getData();
                updateCouponMax(couponMaxToUse);
            }
        });
    }

    private void requestInvoice() {
        if (saleVo == null) {
            return;
        }
        GetInvoiceStateRequest request = new GetInvoiceStateRequest(saleVo.getGoodsId() + "");
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE,
                request, new HxJsonCallBack<InvoiceStateVo>(getActivity(), false, true) {
                    @Override
                    public void onSuccess(LzyResponse<InvoiceStateVo> result) {
                        InvoiceStateVo stateVo = result.getData();
                        if (stateVo == null) {
                            return;
                        }
                        invoiceStateVo = stateVo;

                        rl_invoice.setVisibility(View.VISIBLE);
                        tv_invoice_content.setText(stateVo.getTypeDesc());
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    private void bindData() {
        if (saleVo == null) {
            return;
        }
        ImageLoader.loadNoCrop(getActivity(), saleVo.getImgUrl(), iv_cover, R.drawable.default_place_img, R.drawable.default_goods_img);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Measures the goods block with unspecified size so the cover can match its height before
        // layout happens.
        llGood.measure(0, 0);
        params.height = llGood.getMeasuredHeight();
        // Keeps an 80:55 cover ratio with integer division; for example, a height of 110 gives a
        // width of 160, and a height of 100 gives 145 after truncation.
        params.width = params.height * 80 / 55;
        iv_cover.setLayoutParams(params);
        String goodslName;
        if (!TextUtils.isEmpty(saleVo.getSubTitle())) {
            goodslName = saleVo.getGoodsName() + "- " + saleVo.getSubTitle();
        } else {
            goodslName = saleVo.getGoodsName();
        }
        tv_title.setText(goodslName);
        // Limit type 1 shows an end date and type 0 shows a duration; any other value leaves the
        // validity text untouched.
        if (saleVo.getServiceLimitType() == 1) {
            tvOvertime.setText("课程有效期至" + DateUtil.formatDate(saleVo.getServiceDateLimit()));
        } else if (saleVo.getServiceLimitType() == 0) {
            tvOvertime.setText("课程有效期" + DateUtil.formatYear(saleVo.getServiceDayLimit()));
        }

        if (saleVo.getCategoryName() != null) {
            tvCategory.setText("考试项目：" + saleVo.getCategoryName());
            tvCategory.setVisibility(View.VISIBLE);
        } else {
            tvCategory.setVisibility(View.GONE);
        }

        //服务提供方
        if (!TextUtils.isEmpty(saleVo.getServiceProviderName())) {
            tvServiceProvider.setVisibility(View.VISIBLE);
            tvServiceProvider.setText("服务提供方:  " + saleVo.getServiceProviderName());
        } else {
            tvServiceProvider.setVisibility(View.GONE);
        }
        tv_origin_price.setText(StringUtils.getFormRMBString(saleVo.getAmount()));
        // The struck-through price shows getAmountReal and the larger price below shows getAmount,
        // which is the amount the coupon is taken from.
        tvGoodOriginPrice.setText("¥" + NumberUtils.removeDecimal(saleVo.getAmountReal()));
        //设置删除线
        tvGoodOriginPrice.getPaint().setFlags(tvGoodOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvGoodRealPrice.setText("¥" + NumberUtils.removeDecimal(saleVo.getAmount()));
        //原价小于等于实际价格，不需要显示中划线
        if (saleVo.getAmount() >= saleVo.getAmountReal()) {
            tvGoodOriginPrice.setVisibility(View.INVISIBLE);
        }
        updateCouponMax(couponMaxToUse);
    }

    @Override
    public void initListener() {
        super.initListener();

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order is created only when the goods exist and any needed address is chosen.
                if (checkAddress()) {
                    createOrder();
                }
            }
        });

        OrderCreateActivity activity = this;
        Observable.create(new ViewClickOnSubscribe(rl_coupon))
                .throttleFirst(2500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    CouponDialog couponDialog = new CouponDialog(activity) {
                        @Override
                        public void dismiss() {
                            super.dismiss();
                            CouponsMaxInfo couponsMaxInfo = this.getSelectInfo();
                            if (couponsMaxInfo != null) {
                                activity.couponMaxToUse = couponsMaxInfo;
                                activity.updateCouponMax(activity.couponMaxToUse);
                            }
                        }
                    };
                    StringBuilder buffer = new StringBuilder();
                    // The coupon page URL carries the goods id and sale amount as query
                    // parameters, the same pair used by the coupon request.
                    buffer.append(URL.H5_COUPON_SELECT)
                            .append("?goodsIds=").append(activity.saleVo.getGoodsId())
                            .append("&goodsPrices=").append(activity.saleVo.getAmount());
                    couponDialog.show(buffer.toString());
                });

        Observable.create(new ViewClickOnSubscribe(rl_invoice))
                .throttleFirst(2500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (invoiceStateVo == null) {
                        return;
                    }
                    // Maps the paid flag to 1 and unpaid to 2; -1L is passed as the order id
                    // because no order exists yet.
                    int payState = invoiceStateVo.isOrderPaid() ? 1 : 2;
                    CommonStart.toInvoice(activity, -1L, invoiceStateVo.getExchangeType(), payState);
                });

        rl_addrress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                // Passes the current address so the list can mark it; the result returns through
                // CHOOSE_ADDRESS.
                intent.putExtra("CHOOSE_ADDRESS", true);//表示从订单填完点进地址
                intent.putExtra("CUSTOMER_ADDRESS_VO", mAddressVo);
                toActivityForResult(intent, CHOOSE_ADDRESS);
            }
        });

        ll_no_addrress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddressEditActivity.class);
                intent.putExtra("CHOOSE_ADDRESS", true);//表示从订单填完点进地址
                toActivityForResult(intent, CHOOSE_ADDRESS);
            }
        });

    }

    /**
     * Returns false without a message when there are no goods; it toasts only when delivery is
     * needed and no address is set.
     */
    private boolean checkAddress() {
        if (saleVo == null) {
            return false;
        }
        if (saleVo.needAddress() && mAddressVo == null) {
            showNotifyToast("请填写收货地址！");
            return false;
        }
        return true;
    }

    private void createOrder() {
        if (saleVo == null) {
            return;
        }
        showProgressDialog();
        String note = null;
        // An empty note is sent as null rather than as an empty string.
        if (!TextUtils.isEmpty(edNote.getText())) {
            note = edNote.getText().toString();
        }
        String source = null;
        if (saleVo.getSaveOrderSceneVo() != null) {
            source = saleVo.getSaveOrderSceneVo().getSource();
        }
        // Advert parameters override any scene source with "ad"; the same object is reported with
        // the order number after success.
        AdvertParam advertParamVo = saleVo.getAdvertParamVo();
        if (advertParamVo != null) {
            source = "ad";
        }

        // Without a coupon, version 1 and id 0 are sent; without an address, id 0 is sent.
        int couponVersion = couponMaxToUse != null ? couponMaxToUse.getVersion() : 1;
        long couponId = couponMaxToUse != null ? couponMaxToUse.getId() : 0L;
        int addressId = mAddressVo != null ? mAddressVo.getId() : 0;
        Serializable serializable = getIntent().getSerializableExtra(EXT_PARAM);
        HashMap extParam = null;
        if (serializable instanceof HashMap) {
            extParam = (HashMap) getIntent().getSerializableExtra(EXT_PARAM);
        }

        // The constant 16 is passed through as is; the EXT_PARAM map is read from the intent again
        // here rather than kept from startup.
        DataProvider.createOrder(couponVersion, this, 16, String.valueOf(saleVo.getGoodsId()),
                couponId, addressId, note, null, source, invoiceMap, extParam, new DataProvider.OnRespondListener<BaseOrderVo>() {
                    @Override
                    protected void onSuccess(BaseOrderVo obj) {
                        super.onSuccess(obj);
                        closeProgressDialog();
                        // Order lists are told to refresh as soon as creation succeeds, even if
                        // the response carries no order info and no pay dialog opens.
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        if (obj != null && obj.getOrderInfo() != null) {
                            // Stored so toOrderDetail can open this order when a PaySuccessEvent
                            // arrives later.
                            mOrderVo = obj.getOrderInfo();
                            //上报场景
                            SaveOrderSceneVo saveOrderSceneVo = saleVo.getSaveOrderSceneVo();
                            if (saveOrderSceneVo != null) {
                                Log.e("OrderCreate", saveOrderSceneVo.toString());
                                // The scene is reported only after the server has given the order
                                // number it must carry.
                                saveOrderSceneVo.setOrderNo(mOrderVo.getOrderNo());
                                DataProvider.saveOrderSceneRequest(saveOrderSceneVo);
                            }
                            //上报广告参数
                            if (advertParamVo != null) {
                                advertParamVo.setOrderNo(mOrderVo.getOrderNo());
                                DataProvider.saveOrderAdvertRequest(advertParamVo);
                            }

                            showPayDialog(obj.getOrderInfo());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        closeProgressDialog();
                    }
                });
    }

    private void showPayDialog(OrderVo order) {
        if (order == null) {
            return;
        }
        mPayDialog = PayDialog.create(getActivity());
        // A JavaScript callback URL, when present, makes the pay dialog jump straight to that web
        // page.
        if (!TextUtils.isEmpty(mCallBackUrl)) {
            mPayDialog.setJumpWebUrl(mCallBackUrl);
            mPayDialog.setJumpWebViewDirect(true);
        }
        mPayDialog.setOrderVo(order).setOnPayEventListener(new PayDialog.OnPayEventListener() {
            @Override
            public void onClose(OrderVo orderVo) {
                // Closing the dialog without paying still moves on to the created order's detail
                // screen and closes this one.
                if (orderVo != null) {
                    CommonStart.toOrderDetail(getActivity(), orderVo.getOrderId());
                    finish();
                } else {
                    showNotifyToast("订单ID错误，请重试");
                }
            }

            @Override
            public void onNeedToPayOnPc(OrderVo orderVo) {

            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // An OK result without data clears the address, which brings back the "no address"
                // row.
                mAddressVo = (OrderAddressVo) data.getSerializableExtra("CUSTOMER_ADDRESS_VO");
            } else {
                mAddressVo = null;
            }
            updateAddress();
        } else if (requestCode == 3301 && resultCode == Activity.RESULT_OK) {
            Map invoiceDataMap = CommonInvoice.getH5InvoiceData();
            if (invoiceDataMap == null || invoiceDataMap.size() == 0) {
                return;
            }
            invoiceMap = invoiceDataMap;
            String text = CommonInvoice.getAutoInvoiceText();
            if (!TextUtils.isEmpty(text)) {
                tv_invoice_content.setText(text);
            }
        }

    }

    private void updateAddress() {
        if (saleVo == null) {
            return;
        }
        if (saleVo.needAddress()) {
            ll_addrress_wrapper.setVisibility(View.VISIBLE);
            if (mAddressVo == null) {
                ll_no_addrress.setVisibility(View.VISIBLE);
                rl_addrress.setVisibility(View.GONE);
            } else {
                ll_no_addrress.setVisibility(View.GONE);
                rl_addrress.setVisibility(View.VISIBLE);
                tv_name.setText(mAddressVo.getReceiver());
                tv_tel.setText(mAddressVo.getMobile());
                // Joins province, city, town and street with single spaces after a fixed label.
                tv_address.setText("收货地址：" + mAddressVo.getProvinceName() + " " + mAddressVo.getCityName() + " " + mAddressVo.getTownName() + " " + mAddressVo.getAddress());
                // The pay button is re-checked only when an address is shown; when the address is
                // missing, its earlier enabled state is kept.
                refreshBuyButton();
            }
            // The note row is shown only for goods that need delivery.
            rlNote.setVisibility(View.VISIBLE);
        } else {
            ll_addrress_wrapper.setVisibility(View.GONE);
            rlNote.setVisibility(View.GONE);
        }

    }

    /**
     * Payable price is the sale amount minus the coupon discount; for example, 299 with a 50
     * discount shows -¥50 and 249.
     */
    final void updateCouponMax(CouponsMaxInfo couponInfo) {
        float realPrice;
        if (couponInfo != null) {
            tv_coupon_price.setText("-¥" + NumberUtils.removeDecimal(couponInfo.getDisCountPrice()));
            realPrice = saleVo.getAmount() - couponInfo.getDisCountPrice();
        } else {
            tv_coupon_price.setText("无可用优惠券");
            realPrice = saleVo.getAmount();
        }
        rl_coupon.setClickable(true);
        tvRealPrice.setText(StringUtils.getFormRMBString(realPrice));
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Leaving needs confirmation: the negative button ("去意已决") finishes the screen and the
     * positive one only closes the dialog.
     */
    private void back() {
        final CommonDialog dialog = CommonDialog.create().setBtnType(CommonDialog.BtnType.DOUBLE)
                .setMessage("学习不等人，请三思而行").setNegativeText("去意已决").setPositiveText("我再想想");

        dialog.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onNegativeClick() {
                finish();
            }

            @Override
            public void onPositiveClick() {
                dialog.dismissAllowingStateLoss();
            }
        });

        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static invoice data so a later order screen does not send stale invoice
        // fields.
        invoiceDataClean();
    }

    /**
     * 支付成功的消息
     *
     * @param obj 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent obj) {
        toOrderDetail();
    }

    /**
     * 选择分期付款成功
     *
     * @param payLoanFirstEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayLoanFirst(PayLoanFirstEvent payLoanFirstEvent) {
        finish();
    }

    /**
     * mOrderVo is set only after createOrder succeeds, so an event that arrives before that shows
     * the error toast instead.
     */
    protected void toOrderDetail() {
        //关闭页面和dialog
        if (mOrderVo != null) {
            if (mPayDialog != null) {
                mPayDialog.dismiss();
            }
            CommonStart.toOrderDetail(getActivity(), mOrderVo.getOrderId());
            finish();
        } else {
            showNotifyToast("订单ID错误，请重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(PayFailEvent event) {
        showNotifyToast("您已取消支付");
    }


    /**
     * True when the goods need no delivery or an address has been chosen.
     */
    public boolean isAddressOk() {
        return !saleVo.needAddress() || mAddressVo != null;
    }

    /**
     * 自动校验支付是否可点击
     */
    private void refreshBuyButton() {
        tv_pay.setEnabled(isAddressOk());
    }

    private void invoiceDataClean() {
        // Clears CommonInvoice first, then empties and drops this screen's own map.
        CommonInvoice.destroy();
        if (invoiceMap != null) {
            invoiceMap.clear();
        }
        invoiceMap = null;
    }

}
