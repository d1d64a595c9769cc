/*
 * Collects the user's details for a refund application on an order and submits them. It reads the
 * order identifiers and the exam area from the host activity's intent, then fills its fields from
 * typed input and from three sub-screens for ID-card photos, score screenshots and subject choice,
 * whose results come back through onActivityResult with codes 10, 11 and 12. A SubmitEditInfoEvent
 * on the default EventBus starts submission: check() validates the form and copies the values into
 * fields, a confirm dialog follows, and submitApply() sends those fields. On success it posts
 * RefreshOrderEvent, opens the audit status screen and finishes the host activity.
 */
package com.draremex.academy.order.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.event.SubmitEditInfoEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamAreaVo;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderApplyLessonVo;
import com.draremex.academy.network.databean.OrderApplyRequestData;
import com.draremex.academy.network.databean.OrderRefundApplyVo;
import com.draremex.academy.network.databean.SubjectUnit;
import com.draremex.academy.network.databean.SubjectUnitSpecial;
import com.draremex.academy.network.requests.GetSubjectUnitListByCategoryIdRequest;
import com.draremex.academy.network.requests.OrderApplyRefundRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.RestudyRequestItem;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomScrollView;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fields below are shared between click handlers, activity results, check() and submitApply(),
 * so check() must run before submitApply() reads the contact, exam and score fields.
 */
public class OrderEditUserInfoFragment extends BaseFragment {


    @BindView(R2.id.id_card_photo)
    RestudyRequestItem      idCardPhoto;
    @BindView(R2.id.tv_join_exam)
    TextView                tvJoinExam;
    @BindView(R2.id.tv_no_join_exam)
    TextView                tvNoJoinExam;
    @BindView(R2.id.ll_more)
    LinearLayout            llMore;
    @BindView(R2.id.rv_more)
    RecyclerView            rvMore;
    @BindView(R2.id.rri_customer_name)
    RestudyRequestItem      rriCustomerName;
    @BindView(R2.id.rri_phone_number)
    RestudyRequestItem      rriPhoneNumber;
    @BindView(R2.id.rri_id_card_number)
    RestudyRequestItem      rriIdCardNumber;
    @BindView(R2.id.rri_exam_id)
    RestudyRequestItem      rriExamId;
    @BindView(R2.id.rri_exam_area)
    RestudyRequestItem      rriExamArea;
    @BindView(R2.id.rri_subjects)
    RestudyRequestItem      rriSubjects;
    @BindView(R2.id.rri_score_screen)
    RestudyRequestItem      rriScoreScreen;
    CustomScrollView        scrollView;

    /**
     * Set only by the join and no-join buttons; check() reads it to decide whether the exam fields
     * are required or cleared to null.
     */
    private boolean isJoinExam;
    /**
     * Comma-joined image paths from the score sub-screen, for example "a,b"; it stays null until a
     * non-empty result arrives.
     */
    private String  examScorePictures;
    private String  idCardPictures;
    /**
     * Comma-joined ids of the chosen subjects, in the order they were selected, built alongside
     * the name list in applySubject.
     */
    private String  applySubjectId;
    private String  orderNo;
    /**
     * Fixed at 0 by initDatas() and sent unchanged with every application.
     */
    private int     applyType;
    private boolean isAreaSelected = false;

