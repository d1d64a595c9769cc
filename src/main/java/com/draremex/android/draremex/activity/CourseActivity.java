/*
 * Shows the trial courses for the stored category and sells one through a payment-method dialog.
 * initDatas loads the list into ExperienceAdapter; a row's buy button calls onButtonClick, which
 * requires login and then opens showPayMethodDialog. In that dialog the radio group sets the
 * shared payType field, and the pay button calls toPay. toPay asks the server for an order, then
 * hands it to the Alipay SDK on a worker thread or to the WeChat SDK. Alipay results come back
 * through mHandler on the main thread; success, or the Consts.BUY_SUCCESS flag seen in onResume,
 * runs setBuySuccess, which after a delay finishes this screen and opens HomeActivity.
 */
package com.draremex.android.draremex.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.alipay.sdk.app.PayTask;
import com.draremex.android.draremex.adapter.ExperienceAdapter;
import com.draremex.android.draremex.domain.AlipayInfo;
import com.draremex.android.draremex.domain.ExperienceCourseInfo;
import com.draremex.android.draremex.domain.PayResult;
import com.draremex.android.draremex.domain.WXpayInfo;
import com.draremex.android.draremex.params.ExperienceCourseParams;
import com.draremex.android.draremex.params.GetAlipayParams;
import com.draremex.android.draremex.params.GetWXPayParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.view.MyRadioGroup;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.response.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import net.sourceforge.simcpux.MD5;

public class CourseActivity extends BaseTitleActivity implements ExperienceAdapter.OnClickButtonListener {

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries an Alipay result string in obj, and
     * SHOW_LOAD ends the post-purchase wait.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SHOW_LOAD = 205;

    @Bind(R.id.lv_course_activity)
    ListView lv_course_activity;
    /**
     * Last list received from the server; the adapter is given this same list.
     */
    List<ExperienceCourseInfo.DataEntity> experienceDataEntity;
    ExperienceAdapter experienceAdapter;
    /**
     * Holds the payment-method dialog built by showPayMethodDialog; each call replaces it, and
     * closeDialog dismisses whichever one is current.
     */
    private Dialog loadingDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, the
     * main thread, so messages sent from the pay thread are handled where Toast and dialogs can be
     * shown.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by setBuySuccess two seconds after the progress dialog appears; this case
                // closes that dialog and leaves for the home screen.
                case SHOW_LOAD:
                    closeProgressDialog();
                    setResultOk();

