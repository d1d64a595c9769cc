/*
 * Base fragment for one exam question page, leaving the question body and text sizing to
 * subclasses. It reads the question and report mode from its arguments, then loads the question's
 * detail over the network. While a request is in flight, the question object's own status guards
 * against a second request; after a load it hides the loading overlay, applies night mode,
 * registers on EventBus and sets text size. It also fetches outline statuses to order related
 * points and toggle a reminder icon. It shows the latest question-and-answer entry and updates the
 * QA count from screens it starts for a result.
 */
package com.draremex.academy.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BasePermissionFragment;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.event.ChangeTextSizeEvent;
import com.draremex.academy.event.CollectViewClickEvent;
import com.draremex.academy.event.ExamFocusEvent;
import com.draremex.academy.event.LikeViewEvent;
import com.draremex.academy.event.NightModeEvent;
import com.draremex.academy.exam.net.bean.OutlinesStatusVo;
import com.draremex.academy.exam.net.requests.OutlinesStatusRequest;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamOutlineVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.NewExamDetailVo;
import com.draremex.academy.network.databean.NewExamVo;
import com.draremex.academy.network.databean.QaServiceStatusVo;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.requests.GetNewExamsRequest;
import com.draremex.academy.question.QuestionTwoColumnTagAdapter;
import com.draremex.academy.question.QuestionView;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.NetErrorView;
import com.draremex.academy.view.custom.CustomGridView;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.R2;

/**
 * Subclasses implement initQuestionContent, changeTextSizeMode and initTextSize. parentActivity
 * must be non-null whenever showAnalysis is called with true, because it is dereferenced there
 * without a check.
 */
public abstract class BaseExamFragment extends BasePermissionFragment implements NightMode {
    /**
     * Request codes matched in onActivityResult: code 1 adds the count change returned by the QA
     * list, and code 2 adds one when asking succeeded.
     */
    public static final int REQUEST_CODE_TO_QA_LIST = 1;
    public static final int REQUEST_CODE_TO_ASK = 2;
    @BindView(R2.id.netErrorView)
    protected NetErrorView netErrorView;//网络错误
    @BindView(R2.id.qa)
    protected LinearLayout qa;//问答容器
    @BindView(R2.id.tvAsk)
    protected TextView tvAsk;

    @BindView(R2.id.mQuestionView)
    protected QuestionView mQuestionView;//问题视图
    @BindView(R2.id.analysis_video_recycler_view)
    protected RecyclerView analysis_video_recycler_view;//解析，视频recyView
    @BindView(R2.id.gv_relative_point)
    protected CustomGridView gv_relative_point;//相关考点
    @BindView(R2.id.analysis_video)
    protected View analysis_video;//相关视频
    @BindView(R2.id.tv_report_error)
    protected TextView tv_report_error;//纠错
    @BindView(R2.id.llQa)
    protected LinearLayout llQa;//问答
    @BindView(R2.id.llNoQa)
    protected LinearLayout llNoQa;//无问答
    @BindView(R2.id.tvToQa)
    protected TextView tvToQa;//查看全部问答
    @BindView(R2.id.exam_focus_remind_view)
    ImageView exam_focus_remind_view;//新功能提醒

    @BindView(R2.id.mLoadingFrameLayout)
    FrameLayout mLoadingFrameLayout;//加载中

    /**
     * When null, or when it holds no question, initQA shows the no-QA layout; it is replaced by
     * any result that carries data.
     */
    protected QuestionAnswerVo curQA;//当前的问答
    /**
     * Dereferenced without a null check in initQA's QA branch, toQAList and onActivityResult, so
     * it must be set before those run.
     */
    protected ExamQuestionStatisticVo examStatistic;//当前题目的统计信息，如问答数量

    protected ExamQuestionVo mExamQuestionVo;//题目的实体类
    protected CommonExam.ExamReportMode mExamReportMode;
    protected ExamActivity parentActivity;

