/*
 * Collects the bank card that a refund is paid back to: the bank, the opening branch, the account
 * holder's name and the card number. beforeInit reads the mode and any prefilled bean from the
 * Intent. initViews fills the form and loads the bank types. Choosing a bank sets `code`. The
 * branch icon then opens a province/city picker parsed from an asset file, then a server branch
 * list for that province, city and bank, then a branch picker that writes into the open-bank
 * field. Submit validates the form and then either hands the data back to the caller (TYPE_SHOW)
 * or posts it to the server (TYPE_UPDATE).
 */
package com.draremex.academy.order.apply;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CityVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderBankSubBranch;
import com.draremex.academy.network.databean.OrderBankType;
import com.draremex.academy.network.databean.RefundBankBean;
import com.draremex.academy.network.requests.FindBankSubbranchsRequest;
import com.draremex.academy.network.requests.FindBankTypeRequest;
import com.draremex.academy.network.requests.RefundUpdateBackInfoRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.MoreEditView;
import com.draremex.academy.view.VerticalImageSpan;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.OptionsPickerView;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderApplyRefundCardActivity extends OrderApplyBaseActivity {
    /**
     * Intent extra key for a serializable RefundBankBean; in TYPE_SHOW mode it prefills the form,
     * and its bank name is matched against the loaded bank types to restore `code`.
     */
    public static final String BANK_INFO = "BANK_INFO";
    /**
     * Intent extra key for the mode; when it is absent, intType is -1, which matches neither
     * TYPE_SHOW nor TYPE_UPDATE, so neither submit branch runs.
     */
    public static final String INT_TYPE = "INT_TYPE";
    /**
     * Intent extra key; when it is absent, the default of true shows the installment notice.
     */
    public static final String IS_INSTALLMENT = "IS_INSTALLMENT";
    public static final int PLAY_TYPE = 4;
    /**
     * In TYPE_SHOW mode submit returns the entered card to the caller with setResult, and no
     * request is sent.
     */
    public static final int TYPE_SHOW = 1;
    /**
     * In TYPE_UPDATE mode submit sends the card together with orderNo and goodsId to the server.
     */
    public static final int TYPE_UPDATE = 2;
    @BindView(2131427716)
    TextView tvLoanState;
    @BindView(2131427608)
    RelativeLayout rlChooseBank;
    @BindView(2131427503)
    ImageView ivOpenBankName;
    @BindView(2131427700)
    TextView tvChooseBank;
    @BindView(2131427450)
    MoreEditView edOpenBankName;
    @BindView(2131427410)
    TextView btnSubmit;
    @BindView(2131427447)
    EditText edBankAccountName;
    @BindView(2131427448)
    EditText edBankCardNumber;
    @BindView(2131427627)
    ScrollView scrollView;
    /**
     * Id of the branch last chosen in the branch picker; submit resets it to 0 when the open-bank
     * text no longer matches edOpenBankCheck.
     */
    private int bankId;
    /**
     * Display names in the same index order as bankSubbranchDataList; filtrateBankName rewrites
     * entries in place, so an index still maps to the raw entry.
     */
    private List<String> bankSubbranchList;
    private List<String> bankTypeList;
    /**
     * City id taken from the city picker's second column and sent with provinceId and code to the
     * branch request.
     */
    private int cityId;
    private List<CityVo> cityDataList;
    /**
     * Second picker column, in the same index order as provinceList: entry i holds the city names
     * of province i.
     */
    private List<List<String>> cityList;
    /**
     * Bank type code; 0 means no bank is known yet, and the branch icon then only shows a toast
     * instead of the city picker.
     */
    private int code;
    private int intType;
    private boolean isInstallment;
    private OptionsPickerView mOpenBankPickerView;
    private OptionsPickerView mCityPickerView;
    private String orderNo;
    private int provinceId;
    private List<String> provinceList;
    private RefundBankBean refundBankBean;
    private long goodsId;
    private List<OrderBankType> bankTypeDataList = new ArrayList<>();
    private List<OrderBankSubBranch> bankSubbranchDataList = new ArrayList<>();
    /**
     * Exact text the branch picker last wrote into edOpenBankName, kept so that submit can tell a
     * picked branch from hand-edited text.
     */
    private String edOpenBankCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_card);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Intent data = getIntent();
        // ORDER_NO and GOODS_ID are only read again on the TYPE_UPDATE submit path; a missing
        // GOODS_ID defaults to -1.
        orderNo = data.getStringExtra("ORDER_NO");
        goodsId = data.getLongExtra("GOODS_ID", -1);
        isInstallment = data.getBooleanExtra(IS_INSTALLMENT, true);
        intType = data.getIntExtra(INT_TYPE, -1);
        refundBankBean = (RefundBankBean) data
            .getSerializableExtra(BANK_INFO);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (null != header) {
            header.setCenterText("收款银行卡填写");
        }

        // Posted so the scroll reset runs after the first layout pass; the isFinish guard skips it
        // if the activity is already closing by then.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                scrollView.scrollTo(0, 0);
            }
        });

        // Prefill happens only in show mode and only when a bean was passed; `code` is restored
        // later, once the bank types arrive.
        if (intType == OrderApplyRefundCardActivity.TYPE_SHOW && refundBankBean != null) {
            showBankInfo();
        }

        // The three leading spaces are placeholder characters; the span below replaces the first
        // of them (range 0 to 1) with the error_flag bitmap as an inline icon.
        SpannableStringBuilder builder = new SpannableStringBuilder(
            "   "
                + "您的商品通过分期支付方式支付，我司将通过下述路径给您退回首付，尾款由信贷平台退回，"
                + "可能会扣取一定的手续费");
        Bitmap bitmap = BitmapFactory
            .decodeResource(getResources(), R.drawable.error_flag);
        builder.setSpan(new VerticalImageSpan(this, bitmap), 0, 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLoanState.setText(builder);

        // The notice about the down payment and the credit platform's refund is shown only for
        // installment orders.
        if (isInstallment) {
            tvLoanState.setVisibility(View.VISIBLE);
        } else {
            tvLoanState.setVisibility(View.GONE);
        }
        // The bank types are fetched up front so the bank picker has data when it is first tapped.
        requestBankTypePicker();
    }

    private void showBankInfo() {
        tvChooseBank.setText(refundBankBean.getBankName());
        edOpenBankName.setText(refundBankBean.getOpenBankName());
        edBankAccountName.setText(refundBankBean.getAccountName());
        edBankCardNumber.setText(refundBankBean.getBankCardNo());
    }

    @Override
    public void initListener() {
        super.initListener();
        rlChooseBank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showBankTypePicker();
            }
        });
        ivOpenBankName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A branch lookup needs a bank code, so the city picker is blocked until a bank is
                // chosen or matched from the prefilled bean.
                if (code == 0) {
                    showNotifyToast("请先选择银行");
                } else {
                    showCityPicker();
                }
            }
        });
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // If nothing was picked, or the user edited the branch text after picking, bankId
                // drops to 0, so the typed name is not tied to a stale branch id.
                if (edOpenBankCheck == null || !edOpenBankCheck
                    .equals(edOpenBankName.getTextMore())) {
                    bankId = 0;
                }
                if (check()) {
                    confirmAndSubmit();
                }
            }
        });
    }

    /**
     * Checks the fields in screen order, shows a toast for the first failure and stops there. A
     * card number containing '*', such as the masked value 6222****1234, is rejected, so a masked
     * number has to be typed again in full.
     */
    private boolean check() {
        if (StringUtils.isEmpty(tvChooseBank.getText().toString())) {
            showNotifyToast("请选择银行名称");
            return false;
        }
        if (StringUtils.isEmpty(edOpenBankName.getText().toString())) {
            showNotifyToast("请选择或输入开户行名称");
            return false;
        }
        if (StringUtils.isEmpty(edBankAccountName.getText().toString())) {
            showNotifyToast("请输入开户行人名称");
            return false;
        }
        if (StringUtils.isEmpty(edBankCardNumber.getText().toString())) {
            showNotifyToast("请输入银行卡号");
            return false;
        }
        if (edBankCardNumber.getText().toString().contains("*")) {
            showNotifyToast("银行卡号不合法");
            return false;
        }
        return true;
    }

    private void requestBankTypePicker() {
        // The request is skipped once bankTypeList holds names, so the bank types are loaded only
        // once per activity instance.
        if (ListUtils.isEmpty(bankTypeList)) {
            showProgressDialog();
            RequestExcutor.execute(getActivity(), new FindBankTypeRequest(),
                new HxJsonCallBack<ArrayList<OrderBankType>>(getActivity()) {
                    @Override
                    public void onFail(Throwable e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<OrderBankType>> response) {
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        // If the server returns no types, bankTypeList stays null and
                        // showBankTypePicker does nothing.
                        bankTypeDataList = response.getData();
                        if (ListUtils.isEmpty(bankTypeDataList)) {
                            return;
                        }
                        bankTypeList = new ArrayList<>();
                        for (OrderBankType bankType : bankTypeDataList) {
                            bankTypeList.add(bankType.getName());
                        }
                        // Restores `code` for a prefilled bank by exact name match, with the first
                        // match winning, so the branch icon works without picking the bank again.
                        if (refundBankBean == null || TextUtils
                            .isEmpty(refundBankBean.getBankName())) {
                            return;
                        }
                        for (OrderBankType type : bankTypeDataList) {
                            if (!type.getName().equals(refundBankBean.getBankName())) {
                                continue;
                            }
                            code = type.getCode();
                            return;
                        }
                    }
                });
        }
    }

    private void showBankTypePicker() {
        // Tapping the bank row does nothing until the bank type request has filled the list.
        if (bankTypeList == null || bankTypeList.size() == 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
            new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    OrderBankType entity = ListUtils.get(bankTypeDataList, options1);
                    if (entity != null) {
                        tvChooseBank.setText(entity.getName());
                        code = entity.getCode();
                        if (null != edOpenBankName) {
                            edOpenBankName.setTextMore("");
                        }
                    }
                }
            }).setSubmitText("确定")//确定按钮文字
            .setCancelText("取消")//取消按钮文字
            .setTitleText("")//标题
            .setBgColor(getResources().getColor(R.color.list_background_color))//滚轮背景颜色
            .setSubmitTextSize(20)//确定按钮文字大小
            .setCancelTextSize(16)//取消按钮文字大小
            .setSubmitColor(
                getResources().getColor(R.color.text_title_color))//确定按钮文字颜色
            .setCancelColor(getResources().getColor(R.color.text_title_color))//取消按钮文字颜色
            .setLineSpacing(2.0f)// 设置两横线间的距离
            .build();
        // Reads the picker's private rv_top_bar field to give its header a custom background; if
        // the field is missing, the error is logged and the picker opens with its default header.
        try {
            Class pickerViewClazz = pvOptions.getClass();
            Field rvTopBarField = pickerViewClazz.getDeclaredField("rv_top_bar");
            rvTopBarField.setAccessible(true);
            RelativeLayout rvTopBar = (RelativeLayout) rvTopBarField.get(pvOptions);
            rvTopBar.setBackground(getResources().getDrawable(R.drawable.picker_header_bg));
        } catch (Exception e) {
            Ln.e(e);
        }
        pvOptions.setPicker(bankTypeList);//一级选择器
        pvOptions.show();
    }

    /**
     * Parses the asset on the io scheduler and builds the picker on the main thread. Each tap
     * reads the file again. queryCityData logs its own exceptions, so the emitter still fires
     * onNext.
     */
    private void showCityPicker() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                queryCityData();
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String value) throws Exception {
                    if (isFinish()) {
                        return;
                    }
                    loadCityData();
                }
            });
    }

    /**
     * Deserializes new_area.json into CityVo trees and flattens them into two parallel lists. For
     * example, a province at index 2 with children A and B gives provinceList[2] = its name and
     * cityList[2] = [A, B].
     */
    private void queryCityData() {
        AssetManager am = getAssets();
        try (Reader reader = new InputStreamReader(am.open("new_area.json"), "utf-8")) {
            Type type = new TypeToken<ArrayList<CityVo>>() {
            }.getType();
            cityDataList = new Gson().fromJson(reader, type);
            provinceList = new ArrayList<>();
            cityList = new ArrayList<>();
            for (CityVo vo : cityDataList) {
                provinceList.add(vo.getName());
                List<String> list = new ArrayList<>();
                cityList.add(list);
                for (CityVo child : vo.getChildArea()) {
                    list.add(child.getName());
                }
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * The select listener records provinceId and cityId from the two column indexes; the custom
     * "next" button closes this picker and asks the server for branches using those ids.
     */
    private void loadCityData() {
        mCityPickerView = new OptionsPickerView.Builder(this,
            new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    CityVo vo = ListUtils.get(cityDataList, options1);
                    // ListUtils.get is null-checked here, so an index outside cityDataList or the
                    // child list leaves the old ids unchanged.
                    if (vo != null) {
                        provinceId = vo.getId();
                        CityVo city = ListUtils.get(vo.getChildArea(), options2);
                        if (city != null) {
                            cityId = city.getId();
                        }
                    }
                }
            }).setLayoutRes(R.layout.order_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvFinish.setText("下一步");
                tvCancel.setText("取消");
                tvFinish.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCityPickerView.dismiss();
                        requestBankSubBranchPicker();
                    }
                });
            }
        }).setTitleText("")//标题
            .setBgColor(getResources().getColor(R.color.list_background_color))//滚轮背景颜色
            .setSubmitTextSize(20)//确定按钮文字大小
            .setCancelTextSize(16)//取消按钮文字大小
            .setSubmitColor(
                getResources().getColor(R.color.text_title_color))//确定按钮文字颜色
            .setCancelColor(getResources().getColor(R.color.text_title_color))//取消按钮文字颜色
            .setLineSpacing(2.0f)// 设置两横线间的距离
            .build();
        try {
            Class pickerViewClazz = mCityPickerView.getClass();
            Field rvTopBarField = pickerViewClazz.getDeclaredField("rv_top_bar");
            rvTopBarField.setAccessible(true);
        } catch (Exception e) {
            Ln.e(e);
        }
        mCityPickerView.setPicker(provinceList, cityList);//二级选择器
        mCityPickerView.show();
    }

    /**
     * Every call hits the server again with the current provinceId, cityId and code; an empty
     * result only shows a toast, and no picker opens.
     */
    private void requestBankSubBranchPicker() {
        showProgressDialog();
        RequestExcutor.execute(getActivity(),
            new FindBankSubbranchsRequest(provinceId, cityId, code),
            new HxJsonCallBack<ArrayList<OrderBankSubBranch>>(getActivity()) {
                @Override
                public void onFail(Throwable e) {
                    closeProgressDialog();
                }

                @Override
                public void onSuccess(LzyResponse<ArrayList<OrderBankSubBranch>> response) {
                    if (isFinish()) {
                        return;
                    }
                    closeProgressDialog();
                    bankSubbranchDataList = response.getData();
                    if (ListUtils.isEmpty(bankSubbranchDataList)) {
                        showNotifyToast("该地区没有分行");
                        return;
                    }
                    bankSubbranchList = new ArrayList<>();
                    for (OrderBankSubBranch bankSubBranch : bankSubbranchDataList) {
                        bankSubbranchList.add(bankSubBranch.getName());
                    }
                    // The names are shortened before the picker is built, so the wheel shows short
                    // branch names.
                    filtrateBankName();
                    showBankSubbranchPicker();
                }
            });
    }

    /**
     * Removes the chosen bank name and the suffix "股份有限公司" from each entry, unless the entry is
     * exactly the bank name or the bank name plus that suffix. With bank "ABC", the entry
     * "ABC股份有限公司West Branch" becomes "West Branch", while "ABC股份有限公司" is kept whole; replace
     * removes every occurrence.
     */
    private void filtrateBankName() {
        if (ListUtils.isEmpty(bankSubbranchList)) {
            return;
        }
        String bankTypeName = tvChooseBank.getText().toString();
        int i = 0;
        for (String string : bankSubbranchList) {
            if (!string.equals(bankTypeName)
                && !string.equals(bankTypeName + "股份有限公司")) {
                String replace = string.replace(bankTypeName, "").replace("股份有限公司", "");
                bankSubbranchList.set(i, replace);
            }
            i++;
        }
    }

    /**
     * The select listener reads the raw entry from bankSubbranchDataList and applies the same
     * shortening as filtrateBankName. It stores the id in bankId and writes the same text to both
     * the field and edOpenBankCheck, so an unedited pick keeps its id at submit.
     */
    private void showBankSubbranchPicker() {
        mOpenBankPickerView = new OptionsPickerView.Builder(this,
            new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    OrderBankSubBranch subBranch = ListUtils
                        .get(bankSubbranchDataList, options1);
                    if (subBranch != null) {
                        bankId = subBranch.getId();
                        String bankname = subBranch.getName();
                        String bankTypeName = tvChooseBank.getText().toString();
                        if (bankname.equals(bankTypeName) || bankname
                            .equals(bankTypeName + "股份有限公司")) {
                            edOpenBankCheck = bankname;
                            edOpenBankName.setTextMore(bankname);
                            return;
                        }
                        String replace = bankname.replace(tvChooseBank.getText().toString(), "")
                            .replace("股份有限公司", "");
                        edOpenBankCheck = replace;
                        edOpenBankName.setTextMore(replace);
                    }
                }
            }).setLayoutRes(R.layout.order_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                // Finish closes the branch picker and also calls dismissDialog on the city picker;
                // cancel closes only the branch picker.
                tvFinish.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOpenBankPickerView.dismiss();
                        mOpenBankPickerView.dismissDialog();
                        mCityPickerView.dismissDialog();
                    }
                });
                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOpenBankPickerView.dismissDialog();
                    }
                });
            }
        }).setTitleText("")//标题
            .setBgColor(getResources().getColor(R.color.list_background_color))//滚轮背景颜色
            .setSubmitTextSize(20)//确定按钮文字大小
            .setCancelTextSize(16)//取消按钮文字大小
            .setSubmitColor(
                getResources().getColor(R.color.text_title_color))//确定按钮文字颜色
            .setCancelColor(getResources().getColor(R.color.text_title_color))//取消按钮文字颜色
            .setLineSpacing(2.0f)// 设置两横线间的距离
            .build();
        try {
            Class pickerViewClazz = mOpenBankPickerView.getClass();
            Field rvTopBarField = pickerViewClazz.getDeclaredField("rv_top_bar");
            rvTopBarField.setAccessible(true);

        } catch (Exception e) {
            Ln.e(e);
        }
        mOpenBankPickerView.setPicker(bankSubbranchList);//一级选择器
        mOpenBankPickerView.show();
    }

    // 确认提交
    private void confirmAndSubmit() {
        // Builds one bean from the four fields; bankName is the displayed bank text, and
        // openBankName is the picked or typed branch text.
        String bankName = tvChooseBank.getText().toString();
        String openBankName = edOpenBankName.getTextMore();
        String bankUserName = edBankAccountName.getText().toString();
        String bankCardNo = edBankCardNumber.getText().toString();
        RefundBankBean data = new RefundBankBean();
        data.setAccountName(bankUserName);
        data.setBankCardNo(bankCardNo);
        data.setBankName(bankName);
        data.setOpenBankName(openBankName);
        // In show mode no request is sent: the bean is flagged and returned under the "bankInfo"
        // key with RESULT_OK.
        if (intType == OrderApplyRefundCardActivity.TYPE_SHOW) {
            data.setShowUpdateBankInfo(true);
            Intent intent = new Intent();
            intent.putExtra("bankInfo", data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (intType == OrderApplyRefundCardActivity.TYPE_UPDATE) {
            showProgressDialog();
            // goodsId is a long and is narrowed to int for the bean; orderNo comes from the
            // ORDER_NO extra.
            data.setGoodsId((int) goodsId);
            data.setOrderNo(orderNo);
            RequestExcutor.execute(getActivity(), new RefundUpdateBackInfoRequest(data),
                new HxJsonCallBack<String>(getActivity()) {
                    @Override
                    public void onFail(Throwable e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(LzyResponse response) {
                        // On success the activity shows a toast and finishes. On failure it only
                        // closes the progress dialog and stays open, so the user can submit again.
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        showNotifyToast("修改成功");
                        finish();
                    }
                });
        }
    }
}