                    break;
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay on the worker thread.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    MyLog.d("ali pay：{},{}", resultInfo, resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        setBuySuccess();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
    public static final String CATEGORY_ID = "CATEGORY_ID";
    /**
     * Never assigned in this class; setResultOk finishes it only when it is non-null.
     */
    public static FragmentActivity HOME_ACTIVITY;
    /**
     * 支付方式，默认是微信  1是微信支付  0是阿里支付
     */
    int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);

    }

    @Override
    protected void initViews() {
        super.initViews();
        AnalyzeUtils.event("体验课程");
        // tb is the title bar from BaseTitleActivity; on this screen only the title stays, and the
        // right button, right text and arrow are hidden.
        tb.setTitle(R.string.experience_course_title);
        tb.hiddenRightImageButton();
        tb.hiddenRightText();
        tb.hiddenArrow();

    }

    @Override
    protected void initDatas() {
        super.initDatas();
        experienceAdapter = new ExperienceAdapter(this);
        // The adapter starts with no data; the request below fills it through setDatas, and if
        // isSuccess rejects the response, setDatas is never called and the list stays as it was.
        lv_course_activity.setAdapter(experienceAdapter);
        experienceAdapter.setOnClickButtonListener(this);
        // The category id is read from spUtils, so the list follows the stored category.
        http.executeAsync(new ExperienceCourseParams(spUtils.getCategoryId()).setHttpListener(new CommonHttpListener<ExperienceCourseInfo>(getErrorActivity()) {
            @Override
            public void onSuccess(ExperienceCourseInfo experienceCourseInfo, Response<ExperienceCourseInfo> response) {
                super.onSuccess(experienceCourseInfo, response);
                if (isSuccess(experienceCourseInfo)) {
                    experienceDataEntity = experienceCourseInfo.getData();
                    experienceAdapter.setDatas(experienceDataEntity);
                }
            }
        }));

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onButtonClick(int position) {
        // The event is logged before the login check, so taps from logged-out users are counted
        // too.
        AnalyzeUtils.event("体验课程页_购买");
        // When isLogin(true) returns false, no payment dialog is opened.
        if (isLogin(true)) {
            showPayMethodDialog(position);
        }

    }

    /////////////////////////////点击购买之后的dialog

    /**
     * 显示支付方式
     */
    private void showPayMethodDialog(int position) {
        // Reset to WeChat on every open because the radio group below starts with the WeChat
        // button checked; check() runs before the change listener is set, so that listener never
        // sets payType for the default choice.
        payType = 1;
        // position is the adapter row whose buy button was tapped; data is kept final so the pay
        // button's listener can use it later.
        final ExperienceCourseInfo.DataEntity data = experienceAdapter.getData(position);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_course_pay, null);
        TextView tv_course_pay_title = (TextView) contentView.findViewById(R.id.tv_course_pay_title);
        TextView tv_experience_course_price_after = (TextView) contentView.findViewById(R.id.tv_experience_course_price_after);
        tv_course_pay_title.setText(data.getGoodsName());
        tv_experience_course_price_after.setText(data.getSalingPrice());

        final TextView tv_course_pay_kind = (TextView) contentView.findViewById(R.id.tv_course_pay_kind);//微信支付或者阿里支付
        final LinearLayout ll_pay_method = (LinearLayout) contentView.findViewById(R.id.ll_pay_method);//点击箭头弹出的微信支付阿里支付
        final TextView tv_course_pay_recommend = (TextView) contentView.findViewById(R.id.tv_course_pay_recommend);//推荐使用微信支付或者推荐使用阿里支付
        final ImageView iv_course_pay_drop = (ImageView) contentView.findViewById(R.id.iv_course_pay_drop);//选择微信或者阿里支付的方式
        final LinearLayout ll_box_pay_kind = (LinearLayout) contentView.findViewById(R.id.ll_box_pay_kind);//选择微信或者阿里支付的方式,点击整个空间
        final LinearLayout ll_box_experience_container = (LinearLayout) contentView.findViewById(R.id.ll_box_experience_container);//点击弹窗,其余任何一处收缩下拉弹窗

        //点击微信阿里支付,弹出下拉selector
        ll_box_pay_kind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtils.event("支付弹窗页_支付方式选择");
                // The arrow image is decoded anew on each tap. The plain down arrow shows while
                // the method list is hidden, and a copy turned 180 degrees shows while it is open.
                Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.category_down);
                if (ll_pay_method.getVisibility() == View.VISIBLE) {
                    ll_pay_method.setVisibility(View.GONE);
                    iv_course_pay_drop.setImageBitmap(normalBitmap);
                } else {
                    ll_pay_method.setVisibility(View.VISIBLE);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(180f);
                    // createBitmap with the rotation matrix returns a new bitmap of the same size,
                    // turned upside down.
                    Bitmap bitmap = Bitmap.createBitmap(normalBitmap, 0, 0, normalBitmap.getWidth(), normalBitmap.getHeight(), matrix, true);
                    iv_course_pay_drop.setImageBitmap(bitmap);
                }
            }
        });
        //点击立即支付,创建订单等
        TextView tv_course_pay = (TextView) contentView.findViewById(R.id.tv_course_pay);
        tv_course_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.category_down);
                // While the method list is open, the first tap only collapses it; payment starts
                // only on a tap made with the list closed.
                if (ll_pay_method.getVisibility() == View.VISIBLE) {
                    ll_pay_method.setVisibility(View.GONE);
                    iv_course_pay_drop.setImageBitmap(normalBitmap);
                } else {
                    // The dialog is dismissed before the order request is sent, so it is already
                    // gone whatever the request returns.
                    closeDialog();
                    toPay(data);
                    AnalyzeUtils.event("支付弹窗页_立即支付按钮");
                }
            }
        });
        // Taps elsewhere in the dialog body collapse an open method list and restore the down
        // arrow; with the list closed they do nothing.
        ll_box_experience_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.category_down);
                if (ll_pay_method.getVisibility() == View.VISIBLE) {
                    ll_pay_method.setVisibility(View.GONE);
                    iv_course_pay_drop.setImageBitmap(normalBitmap);
                }
            }
        });
        MyRadioGroup rg_course_pay = (MyRadioGroup) contentView.findViewById(R.id.rg_course_pay);
        rg_course_pay.check(R.id.rb_course_pay_wx);//默认选中微信支付
        // Each choice sets payType, updates the method label and the recommendation text, and
        // collapses the list with the down arrow, so picking a method also closes the picker.
        rg_course_pay.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_course_pay_wx:
                        payType = 1;
                        tv_course_pay_kind.setText(getString(R.string.pay_for_wx));
                        tv_course_pay_recommend.setText(getString(R.string.recommand_wx));
                        if (ll_pay_method.getVisibility() == View.VISIBLE) {
                            ll_pay_method.setVisibility(View.GONE);
                        }
                        iv_course_pay_drop.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.category_down));//选择下拉箭头
                        break;
                    case R.id.rb_course_pay_alipay:
                        payType = 0;
                        tv_course_pay_kind.setText(getString(R.string.pay_for_alipay));
                        tv_course_pay_recommend.setText(getString(R.string.recommand_alipay));
                        if (ll_pay_method.getVisibility() == View.VISIBLE) {
                            ll_pay_method.setVisibility(View.GONE);
                        }
                        iv_course_pay_drop.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.category_down));//选择下拉箭头
                        break;
                }
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        };

        // Stored in loadingDialog so that closeDialog, called from the pay button, can dismiss it
        // later.
        loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);// 创建自定义样式的Dialog
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(contentView);
        loadingDialog.show();
    }

    /**
     * 开始付款流程
     *
     * @param data
     */
    final void toPay(ExperienceCourseInfo.DataEntity data) {
        // Only the goods id is passed on; createOrder reads payType to pick the payment channel.
        createOrder(data.getGoodsId());


    }

    /**
     * 创建订单
     *
     * @param goodsId
     */
    private void createOrder(int goodsId) {
        // payType is read when the request is made, so it reflects the last radio choice made in
        // the dialog.
        if (payType == 0) {//阿里支付
            http.executeAsync(new GetAlipayParams("alipay", goodsId, spUtils.getUid(), "127.0.0.1")
                    .setHttpListener(new CommonHttpListener<AlipayInfo>(getErrorActivity()) {
                        @Override
                        public void onSuccess(AlipayInfo alipayInfo, Response<AlipayInfo> response) {
                            super.onSuccess(alipayInfo, response);
                            if (isSuccess(alipayInfo)) {
                                // result is the order string from the server, passed unchanged to
                                // PayTask.pay.
                                final String result = alipayInfo.getData().getResult();
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(getActivity());
                                        // pay blocks until the Alipay flow ends and returns a
                                        // result string; the string goes to mHandler so that
                                        // parsing and the toasts happen on the main thread.
                                        String res = alipay.pay(result);
                                        MyLog.d("alipay {}", result);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = res;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 在子线程中发起支付
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        }
                    })
            );
        } else {//微信支付
            http.executeAsync(new GetWXPayParams("weixin", goodsId, spUtils.getUid(), "127.0.0.1")
                    .setHttpListener(new CommonHttpListener<WXpayInfo>(getErrorActivity()) {
                        @Override
                        public void onSuccess(WXpayInfo wXpayInfo, Response<WXpayInfo> response) {
                            super.onSuccess(wXpayInfo, response);
                            if (isSuccess(wXpayInfo)) {
                                // The server's prepay fields are copied one to one into the
                                // PayReq.
                                WXpayInfo.DataEntity data = wXpayInfo.getData();
                                PayReq req = new PayReq();
                                req.appId = data.getAppid();
                                req.partnerId = data.getPartnerId();
                                req.prepayId = data.getPrepay_id();
                                req.packageValue = data.getPackageX();
                                req.nonceStr = data.getNonce_str();
                                req.timeStamp = data.getTimestamp();
                                // The server's sign is stored here first but is replaced below by
                                // the value from genAppSign.
                                req.sign = data.getSign();
                                MyLog.d("wx pay {},{}", req.nonceStr, req.prepayId);
                                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);

                                // The pairs are added in ascending name order, and genAppSign
                                // keeps list order, so reordering these calls changes the
                                // signature.
                                List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                                signParams.add(new NameValuePair("appid", req.appId));
                                signParams.add(new NameValuePair("noncestr", req.nonceStr));
                                signParams.add(new NameValuePair("package", req.packageValue));
                                signParams.add(new NameValuePair("partnerid", req.partnerId));
                                signParams.add(new NameValuePair("prepayid", req.prepayId));
                                signParams.add(new NameValuePair("timestamp", req.timeStamp));
                                req.sign = genAppSign(signParams);
                                api.registerApp("YOUR_WX_APP_ID");
                                // sendReq only hands the request to the WeChat app; the returned
                                // boolean is logged, and no WeChat payment outcome is handled in
                                // this class.
                                boolean b = api.sendReq(req);
                                MyLog.d("wx pay：{}", b);
                            }
                        }
                    })
            );
        }

    }

    /**
     * Appends name=value& for each pair in list order, then key= and the API key, MD5-hashes the
     * bytes and uppercases the hex digest. For the pairs appid=A and noncestr=N the hashed text is
     * appid=A&noncestr=N&key= followed by the key. getBytes uses the default charset, which
     * matters for non-ASCII values.
     */
    final String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");

        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        MyLog.d("wx sign:{}", appSign);
        return appSign;
    }

    final void closeDialog() {
        // Does nothing when no dialog has been built yet or it is already dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Consts.BUY_SUCCESS is a static flag; when it is set on resume, the success flow runs
        // once and the flag is cleared so later resumes do not repeat it.
        if (Consts.BUY_SUCCESS) {
            setBuySuccess();
            Consts.BUY_SUCCESS = false;
        }
    }

    /**
     * 购买成功之后的下一步操作,延时两秒，主线程处理
     */
    final void setBuySuccess() {
        //购买成功，
        showProgressDialog();
        // Shows the progress dialog, waits 2000 ms on mHandler, then sends SHOW_LOAD, whose case
        // closes that dialog and calls setResultOk. Called from the Alipay success branch and from
        // onResume.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(SHOW_LOAD);
            }
        }, 2000);
    }


    /**
     * 跳转至对应的activity,并且把自己这个记录finish掉
     */
    final void setResultOk() {
        // The static home activity is finished first, when set, then toActivityAfterFinishThis
        // opens HomeActivity and finishes this screen.
        if (HOME_ACTIVITY != null) {
            HOME_ACTIVITY.finish();
        }
        toActivityAfterFinishThis(HomeActivity.class);
    }

    /**
     * Runs the same Alipay flow as createOrder but with a fixed goods id, ignoring payType and the
     * dialog; its result reaches mHandler as SDK_PAY_FLAG just like a normal purchase.
     */
    @OnClick(R.id.testPay)
    public void testPay(View v) {
        // 支付宝支付测试
        http.executeAsync(new GetAlipayParams("alipay", 17699, spUtils.getUid(), "127.0.0.1")
                .setHttpListener(new CommonHttpListener<AlipayInfo>(getErrorActivity()) {
                    @Override
                    public void onSuccess(AlipayInfo alipayInfo, Response<AlipayInfo> response) {
                        super.onSuccess(alipayInfo, response);
                        if (isSuccess(alipayInfo)) {
                            final String result = alipayInfo.getData().getResult();
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(getActivity());
                                    // pay blocks this worker thread until the Alipay flow returns
                                    // its result string.
                                    String res = alipay.pay(result);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = res;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中发起支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                })
        );
    }

    @Override
    public void onLeftImageClick() {
        // The base handling runs first, then the back tap is logged as an analytics event.
        super.onLeftImageClick();
        AnalyzeUtils.event("体验课程页_返回");
    }
}
