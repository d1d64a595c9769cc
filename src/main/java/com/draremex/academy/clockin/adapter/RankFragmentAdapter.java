/*
 * Shows a leaderboard of learners in a RecyclerView, one row per entry, ranked by list position.
 * The adapter keeps its own copy of the entries: the constructor and addData append to it,
 * clearData empties it, and each change refreshes the whole list. Binding resets the badge and
 * colors, then marks the top three places. It asks the owning RankFragment whether to show days or
 * minutes, and loads the avatar with Glide.
 */
package com.draremex.academy.clockin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.bean.RankListData;
import com.draremex.academy.clockin.fragment.RankFragment;

import java.util.ArrayList;
import java.util.List;

public  class RankFragmentAdapter extends RecyclerView.Adapter {

    private Context mContext;



    private RankFragment fragment;

    /**
     * Filled by copying elements from the lists passed in, so later changes to a caller's list do
     * not reach the adapter.
     */
    private List<RankListData.DataBean> datalist = new ArrayList<RankListData.DataBean>();

    public RankFragmentAdapter(Context context, List list, RankFragment fragment){
        this.datalist.addAll(list);
        this.mContext = context;
        this.fragment = fragment;
    }


    /**
     * Appends after the existing entries, as for a next page, and redraws all rows.
     */
    public void addData(List list){
        this.datalist.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData(){
        this.datalist.clear();
        notifyDataSetChanged();
    }


    class RankFragmentHolder extends RecyclerView.ViewHolder {
        private ImageView mIvImageHead;
        private ImageView mIvImageHeadCircle;
        private TextView mTvName;
        private TextView mTvStudyTime;
        private TextView mTvRankLocation;

        RankFragmentHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View rootView) {
            // With no root view the fields stay null, and binding would fail when it uses them.
            if (rootView == null) {
                return;
            }
            mTvRankLocation = (TextView) rootView.findViewById(R.id.rank_location);
            mTvStudyTime = (TextView)rootView.findViewById(R.id.tv_study_time);
            mTvName = (TextView)rootView.findViewById(R.id.tv_name_in_ranklist);
            mIvImageHead = (ImageView)rootView.findViewById(R.id.iv_head_in_ranklist);
            mIvImageHeadCircle = (ImageView)rootView.findViewById(R.id.iv_head_circle_in_ranklist);

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, whatever the view type.
        View view = View.inflate(mContext, R.layout.item_ranklist, null);
        RankFragmentHolder holder = new RankFragmentHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final RankListData.DataBean data = datalist.get(position);

        if (holder instanceof RankFragmentHolder) {
            final RankFragmentHolder localHolder = (RankFragmentHolder) holder;
            // Holders are recycled, so the badge and text colors are reset to the plain state
            // before the top-three styling is applied.
            localHolder.mIvImageHeadCircle.setVisibility(View.INVISIBLE);
            localHolder.mTvRankLocation.setTextColor(mContext.getResources().getColor(R.color.black));
            localHolder.mTvStudyTime.setTextColor(mContext.getResources().getColor(R.color.black));

            // Positions 0, 1 and 2 get the first, second and third place badges and colors; later
            // rows keep the reset state.
            if(position == 0){
                localHolder.mIvImageHeadCircle.setVisibility(View.VISIBLE);
                localHolder.mIvImageHeadCircle.setBackgroundResource(R.mipmap.rank_top1);
                localHolder.mTvRankLocation.setTextColor(mContext.getResources().getColor(R.color.text_rank1_color));
                localHolder.mTvStudyTime.setTextColor(mContext.getResources().getColor(R.color.text_rank1_color));
            }else if(position == 1){
                localHolder.mIvImageHeadCircle.setVisibility(View.VISIBLE);
                localHolder.mIvImageHeadCircle.setBackgroundResource(R.mipmap.rank_top2);
                localHolder.mTvRankLocation.setTextColor(mContext.getResources().getColor(R.color.text_rank2_color));
                localHolder.mTvStudyTime.setTextColor(mContext.getResources().getColor(R.color.text_rank2_color));
            }else if(position == 2){
                localHolder.mIvImageHeadCircle.setVisibility(View.VISIBLE);
                localHolder.mIvImageHeadCircle.setBackgroundResource(R.mipmap.rank_top3);
                localHolder.mTvRankLocation.setTextColor(mContext.getResources().getColor(R.color.text_rank3_color));
                localHolder.mTvStudyTime.setTextColor(mContext.getResources().getColor(R.color.text_rank3_color));
            }

            //1 天学霸，2 时长学霸
            int datatype = 2;
            if(fragment != null){
                datatype = fragment.getDataType();
            }

            // The shown rank is one more than the position: position 0 shows "1".
            localHolder.mTvRankLocation.setText(""+(position + 1));

            // An entry with an empty name is shown as a fixed prefix followed by its customer id.
            if(TextUtils.isEmpty(data.getName())){
                localHolder.mTvName.setText("学员" + data.getCustomerId());
            }else{
                localHolder.mTvName.setText(data.getName());
            }

            // Type 1 shows the day count and type 2 the minutes; any other type leaves the text
            // from the recycled row.
            if(datatype == 1){
                localHolder.mTvStudyTime.setText(data.getDayNum()+"天");
            }else if(datatype == 2){
                localHolder.mTvStudyTime.setText(data.getDuration() + "分钟");
            }


            // The default student head image is shown while the avatar loads and if loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.header_student)
                    .error(R.mipmap.header_student);
            Glide.with(mContext)
                    .load(data.getHeadImg())
                    .apply(options)
                    .into(localHolder.mIvImageHead);

        }

    }

    @Override
    public int getItemCount() {
        // The list is created when the adapter is built, so this returns its current size.
        return datalist == null ? 0 : datalist.size();
    }
}
