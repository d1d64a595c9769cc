/*
 * Displays each LiveQaEntity as one row: the question's author and text go in fixed views, and
 * each answer gets its own HtQaAnswerView added into llAnswerWrapper. setDatas keeps the caller's
 * list reference rather than copying it, so the owner changes that list and calls
 * notifyDataSetChanged to refresh.
 */
package com.draremex.academy.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.network.databean.LiveQaEntity;
import com.draremex.academy.network.databean.LiveQaVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveQaAdapter extends RecyclerView.Adapter<LiveQaAdapter.ViewHolder> {

    Context mContext;
    /**
     * Shared with the owner. It is null until setDatas, which getItemCount reports as zero rows.
     */
    List<LiveQaEntity> datas;

    public LiveQaAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.include_live_qa_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveQaEntity qaEntity = datas.get(position);
        // Holders are recycled, so the earlier row's name, question and answer views are cleared
        // before anything returns or the new ones are added.
        holder.tvName.setText("");
        holder.tvQuestion.setText("");
        holder.llAnswerWrapper.removeAllViews();
        if (qaEntity == null) {
            return;
        }
        LiveQaVo question = qaEntity.getQuestion();
        List<LiveQaVo> answers = qaEntity.getAnswers();

        if (question == null) {
            return;
        }
        // A question without an author name is shown under the generic student label. tvRole is
        // not set by this adapter and keeps whatever the layout gives it.
        holder.tvName.setText(question.getName() != null ? question.getName() : "学员");
        holder.tvQuestion.setText(StringUtils.parseHxExpressText(mContext, question.getContent()));

        if (ListUtils.isEmpty(answers)) {
            return;
        }
        // Answer views are rebuilt in list order on every bind, and null entries are skipped.
        for (LiveQaVo vo : answers) {
            if (vo == null) {
                continue;
            }
            HtQaAnswerView htQaAnswerView = new HtQaAnswerView(mContext,vo);
            holder.llAnswerWrapper.addView(htQaAnswerView);
        }

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<LiveQaEntity> getDatas(){
        return datas;
    }

    public void setDatas(List<LiveQaEntity> datas) {
        // notifyDataSetChanged runs right away, so the first call after construction already fills
        // the list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_role) TextView tvRole;
        @BindView(R.id.tv_name)TextView tvName;
        @BindView(R.id.tv_question)TextView tvQuestion;
        @BindView(R.id.ll_answer_wrapper)LinearLayout llAnswerWrapper;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binds through the generated LiveQaAdapter$ViewHolder_ViewBinding, which fills the
            // four annotated fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
