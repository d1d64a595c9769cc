/*
 * Turns a list of per-day statistic objects into one flat list of exam records for a RecyclerView,
 * and fills one exam_record_item row per record. addStatisticVos stores the statistics and runs
 * initData, which appends the records to datas, flags each day's first record and links every
 * record back to its day. onBindViewHolder reads that flag to show the day header only on the
 * first row of each day. A tap on a row is passed to the registered listener with that row's
 * record.
 */
package com.draremex.academy.test;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.ExamRecordStatisticVo;
import com.draremex.academy.network.databean.ExamRecord2Vo;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

class ExamRecordAdapter extends RecyclerView.Adapter<ExamRecordAdapter.ViewHolder>{

    private Context mContext;
    OnItemClickListener onItemClickListener;
    /**
     * A value of 101 selects the total/done summary text for each row; any other value shows the
     * done and correct counts.
     */
    int testStatus;
    List<ExamRecord2Vo> datas;
    List<ExamRecordStatisticVo> statisticVos;

    public ExamRecordAdapter(Context context,int status) {
        mContext = context;
        testStatus = status;
        datas = new ArrayList<>();
        statisticVos = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<ExamRecordStatisticVo> getStatisticVos() {
        return statisticVos;
    }

    /**
     * initData appends to datas without emptying it, so passing the same list twice without
     * clearData in between lists each record twice.
     */
    public void addStatisticVos(List<ExamRecordStatisticVo> statisticVos) {
        this.statisticVos = statisticVos;
        initData();
        notifyDataSetChanged();
    }

    @Override
    public ExamRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exam_record_item,parent,false);
        ExamRecordAdapter.ViewHolder viewHolder = new ExamRecordAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ExamRecordAdapter.ViewHolder holder, int position) {
        final ExamRecord2Vo recordVo = datas.get(position);
        if(recordVo != null){
          // Both branches set the visibility because a recycled holder keeps whatever header state
          // the row it last showed had.
          if(recordVo.isFirst()){
              holder.llDayTitle.setVisibility(View.VISIBLE);
              // Only rows flagged as first reach this line, and those always have their day's
              // statistic set by initData. The formatted string is rendered as HTML with that
              // day's date, done count and converted correct rate.
              holder.tvDate.setText(Html.fromHtml(String.format(mContext.getString(R.string.exam_record_status),
                      recordVo.getRecordStatisticVo().getShowDate(),recordVo.getRecordStatisticVo().getDoneQuestionCount(),
                      CommonUtils.convertRate(recordVo.getRecordStatisticVo().getCorrectRate()))));
          }else{
              holder.llDayTitle.setVisibility(View.GONE);
          }
            holder.tvTitle.setText(recordVo.getTitle());
            if(testStatus == 101)
                holder.tvStatic.setText("共"+recordVo.getTotalQuestionNum()+"道 做了"+recordVo.getDoneQuestionCount()+"道");
            else
                holder.tvStatic.setText("做了"+recordVo.getDoneQuestionCount()+"道 做对"+recordVo.getObjectiveCorrectCount()+"道");

            // Status 2 shows the badge in the graded colour and selected, status 1 shows it in the
            // ungraded colour and unselected, and any other value hides it.
            switch (recordVo.getCorrectStatus()){
                case 2: {
                    holder.tvHasCorrect.setVisibility(View.VISIBLE);
                    holder.tvHasCorrect.setText("已批");
                    holder.tvHasCorrect.setTextColor(mContext.getResources().getColor(R.color.hasCorrectColor));
                    holder.tvHasCorrect.setSelected(true);
                    break;
                }
                case 1: {
                    holder.tvHasCorrect.setVisibility(View.VISIBLE);
                    holder.tvHasCorrect.setText("未批");
                    holder.tvHasCorrect.setTextColor(mContext.getResources().getColor(R.color.notCorrectColor));
                    holder.tvHasCorrect.setSelected(false);
                    break;
                }
                default: {
                    holder.tvHasCorrect.setVisibility(View.GONE);
                    break;
                }
            }
            // A new listener is set on each bind, and it captures the final recordVo, so a tap
            // reports the record now shown in the row. Taps do nothing when no listener is
            // registered.
            holder.rl_body.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(onItemClickListener != null)
                        onItemClickListener.onClick(recordVo);
                }
            });
        }
    }

    /**
     * Example: two days holding 3 and 2 records give datas five entries, flagged at positions 0
     * and 3. Null records are skipped. Only index 0 is flagged, so if a day's first record is
     * null, none of that day's records gets a header.
     */
    private void initData() {
        if(statisticVos != null){
            for(ExamRecordStatisticVo vo: statisticVos){
                if(vo !=null){
                    List<ExamRecord2Vo> recordVos = vo.getRecordVos();
                    if(!ListUtils.isEmpty(recordVos)){
                        for(int i=0;i<recordVos.size();i++){
                            ExamRecord2Vo vo1 = recordVos.get(i);
                            if(vo1!=null){
                                if(i==0){
                                    vo1.setFirst(true);
                                }
                                vo1.setRecordStatisticVo(vo);
                                datas.add(vo1);
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The null check only matters if datas is replaced with null, because the constructor and
        // clearData always assign a list.
        return datas ==null?0:datas.size();
    }

    /**
     * This empties only the flat list. statisticVos keeps the last list, and the record objects
     * keep their first-flags.
     */
    public void clearData() {
        datas = new ArrayList<>();
        notifyDataSetChanged();
    }


    /**
     * ButterKnife.bind fills these fields through the generated
     * ExamRecordAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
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

    public interface OnItemClickListener{
        void onClick(ExamRecord2Vo recordVo);
    }
}
