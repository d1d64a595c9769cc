/*
 * Recycler adapter that shows each QuestionAnswerVo in a QuestionView built in code, one per row.
 * The display flags kept here (noLink, noFurtherAsk, questionMode) and the two listeners are
 * pushed into the view on every bind, so changes made through the setters reach only rows bound
 * afterwards. Only the row at position 0 gets the like and collect click listener.
 */
package com.draremex.academy.question;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerAdapter;
import com.draremex.academy.network.databean.QuestionAnswerVo;

import java.util.List;

public class QuestionAnswerListAdapter extends BaseRecyclerAdapter<QuestionAnswerVo, QuestionAnswerListAdapter.QuestionViewHolder> {

    private QuestionView.OnActionListener mOnActionListener;
    private QuestionView.QuestionViewClickListener mQuestionViewClickListener;
    /**
     * Mode value supplied by the caller and passed to QuestionView.bindData.
     */
    private int questionMode;
    private boolean noLink;
    private boolean noFurtherAsk;

    public void setOnActionListener(QuestionView.OnActionListener mOnActionListener) {
        this.mOnActionListener = mOnActionListener;
    }

    public void setQuestionViewClickListener(QuestionView.QuestionViewClickListener questionViewClickListener) {
        this.mQuestionViewClickListener = questionViewClickListener;
    }

    public void setNoFurtherAsk(boolean noFurtherAsk) {
        this.noFurtherAsk = noFurtherAsk;
    }

    public QuestionAnswerListAdapter(BaseAppActivity activity, List<QuestionAnswerVo> list, boolean noFurtherAsk, int questionMode) {
        // Layout id 0 because onCreateViewHolder builds QuestionView directly instead of inflating
        // a layout.
        super(activity, list, 0);
        this.noFurtherAsk = noFurtherAsk;
        this.questionMode = questionMode;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return initViewHolder(new QuestionView(mActivity));
    }

    @Override
    protected QuestionViewHolder initViewHolder(View view) {
        return new QuestionViewHolder((QuestionView) view);
    }

    @Override
    protected void setData(QuestionViewHolder mHolder, int position) {
        QuestionAnswerVo bean = mList.get(position);
        // A null entry returns early, leaving whatever the recycled view last showed.
        if (bean == null) {
            return;
        }
        mHolder.mQuestionView.setShowLinkView(!noLink);
        mHolder.mQuestionView.bindData(bean, noFurtherAsk, questionMode);
        mHolder.mQuestionView.setOnActionListener(mOnActionListener);
        // Other positions get null, so a recycled view that once sat at position 0 stops
        // forwarding clicks.
        mHolder.mQuestionView.setQuestionViewClick(position == 0 ? mQuestionViewClickListener : null);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        QuestionView mQuestionView;

        public QuestionViewHolder(QuestionView itemView) {
            super(itemView);
            mQuestionView = itemView;
        }
    }

    public void setNoLink(boolean noLink) {
        this.noLink = noLink;
    }

    public void setQuestionMode(int questionMode) {
        this.questionMode = questionMode;
    }
}
