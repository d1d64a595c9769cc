/*
 * Shows an optional continue-practice row at position 0 followed by one card per paper, with both
 * taken from a single ExamPaperPracticeVo passed to setData. getItemCount, getItemViewType and
 * ExamTrueHolder.bind each shift by one when continueVo is set, so they must change together.
 * Tapping a card passes the paper to the listener and stores false for its "new" key in
 * SharedConfig. A paper counts as new while that key is unset or true and its createTime is within
 * TIME_THRESHOLD_NEW of now.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperPracticeVo;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.R2;

/**
 * {@link RecyclerView.Adapter} that displays exam papers and makes a call to the
 * specified {@link OnListFragmentInteractionListener}.
 */
class ExamTrueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL = 0;
    private static final int EXAM_CONTINUE = 1;
    Context context;
    private ExamPaperPracticeVo mData;
    private OnListFragmentInteractionListener mListener;
    private List<ExamPaperEntity> paperVos = new ArrayList<>();
    private ExamContinuePracticeVo continueVo;

    /**
     * Compared against milliseconds elapsed since createTime: 1296000000 ms is 15 days.
     */
    private static final int TIME_THRESHOLD_NEW = 1296000000;

    /**
     * Null data is ignored and the current list stays. A null paper list from the response is
     * handled by getItemCount.
     */
    public void setData(ExamPaperPracticeVo data){

        if(data == null){
            return;
        }
        mData = data;
        paperVos = mData.getPaperVos();
        continueVo = mData.getContinuePracticeVo();
        notifyDataSetChanged();
    }

    public ExamTrueListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == EXAM_CONTINUE) {
            ExamContinueView continueView = new ExamContinueView(context);
            ContinueHolder continueHolder = new ContinueHolder(continueView);
            return continueHolder;
        } else {
            // Inflated with a null parent, so the layout_ attributes on the item root are not
            // applied against the RecyclerView.
            return new ExamTrueHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_official, null));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExamTrueHolder) {
            ((ExamTrueHolder) holder).bind(position);
        } else if (holder instanceof ContinueHolder) {
            ((ContinueHolder) holder).bind(continueVo);
        }
    }

    @Override
    public int getItemCount() {

        // For example, 5 papers plus a continue entry gives 6, and a null paper list with a
        // continue entry gives 1.
        int size = 0;

        if(paperVos != null){
            size = paperVos.size();
        }

        if(continueVo !=null){
            size++;
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0, and only while a continue entry exists, gets the continue row. Every
        // other position is a paper card.
        if (position == 0 && continueVo != null) {
            return EXAM_CONTINUE;
        }

        return NORMAL;
    }

    public void setmListener(OnListFragmentInteractionListener listener) {
        mListener = listener;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentItemClick(ExamPaperEntity item, int position);

    }

    class ContinueHolder extends RecyclerView.ViewHolder {

        ExamContinueView continueView;

        public ContinueHolder(ExamContinueView itemView) {
            super(itemView);
            this.continueView = itemView;
        }

        void bind(ExamContinuePracticeVo vo) {
            continueView.bindData(vo);
        }
    }

    public class ExamTrueHolder extends RecyclerView.ViewHolder {

        private final int mHighLightColor;
        @BindView(R2.id.txt_year)
        TextView txtYear;
        @BindView(R2.id.txt_category)
        TextView txtCategory;
        @BindView(R2.id.txt_subject)
        TextView txtSubject;
        @BindView(R2.id.taken_info)
        TextView mTakenInfo;
        @BindView(R2.id.last_score_info)
        TextView mLastScoreInfo;
        @BindView(R2.id.lock)
        ImageView mLock;
        /**
         * Set by bind and read by the click listener. mCurPosition is an index into paperVos, not
         * an adapter position.
         */
        private ExamPaperEntity mCurItem;
        private int mCurPosition;
        private ExamPaperStatisticVo mPaperStatisticVo;

        public ExamTrueHolder(View view) {
            super(view);
            mHighLightColor = context.getResources().getColor(R.color.text_blue_color);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // With no listener set, a tap does nothing, and the paper's new flag is also
                    // left alone.
                    if (null != mListener) {
                        mListener.onListFragmentItemClick(mCurItem, mCurPosition);
                        // isNew is checked before the flag is cleared below, so the analytics
                        // event fires only for papers that were still new when tapped.
                        if(isNew()){
                            AnalyzeUtils.event("历年真题首页_新上传试卷15天之内的平均单个试卷");
                        }
                        // Storing false under the paper id makes isNew return false from then on.
                        SharedConfig.getInstance().putBoolean(String.valueOf(mCurItem.getPaperId()),false);
                    }
                }
            });
        }
		
		public void bind(int position) {
            if(continueVo !=null){
                // Skips the continue row: with it present, adapter position 3 reads paperVos index
                // 2.
                position--;
            }
            mCurItem = paperVos.get(position);
            mCurPosition = position;
            mPaperStatisticVo = mCurItem.getPaperStatisticVo();

            txtYear.setText(context.getString(R.string.oe_exam_item_year, mCurItem.getYear()));
            txtCategory.setText(mCurItem.getCategoryName());

            if (isNew()) {
                String subTitle;
                // In law mode a non-empty subtitle is used. Otherwise the subject short name is
                // used, and a blank result gets no badge.
                if(SharedConfig.getInstance().isLaw() && !TextUtils.isEmpty(mCurItem.getSubTitle())){
                    subTitle = mCurItem.getSubTitle();
                }else {
                    subTitle = mCurItem.getSubjectShortName();
                }

                if (StringUtils.isNotBlank(subTitle)) {
                    // Passes the lesson_new drawable and subTitle.length() to CommonUtils together
                    // with the subtitle text.
                    SpannableString spanSubjectTitle = CommonUtils.getSpannableImgString(context, subTitle, new int[]{R.drawable.lesson_new}, new int[]{subTitle.length()}, true);
                    txtSubject.setText(spanSubjectTitle);
                } else {
                    txtSubject.setText(subTitle);
                }
            }else {
                // Unlike the new-paper branch, law mode here shows the subtitle even when it is
                // empty.
                txtSubject.setText(SharedConfig.getInstance().isLaw() ? mCurItem.getSubTitle() : mCurItem.getSubjectShortName());
            }

            if (mPaperStatisticVo != null) {

                String takenInfo = context.getString(R.string.oe_st_exam_item_taken_info, mPaperStatisticVo.getiDoneCount());
                // Highlights from index 2 up to, but not including, the last character. For a
                // 10-character string, that is characters 2 through 8.
                SpannableString spannableString = CommonUtils.getSpannableString(new ForegroundColorSpan(mHighLightColor), 2, takenInfo.length() - 1
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, takenInfo);
                mTakenInfo.setText(spannableString);

                // The score is truncated to an int, so 87.9 shows as 87. Highlighting starts at
                // index 4 and stops before the last character.
                String lastScoreInfo = context.getString(R.string.oe_exam_item_last_score_info, (int) mPaperStatisticVo.getScore());
                SpannableString spannableString1 = CommonUtils.getSpannableString(new ForegroundColorSpan(mHighLightColor), 4, lastScoreInfo.length() - 1
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, lastScoreInfo);
                mLastScoreInfo.setText(spannableString1);
            } else {
                // Clearing the text keeps a recycled holder from showing the previous paper's
                // statistics.
                mTakenInfo.setText("");
                mLastScoreInfo.setText("");
            }


            if (!mCurItem.isHasAuthority()) {
                mLock.setVisibility(View.VISIBLE);
            } else {
                mLock.setVisibility(View.GONE);
            }
		}

        private boolean isNew(){
            if(mCurItem == null){
                return false;
            }
            // Defaults to true, so a paper that has never been tapped or expired starts out as
            // new.
            boolean isNew = SharedConfig.getInstance().getBoolean(String.valueOf(mCurItem.getPaperId()),true);

            if(isNew){
                // createTime must be a numeric string, or parseLong throws. A paper created 10
                // days ago gives 864000000, which is below the threshold, so it is new. At 20 days
                // it is not, and false is stored so later calls skip the parse.
                long time = Long.parseLong(mCurItem.getCreateTime());
                isNew = (System.currentTimeMillis() - time< TIME_THRESHOLD_NEW);
                if(!isNew){
                    SharedConfig.getInstance().putBoolean(String.valueOf(mCurItem.getPaperId()),false);
                }
            }

            return isNew;
        }
    }
}
