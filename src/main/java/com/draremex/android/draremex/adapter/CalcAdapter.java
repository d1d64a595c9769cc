/*
 * Renders a list of Dates as calendar day cells. Each cell shows its day number, and the first of
 * a month also gets a month label and accent colours, plus a year label on the first of January.
 * Today is highlighted, days before today get a disabled background, and the selected position
 * gets a selection look. Clicking a cell stores its position as selectIndex, redraws the list and
 * notifies the OnDateSelectListener. todayPosition is learned only as a side effect of binding
 * today's cell.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.android.downloader.utils.StringUtils;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.view.CalcView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalcAdapter extends CustomBaseAdapter<Date> {

    /**
     * -1 means no cell is selected. Otherwise it is a list position, compared against each
     * position as cells are bound.
     */
    int selectIndex = -1;
    private int todayPosition = -1;
    /**
     * These field initializers run after super(context) returns, so each colour and dimension is
     * resolved once per adapter.
     */
    private final int normalTextColor = getContext().getResources().getColor(R.color.exam_button_disable);
    private final int otherTextColor = getContext().getResources().getColor(R.color.ff925c);
    private int whiteColor = getContext().getResources().getColor(R.color.white_skin);
    private final int disableColor = getContext().getResources().getColor(R.color.f2f8fa);
    private final int todayTextColor = getContext().getResources().getColor(R.color.chapter_hint1);
    /**
     * Pixel height given to every newly inflated cell.
     */
    private final int d50 = getContext().getResources().getDimensionPixelSize(R.dimen.d_50);
    CalcView.OnDateSelectListener onDateSelectListener;
    private final Calendar todayCale = Calendar.getInstance(Locale.getDefault());

    public CalcAdapter(Context context) {
        super(context);
        // today is fixed from todayCale here and never refreshed, so an adapter kept past midnight
        // still treats the earlier day as today.
        TimeUtils.clearTime1(todayCale);
        today = todayCale.getTime();
    }

    /**
     * Stays -1 until today's cell has been bound at least once, and keeps the last position at
     * which it was bound.
     */
    public int getTodayPosition() {
        return todayPosition;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    private Date minTime;
    private Date maxTime;
    private Calendar minCalc;
    private Calendar maxCalc;

    private int lastYear;
    private final Date today;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_calendar, null);
            // The height is applied only on inflation; recycled cells keep the params they already
            // have.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, d50);
            convertView.setLayoutParams(params);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final Date data = getData(position);
        // Resets the day background and colour first, because a recycled cell may still carry the
        // today or selection look.
        setNormalStatus(holder);

        holder.tv_item_calendar_year.setVisibility(View.GONE);
        String dayStr = StringUtils.getDay(data);
        // The check matches only the exact text "1", so a zero-padded day from getDay would not
        // count as the first of the month.
        if (isOneDay(dayStr)) {
            holder.tvItemCalendarMonth.setText(StringUtils.getMonth(data) + "月");
            holder.tvItemCalendarMonth.setVisibility(View.VISIBLE);
            holder.tvItemCalendarMonth.setTextColor(otherTextColor);
            holder.tvItemCalendarDay.setTextColor(otherTextColor);

            Calendar calendarOne = Calendar.getInstance();
            calendarOne.setTime(data);
            int thisYear = calendarOne.get(Calendar.YEAR);

            // Date.getMonth is zero-based, so 0 is January. For 1 January 2024 the year label
            // reads "2024年".
            if (isOneMonth(data.getMonth())) {
                holder.tv_item_calendar_year.setText(thisYear + "年");
                holder.tv_item_calendar_year.setVisibility(View.VISIBLE);
            }

            lastYear = thisYear;
        } else {
            holder.tvItemCalendarMonth.setVisibility(View.GONE);
            holder.tvItemCalendarDay.setTextColor(normalTextColor);
        }

        // Runs after the first-of-month colouring, so today's colour wins over the accent colour
        // when the two coincide.
        if (sameDate(data, today)) {
            setTodayStatus(holder);
            todayPosition = position;
            MyLog.d("today:{},{},{},{}", position, data.getTime(), today.getTime(), getCount());
        }

        // Compares raw milliseconds with today's stored instant, so any date before that instant
        // gets the disabled background.
        if (isLt(data)) {
            holder.rl_calc_root_box.setBackgroundColor(disableColor);
        } else {
            holder.rl_calc_root_box.setBackgroundColor(whiteColor);
        }

        holder.tvItemCalendarDay.setText(dayStr);
        // A fresh listener is attached on each bind and captures this bind's position and date.
        // notifyDataSetChanged rebinds the visible cells, so only the new selectIndex gets the
        // selection look. The listener callback is optional.
        holder.rl_calc_root_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = position;
                notifyDataSetChanged();
                if (onDateSelectListener != null)
                    onDateSelectListener.onDateSelect(data, position);
            }
        });

        // Applied last, so the selection look overrides both the today and first-of-month styling.
        if (selectIndex == position) {
            lastHolder = holder;
            setSelectStatus(holder);
        }

        return convertView;
    }

    private Date lastData;
    private ViewHolder lastHolder;

    private boolean isDisable(Date date) {
        return date.getTime() < minCalc.getTime().getTime() || date.getTime() > maxCalc.getTime().getTime();
    }

    private boolean isLt(Date date) {
        return date.getTime() < today.getTime();
    }

    private boolean isOneMonth(int newMonth) {
        return newMonth == 0;
    }

    private boolean isOneDay(String day) {
        return "1".equals(day);
    }

    private void processClick(final int position, final ViewHolder holder, final Date data) {
    }

    private void setNormalStatus(ViewHolder holder) {
        // An empty drawable replaces any today or selection background left by an earlier bind.
        holder.tvItemCalendarDay.setBackgroundDrawable(new BitmapDrawable());
        holder.tvItemCalendarDay.setTextColor(normalTextColor);
    }

    private void setTodayStatus(ViewHolder holder) {
        holder.tvItemCalendarDay.setBackgroundResource(R.drawable.calc_today);
        holder.tvItemCalendarDay.setTextColor(todayTextColor);
    }

    private void setSelectStatus(ViewHolder holder) {
        holder.tvItemCalendarDay.setBackgroundResource(R.drawable.calc_select);
        holder.tvItemCalendarDay.setTextColor(whiteColor);
        // Hides the month and year labels, so a selected cell shows only its day number.
        holder.tv_item_calendar_year.setVisibility(View.GONE);
        holder.tvItemCalendarMonth.setVisibility(View.GONE);
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_item_calendar_month)
        TextView tvItemCalendarMonth;
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.rl_calc_root_box)
        RelativeLayout rl_calc_root_box;
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_item_calendar_day)
        TextView tvItemCalendarDay;
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_item_calendar_year)
        TextView tv_item_calendar_year;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Builds minCalc from minTime adjusted by clearTime1 and maxCalc from maxTime adjusted by
     * clearTime2. These range calendars stay null until this is called.
     */
    public void setOtherDate(Date minTime, Date maxTime) {
        this.minTime = minTime;
        this.maxTime = maxTime;
        minCalc = Calendar.getInstance(Locale.getDefault());
        minCalc.setTime(minTime);
        TimeUtils.clearTime1(minCalc);
        maxCalc = Calendar.getInstance(Locale.getDefault());
        maxCalc.setTime(maxTime);
        TimeUtils.clearTime2(maxCalc);
    }

    public void setOnDateSelectListener(CalcView.OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    private boolean sameDate(Date data, Date date2) {
        // Two dates count as the same day when TimeUtils.getTime1 produces equal strings for their
        // millisecond values.
        return TimeUtils.getTime1(data.getTime()).equals(TimeUtils.getTime1(date2.getTime()));
    }
}