    private long                             goodsId;
    private int                              categoryId;
    private long                             examProvince;
    private long                             examCity;
    private String                           contactName;
    private String                           contactMobile;
    private String                           idCard;
    private String                           admissionCard;
    private String                           applySubject;
    private String                           applyReason;
    private String                           subjectScores;
    /**
     * Row models for the score inputs; it is cleared and rebuilt whenever subjects are chosen, one
     * row per selected subject.
     */
    private List<OrderApplyVo>               mList;
    private ImageQiniuResponse               mIdCardImages;
    private ImageQiniuResponse               mScoreImages;
    /**
     * Subject list fetched by goods id; it stays null until the first fetch, which is how a click
     * decides whether to request again.
     */
    private List<SubjectUnit>                subjectUnits;
    /**
     * Subject list fetched by category id, used instead of subjectUnits when categoryId equals
     * either constant below.
     */
    private List<SubjectUnitSpecial>         subjectUnitSpecials;
    /**
     * All subjects passed to the selection screen. The list that screen returns replaces this one,
     * so the selection flags carry over to the next visit.
     */
    private List<OrderApplyLessonVo>         orderApplyLessonVos;
    /**
     * The subset of orderApplyLessonVos that is flagged as selected; its order matches the score
     * rows in rvMore.
     */
    private List<OrderApplyLessonVo>         orderApplyLessonVoSelects;
    private long                             customerId;
    private long                             orderGoodsId;
    private OrderRefundApplyVo orderRefundApplyVo;
    /**
     * A categoryId equal to either constant switches every subject path (fetch, list build, score
     * matching) to the category-based subject list.
     */
    private final int JUDICIARY     = 5;
    private final int PRACTITIONER  = 100407;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_edit_info_layout,null);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Registration lets submit(SubmitEditInfoEvent) receive events; onDestroy() unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The scroll view belongs to the host activity's layout, not this fragment's, so it is
        // looked up through the activity.
        scrollView = getActivity().findViewById(R.id.scroll_view);
        // The exam details stay hidden until the user picks the join-exam option.
        llMore.setVisibility(View.GONE);
        initLimit();
    }

    @Override
    public void initDatas() {
        Intent intent = getActivity().getIntent();
        customerId = mSharedSession.getUid();
        Ln.e("beforeInit customerId = "+customerId);
        // A value of -1 marks an extra that is missing.
        goodsId = intent.getLongExtra("GOODS_ID", -1);
        categoryId = intent.getIntExtra("CATEGORY_ID", -1);
        orderGoodsId = intent.getLongExtra("ORDER_GOODS_ID", -1);
        orderNo = intent.getStringExtra("ORDER_NO");
        applyReason = "";
        // If this is null, the exam area text is left untouched; otherwise it shows either the
        // stored province and city or a fixed unknown-area text.
        orderRefundApplyVo = (OrderRefundApplyVo) intent.getSerializableExtra("ORDER_REFUND_APPLY_VO");
        if (null != orderRefundApplyVo){
            ExamAreaVo examAreaVo = orderRefundApplyVo.getExamAreaVo();
            if (null != examAreaVo){
                examProvince = examAreaVo.getCustomerExamProvinceId();
                examCity = examAreaVo.getCustomerExamCityId();
                // Joins the province and city names with no separator, for example "AB" from "A"
                // and "B".
                rriExamArea.getTextView().setText(String.format("%s%s",examAreaVo.getCustomerExamProvinceName(),examAreaVo.getCustomerExamCityName()));
                isAreaSelected = true;
            }else {
                rriExamArea.getTextView().setText("考试地区未知");
            }
        }
        // The arrow is hidden because the exam area row is read-only, matching the empty branch in
        // onViewClicked.
        rriExamArea.getIvArrow().setVisibility(View.GONE);
        applyType = 0;
        mList = new ArrayList<>();
    }

    /**
     * 初始化输入限制条件
     */
    private void initLimit() {
        idCardPhoto.setBottomLineVisi(View.GONE);
        // Pre-fills the phone number saved in the session, so the user can submit it without
        // typing.
        rriPhoneNumber.getEditText().setText(SharedSession.getInstance().getPhone());
        rriPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The limits cap input at 11 characters for the phone, 18 for the ID card and 20 for the
        // exam id. check() still validates the format.
        rriPhoneNumber.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Width is in pixels: 100 * 4 gives 400 px.
        rriCustomerName.getEditText().setWidth(100 * 4);
        rriCustomerName.getEditText().setLines(1);
        rriIdCardNumber.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        rriExamId.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * The ids come from R2 for the annotation, while the method body compares against R ids.
     */
    @OnClick({R2.id.id_card_photo, R2.id.tv_join_exam, R2.id.tv_no_join_exam, R2.id.rri_exam_area, R2.id.rri_subjects, R2.id.rri_score_screen})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_join_exam) {
            isJoinExam = true;
            tvJoinExam.setSelected(true);
            tvNoJoinExam.setSelected(false);
            llMore.setVisibility(View.VISIBLE);
            // Deferred so the scroll happens after llMore becomes visible.
            scrollBy();

        } else if (id == R.id.tv_no_join_exam) {
            isJoinExam = false;
            tvJoinExam.setSelected(false);
            tvNoJoinExam.setSelected(true);
            // Only the panel is hidden here; the exam values already entered stay in the views,
            // and check() nulls the fields that would be sent.
            llMore.setVisibility(View.GONE);

        } else if (id == R.id.id_card_photo) {
            Intent uploadIdCardIntent = new Intent(getActivity(), OrderApplyIDCardAddActivity.class);
            uploadIdCardIntent.putExtra("IMAGE_URLS", mIdCardImages);
            // Started through the activity with code 10 and given the previous images, so the
            // sub-screen can show what was uploaded before.
            getActivity().startActivityForResult(uploadIdCardIntent, 10);
        } else if (id == R.id.rri_exam_area) {
            // 考试地区只读，不响应点击
        } else if (id == R.id.rri_subjects) {
            // The subject list is fetched lazily: the first click requests it and opens the
            // selection screen when the reply arrives, and later clicks open the screen from the
            // cached list.
            if (categoryId == JUDICIARY || categoryId == PRACTITIONER ){
                if (null == subjectUnitSpecials) {
                    getOrderSubjectVo();
                } else {
                    toOrderApplyLessonActivity();
                }
            }else {
                if (null == subjectUnits) {
                    getOrderSubjectVo();
                } else {
                    toOrderApplyLessonActivity();
                }
            }

        } else if (id == R.id.rri_score_screen) {
            Intent uploadScoreIntent = new Intent(mActivity, OrderApplyImageAddActivity.class);
            uploadScoreIntent.putExtra("IMAGE_URLS", mScoreImages);
            // Code 11 returns the score screenshots; the earlier images are passed in so the
            // sub-screen can show them.
            mActivity.startActivityForResult(uploadScoreIntent, 11);
        }
    }

    private void scrollBy() {
        // post() queues the runnable until after the pending layout pass, so llMore's new size is
        // counted in the scroll range.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the host activity has started finishing; in that case
                // it does nothing.
                if (mActivity.isFinish()) {
                    return;
                }
                // Scrolls down by five times the ID-photo row height, for example 5 × 120 px = 600
                // px, to bring the exam panel into view.
                scrollView.scrollBy(0, idCardPhoto.getHeight() * 5);
            }
        });
    }

    /**
     * 提交之前弹框
     */
    private void submit() {
        // Validation runs before the dialog, so the user is only asked to confirm a complete form.
        if (!check()){
            return;
        }
        CommonDialog.create()
                .setMessage("提交申请后，信息将无法更改")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Only the positive button submits; the negative button just closes the
                        // dialog.
                        submitApply();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                })
                .show(mActivity.getSupportFragmentManager());
    }

    /**
     * Returns the score input shown at the given visible child index of rvMore.
     */
    private EditText getEditText(int position) {
        // getChildAt counts attached child views, so the position refers to the rows currently on
        // screen. The layout manager in showLessonChoosed disables vertical scrolling for this
        // list.
        RecyclerView.ViewHolder viewHolder = rvMore.getChildViewHolder(rvMore.getChildAt(position));

        return ((OrderApplyAdapter.ViewHolder) viewHolder).textEdit;
    }

    /**
     * 提交之前检查
     */
    private boolean check() {
        // Checks run in on-screen order, and the first failure shows a toast and returns false.
        // Each passing value is copied into its field for submitApply().
        contactName = rriCustomerName.getEditText().getText().toString();
        if (StringUtils.isBlank(contactName)) {
            showNotifyToast("请输入正确的姓名");
            return false;
        }
        contactMobile = rriPhoneNumber.getEditText().getText().toString();
        if (!StringUtils.checkPhone(contactMobile)) {
            showNotifyToast("请输入正确的手机号");
            return false;
        }
        // Kept in a local until it passes the check, so the idCard field only ever holds a
        // validated number.
        String idCard = rriIdCardNumber.getEditText().getText().toString();
        if (!StringUtils.checkIdCard(idCard)) {
            showNotifyToast("请输入正确的身份证号");
            return false;
        }
        this.idCard = idCard;
        // idCardPictures is set only by a non-empty result for code 10.
        if (StringUtils.isBlank(idCardPictures)) {
            showNotifyToast("请上传身份证正反面");
            return false;
        }
        // Neither button is selected until the user taps one, so this catches a form where no
        // choice was made.
        if (!tvJoinExam.isSelected() && !tvNoJoinExam.isSelected()) {
            showNotifyToast("请选择是否参加考试");
            return false;
        }
        // Without the exam, all exam fields are reset to null so a previous entry is not sent, and
        // the rest of the checks are skipped.
        if (!isJoinExam) {
            admissionCard = null;
            applySubject = null;
            applySubjectId = null;
            subjectScores = null;
            examScorePictures = null;

            return true;
        }
        admissionCard = rriExamId.getEditText().getText().toString();
        if (!StringUtils.checkExamId(admissionCard)) {
            showNotifyToast("请输入正确的准考证号");
            return false;
        }

        // orderApplyLessonVoSelects is null until the subject screen has returned once, and
        // ListUtils.isEmpty covers both null and empty.
        if (ListUtils.isEmpty(orderApplyLessonVoSelects)) {
            showNotifyToast("请选择申请科目");
            return false;
        }

        // Builds "id-score" pairs, each with a leading comma. For example, subjects with ids 3 and
        // 7 and scores 80 and 90 give ",3-80,7-90", and the leading comma is cut below.
        subjectScores = "";
        // The index into the selected subjects is also the row index of the matching score input.
        for (int position = 0; position < orderApplyLessonVoSelects.size(); position++) {
            String score = getEditText(position).getText().toString();
            if (StringUtils.isBlank(score)){
                showNotifyToast("请输入正确的分数");
                return false;
            }

            // Scores must parse as an int from 0 to 10000 inclusive.
            if (Integer.parseInt(score) > 10000 || Integer.parseInt(score) < 0) {
                showNotifyToast("请输入正确的分数");
                return false;
            }
            // Matches the selected lesson back to its subject by name: the special list uses the
            // unit name and the normal list uses the short name. These are the same names
            // toOrderApplyLessonActivity used to build the lessons.
            if (categoryId == JUDICIARY || categoryId == PRACTITIONER){
                for (SubjectUnitSpecial subjectUnit : subjectUnitSpecials) {
                    if (subjectUnit.getSubjectUnitName().equals(orderApplyLessonVoSelects.get(position).getLessonName())) {
                        // Every subject whose name matches adds a pair, so equal names would each
                        // add one.
                        subjectScores += "," + subjectUnit.getId() + "-" + score;
                    }
                }
            }else {
                for (SubjectUnit subjectUnit : subjectUnits) {
                    if (subjectUnit.getSubjectShortName().equals(orderApplyLessonVoSelects.get(position).getLessonName())) {
                        subjectScores += "," + subjectUnit.getId() + "-" + score;
                    }
                }
            }
        }

        // Drops the leading comma, turning ",3-80,7-90" into "3-80,7-90".
        subjectScores = subjectScores.substring(1);

        // The score screenshots are checked last, so the score errors above are shown first.
        if (StringUtils.isBlank(examScorePictures)){
            showNotifyToast("请上传成绩截图");
            return false;
        }

        return true;
    }

    /**
     * 把选择的科目放到列表内显示
     */
    private void showLessonChoosed(List<OrderApplyLessonVo> orderApplyLessonVoSelects) {
        // A null list leaves mList as it was; the adapter is still rebuilt below.
        if (null != orderApplyLessonVoSelects) {
            mList.clear();
            for (OrderApplyLessonVo orderApplyLessonVo : orderApplyLessonVoSelects) {
                // Each row is labelled with the lesson name plus a fixed suffix and starts with an
                // empty value.
                mList.add(new OrderApplyVo(orderApplyLessonVo.getLessonName() + "成绩", "请输入", true, ""));
            }
        }

        // Turning off vertical scrolling makes rvMore lay out inside the outer scroll view, which
        // also keeps every row attached for getEditText.
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMore.setLayoutManager(customLinearLayoutManager);
        // A new adapter is set on each call, so the rows match the current mList.
        rvMore.setAdapter(new OrderApplyAdapter(mActivity, mList, R.layout.item_order_restudy_edit));
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        showProgressDialog();
        // Every value sent here was set by initDatas(), onActivityResult() or check(); the exam
        // fields are null when the user is not joining the exam.
        OrderApplyRequestData orderApplyRequestData = new OrderApplyRequestData(customerId, goodsId, applyType, isJoinExam, examProvince,
                examCity, examScorePictures, orderNo, contactName, contactMobile, idCard, idCardPictures, admissionCard,
                applySubject, applyReason, subjectScores);
        orderApplyRequestData.setGoodsOrderId(orderGoodsId);
        // The constructor receives the comma-joined subject names, and this setter is then called
        // with the comma-joined ids.
        orderApplyRequestData.setApplySubject(applySubjectId);
        OrderApplyRefundRequest orderApplyRequest = new OrderApplyRefundRequest(orderApplyRequestData);
        RequestExcutor.execute(mActivity, orderApplyRequest, new HxJsonCallBack<String>(mActivity) {
            @Override
            public void onSuccess(LzyResponse<String> response) {
                closeProgressDialog();
                // Tells subscribers that the order data has changed before this screen closes.
                EventBus.getDefault().post(new RefreshOrderEvent());
                Intent successIntent = new Intent(mActivity, OrderRefundAuditStatusActivity.class);
                successIntent.putExtra("GOODS_ID", goodsId);
                successIntent.putExtra("ORDER_APPLY_IS_REFUND", true);
                mActivity.startActivity(successIntent);
                // Finishing the host activity also ends this fragment, and onDestroy() then
                // unregisters it from EventBus.
                mActivity.finish();
            }

            @Override
            public void onFail(Throwable e) {
                // On failure only the progress dialog is closed, and the form stays as filled so
                // the user can submit again.
                closeProgressDialog();
            }
        });
    }

    /**
     * 请求考试科目后跳转科目选择界面
     */
    private void getOrderSubjectVo() {
        showProgressDialog();
        OrderApplyGoodsSubjectRequest orderApplyGoodsSubjectRequest = new OrderApplyGoodsSubjectRequest(goodsId);
        // The special categories fetch subjects by category id and return early. All other
        // categories use the goods-id request built above.
        if (categoryId == JUDICIARY || categoryId == PRACTITIONER){
            GetSubjectUnitListByCategoryIdRequest request = new GetSubjectUnitListByCategoryIdRequest(categoryId);
            RequestExcutor.execute(mActivity, request, new HxJsonCallBack<ArrayList<SubjectUnitSpecial>>(mActivity) {
                @Override
                public void onSuccess(LzyResponse<ArrayList<SubjectUnitSpecial>> response) {
                    closeProgressDialog();
                    // If the host activity is finishing, the reply is dropped and nothing is
                    // cached, so no selection screen opens over a closing activity.
                    if (mActivity.isFinish()) {
                        return;
                    }
                    // Caching the reply lets the next subject click skip the request.
                    subjectUnitSpecials = response.getData();
                    toOrderApplyLessonActivity();
                }

                @Override
                public void onFail(Throwable e) {
                    closeProgressDialog();
                    showNotifyToast("请求科目信息失败");
                }
            });
            return;
        }
        // The request for the normal categories is keyed by goodsId.
        RequestExcutor.execute(mActivity, orderApplyGoodsSubjectRequest, new HxJsonCallBack<ArrayList<SubjectUnit>>(mActivity) {
            @Override
            public void onSuccess(LzyResponse<ArrayList<SubjectUnit>> response) {
                closeProgressDialog();
                if (mActivity.isFinish()) {
                    return;
                }
                subjectUnits = response.getData();
                toOrderApplyLessonActivity();
            }

            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
                showNotifyToast("请求科目信息失败");
            }
        });
    }

    /**
     * 把科目信息传到科目选择界面
     */
    private void toOrderApplyLessonActivity() {
        // The lesson list is built only once. After the selection screen returns,
        // orderApplyLessonVos holds its returned list, and reusing it keeps the earlier
        // selections.
        if (ListUtils.isEmpty(orderApplyLessonVos)) {
            orderApplyLessonVos = new ArrayList<>();
            if (categoryId == JUDICIARY || categoryId == PRACTITIONER){
                for (SubjectUnitSpecial subjectUnitSpecial : subjectUnitSpecials) {
                    orderApplyLessonVos.add(new OrderApplyLessonVo(subjectUnitSpecial.getSubjectUnitName(), subjectUnitSpecial.getId()));
                }
            }else {
                for (SubjectUnit subjectUnit : subjectUnits) {
                    orderApplyLessonVos.add(new OrderApplyLessonVo(subjectUnit.getSubjectShortName(), subjectUnit.getId()));
                }
            }
        }
        Intent intent = new Intent(mActivity, OrderApplyLessonActivity.class);
        // The cast to ArrayList lets putExtra take the Serializable overload.
        intent.putExtra("SUBJECTS_ALL_VO", (ArrayList) orderApplyLessonVos);
        // Started through the activity with code 12; the result holds the same list with updated
        // selection flags.
        mActivity.startActivityForResult(intent, 12);
    }

    /**
     * Runs on the main thread, since submit() validates views and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submit(SubmitEditInfoEvent event){
        submit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data changes nothing. These screens were started through
        // the host activity, so their results reach this method only by way of that activity.
        if (null != data && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    mIdCardImages = (ImageQiniuResponse) data.getSerializableExtra("ORDER_APPLY_IDCARD");
                    // A null or empty image list returns early, so the earlier pictures and row
                    // text stay in place.
                    if (null == mIdCardImages) {
                        return;
                    }
                    List<String> imageList = mIdCardImages.getImageList();
                    if (ListUtils.isEmpty(imageList)) {
                        return;
                    }
                    // Joins paths with commas and no trailing comma, for example ["a","b"] gives
                    // "a,b".
                    StringBuilder idCard = new StringBuilder();

                    for (int i = 0; i < imageList.size(); i++) {
                        idCard.append(imageList.get(i));
                        if (i < imageList.size() - 1) {
                            idCard.append(",");
                        }
                    }
                    idCardPictures = idCard.toString();
                    if (idCardPictures != null) {
                        idCardPhoto.getTextView().setText("已上传");
                    }
                    break;
                // Follows the same rules as code 10, applied to the score screenshots and their
                // row.
                case 11:
                    mScoreImages = (ImageQiniuResponse) data.getSerializableExtra("ORDER_APPLY_EXAM_SCORE");
                    if (null == mScoreImages) {
                        return;
                    }
                    List<String> scoreImageList = mScoreImages.getImageList();
                    if (ListUtils.isEmpty(scoreImageList)) {
                        return;
                    }
                    StringBuilder looks = new StringBuilder();

                    for (int i = 0; i < scoreImageList.size(); i++) {
                        looks.append(scoreImageList.get(i));
                        if (i < scoreImageList.size() - 1) {
                            looks.append(",");
                        }
                    }
                    examScorePictures = looks.toString();
                    if (examScorePictures != null) {
                        rriScoreScreen.getTextView().setText("已上传");
                    }
                    break;
                case 12:
                    orderApplyLessonVos = (ArrayList<OrderApplyLessonVo>) data.getSerializableExtra("SUBJECTS_ALL_VO");
                    // The selection is rebuilt from the returned flags each time, so deselecting
                    // everything leaves an empty list and check() then asks for a subject again.
                    orderApplyLessonVoSelects = new ArrayList<>();
                    for (OrderApplyLessonVo orderApplyLessonVo : orderApplyLessonVos) {
                        if (orderApplyLessonVo.isSelected()) {
                            orderApplyLessonVoSelects.add(orderApplyLessonVo);
                        }
                    }
                    if (ListUtils.isNotEmpty(orderApplyLessonVoSelects)) {
                        // Builds the names and ids in the same order, for example lessons X(4) and
                        // Y(9) give "X,Y" and "4,9".
                        applySubject = "";
                        for (OrderApplyLessonVo orderApplyLessonVoSelect : orderApplyLessonVoSelects) {
                            applySubject += "," + orderApplyLessonVoSelect.getLessonName();
                        }
                        applySubject = applySubject.substring(1);
                        applySubjectId = "";
                        for (OrderApplyLessonVo orderApplyLessonVoSelect : orderApplyLessonVoSelects) {
                            applySubjectId += "," + orderApplyLessonVoSelect.getId();
                        }
                        applySubjectId = applySubjectId.substring(1);
                        rriSubjects.getTextView().setText("已选择");
                    }else {
                        // With nothing selected, the row text is cleared and the hint shows
                        // instead. applySubject and applySubjectId keep their old values, but
                        // check() still fails on the empty selection.
                        rriSubjects.getTextView().setText("");
                        rriSubjects.getTextView().setHint("请选择");
                    }

                    // Rebuilds the score rows so there is one input per selected subject, in the
                    // order check() reads them.
                    showLessonChoosed(orderApplyLessonVoSelects);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in beforeInit(), so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
