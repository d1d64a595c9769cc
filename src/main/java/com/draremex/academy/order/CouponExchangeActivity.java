/*
 * Screen where the user types a coupon code and exchanges it. A text watcher enables the button
 * and the clear icon only while the field has text, and resets the label to its prompt. The button
 * sends a ConvertCouponRequest with no cache. On success, returned coupons are posted as a
 * CouponEvent on the default EventBus and the screen closes. Failure codes 703 to 708 show an
 * error text in the label instead.
 */
package com.draremex.academy.order;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.me.DefaultTextWatcher;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.RequestFailException;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.ConvertCouponRequest;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;

import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 优惠券兑换
 *
 */

public class CouponExchangeActivity extends BaseAppActivity {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.et_exchange)
    EditText etExchange;
    @BindView(R.id.iv_clear)
    View ivClear;
    @BindView(R.id.bt_exchange)
    Button btExchange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_exchage);
    }

    /**
     * Nothing is loaded up front; all work starts from the exchange button.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        super.initViews();
        header.setCenterText("我的优惠券");

        etExchange.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit, including clearing the field, puts the label back to the prompt and
                // removes any earlier error text.
                boolean hasEditText = editable.toString().length() != 0;
                btExchange.setEnabled(hasEditText);
                int visibility = hasEditText ? View.VISIBLE : View.GONE;
                ivClear.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(ivClear, visibility);

                setInputState(true, getResources().getString(R.string.input_exchange_code));
            }
        });
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @OnClick({R.id.bt_exchange, R.id.iv_clear})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.bt_exchange) {
            String code = etExchange.getText().toString();
            convert(code);
        } else if (id == R.id.iv_clear) {
            // Setting empty text fires the watcher, which disables the button and hides the clear
            // icon.
            etExchange.setText("");
        }
    }

    private void convert(final String code) {

        // The dialog is closed in both callbacks, but only when the activity is not finishing.
        showProgressDialog(false);

        RequestExcutor.execute(CouponExchangeActivity.this, CacheMode.NO_CACHE,
                new ConvertCouponRequest(code), new HxJsonCallBack<ArrayList<CouponVo>>(this) {

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<CouponVo>> response) {
                        // Once the activity is finishing, the callback returns at once, so no
                        // toast, event or finish call runs.
                        if (isFinish()) {
                            return;
                        }

                        showNotifyToast(R.string.coupon_convert_success, false);

                        closeProgressDialog();

                        ArrayList<CouponVo> couponVos = null;
                        if (response != null) {
                            couponVos = response.getData();
                        }
                        // An empty or missing coupon list posts no event, but the screen still
                        // closes.
                        if (ListUtils.isNotEmpty(couponVos)) {
                            CouponEvent couponEvent = new CouponEvent();
                            couponEvent.setCouponVos(couponVos);
                            EventBus.getDefault().post(couponEvent);
                        }

                        finish();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        if (isFinish()) {
                            return;
                        }

                        closeProgressDialog();

                        if (t instanceof RequestFailException) {
                            RequestFailException rfe = (RequestFailException) t;
                            int code = rfe.getS();
                            // 708 is checked first because it also lies in the 703–708 range. For
                            // example, 705 shows the invalid text, while 709 or any other failure
                            // leaves the label unchanged.
                            if (code == 708) {
                                CouponExchangeActivity.this.setInputState(false, getResources().getString(R.string.coupon_used));
                            } else if (code >= 703 && code < 709) {
                                CouponExchangeActivity.this.setInputState(false, getResources().getString(R.string.coupon_invalidate));
                            }
                        }
                    }
                });

    }

    /**
     * The label's selected flag is the inverse of normal, so the prompt and the error messages
     * differ in that state as well as in text.
     */
    private void setInputState(boolean normal, String text) {
        tvLabel.setText(text);
        tvLabel.setSelected(!normal);
    }

}
