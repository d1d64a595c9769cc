/*
 * Base fragment for exam question pages that handles the parts every question page shares:
 * night-mode styling, a broadcast receiver for night-mode and text-size changes, the Q&A preview
 * block (current question, answer, thumb-up and favorite counts), and navigation to the Q&A list,
 * the ask page and the error report. initDatas applies the global night flag, registers the
 * receiver and lets the subclass size its text. enableNightMode restyles the views and rebuilds
 * the Q&A block through initQA. Results from the Q&A screens update examStatistic and curQA and
 * then redraw. Subclasses must set question, examStatistic and curQA before these paths read them.
 */
package com.draremex.academy.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QaServiceStatusVo;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxStringCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.QACollectionAddingRequest;
import com.draremex.academy.network.requests.QAThumbUpAddingRequest;
import com.draremex.academy.qa.QuestionAnswerActivity;
import com.draremex.academy.qa.QuestionAnswerAddingActivity;
import com.draremex.academy.qa.QuestionTwoColumnTagAdapter;
import com.draremex.academy.test.CommonExam;
import com.draremex.academy.test.ExamActivity;
import com.draremex.academy.test.NightMode;
import com.draremex.academy.test.ReportExamErrorActivity;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.custom.CustomGridView;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

/**
 *         做题页面fragment父类
 * */
public abstract class BaseQuestionFragment extends BasePermissionExtendFragment implements NightMode {

    /**
     * Request code for the Q&A list; onActivityResult adds the TOTAL_QA_COUNT extra it returns to
     * the stored Q&A count.
     */
    public static final int REQUEST_CODE_TO_QA_LIST = 1;
    /**
     * Request code for the ask page; a RESULT_OK result adds exactly one to the stored Q&A count.
     */
    public static final int REQUEST_CODE_TO_ASK = 2;
    @Nullable
    @BindView(R.id.tv_report_error)
    protected TextView tv_report_error;
    @Nullable
    @BindView(R.id.ll_analysis)
    protected LinearLayout ll_analysis;
    @Nullable
    @BindView(R.id.tv_question_type_label)
    protected TextView tv_question_type_label;
    @Nullable
    @BindView(R.id.tv_show_analysis)
    protected TextView tv_showAnalysis;

    /**
     * Read only in toQAList for the offline message, which falls back to getActivity() when this
     * is null.
     */
    protected ExamActivity parentActivity;

    /**
     * Supplies the exam question id and numInExam; numInExam is always passed on with 1 added as
     * the number shown on the Q&A pages.
     */
    protected ExamQuestionVo question;    //题目

    @Nullable
    @BindView(R.id.ll_question_content)
    protected LinearLayout llQuestionContent;

    @Nullable
    @BindView(R.id.ll_answer_content)
    protected LinearLayout llAnswerContent;

    @Nullable
    @BindView(R.id.ll_no_qa)
    protected LinearLayout llNoQa;

    @Nullable
    @BindView(R.id.iv_qa_label)
    protected ImageView ivQaLabel;

    @Nullable
    @BindView(R.id.ll_qa)
    protected LinearLayout llQa;

    @Nullable
    @BindView(R.id.tv_question)
    protected TextView tvQuestion;

    @Nullable
    @BindView(R.id.tv_to_qa)
    protected TextView tvToQa;

    @Nullable
    @BindView(R.id.ll_answer)
    protected LinearLayout llAnswer;

    @Nullable
    @BindView(R.id.iv_responder)
    protected ImageView ivResponder;

    @Nullable
    @BindView(R.id.iv_responder_icon)
    protected ImageView ivResponderIcon;

    @Nullable
    @BindView(R.id.tv_responder_name)
    protected TextView tvResponderName;

    @Nullable
    @BindView(R.id.tv_ask)
    protected TextView tvAsk;

    @Nullable
    @BindView(R.id.tv_qa_back)
    protected TextView tv_question_answer_num;
    @Nullable
    @BindView(R.id.ll_question_answer)
    protected LinearLayout ll_question_answer;
    @Nullable
    @BindView(R.id.iv_test)
    protected ImageView iv_relative_point_label;
    @Nullable
    @BindView(R.id.gv_relative_point)
    protected CustomGridView gv_relative_point;
    @Nullable
    @BindView(R.id.collect)
    protected TextView collect;
    @Nullable
    @BindView(R.id.thumb_up)
    protected TextView thumbUp;
    
