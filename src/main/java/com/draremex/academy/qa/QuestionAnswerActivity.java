/*
 * Shows the answers posted for one exam question, with the question id, sequence number and
 * current item count taken from launch extras. A bound fetcher service loads and holds the data,
 * and its state callbacks post messages to mHandler, which swaps the single fragment between the
 * answer list, an empty page and a network-error page with retry. The list fragment's item clicks,
 * refresh, load-more and collect, thumb-up and appraisal actions are forwarded to the binder
 * whenever it is bound. The ask entry first checks the user's service status, then opens the
 * adding screen or shows a dialog. Results from the adding and detail screens trigger refreshes or
 * row updates, and leaving the activity returns the newest item and the count of submissions made
 * here.
 */
package com.draremex.academy.qa;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseCustomTopBarActivity;
import com.draremex.academy.base.BaseSingleFragmentActivity;
import com.draremex.academy.base.CommonBlankFragment;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QaServiceStatusVo;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.service.AbsQAFetcherService;
import com.draremex.academy.service.QAFetcherService;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 习题内容-查看答案
 */
public class QuestionAnswerActivity extends BaseSingleFragmentActivity implements
        BaseQuestionAnswerFragment.OnListFragmentInteractionListener,
        BaseQuestionAnswerFragment.OnUploadingListener {

    /**
     * Found in initViews and used in initListener and onCreate, so initViews has to run before
     * both.
     */
    LinearLayout ll_ask;

    /**
     * Set in onServiceConnected and cleared in onDestroy; every forwarded call and result callback
     * checks it for null first.
     */
    private AbsQAFetcherService.FetcherBinder mQAFetcherBinder;
    private int mExamQuestionId;
    private int mSeqNum;
    /**
     * When it is 0, cancelling the ask screen also closes this activity.
     */
    private int mCurSize;

    private static final int REQ_CODE_ADDING = 1;
    private static final int REQUEST_CODE_CHANGED = 2;

    /**
     * Message codes handled by mHandler; the state callbacks send them so fragment swaps happen on
     * the handler's thread, in the order they were sent.
     */
    public static final int MSG_NO_DATA = 1;
    public static final int MSG_LOADING_DONE = 2;
    public static final int MSG_LOADING_ERROR = 3;
    public static final int MSG_SHOW_LIST = 4;
    /**
     * Counts successful submissions made from this screen only, starting at 0, and is returned as
     * TOTAL_QA_COUNT.
     */
    private int totalQAcount = 0;

    /**
     * A Handler built without a Looper uses the looper of the thread that creates it, which is the
     * thread that builds the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_LIST: {
                    // A fresh list fragment is made for each message, and its adapter does not
                    // exist until its view is created.
                    final QuestionAnswerFragment qaFragment = QuestionAnswerFragment.newInstance();

                    if (!isFinish()) {
                        replace(qaFragment, null);
                    }
                    // 此处采用延时更新的方法避免在Fragment的adapter还未创建时
                    // 调用qaFragment.getAdapter().setData会遇到空指针问题
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinish()) {
                                // Checks again every 50 ms until the new fragment's adapter exists
                                // and the binder is bound, then fills it with the binder's data;
                                // it stops once the activity is finishing.
                                if (qaFragment.getAdapter() != null && mQAFetcherBinder != null) {
                                    qaFragment.getAdapter().setData(mQAFetcherBinder.getData());
                                } else {
                                    // 递归检查adapter是否初始化完成
                                    mHandler.postDelayed(this, 50);
                                }
                            }
                        }
                    }, 50);

                }
                break;

                case MSG_LOADING_DONE:
                    // Hides the loading state only when it is showing; MSG_LOADING_ERROR and
                    // onResult both send this first.
                    if (isLoading()) {
                        setLoading(false);
                    }
                    break;

                case MSG_NO_DATA:
                    if (!isFinish()) {
                        CommonBlankFragment blankFragment = CommonBlankFragment.newInstance(
                                R.drawable.qa_icon_blank_list,
                                R.string.qa_question_answer_blank);
                        replace(blankFragment, null);
                    }
                    break;

                case MSG_LOADING_ERROR: {
                    // The retry action shows loading and asks the binder to refresh, and the
                    // outcome comes back through onResult or onError.
                    CommonBlankFragment errorFragment = CommonBlankFragment.newInstance(
                            R.drawable.icon_network_error,
                            R.string.error_net, R.string.common_blank_handle_refresh);
                    errorFragment.setOnHandleListener(new CommonBlankFragment.OnHandleListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            setLoading(true);
                            if (mQAFetcherBinder != null) {
                                mQAFetcherBinder.refreshData();
                            }
                        }
                    });
                    if (!isFinish()) {
                        replace(errorFragment, null);
                    }
                }
                break;
            }
        }
    };
    private ServiceConnection mQAConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Assumes the bound service returns an AbsQAFetcherService.FetcherBinder.
            mQAFetcherBinder = (AbsQAFetcherService.FetcherBinder) service;

            if (mQAFetcherBinder != null) {
                mQAFetcherBinder.addListener(new AbsQAFetcherService.SimpleOnStateListener() {
                    @Override
                    public void onResult(boolean empty, boolean noMore, boolean needSet2Adapter) {
                        if (mQAFetcherBinder != null) {
                            mHandler.sendEmptyMessage(MSG_LOADING_DONE);
                            closeProgressDialog();
                            if (empty) {
                                mHandler.sendEmptyMessage(MSG_NO_DATA);
                            } else {
                                Fragment fragment = getFragment();
                                // Skips the update while the fragment is detached, so an event
                                // arriving during a swap changes nothing.
                                if (fragment != null && fragment.isAdded()) {
                                    if (fragment instanceof CommonBlankFragment) { // 空白页变为记录列表
                                        mHandler.sendEmptyMessage(MSG_SHOW_LIST);
                                    } else if (fragment instanceof QuestionAnswerFragment) { // 加载更多
                                        final QuestionAnswerFragment qaFragment = (QuestionAnswerFragment) fragment;
                                        qaFragment.resetRefreshingOrLoadingState();
                                        qaFragment.setFootNoMore(noMore);
                                        if (needSet2Adapter) {
                                            QuestionAnswerImageAdapter adapter = qaFragment.getAdapter();
                                            if (adapter != null && mQAFetcherBinder != null) {
                                                adapter.setData(mQAFetcherBinder.getData());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    /**
                     * 收藏或取消收藏
                     * @param position
                     */
                    @Override
                    public void onCollectChanged(int position) {
                        // Redraws only the collected row at the adapter position reported by the
                        // binder.
                        closeProgressDialog();
                        Fragment fragment = getFragment();
                        if (fragment != null && fragment.isAdded()
                                && fragment instanceof QuestionAnswerFragment) {
                            ((QuestionAnswerFragment) fragment).getAdapter().notifyItemChanged(position);
                        }
                    }

                    /**
                     * 点赞
                     */
                    @Override
                    public void onThumbUpChanged(int position, int action) {
                        closeProgressDialog();
                        if (getFragment() != null && getFragment() instanceof QuestionAnswerFragment) {
                            ((QuestionAnswerFragment) getFragment()).getAdapter().notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError() {
                        closeProgressDialog();
                        // Both messages go to the same handler, so loading is cleared before the
                        // error page replaces the fragment.
                        mHandler.sendEmptyMessage(MSG_LOADING_DONE);
                        mHandler.sendEmptyMessage(MSG_LOADING_ERROR);
                    }
                });
                // The first load starts right after the listener is registered, so its result
                // reaches onResult.
                mQAFetcherBinder.loadData();

                // 直接设置数据源，Adapter
                if (getFragment() != null) {
                    ((QuestionAnswerFragment) getFragment()).getAdapter().setFetcherBinder(mQAFetcherBinder);
                }

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * These extra keys have to match the ones read in createFragment.
     */
    public static Intent newIntent(Context context, int examQuestionId, int seqNum, int curSize) {
        Intent intent = new Intent(context, QuestionAnswerActivity.class);
        intent.putExtra("exam_q_id", examQuestionId);
        intent.putExtra("seq_num", seqNum);
        intent.putExtra("exam_cur_size", curSize);
        return intent;
    }

    @Override
    public Fragment createFragment() {
        // Defaults are -1 for a missing question id, 1 for the sequence number and 0 for the
        // current size.
        mExamQuestionId = getIntent().getIntExtra("exam_q_id", -1);
        mSeqNum = getIntent().getIntExtra("seq_num", 1);
        mCurSize = getIntent().getIntExtra("exam_cur_size", 0);
        return QuestionAnswerFragment.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarBuilder().setTopbarRightButtonEnabled(false);
        // The service intent carries mExamQuestionId, so createFragment must already have read the
        // extras at this point.
        bindService(QAFetcherService.newIntent(this, mExamQuestionId),
                mQAConnection, Context.BIND_AUTO_CREATE);
        // The dialog and loading state stay until onResult or onError clears them.
        showProgressDialog();
        setLoading(true);
        ll_ask.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ll_ask = (LinearLayout) findViewById(R.id.ll_ask);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ll_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AnalyzeUtils.event("问答_提问入口");

                // Type 0 opens the adding screen; types 1, 2 and 3 show a single-button dialog,
                // with type 3's message filled with the maximum service times; any other type does
                // nothing. The response is ignored if it is null or the activity is finishing.
                DataProvider.qaStatus(getActivity(), new DataProvider.OnRespondListener<QaServiceStatusVo>() {
                    @Override
                    public void onSuccess(QaServiceStatusVo voVo) {
                        if (!isFinish() && voVo != null) {
                            CommonDialog dialog = CommonDialog.create();

                            switch (voVo.getType()) {
                                case 0: {
                                    // 进行提问
                                    Intent intent = QuestionAnswerAddingActivity.newIntent(QuestionAnswerActivity.this, mExamQuestionId, QuestionAnswerAddingActivity.SubmitType.ADDING, mSeqNum);
                                    startActivityForResult(intent, REQ_CODE_ADDING);
                                }
                                break;

                                case 1: {
                                    // 没有任何课程
                                    CommonDialog notPaidDialog = dialog
                                            .setMessage(getString(R.string.qa_answer_ask_not_paid))
                                            .setBtnType(CommonDialog.BtnType.SINGLE);
                                    FragmentManager fragmentManager = getSupportFragmentManager();
                                    // When the dialog is a DialogFragment, showing it goes through
                                    // VdsAgent.showDialogFragment; otherwise show is called
                                    // directly with the same tag.
                                    if (!(notPaidDialog instanceof DialogFragment)) {
                                        notPaidDialog.show(fragmentManager, "not paid");
                                    } else {
                                        VdsAgent.showDialogFragment((DialogFragment) notPaidDialog, fragmentManager, "not paid");
                                    }
                                }
                                break;

                                case 2: {
                                    // 没有服务时长
                                    CommonDialog noServiceDialog = dialog
                                            .setMessage(getString(R.string.qa_answer_ask_no_service))
                                            .setBtnType(CommonDialog.BtnType.SINGLE);
                                    FragmentManager fragmentManager = getSupportFragmentManager();
                                    if (!(noServiceDialog instanceof DialogFragment)) {
                                        noServiceDialog.show(fragmentManager, "not service");
                                    } else {
                                        VdsAgent.showDialogFragment((DialogFragment) noServiceDialog, fragmentManager, "not service");
                                    }
                                }
                                break;

                                case 3: {
                                    // 提问次数已用完
                                    CommonDialog noCountDialog = dialog
                                            .setMessage(String.format(getString(R.string.qa_answer_ask_no_service_count), voVo.getMaxServiceTimes()))
                                            .setBtnType(CommonDialog.BtnType.SINGLE);
                                    FragmentManager fragmentManager = getSupportFragmentManager();
                                    if (!(noCountDialog instanceof DialogFragment)) {
                                        noCountDialog.show(fragmentManager, "not service count");
                                    } else {
                                        VdsAgent.showDialogFragment((DialogFragment) noCountDialog, fragmentManager, "not service count");
                                    }
                                }
                                break;

                                default:
                                    break;

                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPrepareTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
        super.onPrepareTopBar(builder);
        builder.setTopBarType(11);
    }

    @Override
    public void onCreateTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
        super.onCreateTopBar(builder);
        builder.setTitle(R.string.qa_title_topbar_qa_area).setTopbarRightButtonEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds, then releases the binder and clears the field, so late callbacks and forwarded
        // calls become no-ops.
        unbindService(mQAConnection);
        if (mQAFetcherBinder != null) {
            mQAFetcherBinder.release();
        }
        mQAFetcherBinder = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_ADDING) {
            if (resultCode == RESULT_OK) {
                // 提交成功
                totalQAcount++;
                final Fragment fragment = getFragment();
                // If the blank page is showing, a new list replaces it and the refresh waits,
                // rechecking every 50 ms, until its adapter exists, so onResult finds a
                // QuestionAnswerFragment. If the list is already showing, it refreshes right away.
                if (fragment instanceof CommonBlankFragment) {
                    // 替换Fragment，刷新数据
                    final QuestionAnswerFragment qaFragment = QuestionAnswerFragment.newInstance();
                    replace(qaFragment, null);
                    // 等待新Fragment的adapter创建完成后再刷新数据
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinish()) {
                                if (qaFragment.getAdapter() != null && mQAFetcherBinder != null) {
                                    mQAFetcherBinder.refreshData();
                                } else {
                                    // 递归检查adapter是否初始化完成
                                    mHandler.postDelayed(this, 50);
                                }
                            }
                        }
                    }, 50);

                } else if (fragment instanceof QuestionAnswerFragment) {
                    // 刷新数据
                    if (mQAFetcherBinder != null) {
                        mQAFetcherBinder.refreshData();
                    }
                }

            } else if (resultCode == RESULT_CANCELED) {
                // When the launch extra exam_cur_size was 0, cancelling the ask screen finishes
                // this activity as well.
                if (mCurSize == 0) {
                    finish();
                }

            }
        } else if (requestCode == REQUEST_CODE_CHANGED) {
            if (data != null) {
                // Each position listed in the res_pos extra is redrawn, provided the list fragment
                // is showing.
                ArrayList<Integer> resPos = data.getIntegerArrayListExtra("res_pos");
                for (int pos : resPos) {
                    Fragment fragment = getFragment();
                    if (fragment instanceof QuestionAnswerFragment) {
                        ((QuestionAnswerFragment) fragment).getAdapter().notifyItemChanged(pos);
                    }
                }
            }

        }
    }

    @Override
    public void onLeftButtonClick() {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * 返回上一个页面时，带入数据
     */
    private void finishWithResult() {
        // A result is set only when the list is showing, the binder is bound and pagination
        // exists. A non-empty list returns RESULT_OK with the first item as UPDATE_QA and the
        // submission count, and an empty list returns RESULT_CANCELED; in every other case no
        // result is set before finish.
        if (getFragment() instanceof QuestionAnswerFragment) {
            // 带回最新数据
            if (mQAFetcherBinder != null) {
                if (mQAFetcherBinder.getPagination() != null) {
                    List<QuestionAnswerVo> qaDatas = mQAFetcherBinder.getData();
                    if (!ListUtils.isEmpty(qaDatas)) {
                        Intent intent = new Intent();
                        intent.putExtra("UPDATE_QA", qaDatas.get(0));
                        intent.putExtra("TOTAL_QA_COUNT", totalQAcount);
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_CANCELED);
                    }
                }
            }
        }
        finish();
    }

    @Override
    public void onListFragmentItemClick(QuestionAnswerVo qa, int position) {
        if (mQAFetcherBinder != null) {
            // The detail screen gets the pagination's total count and this question id, and its
            // changed row positions come back under REQUEST_CODE_CHANGED.
            startActivityForResult(QuestionAnswerDetailActivity.newIntent(this, position, qa, mQAFetcherBinder.getPagination().getTotalCount(), QuestionAnswerImageAdapter.AdapterType.DETAIL, false, mExamQuestionId), REQUEST_CODE_CHANGED);
        }
    }

    @Override
    public void onRefresh() {
        if (mQAFetcherBinder != null) {
            // The outcome arrives through onResult, which updates the list or swaps the page.
            mQAFetcherBinder.refreshData();
        }
    }

    @Override
    public void onLoadMore() {
        if (mQAFetcherBinder != null) {
            mQAFetcherBinder.loadData();
        }
    }

    @Override
    public void onCollectUploading(int position, boolean isCollected, int qaId) {
        if (mQAFetcherBinder != null) {
            // The binder reports completion through onCollectChanged, which redraws the row.
            mQAFetcherBinder.uploadCollect(position, isCollected, qaId);
        }
    }

    @Override
    public void onThumbupUploading(int position, boolean isThumbUp, int qaId, int status, boolean isMine) {
        if (mQAFetcherBinder != null) {
            // Completion arrives through onThumbUpChanged, which closes the dialog and redraws the
            // row.
            mQAFetcherBinder.uploadThumbUp(position, isThumbUp, qaId, status, isMine);
        }
    }

    @Override
    public void onAppraisalUploading(int position, String content, int qaId, int score, int auditStatus) {
        if (mQAFetcherBinder != null) {
            mQAFetcherBinder.uploadAppraisal(position, content, qaId, score, auditStatus);
        }
    }
}
