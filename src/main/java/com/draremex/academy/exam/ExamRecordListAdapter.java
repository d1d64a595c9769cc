/*
 * Turns a list of ExamRecordStatisticVo groups into a flat RecyclerView list of ExamRecord2Vo
 * rows. addStatisticVos stores the groups. initData flattens them into datas, marks the first
 * record of each group and links every record back to its group, and notifyDataSetChanged then
 * redraws. onBindViewHolder shows a group header only on rows marked first. It also shows a count
 * line whose wording depends on testStatus and a marking badge chosen by the record's correct
 * status. Row taps go to the optional OnItemClickListener.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.ExamRecord2Vo;
import com.draremex.academy.network.databean.ExamRecordStatisticVo;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

class ExamRecordListAdapter extends RecyclerView.Adapter<ExamRecordListAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The flat rows in display order. initData appends to this list and clearData replaces it.
     */
    List<ExamRecord2Vo> datas;
    List<ExamRecordStatisticVo> statisticVos;
    OnItemClickListener onItemClickListener;
    /**
     * Chooses the count text: 101 shows the total and done counts, and any other value shows the
     * done and correct counts.
     */
    int testStatus;

    public ExamRecordListAdapter(Context mContext, int testStatus) {
        this.mContext = mContext;
        this.testStatus = testStatus;
        datas = new ArrayList<>();
        statisticVos = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<ExamRecordStatisticVo> getStatisticVos() {
        return statisticVos;
    }

    public void addStatisticVos(List<ExamRecordStatisticVo> statisticVos) {
        // The given list is kept as is and is returned later by getStatisticVos. initData appends
        // its records after whatever datas already holds.
        this.statisticVos = statisticVos;
        initData();
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View view = LayoutInflater.from(mContext).inflate(R.layout.exam_record_item, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ExamRecord2Vo recordVo = datas.get(position);
        // Null entries are skipped without touching the holder.
        if (recordVo == null) {
            return;
        }
        // Both branches set visibility because holders are recycled and may still carry a header
        // from a previous row.
        if (recordVo.isFirst()) {
            holder.llDayTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.llDayTitle, View.VISIBLE);
            // The header puts the group's date, its done count and its rate converted by
            // CommonUtils.convertRate into the exam_record_status format, and the result is parsed
            // as HTML.
            holder.tvDate.setText(Html.fromHtml(String.format(mContext.getString(R.string.exam_record_status),
                recordVo.getRecordStatisticVo().getShowDate(), recordVo.getRecordStatisticVo().getDoneQuestionCount(), CommonUtils.convertRate(recordVo.getRecordStatisticVo().getCorrectRate()))));
        } else {
            holder.llDayTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.llDayTitle, View.GONE);
        }
        holder.tvTitle.setText(recordVo.getTitle());
        if (testStatus == 101) {
            // For example, a total of 20 and a done count of 5 gives "共20道 做了5道".
            holder.tvStatic.setText("共" + recordVo.getTotalQuestionNum() + "道 做了" + recordVo.getDoneQuestionCount() + "道");
        } else {
            holder.tvStatic
                .setText("做了" + recordVo.getDoneQuestionCount() + "道 做对" + recordVo.getObjectiveCorrectCount() + "道");
        }
        // Statuses 1 and 2 show the badge with different text, color and selected state. Any other
        // status hides the badge.
        switch (recordVo.getCorrectStatus()){
            case 1:
                holder.tvHasCorrect.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvHasCorrect, View.VISIBLE);
                holder.tvHasCorrect.setText("未批");
                holder.tvHasCorrect.setTextColor(mContext.getResources().getColor(R.color.notCorrectColor));
                holder.tvHasCorrect.setSelected(false);
                break;
            case 2:
                holder.tvHasCorrect.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvHasCorrect, View.VISIBLE);
                holder.tvHasCorrect.setText("已批");
                holder.tvHasCorrect.setTextColor(mContext.getResources().getColor(R.color.hasCorrectColor));
                holder.tvHasCorrect.setSelected(true);
                break;
            default:
                holder.tvHasCorrect.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tvHasCorrect, View.GONE);
                break;
        }
        // The listener captures this row's record. A tap does nothing while no OnItemClickListener
        // is set.
        holder.rl_body.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(recordVo);
                }
            }
        });
    }

    /**
     * Example: groups [a, b] and [c] give datas a, b, c, with a and c marked first and each record
     * pointing to its own group. Null groups, groups with no records and null records are skipped.
     */
    private void initData() {
        if (statisticVos == null) {
            return;
        }
        for (ExamRecordStatisticVo statisticVo : statisticVos) {
            if (statisticVo == null) {
                continue;
            }
            List<ExamRecord2Vo> recordVos = statisticVo.getRecordVos();
            if (ListUtils.isEmpty(recordVos)) {
                continue;
            }
            for (int i = 0; i < recordVos.size(); i++) {
                ExamRecord2Vo record2Vo = recordVos.get(i);
                if (record2Vo == null) {
                    continue;
                }
                // Only index 0 is marked. setFirst is never called with false here.
                if (i == 0) {
                    record2Vo.setFirst(true);
                }
                record2Vo.setRecordStatisticVo(statisticVo);
                datas.add(record2Vo);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The constructor and clearData both assign a list, and the null check guards any other
        // assignment to datas.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_body)
        RelativeLayout rl_body;

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_day_title)
        LinearLayout llDayTitle;
        @BindView(R.id.down_line_view)
        View downLineView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_static)
        TextView tvStatic;
        @BindView(R.id.tv_has_correct)
        TextView tvHasCorrect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void clearData() {
        // Only the rows are reset. statisticVos keeps the last list passed to addStatisticVos.
        datas = new ArrayList<>();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(ExamRecord2Vo vo);
    }
}