    /**
     * Written only by setUserVisibleHint, which mirrors whether this page is the one swiped into
     * view.
     */
    protected boolean mIsVisible;
    protected QuestionTwoColumnTagAdapter relativePointAdapter;
    @BindView(R2.id.ll_analysis)
    protected LinearLayout ll_analysis;//解析容器
    @BindView(R2.id.tv_showAnalysis)
    protected TextView tv_showAnalysis;//切换开关
    @BindView(R2.id.tv_question_type_label)
    protected TextView tv_question_type_label;//问题类型

    /**
     * Starts false and is not changed in this class.
     */
    protected boolean hasShowAnalysis = false;//是否显示了解析
    /**
     * Once true, refreshOutlineStatus skips re-sorting the outlines, so later status responses
     * keep the existing order.
     */
    protected boolean isHasAnalysisOrVideo = false;//是否有解析或视频
    protected OnInteractionListener mOnInteractionListener;//回调

    /**
     * 从参数中读取题目数据和报告模式
     */
    @Override
    public void beforeInit() {
        // Parent setup runs before the arguments are read.
        super.beforeInit();
        Bundle args = getArguments();
        if (args != null) {
            // If no arguments were set, mExamQuestionVo stays null and loadExamDetail returns
            // without loading anything.
            mExamQuestionVo = (ExamQuestionVo) args.getSerializable("EXAM_DATA");
            mExamReportMode = (CommonExam.ExamReportMode) args.getSerializable("EXAM_REPORT_MODE");
        }
    }

    /**
     * 设置是否使用夜间模式
     * @param isNightMode
     */
    @Override
    public void enableNightMode(boolean isNightMode) {
        // Content is rebuilt first, so the styling below applies to the freshly built question
        // views.
        initQuestionContent();
        // Uses the shared static flag rather than the parameter; every caller in this class passes
        // that same flag, so the two agree here.
        mQuestionView.enableNightMode(CommonExam.isNightMode);
        if (relativePointAdapter != null) {
            relativePointAdapter.notifyDataSetChanged();
        }
        tv_question_type_label.setBackground(getResources().getDrawable(isNightMode ? R.drawable.shape_gray_oval_night : R.drawable.shape_gray_oval));
        tv_showAnalysis.setSelected(isNightMode);
        tv_report_error.setBackgroundResource(isNightMode ? R.drawable.shape_gray_stroke_r2_night : R.drawable.shape_gray_stroke_r2);
        tvToQa.setCompoundDrawablesWithIntrinsicBounds(0, 0, isNightMode ? R.drawable.arrow_right_night : R.drawable.arrow_right, 0);
        tvAsk.setBackgroundResource(isNightMode ? R.drawable.blue_oval_shape_night : R.drawable.blue_oval_shape);
        tvToQa.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonExam.isNightMode ? R.drawable.arrow_right_night : R.drawable.arrow_right, 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Loading starts as soon as the views exist; the remaining setup happens only after the
        // detail arrives.
        loadExamDetail(mExamQuestionVo);
    }

    public void initExamData() {
        // Null checks let this run even if the overlay is absent from the layout.
        if (mLoadingFrameLayout != null) {
            mLoadingFrameLayout.setVisibility(View.GONE);
            // Each visibility change is also reported to VdsAgent, and the same pairing is
            // repeated for every view toggled in this class.
            VdsAgent.onSetViewVisibility(mLoadingFrameLayout, View.GONE);
        }

        // EventBus registration happens only here, after data is ready, so events posted before
        // the first load completes are not delivered to this page.
        enableNightMode(CommonExam.isNightMode);
        registerEvent(true);

        initTextSize();//设置字体大小
    }

    /**
     * 题目详情加载成功后的回调，由子类按需实现
     */
    public void loadExamDetailSuccess() {

    }

