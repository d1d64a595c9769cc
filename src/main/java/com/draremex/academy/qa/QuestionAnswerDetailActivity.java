/*
 * Shows one question-and-answer entry at a time and lets the user page to the previous or next
 * entry. The launch intent's adapter type picks which of four fetcher services to bind. The bound
 * service's binder holds the shared list of entries. Its listener callbacks and the fragment's
 * messages are funnelled through one Handler, which moves mCurPosition, swaps in a new fragment,
 * or asks the binder to refresh or load more. Collect, thumb-up and appraisal changes are uploaded
 * through the binder, and changed positions are collected and returned to the caller as the
 * activity result.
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
import androidx.fragment.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draremex.academy.base.BaseCustomTopBarActivity;
import com.draremex.academy.base.BaseSingleFragmentActivity;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.service.AbsQAFetcherService;
import com.draremex.academy.service.QAFetcherService;
import com.draremex.academy.service.QAMyCollectionsFetcherService;
import com.draremex.academy.service.QARespondedFetcherService;
import com.draremex.academy.service.QAToRespondFetcherService;
import com.draremex.academy.test.CommonExam;
import com.draremex.academy.test.ExamActivity;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Const;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;

/**
 * Receives the fragment's list and upload callbacks; only thumb-up and appraisal uploads are
 * forwarded to the binder, the other callbacks do nothing here.
 */
