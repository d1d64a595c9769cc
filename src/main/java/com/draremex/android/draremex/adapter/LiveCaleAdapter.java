/*
 * Shows one week as seven tappable day cells and tracks which day is selected. The constructor
 * stores today as the selected time and builds the week list from it. getView marks today in the
 * button colour, and marks the selected day with a rounded background and a formatted date. Each
 * cell's click listener reads the cell position from its tag, moves the selection and redraws the
 * grid.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiveCaleAdapter extends BaseAdapter {

    String[] weeks = {"一", "二", "三", "四", "五", "六", "日"};
    /**
     * The selected day is compared to list entries by exact millisecond value, so it only matches
     * an entry it was taken from or the constructor's starting value.
     */
    Long currentTime;
    List<Long> dates;
    private Context context;

    public LiveCaleAdapter(Context context) {
        this.context = context;
        currentTime = TimeUtils.getToday();
        dates = dateToWeek(currentTime);
    }


    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell instead of reusing convertView, so no styling carries over
        // between binds.
        View inflate = LayoutInflater.from(context).inflate(R.layout.live_cale_item, null);
        LinearLayout bg = (LinearLayout) inflate.findViewById(R.id.cale_item_bg);
        TextView dayOfWeek = (TextView) inflate.findViewById(R.id.cale_dayofweek);
        TextView dayOfMonth = (TextView) inflate.findViewById(R.id.cale_dayofmonth);

        // The labels assume position 0 is Monday, which matches the order dateToWeek builds.
        dayOfWeek.setText("周" + weeks[position]);
        Calendar calendar = Calendar.getInstance();
        Long aLong = dates.get(position);
        calendar.setTimeInMillis(aLong);
        int day_of_month1 = calendar.get(Calendar.DAY_OF_MONTH);
        int mydate_month = calendar.get(Calendar.MONTH);
        dayOfMonth.setText(day_of_month1 + "");

        calendar.setTime(new Date());


        //大小
        dayOfMonth.setTextSize(18);
        if (TimeUtils.isDay(dates.get(position), TimeUtils.getToday())) {
            dayOfWeek.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.common_button_color));
            dayOfMonth.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.common_button_color));
        }
        //显示被选中的时间


        if (currentTime.longValue() == dates.get(position).longValue()) {
            dayOfWeek.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.white_skin));
            dayOfMonth.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.white_skin));

            bg.setBackgroundDrawable(context.getResources().getDrawable(cn.dalmevia.resource.R.drawable.live_cale_radius));
            dayOfMonth.setTextSize(13);
            dayOfMonth.setText(TimeUtils.getFormatDate5(dates.get(position)));
        }

        bg.setTag(position);
        bg.setOnClickListener(listener);

        return inflate;
    }

    public static List<Long> dateToWeek(long time) {
        int i = new Date().getDay();
        if (i == 0) {
            i = 7;
        }
        List<Long> list = new ArrayList<>();
        // i is the weekday of the current date, with Sunday moved from 0 to 7, so firstTime lies i
        // days before time. For a Wednesday, i is 3, and the loop adds 1 to 7 days, giving Monday
        // to Sunday when time falls on the current date. The largest product, 7 * 24 * 3600000 =
        // 604800000, still fits in an int.
        Long firstTime = time - (i * 24 * 3600000);

        for (int d = 1; d < 8; d++) {
            Long aLong = firstTime + d * 24 * 3600000;
            list.add(aLong);
        }
        return list;
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            currentTime = dates.get((Integer) v.getTag());
            notifyDataSetChanged();
        }
    };
}