    /**
     * 加载题目详情失败，显示网络错误并支持重试
     */
    public void loadExamDetailError(Throwable e) {
        // The retry reloads mExamQuestionVo rather than the failed argument; since the status is
        // LOADERROR by then, the retry gets past the status checks and sends a new request.
        if (netErrorView != null) {
            netErrorView.setVisibility(View.VISIBLE);
            netErrorView.setOnRefreshListener(new NetErrorView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadExamDetail(mExamQuestionVo);
                }
            });
        }
    }

    /**
     * 加载题目详情
     */
    public void loadExamDetail(final ExamQuestionVo examQuestionVo) {
        // The overlay colour is set before the early returns, so it matches the current mode even
        // when nothing is loaded.
        if (mLoadingFrameLayout != null) {
            mLoadingFrameLayout.setBackgroundResource(CommonExam.isNightMode ? R.color.whiteNight : R.color.white);
        }
        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
        // Status drives this method: LOADING means a request is already pending and the call is
        // dropped, LOAD means data is present and the page is set up immediately, and any other
        // status starts a request.
        if (examQuestionVo == null) {
            return;
        }
        if (examQuestionVo.getExamStatus() == ExamQuestionVo.ExamStatus.LOADING) {
            return;
        }
        if (examQuestionVo.getExamStatus() == ExamQuestionVo.ExamStatus.LOAD) {
            loadExamDetailSuccess();
            initExamData();
            return;
        }
        // The status is marked before the request is sent, so a second call arriving before the
        // response returns at the LOADING check.
        examQuestionVo.setExamStatus(ExamQuestionVo.ExamStatus.LOADING);
        // The request API takes a list; a one-element list asks for this question only.
        List<ExamQuestionVo> list = new ArrayList<>(1);
        list.add(examQuestionVo);
        NewExamVo newExamVo = CommonExam.ExamToRequestBody(list);

        RequestExcutor.execute(getActivity(), new GetNewExamsRequest(newExamVo), new HxJsonCallBack<ArrayList<NewExamDetailVo>>(getActivity(), true) {
            @Override
            public void onSuccess(LzyResponse<ArrayList<NewExamDetailVo>> response) {
                // If the activity is finishing, the status is reset to NOTLOAD, so a later page
                // can load the question again; no views are touched.
                if (ActivityUtils.isFinish(BaseExamFragment.this.getActivity())) {
                    examQuestionVo.setExamStatus(ExamQuestionVo.ExamStatus.NOTLOAD);
                    return;
                }
                List<NewExamDetailVo> list = response.getData();
                // An empty result is treated as a load error, so the retry can request it again.
                if (list.isEmpty()) {
                    examQuestionVo.setExamStatus(ExamQuestionVo.ExamStatus.LOADERROR);
                    loadExamDetailError(new IllegalStateException("empty exam detail"));
                    return;
                }
                // Only the first returned detail is used and merged into the shared question
                // object.
                NewExamDetailVo examDetailVo = list.get(0);
                CommonExam.addExamDetailToExamQuestion(examQuestionVo, examDetailVo);
                loadExamDetailSuccess();
                initExamData();
            }

            @Override
            public void onFail(Throwable e) {
                if (ActivityUtils.isFinish(BaseExamFragment.this.getActivity())) {
                    examQuestionVo.setExamStatus(ExamQuestionVo.ExamStatus.NOTLOAD);
                    return;
                }
                examQuestionVo.setExamStatus(ExamQuestionVo.ExamStatus.LOADERROR);
                loadExamDetailError(e);
            }
        });
    }

    protected abstract void initQuestionContent();

    /**
     * Returns at once when the question has no outlines, so no request is sent.
     */
    public void loadOutlinesStatus(ExamQuestionVo examQuestionVo) {
        if (ListUtils.isEmpty(examQuestionVo.getOutlineVo())) {
            return;
        }
        // Collects the outline ids in order; blockingGet is synchronous here because fromIterable
        // emits on the calling thread. For example, outlines with ids 5 and 9 give the list [5,
        // 9].
        List<Integer> list = Observable
                .fromIterable(examQuestionVo.getOutlineVo())
                .map(new Function<ExamOutlineVo, Integer>() {
                    @Override
                    public Integer apply(ExamOutlineVo examOutlineVo) throws Exception {
                        return examOutlineVo.getOutlineId();
                    }
                })
                .toList()
                .blockingGet();
        RequestExcutor.execute(getActivity(), new OutlinesStatusRequest(list), new HxJsonCallBack<ArrayList<OutlinesStatusVo>>(getActivity(), true) {
            @Override
            public void onSuccess(LzyResponse<ArrayList<OutlinesStatusVo>> response) {
                if (ActivityUtils.isFinish(BaseExamFragment.this.getActivity())) {
                    return;
                }
                List<OutlinesStatusVo> outlinesStatusVos = response.getData();
                refreshOutlineStatus(outlinesStatusVos);
            }

            // Failures are ignored, so the outlines keep their current order and reminder state.
            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    protected void refreshOutlineStatus(List<OutlinesStatusVo> response) {
        // Both an empty response and a question without outlines leave the outlines untouched.
        if (ListUtils.isEmpty(response)) {
            return;
        }
        if (mExamQuestionVo == null || ListUtils.isEmpty(mExamQuestionVo.getOutlineVo())) {
            return;
        }
        final List<ExamOutlineVo> list = mExamQuestionVo.getOutlineVo();
        // Only ids whose showPage equals 1 are stored, so the map records just the flagged
        // outlines.
        final SparseArray<Integer> sparseArray = new SparseArray<>();
        Observable.fromIterable(response).forEach(new Consumer<OutlinesStatusVo>() {
            @Override
            public void accept(OutlinesStatusVo outlinesStatusVo) throws Exception {
                if (outlinesStatusVo.getShowPage() == 1) {
                    sparseArray.put(outlinesStatusVo.getOutlineId(), outlinesStatusVo.getShowPage());
                }
            }
        });
        Observable.fromIterable(list).forEach(new Consumer<ExamOutlineVo>() {
            @Override
            public void accept(ExamOutlineVo examOutlineVo) throws Exception {
                // Each outline gets 1 if flagged and 0 otherwise via the get default. For example,
                // a response of {5: 1, 9: 0} sets outline 5 to 1 and outline 9 to 0.
                examOutlineVo.setShowOutlinePage(sparseArray.get(examOutlineVo.getOutlineId(), 0));
            }
        });
        if (!isHasAnalysisOrVideo) {
            // Sorts the question's outline list in place by descending flag, so flagged outlines
            // come first; ties keep their order because Collections.sort is stable. For example,
            // [9(0), 5(1)] becomes [5, 9].
            Collections.sort(list, new Comparator<ExamOutlineVo>() {
                @Override
                public int compare(ExamOutlineVo t0, ExamOutlineVo t1) {
                    return t1.getShowOutlinePage() - t0.getShowOutlinePage();
                }
            });
            // The reminder flag comes from the first outline after sorting, i.e. from a flagged
            // one if any exists.
            isHasAnalysisOrVideo = list.get(0).isHasAnalysisOrVideo();
        }

        // The reminder is refreshed only when the adapter exists.
        if (relativePointAdapter != null) {
            relativePointAdapter.notifyDataSetChanged();
            showRemind(exam_focus_remind_view, isHasAnalysisOrVideo);
        }
    }

    /**
     * 刷新新功能提示
     *
     * @param view
     * @param isRemind
     */
    protected void showRemind(View view, boolean isRemind) {
        // A null view is ignored, so pages without the reminder icon are left unchanged.
        if (view == null) {
            return;
        }
        // The icon shows only when both the outline flag and the shared setting ask for it;
        // otherwise it is hidden.
        boolean isNeth =
                SharedConfig.getInstance().isNeedExamFocusRemind();
        if (isRemind && isNeth) {
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
    }

    /**
     * 夜间/日间色切换
     *
     * @param isNightMode
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNightMode(NightModeEvent isNightMode) {
        // The event's payload is unused; the static flag is read instead.
        enableNightMode(CommonExam.isNightMode);
    }

    /**
     * 设置文字大小
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTextSize(ChangeTextSizeEvent event) {
        changeTextSizeMode();
    }

    /**
     * 改变字体大小，在实现类里进行实现
     */
    public abstract void changeTextSizeMode();

    /**
     * 设置是否对用户可见，即是否滑到了该页面
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The parent's bookkeeping runs first; the local field only mirrors the value.
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisible = isVisibleToUser;
    }

    /**
     * 按钮下一个按钮回调
     *
     * @param onInteractionListener
     */
    public void setOnInteractionListener(OnInteractionListener onInteractionListener) {
        mOnInteractionListener = onInteractionListener;
    }

    /**
     * 查看解析
     *
     * @param hasShow
     */
    public void showAnalysis(boolean hasShow) {
        // Passing false does nothing; true reports this question's id to the hosting activity.
        if (hasShow) {
            parentActivity.onShowAnalyse(mExamQuestionVo.getExamQuestionId());
        }
    }

    protected abstract void initTextSize();

    /**
     * 初始化问答
     */
    protected void initQA() {
        //显示问答视图
        if (curQA == null || curQA.getQuestionVo() == null) {
            // No QA to show: the empty-state layout is shown, and the QA block and its link to the
            // full list are hidden.
            llNoQa.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llNoQa, View.VISIBLE);
            llQa.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llQa, View.GONE);
            tvToQa.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvToQa, View.GONE);

        } else {
            // A QA exists: its block and the link are shown and the empty state is hidden.
            llQa.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llQa, View.VISIBLE);
            llNoQa.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llNoQa, View.GONE);
            tvToQa.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvToQa, View.VISIBLE);
            // The link text carries the total from examStatistic; for example, a count of 12 reads
            // "查看全部问答 12".
            tvToQa.setText("查看全部问答 " + examStatistic.getQaCount());

            // The question view is configured before bindData so that the binding uses these
            // display settings.
            mQuestionView.setShowTopDivider(false);
            mQuestionView.setNoModifyAndCancel(true);
            mQuestionView.setShowLinkView(false);
            mQuestionView.showSubject(false);
            mQuestionView.setIsExam(true);
            mQuestionView.bindData(curQA, true, 3);
        }
    }

    @Override
    public void initListener() {
        // Each listener is attached only if its view was bound.
        super.initListener();
        if (tvToQa != null) {
            tvToQa.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Each click is reported to VdsAgent before the action runs.
                    VdsAgent.onClick(this, v);
                    toQAList();
                }
            });
        }
        if (tvAsk != null) {
            tvAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    checkCanAsk();
                }
            });
        }
        if (tv_report_error != null) {
            tv_report_error.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // An analytics event is logged, and then the report-error screen opens with
                    // the question id under "id".
                    AnalyzeUtils.event("题库综合数据_点击我来纠错");
                    Intent intent = new Intent(getActivity(), ExamReportErrorActivity.class);
                    intent.putExtra("id", mExamQuestionVo.getExamQuestionId());
                    toActivity(intent);
                }
            });
        }
    }

    private void checkCanAsk() {
        // Asks the server whether asking is allowed for this question's subject, and acts on the
        // returned type.
        DataProvider.qaStatus(mActivity, mExamQuestionVo.getSubjectId(), new DataProvider.OnRespondListener<QaServiceStatusVo>() {
            @Override
            public void onSuccess(QaServiceStatusVo response) {
                // Stops if the fragment has been detached while waiting, since getString and
                // getActivity need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                if (response != null) {
                    CommonDialog dialog = CommonDialog.create();
                    // Type 0 opens the ask screen, and types 1 to 4 show a single-button dialog
                    // with a matching message; any other type does nothing. The dialog is created
                    // for every non-null response, but shown only for types 1 to 4.
                    switch (response.getType()) {
                        case 0:
                            // 考试中的第几题
                            CommonStart.toQuestionAddActivity(getActivity(), 0,
                                    1,
                                    mExamQuestionVo.getExamQuestionId(),
                                    2, String.valueOf(mExamQuestionVo.getSubjectId()),
                                    mExamQuestionVo.getSubjectShortName(), null, null, mExamQuestionVo.getNumInExam() + 1, 2, true);
                            break;
                        case 4:
                            dialog.setMessage(getString(R.string.qa_answer_ask_no_service_subject)).setBtnType(CommonDialog.BtnType.SINGLE).show(getActivity().getSupportFragmentManager());
                            break;
                        case 2:
                            dialog.setMessage(getString(R.string.qa_answer_ask_no_service)).setBtnType(CommonDialog.BtnType.SINGLE).show(getActivity().getSupportFragmentManager());
                            break;
                        case 3:
                            // Type 3 formats the server's maximum service count into the message.
                            dialog.setMessage(String.format(getString(R.string.qa_answer_ask_no_service_count), response.getMaxServiceTimes())).setBtnType(CommonDialog.BtnType.SINGLE).show(getActivity().getSupportFragmentManager());
                            break;
                        case 1:
                            dialog.setMessage(getString(R.string.qa_answer_ask_not_paid)).setBtnType(CommonDialog.BtnType.SINGLE).show(getActivity().getSupportFragmentManager());
                            break;
                    }

                }
            }
        });
    }

    protected void toQAList() {
        // When offline, a toast is shown and no screen opens.
        if (!NetWorkUtils.isNetworkConnected(getContext())) {
            showNotifyToast(R.string.error_net);
        } else {
            // The position passed is numInExam plus one, so numInExam 0 is shown as question 1;
            // the request code brings the count change back to onActivityResult.
            CommonStart.toQuestionListActivity(getActivity(), mExamQuestionVo.getExamQuestionId(),
                    2, String.valueOf(mExamQuestionVo.getSubjectId()),
                    mExamQuestionVo.getSubjectShortName(), mExamQuestionVo.getNumInExam() + 1,
                    examStatistic.getQaCount(), REQUEST_CODE_TO_QA_LIST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first; each request code then updates the count as its own
        // case requires.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TO_QA_LIST:
                if (data != null) {
                    int count = data.getIntExtra("CHANGE_QA_COUNT", 0);
                    // Adds the signed change from the QA list; for example, a count of 10 and a
                    // returned change of -1 leaves 9.
                    examStatistic.setQaCount(examStatistic.getQaCount() + count);
                }
                break;
            case REQUEST_CODE_TO_ASK:
                // A result without data still adds one here, because resultCode alone decides.
                if (resultCode == Activity.RESULT_OK)
                    examStatistic.setQaCount(examStatistic.getQaCount() + 1);
                break;
        }
        // Any result with data replaces curQA, even when the extra is absent; a null then makes
        // initQA show the no-QA layout.
        if (data != null) {
            QuestionAnswerVo qa = (QuestionAnswerVo) data.getSerializableExtra("QUESTION_UPDATE_DATA");
            curQA = qa;
            examStatistic.setLastQA(this.curQA);
            initQA();
            if (qa != null) {
                Ln.e("result Qavo =" + qa.toString());
                // Night mode is reapplied only when a new QA was bound, because the freshly bound
                // views start unstyled.
                CommonAppUtils.enableNightMode(mQuestionView, CommonExam.isNightMode);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeViewClick(LikeViewEvent event) {
        if (mQuestionView != null && curQA != null) {
            // Pages without a current QA ignore these events.
            mQuestionView.onLikeViewChange(curQA.getQaStatisticsVo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectViewClick(CollectViewClickEvent event) {
        if (mQuestionView != null && curQA != null) {
            mQuestionView.onCollectViewChange(curQA.getQaStatisticsVo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRemindView(ExamFocusEvent event) {
        showRemind(exam_focus_remind_view, isHasAnalysisOrVideo);
    }

    /**
     * The isRegistered checks make both directions idempotent; EventBus throws if an object is
     * registered twice.
     */
    protected void registerEvent(boolean state) {
        if (state) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what initExamData registered, so destroyed pages stop receiving events.
        registerEvent(false);
    }

    //切换到下一题的回调
    public interface OnInteractionListener {
        /**
         * Callback for moving to the next question; the listener is kept in
         * mOnInteractionListener.
         */
        void onNext();
    }
}
