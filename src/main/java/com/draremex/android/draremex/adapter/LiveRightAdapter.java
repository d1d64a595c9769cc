/*
 * Builds the rows of a live-lesson history list. Each row shows a lesson's name, time range,
 * subject and speaker, a year/month/day header that is hidden where it repeats the row above, and
 * a play-state label chosen by comparing the current clock with the lesson's start and end. Ended
 * lessons that carry playback entries also show a cache label, read from the download database by
 * the first playback's webcast id. Rows are recycled through a ViewHolder kept in the view tag, so
 * getView resets shared view state before filling it. A tap opens LiveActivity with the lesson, or
 * shows a toast when it reports no playback.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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

import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiveRightAdapter extends CustomBaseAdapter<LiveInfo.DataBean.LiveListBean> {
    private List<Integer> years;
    private List<Integer> months;
    private List<Integer> days;
    private final SPUtils spUtils;

    public void setYears(List years) {
        this.years = years;
    }

    public void setMonths(List months) {
        this.months = months;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public LiveRightAdapter(Context context) {
        super(context);
        spUtils = SPUtils.getInstance(getContext());
    }

    /**
     * playStateBackground keeps the play-state label's background as inflated from the layout.
     * getView puts it back on a recycled row after a playback branch has replaced it with a
     * drawable resource.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @Bind(R.id.tv_live_day)
        TextView tv_live_day;
        @Bind(R.id.tv_live_time)
        TextView tv_live_time;
        @Bind(R.id.tv_live_year)
        TextView tv_live_year;
        @Bind(R.id.tv_live_month)
        TextView tv_live_month;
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
            playStateBackground = tv_play_state.getBackground();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A non-null convertView was inflated here earlier and carries its holder in its tag. A
        // fresh row is inflated without a parent and tagged so that later calls can reuse it.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        LiveInfo.DataBean.LiveListBean data = getData(position);
        // Reset to defaults first, because a recycled row may still carry a visible cache label, a
        // disabled play label or a playback background from the lesson it showed before.
        holder.tv_cache_state.setVisibility(View.INVISIBLE);
        holder.tv_play_state.setEnabled(true);
        holder.tv_play_state.setBackgroundDrawable(holder.playStateBackground);
        holder.tv_live_name.setText(data.getLiveName());
        holder.tv_live_time.setText(TimeUtils.time1(data.getStartTime()) +
                "-" + TimeUtils.time1(data.getEndTime()));
        holder.tv_content.setText(data.getSubjectName());
        holder.tv_teacher_name.setText(data.getSpeaker());
        long currentTime = System.currentTimeMillis();
        long liveTime = data.getStartTime();

        // Calendar.MONTH is zero-based, so the header shows month + 1. For example, a lesson in
        // month index 0 shows 1月.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(liveTime));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // The first row has no row above it, so it always shows the full header. The isEquls*
        // helpers read position - 1 and must not be called for position 0.
        if (position == 0) {
            holder.ll_live_year.setVisibility(View.VISIBLE);
            holder.tv_live_year.setText(year + "年");
            holder.tv_live_month.setText((month + 1) + "月");
            holder.ll_live_yearAndMonth.setVisibility(View.VISIBLE);
            holder.tv_live_day.setText(day + "");
            holder.tv_live_day.setVisibility(View.VISIBLE);
        } else {
            // Each header part is hidden only when it matches the row above. For example, with the
            // previous row on day 5 of month index 2 and this row on day 5 of month index 2 in the
            // same year, year, month and day are all hidden. If the year differs, all three still
            // show, because the month and day checks also require the year to match.
            if (isEqulsLastYear(year, position)) {
                holder.ll_live_year.setVisibility(View.GONE);
            } else {
                holder.ll_live_year.setVisibility(View.VISIBLE);
                holder.tv_live_year.setText(year + "年");
            }

            if (isEqulsLastMonth(month, position) && isEqulsLastYear(year, position)) {
                holder.ll_live_yearAndMonth.setVisibility(View.GONE);
            } else {
                holder.tv_live_month.setText((month + 1) + "月");
                holder.ll_live_yearAndMonth.setVisibility(View.VISIBLE);
            }

            if (isEqulsLastDay(day, position) && isEqulsLastMonth(month, position) && isEqulsLastYear(year, position)) {
                holder.tv_live_day.setVisibility(View.GONE);
            } else {
                holder.tv_live_day.setText(day + "");
                holder.tv_live_day.setVisibility(View.VISIBLE);
            }

        }
        // Both bounds are inclusive, so a lesson counts as playing from its start millisecond
        // through its end millisecond. Before the start it shows as upcoming. After the end, the
        // label depends on whether playback entries exist.
        if (currentTime >= data.getStartTime() && currentTime <= data.getEndTime()) {
            holder.tv_play_state.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.hint_bg));
            holder.tv_content.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.hint_bg));
            holder.tv_play_state.setText(cn.dalmevia.resource.R.string.current_play);

        } else if (currentTime < data.getStartTime()) {
            holder.tv_play_state.setText(cn.dalmevia.resource.R.string.jj_zb);
            setNormalStatus();
            holder.tv_play_state.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.c1db1f8_skin));
        } else {
            setNormalStatus();
            // A null or empty playback list disables the label, greys it out and hides the cache
            // label.
            if (data.getPlayBackList() != null && data.getPlayBackList().size() > 0) {
                holder.tv_play_state.setEnabled(true);
                holder.tv_play_state.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.c1db1f8_skin));
                holder.tv_play_state.setText(cn.dalmevia.resource.R.string.show_play_back);
                holder.tv_play_state.setBackgroundResource(cn.dalmevia.resource.R.drawable.shape_history_time);
                holder.tv_cache_state.setVisibility(View.VISIBLE);
                String liveId = data.getPlayBackList().get(0).getWebcastId();

                DownloadInfo downloadInfo = DownloadService.getDownloadManager(getContext()).getDb().queryAllDownloadLiveInfoByLiveId(liveId);

                // With no download record, the label reads as not cached. ERROR and PAUSE both
                // read as paused, LOADING and START as caching, and any other status reads as
                // cached.
                if (downloadInfo == null) {
                    holder.tv_cache_state.setText("未缓存");
                } else {
                    if (downloadInfo.getStatus() == DownloadStatus.ERROR || downloadInfo.getStatus() == DownloadStatus.PAUSE) {
                        holder.tv_cache_state.setText("已暂停");
                    } else if (downloadInfo.getStatus() == DownloadStatus.LOADING || downloadInfo.getStatus() == DownloadStatus.START) {
                        holder.tv_cache_state.setText("正在缓存");
                    } else {
                        holder.tv_cache_state.setText("已缓存");
                    }
                }
            } else {
                holder.tv_play_state.setText(cn.dalmevia.resource.R.string.not_play_back);
                holder.tv_play_state.setEnabled(false);
                holder.tv_play_state.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
                holder.tv_play_state.setBackgroundResource(cn.dalmevia.resource.R.drawable.shape_history_time1);
                holder.tv_cache_state.setVisibility(View.INVISIBLE);
            }
        }
        long start = data.getStartTime();
        long end = data.getEndTime();
        Date nowDate = new Date(currentTime);
        Date startDate = new Date(start);
        Date endDate = new Date(end);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        String nowTime = format.format(nowDate);
        String startTime = format.format(startDate);
        String endTime = format.format(endDate);

        Log.i("LiveRightAdapter", "开始时间==》"+startTime+"===直播名称==》"+data.getLiveName());

        // The listener is created anew on each bind and captures this call's position. getData
        // runs again at click time, so a tap opens whatever item sits at that position when it is
        // tapped.
        holder.lv_data_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveActivity.class);
                LiveInfo.DataBean.LiveListBean bean = getData(position);
                // A value of 0 shows only a toast, and the cast requires the adapter's context to
                // be a FragmentActivity. Otherwise the whole bean goes to LiveActivity under the
                // extra key DATA.
                if (bean.getHasPlayBack() == 0) {//没有回放
                    ToastAlone.shortToast((FragmentActivity)context, cn.dalmevia.resource.R.string.no_playback);
                } else {
                    intent.putExtra("DATA",bean);
                    context.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    /**
     * Compares the day of month of the previous row's start time with day. It requires position >=
     * 1.
     */
    private boolean isEqulsLastDay(int day, int position) {
        long liveLastTime = datas.get(position - 1).getStartTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(liveLastTime));
        int d = calendar.get(Calendar.DATE);
        if (day == d) {
            return true;
        }
        return false;

    }

    /**
     * Compares the zero-based month of the previous row's start with month. Equal month numbers in
     * different years also match, which is why getView pairs this with isEqulsLastYear.
     */
    private boolean isEqulsLastMonth(int month, int position) {
        long liveLastTime = datas.get(position - 1).getStartTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(liveLastTime));
        int m = calendar.get(Calendar.MONTH);
        if (month == m) {
            return true;
        }
        return false;

    }

    /**
     * Returns true when the previous row's start falls in the same calendar year. Like getView,
     * each helper builds its own Calendar in the default time zone.
     */
    private boolean isEqulsLastYear(int year, int position) {
        long liveLastTime = datas.get(position - 1).getStartTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(liveLastTime));
        int y = calendar.get(Calendar.YEAR);
        if (y == year) {
            return true;
        }
        return false;
    }

    private void setNormalStatus() {
    }
}
