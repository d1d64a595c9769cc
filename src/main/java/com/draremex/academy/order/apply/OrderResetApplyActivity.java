/*
 * Builds the screen where a customer fills in and submits a rebuild application for one order
 * item: name, phone, ID card number and photos, exam area, and, when they took the exam, ticket
 * number, per-subject scores and score screenshots. launchActivity packs the order identifiers and
 * reapply data into the Intent, and initData reads them back; when reapplying, every field is
 * prefilled from the earlier application. Photo uploads and subject choice happen in child
 * activities whose results come back through onActivityResult under request codes 10, 11 and 12
 * and update the shared lists. Submitting runs check(), asks for confirmation, then sends a
 * RebuildAddBean; on success it posts a refresh event and opens the status screen.
 */
package com.draremex.academy.order.apply;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CityVo;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderApplyLessonVo;
import com.draremex.academy.network.databean.RebuildAddBean;
import com.draremex.academy.network.databean.RebuildAddInfoBean;
import com.draremex.academy.network.databean.RebuildSubjectListBean;
import com.draremex.academy.network.databean.SubjectUnit;
import com.draremex.academy.network.databean.SubjectUnitSpecial;
import com.draremex.academy.network.requests.GetSubjectUnitListByCategoryIdRequest;
import com.draremex.academy.network.requests.ReBuildRequest;
import com.draremex.academy.network.requests.RebuildAddRequest;
import com.draremex.academy.network.requests.RebuildFindDetailRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.RestudyRequestItem;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomScrollView;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.EventBus;

public class OrderResetApplyActivity extends BaseActivity {

    /**
     * Intent extra keys shared by launchActivity and initData; PROVINCE_ID and CITY_ID carry whole
     * serializable CityVo objects, not bare ids.
     */
    public static final String IS_REAPPLY = "IS_REAPPLY";
    public static final String APPLY_ID = "APPLY_ID";
    public static final String PROVINCE_ID = "PROVINCE_ID";
    public static final String CITY_ID = "CITY_ID";


