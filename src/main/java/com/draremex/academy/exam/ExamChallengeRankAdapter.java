/*
 * Feeds a RecyclerView with a challenge ranking: position 0 is a header row showing three entries
 * side by side, and every later position is one row from the list handed to the base adapter as
 * mList. getItemViewType picks the row kind, and onCreateViewHolder inflates the matching layout
 * and holder. onBindViewHolder sends the header to setHeader and the other rows to setData, with
 * the position shifted down by one. The header entries are kept in a separate list,
 * mChallengeRankVos, so the caller decides which entries go to the header and which become rows.
 */
package com.draremex.academy.exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerCommonAdapter;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.ExamChallengeRankVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamChallengeRankAdapter extends BaseRecyclerCommonAdapter<ExamChallengeRankVo> {

    /**
     * Entries for the header row; setHeader shows the header only when this list holds exactly
     * three.
     */
    private List<ExamChallengeRankVo> mChallengeRankVos;

    /**
     * mEligibilityData becomes the header list and mList becomes the row list; either may be null.
     */
    public ExamChallengeRankAdapter(BaseAppActivity mActivity, List<ExamChallengeRankVo> mEligibilityData, List<ExamChallengeRankVo> mList) {
        super(mActivity, mList);
        this.mChallengeRankVos = mEligibilityData;

    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the header. With null rows the count is 1 and only the
        // header shows; with 5 rows it is 6.
        return (mList == null) ? 1 : mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        RecyclerView.ViewHolder vh = null;
        // getItemViewType only returns 0 or 1; any other value would leave vh null.
        switch (viewType) {
            case 0:
                View headerView = inflater.inflate(R.layout.item_exam_challenge_rank_header, parent, false);
                vh = new RankHeaderViewHolder(headerView);
                break;
            case 1:
                View itemView = inflater.inflate(R.layout.item_exam_challenge_rank, parent, false);
                vh = new RankViewHolder(itemView);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                setHeader((RankHeaderViewHolder) holder);
                break;
            case 1:
                // Position 0 is the header, so adapter position 4 reads row item 3.
                setData((RankViewHolder) holder, position - 1);
                break;
        }
    }

    /**
     * Fills the header from mChallengeRankVos and hides it unless that list holds exactly three
     * entries.
     */
    private void setHeader(RankHeaderViewHolder holder) {
        ViewGroup.LayoutParams params = holder.layoutHeader.getLayoutParams();
        // The header is hidden with GONE plus a zero height. The visible branch restores
        // WRAP_CONTENT because a recycled header may have been collapsed earlier.
        if (ListUtils.isEmpty(mChallengeRankVos) || mChallengeRankVos.size() != 3) {
            holder.layoutHeader.setVisibility(View.GONE);
            // Each visibility change is also passed to VdsAgent alongside the View call.
            VdsAgent.onSetViewVisibility(holder.layoutHeader, View.GONE);
            params.height = 0;
            holder.layoutHeader.setLayoutParams(params);
            return;
        }
        holder.layoutHeader.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.layoutHeader, View.VISIBLE);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        holder.layoutHeader.setLayoutParams(params);

        for (int i = 0; i < 3; i++) {
            ExamChallengeRankVo vo = mChallengeRankVos.get(i);
            // A null entry skips its slot, leaving whatever that slot's views showed before.
            if (vo != null) {
                final String name;
                final String num;
                String time;
                // Stays null for the default avatar URL, so ImageLoader receives null together
                // with header_student.
                String avatar = null;
                if (vo.isMySelf()) {
                    name = "我";
                } else {
                    name = vo.getNickName();
                }
                num = String.valueOf(vo.getDoneExamCount());
                // The cost is split into whole sixties and the remainder for the timeFormat1
                // string; for an integer cost of 125 this passes 2 and 5.
                time = mActivity.getString(R.string.timeFormat1, (vo.getCost() / 60), (vo.getCost() % 60));
                // the default avatar URL is treated as no avatar
                if (!"http://import.static.example/img/face/user-pic180x180.png".equals(vo.getAvatar())) {
                    avatar = vo.getAvatar();
                }

                // Index 0 fills the views with suffix 1, index 1 those with suffix 2, and index 2
                // those with suffix 3.
                if (i == 0) {
                    ImageLoader.load(mActivity, avatar, R.drawable.header_student, holder.imvHeader1);
                    holder.txtName1.setText(name);
                    holder.txtNum1.setText(num);
                    holder.txtTime1.setText(time);
                } else if (i == 1) {
                    ImageLoader.load(mActivity, avatar, R.drawable.header_student, holder.imvHeader2);
                    holder.txtName2.setText(name);
                    holder.txtNum2.setText(num);
                    holder.txtTime2.setText(time);
                } else {
                    ImageLoader.load(mActivity, avatar, R.drawable.header_student, holder.imvHeader3);
                    holder.txtName3.setText(name);
                    holder.txtNum3.setText(num);
                    holder.txtTime3.setText(time);
                }
            }
        }
    }

    /**
     * Takes the row index already shifted past the header. Both branches below set all four styled
     * views, because one holder may show the user's own row and later another user's row.
     */
    private void setData(RankViewHolder holder, int position) {
        ExamChallengeRankVo vo = getItem(position);
        if (vo == null) {
            return;
        }
        holder.txtNum.setText(String.valueOf(vo.getDoneExamCount()));
        // The default avatar URL shows the local header_student image directly instead of going
        // through ImageLoader.
        if ("http://import.static.example/img/face/user-pic180x180.png".equals(vo.getAvatar())) {
            holder.imvHeader.setImageResource(R.drawable.header_student);
        } else {
            ImageLoader.load(mActivity, vo.getAvatar(), R.drawable.header_student, holder.imvHeader);
        }
        String time = mActivity.getString(R.string.timeFormat1, (vo.getCost() / 60), (vo.getCost() % 60));
        holder.txtTime.setText(time);
        // The user's own row shows the fixed self label in the rank column and puts the rank into
        // the myRank format as the name. It also uses the list background colour and swaps the
        // ordinary divider for lineMy.
        if (vo.isMySelf()) {
            holder.txtRank.setText("我");
            holder.txtName.setText(String.format(mActivity.getString(R.string.myRank), vo.getRank()));
            holder.layoutContent.setBackgroundResource(R.color.list_background_color);
            holder.line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
            holder.lineMy.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.lineMy, View.VISIBLE);
        } else {
            holder.txtRank.setText(String.valueOf(vo.getRank()));
            holder.txtName.setText(vo.getNickName());
            holder.layoutContent.setBackgroundResource(R.color.white);
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
            // INVISIBLE keeps lineMy's space in other rows, unlike the GONE used for line in the
            // user's own row.
            holder.lineMy.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.lineMy, View.INVISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; all others are ranking rows, matching the shift in
        // onBindViewHolder.
        if (position == 0) {
            return 0;
        }

        return 1;
    }


    /**
     * Holder for one ranking row; ButterKnife.bind fills its fields by id from the inflated item
     * view.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_rank)
        BoldTextView txtRank;
        @BindView(R.id.imv_header)
        CircleImageView imvHeader;
        @BindView(R.id.txt_name)
        BoldTextView txtName;
        @BindView(R.id.txt_num)
        BoldTextView txtNum;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.layout_content)
        RelativeLayout layoutContent;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.line_my)
        View lineMy;

        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row. Its fields form three numbered groups of avatar, name, count and
     * time, plus the enclosing layoutHeader.
     */
    static class RankHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_header3)
        CircleImageView imvHeader3;
        @BindView(R.id.txt_name3)
        BoldTextView txtName3;
        @BindView(R.id.txt_num3)
        BoldTextView txtNum3;
        @BindView(R.id.txt_time3)
        TextView txtTime3;
        @BindView(R.id.imv_header1)
        CircleImageView imvHeader1;
        @BindView(R.id.txt_name1)
        BoldTextView txtName1;
        @BindView(R.id.txt_num1)
        BoldTextView txtNum1;
        @BindView(R.id.txt_time1)
        TextView txtTime1;
        @BindView(R.id.imv_header2)
        CircleImageView imvHeader2;
        @BindView(R.id.txt_name2)
        BoldTextView txtName2;
        @BindView(R.id.txt_num2)
        BoldTextView txtNum2;
        @BindView(R.id.txt_time2)
        TextView txtTime2;
        @BindView(R.id.layout_header)
        LinearLayout layoutHeader;

        public RankHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
