/*
 * Shows answer video clips as tiles labelled with their mm:ss length. Tapping a tile opens
 * VideoPlayerActivity with the URLs from that tile to the end of the list. When the list holds a
 * single clip, its tile is widened to the parent's width and given a 194dp height.
 */
package com.draremex.academy.question;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseRecyclerCommonAdapter;
import com.draremex.academy.discover.VideoPlayerActivity;
import com.draremex.academy.network.databean.QAAnswerMedia;
import com.draremex.academy.utils.DimentionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class AnswerVideoAdapter extends BaseRecyclerCommonAdapter<QAAnswerMedia> {
    private Context context;

    AnswerVideoAdapter(Context context, List<QAAnswerMedia> mList) {
        super(null,mList);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question_answer_video, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The size change is written into the existing layout params and happens only for a single
        // clip; with more clips, each item keeps its inflated size.
        if(mList.size()==1){
            holder.itemView.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.getLayoutParams().height= DimentionUtils.convertDpToPx(194);
        }

            ViewHolder viewHolder= (ViewHolder) holder;
            viewHolder.tvTime.setText(AnswerMediaManager.getTime(mList.get(position).getTime()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.lambdaOnClick(v);
                    ArrayList<String> urlList = new ArrayList<>();
                    // For example, tapping the second of four clips passes URLs two, three and
                    // four, in list order, under the URL_LIST extra.
                    for (int i = position; i < mList.size(); i++) {
                        urlList.add(mList.get(i).getUrl());
                    }
                    // The activity is started from the context given to the constructor, which
                    // AnswerMediaManager passes as the RecyclerView's context.
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putStringArrayListExtra("URL_LIST", urlList);
                    context.startActivity(intent);
                }
            });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
