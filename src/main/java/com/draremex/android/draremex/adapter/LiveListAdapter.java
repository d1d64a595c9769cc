/*
 * Renders a list of live-broadcast entries, each with date headers, a time range, a speaker and a
 * play or cache label, and opens a LiveActivity when a row is tapped. getView reuses or inflates a
 * row and its ViewHolder, fills the text, and then hides the year, month and day labels that match
 * the previous row's start date, using the three isEquls helpers. It picks the play label by
 * comparing the current time with the entry's start and end. For past entries with playback, it
 * looks up a download record to show how far caching has got. The goods, subject, parent and year
 * values given through the setters travel as intent extras when a row is clicked.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.activity.LiveActivity;
import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import com.draremex.academy.network.databean.DownloadStatus;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.google.gson.Gson;
import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.domain.LiveInfoByModule;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 直播列表数据适配器
 */
public class LiveListAdapter extends CustomBaseAdapter<LiveInfoByModule.DataEntity> {
    private final SPUtils spUtils;
    private List<Integer> years;
    private List<Integer> months;
    private List<Integer> days;

    public void setYears(List years) {
        this.years = years;
    }

    public void setMonths(List months) {
        this.months = months;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public LiveListAdapter(Context context) {
        super(context);
        spUtils = SPUtils.getInstance(getContext());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder as its tag, so its bound views are reused without
        // another lookup. A new row is inflated with no parent and tagged with a fresh holder.
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        LiveInfoByModule.DataEntity data = getData(position);
        viewHolder.tv_live_name.setText(data.getLiveName());//直播名称
        viewHolder.tv_live_time.setText(TimeUtils.time1(data.getStartTime()) + "-" + TimeUtils.time1(data.getEndTime()));//直播时间
        viewHolder.tv_content.setText(data.getSubjectName());//科目名称
        viewHolder.tv_teacher_name.setText(data.getSpeaker());

        // The current time is read once, so every status comparison in this call uses the same
        // instant.
        long currentTime = System.currentTimeMillis();
        long longDate = data.getStartTime();
        // Calendar.getInstance uses the device's default time zone, so the headers follow the
        // local date of the start time. MONTH is zero-based, which is why the labels add 1: a
        // start in March gives 2 and shows 3月.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(longDate));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (position == 0) {//如果是第一条, 那么年和月肯定要显示
            viewHolder.ll_live_year.setVisibility(View.VISIBLE);
            viewHolder.tv_live_year.setText(year + "年");

            viewHolder.tv_live_month.setText((month + 1) + "月");
            viewHolder.ll_live_yearAndMonth.setVisibility(View.VISIBLE);

            viewHolder.tv_live_day.setText(day + "");
            viewHolder.tv_live_day.setVisibility(View.VISIBLE);
        } else {
            // A label is hidden only when the date down to that field equals the previous row's.
            // Grouping therefore works on adjacent rows only, and a repeated date that is not
            // adjacent shows its labels again.
            if (isEqulsLastYear(year, position)) {
                viewHolder.ll_live_year.setVisibility(View.GONE);
            } else {
                viewHolder.ll_live_year.setVisibility(View.VISIBLE);
                viewHolder.tv_live_year.setText(year + "年");
            }
            // The month header hides only when both month and year match the previous row. Two
            // adjacent rows in March of different years therefore both show it.
            if (isEqulsLastMonth(month, position) && isEqulsLastYear(year, position)) {
                viewHolder.ll_live_yearAndMonth.setVisibility(View.GONE);
            } else {
                viewHolder.tv_live_month.setText((month + 1) + "月");
                viewHolder.ll_live_yearAndMonth.setVisibility(View.VISIBLE);
            }
            // The day label needs day, month and year to match. Rows on the 5th of two different
            // months keep their day labels.
            if (isEqulsLastDay(day, position) && isEqulsLastMonth(month, position) && isEqulsLastYear(year, position)) {
                viewHolder.tv_live_day.setVisibility(View.GONE);
            } else {
                viewHolder.tv_live_day.setText(day + "");
                viewHolder.tv_live_day.setVisibility(View.VISIBLE);
            }
        }

        //currentTime当前时间
        //data.getStartTime()开始时间
        //data.getEndTime()结束时间
        viewHolder.tv_play_state.setEnabled(true);
        // Restores the background captured when the holder was built. A recycled row that last
        // showed a history shape starts again from the layout default. The cache label is likewise
        // hidden until the past-with-playback branch shows it.
        viewHolder.tv_play_state.setBackgroundDrawable(viewHolder.playStateBackground);
        viewHolder.tv_cache_state.setVisibility(View.INVISIBLE);
        // Both bounds are inclusive, so an entry whose end time equals now still counts as live.
        if (currentTime >= data.getStartTime() && currentTime <= data.getEndTime()) {
            viewHolder.tv_play_state.setTextColor(context.getResources().getColor(R.color.hint_bg));
            viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.hint_bg));
            viewHolder.tv_play_state.setText(R.string.current_play);
        } else if (currentTime < data.getStartTime()) {//播放时间未到
            viewHolder.tv_play_state.setText(R.string.jj_zb);
            setNormalStatus();
            viewHolder.tv_play_state.setTextColor(context.getResources().getColor(R.color.c1db1f8_skin));
        } else {//当前播放时间已经过了
            setNormalStatus();
            if (data.getPlayBackList() != null && data.getPlayBackList().size() > 0) {
                viewHolder.tv_play_state.setEnabled(true);
                viewHolder.tv_play_state.setTextColor(context.getResources().getColor(R.color.c1db1f8_skin));
                viewHolder.tv_play_state.setText(R.string.show_play_back);
                viewHolder.tv_play_state.setBackgroundResource(R.drawable.shape_history_time);

                viewHolder.tv_cache_state.setVisibility(View.VISIBLE);
                // Only the first playback's webcast ID is used to find the download record. Any
                // other playback entries do not affect the cache label.
                String TAG_LIVE_ID = data.getPlayBackList().get(0).getWebcastId();
                DownloadInfo info = DownloadService.getDownloadManager(getContext()).getDb().queryAllDownloadLiveInfoByLiveId(TAG_LIVE_ID);
                if (info == null) {
                    viewHolder.tv_cache_state.setText("未缓存");
                } else {
                    // ERROR and PAUSE both read as paused, and LOADING and START read as caching.
                    // Every other status, including any not listed here, reads as cached.
                    if (info.getStatus() == DownloadStatus.ERROR || info.getStatus() == DownloadStatus.PAUSE) {
                        viewHolder.tv_cache_state.setText("已暂停");
                    } else if (info.getStatus() == DownloadStatus.LOADING || info.getStatus() == DownloadStatus.START) {
                        viewHolder.tv_cache_state.setText("正在缓存");
                    } else {
                        viewHolder.tv_cache_state.setText("已缓存");
                    }
                }
            } else {
                // With no playback list, the label is disabled and greyed, and no cache label is
                // shown.
                viewHolder.tv_play_state.setText(R.string.not_play_back);
                viewHolder.tv_play_state.setEnabled(false);
                viewHolder.tv_play_state.setTextColor(context.getResources().getColor(R.color.a5a5a5));
                viewHolder.tv_play_state.setBackgroundResource(R.drawable.shape_history_time1);
                viewHolder.tv_cache_state.setVisibility(View.INVISIBLE);
            }
        }
        // A fresh listener is attached on every bind so that it captures this row's position. The
        // entry is fetched again when the click happens, so the click uses the adapter's data at
        // that moment.
        viewHolder.lv_data_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveActivity.class);
                LiveInfoByModule.DataEntity data = getData(position);
                // The click decides by getHasPlayBack, not by the playback list that chose the
                // label. A value of 0 only shows a toast. The cast requires the adapter to have
                // been built with a FragmentActivity context.
                if (data.getHasPlayBack() == 0) {
                    ToastAlone.shortToast(((FragmentActivity) context), R.string.no_playback);
                } else {
                    Gson gson = new Gson();
                    // Converts the entry by writing it to JSON and parsing it back as
                    // LiveListBean. Only fields whose JSON names match carry over; the rest keep
                    // their defaults.
                    LiveInfo.DataBean.LiveListBean liveInfo = gson.fromJson(gson.toJson(data), LiveInfo.DataBean.LiveListBean.class);
                    intent.putExtra("DATA", liveInfo);
                    intent.putExtra("GOODS_ID", goodsId);
                    intent.putExtra("GOODS_NAME", goodsName);
                    intent.putExtra("SUBJECT_ID", subjectId);
                    intent.putExtra("SUBJECT_NAME", subjectName);
                    intent.putExtra("PARENT_ID", parentId);
                    intent.putExtra("PARENT_NAME", parentName);
                    intent.putExtra("YEAR", y);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Compares only the day of month with the previous entry's start, so position must be at least
     * 1. getView calls these helpers only for rows after the first.
     */
    private boolean isEqulsLastDay(int day, int position) {
        LiveInfoByModule.DataEntity lastData = this.datas.get(position - 1);
        long lastDate = lastData.getStartTime();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(lastDate));
        int lastDay = c.get(Calendar.DAY_OF_MONTH);
        return day == lastDay;
    }


    /**
     * Compares only the zero-based month of the previous entry's start. Callers pair it with the
     * year check.
     */
    private boolean isEqulsLastMonth(int month, int position) {
        LiveInfoByModule.DataEntity lsatData = this.datas.get(position - 1);
        long lastDate = lsatData.getStartTime();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(lastDate));
        int lastMonth = c.get(Calendar.MONTH);
        return month == lastMonth;
    }

    /**
     * Reads the year of the previous entry's start the same way, using a new Calendar on each
     * call.
     */
    private boolean isEqulsLastYear(int year, int position) {
        int lastYear;
        LiveInfoByModule.DataEntity lsatData = this.datas.get(position - 1);
        long lastDate = lsatData.getStartTime();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(lastDate));
        lastYear = c.get(Calendar.YEAR);
        return lastYear == year;
    }
    private void setNormalStatus() {

    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @Bind(R.id.tv_live_year)
        TextView tv_live_year;
        @Bind(R.id.tv_live_month)
        TextView tv_live_month;
        @Bind(R.id.tv_live_day)
        TextView tv_live_day;
        @Bind(R.id.tv_live_time)
        TextView tv_live_time;
        @Bind(R.id.ll_live_yearAndMonth)
        LinearLayout ll_live_yearAndMonth;
        @Bind(R.id.ll_live_year)
        LinearLayout ll_live_year;
        @Bind(R.id.tv_live_name)
        TextView tv_live_name;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_play_state)
        TextView tv_play_state;

        @Bind(R.id.tv_cache_state)
        TextView tv_cache_state;
        @Bind(R.id.lv_data_container)
        LinearLayout lv_data_container;

        Drawable playStateBackground;

        public ViewHolder(View view) {
            super(view);
            // tv_play_state must already be non-null at this point, so binding has to happen in
            // the superclass constructor before this line runs.
            playStateBackground = tv_play_state.getBackground();
        }
    }

    /**
     * These values are passed unchanged as extras to LiveActivity. If they are not set before a
     * row is clicked, the ints go as 0 and the strings as null.
     */
    int goodsId;
    String goodsName;
    int subjectId;
    String subjectName;
    int parentId;
    String parentName;
    int y;

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Stored in y and sent as the "YEAR" extra.
     */
    public void setYear(int y) {
        this.y = y;
    }
}
