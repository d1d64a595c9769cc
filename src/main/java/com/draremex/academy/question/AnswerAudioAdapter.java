/*
 * Shows a vertical list of answer audio clips, each with a duration label and an icon whose
 * background follows the night flag in AnswerMediaManager. Tapping a clip stops it when it is the
 * clip AudioPlayerManager is currently playing. Otherwise it starts a playback queue that runs
 * from that clip to the end of the list, and hands the player the matching icons so it can animate
 * them.
 */
package com.draremex.academy.question;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseRecyclerCommonAdapter;
import com.draremex.academy.network.databean.QAAnswerMedia;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class AnswerAudioAdapter extends BaseRecyclerCommonAdapter<QAAnswerMedia> {
    /**
     * Icon views indexed by adapter position and filled as rows bind; the player animates these.
     * Entries for positions that were never bound stay null.
     */
    private List<View> imageViews;
    private Context context;

    AnswerAudioAdapter(Context context, List<QAAnswerMedia> mList) {
        super(null,mList);
        this.context = context;
        this.imageViews = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder view = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question_answer_audio, parent, false));
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Pads the list with nulls so that set(position) is in range. For example, binding
        // position 3 on an empty list adds four nulls and then replaces index 3.
        while (imageViews.size() <= position) {
            imageViews.add(null);
        }
        imageViews.set(position, viewHolder.ivAudio);
        if(AnswerMediaManager.isIsNight()){
            viewHolder.fl_layout.setBackgroundResource(R.drawable.question_answer_audio_bg_night);
            viewHolder.tvTime.setTextColor(Color.parseColor("#FF63676A"));
            viewHolder.ivAudio.setBackgroundResource(R.drawable.play_image00);
        }else{
            viewHolder.fl_layout.setBackgroundResource(R.drawable.question_answer_audio_bg);
            viewHolder.tvTime.setTextColor(Color.parseColor("#FF767980"));
            viewHolder.ivAudio.setBackgroundResource(R.drawable.play_image0);
        }
        // The duration comes from the item's time in seconds, formatted as mm:ss by
        // AnswerMediaManager.getTime.
        viewHolder.tvTime.setText(AnswerMediaManager.getTime(mList.get(position).getTime()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();

                String playUrl = audioPlayerManager.getPlayUrl();

                //播放中，停止
                if (playUrl != null && playUrl.equals(mList.get(position).getUrl() ) && audioPlayerManager.isPlaying1()) {
                    audioPlayerManager.stopPlayback();
                }
                //播放，执行播放
                else {
                    List<View> viewList = new ArrayList<>();
                    List<String> urlList = new ArrayList<>();
                    // Pairs each URL with the icon stored for its position, so both lists have the
                    // same length, which startPlayback requires before it will play anything.
                    for (int i = position; i < mList.size(); i++) {
                        viewList.add(imageViews.get(i));
                        urlList.add(mList.get(i).getUrl());
                    }
                    audioPlayerManager.startPlayback(viewList, urlList);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_layout)
        View fl_layout;
        @BindView(R.id.iv_audio)
        View ivAudio;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