    @BindView(R.id.header)
    public Header header;
    @BindView(R.id.rri_customer_name)
    RestudyRequestItem rriCustomerName;
    @BindView(R.id.rri_phone_number)
    RestudyRequestItem rriPhoneNumber;
    @BindView(R.id.id_card_photo)
    RestudyRequestItem idCardPhoto;
    @BindView(R.id.rri_exam_area)
    RestudyRequestItem rriExamArea;
    @BindView(R.id.rri_id_card_number)
    RestudyRequestItem rriIdCardNumber;
    @BindView(R.id.rri_exam_id)
    RestudyRequestItem rriExamId;
    @BindView(R.id.rri_subjects)
    RestudyRequestItem rriSubjects;
    @BindView(R.id.rri_score_screen)
    RestudyRequestItem rriScoreScreen;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.tv_join_exam)
    TextView tvJoinExam;
    @BindView(R.id.tv_no_join_exam)
    TextView tvNoJoinExam;

    /**
     * Two views of the same ID photos: mIdCardImages keeps a prefix plus a list of paths and is
     * handed back to the photo screen, while idCardImageList keeps the full URLs (prefix + path)
     * that check() requires and submitApply sends.
     */
    private ImageQiniuResponse mIdCardImages = new ImageQiniuResponse();
    private List<String> idCardImageList = new ArrayList<>();
    /**
     * Decides whether check() validates the exam fields and whether submitApply sends them; set by
     * the join/no-join taps or by the earlier application.
     */
    private boolean isJoinExam = false;

    private long customerId;
    /**
     * Chooses which subject list is used everywhere below; -1 when the extra is missing.
     */
    private int categoryId;
    private long goodsId;
    private long orderGoodsId;

    private long orderId;
    private boolean isReApply;
    private long applyId;
    private CityVo provinceVo;
    private CityVo cityVo;
    private String orderNo;
    private String applySubject;
    private String applySubjectId;

    /**
     * For these two category ids, subjects come from GetSubjectUnitListByCategoryIdRequest into
     * subjectUnitSpecials; every other category uses the goods subject request and subjectUnits.
     */
    private final int JUDICIARY = 5;
    private final int PRACTITIONER = 100407;

    /**
     * Only the subjects the user ticked, in the order the RecyclerView rows are shown; check()
     * reads score row j for entry j.
     */
    private List<OrderApplyLessonVo> orderApplyLessonVoSelects = new ArrayList<>();
    /**
     * Full subject list with selection flags, passed to and returned from the lesson chooser, so
     * earlier ticks survive a second visit.
     */
    private List<OrderApplyLessonVo> orderApplyLessonVos;
    /**
     * Both stay null until getOrderSubjectVo succeeds; null is what triggers a fetch in
     * onViewClicked and check().
     */
    private List<SubjectUnit> subjectUnits;
    private List<SubjectUnitSpecial> subjectUnitSpecials;

    /**
     * Same prefix-plus-paths and full-URL pair as the ID photos, for the exam score screenshots.
     */
    private ImageQiniuResponse mScoreImages = new ImageQiniuResponse();
    private List<String> examScorePicturesList = new ArrayList<>();
    private List<RebuildSubjectListBean> subjectScoresList = new ArrayList<>();


    /**
     * Self reference set in initViews and used by the network callbacks and dialogs.
     */
    OrderResetApplyActivity mActivity;


    /**
     * Starts this screen; orderId, orderNo, categoryId, goodsId and orderGoodsId are also
     * forwarded to the status screen after a successful submit.
     */
    public static void launchActivity(Context context, long orderId, String orderNo, int categoryId, long goodsId,
                             long orderGoodsId, boolean isReApply, long applyId, CityVo provinceVo, CityVo cityVo) {
        Intent intent = new Intent(context, OrderResetApplyActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_NO", orderNo);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("ORDER_GOODS_ID", orderGoodsId);

        intent.putExtra(IS_REAPPLY, isReApply);
        intent.putExtra(APPLY_ID, applyId);
        intent.putExtra(PROVINCE_ID, provinceVo);
        intent.putExtra(CITY_ID, cityVo);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_edit_info_layout);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must be set before any request is sent, since every callback checks
        // mActivity.isFinish().
        mActivity = this;

        // The exam section stays hidden until the user chooses to join the exam.
        llMore.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llMore, View.GONE);
        // The exam area row is display only; its text comes from the Intent or from the earlier
        // application.
        rriExamArea.setIsShowArror(View.GONE);

        initLimit();
    }

    @Override
    public void initData() {
        super.initData();
        if (header != null) {
            header.setLineVisible(true);
            header.setCenterText(R.string.order_apply_type_retrain);
        }
        AnalyzeUtils.event("订单重修_申请重修");
        Intent intent = getActivity().getIntent();
        // The logged-in user id from the session, sent as customerId on submit.
        customerId = mSharedSession.getUid();
        orderNo = intent.getStringExtra("ORDER_NO");
        // Missing long extras become -1, which getOrderTipStatus treats as "no order" and skips
        // its request.
        orderId = intent.getLongExtra("ORDER_ID", -1);
        categoryId = intent.getIntExtra("CATEGORY_ID", -1);
        goodsId = intent.getLongExtra("GOODS_ID", -1);
        orderGoodsId = intent.getLongExtra("ORDER_GOODS_ID", -1);
        Ln.e("orderGoodsId = " + orderGoodsId);

        isReApply = intent.getBooleanExtra(IS_REAPPLY, false);
        // Defaults to 0, which getOldApplyInfo treats as nothing to load.
        applyId = intent.getLongExtra(APPLY_ID, 0);
        provinceVo = (CityVo) intent.getSerializableExtra(PROVINCE_ID);
        cityVo = (CityVo) intent.getSerializableExtra(CITY_ID);

        // A reapply fills the area from the server reply; a first application shows the area
        // passed in, only when both province and city are present.
        if (isReApply) {
            getOldApplyInfo();
        } else {
            if (provinceVo != null && cityVo != null) {
                rriExamArea.getTextView().setText(provinceVo.getName() + " " + cityVo.getName());
            }
        }
    }

    @Override
    public void initListener() {
        if (header != null) {
            // The back arrow is only installed on a white header, together with the light status
            // bar.
            if (header.isWhite()) {
                setStatusBarLightMode();
                header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        finish();
                    }
                });
            }
        }
        // 提示窗
        getOrderTipStatus();
    }

    /**
     * Fixes input rules: the phone is prefilled from the session and limited to 11 digits, the ID
     * number to 18 characters and the exam ticket to 20.
     */
    private void initLimit() {
        idCardPhoto.setBottomLineVisi(View.GONE);
        rriPhoneNumber.getEditText().setText(SharedSession.getInstance().getPhone());
        rriPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        rriPhoneNumber.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        rriCustomerName.getEditText().setWidth(400);
        rriCustomerName.getEditText().setSingleLine(true);
        rriIdCardNumber.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        rriExamId.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * Dispatches taps on the form rows; the two photo rows start child screens for a result, the
     * subject row may first have to load the subject list.
     */
    @OnClick({R.id.id_card_photo, R.id.tv_join_exam, R.id.tv_no_join_exam,
            R.id.rri_subjects, R.id.rri_score_screen})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_card_photo) {
            Intent intent = new Intent(getActivity(), OrderApplyIDCardAddActivity.class);
            intent.putExtra("IMAGE_URLS", mIdCardImages);
            // Request code 10 is handled in onActivityResult; the current images are passed so the
            // chooser starts from them.
            getActivity().startActivityForResult(intent, 10);
        } else if (id == R.id.tv_join_exam) {
            isJoinExam = true;
            showExamEditInfo();
        } else if (id == R.id.tv_no_join_exam) {
            isJoinExam = false;
            tvJoinExam.setSelected(false);
            tvNoJoinExam.setSelected(true);
            llMore.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llMore, View.GONE);
        } else if (id == R.id.rri_subjects) {
            // If the list for this category has not loaded yet, load it and open the chooser once
            // it arrives (isToActivity = true); otherwise open the chooser at once.
            if (categoryId == JUDICIARY || categoryId == PRACTITIONER) {
                if (subjectUnitSpecials == null) {
                    getOrderSubjectVo(true);
                } else {
                    toOrderApplyLessonActivity();
                }
            } else {
                if (subjectUnits == null) {
                    getOrderSubjectVo(true);
                } else {
                    toOrderApplyLessonActivity();
                }
            }
        } else if (id == R.id.rri_score_screen) {
            // Request code 11; same pattern as the ID photos.
            Intent intent = new Intent(mActivity, OrderApplyImageAddActivity.class);
            intent.putExtra("IMAGE_URLS", mScoreImages);
            mActivity.startActivityForResult(intent, 11);
        }
    }

    /**
     * Marks "join exam" as chosen, shows the exam section and scrolls down toward it.
     */
    private void showExamEditInfo() {
        tvJoinExam.setSelected(true);
        tvNoJoinExam.setSelected(false);
        llMore.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llMore, View.VISIBLE);

        // Posted so the scroll runs after the section is laid out; the distance is five times the
        // ID photo row height, and nothing runs if the screen is already finishing.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mActivity.isFinish()) {
                    return;
                }
                scrollView.scrollBy(0, idCardPhoto.getHeight() * 5);
            }
        });
    }

    /**
     * Only a passing check() shows the confirmation dialog; the request is sent from its positive
     * button, and the negative button does nothing.
     */
    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        if (!check()) {
            return;
        }
        CommonDialog.create().setMessage("提交申请后，信息将无法更改").setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                submitApply();
            }

            @Override
            public void onNegativeClick() {

            }
        }).show(mActivity.getSupportFragmentManager());
    }

    /**
     * Validates the form top to bottom and stops at the first problem with a toast; the exam
     * checks run only when isJoinExam is true, and they also rebuild subjectScoresList as a side
     * effect.
     */
    private boolean check() {
        if (StringUtils.isBlank(rriCustomerName.getEditText().getText().toString())) {
            showNotifyToast("请输入正确的姓名");
            return false;
        }

        if (!StringUtils.checkPhone(rriPhoneNumber.getEditText().getText().toString())) {
            showNotifyToast("请输入正确的手机号");
            return false;
        }

        if (!StringUtils.checkIdCard(rriIdCardNumber.getEditText().getText().toString())) {
            showNotifyToast("请输入正确的身份证号");
            return false;
        }

        if (ListUtils.isEmpty(idCardImageList)) {
            showNotifyToast("请上传身份证正反面");
            return false;
        }

        // Neither option selected means the user has not answered yet; a reapply whose joinExam is
        // 0 sets isJoinExam but selects neither view, so the user must tap again.
        if (!tvJoinExam.isSelected() && !tvNoJoinExam.isSelected()) {
            showNotifyToast("请选择是否参加考试");
            return false;
        }

        if (isJoinExam) {
            if (!StringUtils.checkExamId(rriExamId.getEditText().getText().toString())) {
                showNotifyToast("请输入正确的准考证号");
                return false;
            }

            if (ListUtils.isEmpty(orderApplyLessonVoSelects)) {
                showNotifyToast("请选择申请科目");
                return false;
            }

            // The subject list may still be loading or may have failed to load, so fetch it again
            // and let the user submit once it is available.
            if ((categoryId == JUDICIARY || categoryId == PRACTITIONER) ? subjectUnitSpecials == null : subjectUnits == null) {
                getOrderSubjectVo(false);
                return false;
            }

            // Cleared first so pressing submit several times does not pile up duplicate score
            // entries.
            subjectScoresList.clear();
            for (int j = 0; j < orderApplyLessonVoSelects.size(); j++) {
                // Score rows are matched to selections by index: child j of rvMore belongs to
                // orderApplyLessonVoSelects.get(j).
                OrderApplyAdapter.ViewHolder holder = (OrderApplyAdapter.ViewHolder) rvMore.getChildViewHolder(rvMore.getChildAt(j));
                String mScore = holder.textEdit.getText().toString();
                if (StringUtils.isBlank(mScore)) {
                    showNotifyToast("请输入正确的分数");
                    return false;
                } else {
                    // Accepts whole numbers from 0 to 10000 inclusive; 10000 passes, 10001 and -1
                    // are rejected.
                    if (Integer.parseInt(mScore) > 10000 || Integer.parseInt(mScore) < 0) {
                        showNotifyToast("请输入正确的分数");
                        return false;
                    }
                }

                // A score is added only when the selected id is found in the loaded subject list;
                // a selection with no matching id adds nothing, and if none match the list stays
                // empty and the next check fails.
                if (categoryId == JUDICIARY || categoryId == PRACTITIONER) {
                    for (SubjectUnitSpecial subject : subjectUnitSpecials) {
                        if (subject.getId() == orderApplyLessonVoSelects.get(j).getId()) {
                            RebuildSubjectListBean subjectScoreBean = new RebuildSubjectListBean();
                            subjectScoreBean.setSubjectId(subject.getId());
                            subjectScoreBean.setScore(Integer.parseInt(mScore));
                            subjectScoresList.add(subjectScoreBean);
                        }
                    }
                } else {
                    for (SubjectUnit subject : subjectUnits) {
                        if (subject.getId() == orderApplyLessonVoSelects.get(j).getId()) {
                            RebuildSubjectListBean subjectScoreBean = new RebuildSubjectListBean();
                            subjectScoreBean.setSubjectId(subject.getId());
                            subjectScoreBean.setScore(Integer.parseInt(mScore));
                            subjectScoresList.add(subjectScoreBean);
                        }
                    }
                }
            }

            if (subjectScoresList == null || subjectScoresList.size() == 0) {
                showNotifyToast("请输入科目分数");
                return false;
            }

            if (ListUtils.isEmpty(examScorePicturesList)) {
                showNotifyToast("请上传成绩截图");
                return false;
            }

        }
        return true;
    }

    /**
     * Loads the earlier application and copies it into the form and into the same fields a fresh
     * entry would fill, so check() and submitApply work unchanged afterwards; a failed load only
     * closes the progress dialog.
     */
    private void getOldApplyInfo() {
        if (applyId == 0) {
            return;
        }
        showProgressDialog();
        RebuildFindDetailRequest request = new RebuildFindDetailRequest(applyId);
        RequestExcutor.execute(this, request, new HxJsonCallBack<RebuildAddInfoBean>(this) {

            @Override
            public void onSuccess(LzyResponse<RebuildAddInfoBean> response) {
                closeProgressDialog();
                RebuildAddInfoBean vo = response.getData();
                rriCustomerName.getEditText().setText(vo.getContactName());
                rriPhoneNumber.getEditText().setText(vo.getContactMobile());
                rriIdCardNumber.getEditText().setText(vo.getIdCard());
                idCardImageList.clear();
                // The full URLs are kept as they are for submit; below they are split into a
                // shared prefix and paths for the photo screen.
                idCardImageList.addAll(vo.getIdCardPictureUrls());
                List<String> pathUrls = new ArrayList<>();
                String imagePre = "";

                for (String obj : vo.getIdCardPictureUrls()) {
                    String url = String.valueOf(obj);
                    String path = getUriPath(url);
                    imagePre = url.replace(path, "");
                    pathUrls.add(path);
                }

                mIdCardImages.setImagePre(imagePre);
                mIdCardImages.setImageList(pathUrls);
                idCardPhoto.getTextView().setText("已上传");

                // Both names must be non-empty before CityVo objects are rebuilt; otherwise any
                // area passed in the Intent is kept.
                if (!TextUtils.isEmpty(vo.getExamProvinceName()) && !TextUtils.isEmpty(vo.getExamCityName())) {
                    provinceVo = new CityVo();
                    provinceVo.setId(vo.getExamProvinceId());
                    provinceVo.setName(vo.getExamProvinceName());
                    cityVo = new CityVo();
                    cityVo.setId(vo.getExamCityId());
                    cityVo.setName(vo.getExamCityName());
                    rriExamArea.getTextView().setText(provinceVo.getName() + " " + cityVo.getName());
                }

                // A joinExam of null or any value other than 0 or 1 leaves isJoinExam and the exam
                // section unchanged.
                if (vo.getJoinExam() != null && vo.getJoinExam() == 0) {
                    isJoinExam = false;
                } else if (vo.getJoinExam() != null && vo.getJoinExam() == 1) {
                    isJoinExam = true;
                    showExamEditInfo();
                    rriExamId.getEditText().setText(vo.getAdmissionTicketNumber());
                    // Kept as the server's comma-separated ids, so an unchanged subject choice is
                    // resent as is.
                    applySubjectId = vo.getApplySubjectIds();
                    rriSubjects.getTextView().setText("已选择");

                    orderApplyLessonVoSelects.clear();
                    // Loads the subject list without opening the chooser, so check() can match ids
                    // to it later.
                    getOrderSubjectVo(false);
                    List<RebuildSubjectListBean> subjects = vo.getRefundSubjectResponseList();
                    if (subjects != null) {
                        String lessonName;
                        for (RebuildSubjectListBean subject : subjects) {

                            if (!TextUtils.isEmpty(subject.getSubjectShortName())) {
                                lessonName = subject.getSubjectShortName();
                            } else {
                                lessonName = subject.getSubjectName();
                            }
                            OrderApplyLessonVo lessonVo = new OrderApplyLessonVo(lessonName, subject.getSubjectId());
                            lessonVo.setSelected(true);
                            // Stored as text so the score row opens already filled in.
                            lessonVo.setScore(subject.getScore() + "");
                            orderApplyLessonVoSelects.add(lessonVo);
                        }
                        // Builds one score row per prefilled subject in the same order as
                        // orderApplyLessonVoSelects.
                        showLessonChoose(orderApplyLessonVoSelects);
                    }

                    examScorePicturesList.clear();
                    examScorePicturesList.addAll(vo.getExamSourcePictureUrls());
                    List<String> pathUrls2 = new ArrayList<>();
                    String imagePre2 = "";

                    for (String obj : vo.getExamSourcePictureUrls()) {
                        String url = String.valueOf(obj);
                        String path = getUriPath(url);
                        imagePre2 = url.replace(path, "");
                        pathUrls2.add(path);
                    }

                    mScoreImages.setImagePre(imagePre2);
                    mScoreImages.setImageList(pathUrls2);
                    rriScoreScreen.getTextView().setText("已上传");
                }
            }

            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
            }
        });
    }

    private String getUriPath(String url) {
        if (url.contains("http")) {
            return Uri.parse(url).getPath();
        } else {
            return url;
        }
    }

    /**
     * Sends the form as a RebuildAddBean; the exam fields are only set when isJoinExam is true,
     * and subjectScoresList is the one check() just rebuilt.
     */
    private void submitApply() {
        showProgressDialog();

        RebuildAddBean reqData = new RebuildAddBean();
        List<Long> orderGoodsIdLists = new ArrayList<>();
        // The application always covers this single order item, wrapped in a one-element list.
        orderGoodsIdLists.add(orderGoodsId);
        reqData.setOrderGoodsIdList(orderGoodsIdLists);
        // Fixed reason and source type codes, sent with every application from this screen.
        reqData.setApplyReasonTypeId(60);
        reqData.setApplySourceType(10);
        reqData.setCustomerId((int) customerId);
        reqData.setContactName(rriCustomerName.getEditText().getText().toString());
        reqData.setContactMobile(rriPhoneNumber.getEditText().getText().toString());
        reqData.setIdCard(rriIdCardNumber.getEditText().getText().toString());
        reqData.setIdCardPictureUrls(idCardImageList);
        reqData.setJoinExam(isJoinExam);
        // The contact phone is sent a second time as the original mobile.
        reqData.setOriginMobile(rriPhoneNumber.getEditText().getText().toString());

        // The area is sent only when both province and city are known.
        if (provinceVo != null && cityVo != null) {
            reqData.setExamProvinceId(provinceVo.getId());
            reqData.setExamProvinceName(provinceVo.getName());
            reqData.setExamCityId(cityVo.getId());
            reqData.setExamCityName(cityVo.getName());
        }

        if (isJoinExam) {
            reqData.setAdmissionTicketNumber(rriExamId.getEditText().getText().toString());
            // Comma-joined subject ids from onActivityResult (case 12) or from the earlier
            // application.
            reqData.setApplySubjectIds(applySubjectId);
            reqData.setRefundSubjectRequestList(subjectScoresList);
            reqData.setExamSourcePictureUrls(examScorePicturesList);
        }

        RebuildAddRequest request = new RebuildAddRequest(reqData);
        RequestExcutor.execute(mActivity, request, new HxJsonCallBack(mActivity) {

            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
                showNotifyToast(e.getMessage());
            }

            @Override
            public void onSuccess(LzyResponse response) {
                EventBus.getDefault().post(new RefreshOrderEvent());
                OrderResetStatusActivity.launchActivity(mActivity, orderId, orderNo, categoryId, goodsId, orderGoodsId);
                mActivity.finish();
            }
        });
    }

    /**
     * Fetches the subject list matching categoryId; isToActivity says whether to open the lesson
     * chooser once it arrives. Either way a failure only shows a toast and leaves the list null,
     * so the next tap or submit tries again.
     */
    private void getOrderSubjectVo(final boolean isToActivity) {
        showProgressDialog();
        OrderApplyGoodsSubjectRequest request = new OrderApplyGoodsSubjectRequest(goodsId);
        if (categoryId == JUDICIARY || categoryId == PRACTITIONER) {
            GetSubjectUnitListByCategoryIdRequest specialRequest = new GetSubjectUnitListByCategoryIdRequest(categoryId);
            RequestExcutor.execute(mActivity, specialRequest, new HxJsonCallBack<ArrayList<SubjectUnitSpecial>>(mActivity) {
                @Override
                public void onSuccess(LzyResponse<ArrayList<SubjectUnitSpecial>> response) {
                    closeProgressDialog();
                    // The dialog is closed first, then nothing more happens if the screen is
                    // already finishing.
                    if (mActivity.isFinish()) {
                        return;
                    }
                    subjectUnitSpecials = response.getData();
                    if (isToActivity) {
                        toOrderApplyLessonActivity();
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    closeProgressDialog();
                    showNotifyToast("请求科目信息失败");
                }
            });
        } else {
            RequestExcutor.execute(mActivity, request, new HxJsonCallBack<ArrayList<SubjectUnit>>(mActivity) {
                @Override
                public void onSuccess(LzyResponse<ArrayList<SubjectUnit>> response) {
                    closeProgressDialog();
                    if (mActivity.isFinish()) {
                        return;
                    }
                    subjectUnits = response.getData();
                    if (isToActivity) {
                        toOrderApplyLessonActivity();
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    closeProgressDialog();
                    showNotifyToast("请求科目信息失败");
                }
            });
        }
    }

    /**
     * Asks the server for this order's tip status; OrderTipStatusCallBack may show a hint dialog.
     * Skipped when no order id came with the Intent.
     */
    private void getOrderTipStatus() {
        if (orderId == -1) return;
        ReBuildRequest tipRequest = new ReBuildRequest(orderId);
        RequestExcutor.execute(mActivity, tipRequest, new OrderTipStatusCallBack(this, mActivity));
    }

    /**
     * Builds the full subject list only when none is held yet, taking names from
     * subjectUnitSpecials or subjectUnits depending on the category; after that the list returned
     * by the chooser, with its ticks, is reused.
     */
    private void toOrderApplyLessonActivity() {
        if (ListUtils.isEmpty(orderApplyLessonVos)) {
            orderApplyLessonVos = new ArrayList<>();
            if (categoryId == JUDICIARY || categoryId == PRACTITIONER) {
                for (SubjectUnitSpecial subject : subjectUnitSpecials) {
                    orderApplyLessonVos.add(new OrderApplyLessonVo(subject.getSubjectUnitName(), subject.getId()));
                }
            } else {
                for (SubjectUnit subject : subjectUnits) {
                    orderApplyLessonVos.add(new OrderApplyLessonVo(subject.getSubjectShortName(), subject.getId()));
                }
            }
        }
        Intent intent = new Intent(mActivity, OrderApplyLessonActivity.class);
        // Passed as a raw ArrayList so the list goes into the Intent as a Serializable extra; the
        // result comes back under request code 12.
        intent.putExtra("SUBJECTS_ALL_VO", (ArrayList) orderApplyLessonVos);
        mActivity.startActivityForResult(intent, 12);
    }

    /**
     * Rebuilds the score rows from the given subjects, each labelled with the lesson name and
     * prefilled with any known score; a null list gives an empty table.
     */
    private void showLessonChoose(List<OrderApplyLessonVo> vos) {
        List<OrderApplyVo> applyVos = new ArrayList<>();
        if (vos != null) {
            applyVos.clear();
            for (OrderApplyLessonVo vo : vos) {
                applyVos.add(new OrderApplyVo(vo.getLessonName() + "成绩", "请输入", true, vo.getScore()));
            }
        }
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动来解决recyclerView与scrollView滑动冲突的问题。
                return false;
            }
        };
        // rvMore gets a fixed height of one 64.5dp row per subject, so 3 subjects take 3 × the
        // pixel size of 64.5dp, and the outer scroll view does all scrolling.
        int height = ScreenUtils.dip2px(mActivity, 64.5f) * applyVos.size();
        rvMore.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        rvMore.setLayoutManager(layoutManager);
        rvMore.setAdapter(new OrderApplyAdapter(mActivity, applyVos, R.layout.item_order_restudy_edit));
    }

    /**
     * Results from the three child screens arrive here by request code: 10 ID photos, 12 subject
     * choice, 11 score screenshots.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled screen or one that returned no data changes nothing.
        if (intent == null || resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10:
                mIdCardImages = (ImageQiniuResponse) intent.getSerializableExtra("ORDER_APPLY_IDCARD");
                if (mIdCardImages == null) {
                    return;
                }
                // Cleared before the empty check, so returning no photos empties the submitted URL
                // list, while the "uploaded" label set earlier stays.
                idCardImageList.clear();
                if (ListUtils.isEmpty(mIdCardImages.getImageList())) {
                    return;
                }
                idCardPhoto.getTextView().setText("已上传");
                for (String nameKey : mIdCardImages.getImageList()) {
                    idCardImageList.add(mIdCardImages.getImagePre() + nameKey);
                }
                break;
            case 12:
                // The returned full list replaces the stored one, so its ticks are what the next
                // chooser visit starts from.
                orderApplyLessonVos = (ArrayList) intent.getSerializableExtra("SUBJECTS_ALL_VO");
                orderApplyLessonVoSelects = new ArrayList<>();
                for (OrderApplyLessonVo subject : orderApplyLessonVos) {
                    if (subject.isSelected()) {
                        orderApplyLessonVoSelects.add(subject);
                    }
                }
                if (ListUtils.isNotEmpty(orderApplyLessonVoSelects)) {
                    // Joins with a leading comma and then drops it: ids 3 and 7 give ",3,7" and
                    // then "3,7"; the names are joined the same way.
                    applySubject = "";
                    for (OrderApplyLessonVo vo : orderApplyLessonVoSelects) {
                        applySubject = applySubject + "," + vo.getLessonName();
                    }
                    applySubject = applySubject.substring(1);

                    applySubjectId = "";
                    for (OrderApplyLessonVo vo : orderApplyLessonVoSelects) {
                        applySubjectId = applySubjectId + "," + vo.getId();
                    }
                    applySubjectId = applySubjectId.substring(1);
                    rriSubjects.getTextView().setText("已选择");
                } else {
                    // Nothing selected resets the row to its hint, and showLessonChoose below then
                    // clears the score rows.
                    rriSubjects.getTextView().setText("");
                    rriSubjects.getTextView().setHint("请选择");
                }

                showLessonChoose(orderApplyLessonVoSelects);
                break;
            case 11:
                // Same handling as the ID photos for request code 11, filling
                // examScorePicturesList.
                mScoreImages = (ImageQiniuResponse) intent.getSerializableExtra("ORDER_APPLY_EXAM_SCORE");
                if (mScoreImages == null) {
                    return;
                }
                examScorePicturesList.clear();
                if (ListUtils.isEmpty(mScoreImages.getImageList())) {
                    return;
                }
                rriScoreScreen.getTextView().setText("已上传");
                for (String nameKey : mScoreImages.getImageList()) {
                    examScorePicturesList.add(mScoreImages.getImagePre() + nameKey);
                }
                break;
        }
    }


}
