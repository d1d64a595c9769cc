/*
 * Extends VodQAAdapter with one footer row after the question entries. The footer shows the total
 * question count and opens the full question list for the video currently playing in the playlist
 * fragment. It sits at position super.getItemCount(), one past the last data row. getItemViewType,
 * onCreateViewHolder and onBindViewHolder each check for that position or its type, and hand every
 * other position to VodQAAdapter unchanged.
 */
package com.draremex.academy.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.vod.PlaylistFragment;
import com.draremex.academy.vod.PlaylistVo;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodQAAdapterPlaylist extends VodQAAdapter {

    /**
     * Returned only for the footer position.
     */
    private final int ITEM_TYPE_FOOTER = 200;
    private Context mContext;
    private PlaylistFragment mplaylistFragment;
    private View mFooterview;
    /**
     * The number shown in the footer text. With the default 0, as in the first constructor,
     * getItemCount leaves the footer out.
     */
    private int totalCount  = 0;
    boolean isFooterAdded = false;

    public VodQAAdapterPlaylist(BaseAppActivity mActivity, List<QuestionAnswerVo> mList, PlaylistFragment mplaylistFragment) {
        super(mActivity, mList);
        this.mContext = mActivity;
        this.mplaylistFragment = mplaylistFragment;
        // Both constructors set the footer flag, so whether a footer appears depends only on
        // totalCount.
        addFooterView();
    }

    public VodQAAdapterPlaylist(BaseAppActivity mActivity, List<QuestionAnswerVo> mList, boolean needOverLine, PlaylistFragment mplaylistFragment, int totalCount) {
        super(mActivity, mList, needOverLine);
        this.mContext = mActivity;
        this.mplaylistFragment = mplaylistFragment;
        this.totalCount = totalCount;
        addFooterView();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == super.getItemCount()){
            return ITEM_TYPE_FOOTER;
        }else{
            return super.getItemViewType(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.item_watch_more, parent, false);
            return new ViewHolder(v);
        }
        return super.onCreateViewHolder(parent,viewType);
    }

    /**
     * This footer holder hides VodQAAdapter.ViewHolder inside this class, so the instanceof check
     * in onBindViewHolder refers to this type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_goto_see_all_qa)
        TextView tvGotoSeeAll;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // At the footer position the text shows the total; e.g. totalCount 12 gives 查看全部问答(12).
        if(position == super.getItemCount()){
            if (holder instanceof ViewHolder) {
                ViewHolder viewholder = (ViewHolder) holder;
                viewholder.tvGotoSeeAll.setText("查看全部问答(" + totalCount + ")");
                viewholder.tvGotoSeeAll.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Each id defaults to 0 when the fragment has no current play info. They are
                    // read on click, not at bind time, so they follow whichever video is playing
                    // when the footer is clicked.
                    int videoId = 0;
                    int subjectId = 0;
                    long googscategoryVideoId = 0;
                    PlaylistVo playlistVo = mplaylistFragment.getCurrentPlayInfo();
                    if (playlistVo != null) {
                        videoId = playlistVo.getVideoVo().getVideoId();
                        googscategoryVideoId = playlistVo.getVideoVo().getGoogscategoryVideoId();
                        subjectId = playlistVo.getVideoVo().getSubjectId();

                    }
                    VodQuestionAnswerListActivity.startAction(subjectId,0,videoId,googscategoryVideoId,mContext);
                });
            }
        }else{
            super.onBindViewHolder(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        // Example: 4 entries with totalCount 12 give 5 rows, the fifth being the footer; with
        // totalCount 0 the count stays 4.
        if (isFooterAdded && totalCount > 0) {
            return super.getItemCount() + 1;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * Only sets the flag; it does not notify the adapter of any change.
     */
    public void addFooterView() {
        this.isFooterAdded = true;
    }
}
