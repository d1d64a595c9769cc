/*
 * Shows an order's payment QR code in a dialog and lets the user choose an installment count from
 * a grid, requesting a new code for each choice. onCreate binds the views and builds the grid. It
 * preselects the adapter's default entry and calls getCodeData, which sends a pre-pay request and,
 * when a matching response arrives, draws its content as a bitmap and stores its transNo. mStage
 * and transNo are shared by the tap handlers, the network callbacks and dismiss. Every dismiss
 * calls getUnionpayResult, which queries the payment result only when a transNo is stored and
 * posts a PaySuccessEvent when the status is 2.
 */
package com.draremex.academy.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.UnionpayGetPayResultVo;
import com.draremex.academy.network.databean.UnionpayPayResultVo;
import com.draremex.academy.network.databean.UnionpayPrePayVo;
import com.draremex.academy.network.databean.UnionpayPreResultVo;
import com.draremex.academy.network.requests.UnionpayPrePayRequest;
import com.draremex.academy.network.requests.UnionpayResultRequest;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

import unnamed.R;
import org.greenrobot.eventbus.EventBus;

public class CoffeeCodeDialog extends Dialog {

    /**
     * Installment counts shown in the grid; the same list goes to the adapter, which preselects
     * its last entry.
     */
    private List<Integer> datas;
    private String orderNo,childOrder;
    /**
     * Stage of the latest code request. It is set before the request is sent so that responses for
     * an earlier stage can be recognised and dropped, and the reload button reuses it.
     */
    private int mStage;
    private long orderId;

    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.rv_fq) RecyclerView rvFq;
    @BindView(R.id.iv_code) ImageView ivCode;
    @BindView(R.id.lv_pay_help) View lvPayHelp;
    @BindView(R.id.tv_stage) TextView tvStage;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_help_hint) TextView tvHelpHint;

    @BindView(R.id.lv_error) LinearLayout lvError;
    @BindView(R.id.tv_code_hint) TextView tvCodeHint;
    @BindView(R.id.tv_code_reload) TextView tvCodeReload;
    @BindView(R.id.rl_loading) LinearLayout rlLoading;
    private String price;
    /**
     * Transaction number of the code on screen. It is null while a code loads or after a failure,
     * and getUnionpayResult does nothing while it is empty.
     */
    private String transNo;
    private CoffeeFqAdapter adapter;


    public CoffeeCodeDialog(Context context, long orderId, String price, List<Integer> datas, String orderNo, String childOrder) {
        super(context);
        this.orderId = orderId;
        this.price = price;
        this.datas = datas;
        this.orderNo = orderNo;
        this.childOrder = childOrder;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(getContext(), R.layout.dialog_coffee_code,null);
        ButterKnife.bind(this,rootView);
        // The back key is consumed here and routed to dismiss(). Because the dialog is not
        // cancelable, back would otherwise do nothing, and routing it through dismiss() also
        // triggers the result query.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Window features must be requested before setContentView below, or the framework
            // throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.CenterDialog);
        }
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        // With cancelling off, the close icon and the back listener are the shown ways to close,
        // and both go through dismiss().
        setCancelable(false);
        tvPrice.setText(price);
        // The null check keeps a repeated onCreate from attaching a second decoration and adapter
        // to the same RecyclerView.
        if(adapter == null){
            adapter = new CoffeeFqAdapter(getContext(),datas){
                @Override
                protected void onClickItemView(int pos, Integer value) {
                    // A tap on the stage already requested is ignored, so no duplicate request is
                    // sent and the code on screen is kept.
                    if(mStage == value){
                        return;
                    }
                    // The super call moves the adapter's highlight before the label and code are
                    // refreshed.
                    super.onClickItemView(pos, value);
                    tvStage.setText(String.valueOf(value + "期"));
                    getCodeData(orderNo,childOrder,value);
                }
            };
            GridLayoutManager gridLayoutManger = new GridLayoutManager(getContext(), 2);
            rvFq.setLayoutManager(gridLayoutManger);
            rvFq.addItemDecoration(new RecyclerView.ItemDecoration() {
                private int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = value;
                    // Every item gets a 10dp right gap. With two columns, positions 0 and 1 form
                    // the first row, so only later rows get a 10dp top gap.
                    if (parent.getChildAdapterPosition(view) > 1) {
                        outRect.top = value;
                    }
                }
            });
            rvFq.setAdapter(adapter);
            if(ListUtils.isNotEmpty(datas)){
                // The adapter preselects the last index, so for datas [3, 6, 12] the label shows
                // "12期" and the first code is requested for stage 12. An empty list skips the
                // request and leaves the dialog without a code.
                int value = datas.get(adapter.getSelectIndex());
                tvStage.setText(String.valueOf(value + "期"));
                getCodeData(orderNo,childOrder,value);
            }
        }
        ivClose.setOnClickListener((v)->{
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        tvStage.setOnClickListener((v)->{
            VdsAgent.lambdaOnClick(v);
            // Each tap on the stage label toggles the grid. The label's selected state records
            // whether the grid is open.
            if(tvStage.isSelected() == false){
                tvStage.setSelected(true);
                rvFq.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rvFq, View.VISIBLE);
            }else {
                tvStage.setSelected(false);
                rvFq.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rvFq, View.GONE);
            }
        });
        tvCodeReload.setOnClickListener((v)->{
            VdsAgent.lambdaOnClick(v);
            // Reload repeats the last request using the stored mStage.
            getCodeData(orderNo,childOrder,mStage);
        });
        lvPayHelp.setOnClickListener((v)->{
            VdsAgent.lambdaOnClick(v);
            CommonStart.toWebViewActivity(getContext(), URL.H5_COFFEE_GUIDE, "咖啡易融使用指南");
        });
        tvHelpHint.setText(Html.fromHtml("截图保存图片<br>打开<font color=#FF8E25>咖啡易融</font>app使用扫一扫功能扫描图片支付"));
        // The grid starts collapsed, with the label unselected to match.
        tvStage.setSelected(false);
        rvFq.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rvFq, View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The result query runs after every close, because the user may have paid by scanning
        // before closing.
        getUnionpayResult();
    }

    private void getCodeData(String orderNo,String childOrder, int value) {
        showStatus(1);
        // mStage is updated before the request is sent and transNo is cleared, so a dismiss during
        // loading sends no result query for the previous code.
        mStage = value;
        transNo = null;
        UnionpayPrePayVo prePayVo = new UnionpayPrePayVo();
        // getUnionpayResult sends the same pay type value.
        prePayVo.setOnLinePayType(25);
        prePayVo.setOrderNo(orderNo);
        prePayVo.setPaymentIdentity(childOrder);
        prePayVo.setStage(mStage);
        UnionpayPrePayRequest mRequest = new UnionpayPrePayRequest(prePayVo);
        RequestExcutor.execute(getContext(), mRequest, new HxJsonCallBack<UnionpayPreResultVo>(getContext()) {
            @Override
            public void onFail(Throwable e) {
                showStatus(3,"");
            }

            @Override
            public void onSuccess(LzyResponse<UnionpayPreResultVo> response) {
                // A response for a stage the user has since left is dropped. For example, if the
                // user asks for 6 and then 12, the reply for 6 arrives with value 6 while mStage
                // is 12.
                if(value != mStage){
                    return;
                }
                UnionpayPreResultVo resultVo = response.getData();
                // A missing body or empty content shows the error panel with a retry message
                // instead of an empty code.
                if(resultVo == null || TextUtils.isEmpty(resultVo.getDirectContent())){
                    showStatus(3,"数据异常,请重新刷新");
                    return;
                }
                // The content is drawn as a 480x480 black-on-white bitmap. A null result is
                // treated as a data error.
                final Bitmap bitmap = BitmapUtils.createQRCodeBitmap(resultVo.getDirectContent(), 480,480,null,null,"0",
                        getContext().getResources().getColor(R.color.black),
                        getContext().getResources().getColor(R.color.white));
                if(bitmap != null){
                    showStatus(2);
                    // transNo is stored only once a code is visible, so the query on close refers
                    // to the code the user could scan.
                    transNo = resultVo.getTransNo();
                    ivCode.setImageBitmap(bitmap);
                }else{
                    showStatus(3,"数据异常,请重新刷新");
                }
            }
        });
    }

    /**
     * Status 1 shows the loader, 2 shows the code image and 3 shows the error panel with msg as
     * its hint. Any other value leaves the views unchanged.
     */
    private void showStatus(int status,String msg){
        if(status == 1){
            rlLoading.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlLoading, View.VISIBLE);
            ivCode.setVisibility(View.GONE);
            lvError.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lvError, View.GONE);
        }else if(status == 2){
            rlLoading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlLoading, View.GONE);
            ivCode.setVisibility(View.VISIBLE);
            lvError.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lvError, View.GONE);
        }else if(status == 3){
            rlLoading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlLoading, View.GONE);
            ivCode.setVisibility(View.GONE);
            lvError.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lvError, View.VISIBLE);
            tvCodeHint.setText(msg);
        }
    }
    private void showStatus(int status){
        // A null msg is harmless because only status 3 reads it.
        showStatus(status,null);
    }

    /**
     * 获取支付结果
     */
    private void getUnionpayResult(){
        // No code was shown, or it was cleared by a new request, so there is no transaction to ask
        // about.
        if(TextUtils.isEmpty(transNo)){
            return;
        }
        UnionpayGetPayResultVo resultVo = new UnionpayGetPayResultVo();
        resultVo.setOnlinePayType(25);
        resultVo.setTransNo(transNo);
        resultVo.setOrderNo(orderNo);
        UnionpayResultRequest request = new UnionpayResultRequest(resultVo);
        RequestExcutor.execute(getContext(), request, new HxJsonCallBack<UnionpayPayResultVo>(getContext()) {
            @Override
            public void onSuccess(LzyResponse<UnionpayPayResultVo> response) {
                UnionpayPayResultVo resultVo = response.getData();
                if(resultVo == null){
                    return;
                }
                // Only status 2 announces success, carrying this dialog's orderId. Other statuses
                // and failures are ignored without feedback.
                if(resultVo.getStatus() == 2){
                    EventBus.getDefault().post(new PaySuccessEvent(orderId));
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }
}