    /**
     * Holds the Q&A count shown on the "view all" button and the last Q&A; onActivityResult
     * updates both.
     */
    protected ExamQuestionStatisticVo examStatistic;
    
    /**
     * The Q&A rendered by initQA; the thumb-up and favorite handlers change its statistics in
     * place.
     */
    protected QuestionAnswerVo curQA;

    /**
     * Refreshed when night mode toggles so its items restyle; it may still be null at that point,
     * hence the check.
     */
    protected QuestionTwoColumnTagAdapter relativePointAdapter;
    @Nullable
    @BindView(R.id.qa)
    protected LinearLayout qa;

    /**
     * Callback set through setOnInteractionListener; null until a caller sets it.
     */
    protected OnInteractionListener mOnInteractionListener;
    /**
     * Order matters: the current global night flag is applied first, the receiver is then
     * registered for later changes, and the subclass sets the text size last.
     */
    @Override
    public void initDatas() {
        super.initDatas();
        enableNightMode(Const.isNightMode);
        initNightModeRecerver();
        initTextSize();
    }

    
    /**
     * Selected and activated states let selector drawables switch to their night variants. initQA
     * runs again because the Q&A tag and mask drawables are picked from Const.isNightMode when the
     * block is built, not from this parameter.
     */
    @Override
    public void enableNightMode(boolean onNightMode) {
        tv_report_error.setTextColor(getResources().getColor(onNightMode ? R.color.nightModeBlueColor : R.color.blueTextColor));
        tv_question_type_label.setBackground(getResources().getDrawable(onNightMode ? R.drawable.question_type_label_night: R.drawable.question_type_label));
        tv_showAnalysis.setSelected(onNightMode);
        ivQaLabel.setImageResource(onNightMode ? R.drawable.qa_icon_night : R.drawable.qa_icon);
        iv_relative_point_label.setImageResource(onNightMode ? R.drawable.relative_point_label_night:R.drawable.relative_point_label);
        tvToQa.setTextColor(getResources().getColor(onNightMode ? R.color.nightModeBlueColor:R.color.blue));
        tvAsk.setTextColor(getResources().getColor(onNightMode ? R.color.nightModeBlueColor:R.color.blue));
        tvToQa.setBackgroundResource(onNightMode ? R.drawable.blue_oval_shape_night : R.drawable.blue_oval_shape);
        tvAsk.setBackgroundResource(onNightMode ? R.drawable.blue_oval_shape_night : R.drawable.blue_oval_shape);
        initQA();
        collect.setActivated(onNightMode);
        thumbUp.setActivated(onNightMode);
        if(relativePointAdapter != null){
            relativePointAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept as a field so onDestroyView can unregister it; it is null until initNightModeRecerver
     * runs.
     */
    BroadcastReceiver broadcastReceiver;
    /**
     * Listens for the app's night-mode action. The MORE_POP_MODE extra defaults to -1, so an
     * intent without it changes nothing.
     */
    protected void initNightModeRecerver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draremex.android.draremex.Receiver.NightModeReceiver");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 0: night mode changed, 1: text size changed
                final int action = intent.getIntExtra("MORE_POP_MODE",-1);
                // The new mode is read from the global Const.isNightMode, not from the intent, so
                // the sender must update that flag before broadcasting.
                if(action == 0){
                    enableNightMode(Const.isNightMode);
                }else if(action == 1){
                    changeTextSizeMode();
                }
            }
        };
        // The receiver is registered on the host activity, so onDestroyView must pair it with
        // unregisterReceiver.
        getActivity().registerReceiver(broadcastReceiver,filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unregistering when initDatas never ran and no receiver was created.
        if(broadcastReceiver != null){
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * A listener is attached only to views the layout actually bound. Each click is first reported
     * through the GrowingIO VdsAgent.
     */
    @Override
    public void initListener() {
        super.initListener();
        if (ll_question_answer != null) {
            ll_question_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Only when the exam type equals 135 does tapping this row finish the host
                    // activity; in every other case the tap does nothing.
                    if (CommonExam.mExamType == 135) {
                        getActivity().finish();
                    }
                }
            });
        }
        if (tvToQa != null) {
            tvToQa.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    toQAList();
                }
            });
        }
        if (tvAsk != null) {
            tvAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    toAsk();
                }
            });
        }
        
        if(thumbUp != null){
            thumbUp.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The update is optimistic: the request is sent with the new state while the
                    // selection and count change locally at once. The request callbacks are empty,
                    // so the local state stays whatever the server replies. Example: not supported
                    // with count 5 sends true, selects the view, shows 6 and sets supported to
                    // true.
                    if(curQA != null){
                        if(curQA.getQaStatisticsVo().isSupported()){
                            thumbUp(false);
                            thumbUp.setSelected(false);
                            curQA.getQaStatisticsVo().setSupportCustomerCount(curQA.getQaStatisticsVo().getSupportCustomerCount()-1);
                        }else{
                            thumbUp(true);
                            thumbUp.setSelected(true);
                            curQA.getQaStatisticsVo().setSupportCustomerCount(curQA.getQaStatisticsVo().getSupportCustomerCount()+1);
                        }
                        thumbUp.setText(String.valueOf(curQA.getQaStatisticsVo().getSupportCustomerCount()));
                        // The flag is flipped last because the branch above reads its old value to
                        // choose the direction.
                        curQA.getQaStatisticsVo().setIsSupported(!curQA.getQaStatisticsVo().isSupported());
                    }
                }
            });
        }
        
        if(collect != null){
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Same optimistic toggle as the thumb-up, applied to the favorite flag and the
                    // favorite count.
                    if(curQA != null){
                        if(curQA.getQaStatisticsVo().isFavorite()){
                            collectQA(false);
                            collect.setSelected(false);
                            curQA.getQaStatisticsVo().setFavoriteCustomerCount(curQA.getQaStatisticsVo().getFavoriteCustomerCount()-1);
                        }else{
                            collectQA(true);
                            collect.setSelected(true);
                            curQA.getQaStatisticsVo().setFavoriteCustomerCount(curQA.getQaStatisticsVo().getFavoriteCustomerCount()+1);
                        }
                        collect.setText(String.valueOf(curQA.getQaStatisticsVo().getFavoriteCustomerCount()));
                        curQA.getQaStatisticsVo().setIsFavorite(!curQA.getQaStatisticsVo().isFavorite());
                    }
                }
            });
        }

        if(tv_report_error != null){
            tv_report_error.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Logs the analytics event before opening the report page, which receives the
                    // question id under "id".
                    AnalyzeUtils.event("题库综合数据_点击我来纠错");
                    Intent intent = new Intent(getActivity(), ReportExamErrorActivity.class);
                    intent.putExtra("id",question.getExamQuestionId());
                    toActivity(intent);
                }
            });
        }
    }
    
    /**
     * Asks the server for the Q&A service status. Type 0 opens the adding page for a result; types
     * 1, 2 and 3 each show a single-button dialog with their own message. Null data or any other
     * type does nothing.
     */
    private void toAsk() {
        DataProvider.qaStatus(mActivity,new DataProvider.OnRespondListener<QaServiceStatusVo>() {
            @Override
            public void onSuccess(QaServiceStatusVo data) {
                if(data != null) {
                    CommonDialog commonDialog = CommonDialog.create();

                    switch (data.getType()) {
                        case 0:
                            Intent intent = QuestionAnswerAddingActivity.newIntent(getContext(),
                                    question.getExamQuestionId(), QuestionAnswerAddingActivity.SubmitType.ADDING, question.getNumInExam()+1);
                            startActivityForResult(intent, REQUEST_CODE_TO_ASK);
                            break;
                        case 1:
                            commonDialog.setMessage(getString(R.string.qa_answer_ask_not_paid)).setBtnType(CommonDialog.BtnType.SINGLE)
                                    .show(getActivity().getSupportFragmentManager());
                            break;
                        case 2:
                            commonDialog.setMessage(getString(R.string.qa_answer_ask_no_service)).setBtnType(CommonDialog.BtnType.SINGLE)
                                    .show(getActivity().getSupportFragmentManager());
                            break;
                        case 3:
                            // The message template is filled with getMaxServiceTimes from the
                            // status.
                            commonDialog.setMessage(String.format(getString(R.string.qa_answer_ask_no_service_count),data.getMaxServiceTimes()))
                                    .setBtnType(CommonDialog.BtnType.SINGLE)
                                    .show(getActivity().getSupportFragmentManager());
                            break;
                    }
                }
            }

        });
    }

    /**
     * Sends the favorite state for curQA's question id, converted to a string. It does nothing
     * when curQA is null, and the empty callbacks leave the UI untouched whatever the response.
     */
    private void collectQA(boolean collect){
        if(curQA != null) {
            RequestExcutor.execute(mActivity, new QACollectionAddingRequest(String.valueOf(curQA.getQuestionVo().getQuestionId()), collect), new HxStringCallBack(mActivity) {
                @Override
                public void onSuccess(String obj) {
                    
                }

                @Override
                public void onFail(Throwable t) {

                }
            });
        }
    }

    /**
     * Sends the thumb-up state for curQA's question id in the same way as collectQA, with empty
     * callbacks and no request when curQA is null.
     */
    private void thumbUp(boolean thumbUp){
        if(curQA != null) {
            RequestExcutor.execute(mActivity, new QAThumbUpAddingRequest(String.valueOf(curQA.getQuestionVo().getQuestionId()), thumbUp), new HxStringCallBack(mActivity) {
                @Override
                public void onSuccess(String obj) {

                }

                @Override
                public void onFail(Throwable t) {

                }
            });
        }
    }
    
    /**
     * The switch first adjusts the Q&A count. For example, a count of 3 plus a list result with
     * TOTAL_QA_COUNT 2 gives 5. A missing extra adds 0, and the list case adds even when
     * resultCode is not RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TO_ASK:
                if (resultCode == Activity.RESULT_OK) {
                    examStatistic.setQaCount(examStatistic.getQaCount() + 1);
                }
                break;
            case REQUEST_CODE_TO_QA_LIST:
                if(data != null){
                    int qaCount = data.getIntExtra("TOTAL_QA_COUNT",0);
                    examStatistic.setQaCount(examStatistic.getQaCount()+qaCount);
                }
                break;
        }
        // Runs for any request code: a result carrying UPDATE_QA replaces curQA, stores it as the
        // last Q&A and redraws the block.
        if(data != null){
            final QuestionAnswerVo qVo = (QuestionAnswerVo) data.getSerializableExtra("UPDATE_QA");
            if(qVo != null){
                Ln.e("result Qavo ="+qVo.toString());
                curQA = qVo;
                examStatistic.setLastQA(curQA);
                initQA();
            }
        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void showAnalysis(boolean isShow) {
    }

    /**
     * Called once from initDatas; changeTextSizeMode is called when the broadcast carries action
     * 1.
     */
    public abstract void initTextSize();
    public abstract void changeTextSizeMode();

    /**
     * Both containers and the question text are cleared first, because this runs again on each
     * night-mode change and each Q&A result, and without clearing the views would stack. For exam
     * type 135 the whole Q&A container is hidden and nothing is built.
     */
    protected void initQA() {
        tvQuestion.setText("");
        llQuestionContent.removeAllViews();
        llAnswerContent.removeAllViews();
        if (CommonExam.mExamType == 135) {
            if(qa != null){
                qa.setVisibility(View.GONE);
            }
            return;
        }
        if (curQA != null && curQA.getQuestionVo() != null) {
            llQa.setVisibility(View.VISIBLE);
            llNoQa.setVisibility(View.GONE);
            List<TextImgVo> qlist = curQA.getQuestionVo().getQuestionContentArray();
            // The count comes from examStatistic, so onActivityResult must update it before
            // calling this for the button to show the new total.
            tvToQa.setText("查看全部问答 " + examStatistic.getQaCount() + " ");
            if (!ListUtils.isEmpty(qlist)) {
                // A leading text item goes into tvQuestion with the ask tag drawable, and the rest
                // of the list goes into the container at size 16. Example: [text, image, image]
                // gives the text to tvQuestion and two images to llQuestionContent. A single-item
                // list yields an empty subList, and the catch falls back to an empty list.
                if (qlist.get(0).getType().equals(TextImgVo.TEXT)) {
                    tvQuestion.setText(CommonUtils.getSpannableImgString(mActivity,
                            qlist.get(0).getContent(),
                            new int[]{Const.isNightMode?R.drawable.qa_question_type_tag_ask_night:R.drawable.qa_question_type_tag_ask}, new int[]{0}, false,DimentionUtils.convertDpToPx(6)));
                    try {
                        qlist = qlist.subList(1, qlist.size());
                    } catch (Exception e) {
                        qlist = new ArrayList<>();
                        e.printStackTrace();
                    }
                }
                // When the first item is not text, the whole list goes into the container and
                // tvQuestion stays empty.
                CommonAppUtils.setTextImgVo(mActivity, llQuestionContent, qlist, 16,getResources().getColor(R.color.text_title_color));
            }
            if (curQA.getAnswerVo() != null) {
                final List<TextImgVo> alist = curQA.getAnswerVo().getAnswerContentArray();
                llAnswer.setVisibility(View.VISIBLE);
                // Loads the answerer's avatar, using the default portrait as its placeholder, and
                // picks the mask drawable from the current night flag.
                ImageLoader.load(getActivity(), curQA.getAnswerVo().getAnswerCreateByAvatar(), R.drawable.default_teacher_protrait, ivResponder);
                ivResponderIcon.setImageResource(Const.isNightMode ? R.drawable.qa_a_responder_icon_mask_night : R.drawable.qa_a_responder_icon_mask);
                tvResponderName.setText(curQA.getAnswerVo().getAnswerCreateByName());
                CommonAppUtils.setTextImgVo(mActivity, llAnswerContent, alist, 14,getResources().getColor(R.color.text_body_color));
                if (curQA.getQaStatisticsVo() != null) {
                    collect.setText(String.valueOf(curQA.getQaStatisticsVo().getFavoriteCustomerCount()));
                    thumbUp.setText(String.valueOf(curQA.getQaStatisticsVo().getSupportCustomerCount()));
                }
            } else {
                llAnswer.setVisibility(View.GONE);
            }
            // The statistics are applied again outside the answer branch, so the selection states
            // and counts are set even when there is no answer.
            if (curQA.getQaStatisticsVo() != null) {
                thumbUp.setSelected(curQA.getQaStatisticsVo().isSupported());
                thumbUp.setText(String.valueOf(curQA.getQaStatisticsVo().getSupportCustomerCount()));
                collect.setSelected(curQA.getQaStatisticsVo().isFavorite());
                collect.setText(String.valueOf(curQA.getQaStatisticsVo().getFavoriteCustomerCount()));
            }
        } else {
            // With no Q&A, the empty state is shown and the ask button's selected state follows
            // the night flag so its selector takes the night style.
            llNoQa.setVisibility(View.VISIBLE);
            llQa.setVisibility(View.GONE);
            tvAsk.setSelected(Const.isNightMode);
        }
    }

    /**
     * Logs the analytics event, and when offline shows a long toast and returns without
     * navigating. Otherwise it opens the Q&A list for a result, passing the id, the displayed
     * number and the current count.
     */
    protected void toQAList() {
        AnalyzeUtils.event("题库综合数据_点击问答按钮");
        if (!NetWorkUtils.isNetworkConnected(getContext())) {
            ToastAlone.longToast(parentActivity!=null?parentActivity.getString(R.string.error_net):getActivity().getString(R.string.error_net));
            return;
        }
        Intent intent = QuestionAnswerActivity.newIntent(getActivity(), question.getExamQuestionId(), question.getNumInExam()+1, examStatistic.getQaCount());
        startActivityForResult(intent,REQUEST_CODE_TO_QA_LIST);
    }

    /**
     * Single callback a host can receive through setOnInteractionListener.
     */
    public interface OnInteractionListener{
        void onNext();
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnInteractionListener(OnInteractionListener l){
        mOnInteractionListener = l;
    }
}
