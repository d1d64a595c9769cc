/*
 * Shows the refund settlement agreement (退费和解协议) for an order as HTML in a WebView. beforeInit
 * reads the order number and goods id from the launch intent. initData sends them in a
 * RefundProtocolRequest, and loadUrl renders the protocol text from the response. The request is
 * built from the fields that beforeInit fills in, and failures only close the progress dialog
 * without an error toast.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.nio.charset.Charset;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.RefundUnSignTempVo;
import com.draremex.academy.network.requests.RefundProtocolRequest;
import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

public class PeaceAgreementActivity extends BaseActivity {

    @BindView(R2.id.wv_content)
    WebView wvContent;
    @BindView(R2.id.header)
    Header header;

    private String orderNo;

    private long goodsId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peace_agreement);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("ORDER_NO");
        // A missing goods id gives -1, which the request receives as the string "-1".
        goodsId = intent.getLongExtra("GOODS_ID",-1);
    }

    @Override
    public void initViews() {
        super.initViews();
        // 设置Header
        if (header != null) {
            header.setCenterText("退费和解协议");
        }
    }

    @Override
    public void initData() {
        super.initData();
        requestPeaceInfo();
    }

    @Override
    public void initListener() {
        if (header != null && header.isWhite()) {
            // 白色title，状态栏使用亮色模式
            setStatusBarLightMode();
            // 返回按钮设置
            header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
        }
        // JavaScript and the text encoding are set here for the first load. loadUrl sets them
        // again together with zoom and layout options.
        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * 加载html
     */
    private void loadUrl(RefundUnSignTempVo vo) {
        if (vo==null){
            return;
        }
        // Null or empty protocol content leaves the WebView blank and its settings untouched.
        if(!TextUtils.isEmpty(vo.getProtocolContent())) {
            // 设置webview背景透明
            wvContent.setBackgroundColor(0);
            if (wvContent.getBackground() != null) {
                wvContent.getBackground().setAlpha(0);
            }
            WebSettings settings = wvContent.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            // A wide viewport together with overview mode scales the page to fit the screen width.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            settings.setSupportMultipleWindows(false);
            settings.setDefaultTextEncodingName("UTF-8");
            // The default font size of 30 only applies to text that has no size of its own.
            settings.setDefaultFontSize(30);
            // The HTML is Base64-encoded with NO_WRAP and loaded with the "base64" encoding. This
            // way loadData does not read characters such as '#' or '%' as URL syntax.
            String protocolContent = Base64.encodeToString(
                    vo.getProtocolContent().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
            wvContent.loadData(protocolContent, "text/html; charset=UTF-8", "base64");
            // The VdsAgent call repeats the same load arguments.
            VdsAgent.loadData(wvContent, protocolContent, "text/html; charset=UTF-8", "base64");
        }
    }

    /**
     * 请求退费和解协议信息
     */
    private void requestPeaceInfo(){
        showProgressDialog();
        RequestExcutor.execute(PeaceAgreementActivity.this, new RefundProtocolRequest(orderNo, String.valueOf(goodsId)),
                new HxJsonCallBack<RefundUnSignTempVo>(PeaceAgreementActivity.this, false, true) {
                    @Override
                    public void onSuccess(LzyResponse<RefundUnSignTempVo> response) {
                        // A response that arrives after the activity has finished returns before
                        // any view is touched.
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        RefundUnSignTempVo refundUnsignagreement = response.getData();
                        // Null data leaves the page blank. The progress dialog has already been
                        // closed at this point.
                        if (refundUnsignagreement == null) {
                            return;
                        }
                        loadUrl(refundUnsignagreement);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        closeProgressDialog();
                    }

                    // Turns off the callback's default error toast, so a failure only closes the
                    // dialog.
                    @Override
                    public boolean noErrorToastOnFail() {
                        return true;
                    }
                });
    }


}
