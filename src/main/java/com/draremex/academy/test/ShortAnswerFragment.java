/*
 * Shows one short-answer exam question and collects the user's answer as typed text plus pictures,
 * keeping the answer and its state in the question's statistic object. The host passes the
 * question in the arguments; beforeInit reads it. initViews sets labels. initDatas builds the two
 * picture grids, renders the title and analysis, and decides from the mode and the stored state
 * whether to restore the answer or show the analysis. initListener wires the text watcher, the
 * buttons and the picture taps. Picked, previewed or shot pictures come back through
 * onActivityResult, which compresses and then uploads them; uploadImage adds them to the shared
 * mSelectData list and to the statistic's answer images, while the comPressingImage flag marks the
 * work in progress.
 */
package com.draremex.academy.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseQuestionFragment;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordAnswerVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.UpLoadImgRequest;
import com.draremex.academy.qa.QuestionImagePickerAdapter;
import com.draremex.academy.qa.QuestionTwoColumnTagAdapter;
import com.draremex.academy.qa.QustionAnswerImageItemDecoration;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.ImageCompressor;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.ReboundScrollView;
import com.draremex.academy.view.popwindow.AddPicturePopWindow;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

public class ShortAnswerFragment extends BaseQuestionFragment {
    /**
     * Holds the arguments read in beforeInit; the question is read from this bundle.
     */
    Bundle bundle;
    /**
     * Text shown under "my answer" when the analysis opens: loaded from the statistic in
     * initDatas, set to null for undone questions in browse mode, and replaced by the filtered
     * field text in onUserAnswer.
     */
    String userAnswer;
    TextWatcher textWatcher;
    @BindView(R.id.rl_background)
    RelativeLayout rl_background;
    @BindView(R.id.ll_anli_question_body)
    LinearLayout ll_anli_question_body;
    @BindView(R.id.ll_exam_analyze)
    LinearLayout ll_exam_analyze;
    @BindView(R.id.rl_input_number)
    RelativeLayout rl_input_number;
    @BindView(R.id.tv_input_number)
    TextView tv_input_number;
    @BindView(R.id.ed_user_input)
    EditText ed_user_input;
    @BindView(R.id.answer_done)
    TextView mAnswerDone;
    @BindView(R.id.iv_exam_status)
    ImageView iv_exam_status;
    @BindView(R.id.ll_my_answer_anliwenxi)
    LinearLayout ll_my_answer_anliwenxi;
    @BindView(R.id.tv_my_answer_subjective)
    TextView tv_my_answer_subjective;
    @BindView(R.id.iv_my_answer_label)
    ImageView iv_my_answer_label;
    @BindView(R.id.iv_analysis)
    ImageView iv_analysis_label;
    @BindView(R.id.ll_anlifenxi)
    LinearLayout ll_anlifenxi;
    @BindView(R.id.tv_no_exam_point)
    TextView tv_no_exam_point;
    @BindView(R.id.rv_input_picture)
    RecyclerView rv_input_picture;
    @BindView(R.id.rv_my_answer_picture)
    RecyclerView rv_my_answer_picture;

    /**
     * Picture items for both grids: initDatas passes this same list instance to both adapters, so
     * clearing or filling it changes what each grid holds once setImageData is called.
     */
    private List<ImageItem> mSelectData;
    private QuestionImagePickerAdapter mPickerAdapter;
    /**
     * Feeds the read-only answer grid shown with the analysis; showAnalysis turns off adding on
     * it.
     */
    private QuestionImagePickerAdapter mPickerAdapter2;

    private ImagePicker imagePicker;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the camera uses the
     * literal 1001 instead.
     */
    private static final int REQUEST_IMAGE_PICKER = 0x01;
    private static final int REQUEST_IMAGE_PREVIEW = 0x02;

    @BindView(android.support.design.R.id.scrollView)
    ReboundScrollView scrollView;
    @BindView(R.id.iv_teacher_score)
    ImageView iv_teacher_score;
    @BindView(R.id.ts_feedback)
    TextView mTsFeedback;
    @BindView(R.id.gap_bar)
    View mTsGapBar;
    @BindView(R.id.ts_score_value)
    TextView mTsScoreValue;
    @BindView(R.id.area_teacher_score)
    LinearLayout mAreaTeacherScore;

