/*
 * Fills a RecyclerView with exam papers, with a continue-practice card at row 0 when one is set.
 * setData stores the paper list and the card and refreshes the rows; getItemViewType and
 * getItemCount account for the card, and StHolder.bind shifts the row index back to a paper index.
 * Each paper row shows its title, done count and last score, plus a lock when access is missing.
 * Papers still counted as new get a trailing icon added by a pre-draw listener that measures title
 * lines, and they lose that status once clicked or once older than fifteen days.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

class ExamSimulationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private ExamPaperPracticeVo mData;
    Context mContext;
    private final int mTitleMaxLines;
    private static final int EXAM_CONTINUE = 1;
    private static final int NORMAL = 0;
    private List<ExamPaperEntity> paperVos = new ArrayList<>();
    private ExamContinuePracticeVo continueVo;
    /**
     * This is 15 days in milliseconds, 15 * 24 * 3600 * 1000 = 1,296,000,000, which still fits in
     * an int.
     */
    private static final int TIME_THRESHOLD_NEW = 15 * 24 * 3600 * 1000;//判断新试卷（15天之内的试卷为新试卷）
    private int mHighLightColor;

    public class StHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.test_name) TextView mTestName;
        @BindView(R.id.taken_info) TextView mTakenInfo;
        @BindView(R.id.last_score_info) TextView mLastScoreInfo;
        @BindView(R.id.lock) ImageView mLock;

        private ExamPaperEntity mCurItem;
        private int mCurPosition;
        private ExamPaperStatisticVo mPaperStatisticVo;
        /**
         * For each paper position, records whether the title currently carries the new icon, so
         * that the pre-draw pass adds the icon only once.
         */
        private SparseBooleanArray mSpanned;
        public StHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mSpanned = new SparseBooleanArray();
            initListeners();
        }

        private void initListeners() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mListener != null){
                        mListener.onListFragmentItemClick(mCurItem, mCurPosition);
                        // isNew is checked before the next line clears the flag, so the event
                        // fires for a paper that was new at the moment of the click.
                        if(isNew()){
                            AnalyzeUtils.event("模拟测试首页_新上传试卷15天之内的平均单个试卷");
                        }
                        // Storing false under the paper id makes isNew return false for this paper
                        // from now on.
                        SharedConfig.getInstance().putBoolean(String.valueOf(mCurItem.getPaperId()), false);
                    }
                }
            });

            // Runs before each draw of the title. For a new paper, it lets the title draw at
            // unlimited lines and adds the icon if the title fits within mTitleMaxLines; otherwise
            // it falls back to the plain title, clamped and ellipsized.
            final ViewTreeObserver.OnPreDrawListener preDrawListener =
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            TagInfo tagInfo = (TagInfo) mTestName.getTag();
                            if(!isNew() || tagInfo == null || tagInfo.isDrawnDone){
                                return true;
                            }
                            if (mTestName.getLineCount() > mTitleMaxLines) {
                                // If the icon was added on an earlier pass and pushed the title
                                // over the limit, the plain title is restored, which drops the
                                // icon.
                                if(mSpanned.get(tagInfo.position)) {
                                    mTestName.setText(mCurItem.getTitle());
                                }
                                mTestName.setMaxLines(mTitleMaxLines);
                                mTestName.setEllipsize(TextUtils.TruncateAt.END);
                                tagInfo.isDrawnDone = true;
                                mTestName.setTag(tagInfo);
                                // Returning false cancels this frame, so the clamped text is laid
                                // out again before it is shown; isDrawnDone then stops any further
                                // passes.
                                return false;
                            } else {
                                int position = tagInfo.position;
                                if (!mSpanned.get(position)) {
                                    // The icon span sits at index title.length(), right after the
                                    // text. The title is then measured once more with the icon,
                                    // and the next pass may still clamp it.
                                    mTestName.setText(CommonUtils.getSpannableImgString(mContext, mCurItem.getTitle(),
                                            new int[] {R.drawable.lesson_new}, new int[] {mCurItem.getTitle().length()}, true));
                                    mSpanned.put(position, true);
                                }
                            }
                            return true;
                        }
                    };
            // The listener is added on attach and removed on detach, so a row that leaves the
            // window stops receiving pre-draw calls.
            mTestName.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                }
            });
        }

        public void bind(int position) {
            // the first row is taken by the continue-practice card
            if(continueVo != null){
                // For example, with the card present, adapter row 3 maps to paperVos index 2. The
                // shifted index is also what clicks report and what keys the tag and mSpanned.
                -- position;
            }
            mCurItem = paperVos.get(position);
            mCurPosition = position;
            mPaperStatisticVo = mCurItem.getPaperStatisticVo();
            refreshName(position);
            if (mPaperStatisticVo != null){
                String orgInfo = mContext.getString(R.string.oe_st_exam_item_taken_info, mPaperStatisticVo.getiDoneCount());
                // Highlights from index 2 up to, but not including, the last character of the
                // formatted text, so the span depends on how the string resource is laid out
                // around the count.
                SpannableString info = CommonUtils.getSpannableString(new ForegroundColorSpan(mHighLightColor), 2, orgInfo.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, orgInfo);
                mTakenInfo.setText(info);
                // The score is cast to int, which drops any fraction before formatting; the
                // highlight here starts at index 4.
                orgInfo = mContext.getString(R.string.oe_exam_item_last_score_info, (int)mPaperStatisticVo.getScore());
                info = CommonUtils.getSpannableString(new ForegroundColorSpan(mHighLightColor), 4, orgInfo.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, orgInfo);
                mLastScoreInfo.setText(info);
            } else {
                mTakenInfo.setText("");
                mLastScoreInfo.setText("");
            }
            if(!mCurItem.isHasAuthority()){
                mLock.setVisibility(View.VISIBLE);
            }else{
                mLock.setVisibility(View.GONE);
            }
        }

        private void refreshName(int position) {
            if (isNew()) {
                // A new paper's title starts unclamped, with a fresh tag and no icon, so the
                // pre-draw listener can measure its full line count.
                mTestName.setTag(new TagInfo(position, false));
                mTestName.setMaxLines(Integer.MAX_VALUE);
                mSpanned.put(position, false);
            } else {
                mTestName.setMaxLines(mTitleMaxLines);
            }
            mTestName.setText(mCurItem.getTitle());

        }

        private boolean isNew(){
            if(mCurItem == null){
                return false;
            }
            // A paper id with no stored flag counts as new; only a stored false turns it off.
            boolean isNew = SharedConfig.getInstance().getBoolean(String.valueOf(mCurItem.getPaperId()), true);
            if(isNew){
                // The create time is compared with currentTimeMillis as milliseconds; a
                // non-numeric value throws NumberFormatException here.
                long createdTime = Long.parseLong(mCurItem.getCreateTime());
                long now = System.currentTimeMillis();
                long diff = now - createdTime;
                // For example, a paper created 10 days ago gives diff = 864,000,000 <
                // 1,296,000,000, so it is new. At 20 days it is not, and false is stored so later
                // checks skip the parse.
                isNew = diff < TIME_THRESHOLD_NEW;
                Ln.d(mCurItem.getTitle() + " createdTime:" + createdTime  + ", nowTime:" + now + ",  diff=" + diff + ", isNew=" + isNew);
                if(!isNew){
                    SharedConfig.getInstance().putBoolean(String.valueOf(mCurItem.getPaperId()), false);
                }
            }
            return isNew;
        }
    }
    class ContinueHolder extends RecyclerView.ViewHolder{
        ExamContinueView continueView;
        public ContinueHolder(ExamContinueView view) {
            super(view);
            continueView = view;
        }

        void bind(ExamContinuePracticeVo vo){
            continueView.bindData(vo);
        }

    }
    public void setData(ExamPaperPracticeVo vo){
        // A null argument leaves the current data and rows unchanged.
        if(null == vo) return;
        this.mData = vo;
        paperVos = mData.getPaperVos();
        continueVo = mData.getContinuePracticeVo();
        notifyDataSetChanged();
    }

    public ExamSimulationListAdapter(Context context) {
        mContext = context;
        mTitleMaxLines = context.getResources().getInteger(R.integer.st_paper_title_maxlines);
        mHighLightColor = context.getResources().getColor(R.color.text_blue_color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == EXAM_CONTINUE){
            ExamContinueView continueView = new ExamContinueView(mContext);
            return new ContinueHolder(continueView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exam_simulation_test, null);
        return new StHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        if(holder instanceof StHolder){
            ((StHolder) holder).bind(position);
        }else if(holder instanceof ContinueHolder){
            ((ContinueHolder) holder).bind(continueVo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0 && continueVo != null){
            return EXAM_CONTINUE;
        }
        return NORMAL;
    }

    @Override
    public int getItemCount() {
        // For example, 5 papers plus a card give 6 rows; a null paper list counts as zero.
        int itemCount = paperVos != null ? paperVos.size() : 0;
        return continueVo != null ? itemCount + 1 : itemCount;
    }

    OnListItemClickListener mListener;

    public void setmListener(OnListItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Stored as the title view's tag, it carries the row's paper index and whether the pre-draw
     * pass has finished clamping that title.
     */
    static class TagInfo {
        public int position;
        public boolean isDrawnDone;

        public TagInfo(int position, boolean isDrawnDone) {
            this.position = position;
            this.isDrawnDone = isDrawnDone;
        }

        @Override
        public String toString() {
            return "TagInfo{" + "position=" + position + ", isDrawnDone=" + isDrawnDone + '}';
        }
    }

    public interface OnListItemClickListener{
        void onListFragmentItemClick(ExamPaperEntity obj, int position);
    }
}
