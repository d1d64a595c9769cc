/*
 * Collects the return paths for a refund on one order item and submits them. beforeInit reads the
 * order, goods and payment extras from the launching Intent. initViews asks the server which paths
 * apply and hides the invoice, material and bank card rows the reply marks as not needed. Each
 * visible row opens a child screen under its own request code, and onActivityResult copies the
 * returned courier number or bank details into the shared AddRefundRoadData. The submit button
 * only opens a confirmation dialog; its positive button sends that data, signals a refresh and
 * replaces this screen with the status screen.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AddRefundRoadData;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.RefundBankBean;
import com.draremex.academy.network.databean.RoadAndGoodsInfo;
import com.draremex.academy.network.requests.RefundAddCoustemBankRequest;
import com.draremex.academy.network.requests.RefundRoadAndGoodsRequest;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.MultipleRefundGoodView;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.R;

public class OrderApplyRefundPathActivity extends OrderApplyBaseActivity{

    private String orderNo;
    private long goodsId;
    /**
     * Payment kind from the "ORDER_PAY_TYPE_2" extra, defaulting to 0; compared with PLAY_TYPE to
     * flag an installment order for the card screen, and passed on to the status screen.
     */
    private int playType;
    @BindView(2131427471)
    Header header;
    @BindView(2131427725)
    TextView tvRefundPath;
    @BindView(2131427627)
    ScrollView scrollView;
    @BindView(2131427410)
    TextView btnSubmit;
    @BindView(2131427528)
    LinearLayout llBottom;
    @BindView(2131427469)
    MultipleRefundGoodView goodsView;
    @BindView(2131427491)
    TextView invoiceRefundTv;
    @BindView(2131427490)
    RelativeLayout invoiceRefundRela;
    @BindView(2131427553)
    TextView materialRefundTv;
    @BindView(2131427552)
    RelativeLayout materialRefundRela;
    @BindView(2131427395)
    TextView bankRefundTv;
    @BindView(2131427394)
    RelativeLayout bankRefundRela;
    /**
     * Last bank details returned by the card screen, null until one arrives; sent back to that
     * screen so they can be edited.
     */
    private RefundBankBean refundBankBean;

    public static final int PLAY_TYPE = 4;  // 分期购

    private String goodsName;
    private String onlinePayTypeString;
    private int isSpiltOrder;
    private int bankId;
    /**
     * Request body filled in step by step from the child screens' results and sent by
     * confirmAndSubmit; it is created in initViews, so the row clicks and results depend on
     * initViews having run first.
     */
    private AddRefundRoadData addRefundRoadData;

    private long customerId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_ment_path);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("ORDER_NO");
        // A missing extra leaves -1, which is then sent as the goods id in both requests.
        goodsId = intent.getLongExtra("GOODS_ID",-1);
        goodsName = intent.getStringExtra("GOODS_NAME");
        isSpiltOrder = intent.getIntExtra("ORDER_IS_SPILTORDER",0);
        onlinePayTypeString = intent.getStringExtra("ORDER_PAY_TYPE");
        playType = intent.getIntExtra("ORDER_PAY_TYPE_2",0);

        customerId = mSharedSession.getUid();
        bankId = 0;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (header != null) {
            header.setCenterText("申请退费");
        }
        showHeaderStatus(3);
        // Posting defers the scroll until after layout so the page opens at the top; the isFinish
        // check skips it if the activity closed before it ran.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                scrollView.scrollTo(0,0);
            }
        });
        requestRefundRoadAndGoods();

        addRefundRoadData = new AddRefundRoadData();
    }

    /**
     * Loads the goods list and three path flags for this order and goods. Rows start visible and
     * are only ever hidden here, so a failed request or null data leaves all three shown. Each
     * VdsAgent call reports the matching visibility change to the analytics agent.
     */
    private void requestRefundRoadAndGoods(){
        showProgressDialog();
        RequestExcutor.execute(getActivity(), new RefundRoadAndGoodsRequest(orderNo, goodsId), new HxJsonCallBack<RoadAndGoodsInfo>(getActivity()) {
            @Override
            public void onFail(Throwable error) {
                closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<RoadAndGoodsInfo> response) {
                // Once the activity has finished its views must not be touched, so the reply is
                // dropped and the progress dialog is left as is.
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                RoadAndGoodsInfo roadAndGoodsInfo = response.getData();
                if (roadAndGoodsInfo != null) {
                    goodsView.setDatas(roadAndGoodsInfo.getGoodsList());
                    // Example: a reply with completeBankCardInfo true and both dataFallback and
                    // invoiceRollback false leaves only the bank card row visible.
                    if (!roadAndGoodsInfo.isCompleteBankCardInfo()) {
                        bankRefundRela.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(bankRefundRela, View.GONE);
                    }
                    if (!roadAndGoodsInfo.isDataFallback()) {
                        materialRefundRela.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(materialRefundRela, View.GONE);
                    }
                    if (!roadAndGoodsInfo.isInvoiceRollback()) {
                        invoiceRefundRela.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(invoiceRefundRela, View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showFinishDialog();
            }
        });
    }

    /**
     * Opens the invoice return screen under request code 120, passing the courier number already
     * entered, if any, so it can be edited.
     */
    @OnClick(2131427490)
    public void invoiceRefundRela(){
        Intent intent = new Intent(this, OrderRefundInvoiceActivity.class);
        intent.putExtra("DATA_NUMBER",addRefundRoadData.getInvoiceCourierNo());
        startActivityForResult(intent,120);
    }

    /**
     * Same as the invoice row, but for returned materials under request code 110.
     */
    @OnClick(2131427552)
    public void materialRefundRela(){
        Intent intent = new Intent(this, OrderRefundMaterialActivity.class);
        intent.putExtra("DATA_NUMBER",addRefundRoadData.getDataCourierNo());
        startActivityForResult(intent,110);

    }

    @OnClick(2131427394)
    public void bankRefundRela(){
        Intent intent = new Intent(this, OrderApplyRefundCardActivity.class);
        // True only when playType equals PLAY_TYPE, so a playType of 4 marks the order as an
        // installment purchase.
        intent.putExtra("IS_INSTALLMENT", playType==PLAY_TYPE);
        intent.putExtra("ORDER_NO",orderNo);         // 退费
        intent.putExtra("GOODS_ID",goodsId);         // 退费
        intent.putExtra("INT_TYPE",1);         // 退费
        // Earlier bank details are sent only after the card screen has returned some.
        if(refundBankBean!=null)
            intent.putExtra("BANK_INFO",refundBankBean);         // 退费
        startActivityForResult(intent,100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, chosen by request code: 100 copies four bank fields,
        // 110 stores the material courier number and 120 the invoice one, each also changing its
        // row's label; cancelled results leave earlier data as it was.
        if(resultCode==RESULT_OK && requestCode == 100){//银行卡信息回调
            refundBankBean = (RefundBankBean)data.getSerializableExtra("bankInfo");
            bankRefundTv.setText("修改");
            addRefundRoadData.setAccountName(refundBankBean.getAccountName());
            addRefundRoadData.setBankCardNo(refundBankBean.getBankCardNo());
            addRefundRoadData.setBankName(refundBankBean.getBankName());
            addRefundRoadData.setOpenBankName(refundBankBean.getOpenBankName());
        }else if(resultCode==RESULT_OK && requestCode == 110){//物资寄回信息
            String number = data.getStringExtra("number");
            materialRefundTv.setText("修改");
            addRefundRoadData.setDataCourierNo(number);
        }else if(resultCode==RESULT_OK && requestCode == 120){//发票寄回信息
            String number = data.getStringExtra("number");
            invoiceRefundTv.setText("修改");
            addRefundRoadData.setInvoiceCourierNo(number);
        }
    }

    /**
     * Adds the order number and a one-element list holding the goods id as an int, then sends
     * everything gathered from the child screens.
     */
    private void confirmAndSubmit() {
        addRefundRoadData.setOrderNo(orderNo);
        List<Integer> goodsIds = new ArrayList<>();
        goodsIds.add((int)goodsId);
        addRefundRoadData.setGoodsIds(goodsIds);
        showProgressDialog();
        RequestExcutor.execute(getActivity(),new RefundAddCoustemBankRequest(addRefundRoadData), new HxJsonCallBack<String>(getActivity()) {
            @Override
            public void onSuccess(LzyResponse<String> response) {
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                // Posted before leaving so any EventBus subscriber learns that this order changed.
                EventBus.getDefault().post(new RefreshOrderEvent());
                Intent intent = new Intent(getActivity(), OrderApplyRefundStatusActivity.class);
                intent.putExtra("GOODS_ID",goodsId);
                intent.putExtra("ORDER_NO",orderNo);
                intent.putExtra("ORDER_PAY_TYPE_2",playType);
                getActivity().startActivity(intent);
                // Finishing removes the submitted form, so going back from the status screen skips
                // it.
                finish();
            }
            @Override
            public void onFail(Throwable error) {
                // On failure only the dialog closes; the form and its gathered data stay for
                // another try.
                closeProgressDialog();
            }
        });
    }


    /**
     * The warning says nothing can be changed after submitting; only the positive button submits,
     * and the negative button runs no code.
     */
    private void showFinishDialog() {
        CommonDialog.create().setMessage("提交申请后，信息将无法更改").setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                confirmAndSubmit();
            }

            @Override
            public void onNegativeClick() {

            }
        }).show(getActivity().getSupportFragmentManager());
    }

}