    /**
     * Three states: null leaves the teacher-score area as laid out, true loads the teacher's
     * record and shows the score, false shows the no-feedback text and hides the score.
     */
    Boolean mFeedBackState;

    /**
     * Teacher record for this question, looked up by question id only when feedback is on.
     */
    private ExamRecordAnswerVo lastRecord;

    /**
     * Set by showAnalysis(true); once set, initDatas skips its restore-or-show choice, and the
     * preview opens without delete.
     */
    private boolean hasShowAnalysis = false;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_short_answer, null);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        bundle = getArguments();
        // The fragment needs arguments holding the question under "QUESTION"; without arguments
        // getArguments returns null and this line throws.
        question = (ExamQuestionVo) bundle.getSerializable("QUESTION");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // In the QA-related exam type the answer block is always visible, with the orange
        // background.
        if (CommonExam.mExamType == CommonExam.QA_RELATIVE_EXAM) {
            ll_question_answer.setBackgroundResource(R.drawable.bg_fb_orange);
            ll_question_answer.setVisibility(View.VISIBLE);
        }
        // The out-of-outline badge needs both the question's flag and the global setting;
        // otherwise the badge is hidden.
        if (question.isOutOfOutline() && CommonExam.isShowOutOfOutlineTag()) {
            iv_exam_status.setVisibility(View.VISIBLE);
            iv_exam_status.setImageResource(R.drawable.over_exam_icon);
        } else {
            iv_exam_status.setVisibility(View.GONE);
        }
        if (question.isMaterial()) {
            tv_question_type_label.setVisibility(View.GONE);
        }
        // Only a non-null state makes the teacher area visible here; the boolean then decides
        // whether the score row shows.
        mFeedBackState = CommonExam.getFeedBackState();
        if (mFeedBackState != null) {
            mAreaTeacherScore.setVisibility(View.VISIBLE);
            setTeacherScoreVisibility(mFeedBackState);

        }
        // setFilters replaces the whole filter array, so the emoji-blocking filter becomes the
        // field's only input filter.
        InputFilter[] filters = {CommonUtils.getInputFilterProhibitEmoji()};
        ed_user_input.setFilters(filters);
    }

    @Override
    public void initDatas() {
        // The host is looked up lazily; if the fragment is detached, or any of the checks below
        // fails, the method returns before super.initDatas runs.
        if (null == parentActivity) {
            parentActivity = (ExamActivity) getActivity();
            if (null == parentActivity) {
                return;
            }
        }

        if (question == null) {
            return;
        }
        // Everything below reads and writes this statistic object, which is shared with the
        // question through setExamQuestionStatisticVo.
        examStatistic = question.getExamQuestionStatisticVo();

        if (examStatistic == null) {
            return;
        }
        curQA = examStatistic.getLastQA();

        tv_question_type_label.setText(CommonExam.parseTypeIdToStr(question.getExamQuestionTypeId()));
        mSelectData = new ArrayList<>();
        // Both adapters wrap the same mSelectData list with a limit of 4; the first feeds the
        // input grid and the second the answer grid.
        mPickerAdapter = new QuestionImagePickerAdapter(getActivity(), mSelectData, 4, true);
        mPickerAdapter2 = new QuestionImagePickerAdapter(getActivity(), mSelectData, 4, true);
        imagePicker = ImagePicker.getInstance();
        // Both grids use four columns and the same spacing decoration.
        rv_input_picture.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_input_picture.addItemDecoration(new QustionAnswerImageItemDecoration(getResources()
            .getDimensionPixelSize(R.dimen.qa_img_grid_spacing)));
        rv_my_answer_picture.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_my_answer_picture.addItemDecoration(new QustionAnswerImageItemDecoration(getResources()
            .getDimensionPixelSize(R.dimen.qa_img_grid_spacing)));
        rv_input_picture.setAdapter(mPickerAdapter);
        rv_my_answer_picture.setAdapter(mPickerAdapter2);

        // The past-paper number is passed to the title only for a past-paper question that has a
        // number and is not a material question.
        if (question.isPastPaper()
            && !TextUtils.isEmpty(question.getPastPaperNo())
            && !question.isMaterial()) {
            CommonAppUtils.setTextImgVo(mActivity, ll_anli_question_body, question.getTitleArray(), 15,
                getResources().getColor(R.color.text_title_color), question.getPastPaperNo(), null);
        } else {
            CommonAppUtils.setTextImgVo(mActivity, ll_anli_question_body, question.getTitleArray(), 15,
                    getResources().getColor(R.color.text_title_color));
        }

        // Without analysis entries, a plain 14-unit placeholder TextView is added instead of
        // rendered analysis content.
        if (examStatistic == null || !ListUtils.isNotEmpty(examStatistic.getAnalysisArray())) {
            TextView textView = new TextView(getActivity());
            textView.setText("暂无解析");
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.text_body_color));
            textView.setLineSpacing(0, 1.4f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ll_exam_analyze.addView(textView);
        } else {
            CommonAppUtils.setTextImgVo(mActivity, ll_exam_analyze, examStatistic.getAnalysisArray(), 14,
                    getResources().getColor(R.color.text_body_color));
        }

        relativePointAdapter = new QuestionTwoColumnTagAdapter(getActivity(), question.getOutlineVo());
        gv_relative_point.setAdapter(relativePointAdapter);
        // The "no exam point" text shows only when the outline list is empty; the adapter is set
        // either way.
        if (ListUtils.isEmpty(question.getOutlineVo())) {
            tv_no_exam_point.setVisibility(View.VISIBLE);
        }
        userAnswer = question.getExamQuestionStatisticVo().getLastResult();

        // Choice on first load. Practice or exam in browse mode shows the analysis, with the
        // answer blanked if undone. Practice otherwise: NOT_SHOW restores the draft, other done
        // states show the analysis, and NOT_DONE hides it. Exam otherwise: any state but NOT_DONE
        // restores the draft, so the analysis stays hidden.
        if (!hasShowAnalysis) {
            if (CommonExam.isPracticeMode) {
                if (CommonExam.isBroswerMode) {
                    if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        userAnswer = null;
                    }
                    showAnalysis(true);
                } else {
                    if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                        resumeUserAnswer();
                    } else if (examStatistic.getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        showAnalysis(true);
                    } else {
                        showAnalysis(false);
                    }
                }
            } else {
                if (CommonExam.isBroswerMode) {
                    if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        userAnswer = null;
                    }
                    showAnalysis(true);
                } else {
                    if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                        resumeUserAnswer();

                    } else if (examStatistic.getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        resumeUserAnswer();
                    } else {
                        showAnalysis(false);
                    }
                }
            }
        }
        // Practice mode hides the done button and keeps the show-analysis button; exam mode hides
        // show-analysis and shows done only outside browse mode.
        if (CommonExam.isPracticeMode) {
            mAnswerDone.setVisibility(View.GONE);
        } else {
            tv_showAnalysis.setVisibility(View.GONE);
            if (CommonExam.isBroswerMode) {
                mAnswerDone.setVisibility(View.GONE);
            } else {
                mAnswerDone.setVisibility(View.VISIBLE);
            }
        }

        if (mFeedBackState != null) {
            if (mFeedBackState) {
                // With feedback on, the comment and score come from the record; with no record,
                // the comment is hidden and the score reads 0.
                lastRecord = CommonExam.findExamRecordByIdPaper(question.getExamQuestionId());
                if (lastRecord != null) {
                    mTsFeedback.setVisibility(View.VISIBLE);
                    mTsFeedback.setText(lastRecord.getComment());
                    mTsScoreValue.setText("评分：" + lastRecord.getScore());
                } else {
                    mTsFeedback.setVisibility(View.GONE);
                    mTsScoreValue.setText("评分：0");
                }
            } else {
                mTsFeedback.setText(R.string.st_teacher_feedback_none);
            }
        }

        // The base class runs last, after curQA, the adapters and the visibility choices above are
        // set.
        super.initDatas();
    }

    /**
     * Toggles only the gap bar and the score value; the feedback text is set in initDatas.
     */
    private void setTeacherScoreVisibility(boolean isVisibility) {
        if (isVisibility) {
            mTsGapBar.setVisibility(View.VISIBLE);
            mTsScoreValue.setVisibility(View.VISIBLE);
        } else {
            mTsGapBar.setVisibility(View.GONE);
            mTsScoreValue.setVisibility(View.GONE);
        }
    }

    private void updateAnswerDone() {
        // Looks only at the typed text, so a picture-only answer does not enable the button here;
        // uploadImage enables it separately.
        mAnswerDone.setEnabled(!TextUtils.isEmpty(ed_user_input.getText().toString()));
    }

    private void resumeUserAnswer() {
        // Restores the stored text; a non-empty draft lets the user open the analysis.
        ed_user_input.setText(examStatistic.getLastResult());
        if (ed_user_input.length() > 0) {
            tv_showAnalysis.setEnabled(true);
        }

        // Rebuilds mSelectData from the stored answer images, so the restored grid items carry the
        // stored values as their paths.
        loadAnswerImages();
        if (ListUtils.isNotEmpty(mSelectData)) {
            mPickerAdapter.setImageData(mSelectData);
            tv_showAnalysis.setEnabled(true);
        }
        updateAnswerDone();
    }

    /**
     * 从examStatistic加载答案中的图片
     */
    private void loadAnswerImages() {
        // Clearing first keeps repeated calls, here and from showAnalysis, from duplicating items.
        mSelectData.clear();
        for (String imagePath : examStatistic.getAnswerImgs()) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = imagePath;
            mSelectData.add(imageItem);
        }
        Log.e("lxc", mPickerAdapter.getItemCount() + "---mPickerAdapter.getItemCount");

    }

    @Override
    public void enableNightMode(boolean isNight) {
        super.enableNightMode(isNight);
        // Rebinds the picture items so they pick up the new mode.
        mPickerAdapter.notifyDataSetChanged();
        mAnswerDone.setSelected(isNight);
        ed_user_input.setTextColor(isNight ? getResources().getColor(R.color.night_mode_text_color3)
            : getResources().getColor(R.color.day_mode_text_color3));
        iv_teacher_score.setImageResource(isNight ? R.drawable.st_icon_teacher_score_night
            : R.drawable.st_icon_teacher_score);
        iv_my_answer_label.setImageResource(isNight ? R.drawable.my_answer_label_night
            : R.drawable.my_answer_label);
        iv_analysis_label.setImageResource(isNight ? R.drawable.consult_analysis_label_night
            : R.drawable.consult_analysis_label);
        iv_relative_point_label.setImageResource(isNight ? R.drawable.relative_point_label_night
            : R.drawable.relative_point_label);
        CommonAppUtils.enableNightMode(rl_background, isNight);
    }

    @Override
    public void changeTextSizeMode() {
        CommonAppUtils.changeTextSizeMode(rl_background);
    }

    @Override
    public void initTextSize() {
        CommonUtils.initTextSizeMode(rl_background);
    }

    /**
     * Runs when the show-analysis button is tapped in practice mode: it hides the submit controls,
     * stores a filtered copy of the text for display, records the answer, and in practice mode
     * opens the analysis.
     */
    private void onUserAnswer() {
        tv_showAnalysis.setVisibility(View.GONE);
        if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
            mAnswerDone.setVisibility(View.GONE);
        }
        userAnswer = ed_user_input.getText().toString();
        userAnswer = StringUtils.getHarmoniousStr(userAnswer);
        saveStatistics();
        if (CommonExam.isPracticeMode) {
            showAnalysis(true);
        }

    }


    /**
     * 把用户的作答存入examStatistic
     */
    private void saveStatistics() {
        if (null == examStatistic) {
            return;
        }
        // Counts only when there is text or at least one stored image; each such call sets DONE
        // and adds one to both the personal and the overall done counters.
        if (!TextUtils.isEmpty(ed_user_input.getText().toString())
            || !examStatistic.getAnswerImgs().isEmpty()) {
            examStatistic.setDoState(ExamQuestionStatisticVo.DoState.DONE);
            examStatistic.setLastResult(ed_user_input.getText().toString());
            examStatistic.setiDoneCount(examStatistic.getiDoneCount() + 1);
            examStatistic.setDoneCustomerCount(examStatistic.getDoneCustomerCount() + 1);
            // Writes the statistic back onto the question, so later readers of the question see
            // the new state.
            question.setExamQuestionStatisticVo(examStatistic);
        }
    }
    @Override
    public void showAnalysis(boolean show) {
        super.showAnalysis(show);
        // Hiding removes both the analysis and the answer block; showing never touches
        // ll_question_answer.
        if (!show) {
            ll_analysis.setVisibility(View.GONE);
            ll_question_answer.setVisibility(View.GONE);
        } else {
            if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
                // In practice or browse mode the host's handler gets a message whose what is this
                // question's number in the exam.
                Handler handler = null;
                if (null != parentActivity) {
                    handler = parentActivity.getOnShowHandler();
                }

                if (null != handler) {
                    handler.sendEmptyMessage(question.getNumInExam());
                }
            }
            // Showing turns the page read-only: scrolling is enabled, and the input field,
            // counter, buttons and input grid are hidden.
            scrollView.setCanScroll(true);
            hasShowAnalysis = true;
            ll_analysis.setVisibility(View.VISIBLE);
            tv_showAnalysis.setVisibility(View.GONE);
            mAnswerDone.setVisibility(View.GONE);
            ed_user_input.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(userAnswer)) {
                tv_my_answer_subjective.setText(userAnswer);
            } else {
                // The "not answered" text is set only when there is neither text nor any stored
                // image.
                if (ListUtils.isEmpty(examStatistic.getAnswerImgs())) {
                    tv_my_answer_subjective.setText("您未作答");
                }
            }
            rl_input_number.setVisibility(View.GONE);
            loadAnswerImages();    // 加载用户作答的图片
            // The answer grid gets the reloaded list and loses its add tile.
            mPickerAdapter2.setImageData(mSelectData);
            mPickerAdapter2.disableAdding(true);
            rv_input_picture.setVisibility(View.GONE);
            initQA();
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isAdded()) {// 如果还没有被activity附着，直接返回不处理
                    return;
                }
                // The counter is refreshed with the field length on every edit.
                tv_input_number.setText(String.format(getString(R.string.ExamMaterialInputNumber), ed_user_input.length()));
                if (ed_user_input.length() > 0) {
                    tv_showAnalysis.setEnabled(true);
                    mAnswerDone.setEnabled(true);
                    // The first non-empty edit moves NOT_DONE to NOT_SHOW in practice mode, where
                    // the analysis is still to be opened, or to DONE in exam mode; other states
                    // are left as they are. The draft text is saved on every edit.
                    if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        if (CommonExam.isPracticeMode) {
                            examStatistic.setDoState(ExamQuestionStatisticVo.DoState.NOT_SHOW);
                        } else {
                            examStatistic.setDoState(ExamQuestionStatisticVo.DoState.DONE);
                        }
                    }
                    examStatistic.setLastResult(ed_user_input.getText().toString());
                } else {
                    // Clearing the field reverts to NOT_DONE only in plain exam mode and only when
                    // no pictures are stored.
                    if (!CommonExam.isBroswerMode && !CommonExam.isPracticeMode && ListUtils.isEmpty(examStatistic.getAnswerImgs())) {
                        examStatistic.setDoState(ExamQuestionStatisticVo.DoState.NOT_DONE);
                    }
                    tv_showAnalysis.setEnabled(false);
                    mAnswerDone.setEnabled(false);
                }
            }
        };

        ed_user_input.addTextChangedListener(textWatcher);
        ed_user_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ed_user_input != null) {
                    // The hint shows only while the field lacks focus.
                    if (hasFocus) {
                        ed_user_input.setHint(null);
                    } else {
                        ed_user_input.setHint("从这里开始答题");
                    }
                }
            }
        });

        tv_showAnalysis.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The tap acts only in practice mode; in exam mode the button is hidden by
                // initDatas.
                if (CommonExam.isPracticeMode) {
                    // While an image is still compressing or uploading, the toast asks the user to
                    // wait and onUserAnswer does not run.
                    if (comPressingImage) {
                        showNotifyToast("图片正在上传中，请稍后...");
                        return;
                    }
                    onUserAnswer();
                }
            }
        });
        mAnswerDone.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Moving on is left to the interaction listener, if one is set.
                if (mOnInteractionListener != null) {
                    mOnInteractionListener.onNext();
                }
            }
        });
        final QuestionImagePickerAdapter.OnItemClickListener itemClickListener = new QuestionImagePickerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                AnalyzeUtils.event("题库综合数据_点击添加图片按钮");
                // Position -1 opens the add-picture window; any other position opens the preview
                // at that index.
                switch (position) {
                    case -1:
                        final AddPicturePopWindow addPicturePopWindow = new AddPicturePopWindow(getActivity());
                        addPicturePopWindow.setOnItemClickListener(new AddPicturePopWindow.OnItemClickListener() {
                            @Override
                            public void onShotClick() {
                                getPermissionProcessor().checkAndRequestCameraPermission(ShortAnswerFragment.this,
                                    new PermissionProcessor.PermissionCallback() {
                                        @Override
                                        public void onPermissionsGranted() {
                                            // The camera result comes back under request code 1001
                                            // and is handled in onActivityResult.
                                            imagePicker.takePicture(ShortAnswerFragment.this, 1001);
                                            addPicturePopWindow.dismiss();
                                        }

                                        @Override
                                        public void onPermissionsAllGranted() {

                                        }

                                        @Override
                                        public void onPermissionsDenied() {
                                            showNotifyToast("请授予相机权限哦");
                                        }
                                    });

                            }

                            @Override
                            public void onSelectClick() {
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(4 - mSelectData.size());
                                // The picker limit is 4 minus the items already held, e.g. 3 held
                                // pictures allow 1 more.
                                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                startActivityForResult(intent, REQUEST_IMAGE_PICKER);
                                addPicturePopWindow.dismiss();
                            }

                            @Override
                            public void onCancelClick() {
                                addPicturePopWindow.dismiss();
                            }
                        });
                        // The window is told how many more pictures the input adapter accepts.
                        addPicturePopWindow.setNumberCanAdd(mPickerAdapter.getCanAddNumber());
                        addPicturePopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(getActivity(), ImagePreviewDelActivity.class);
                        // The cast holds because mSelectData is created as an ArrayList in
                        // initDatas.
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mSelectData);
                        intentPreview.putExtra("selected_image_position", position);
                        // Deletion in the preview is allowed only while the analysis has not been
                        // shown.
                        if (hasShowAnalysis) {
                            intentPreview.putExtra(ImagePreviewDelActivity.EXTRA_CAN_DELETE, false);
                        } else {
                            intentPreview.putExtra(ImagePreviewDelActivity.EXTRA_CAN_DELETE, true);
                        }
                        startActivityForResult(intentPreview, REQUEST_IMAGE_PREVIEW);
                }
            }
        };

        mPickerAdapter.setOnItemClickListener(itemClickListener);
        mPickerAdapter2.setOnItemClickListener(itemClickListener);
    }

    /**
     * 是否正在压缩图片
     */
    private boolean comPressingImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three paths: picker results are compressed and uploaded, preview results rebuild the
        // lists, and camera results are compressed and uploaded as one picture.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {        //从选择页面返回
            if (data != null && requestCode == REQUEST_IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Final copy so the compression callback can upload the same items.
                final List<ImageItem> finalImages = images;
                List<String> imagePaths = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imagePaths.add(images.get(i).path);
                }
                ImageCompressor imageCompressor = new ImageCompressor();
                imageCompressor.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {
                    @Override
                    public void onSuccess() {
                        // The upload runs only if the fragment is still attached when compression
                        // ends.
                        if(isAdded()) {
                            uploadImage(finalImages);
                        }
                    }

                    @Override
                    public void onFailure() {
                        comPressingImage = false;
                        parentActivity.closeProgressDialog();
                        showNotifyToast("图片压缩失败！");
                    }
                });

                // The flag and the progress dialog are set before compression starts; the
                // callbacks clear them.
                comPressingImage = true;
                parentActivity.showProgressDialog();
                imageCompressor.compressBitmap(getActivity(), imagePaths, 1000);
            }

        }
        else if (resultCode == ImagePicker.RESULT_CODE_BACK) { //从预览页面返回
            if (data != null && requestCode == REQUEST_IMAGE_PREVIEW) {
                //预览时删除或增加了图片(返回),
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // Snapshot of the grid before the preview, used below to find each returned
                // image's stored value.
                List<ImageItem> shown = new ArrayList<>();
                if (mSelectData != null) {
                    shown.addAll(mSelectData);
                    mSelectData.clear();
                    // The preview returns the full remaining list. It replaces the grid data, and
                    // the statistic keeps the stored values of those images, so deletions made in
                    // the preview are kept.
                    mSelectData.addAll(images);
                    mPickerAdapter.setImageData(mSelectData);
                }
                // With no text and no pictures left, the analysis button is disabled again.
                if (ListUtils.isEmpty(mSelectData) && ed_user_input.length() == 0) {
                    tv_showAnalysis.setEnabled(false);
                }
                if (hasShowAnalysis) {
                    mPickerAdapter.disableAdding(true);
                }
                if (examStatistic != null) {
                    List<String> imagesPath = examStatistic.getAnswerImgs();
                    // The statistic's own list is cleared and refilled in place from this copy.
                    // Example: shown [A,B,C], stored [a,b,c], preview returns [A,C]: A matches at
                    // 0 and adds a, at becomes 1; C skips B and matches at 2, adding c; result
                    // [a,c].
                    List<String> stored = new ArrayList<>(imagesPath);
                    imagesPath.clear();
                    // The preview only deletes, so the images come back in grid order; each keeps
                    // the stored (uploaded) value at its place in the grid before the preview.
                    int at = 0;
                    for (ImageItem image : images) {
                        while (at < shown.size() && !image.equals(shown.get(at))) {
                            at++;
                        }
                        if (at < stored.size()) {
                            imagesPath.add(stored.get(at++));
                        }
                    }
                    // In plain exam mode, removing the last picture with an empty field reverts
                    // the state to NOT_DONE.
                    if (!CommonExam.isPracticeMode && !CommonExam.isBroswerMode) {
                        if (ed_user_input.length() == 0 && ListUtils.isEmpty(examStatistic.getAnswerImgs())) {
                            examStatistic.setDoState(ExamQuestionStatisticVo.DoState.NOT_DONE);
                        }
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) { //调用照相机返回图片文件
            ImageItem imageItem = new ImageItem();
            // If the camera file cannot be read, the result is dropped before any flag or dialog
            // is set.
            try {
                imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            final List<ImageItem> imageItems = new ArrayList<ImageItem>();
            imageItems.add(imageItem);
            List<String> imagePaths = new ArrayList<>();
            imagePaths.add(imageItem.path);
            ImageCompressor imageCompressor = new ImageCompressor();
            imageCompressor.setOnCompressCompleteListener(new ImageCompressor.OnCompressCompleteListener() {
                @Override
                public void onSuccess() {
                    // After compression the shot is uploaded and becomes the picker's only
                    // selected image.
                    uploadImage(imageItems);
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


            comPressingImage = true;
            parentActivity.showProgressDialog();
            imageCompressor.compressBitmap(getActivity(), imagePaths, 1000);
        }

    }

    /**
     * 上传图片文件
     *
     * @param mSelectedImageItems 结果图片的列表
     */
    private void uploadImage(final List<ImageItem> mSelectedImageItems) {
        List<File> files = new ArrayList<File>();
        // Files are built from the items' local paths.
        for (int i = 0; i < mSelectedImageItems.size(); i++) {
            files.add(new File(mSelectedImageItems.get(i).path));
        }
        UpLoadImgRequest request = new UpLoadImgRequest(files);
        RequestExcutor.execute(mActivity, request, new HxJsonCallBack<Map<String, String>>(mActivity) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> response) {
                parentActivity.closeProgressDialog();
                comPressingImage = false;
                // A first picture moves NOT_DONE to NOT_SHOW; in exam mode the check below then
                // raises it to DONE, while in practice it stays NOT_SHOW until the analysis is
                // opened.
                if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                    examStatistic.setDoState(ExamQuestionStatisticVo.DoState.NOT_SHOW);
                }
                // The grid shows the local picked items, while the statistic below stores the
                // values returned by the server, at the same places, so these two lists hold
                // different strings for the same image.
                mSelectData.addAll(mSelectedImageItems);
                mPickerAdapter.setImageData(mSelectData);
                // Both adapters share mSelectData, so both grids get the newly added items.
                mPickerAdapter2.setImageData(mSelectData);
                tv_showAnalysis.setEnabled(true);
                mAnswerDone.setEnabled(true);

                List<String> imagePaths = examStatistic.getAnswerImgs();
                // Every value in the response map is appended, in the map's iteration order.
                for (String imagePath : response.data.values()) {
                    imagePaths.add(imagePath);
                }
                examStatistic.setAnswerImgs(imagePaths);

                if (!ListUtils.isEmpty(examStatistic.getAnswerImgs()) && !CommonExam.isPracticeMode) {
                    examStatistic.setDoState(ExamQuestionStatisticVo.DoState.DONE);
                }
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the picture lists and the statistic stay unchanged; only the dialog
                // and the flag are cleared.
                showNotifyToast("上传图片失败,请稍后重试");
                parentActivity.closeProgressDialog();
                comPressingImage = false;
            }
        });

    }

}
