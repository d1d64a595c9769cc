/*
 * Shows the screen that follows a payment, in one of two forms picked from the server's answer.
 * onCreate reads the order id and calls requestOrderResult. If the returned info carries an "h5"
 * extra with a URL, showDefaultWebUI loads that page in the web view. Otherwise showDefaultUI
 * shows the native price and buttons and then starts the two invoice requests. The invoice
 * entrance request sets mStatus, which controls the header button. mOrderResultPageInfoVo is
 * shared state: only showDefaultUI sets it, and the button handlers and the analytics fields read
 * it. Every button path leaves through finish, which posts RefreshOrderEvent.
 */
package com.draremex.academy.order;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.event.DiscoverRefreshEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.event.SelectTabEvent;
import com.draremex.academy.me.materialdownload.ui.MaterialDownloadActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.InvoiceStateVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderResultPageInfoVo;
import com.draremex.academy.network.requests.GetInvoiceRequest;
import com.draremex.academy.network.requests.GetInvoiceTypeRequest;
import com.draremex.academy.network.requests.OrderResultPageInfoRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.custom.CustomWebView;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Views are injected by OrderPaySuccessActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate, so none of these fields may be used before that call.
 */
public class OrderPaySuccessActivity extends BaseAppActivity {

    @BindView(R.id.lv_success_title)
    View lvSuccessTitle;
    @BindView(R.id.lv_success_button)
    View lvSuccessButton;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_start_study)
    TextView tvStartStudy;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.tv_download_data)
    TextView tvDownloadData;
    /**
     * Hidden on the native path and shown on the H5 path. It is closed in onDestroy.
     */
    @BindView(R.id.web_custom)
    CustomWebView customWebView;

    /**
     * 订单id
     */
    private long mOrderId;

    /**
     * 开发票的状态，以服务端的返回为准(HeaderBar中的按钮点击使用)
     */
    private int mStatus = -1;

    /**
     * Stays null until showDefaultUI runs, and also stays null after a failed request and on the
     * H5 path. While it is null, getStatisticField returns null so no analytics are sent, and the
     * download button does nothing.
     */
    private OrderResultPageInfoVo mOrderResultPageInfoVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_success);
        ButterKnife.bind(this);
        setStatusBarLightMode();
        // Defaults to -1 when the intent has no "ORDER_ID" extra. The value is passed unchanged to
        // all three requests.
        mOrderId = this.getIntent().getLongExtra("ORDER_ID", -1);

        // The invoice entry stays hidden until requestInvoiceEntrance gets a status of 10 or 20.
        if (header != null) {
            header.setRightVisible(false);
        }

        // 请求订单结果页数据
        requestOrderResult();
    }

    /**
     * super runs first, then the web view is released if it was bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(customWebView!=null){
            customWebView.close();
        }
    }

    /**
     * Called by the debouncing listeners that the binding class attaches, so one handler
     * dispatches on the view id.
     */
    @OnClick({R.id.tv_start_study, R.id.tv_look_order, R.id.tv_download_data})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_start_study) {
            //开始学习
            JSONObject obj = getStatisticField();
            if (obj != null) {
                AnalyzeUtils.event("course_detail_clicked", obj);
            }

            // Goes home first, then posts SelectTabEvent(1) and DiscoverRefreshEvent for listeners
            // elsewhere in the app, then closes this screen.
            CommonStart.toHome(this);
            EventBus.getDefault().post(new SelectTabEvent(1));
            EventBus.getDefault().post(new DiscoverRefreshEvent());
            finish();
        } else if (viewId == R.id.tv_look_order) {
            //查看订单
            JSONObject obj = getStatisticField();
            if (obj != null) {
                AnalyzeUtils.event("order_detail_clicked", obj);
            }

            // Opens the order list with argument 0 and closes this screen.
            CommonStart.toOrderList(this, 0);
            finish();
        } else if (viewId == R.id.tv_download_data) {
            //下载资料
            if (mOrderResultPageInfoVo == null) {
                return;
            }

            JSONObject obj = getStatisticField();
            if (obj != null) {
                AnalyzeUtils.event("material_detail_clicked", obj);
            }

            MaterialDownloadActivity.startByRouter(this, mOrderResultPageInfoVo.getCategoryId(), "支付结果页");
            finish();
        }
    }

    /**
     * Each button path ends here, so each one posts RefreshOrderEvent(true) before the activity
     * closes.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new RefreshOrderEvent(true));
        super.finish();
    }

    private void initWeb() {
        // Clears the cache and turns on DOM storage before any URL is loaded; showDefaultWebUI
        // calls this just before loadUrl.
        customWebView.clearCache(true);
        customWebView.getSettings().setDomStorageEnabled(true);
        // Only a non-empty page title replaces the header's center text, so a blank title keeps
        // the previous text.
        customWebView.setWebTitleListener((view, description) -> {
            /**
             * 设置webView中标题
             */
            if (header != null && !TextUtils.isEmpty(description)) {
                header.setCenterText(description);
            }
        });

    }

    /**
     * 请求开发票入口
     */
    private void requestInvoiceEntrance() {
        // On failure the entry is hidden. On success with null data, both mStatus and the header's
        // visibility are left as they were.
        RequestExcutor.execute(this, new GetInvoiceRequest(mOrderId),
                new HxJsonCallBack<Integer>(this) {
                    @Override
                    public void onFail(Throwable t) {
                        // 失败时不显示入口
                        if (header != null) {
                            header.setRightVisible(false);
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<Integer> response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }

                        mStatus = response.getData();
                        // Only these two status values show the header entry; any other value
                        // hides it. mStatus keeps the value either way, for the click handler.
                        if (mStatus == 10 || mStatus == 20) {
                            if (header != null) {
                                header.setRightVisible(true);
                            }
                        } else {
                            // 隐藏入口
                            if (header != null) {
                                header.setRightVisible(false);
                            }
                        }
                    }
                });
    }

    /**
     * 检测发票开发情况
     */
    private void requestInvoiceTypeAuto() {
        // Uses NO_CACHE so every call reaches the server. A failure shows a single-button dialog
        // with the throwable's message, and a success changes nothing on screen.
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new GetInvoiceTypeRequest(String.valueOf(mOrderId)),
                new HxJsonCallBack<InvoiceStateVo>(this) {
                    @Override
                    public void onFail(Throwable t) {
                        showDialog(t.getMessage());
                    }

                    private void showDialog(String content) {
                        CommonDialog.create().setBtnType(CommonDialog.BtnType.SINGLE)
                                .setMessage(content)
                                .setPositiveText("知道了")
                                .show(getSupportFragmentManager());
                    }

                    @Override
                    public void onSuccess(LzyResponse<InvoiceStateVo> response) {
                    }
                });
    }

    private void requestOrderResult() {
        // Each branch below closes this dialog: failure, null response and null data do so
        // directly, the native path before showDefaultUI, and the H5 path inside showDefaultWebUI
        // after the page starts loading.
        showProgressDialog();

        RequestExcutor.execute(this, CacheMode.NO_CACHE, new OrderResultPageInfoRequest(String.valueOf(mOrderId),
                        mSharedSession.getCategoryId()),
                new HxJsonCallBack<OrderResultPageInfoVo>(this) {
                    @Override
                    public void onFail(Throwable t) {
                        closeProgressDialog();

                        // A failure still shows the native layout, with null info: the price is
                        // cleared and the course and download buttons are hidden.
                        showDefaultUI(null);
                    }

                    @Override
                    public void onSuccess(LzyResponse<OrderResultPageInfoVo> response) {
                        if (response == null) {
                            closeProgressDialog();
                            showDefaultUI(null);
                            return;
                        }

                        OrderResultPageInfoVo orderResultPageInfoVo = response.getData();
                        if (orderResultPageInfoVo == null) {
                            closeProgressDialog();
                            showDefaultUI(null);
                            return;
                        }

                        // The H5 path needs all three conditions: non-null extras, a non-empty
                        // value, and a type exactly equal to "h5" (case-sensitive). For example, a
                        // type of "H5" falls through to the native layout.
                        if (orderResultPageInfoVo.getExtras() != null && !TextUtils.isEmpty(orderResultPageInfoVo.getExtras().getValue())
                                && "h5".equals(orderResultPageInfoVo.getExtras().getType())) {
                            showDefaultWebUI(orderResultPageInfoVo);
                        }else {
                            closeProgressDialog();
                            showDefaultUI(orderResultPageInfoVo);
                        }
                    }
                });
    }

    /**
     * 展示默认UI
     */
    private void showDefaultUI(OrderResultPageInfoVo orderResultPageInfoVo) {
        // Stored before getStatisticField is called, because that method reads the field. On the
        // failure path null is stored, so the exposure tracking is skipped.
        mOrderResultPageInfoVo = orderResultPageInfoVo;

        JSONObject obj = getStatisticField();
        if (obj != null) {
            AnalyzeUtils.viewImpression(tvLookOrder, "order_detail_expose", obj);

            AnalyzeUtils.viewImpression(tvStartStudy, "course_detail_expose", obj);

            AnalyzeUtils.viewImpression(tvDownloadData, "material_detail_expose", obj);
        }

        if (header != null) {
            // The click is ignored while mStatus is still -1, that is, before the entrance request
            // has returned data. Otherwise it opens the invoice screen with the current order id
            // and status.
            header.setRightText("开具发票", v -> {
                VdsAgent.lambdaOnClick(v);
                if (mStatus == -1) {
                    return;
                }

                CommonStart.toInvoice(OrderPaySuccessActivity.this, mOrderId, mStatus);
            });
        }

        lvSuccessTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(lvSuccessTitle, View.VISIBLE);
        lvSuccessButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(lvSuccessButton, View.VISIBLE);
        tvLookOrder.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvLookOrder, View.VISIBLE);
        customWebView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(customWebView, View.GONE);

        // Left null when there is no info, which clears the price text.
        SpannableString text = null;
        if (orderResultPageInfoVo != null) {
            boolean isIntegerOnly = true;
            // Formats the net paid amount with the "¥ " prefix, the integer-only flag set to true
            // and a scale of 0.7f, passed to StringUtils.
            text = StringUtils.getRMBStringNew("¥ ", orderResultPageInfoVo.getNetPayMoney(), isIntegerOnly, 0.7f);
        }
        tvPrice.setText(text);

        // 设置按钮显示
        if (orderResultPageInfoVo != null && orderResultPageInfoVo.isContainsCourse()) {
            tvStartStudy.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvStartStudy, View.VISIBLE);
        } else {
            tvStartStudy.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvStartStudy, View.GONE);
        }

        if (orderResultPageInfoVo != null && orderResultPageInfoVo.isContainsDownload()) {
            tvDownloadData.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDownloadData, View.VISIBLE);
        } else {
            tvDownloadData.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDownloadData, View.GONE);
        }

        //请求开发票入口
        requestInvoiceEntrance();

        //检测发票开发情况
        requestInvoiceTypeAuto();
    }

    /**
     * 展示H5
     */
    private void showDefaultWebUI(OrderResultPageInfoVo orderResultPageInfoVo) {
        // The H5 path does not store the info in mOrderResultPageInfoVo, so the analytics fields
        // stay null there.
        lvSuccessTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(lvSuccessTitle, View.GONE);
        lvSuccessButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(lvSuccessButton, View.GONE);
        tvPrice.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvPrice, View.GONE);
        customWebView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(customWebView, View.VISIBLE);
        initWeb();
        // Non-null and non-empty here, because requestOrderResult checked the extras before
        // choosing this path.
        String url = orderResultPageInfoVo.getExtras().getValue();
        customWebView.loadUrl(url);
        VdsAgent.loadUrl(customWebView, url);
        closeProgressDialog();
    }

    /**
     * Builds the analytics payload from the stored info: comma-joined goods ids, comma-joined
     * goods names, and a fixed "where". Returns null when no info is stored or when building the
     * JSON fails.
     */
    private JSONObject getStatisticField() {
        if (mOrderResultPageInfoVo == null) {
            return null;
        }

        List<Integer> orderGoodsIdList = mOrderResultPageInfoVo.getOrderGoodsIds();
        StringBuilder orderGoodsIdtmp = new StringBuilder();
        String orderGoodsId = "";
        if (ListUtils.isNotEmpty(orderGoodsIdList)) {
            for (Integer item : orderGoodsIdList) {
                orderGoodsIdtmp.append(item + ",");
            }

            // Drops the trailing comma from the joined ids. For example, ids [12, 34] build
            // "12,34," and end as "12,34". An empty or null list leaves "".
            orderGoodsId = orderGoodsIdtmp.substring(0, orderGoodsIdtmp.length() - 1);
        }

        List<String> orderGoodsNameList = mOrderResultPageInfoVo.getOrderGoodsNames();
        StringBuilder orderGoodsNametmp = new StringBuilder();
        String orderGoodsName = "";
        if (ListUtils.isNotEmpty(orderGoodsNameList)) {
            for (String item : orderGoodsNameList) {
                orderGoodsNametmp.append(item + ",");
            }

            orderGoodsName = orderGoodsNametmp.substring(0, orderGoodsNametmp.length() - 1);
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("goods_id", orderGoodsId);
            obj.put("goods_name", orderGoodsName);
            // Every event from this screen is tagged with the same source label that the download
            // screen receives.
            obj.put("where", "支付结果页");
            return obj;

        } catch (JSONException e) {
            Ln.e(e);
        }

        return null;
    }


}