public class QuestionAnswerDetailActivity extends BaseSingleFragmentActivity implements
        BaseQuestionAnswerFragment.OnListFragmentInteractionListener,
        BaseQuestionAnswerFragment.OnUploadingListener {

    /**
     * Extra keys written by newIntent and read back in onInitParams, so both sides must keep using
     * the same names.
     */
    private static final String KEY_POSITION = "position";
    private static final String KEY_ITEM = "item";
    private static final String KEY_MAX_COUNT = "maxCount";
    private static final String KEY_ADAPTER_TYPE = "adapter_type";
    private static final String KEY_FB_ENABLED = "fb_enabled";
    private static final String KEY_RELATED_ID = "id";

    /**
     * Result extras for the caller: KEY_RESULT carries the changed positions list, and
     * KEY_CHANGED_POS is the Bundle key a MSG_CHANGED message must use.
     */
    public static final String KEY_RESULT = "res_pos";
    public static final String KEY_CHANGED_POS = "changed_pos";
    /**
     * Only added for the collected list, and only after the user has toggled the collect button.
     */
    public static final String KEY_RESULT_COLLECT = "collect";

    /**
     * Index of the shown entry in the binder's data list; paging can move it one step past the
     * loaded data while more entries are still being loaded.
     */
    private int mCurPosition;
    /**
     * Total entry count known to the caller, used for the first/last state and to decide whether
     * loading more is possible.
     */
    private int mMaxCount;
    private QuestionAnswerVo mCurItem;
    private QuestionAnswerImageAdapter.AdapterType mAdapterType;
    private boolean mFbEnabled;
    private int mRelatedId;
    private AbsQAFetcherService.FetcherBinder mFetcherBinder;

    /**
     * Positions reported back in finishWithResult; duplicates are kept as added.
     */
    private ArrayList<Integer> mChangedPositions = new ArrayList<>();

    /**
     * Stays null until the user toggles the collect button, so the result only carries a collect
     * flag after a toggle.
     */
    private Boolean mIsCollect;

    private AbsQAFetcherService.OnStateListener mOnStateListener = new AbsQAFetcherService.OnStateListener() {
        @Override
        public void onResult(boolean refresh, boolean refreshDone, boolean load) {
            // A load started by paging past the loaded data finishes here, and MSG_NEXT_UPDATED
            // replays the forward step without moving the position again. A load during a
            // MSG_REFRESH is ignored.
            if (load) {
                if (!mIsJustToRefresh) {
                    mHandler.sendEmptyMessage(MSG_NEXT_UPDATED);
                }
            }
        }

        @Override
        public void onRefreshDone() {
            // Routed through mHandler so it is handled together with the other navigation
            // messages.
            mHandler.sendEmptyMessage(MSG_REFRESH_DONE);
        }

        @Override
        public void onCollectChanged(int curPosition) {
            // When collected entries are shown, the screen closes immediately so the caller
            // receives the changed position.
            mChangedPositions.add(curPosition);
            if (mAdapterType == QuestionAnswerImageAdapter.AdapterType.COLLECTED_DETAIL) {
                finishWithResult();
            }
        }

        @Override
        public void onThumbUpChanged(int position, int count) {
            // The cast relies on the hosted fragment being a QuestionAnswerDetailFragment, which
            // both createFragment and the handler create.
            QuestionAnswerDetailFragment fragment = (QuestionAnswerDetailFragment) getFragment();
            fragment.getAdapter().notifyItemChanged(position);
            mChangedPositions.add(count);
        }

        @Override
        public void onAppraisalChanged(int position) {
            QuestionAnswerDetailFragment fragment = (QuestionAnswerDetailFragment) getFragment();
            fragment.getAdapter().notifyItemChanged(position);
        }

        @Override
        public void onError() {
            Toast.makeText(QuestionAnswerDetailActivity.this, R.string.error_net,
                    Toast.LENGTH_SHORT).show();
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Until this runs mFetcherBinder is null, and the handler, floating button and collect
            // button skip the binder or fall back to mCurItem.
            mFetcherBinder = (AbsQAFetcherService.FetcherBinder) service;
            mFetcherBinder.addListener(mOnStateListener);
            QuestionAnswerDetailFragment fragment = (QuestionAnswerDetailFragment) getFragment();
            // If no fragment is attached yet, no data is pushed to it here.
            if (fragment != null) {
                fragment.setData(mFetcherBinder, mCurPosition);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Builds the launch intent; item and adapterType are stored as Serializable extras.
     */
    public static Intent newIntent(Context context, int position, QuestionAnswerVo item, int maxCount,
            QuestionAnswerImageAdapter.AdapterType adapterType, boolean fbEnabled, int relatedId) {
        Intent intent = new Intent(context, QuestionAnswerDetailActivity.class);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_ITEM, item);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        intent.putExtra(KEY_ADAPTER_TYPE, adapterType);
        intent.putExtra(KEY_FB_ENABLED, fbEnabled);
        intent.putExtra(KEY_RELATED_ID, relatedId);
        return intent;
    }

    public static Intent newIntent(Context context, int position, QuestionAnswerVo item, int maxCount,
            QuestionAnswerImageAdapter.AdapterType adapterType, boolean fbEnabled) {
        // relatedId is 0 here, the same value onInitParams uses when the extra is absent.
        return newIntent(context, position, item, maxCount, adapterType, fbEnabled, 0);
    }

    @Override
    public void onInitParams() {
        Intent intent = getIntent();
        // Absent extras fall back to 0 or false; an absent adapter type leaves mAdapterType null.
        mCurPosition = intent.getIntExtra(KEY_POSITION, 0);
        mCurItem = (QuestionAnswerVo) intent.getSerializableExtra(KEY_ITEM);
        mMaxCount = intent.getIntExtra(KEY_MAX_COUNT, 0);
        mAdapterType = (QuestionAnswerImageAdapter.AdapterType) intent
                .getSerializableExtra(KEY_ADAPTER_TYPE);
        mFbEnabled = intent.getBooleanExtra(KEY_FB_ENABLED, false);
        mRelatedId = intent.getIntExtra(KEY_RELATED_ID, 0);
    }

    @Override
    public Fragment createFragment() {
        // The fragment receives mHandler so it can post messages back to this activity.
        return QuestionAnswerDetailFragment.newInstance(mHandler, getDetailState(), mAdapterType);
    }

    // Bit flags: 4 = first item, 2 = last item
    private int getDetailState() {
        int state = 0;
        // Example: with mMaxCount 1 and position 0 both tests pass, giving 6; position 2 of 5
        // gives 0.
        if (mCurPosition == 0) {
            state |= 4;
        }
        if (mCurPosition == mMaxCount - 1) {
            state |= 2;
        }
        return state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The switch needs mAdapterType to be set from the intent before super.onCreate returns.
        switch (mAdapterType) {
            case RESPONDED_DETAIL:
                // Flag 0 omits BIND_AUTO_CREATE, so the connection completes only if the service
                // is already running.
                bindService(new Intent(this, QARespondedFetcherService.class), mConnection, 0);
                break;
            case TO_RESPOND_DETAIL:
                bindService(new Intent(this, QAToRespondFetcherService.class), mConnection, 0);
                break;
            case COLLECTED_DETAIL:
                bindService(new Intent(this, QAMyCollectionsFetcherService.class), mConnection, 0);
                break;
            case DETAIL:
                // Only the general detail type passes mRelatedId to its service.
                bindService(QAFetcherService.newIntent(this, mRelatedId), mConnection, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepareTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
        super.onPrepareTopBar(builder);
        // A missing or unanswered question selects top bar type 3, an answered one 11;
        // onCreateTopBar repeats the same test before adding the collect button.
        if (mCurItem == null || mCurItem.getQuestionVo() == null
                || !mCurItem.getQuestionVo().isAnswered()) {
            builder.setTopBarType(3);
        } else {
            builder.setTopBarType(11);
        }
    }

    @Override
    public void onCreateTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
        super.onCreateTopBar(builder);
        builder.setTitle(R.string.qa_title_topbar_detail);
        if (mCurItem != null && mCurItem.getQuestionVo() != null
                && mCurItem.getQuestionVo().isAnswered()) {
            // Button text and selected state come from the launching item's favorite flag.
            builder.setRightButtonTxt(mCurItem.getQaStatisticsVo().isFavorite() ? R.string.qa_btn_topbar_collected
                    : R.string.qa_btn_topbar_collect)
                    .setRightButtonTxtDrawableLeft(R.drawable.btn_topbar_collect)
                    .setRightButtonTxtSelected(mCurItem.getQaStatisticsVo().isFavorite());
        }
    }

    @Override
    protected boolean onEnableFloatingButton() {
        return mFbEnabled;
    }

    @Override
    protected void onConfigureFloatingButton(ImageView imageView, TextView textView) {
        super.onConfigureFloatingButton(imageView, textView);
        // Text and padding change only when the button is enabled, but the click listener is set
        // in either case.
        if (mFbEnabled) {
            textView.setText(R.string.qa_center_detail_fb_exam_related);
            textView.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.qa_center_fb_padding_left),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    textView.getPaddingBottom());
        }
        setFloatingButtonListener(new BaseCustomTopBarActivity.FloatingButtonListener() {

            @Override
            public void onFloatingButtonClick() {
                AnalyzeUtils.event("问答_问答中心详情页关联试题");
                // Static exam settings on CommonExam and Const are set before ExamActivity is
                // started.
                CommonExam.mExamType = 135;
                Intent it = new Intent(QuestionAnswerDetailActivity.this, ExamActivity.class);
                Const.mLastRecordVo = null;
                CommonExam.isPracticeMode = true;
                if (mFetcherBinder != null) {
                    // mCurPosition may point past the loaded data while a load is pending; the
                    // exception is caught and the exam starts without QUESTION_ID.
                    try {
                        it.putExtra("QUESTION_ID", mFetcherBinder.getData().get(mCurPosition)
                                .getQuestionVo().getQuestionId());
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                CommonExam.isBroswerMode = true;
                startActivity(it);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before unbinding so the service stops calling back into this
        // destroyed activity.
        if (mFetcherBinder != null) {
            mFetcherBinder.removeListener(mOnStateListener);
        }
        unbindService(mConnection);
    }

    /**
     * True from MSG_REFRESH until MSG_REFRESH_DONE; it stops the refresh's load result from being
     * treated as a forward step.
     */
    private boolean mIsJustToRefresh = false;

    /**
     * Message codes for mHandler; MSG_NEXT_UPDATED and MSG_REFRESH_DONE are posted by the service
     * listener.
     */
    public static final int MSG_LAST = 1;
    public static final int MSG_NEXT = 2;
    public static final int MSG_NEXT_UPDATED = 3;
    public static final int MSG_REFRESH = 4;
    public static final int MSG_REFRESH_DONE = 5;
    public static final int MSG_CHANGED = 6;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Stays null for messages that do not page, which skips the fragment swap below.
            Boolean direction = null;
            switch (msg.what) {
                case MSG_LAST:
                    direction = false;
                    // The position changes before any bounds check, so it can reach -1 or the data
                    // size; the checks below then either skip the swap or trigger a load.
                    mCurPosition--;
                    break;
                case MSG_NEXT:
                    direction = true;
                    mCurPosition++;
                    break;
                case MSG_NEXT_UPDATED:
                    direction = true;
                    break;
                case MSG_REFRESH:
                    mIsJustToRefresh = true;
                    if (mFetcherBinder != null) {
                        mFetcherBinder.refreshData();
                    }
                    break;
                case MSG_REFRESH_DONE:
                    if (mIsJustToRefresh) {
                        QuestionAnswerDetailFragment fragment = (QuestionAnswerDetailFragment) getFragment();
                        fragment.setData(mFetcherBinder, mCurPosition);
                        mIsJustToRefresh = false;
                    }
                    break;
                case MSG_CHANGED:
                    int pos = msg.getData().getInt(KEY_CHANGED_POS);
                    mChangedPositions.add(pos);
                    break;
                default:
                    break;
            }

            if (mFetcherBinder != null && mFetcherBinder.getData() != null) {
                int dataCount = mFetcherBinder.getData().size();

                // Example: with 20 entries loaded and mMaxCount 50, stepping from 19 to 20 fails
                // the size test and calls loadData. When the load ends, onResult posts
                // MSG_NEXT_UPDATED and entry 20 is shown. Stepping from 49 to 50 runs neither
                // branch.
                if (direction != null && mCurPosition >= 0) {
                    if (mCurPosition < dataCount) {
                        final QuestionAnswerDetailFragment fragment = QuestionAnswerDetailFragment
                                .newInstance(this, getDetailState(), mAdapterType);
                        replace(fragment, direction);
                        // The new fragment's adapter exists only after its view is built, so
                        // setData is retried every 50 ms until then. The retries stop once the
                        // activity is finishing.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinish()) {
                                    return;
                                }
                                if (fragment.getAdapter() != null) {
                                    fragment.setData(mFetcherBinder, mCurPosition);
                                    // For every type except DETAIL, the floating button is enabled
                                    // only when the entry's source type is not 4.
                                    if (mAdapterType != QuestionAnswerImageAdapter.AdapterType.DETAIL) {
                                        enableFloatingBtn(mFetcherBinder.getData()
                                                .get(mCurPosition).getQuestionVo()
                                                .getQuestionSourceType() != 4);
                                    }
                                } else {
                                    // Fragment view not ready yet; retry shortly
                                    postDelayed(this, 50);
                                }
                            }
                        }, 50);
                    } else {
                        if (mCurPosition < mMaxCount) {
                            mFetcherBinder.loadData();
                        }
                    }
                }
            }
        }

    };

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onLeftButtonClick() {
        finishWithResult();
    }

    @Override
    public void onRightButtonClick() {
        // The button's visual state is flipped first and the new value is uploaded afterwards;
        // mIsCollect keeps the latest choice for the result.
        TextView view = getTopBarBuilder().getRightButtonTxt();
        view.setSelected(!view.isSelected());
        view.setText(view.isSelected() ? R.string.qa_btn_topbar_collected
                : R.string.qa_btn_topbar_collect);

        mIsCollect = view.isSelected();

        if (mFetcherBinder != null) {
            // Uses the entry at mCurPosition when it is loaded, otherwise the item the activity
            // was launched with.
            QuestionAnswerVo shown = mFetcherBinder.getData() != null && mCurPosition >= 0
                    && mCurPosition < mFetcherBinder.getData().size()
                    ? mFetcherBinder.getData().get(mCurPosition) : mCurItem;
            mFetcherBinder.uploadCollect(shown.getQuestionVo().getQuestionId(),
                    view.isSelected(), mCurPosition);
        }
    }

    @Override
    public void onListFragmentItemClick(QuestionAnswerVo vo, int position) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onCollectUploading(int questionId, boolean selected, int position) {
    }

    @Override
    public void onThumbupUploading(int questionId, boolean selected, int position, int changedPos,
            boolean thumbUp) {
        // Forwards the fragment's thumb-up request to the bound service; the result comes back
        // through onThumbUpChanged.
        mFetcherBinder.uploadThumbUp(questionId, selected, position, changedPos, thumbUp);
    }

    @Override
    public void onAppraisalUploading(int questionId, String appraisal, int position,
            int changedPos, int index) {
        // The appraisal result comes back through onAppraisalChanged, which refreshes that row of
        // the fragment's adapter.
        mFetcherBinder.uploadAppraisal(questionId, appraisal, position, changedPos, index);
    }

    /**
     * Back, the left button and a collect change in the collected list all end here with RESULT_OK
     * and the changed positions.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra(KEY_RESULT, mChangedPositions);
        if (mAdapterType == QuestionAnswerImageAdapter.AdapterType.COLLECTED_DETAIL
                && mIsCollect != null) {
            intent.putExtra(KEY_RESULT_COLLECT, mIsCollect);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

}
