/*
 * Shows a list of exam papers, optionally headed by a "continue practice" row. `setData` splits a
 * practice object into the paper list and the continue record. `getItemCount`, `getItemViewType`
 * and `OeHolder.bind` all shift positions by one while that record exists. Each paper's "new"
 * state is a per-paper-id boolean in `SharedConfig` that defaults to true. It is cleared when the
 * paper is clicked or is found older than 15 days. Row clicks go to the listener set through
 * `setmListener`.
 */
package com.draremex.academy.test;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamPaperPracticeVo;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

class TrueExamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL = 0;
    private static final int EXAM_CONTINUE = 1;
    /**
     * 1000 × 60 × 60 × 24 × 15 = 1,296,000,000 ms, which is 15 days and still fits in an int.
     */
    private static final int TIME_THRESHOLD_NEW = (int)(1000L * 60 * 60 * 24 * 15);
    private OnListFragmentInteractionListener mListener;

    private List<ExamPaperEntity> paperVos = new ArrayList<>();

    private ExamContinuePracticeVo continueVo;

    Context context;

    public TrueExamListAdapter(Context context) {
        this.context = context;
    }

    private ExamPaperPracticeVo mData;

    public void setData(ExamPaperPracticeVo mData) {
        // A null argument leaves the previous data and the displayed list unchanged.
        if (mData == null) {
            return;
        }

        this.mData = mData;
        // Either value may be null after this; `getItemCount` and `getItemViewType` check both
        // before use.
        this.paperVos = this.mData.getPaperVos();
        this.continueVo = this.mData.getContinuePracticeVo();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == EXAM_CONTINUE) {
            ExamContinueView view = new ExamContinueView(context);
            holder = new ContinueHolder(view);
        } else {
            // The row is inflated without a parent, so its root layout params are not resolved
            // against the RecyclerView.
            holder = new OeHolder(LayoutInflater.from(context).inflate(R.layout.item_official_exam, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OeHolder) {
            ((OeHolder) holder).bind(position);
        } else if (holder instanceof ContinueHolder) {
            ((ContinueHolder) holder).bind(this.continueVo);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 papers plus a continue record give 4 rows; a null paper list with a
        // record gives 1.
        int count = 0;
        if (this.paperVos != null) {
            count += this.paperVos.size();
        }

        if (this.continueVo != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The continue row can only occupy adapter position 0, and only while a continue record
        // exists.
        if (position == 0 && this.continueVo != null) {
            return EXAM_CONTINUE;
        }
        return NORMAL;
    }

    public class OeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.year)
        TextView mYear;

        @BindView(R.id.category)
        TextView mCategory;

        @BindView(R.id.subject)
        TextView mSubject;

        @BindView(R.id.taken_info)
        TextView mTakenInfo;

        @BindView(R.id.last_score_info)
        TextView mLastScoreInfo;

        @BindView(R.id.lock)
        ImageView mLock;

        private final int mHighLightColor;
        private ExamPaperEntity mCurItem;
        private int mCurPosition;
        private ExamPaperStatisticVo mPaperStatisticVo;

        public OeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The highlight color is resolved once per holder and reused on every bind.
            mHighLightColor = context.getResources().getColor(R.color.oe_or_st_item_info_desc_highlight);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mListener != null) {
                        // `mCurItem` and `mCurPosition` come from the last `bind`, and the
                        // position is an index into `paperVos`, not the adapter position.
                        mListener.onListFragmentItemClick(mCurItem, mCurPosition);

                        // The event is logged only for papers still counted as new. The flag is
                        // then stored as false, so this paper is never shown as new again.
                        if (isNew()) {
                            AnalyzeUtils.event("历年真题首页_新上传试卷15天之内的平均单个试卷");
                        }
                        SharedConfig.getInstance().putBoolean(String.valueOf(mCurItem.getPaperId()), false);
                    }
                }
            });
        }

        public void bind(int position) {
            if (TrueExamListAdapter.this.continueVo != null) {
                // With a continue row present, adapter position 1 maps to `paperVos` index 0.
                --position;
            }

            mCurItem = paperVos.get(position);
            mCurPosition = position;
            mPaperStatisticVo = mCurItem.getPaperStatisticVo();
            mYear.setText(context.getString(R.string.oe_exam_item_year, mCurItem.getYear()));
            mCategory.setText(mCurItem.getCategoryName());

            if (isNew()) {

                String oeSubTitle;
                // In law mode a non-empty subtitle is preferred; otherwise the subject short name
                // is used.
                if (SharedConfig.getInstance().isLaw() && !TextUtils.isEmpty(mCurItem.getSubTitle())) {
                    oeSubTitle = mCurItem.getSubTitle();
                } else {
                    oeSubTitle = mCurItem.getSubjectShortName();
                }

                // Only non-blank titles get the new-icon decoration; blank ones are set as plain
                // text.
                if (StringUtils.isNotBlank(oeSubTitle)) {
                    mSubject.setText(CommonUtils.getSpannableImgString(context, oeSubTitle, new int[]{R.drawable.common_icon_new},
                            new int[]{oeSubTitle.length()}, true));
                } else {
                    mSubject.setText(oeSubTitle);
                }

            } else {
                // Unlike the new branch, law mode here uses the subtitle even when it is empty.
                mSubject.setText(SharedConfig.getInstance().isLaw() ? mCurItem.getSubTitle() : mCurItem.getSubjectShortName());
            }


            // With no statistics, the taken and score views are cleared.
            if (mPaperStatisticVo != null) {
                String takenInfo = context.getString(R.string.oe_st_exam_item_taken_info, mPaperStatisticVo.getiDoneCount());
                // The highlight covers index 2 up to the last character exclusive, so the first
                // two characters and the final one keep the default color. For example, a
                // 10-character string colors indices 2 to 8.
                SpannableString sp = CommonUtils.getSpannableString(new ForegroundColorSpan(mHighLightColor),
                        2, takenInfo.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, takenInfo);
                mTakenInfo.setText(sp);

                // The score is cast to int, which drops any fractional part.
                String lastScore = context.getString(R.string.oe_exam_item_last_score_info, (int) mPaperStatisticVo.getScore());
                sp = CommonUtils.getSpannableString(new ForegroundColorSpan(mHighLightColor),
                        4, lastScore.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, lastScore);
                mLastScoreInfo.setText(sp);
            } else {
                mTakenInfo.setText("");
                mLastScoreInfo.setText("");
            }

            // The lock icon is shown only for papers the user has no authority to open.
            if (!mCurItem.isHasAuthority()) {
                mLock.setVisibility(View.VISIBLE);
            } else {
                mLock.setVisibility(View.GONE);
            }
        }

        /**
         * A paper is new while its stored flag is true and it was created under 15 days ago.
         * `createTime` is parsed as epoch milliseconds, and a non-numeric value throws. For
         * example, a paper created 16 days ago is 1,382,400,000 ms old, which is at least the
         * threshold. It is therefore not new, and false is stored so later calls skip the parse.
         */
        private boolean isNew() {
            boolean isNew = false;
            if (this.mCurItem != null) {
                isNew = SharedConfig.getInstance().getBoolean(String.valueOf(this.mCurItem.getPaperId()), true);
                if (isNew) {
                    long createTime = Long.parseLong(this.mCurItem.getCreateTime());
                    isNew = ((System.currentTimeMillis() - createTime) < TIME_THRESHOLD_NEW);
                    if (!isNew) {
                        SharedConfig.getInstance().putBoolean(String.valueOf(this.mCurItem.getPaperId()), false);
                    }
                }
            }

            return isNew;
        }
    }

    class ContinueHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the continue view so `bind` can pass the record straight to it.
         */
        ExamContinueView continueView;

        public ContinueHolder(ExamContinueView continueView) {
            super(continueView);
            this.continueView = continueView;
        }

        void bind(ExamContinuePracticeVo vo) {
            this.continueView.bindData(vo);
        }
    }

    public void setmListener(OnListFragmentInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Receives the clicked paper and its index in the paper list.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentItemClick(ExamPaperEntity item, int position);
    }
}
