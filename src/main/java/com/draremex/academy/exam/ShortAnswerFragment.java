/*
 * Shows one short-answer exam question and records the learner's answer, which is free text of up
 * to 300 characters plus up to three images. Setup runs through initExamData and showDatas.
 * Together they build the image grids, the analysis, the related outline points and the teacher
 * feedback from the question's statistic object, then decide whether to restore a saved draft or
 * reveal the analysis. Picked or photographed images are compressed, uploaded, appended to one
 * list that both image grids share, and their local paths are swapped for the returned URLs. Each
 * edit ends in refreshDoState, which copies the current text and image paths back into the
 * statistic object and updates the do-state and which submit buttons are enabled.
 */
package com.draremex.academy.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamOutlineVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamRecordAnswerVo;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.UploadImageQiniuRequest;
import com.draremex.academy.qa.QuestionImagePickerAdapter;
import com.draremex.academy.question.QuestionTwoColumnTagAdapter;
import com.draremex.academy.question.QustionAnswerImageItemDecoration;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ImageCompressor;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.view.EditWatcherView;
import com.draremex.academy.view.ReboundScrollView;
import com.draremex.academy.view.custom.GridImageItemDecoration;
import com.draremex.academy.view.popwindow.AddPictureDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.lzy.imagepicker.ImagePicker;
import unnamed.R;

/**
 * mExamQuestionVo, examStatistic, curQA, hasShowAnalysis, parentActivity, relativePointAdapter and
 * the analysis views are not declared here; they come from the superclass chain, and this class
 * fills and reads them.
 */
public class ShortAnswerFragment extends BaseExamFragment {
    /**
     * Request code for the gallery grid; onActivityResult handles it only together with
     * ImagePicker.RESULT_CODE_ITEMS.
     */
    private static final int REQUEST_IMAGE_PICKER = 1;
    /**
     * Request code for the preview screen, handled together with ImagePicker.RESULT_CODE_BACK; the
     * camera uses the literal 1001 instead.
     */
    private static final int REQUEST_IMAGE_PREVIEW = 2;
    /**
     * Limit on images per answer; it sizes both picker adapters and the grid decorations, and the
     * gallery select limit is computed from it.
     */
    private static final int MaxImgCount = 3;

    @BindView(R.id.ll_anlifenxi)
    LinearLayout ll_anlifenxi;
    @BindView(R.id.ll_my_answer_anliwenxi)
    LinearLayout ll_my_answer_anliwenxi;
    @BindView(R.id.tv_my_answer_subjective)
    TextView tv_my_answer_subjective;
    @BindView(R.id.rv_my_answer_picture)
    RecyclerView rv_my_answer_picture;
    @BindView(R.id.rl_background)
    RelativeLayout rl_background;


    @BindView(R.id.ll_exam_analyze)
    LinearLayout ll_exam_analyze;

    @BindView(R.id.iv_exam_status)
    ImageView iv_exam_status;

    @BindView(R.id.ed_user_input)
    EditText ed_user_input;

    @BindView(R.id.rv_input_picture)
    RecyclerView rv_input_picture;

    @BindView(R.id.ll_anli_question_body)
    LinearLayout ll_anli_question_body;

    @BindView(R.id.editWatcher)
    EditWatcherView editWatcher;

    @BindView(R.id.scrollView)
    ReboundScrollView scrollView;

    @BindView(R.id.tv_no_exam_point)
    TextView tv_no_exam_point;//试题未关联考点

    @BindView(R.id.mAnswerDone)
    TextView mAnswerDone;//完成作答按钮
    //老师反馈所需要的View
    @BindView(R.id.mTsFeedback)
    TextView mTsFeedback;
    @BindView(R.id.mTsScoreValue)
    TextView mTsScoreValue;
    @BindView(R.id.mAreaTeacherScore)
    LinearLayout mAreaTeacherScore;
    @BindView(R.id.iv_teacher_score)
    ImageView iv_teacher_score;

    /**
     * Adapter of the editable input grid rv_input_picture; it stays null when showDatas returns
     * early.
     */
    private QuestionImagePickerAdapter mPickerAdapter;
    /**
     * Adapter of the read-only "my answer" grid shown with the analysis; it is built on the same
     * mSelectData list and has adding disabled once the analysis shows.
     */
    private QuestionImagePickerAdapter mPickerAdapter2;
    private ImagePicker imagePicker;

    /**
     * Set when compression starts and cleared when the upload answers or either step fails; while
     * it is true both submit handlers refuse with a toast.
     */
    private boolean comPressingImage;

