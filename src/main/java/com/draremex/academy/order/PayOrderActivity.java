/*
 * Shows an order confirmation screen for one item passed in the launching intent, then creates the
 * order and hands payment to PayUtils. beforeInit reads the item and the user's first saved
 * delivery address, and initData fetches the coupon list; on success or failure that fetch ends in
 * bindData, which fills the screen. Coupon picks and address edits come back through
 * onActivityResult, which refreshes the coupon and address sections. Tapping pay checks the
 * address, calls createOrder and stores the returned order ID. The EventBus pay success and
 * failure handlers then open the order detail for that ID; registration lasts from onCreate to
 * onDestroy.
 */
package com.draremex.academy.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.AddressVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.ThirdPayVo;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.event.PayFailEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.event.RefreshOrderListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.PayUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确认订单页
 */

public class PayOrderActivity extends BaseTitleActivity {

    /**
     * Request code for the coupon picker; onActivityResult matches it to read the chosen coupon
     * back.
     */
    private static final int SELECT_COUPON = 6245;

    /**
     * -------ViewBinding Start------
     */
    @BindView(R.id.ll_addrress_wrapper)
    LinearLayout ll_addrress_wrapper; //地址布局

    /**
     * Shown when an address exists, while rl_no_addrress is shown instead when none does;
     * updateAddress switches between the two.
     */
    @BindView(R.id.rl_addrress)
    RelativeLayout rl_addrress;
    @BindView(R.id.rl_no_addrress)
    RelativeLayout rl_no_addrress;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Cover image; bindData sizes it from the measured height of llGood.
     */
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    @BindView(R.id.ll_good)
    LinearLayout llGood;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.tv_good_real_price)
    TextView tvGoodRealPrice;

    /**
     * Shows getAmountReal with a strike-through, and is hidden when the sale amount is not below
     * it.
     */
    @BindView(R.id.tv_good_origin_price)
    TextView tvGoodOriginPrice;

    @BindView(R.id.tv_overtime)
    TextView tvOvertime;


    /**
     * Holds getAmount, the price before any coupon; tv_real_price holds that amount minus the
     * coupon.
     */
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;

    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    /**
     * Count of usable coupons, shown only when no coupon is picked and avlCoupons is not empty.
     */
    @BindView(R.id.tv_coupon_num)
    TextView tv_coupon_num;

    //支付管理

    @BindView(R.id.ll_pay_method)
    LinearLayout ll_pay_method;
    /**
     * Its checked button sets payWay: rb_wx gives weixin, and any other id gives alipay.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;

    @BindView(R.id.rl_bottom) //布局底部
            RelativeLayout rl_bottom;
    @BindView(R.id.tv_pay)
    TextView tv_pay; //去支付按钮
    /**
     * -------ViewBinding  End------
     */

    Goods4SaleVo saleVo;
    /**
     * First saved delivery address of the user, or null when none can be read; checkAddress stops
     * ordering on null when the item needs an address.
     */
    AddressVo addressVo;

    //可用优惠券
    private List<CouponVo> avlCoupons;

    //选中的优惠券
    CouponVo couponToUse;

    /**
     * Raw coupon list from the server, set only by a successful load.
     */
    private List<CouponVo> coupons;
    /**
     * Set from the createOrder response and 0 until then; the pay event handlers act only when it
     * is above 0.
     */
    private long mOrderId; //订单ID

    //是否试听领取
    private boolean fromAudition;
    private boolean fromLive;

    //支付默认为微信
    private PayUtils.PayType payWay = PayUtils.PayType.weixin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        // Needed for the @Subscribe pay handlers below to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void beforeInit() {
        super.beforeInit();

        // Null when the extra is missing; bindData, checkAddress, createOrder and updateAddress
        // skip their work in that case.
        saleVo = (Goods4SaleVo) getIntent().getSerializableExtra("GOODS_SALE_VO");
        fromAudition = getIntent().getBooleanExtra("GOODS_AUDITION", false);
        fromLive = getIntent().getBooleanExtra("GOODS_AUDITION_LIVE", false);
        // A failure reading the first address, such as no user or an empty list, is caught and
        // leaves addressVo unchanged.
        try {
            addressVo = mSharedConfig.getUser().getDeliveryAddr().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initViews() {
        super.initViews();

        setStatusBarLightMode();
        tb.hiddenArrow(); //去除标题栏左侧箭头
        tb.setTitle("订单确认");

        //地址判空
        if (saleVo != null && saleVo.needAddress() && mSharedConfig.getUser() != null
                && ListUtils.isEmpty(mSharedConfig.getUser().getDeliveryAddr())) {
            // Dims pay only when the item needs an address and the user has no saved addresses;
            // updateAddress restores full alpha once an address is read. The button stays
            // clickable, so checkAddress is what blocks ordering.
            tv_pay.setAlpha(0.5f); //去支付置灰
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    //加载优惠券列表
    private void loadData() {
        showProgressDialog();
        // Both callbacks end in bindData, so the item details show even when the coupon request
        // fails.
        DataProvider.getCouponList(this, mSharedSession.getCategoryId(),
                0, new DataProvider.OnRespondListener<List<CouponVo>>() {
                    @Override
                    public void onSuccess(List<CouponVo> entries) {
                        // Drops the response when isFinish reports true, so views are not touched
                        // after the screen closes.
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        coupons = entries;
                        // Filtering has to come before bindData, because updateCoupon reads
                        // avlCoupons for the usable count.
                        initAvailableCoupons();
                        bindData();
                    }

                    @Override
                    protected void onFail(String msg) {
                        if (isFinish()) {
                            return;
                        }
                        super.onFail(msg);
                        closeProgressDialog();
                        bindData();
                    }
                });
    }

    /**
     * Rebuilds avlCoupons from coupons, keeping those that CommonCoupon.isCouponCanUse2Goods
     * accepts for saleVo; with null coupons the result is an empty list, which updateCoupon shows
     * as none available.
     */
    private void initAvailableCoupons() {

        avlCoupons = new ArrayList<>();
        if (coupons != null) {
            for (int i = 0; i < coupons.size(); i++) {
                if (CommonCoupon.isCouponCanUse2Goods(coupons.get(i), saleVo)) {
                    avlCoupons.add(coupons.get(i));
                }
            }
        }
    }

    private void bindData() {
        if (saleVo != null) {
            ImageLoader.loadNoCrop(getActivity(), saleVo.getImgUrl(), iv_cover, R.mipmap.default_place_img, R.mipmap.default_goods_img);
            //手动设置宽高
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
            // The params are cast to RelativeLayout params, so iv_cover must sit inside a
            // RelativeLayout; wrap-content params are created when none are set yet.
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Measures the details block unconstrained so its height is known before layout has
            // run.
            llGood.measure(0,0);
            lp.height = llGood.getMeasuredHeight(); //高为商品详情高
            // Multiplies first and then integer-divides: a height of 110 gives 8800 / 55 = 160.
            lp.width = 80 * lp.height / 55; //保持宽高比
            iv_cover.setLayoutParams(lp);

            String goodsName;
            if (!TextUtils.isEmpty(saleVo.getSubTitle())) { //存在副标题需用连接号连接
                // With name A and subtitle B the title reads "A- B".
                goodsName = saleVo.getGoodsName() + "- " + saleVo.getSubTitle();
            } else {
                goodsName = saleVo.getGoodsName();
            }
            tv_title.setText(goodsName);

            // Type 1 shows a fixed end date, type 0 a day count formatted by DateUtil.formatYear;
            // any other type leaves the text as laid out.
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

            tv_origin_price.setText("¥" + NumberUtils.removeDecimal(saleVo.getAmount()));
            tvGoodOriginPrice.setText("¥" + NumberUtils.removeDecimal(saleVo.getAmountReal()));
            // ORs the strike-through flag into the existing paint flags so the others are kept.
            tvGoodOriginPrice.getPaint().setFlags(tvGoodOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvGoodRealPrice.setText("¥" + NumberUtils.removeDecimal(saleVo.getAmount()));
            // With no discount, such as amount 99 and real amount 99, the crossed price is made
            // invisible rather than gone, so it still takes up its space.
            if (saleVo.getAmount() >= saleVo.getAmountReal()) {
                tvGoodOriginPrice.setVisibility(View.INVISIBLE);
            }
            updateAddress(); //更新地址
            // couponToUse is still null on the first load, so this shows the usable count or "none
            // available".
            updateCoupon(couponToUse); //更新优惠券
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Orders only when checkAddress passes; the dimmed alpha alone does not block the
                // tap.
                if (checkAddress()) {
                    createOrder();
                }
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                if (checkedId == rb_wx.getId()) {
                    payWay = PayUtils.PayType.weixin;
                } else {
                    payWay = PayUtils.PayType.alipay;
                }
            }
        });

        rl_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(getActivity(), CouponListActivity.class);
                // Opens the coupon list in choosing mode for this item; the pick comes back under
                // COUPON_ENTRY.
                intent.putExtra("COUPON_CHOOSE", true);
                intent.putExtra("GOODS_SALE_VO", saleVo);
                toActivityForResult(intent, SELECT_COUPON);
            }
        });

        ll_addrress_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(getActivity(), EditAddressActivity.class);
                intent.putExtra("ADDRESS", addressVo);
                // On return, updateAddress rereads the saved address instead of reading result
                // data.
                toActivityForResult(intent, 6259);
            }
        });
    }

    /**
     * 检查地址是否填写
     *
     * @return true - 合法
     */
    private boolean checkAddress() {
        // Returns false with no item; when the item needs an address and addressVo is null it
        // shows a prompt and returns false; otherwise it returns true.
        if (saleVo != null) {
            if (saleVo.needAddress() &&
                    (addressVo == null)) {
                showNotifyToast("请填写收货地址！");
                return false;
            }
            return true;
        }
        return false;
    }

    private void createOrder() {
        if (saleVo != null) {
            showProgressDialog();
            // Sends coupon ID 0 when no coupon is picked.
            DataProvider.createOrder(this,
                    payWay, String.valueOf(saleVo.getGoodsId()),
                    couponToUse != null ? couponToUse.getCouponId() : 0, new DataProvider.OnRespondListener<ThirdPayVo>() {
                @Override
                public void onSuccess(ThirdPayVo payVo) {

                    Ln.e("createOrder onSuccess");
                    closeProgressDialog();

                    // A null response only closes the dialog and leaves mOrderId unchanged.
                    if (payVo != null) {
                        // Stored before payment starts so the later pay events can open this
                        // order.
                        mOrderId = payVo.getOrderId();

                        //通知优惠券刷新
                        EventBus.getDefault().post(new CouponEvent());

                        if (payWay == PayUtils.PayType.weixin) {

                            PayUtils.wxPay(getActivity(), payVo);

                        } else if (payWay == PayUtils.PayType.alipay) {

                            PayUtils.aliPay(getActivity(), payVo);

                        }

                        //通知订单列表刷新
                        EventBus.getDefault().post(new RefreshOrderListEvent());

                    }
                }

                @Override
                protected void onFail(String msg) {
                    Ln.e("createOrder onFail");
                    closeProgressDialog();
                }
            });

            // Logged when the request is sent, before its outcome is known.
            if (couponToUse != null) {
                AnalyzeUtils.event("使用优惠券下单");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the resultCode; a null intent keeps the previous coupon, while an intent
        // without COUPON_ENTRY sets it to null.
        if (requestCode == SELECT_COUPON) {
            //选择优惠券
            if (data != null) {
                couponToUse = (CouponVo) data.getSerializableExtra("COUPON_ENTRY");
            }
            updateCoupon(couponToUse);
        } else if (requestCode == 6259) {
            //从编辑地址回来
            updateAddress();
        }
    }

    /**
     * 更新地址
     */
    private void updateAddress() {

        // If reading fails, addressVo is cleared.
        try {
            // Read again on every call so an address saved on the edit screen shows up here.
            addressVo = mSharedConfig.getUser().getDeliveryAddr().get(0);
        } catch (Exception e) {
            addressVo = null;
            e.printStackTrace();
        }

        if (saleVo != null) {
            // Items that need no address hide the whole address block.
            if (saleVo.needAddress()) {

                ll_addrress_wrapper.setVisibility(View.VISIBLE);

                if (addressVo == null) {
                    rl_no_addrress.setVisibility(View.VISIBLE);
                    rl_addrress.setVisibility(View.GONE);
                } else {
                    rl_no_addrress.setVisibility(View.GONE);
                    rl_addrress.setVisibility(View.VISIBLE);
                    tv_name.setText(addressVo.getName());
                    tv_tel.setText(addressVo.getMobile());
                    tv_address.setText("收货地址：" + addressVo.getProvince() + " "
                            + addressVo.getCity() + " " + addressVo.getAddr());

                    //填写地址,则去支付可点
                    tv_pay.setAlpha(1f);
                }
            } else {
                ll_addrress_wrapper.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A picked coupon shows its face value as a deduction, and without one the row shows how many
     * are usable. The final price is the amount minus the coupon face value, for example 199 - 20
     * = 179.
     */
    private void updateCoupon(CouponVo couponVo) {
        if (couponVo != null) {
            tv_coupon_price.setText("-¥" + NumberUtils.removeDecimal(couponVo.getNominalAmount()));
        } else if (!ListUtils.isEmpty(avlCoupons)) {
            tv_coupon_num.setVisibility(View.VISIBLE);
            tv_coupon_num.setText((avlCoupons.size() + "张可用"));
            tv_coupon_price.setText("未使用");
            rl_coupon.setClickable(true);
        } else {
            tv_coupon_num.setVisibility(View.GONE);
            tv_coupon_price.setText("无可用");
        }
        float real_price = saleVo.getAmount() - (couponVo != null ? couponVo.getNominalAmount() : 0);
        tv_real_price.setText(StringUtils.getFormRMBString(real_price));
    }

    //支付成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {

        // Success and failure both open the order detail for the stored ID and close this screen;
        // an ID of 0 means no order was created here, so only a toast is shown.
        if (mOrderId > 0) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("ORDER_ID", mOrderId);
            startActivity(intent);
            finish();
        } else {
            ToastAlone.shortToast("订单ID错误，请重试");
        }
    }

    //支付失败回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(PayFailEvent event) {
        // Handled the same way as success, so a failed payment still lands on the order detail
        // page.
        if (mOrderId > 0) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("ORDER_ID", mOrderId);
            startActivity(intent);
            finish();
        } else {
            ToastAlone.shortToast("订单ID错误，请重试");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so no pay events reach this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
