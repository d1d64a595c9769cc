/*
 * Shows question-and-answer entries in a RecyclerView, one VodQAView per row, with an entry's
 * follow-up questions stacked beneath it. onBindViewHolder binds the entry and then has
 * initChildList rebuild the follow-up block. Only after that does it choose divider and wrapper
 * spacing, because the spacing depends on whether that block ended up visible. needOverLine
 * decides whether the last row keeps its outer divider. An optional IViewAddListener is told about
 * each follow-up view that is added.
 */
package com.draremex.academy.question;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerCommonAdapter;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodQAAdapter extends BaseRecyclerCommonAdapter<QuestionAnswerVo> {

    /**
     * Fixed at construction and false for the two-argument constructor. It only affects the last
     * data row.
     */
    private final boolean needOverLine;

    public VodQAAdapter(BaseAppActivity mActivity, List<QuestionAnswerVo> mList, boolean needOverLine) {
        super(mActivity, mList);
        this.needOverLine = needOverLine;
    }

    public VodQAAdapter(BaseAppActivity mActivity, List<QuestionAnswerVo> mList) {
        super(mActivity, mList);
        this.needOverLine = false;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_vod_question_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through
     * VodQAAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qa_view)
        VodQAView qaView;
        @BindView(R.id.imv_child_back)
        ImageView imvChildBack;
        @BindView(R.id.layout_child)
        LinearLayout layoutChild;
        @BindView(R.id.fl_layout_child)
        FrameLayout flLayoutChild;
        @BindView(R.id.v_out_divider)
        View vOutDivider;
        @BindView(R.id.ll_wrapper)
        LinearLayout llWrapper;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionAnswerVo vo = getItem(position);
        ViewHolder mHolder = (ViewHolder) holder;
        // isAppend is whatever bindData reports for this entry. When it is true and the follow-up
        // block is hidden, the compact spacing below is chosen.
        boolean isAppend = mHolder.qaView.bindData(vo);
        initChildList(mHolder, vo);
        ViewGroup.LayoutParams params = mHolder.vOutDivider.getLayoutParams();
        ViewGroup.LayoutParams llParams = mHolder.llWrapper.getLayoutParams();
        // These dp values are converted to pixels for the current screen. The negative ones pull a
        // view up or shrink the bottom, e.g. a -5dp top margin on the divider.
        int space15 = ScreenUtils.dip2px(mActivity, 15);
        int subSzie1 = ScreenUtils.dip2px(mActivity, -5);
        int space10 = ScreenUtils.dip2px(mActivity, 10);
        int subSize15 = ScreenUtils.dip2px(mActivity, -15);
        // Rows are recycled, so the wrapper's padding is reset before the last-row branch may set
        // a negative bottom padding.
        mHolder.llWrapper.setPadding(0, 0, 0, 0);
        // This is the last data row. mList.size() counts only the data, so a footer row added by a
        // subclass is not counted here.
        if (position == mList.size() - 1) {
            //最后一条
            if (needOverLine) {
                mHolder.vOutDivider.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mHolder.vOutDivider, View.VISIBLE);
                // Compact case: with no follow-up block and isAppend true, the divider gets
                // 15/-5/15/0 dp margins and the wrapper gets a 10dp top margin. Every other case
                // uses 15/15/15/0 dp and a 15dp top margin.
                if (mHolder.flLayoutChild.getVisibility() == View.GONE && isAppend) {
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) params).setMargins(space15, subSzie1, space15, 0);
                        ((ViewGroup.MarginLayoutParams) llParams).setMargins(0, space10, 0, 0);
                    }
                } else {
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) params).setMargins(space15, space15, space15, 0);
                        ((ViewGroup.MarginLayoutParams) llParams).setMargins(0, space15, 0, 0);
                    }
                }
            } else {
                mHolder.vOutDivider.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mHolder.vOutDivider, View.GONE);
                // Without the outer line the divider is gone. In the compact case the wrapper gets
                // -15dp bottom padding instead of margins; otherwise its padding stays 0.
                if (mHolder.flLayoutChild.getVisibility() == View.GONE && isAppend) {
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        mHolder.llWrapper.setPadding(0, 0, 0, subSize15);
                    }
                } else {
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        mHolder.llWrapper.setPadding(0, 0, 0, 0);
                    }
                }
            }
        } else {
            // Every row except the last shows the divider, and uses the same margin choice as the
            // last row does when needOverLine is set.
            mHolder.vOutDivider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mHolder.vOutDivider, View.VISIBLE);
            if (mHolder.flLayoutChild.getVisibility() == View.GONE && isAppend) {
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMargins(space15, subSzie1, space15, 0);
                    ((ViewGroup.MarginLayoutParams) llParams).setMargins(0, space10, 0, 0);
                }
            } else {
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMargins(space15, space15, space15, 0);
                    ((ViewGroup.MarginLayoutParams) llParams).setMargins(0, space15, 0, 0);
                }
            }
        }
    }

    /**
     * Rebuilds holder.layoutChild from the follow-up entries in vo.getDetail() and sets
     * flLayoutChild's visibility, which onBindViewHolder reads afterwards.
     */
    private void initChildList(final ViewHolder holder, QuestionAnswerVo vo) {
        List<QuestionAnswerVo> childList = vo.getDetail();
        if (ListUtils.isEmpty(childList)) {
            holder.flLayoutChild.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.flLayoutChild, View.GONE);
            return;
        }
        // If the activity is null or finishing, this returns without touching the block, so its
        // visibility and children stay as they were.
        if (mActivity == null || mActivity.isFinish()) {
            return;
        }
        List<QuestionAnswerVo> furtherQuestionList = new ArrayList<>();
        //找出后续问题集合
        for (QuestionAnswerVo answerVo : childList) {
            // Entries with no QuestionVo are skipped. Only entries marked as further questions are
            // kept, in their original order.
            if (answerVo.getQuestionVo() == null) {
                continue;
            }
            if (answerVo.getQuestionVo().isFurtherQuestion()) {
                furtherQuestionList.add(answerVo);
            }
        }
        if (ListUtils.isEmpty(furtherQuestionList)) {
            //没有后续问题
            holder.flLayoutChild.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.flLayoutChild, View.GONE);
            return;
        }
        //开始添加
        holder.layoutChild.removeAllViews();
        // The container was emptied just before this, because a recycled row may still hold the
        // previous entry's follow-up views.
        holder.flLayoutChild.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.flLayoutChild, View.VISIBLE);
        // index is 1-based and is passed to bindData. The divider is hidden only when index equals
        // the list size; e.g. with three follow-ups, items 1 and 2 show it and item 3 does not.
        int index = 1;
        for (QuestionAnswerVo answerVo : furtherQuestionList) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_further_qa, null);
            VodQAView furtherQAView = itemView.findViewById(R.id.qa_view);
            View divider = itemView.findViewById(R.id.v_divider);
            if (index == furtherQuestionList.size()) {
                divider.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(divider, View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(divider, View.VISIBLE);
            }
            furtherQAView.bindData(answerVo, true, index);
            holder.layoutChild.addView(itemView);
            // The listener, if set, is called once for each follow-up view, after that view is
            // attached.
            if (listener != null) {
                listener.onViewAdd();
            }
            index++;
        }
    }

    /**
     * Optional; when it is null, no notification is sent.
     */
    private IViewAddListener listener;

    public void setListener(IViewAddListener listener) {
        this.listener = listener;
    }

    public interface IViewAddListener {
        void onViewAdd();
    }

}