    /**
     * Current answer images, shared by both adapters; entries hold local paths until an upload
     * succeeds and URLs afterwards. It stays null until showDatas gets past its early return, and
     * onDelete may replace it with the adapter's list.
     */
    private List<ImageItem> mSelectData;

    /**
     * Text shown as "my answer" in showAnalysis: the stored last result from showDatas, or the
     * input field's text once the learner submits in onUserAnswer.
     */
    String userAnswer;

    /**
     * Three states: null leaves the feedback area hidden, true means marked by a teacher, false
     * means not yet marked.
     */
    Boolean mFeedBackState;

    /**
     * Old-style feedback record looked up by question id; set only when the paper report is not of
     * the new kind.
     */
    private ExamRecordAnswerVo lastRecord;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent ViewGroup, so the root's layout_ attributes are not resolved
        // against container.
        return inflater.inflate(R.layout.fragment_exam_short_answer, null);
    }

    @Override
    public void loadExamDetailSuccess() {
        super.loadExamDetailSuccess();
        // The badge, the feedback flag and the input limit are applied only once the detail has
        // loaded and the base has handled it.
        showExamDetails();
    }

    @Override
    public void initViews() {
        // The related-point grid gets an empty adapter before super.initViews runs; showDatas
        // later fills it with the sorted outline list.
        ArrayList<ExamOutlineVo> list = new ArrayList<>();
        relativePointAdapter = new QuestionTwoColumnTagAdapter(getActivity(), list);
        gv_relative_point.setAdapter(relativePointAdapter);
        super.initViews();//初始化Views
    }

    @Override
    public void loadExamDetailError(Throwable throwable) {
        super.loadExamDetailError(throwable);
    }

    @Override
    public void initExamData() {
        ed_user_input.setSaveEnabled(false);//禁止保存当前input输入信息到bundle
        // getActivity returns null when the fragment is detached, and then nothing is bound at
        // all.
        if (parentActivity == null) {
            parentActivity = (ExamActivity) getActivity();
            if (parentActivity == null) {
                return;
            }
        }

        // showDatas creates the picker adapters, so the click listeners below can only be attached
        // after it; when there is no statistic object the adapters stay null and the null checks
        // skip them.
        showDatas();

        scrollView.setVisibility(View.VISIBLE);

        super.initExamData();
        if (mPickerAdapter != null) {
            mPickerAdapter.setOnItemClickListener(onItemClickListener);
        }
        if (mPickerAdapter2 != null) {
            mPickerAdapter2.setOnItemClickListener(onItemClickListener);
        }
        //更新大纲考点的学习状态
        loadOutlinesStatus(mExamQuestionVo);
    }

    private void showExamDetails() {
        // The badge needs both the question's out-of-outline flag and the global setting.
        if (mExamQuestionVo.isOutOfOutline() && CommonExam.isShowOutOfOutlineTag()) {
            iv_exam_status.setVisibility(View.VISIBLE);
            iv_exam_status.setImageResource(R.drawable.over_exam_icon);
        } else {
            iv_exam_status.setVisibility(View.GONE);
        }
        if (mExamQuestionVo.isMaterial()) {
            tv_question_type_label.setVisibility(View.GONE);
        }

        // showDatas reads this value again to fill in the feedback, so feedback text is only bound
        // if this has run first; false hides the score line.
        mFeedBackState = CommonExam.getFeedBackState();
        if (mFeedBackState != null) {
            mAreaTeacherScore.setVisibility(View.VISIBLE);
            setTeacherScoreVisibility(mFeedBackState);
        }

        // Emoji are filtered out of the input, and the watcher gets the same 300-character limit
        // that both submit buttons check through isBeyondLimit.
        InputFilter[] filters = {CommonUtils.getInputFilterProhibitEmoji()};
        ed_user_input.setFilters(filters);
        editWatcher.setEditText(ed_user_input, 300);
    }

    private void showDatas() {


        examStatistic = mExamQuestionVo.getExamQuestionStatisticVo();
        if (examStatistic != null) {
            curQA = examStatistic.getLastQA(); // 用户上次记录
        }
        // Without a statistic object nothing else is bound: no adapters, analysis, outline points
        // or answer state.
        if (examStatistic == null) {
            return;
        }
        tv_question_type_label.setText(mExamQuestionVo.getExamQuestionType());
        // One list backs both adapters, so changes made through mSelectData reach both grids once
        // setImageData is called on each.
        mSelectData = new ArrayList<>();
        mPickerAdapter = new QuestionImagePickerAdapter(getActivity(), mSelectData, MaxImgCount, true);
        mPickerAdapter2 = new QuestionImagePickerAdapter(getActivity(), mSelectData, MaxImgCount, true);
        imagePicker = ImagePicker.getInstance();
        // Both grids use three columns, and each gets two decorations: spacing from the dimension
        // resource, and a 10 dp grid decoration sized for MaxImgCount.
        rv_input_picture.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_input_picture.addItemDecoration(new QustionAnswerImageItemDecoration(getResources().getDimensionPixelSize(R.dimen.qa_img_grid_spacing)));
        rv_my_answer_picture.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_my_answer_picture.addItemDecoration(new QustionAnswerImageItemDecoration(getResources().getDimensionPixelSize(R.dimen.qa_img_grid_spacing)));
        rv_input_picture.addItemDecoration(new GridImageItemDecoration(DimentionUtils.convertDpToPx(10), MaxImgCount));
        rv_my_answer_picture.addItemDecoration(new GridImageItemDecoration(DimentionUtils.convertDpToPx(10), MaxImgCount));
        rv_input_picture.setAdapter(mPickerAdapter);
        rv_my_answer_picture.setAdapter(mPickerAdapter2);
        //解析
        if (examStatistic != null && ListUtils.isNotEmpty(examStatistic.getAnalysisArray())) {
            // Rich analysis content is rendered at size 14 in the body color; when none exists, a
            // placeholder TextView with the same size and color and 1.4 line spacing is added
            // instead.
            CommonAppUtils.setTextImgVo((BaseAppActivity) mActivity, ll_exam_analyze, examStatistic.getAnalysisArray(), 14, getResources().getColor(R.color.text_body_color));
        } else {
            TextView textView = new TextView(getActivity());
            textView.setText("暂无解析");
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.text_body_color));
            textView.setLineSpacing(0, 1.4f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ll_exam_analyze.addView(textView);
        }
        // Sorting acts on the list that getOutlineVo returns, in place.
        List<ExamOutlineVo> linkOutline = mExamQuestionVo.getOutlineVo();

        if (ListUtils.isNotEmpty(linkOutline)) {
            // 排序一下 按页码排 
            Collections.sort(linkOutline, new Comparator<ExamOutlineVo>() {
                @Override
                public int compare(ExamOutlineVo examOutlineVo, ExamOutlineVo t1) {
                    // Ascending by display page: pages 12 and 5 give 12 - 5 = 7, which is
                    // positive, so page 5 comes first.
                    return examOutlineVo.getShowOutlinePage() - t1.getShowOutlinePage();
                }
            });
            // The focus-reminder flag is taken from the outline with the lowest page after
            // sorting.
            isHasAnalysisOrVideo = linkOutline.get(0).isHasAnalysisOrVideo();
        }
        if (relativePointAdapter != null) {
            relativePointAdapter.setOutlineVos(linkOutline);
            relativePointAdapter.notifyDataSetChanged();
        }
        // The "not linked to any point" notice shows for a null or empty outline list and is never
        // hidden in this class.
        if (ListUtils.isEmpty(mExamQuestionVo.getOutlineVo())) {
            tv_no_exam_point.setVisibility(View.VISIBLE);
        }
        //显示上一次记录好的简答题内容
        initQA();
        // The "my answer" text starts as the stored last result and is replaced only when the
        // learner submits in practice mode.
        userAnswer = mExamQuestionVo.getExamQuestionStatisticVo().getLastResult();
        // Practice mode reveals the analysis through tv_showAnalysis and hides the finish button;
        // exam mode hides tv_showAnalysis and finishes through mAnswerDone.
        if (CommonExam.isPracticeMode) {
            mAnswerDone.setVisibility(View.GONE);
        } else {
            tv_showAnalysis.setVisibility(View.GONE);
            mAnswerDone.setVisibility(View.VISIBLE);
        }
        // The draft-or-analysis choice is made only while the analysis has not been revealed yet.
        if (!hasShowAnalysis) {
            if (CommonExam.isPracticeMode) {
                // Browse mode always reveals the analysis. Otherwise NOT_SHOW, meaning answered
                // but not submitted, restores the draft; any other answered state reveals the
                // analysis; NOT_DONE keeps it hidden.
                if (CommonExam.isBroswerMode) {
                    showAnalysis(true);
                } else {
                    //上次保存的答案
                    if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                        resumeUserAnswer();
                    } else if (examStatistic.getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        //已完成，显示解析
                        showAnalysis(true);
                    } else {
                        //未作答
                        showAnalysis(false);
                    }
                }
            } else {
                // In exam mode only browse mode reveals the analysis; both answered states restore
                // the draft into the input, and NOT_DONE hides the analysis.
                if (CommonExam.isBroswerMode) {
                    showAnalysis(true);
                } else if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                    resumeUserAnswer();
                } else if (examStatistic.getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE) {
                    resumeUserAnswer();
                } else {
                    showAnalysis(false);
                }
            }
        }

        //老师反馈
        if (mFeedBackState != null) {
            if (mFeedBackState) {
                // New reports carry the comment and score on the question itself, while old ones
                // look up a record by question id. Scores are cast to int, so 7.5 shows as "7分".
                if (CommonExam.mPaperReport != null && CommonExam.mPaperReport.isFromNew()) {//新反馈
                    String mTeacherFeedBack = mExamQuestionVo.getComment();
                    double mTeacherScore = mExamQuestionVo.getCustomerScore();
                    // An empty comment hides the comment line, but the score is still written.
                    if (TextUtils.isEmpty(mTeacherFeedBack)) {
                        mTsFeedback.setVisibility(View.GONE);
                        mTsScoreValue.setText((int) mTeacherScore + "分");
                    } else {
                        mTsFeedback.setVisibility(View.VISIBLE);
                        mTsFeedback.setText(mTeacherFeedBack);
                        mTsScoreValue.setText((int) mTeacherScore + "分");
                    }
                } else {//旧反馈
                    lastRecord = CommonExam.findExamRecordByIdPaper(mExamQuestionVo.getExamQuestionId());
                    if (lastRecord != null) {
                        mTsFeedback.setVisibility(View.VISIBLE);
                        mTsFeedback.setText(lastRecord.getComment());
                        mTsScoreValue.setText((int) lastRecord.getScore() + "分");
                    } else {
                        mTsFeedback.setVisibility(View.GONE);
                        // With no old record the score reads "0分".
                        mTsScoreValue.setText("0分");
                    }
                }
            } else {
                // Not yet marked: a "no feedback" text is shown, and showExamDetails has already
                // hidden the score line through setTeacherScoreVisibility(false).
                mTsFeedback.setText(R.string.st_teacher_feedback_none);
            }
        }

        // The base initDatas runs last, after the answer state and the feedback are bound.
        super.initDatas();
    }

    /**
     * 设置老师反馈状态显示
     *
     * @param isMark true为老师已评阅，否则未评阅
     */
    private void setTeacherScoreVisibility(boolean isMark) {
        // Only the score text is toggled; the comment line and the area's visibility are set in
        // showDatas and showExamDetails.
        if (isMark) {
            mTsScoreValue.setVisibility(View.VISIBLE);
        } else {
            mTsScoreValue.setVisibility(View.GONE);
        }
    }

    /**
     * Restores a saved draft: images from the statistic object go into mSelectData and the input
     * grid, the text goes into the field, and the state is refreshed. Setting the text also fires
     * the text watcher if initListener has already attached it.
     */
    private void resumeUserAnswer() {
        //恢复用户输入的图片
        loadAnswerImages();

        if (ListUtils.isNotEmpty(mSelectData)) {
            if (mPickerAdapter != null) {
                mPickerAdapter.setImageData(mSelectData);
            }
        }

        // 恢复输入结果
        ed_user_input.setText(examStatistic.getLastResult());

        // With isDone false, a restored draft becomes NOT_SHOW in practice mode, while in exam
        // mode any answer becomes DONE.
        refreshDoState(false);
    }

    private void loadAnswerImages() {
        // Clearing first keeps repeated calls, such as resumeUserAnswer followed by showAnalysis,
        // from doubling the list; the same list object is refilled rather than replaced.
        mSelectData.clear();
        for (String imgPath : examStatistic.getAnswerImgs()) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = imgPath;
            mSelectData.add(imageItem);
        }
    }

    /**
     * Both picker adapters share this listener, so taps and deletions from either grid end up
     * here.
     */
    private QuestionImagePickerAdapter.OnItemClickListener onItemClickListener = new QuestionImagePickerAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, final int position) {
            // The event is logged on every tap, for previews as well as the add cell.
            AnalyzeUtils.event("题库综合数据_点击添加图片按钮");
            // A position of -1 opens the add-picture dialog; any other position opens the preview
            // of mSelectData at that index.
            if (position != -1) {
                Intent intent = new Intent(getActivity(), ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) mSelectData);
                intent.putExtra("selected_image_position", position);
                // Deleting in the preview is allowed only until the analysis has been revealed.
                if (hasShowAnalysis) {
                    intent.putExtra(ImagePreviewDelActivity.EXTRA_CAN_DELETE, false);
                } else {
                    intent.putExtra(ImagePreviewDelActivity.EXTRA_CAN_DELETE, true);
                }
                startActivityForResult(intent, REQUEST_IMAGE_PREVIEW);
            } else {
                final AddPictureDialog addPicturePopWindow = new AddPictureDialog();
                addPicturePopWindow.setOnItemClickListener(new AddPictureDialog.OnItemClickListener() {
                    @Override
                    public void onShotClick() {
                        // The camera starts only after the permission is granted. On denial the
                        // dialog stays open and a toast asks for the permission.
                        getPermissionProcessor().checkAndRequestCameraPermission(ShortAnswerFragment.this, new PermissionProcessor.PermissionCallback() {
                            @Override
                            public void onPermissionsGranted() {
                                // 1001 is the request code that onActivityResult matches, together
                                // with RESULT_OK, for a camera result.
                                imagePicker.takePicture(ShortAnswerFragment.this, 1001);
                                addPicturePopWindow.dismiss();
                            }

                            @Override
                            public void onPermissionsDenied() {
                                showNotifyToast("请授予相机权限哦");
                            }

                            @Override
                            public void onPermissionsAllGranted() {

                            }
                        });
                    }

                    @Override
                    public void onSelectClick() {
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(MaxImgCount - mSelectData.size());
                        // The limit set above counts only the free slots: with one image already
                        // chosen, MaxImgCount - 1 = 2 more may be picked.
                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_IMAGE_PICKER);
                        addPicturePopWindow.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        addPicturePopWindow.dismiss();
                    }
                });

                // Shown through the child fragment manager under the tag "addimg".
                addPicturePopWindow.show(getChildFragmentManager(), "addimg");
            }
        }

        @Override
        public void onDelete(List<ImageItem> imageItems) {
            // The field takes the list the adapter reports after a deletion, and
            // refreshDoState(true) then rewrites the stored text and images from it.
            mSelectData = imageItems;
            // 维护图片并刷新按钮状态
            refreshDoState(true);
        }

    };

    /**
     * Uploads images that are not yet in mSelectData; they are appended only on success, so a
     * failed upload leaves the selection as it was.
     */
    private void uploadImage(List<ImageItem> imageItems) {
        // One File per local path, in the order of imageItems; the URL replacement below relies on
        // that order.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imageItems.size(); i++) {
            File picture = new File(imageItems.get(i).path);
            files.add(picture);
        }

        UploadImageQiniuRequest uploadImageRequest = new UploadImageQiniuRequest(files, "subjective_exam");
        RequestExcutor.execute(mActivity, uploadImageRequest, new HxJsonCallBack<ImageQiniuResponse>(mActivity) {
            @Override
            public void onSuccess(LzyResponse<ImageQiniuResponse> imageResponse) {
                // The flag is cleared before the checks, so the submit buttons unlock even when
                // the fragment is detached or the response is null.
                comPressingImage = false;
                if (!isAdded() || imageResponse == null) {
                    return;
                }
                // 上传图片成功
                parentActivity.closeProgressDialog();
                // Appends to the shared list and refreshes both grids; the first refreshDoState
                // stores the local paths.
                mSelectData.addAll(imageItems);
                if (mPickerAdapter != null) {
                    mPickerAdapter.setImageData(mSelectData);
                }
                if (mPickerAdapter2 != null) {
                    mPickerAdapter2.setImageData(mSelectData);
                }
                refreshDoState(true);
                ImageQiniuResponse imageQiniuResponse = imageResponse.getData();
                if (imageQiniuResponse == null) {
                    return;
                }

                List<String> urls = imageQiniuResponse.getImageList();
                // Local paths of the uploaded items are replaced by the uploaded URLs (prefix +
                // name) when as many URLs came back as items were uploaded. For example, two
                // images picked with two URLs returned get replaced, whatever the list already held.
                if (urls != null && urls.size() == imageItems.size()) {
                    int index = 0;
                    for (ImageItem item : imageItems) {
                        item.path = String.format("%s%s", imageQiniuResponse.getImagePre(), urls.get(index));
                        index++;
                    }
                }

                // Runs a second time because the paths changed: the same ImageItem objects sit in
                // mSelectData, so answerImgs is rewritten with the URLs.
                refreshDoState(true);
            }

            @Override
            public void onFail(Throwable e) {
                // Nothing is appended on failure, so the learner has to pick the images again.
                showNotifyToast("上传图片失败,请稍后重试");
                parentActivity.closeProgressDialog();
                comPressingImage = false;
            }
        });
    }


    /**
     * Rebinds the input grid's cells, recolors the input, the score and the teacher icon, and
     * leaves the rest of the page to CommonAppUtils.
     */
    @Override
    public void enableNightMode(boolean night) {
        super.enableNightMode(night);
        if (mPickerAdapter != null) {
            mPickerAdapter.notifyDataSetChanged();
        }
        mAnswerDone.setSelected(night);
        ed_user_input.setTextColor(getResources().getColor(night ? R.color.text_title_color_night : R.color.text_title_color));
        mTsScoreValue.setTextColor(getResources().getColor(night ? R.color.text_orange_color_night : R.color.text_orange_color));
        iv_teacher_score.setImageResource(night ? R.drawable.header_teacher_night : R.mipmap.header_teacher);
        CommonAppUtils.enableNightMode(rl_background, night);
    }

    @Override
    public void changeTextSizeMode() {
        CommonAppUtils.changeTextSizeMode(rl_background);
    }

    @Override
    protected void initTextSize() {
        CommonUtils.initTextSizeMode(rl_background);
    }

    @Override
    protected void initQuestionContent() {
        if (mExamQuestionVo == null) {
            return;
        }
        // Past papers with a number that are not material questions pass that number to the title
        // renderer; every other question renders only the title array, at size 15 in the title
        // color.
        if (mExamQuestionVo.isPastPaper() && !TextUtils.isEmpty(mExamQuestionVo.getPastPaperNo()) && !mExamQuestionVo.isMaterial()) {
            CommonAppUtils.setTextImgVo((BaseAppActivity) mActivity, ll_anli_question_body, mExamQuestionVo.getTitleArray(), 15, getResources().getColor(R.color.text_title_color), mExamQuestionVo.getPastPaperNo(), null);
        } else {
            CommonAppUtils.setTextImgVo((BaseAppActivity) mActivity, ll_anli_question_body, mExamQuestionVo.getTitleArray(), 15, getResources().getColor(R.color.text_title_color));
        }
    }

    @Override
    public void showAnalysis(boolean b) {
        super.showAnalysis(b);
        // With false, only the analysis block is hidden and the rest of this method is skipped.
        if (!b) {
            ll_analysis.setVisibility(View.GONE);
            return;
        }
        // In practice and browse mode the parent's handler gets an empty message whose what value
        // is the question's number in the exam.
        if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
            Handler onShowHandler = null;
            if (parentActivity != null) {
                onShowHandler = parentActivity.getOnShowHandler();
            }
            if (onShowHandler != null) {
                onShowHandler.sendEmptyMessage(mExamQuestionVo.getNumInExam());
            }
        }
        scrollView.setCanScroll(true);
        // Once this is set, showDatas no longer chooses between draft and analysis, the preview
        // forbids deletion, and a preview result disables adding.
        hasShowAnalysis = true;
        ll_analysis.setVisibility(View.VISIBLE);//显示解析内容
        tv_showAnalysis.setVisibility(View.GONE);//隐藏显示解析按钮
        mAnswerDone.setVisibility(View.GONE);//隐藏完成作答按钮
        ed_user_input.setVisibility(View.GONE);//隐藏输入框
        editWatcher.setVisibility(View.GONE);//隐藏输入提示，需同时隐藏
        // With empty text and no stored images the answer reads "您未作答"; with images only, the text
        // view keeps whatever it held before.
        if (!TextUtils.isEmpty(userAnswer)) {
            tv_my_answer_subjective.setText(userAnswer);
        } else if (ListUtils.isEmpty(examStatistic.getAnswerImgs())) {
            tv_my_answer_subjective.setText("您未作答");
        }
        // Rebuilds mSelectData from the image paths stored in the statistic object, so the
        // read-only grid shows what refreshDoState last saved.
        loadAnswerImages();//加载用户上传的图片
        // The video row appears only for a non-empty list and gets a horizontal list with a new
        // adapter each time.
        if (examStatistic.getVideoVoList() != null && examStatistic.getVideoVoList().size() > 0) {
            analysis_video.setVisibility(View.VISIBLE);
            ExamAnalysisVideoAdapter adapter = new ExamAnalysisVideoAdapter(examStatistic.getVideoVoList(), mActivity);
            analysis_video_recycler_view.setAdapter(adapter);
            analysis_video_recycler_view.setHasFixedSize(false);
            analysis_video_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            adapter.notifyDataSetChanged();
        } else {
            analysis_video.setVisibility(View.GONE);
        }
        if (mPickerAdapter2 != null) {
            mPickerAdapter2.setImageData(mSelectData);
            // The read-only grid shows the same list with adding disabled, and the editable grid
            // is hidden.
            mPickerAdapter2.disableAdding(true);
        }
        rv_input_picture.setVisibility(View.GONE);

        // The reminder is also refreshed on every scroll by the listener set in initListener.
        showRemind(exam_focus_remind_view, isHasAnalysisOrVideo);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 监听输入，查看是否发生输入动作
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits that arrive after the fragment is detached are ignored.
                if (!ShortAnswerFragment.this.isAdded()) {
                    return;
                }
                // Each change refreshes with isDone false, so typing alone never sets DONE in
                // practice mode; in exam mode any non-empty answer is DONE.
                refreshDoState(false);
            }
        };

        ed_user_input.addTextChangedListener(textWatcher);
        ed_user_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ed_user_input == null) {
                    return;
                }
                // The hint shows only while the field is unfocused.
                if (hasFocus) {
                    ed_user_input.setHint(null);
                } else {
                    ed_user_input.setHint("从这里开始答题");
                }
            }
        });

        //===============按钮点击监听
        tv_showAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only in practice mode; an upload in progress or text over 300
                // characters blocks it with a toast.
                if (CommonExam.isPracticeMode) {
                    if (comPressingImage) {
                        showNotifyToast("图片正在上传中，请稍后...");
                        return;
                    }
                    if (editWatcher.isBeyondLimit()) {
                        showNotifyToast("最多只能输入300字哦");
                        return;
                    }
                    onUserAnswer();
                }
            }
        });
        mAnswerDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comPressingImage) {
                    showNotifyToast("图片正在上传中，请稍后...");
                    return;
                }
                // Same two checks as the analysis button; then it only asks the listener for the
                // next question, because the answer has already been stored by earlier
                // refreshDoState calls.
                if (editWatcher.isBeyondLimit()) {
                    showNotifyToast("最多只能输入300字哦");
                    return;
                }
                if (mOnInteractionListener != null) {
                    mOnInteractionListener.onNext();
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                showRemind(exam_focus_remind_view, isHasAnalysisOrVideo);
            }
        });

    }

    /**
     * Practice-mode submit: hides both buttons, captures the input as userAnswer, marks the state
     * DONE through refreshDoState(true), and reveals the analysis.
     */
    private void onUserAnswer() {
        tv_showAnalysis.setVisibility(View.GONE);
        mAnswerDone.setVisibility(View.GONE);
        // Captured before showAnalysis, which displays userAnswer.
        userAnswer = ed_user_input.getText().toString();
        refreshDoState(true);
        if (CommonExam.isPracticeMode) {
            showAnalysis(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Gallery result: the chosen items are compressed and then uploaded, and only a
            // successful upload appends them to mSelectData.
            if (data != null && requestCode == REQUEST_IMAGE_PICKER) {
                //上传网络压缩图片
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                // Paths for the compressor, in the same order as images.
                final List<String> imagePath = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imagePath.add(images.get(i).path);
                }
                ImageCompressor imageCompressor = new ImageCompressor();
                imageCompressor.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {
                    @Override
                    public void onSuccess() {
                        // The upload starts only while the fragment is attached.
                        if (!ShortAnswerFragment.this.isAdded()) {
                            return;
                        }
                        uploadImage(images);
                    }

                    @Override
                    public void onFailure() {
                        // A failure resets the flag and closes the dialog so the learner can try
                        // again.
                        comPressingImage = false;
                        parentActivity.closeProgressDialog();
                        showNotifyToast("图片压缩失败！");
                    }
                });

                // Set before compression starts and cleared when compression fails or the upload
                // answers. While it is set, both submit buttons refuse.
                comPressingImage = true;
                parentActivity.showProgressDialog();
                imageCompressor.compressBitmap(getActivity(), imagePath, 1000);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // Preview result: mSelectData's contents are replaced in place by the returned list,
            // which is shorter if images were deleted (three images with one deleted leave two),
            // and the stored images are rewritten with isDone true.
            if (data != null && requestCode == REQUEST_IMAGE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (mSelectData != null) {
                    mSelectData.clear();
                    mSelectData.addAll(images);
                    if (mPickerAdapter != null) {
                        mPickerAdapter.setImageData(mSelectData);
                    }
                }
                // 维护图片并刷新按钮状态
                refreshDoState(true);
                // After the analysis shows, the input grid keeps adding disabled.
                if (hasShowAnalysis) {
                    if (mPickerAdapter != null)
                        mPickerAdapter.disableAdding(true);
                }

                if (examStatistic == null) {
                    return;
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // Camera result: the photo file from ImagePicker becomes a single ImageItem; if its
            // path cannot be read, the result is dropped.
            ImageItem imageItem = new ImageItem();
            try {
                imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            final List<ImageItem> imageItems = new ArrayList<>();
            imageItems.add(imageItem);
            List<String> imagePath = new ArrayList<>();
            imagePath.add(imageItem.path);
            ImageCompressor imageCompressor = new ImageCompressor();
            imageCompressor.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {
                @Override
                public void onSuccess() {
                    uploadImage(imageItems);
                    // After the upload has been started, the picker's selection is reset to just
                    // this photo.
                    imagePicker.clearSelectedImages();
                    imagePicker.addSelectedImageItem(0, imageItem, true);
                }

                @Override
                public void onFailure() {
                    comPressingImage = false;
                    parentActivity.closeProgressDialog();
                    showNotifyToast("图片压缩失败！");
                }
            });

            // Same flag and progress dialog as the gallery path.
            comPressingImage = true;
            parentActivity.showProgressDialog();
            imageCompressor.compressBitmap(getActivity(), imagePath, 1000);
        }
    }


    /**
     * Created in initListener and attached to the input field.
     */
    TextWatcher textWatcher;

    // --------------------------------------------
    // UserData
    // --------------------------------------------

    /**
     * 维护作答状态，并把用户的作答同步到题目数据
     */
    protected void refreshDoState(boolean isDone) {


        // Browse mode records no answers, and without a statistic object there is nowhere to store
        // them.
        if (CommonExam.isBroswerMode || examStatistic == null) {
            return;
        }
        //        按钮状态及统计状态刷新
        boolean wasNotDone = examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE;
        // wasNotDone is read before ifHasAnswer overwrites the state, so the counters rise only on
        // the step from NOT_DONE to answered: typing the first letter adds 1 to both counts, and
        // the second letter adds nothing.
        boolean hasAnswer = ifHasAnswer(isDone);

        // 统计意义上的完成,用于统计类的
        if (wasNotDone && hasAnswer) {
            examStatistic.setiDoneCount(examStatistic.getiDoneCount() + 1);
            examStatistic.setDoneCustomerCount(examStatistic.getDoneCustomerCount() + 1);
        }
        // 刷新用户上次的作答到vo
        examStatistic.setLastResult(ed_user_input.getText().toString());
        // Images are rewritten from the current selection, so an empty selection clears the
        // stored answerImgs.
        if (mSelectData != null) {
            // The stored list is cleared and refilled in place, skipping null items and empty
            // paths; two images, one of them with an empty path, store one path.
            List<String> imgs = examStatistic.getAnswerImgs();
            imgs.clear();
            for (ImageItem imageItem : mSelectData) {
                if (imageItem != null && !TextUtils.isEmpty(imageItem.path))
                    imgs.add(imageItem.path);
            }
        }
        // Writes the updated statistic object back onto the question.
        mExamQuestionVo.setExamQuestionStatisticVo(examStatistic);
    }

    /**
     * 只刷新状态和显示，返回是否已作答
     */
    private boolean ifHasAnswer(boolean isDone) {
        //        按钮状态及统计状态刷新
        boolean hasAnswer = !(ListUtils.isEmpty(mSelectData) && TextUtils.isEmpty(ed_user_input.getText()));

        // Any text or any image counts as an answer, for example an empty field with one image. In
        // practice mode both buttons are enabled only while an answer exists.
        if (CommonExam.isPracticeMode) {
            tv_showAnalysis.setEnabled(hasAnswer);
            mAnswerDone.setEnabled(hasAnswer);
            if (hasAnswer) {
                // NOT_SHOW marks an answer that is entered but not submitted; DONE comes only with
                // isDone true.
                examStatistic.setDoState(isDone ? ExamQuestionStatisticVo.DoState.DONE : ExamQuestionStatisticVo.DoState.NOT_SHOW);
            } else {
                examStatistic.setDoState(ExamQuestionStatisticVo.DoState.NOT_DONE);
            }
        } else {
            mAnswerDone.setEnabled(hasAnswer);
            // Exam mode ignores isDone: any answer is DONE and an empty one is NOT_DONE.
            examStatistic.setDoState(hasAnswer ? ExamQuestionStatisticVo.DoState.DONE : ExamQuestionStatisticVo.DoState.NOT_DONE);
        }
        // refreshDoState uses this result to decide whether to raise the done counters.
        return hasAnswer;
    }

}
