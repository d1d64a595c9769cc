/*
 * Binds goods entries to list rows that show a name, video and live counts, a live rate and a
 * nested grid of subjects. getView reuses a row through its ViewHolder and stores the row position
 * on the inner grid. Grid item clicks go to the GoodsListener given at construction, with both the
 * row and the item position. Each entry's closed flag switches the holder between a normal and a
 * greyed style. Because rows are reused, one of the two styles is applied on every bind.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.android.common.view.WrapContentGridView;

import com.draremex.android.draremex.domain.neo.GoodsInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class GoodsAdapter extends CustomBaseAdapter<GoodsInfo.DataEntity> {

    /**
     * Called on each grid item click with the row position and the item position.
     */
    GoodsListener goodsListener;

    public GoodsAdapter(Context context, GoodsListener goodsListener) {
        super(context);
        this.goodsListener = goodsListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder tag;
        if (convertView != null) {
            tag = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_goods, null);
            tag = new ViewHolder(convertView);
            convertView.setTag(tag);
        }

        // The tag is rewritten on every bind so that a reused row's grid reports the row it now
        // shows. The click handler reads this tag.
        tag.gv.setTag(position);

        tag.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Integer gVtag = (Integer) tag.gv.getTag();
                // For example, tapping the third subject in the row at position 4 calls
                // onGoodsClick(4, 2).
                goodsListener.onGoodsClick(gVtag, position1);
                MyLog.d("onItemClick:{},{},{}", position, position1, gVtag);

            }
        });

        GoodsInfo.DataEntity dataEntity = getData(position);

        tag.tvGoodsName.setText(dataEntity.getGoodsName());
        tag.tvVideoCount.setText(String.valueOf(dataEntity.getVideoSum()));
        tag.tvLiveCount.setText(String.valueOf(dataEntity.getLiveCount()));//直播数
        // The rate is turned into text with a percent sign appended, so a rate of 85 shows as 85%.
        tag.tvLiveRate.setText(String.valueOf(dataEntity.getLiveRate()).concat("%"));

        // A new CourseAdapter is set on every bind, so the grid never keeps the previous entry's
        // subjects. With no subject list it stays empty and the grid is hidden.
        CourseAdapter dgAdapter = new CourseAdapter(getContext());
        tag.gv.setAdapter(dgAdapter);
        if (dataEntity.getSubject() != null) {
            dgAdapter.setDatas(dataEntity.getSubject());
            tag.gv.setVisibility(View.VISIBLE);
        } else {
            tag.gv.setVisibility(View.GONE);
        }

        // 过期
        if (dataEntity.getIsClosed() == 1) {
            tag.gv.setVisibility(View.GONE);
            tag.closeStatus();
        } else {
            tag.initStatus();
        }

        return convertView;
    }

    /**
     * Holds the row's views, which ButterKnife binds through the matching view binder. initStatus
     * and closeStatus set the same views, so either one fully overwrites the style the other left
     * on a reused row.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.iv_video)
        ImageView ivVideo;
        @Bind(R.id.iv_live)
        ImageView ivLive;
        @Bind(R.id.iv_cq)
        ImageView ivCq;
        @Bind(R.id.tv_video_count)
        TextView tvVideoCount;
        @Bind(R.id.tv_video_count_hint)
        TextView tvVideoCountHint;
        @Bind(R.id.tv_live_count)
        TextView tvLiveCount;
        @Bind(R.id.tv_live_count_hint)
        TextView tvLiveCountHint;
        @Bind(R.id.tv_live_rate)
        TextView tvLiveRate;
        @Bind(R.id.tv_live_rate_hint)
        TextView tvLiveRateHint;
        @Bind(R.id.iv_ygq)
        ImageView ivYgq;
        @Bind(R.id.gv)
        WrapContentGridView gv;
        @Bind(R.id.ll_item_course)
        LinearLayout llItemCourse;

        public ViewHolder(View view) {
            super(view);
        }

        public void initStatus() {
            ivYgq.setVisibility(View.GONE);
            tvGoodsName.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.c4b4b4b));
            tvVideoCount.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
            tvLiveCount.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
            tvLiveRate.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));

            tvVideoCountHint.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
            tvLiveCountHint.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
            tvLiveRateHint.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));

            ivVideo.setImageResource(cn.dalmevia.resource.R.drawable.video_course);
            ivLive.setImageResource(cn.dalmevia.resource.R.drawable.live_course);
            ivCq.setImageResource(cn.dalmevia.resource.R.drawable.cq);
        }

        public void closeStatus() {
            ivYgq.setVisibility(View.VISIBLE);
            int c = context.getResources().getColor(cn.dalmevia.resource.R.color.cfcfcf);
            tvGoodsName.setTextColor(c);
            tvVideoCount.setTextColor(c);
            tvLiveCount.setTextColor(c);
            tvLiveRate.setTextColor(c);

            tvVideoCountHint.setTextColor(c);
            tvLiveCountHint.setTextColor(c);
            tvLiveRateHint.setTextColor(c);

            // The grey icons come from this app's resources, while initStatus takes its coloured
            // icons from the shared resource module.
            ivVideo.setImageResource(R.drawable.video_course_gray);
            ivLive.setImageResource(R.drawable.live_course_gray);
            ivCq.setImageResource(R.drawable.cq_gray);
        }
    }


    public interface GoodsListener {
        /**
         * postion is the outer row position read from the grid's tag, and p1 is the clicked item's
         * position inside that row's grid.
         */
        void onGoodsClick(int postion, int p1);
    }
}
