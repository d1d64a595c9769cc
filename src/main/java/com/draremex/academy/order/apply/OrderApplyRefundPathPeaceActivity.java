/*
 * Runs a two-step refund application screen for one order. It fetches an unsigned refund agreement
 * template for the order and goods, shows its HTML in a WebView, and lets the user accept it with
 * a checkbox. If the template's lack flags report a missing real name, mobile number or address,
 * submitting first switches to a second step that shows only the needed input rows and validates
 * them. Both paths end in the same protocol-info request. On success it posts a RefreshOrderEvent,
 * opens the refund status screen and finishes. The step number, the fetched template and the
 * picked region ids are shared state between the click handlers and the request callbacks.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.nio.charset.Charset;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.RefundUnSignTempVo;
import com.draremex.academy.network.requests.RefundProtocolInfoRequest;
import com.draremex.academy.network.requests.RefundUnSignTempRequest;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.CityPickerUtil;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.RestudyRequestItem;

import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.EventBus;

public class OrderApplyRefundPathPeaceActivity extends OrderApplyBaseActivity {

    @BindView(R.id.header)
    Header header;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.lv_content_agreement)
    View lvContentAgreement;
    @BindView(R.id.lv_supply_info)
    View lvSupplyInfo;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.rri_customer_name)
    RestudyRequestItem rriCustomerName;
    @BindView(R.id.rri_id_card_number)
    RestudyRequestItem rriIdCardNumber;
    @BindView(R.id.rri_phone_number)
    RestudyRequestItem rriPhoneNumber;
    @BindView(R.id.rri_area)
    RestudyRequestItem rriArea;
    @BindView(R.id.lv_detailed_address)
    View lvDetailedAddress;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    /**
     * Current step. 1 shows the agreement and checkbox, and 2 shows the supply-info form. Only
     * setStatus writes it, and confirmAndSubmit branches on it.
     */
    private int status = 1;
    /**
     * Template returned by requestAgreement; it stays null until that request succeeds with data,
     * and while null confirmAndSubmit does nothing. Its lack flags, where 1 means missing, decide
     * both the submit branch and which form rows are shown.
     */
    private RefundUnSignTempVo signTempVo;
    /**
     * Region ids stored by the city picker and sent as strings in the supply info. A city or town
     * level that was not picked is 0.
     */
    private int provinceId;
    private int cityId;
    private int townId;
    private String orderNo;
    private long goodsId;
    private String goodsName;
    private int isSpiltOrder;
    private String onlinePayTypeString;
    /**
     * Read from the ORDER_PAY_TYPE_2 extra and passed on unchanged to the status screen.
     */
    private int playType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_ment_path_peace);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Intent intent = this.getIntent();
        orderNo = intent.getStringExtra("ORDER_NO");
        // Defaults to -1 when the extra is absent. That value is still sent as the string "-1" in
        // both requests.
        goodsId = intent.getLongExtra("GOODS_ID", -1);
        goodsName = intent.getStringExtra("GOODS_NAME");
        isSpiltOrder = intent.getIntExtra("ORDER_IS_SPILTORDER", 0);
        onlinePayTypeString = intent.getStringExtra("ORDER_PAY_TYPE");
        playType = intent.getIntExtra("ORDER_PAY_TYPE_2", 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (header != null) {
            header.setCenterText("申请退费");
        }
        showHeaderStatus(3);
        initLimit();
        // Starts at step 1, so the agreement and checkbox are visible and the submit button is
        // tied to the checkbox.
        setStatus(status);
    }

    @Override
    public void initData() {
        super.initData();
        // Until this fetch succeeds, the WebView stays empty and tapping submit has no effect.
        requestAgreement();
    }

    @Override
    public void initListener() {
        super.initListener();
        btnSubmit.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            confirmAndSubmit();
        });
        // The area row opens the region picker instead of taking typed input.
        rriArea.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            showCityPicker();
        });
    }

    /**
     * Fetches the unsigned template for this order and goods, keeps it in signTempVo and renders
     * its content. A progress dialog covers the request and is closed on failure and on a normal
     * success.
     */
    private void requestAgreement() {
        showProgressDialog();
        RequestExcutor.execute(getActivity(), new RefundUnSignTempRequest(orderNo, String.valueOf(goodsId)), new HxJsonCallBack<RefundUnSignTempVo>(getActivity()) {

            @Override
            public void onFail(Throwable e) {
                OrderApplyRefundPathPeaceActivity.this.closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<RefundUnSignTempVo> response) {
                // A reply that arrives while the activity is finishing is ignored, and signTempVo
                // is left unset.
                if (OrderApplyRefundPathPeaceActivity.this.isFinish()) {
                    return;
                }
                // If the data is null, loadUrl returns early and signTempVo stays null, which
                // keeps confirmAndSubmit inert.
                signTempVo = response.getData();
                loadUrl(signTempVo);
                OrderApplyRefundPathPeaceActivity.this.closeProgressDialog();
            }

        });
    }

    /**
     * Sends the accepted agreement, with supply info when step 2 collected it. On success it posts
     * RefreshOrderEvent for any subscribers and starts the status screen with goods id, order
     * number and pay type. It then finishes, so pressing back does not return to the submitted
     * form.
     */
    private void requestProtocolInfo(RefundProtocolInfoRequest.RefundProtocolInfo refundProtocolInfo) {
        showProgressDialog();
        RequestExcutor.execute(getActivity(), new RefundProtocolInfoRequest(refundProtocolInfo), new HxJsonCallBack<String>(getActivity()) {

            @Override
            public void onFail(Throwable e) {
                OrderApplyRefundPathPeaceActivity.this.closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<String> response) {
                if (OrderApplyRefundPathPeaceActivity.this.isFinish()) {
                    return;
                }
                OrderApplyRefundPathPeaceActivity.this.closeProgressDialog();
                EventBus.getDefault().post(new RefreshOrderEvent());
                Intent statusIntent = new Intent(OrderApplyRefundPathPeaceActivity.this.getActivity(), OrderApplyRefundStatusActivity.class);
                statusIntent.putExtra("GOODS_ID", goodsId);
                statusIntent.putExtra("ORDER_NO", orderNo);
                statusIntent.putExtra("ORDER_PAY_TYPE_2", playType);
                OrderApplyRefundPathPeaceActivity.this.getActivity().startActivity(statusIntent);
                OrderApplyRefundPathPeaceActivity.this.finish();
            }

        });
    }

    /**
     * Caps the name at 15, the id card at 18 and the phone at 11 characters, and makes the phone
     * field numeric. checkInfo checks the lower bounds. Each setFilters call replaces any filters
     * already on the field.
     */
    private void initLimit() {
        rriCustomerName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        rriCustomerName.getEditText().setLines(1);
        rriIdCardNumber.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        rriPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        rriPhoneNumber.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * Chooses the action by step. At step 1 with the box checked and no lack flag set, it sends
     * the request directly. At step 1 with the box checked and any flag equal to 1, it moves to
     * step 2 without sending. At step 2 it validates the form and sends it with the supply info.
     * Any other case, such as step 1 with the box unchecked, does nothing. Example: lackAutonym 0,
     * lackMobile 1, lackAddress 0 with the box checked takes the second branch.
     */
    private void confirmAndSubmit() {
        if (signTempVo == null) {
            return;
        }
        if (status == 1 && cbChoice.isChecked()
                && signTempVo.getLackAutonym() == 0
                && signTempVo.getLackMobile() == 0
                && signTempVo.getLackAddress() == 0) {
            RefundProtocolInfoRequest.RefundProtocolInfo refundProtocolInfo = new RefundProtocolInfoRequest.RefundProtocolInfo();
            refundProtocolInfo.setBaseApplyId(String.valueOf(signTempVo.getBaseApplyId()));
            refundProtocolInfo.setGoodsId(String.valueOf(goodsId));
            refundProtocolInfo.setOrderNo(orderNo);
            requestProtocolInfo(refundProtocolInfo);
        } else if (status == 1 && cbChoice.isChecked()
                && (signTempVo.getLackAutonym() == 1
                || signTempVo.getLackMobile() == 1
                || signTempVo.getLackAddress() == 1)) {
            // Only switches the view. The request goes out on the next tap, made from step 2.
            setStatus(2);
        } else if (status == 2) {
            RefundProtocolInfoRequest.SupplyInfo supplyInfo = checkInfo();
            // checkInfo has already shown a message for the first invalid field.
            if (supplyInfo == null) {
                return;
            }
            RefundProtocolInfoRequest.RefundProtocolInfo refundProtocolInfo = new RefundProtocolInfoRequest.RefundProtocolInfo();
            refundProtocolInfo.setBaseApplyId(String.valueOf(signTempVo.getBaseApplyId()));
            refundProtocolInfo.setGoodsId(String.valueOf(goodsId));
            refundProtocolInfo.setOrderNo(orderNo);
            refundProtocolInfo.setSupplyInfo(supplyInfo);
            requestProtocolInfo(refundProtocolInfo);
        }
    }

    /**
     * Shows the views for the given step and records it. Any value other than 1 or 2 changes no
     * view but is still stored.
     */
    private void setStatus(int status) {
        if (status == 1) {
            lvContentAgreement.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lvContentAgreement, View.VISIBLE);
            lvSupplyInfo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lvSupplyInfo, View.GONE);
            cbChoice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(cbChoice, View.VISIBLE);
            // The listener is attached before setChecked(false). If the box was checked, the
            // uncheck reaches the listener and disables submit.
            cbChoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
                VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
                btnSubmit.setEnabled(isChecked);
            });
            cbChoice.setChecked(false);
            btnSubmit.setText(R.string.order_confirm_submit);
        } else if (status == 2) {
            lvContentAgreement.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lvContentAgreement, View.GONE);
            lvSupplyInfo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lvSupplyInfo, View.VISIBLE);
            cbChoice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cbChoice, View.GONE);
            // Detached first, so the following uncheck does not disable the submit button used by
            // the form step.
            cbChoice.setOnCheckedChangeListener(null);
            cbChoice.setChecked(false);
            btnSubmit.setText("确定");
            updateInfoView();
        }
        this.status = status;
    }

    /**
     * Shows the name and id-card rows only when lackAutonym is 1, the phone row only when
     * lackMobile is 1, and the area and detailed-address rows only when lackAddress is 1. Visible
     * inputs are cleared, so each entry into step 2 starts empty. It needs signTempVo to be
     * non-null, and setStatus(2) is reached only after confirmAndSubmit has checked that.
     */
    private void updateInfoView() {
        if (signTempVo.getLackAutonym() == 1) {
            rriCustomerName.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rriCustomerName, View.VISIBLE);
            rriIdCardNumber.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rriIdCardNumber, View.VISIBLE);
            rriCustomerName.getEditText().setText(null);
            rriIdCardNumber.getEditText().setText(null);
        } else {
            rriCustomerName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rriCustomerName, View.GONE);
            rriIdCardNumber.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rriIdCardNumber, View.GONE);
        }
        if (signTempVo.getLackMobile() == 1) {
            rriPhoneNumber.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rriPhoneNumber, View.VISIBLE);
            rriPhoneNumber.getEditText().setText(null);
        } else {
            rriPhoneNumber.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rriPhoneNumber, View.GONE);
        }
        if (signTempVo.getLackAddress() == 1) {
            rriArea.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rriArea, View.VISIBLE);
            lvDetailedAddress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lvDetailedAddress, View.VISIBLE);
            rriArea.getTextView().setText(null);
            etDetailedAddress.setText(null);
        } else {
            rriArea.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rriArea, View.GONE);
            lvDetailedAddress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lvDetailedAddress, View.GONE);
        }
    }

    /**
     * Validates only the groups whose lack flag is 1. At the first failure it shows a message and
     * returns null; otherwise it returns a SupplyInfo with just those groups set. For example,
     * with only lackMobile at 1 and a number that StringUtils.checkPhone accepts, only the mobile
     * is set.
     */
    private RefundProtocolInfoRequest.SupplyInfo checkInfo() {
        RefundProtocolInfoRequest.SupplyInfo supplyInfo = new RefundProtocolInfoRequest.SupplyInfo();
        if (signTempVo.getLackAutonym() == 1) {
            String customerName = rriCustomerName.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(customerName)) {
                ToastAlone.shortToast("请输入真实姓名");
                return null;
            }
            // A single trimmed character, such as "A", is rejected as too short.
            if (customerName.length() < 2) {
                ToastAlone.shortToast("请输入真实姓名");
                return null;
            }
            String idCard = rriIdCardNumber.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(idCard)) {
                ToastAlone.shortToast("请输入真实身份证信息");
                return null;
            }
            // Only 15- and 18-character ids pass this check, and each length is then checked by
            // its own StringUtils routine below. A 16-character id fails here.
            if (idCard.length() != 15 && idCard.length() != 18) {
                ToastAlone.shortToast("输入正确的身份证信息");
                return null;
            }
            if (idCard.length() == 18 && !StringUtils.checkIdCard(idCard)) {
                ToastAlone.shortToast("输入正确的身份证信息");
                return null;
            }
            if (idCard.length() == 15 && !StringUtils.checkIdCard15(idCard)) {
                ToastAlone.shortToast("输入正确的身份证信息");
                return null;
            }
            supplyInfo.setCustomerName(customerName);
            supplyInfo.setIdCard(idCard);
        }

        if (signTempVo.getLackMobile() == 1) {
            String mobile = rriPhoneNumber.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastAlone.shortToast("请输入真实手机号");
                return null;
            }
            if (!StringUtils.checkPhone(mobile)) {
                showNotifyToast("请输入正确的手机号");
                return null;
            }
            supplyInfo.setMobile(mobile);
        }

        if (signTempVo.getLackAddress() == 1) {
            String area = rriArea.getTextView().getText().toString().trim();
            if (TextUtils.isEmpty(area)) {
                ToastAlone.shortToast("请选择所在地区");
                return null;
            }
            // This value is not trimmed, so spaces count toward the five-character minimum: "ab
            // " has length 5 and passes.
            String detailedAddress = etDetailedAddress.getText().toString();
            if (TextUtils.isEmpty(detailedAddress)) {
                ToastAlone.shortToast("请输入详细地址");
                return null;
            }
            if (detailedAddress.length() < 5) {
                ToastAlone.shortToast("请输入5-100个字");
                return null;
            }
            // The ids are those stored by the last picker selection, sent as strings. An unpicked
            // city or town sends "0".
            supplyInfo.setProvinceId(String.valueOf(provinceId));
            supplyInfo.setCityId(String.valueOf(cityId));
            supplyInfo.setTownId(String.valueOf(townId));
            supplyInfo.setAddress(detailedAddress);
        }

        return supplyInfo;
    }

    /**
     * Renders the template's HTML content in the WebView. A null template or empty content leaves
     * the view blank.
     */
    private void loadUrl(RefundUnSignTempVo refundUnSignTempVo) {
        if (refundUnSignTempVo == null) {
            return;
        }
        if (!TextUtils.isEmpty(refundUnSignTempVo.getContent())) {
            WebSettings settings = wvContent.getSettings();
            settings.setJavaScriptEnabled(true);
            //支持缩放
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            //自适应屏幕
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            settings.setSupportMultipleWindows(false);
            //编码
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setDefaultFontSize(30);
            // The content is passed base64-encoded, so a '#' or '%' in the HTML is not read as
            // part of a URL.
            String content = Base64.encodeToString(
                    refundUnSignTempVo.getContent().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
            wvContent.loadData(content, "text/html; charset=UTF-8", "base64");
            // Reports the same data, MIME type and encoding to VdsAgent after the WebView has
            // loaded it.
            VdsAgent.loadData(wvContent,content,"text/html; charset=UTF-8","base64");
        }
    }

    /**
     * Opens the region picker and writes the picked names, separated by spaces, into the area row.
     * Picking a province resets the city and town ids to 0 before filling in the levels that were
     * picked. Example: a province and city with no town gives "P C" with townId 0. If no province
     * comes back, the area text is set to empty.
     */
    private void showCityPicker() {
        CityPickerUtil.showCityPicker(this, true, (province, city, town) -> {
            String address = "";
            if (province != null) {
                address = address + province.getName();
                provinceId = province.getId();
                cityId = 0;
                townId = 0;
                if (city != null) {
                    address = address + " " + city.getName();
                    cityId = city.getId();

                    if (town != null) {
                        address = address + " " + town.getName();
                        townId = town.getId();
                    } else {
                        townId = 0;
                    }
                }
            }
            rriArea.getTextView().setText(address);
        });
    }
}
