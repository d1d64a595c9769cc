/*
 * Fragment screen where the user sets the province and city of the exam for a refund application.
 * beforeInit reads the order-goods id and an OrderRefundApplyVo from the host activity's intent,
 * and reads the customer id from the session. bindView then shows the tip text, any area already
 * saved, and whether the area row can be tapped. A tap opens a city picker and then a confirmation
 * dialog; on confirm, updateExamArea sends the choice to the server and handleResult applies the
 * reply. beforeInit must run before bindView, because bindView reads the fields that beforeInit
 * fills.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.event.ModifyNextStatus;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CityVo;
import com.draremex.academy.network.databean.ExamAreaVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderRefundApplyVo;
import com.draremex.academy.network.requests.AddCustomerExamAreaRequest;
import com.draremex.academy.utils.span.CenterImageSpan;
import com.draremex.academy.view.CityPickerUtil;
import com.draremex.academy.view.dialog.CommonDialog;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;
import org.greenrobot.eventbus.EventBus;

public class OrderExamAreaFragment extends BaseFragment {
    /**
     * Filled from resources by the binding class; bindView prefixes it with two spaces to make
     * room for an icon.
     */
    @BindString(R2.string.order_select_place_tips)
    String orderSelectPlaceTips;

    /**
     * 地区
     */
    @BindView(R2.id.area_tv)
    TextView areaTv;
    @BindView(R2.id.select_area_layout)
    View selectAreaLayout;
    @BindView(R2.id.tip_tv)
    TextView tipTv;
    @BindView(R2.id.error_tip_tv)
    TextView errorTipTv;

    /**
     * Refund state from the intent. It may be null, and then goodsId and customerGoodsId stay 0
     * and bindView sets only the tip text.
     */
    private OrderRefundApplyVo orderRefundApplyVo;
    private long customerId;
    private long goodsId;
    private long orderGoodsId;
    private long customerGoodsId;
    /**
     * Both hold -1 until bindView loads a saved area or the user confirms a choice; both are sent
     * in the update request.
     */
    private int provinceId = -1;
    private int cityId = -1;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root is not attached to or measured against
        // the container here.
        return View.inflate(getContext(), R.layout.include_order_select_place_layout, null);

    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Intent intent = mActivity.getIntent();
        // The id is -1 when the extra is absent, and it is sent unchanged in the update request.
        orderGoodsId = intent.getLongExtra("ORDER_GOODS_ID", -1);
        orderRefundApplyVo = (OrderRefundApplyVo) intent.getSerializableExtra("ORDER_REFUND_APPLY_VO");
        if (orderRefundApplyVo != null) {
            goodsId = orderRefundApplyVo.getGoodsId();
            customerGoodsId = orderRefundApplyVo.getCustomerGoodsId();
        }
        customerId = mSharedSession.getUid();
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
        // Two leading spaces give the image span a character to replace. For a tip "X" the content
        // is "  X"; the span covers only index 0, so the second space remains as a gap between the
        // icon and the text.
        String content = "  " + orderSelectPlaceTips;
        SpannableString spanStr = new SpannableString(content);
        CenterImageSpan imgSpan = new CenterImageSpan(mActivity, R.drawable.select_area_tip);
        spanStr.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTv.setText(spanStr);
        // Without refund data there is no saved area and no server-side enable flag, so the row
        // keeps its layout defaults.
        if (orderRefundApplyVo == null) {
            return;
        }
        ExamAreaVo examAreaVo = orderRefundApplyVo.getExamAreaVo();
        if (examAreaVo != null) {
            provinceId = examAreaVo.getCustomerExamProvinceId();
            cityId = examAreaVo.getCustomerExamCityId();
            setProvinceAndCity(examAreaVo.getCustomerExamProvinceName(), examAreaVo.getCustomerExamCityName());
        }
        // The server decides whether the area can still be changed, and a disabled layout does not
        // deliver clicks to onSelectArea.
        selectAreaLayout.setEnabled(orderRefundApplyVo.isCanSelectArea());
        // A flag of 7 clears the error tip. Any other value shows the server's tip message, and a
        // null message leaves the view empty.
        if (orderRefundApplyVo.getRefundApplyButtonFlag() == 7) {
            errorTipTv.setText("");
        } else {
            errorTipTv.setText(orderRefundApplyVo.getTipMsg());
        }
    }

    @OnClick(R2.id.select_area_layout)
    void onSelectArea(View view) {
        // Only the province and city from the picker are used; the third, area-level value is
        // ignored.
        CityPickerUtil.showCityPicker(mActivity, false, new CityPickerUtil.CitySelectedListener() {
            @Override
            public void onCitySelected(CityVo province, CityVo city, CityVo area) {
                // Nothing is sent until the user confirms. The message joins the province and city
                // names without a separator.
                CommonDialog.create()
                        .setMessage(mActivity.getString(R.string.confirm_exam_area, province.getName() + city.getName()))
                        .setOnBtnClickListener(new OnBtnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                updateExamArea(province, city);
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }).show(getFragmentManager());
            }
        });
    }

    /**
     * The ids are stored in the fields before the body is built, because the body is constructed
     * from those fields.
     */
    private void updateExamArea(final CityVo province, final CityVo city) {
        provinceId = province.getId();
        cityId = city.getId();
        // Both callbacks close this dialog, so it does not stay on screen after success or
        // failure.
        showProgressDialog();
        AddCustomerExamAreaRequest.AddCustomerExamAreaBody addCustomerExamAreaBody = new AddCustomerExamAreaRequest.AddCustomerExamAreaBody(customerId, goodsId, orderGoodsId, customerGoodsId, provinceId, cityId);
        AddCustomerExamAreaRequest request = new AddCustomerExamAreaRequest(addCustomerExamAreaBody);
        RequestExcutor.execute(mActivity, request, new HxJsonCallBack<OrderRefundApplyVo>(mActivity) {

            @Override
            public void onSuccess(LzyResponse<OrderRefundApplyVo> pResponse) {
                // The dialog is closed before the finishing check, and the reply is then dropped
                // if the activity is finishing, so no view is touched during teardown.
                closeProgressDialog();
                if (mActivity.isFinish()) {
                    return;
                }
                if (pResponse.isSuccess()) {
                    // The label changes only when the server reports success; handleResult then
                    // deals with both success and failure.
                    setProvinceAndCity(province.getName(), city.getName());
                }
                handleResult(pResponse);
            }

            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                // The same toast as a server-side failure in handleResult, shown here for
                // transport errors.
                showNotifyToast("选择考试地区失败");
            }
        });
    }

    private void setProvinceAndCity(String provinceName, String cityName) {
        // The names are joined with one space, so "A" and "B" show as "A B". Clearing the compound
        // drawables removes any icon the label had in the layout.
        areaTv.setText(provinceName + " " + cityName);
        areaTv.setCompoundDrawables(null, null, null, null);
    }

    private void handleResult(LzyResponse<OrderRefundApplyVo> pResponse) {
        // The row is disabled only when the response reports success.
        if (pResponse.isSuccess()) {
            selectAreaLayout.setEnabled(false);
            // Listeners for order refreshes are notified on every successful reply, whatever the
            // button flag is.
            EventBus.getDefault().post(new RefreshOrderEvent());
            OrderRefundApplyVo orderRefundApplyVo = pResponse.getData();
            // A flag of 3 clears the error tip and passes the new refund state to subscribers
            // through ModifyNextStatus. Any other flag shows the server's tip message instead.
            if (orderRefundApplyVo.getRefundApplyButtonFlag() == 3) {
                errorTipTv.setText("");
                ModifyNextStatus modifyNextStatus = new ModifyNextStatus();
                modifyNextStatus.setOrderRefundApplyVo(orderRefundApplyVo);
                EventBus.getDefault().post(modifyNextStatus);
            } else {
                errorTipTv.setText(orderRefundApplyVo.getTipMsg());
            }
        } else {
            showNotifyToast("选择考试地区失败");
        }
    }
}
