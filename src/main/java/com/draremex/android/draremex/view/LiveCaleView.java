/*
 * Shows a horizontal, scrollable row of 31 day cells that begins with today, and tracks one
 * selected day in currentTime. initview builds the RecyclerView and its adapter in code. Each
 * bound cell works out its date from its position through getDateLong, restyles itself for today
 * and for the selected day, and on a click moves the selection, tells the listener and redraws
 * every cell. refreshPosition lets callers set the selection from outside and scrolls that day
 * into view.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalmevia.android.common.utils.DensityUtil;

import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 直播日历
 */
public class LiveCaleView extends FrameLayout {
    RecyclerView recyclerView;

    private int itemWidth;
    /**
     * Number of cells: today plus the 30 days after it.
     */
    private static int DAYNUM=31;
    LiveCaleAdapter liveCaleAdapter;
    OnCaleChangeListener onCaleChangeListener;

    /**
     * Selected moment in milliseconds; it starts as now, is changed by refreshPosition and by cell
     * clicks, and is compared by calendar day, not by exact time.
     */
    long currentTime;
    public LiveCaleView(Context context) {
        super(context);
        initview();
    }

    public LiveCaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview();
    }

    public LiveCaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    private void initview(){
        // This padding and the list's padding below are raw pixels, unlike the 50dp height, which
        // is converted.
        setPadding(0,15,0,15);
        itemWidth= DensityUtil.dip2px(getContext(),50);
        recyclerView=new RecyclerView(getContext());
        recyclerView.setPadding(15,0,15,0);
        LayoutParams layoutParams=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(getContext(),50));
        addView(recyclerView,layoutParams);
        currentTime=new Date().getTime();
        liveCaleAdapter=new LiveCaleAdapter();
        recyclerView.setAdapter(liveCaleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
    }

    public void setOnCaleChangeListener(OnCaleChangeListener onCaleChangeListener) {
        this.onCaleChangeListener = onCaleChangeListener;
    }

    public long getDateLong(int index){
        // Adds whole days to the current time: index 2 gives now + 2 × 86,400,000 = now +
        // 172,800,000 ms. The 24L keeps the product in long arithmetic, so it cannot overflow int.
        return new Date().getTime()+index*24L*3600*1000;
    }

    /**
     * 刷新滚动位置
     * 以显示当天为准
     * @param currentTime
     */
    public void refreshPosition(long currentTime){
        // Stored first so the redraw at the end compares every cell against the new selection.
        this.currentTime=currentTime;
        int  position;
        Calendar instance= Calendar.getInstance();
        instance.setTimeInMillis(currentTime);
        // Both values go through the same clearTime1 step before they are subtracted.
        TimeUtils.clearTime1(instance);
        long selectTime=instance.getTimeInMillis();
        instance.setTime(new Date());
        TimeUtils.clearTime1(instance);
        long currentTime2=instance.getTimeInMillis();
        // Truncating division into days. For example, a selection 3 days after today gives
        // 259,200,000 / 1000 / 3600 / 24 = 3, which is that day's cell index.
        position= (int) ((selectTime-currentTime2)/1000/3600/24);
        Log.e(getContext().getPackageName(),currentTime2+"---"+selectTime+"---"+position);
        // A day before today gives a negative index with no cell, so nothing scrolls, but the
        // redraw still runs.
        if (position>=0){
            recyclerView.smoothScrollToPosition(position);
        }
        liveCaleAdapter.notifyDataSetChanged();
    }

    class LiveCaleAdapter extends RecyclerView.Adapter <CaleViewHolder>{

        /**
         * Indexed by Calendar.DAY_OF_WEEK minus 1, because Sunday is 1 and Saturday is 7.
         */
        String[] weeks=new String[]{"日","一","二","三","四","五","六"};

        @Override
        public CaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.live_cale_item,null);
            return new CaleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CaleViewHolder holder, int position) {
            // final so the click listener below can read this cell's date.
            final Calendar instance=Calendar.getInstance();
            instance.setTimeInMillis(getDateLong(position));
            int dayofmonth=instance.get(Calendar.DAY_OF_MONTH);
            holder.getCaleDayOfWeek().setText("周"+weeks[instance.get(Calendar.DAY_OF_WEEK)-1]);
            holder.getCaleDayOfMonth().setText(dayofmonth+"");
            // Holders are reused, so text size, colours and background are reset to the plain
            // style before the today and selected checks can change them.
            holder.getCaleDayOfMonth().setTextSize(18);
            holder.getCaleDayOfWeek().setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
            holder.getCaleDayOfMonth().setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4b4b4b));
            holder.getCaleItemBg().setBackgroundDrawable(null);
            //今天
            if (TimeUtils.isDay(instance.getTimeInMillis(),new Date().getTime())){
                holder.getCaleDayOfWeek().setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.common_button_color));
                holder.getCaleDayOfMonth().setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.common_button_color));
            }
            //选中
            if (TimeUtils.isDay(currentTime,instance.getTimeInMillis())){
                holder.getCaleDayOfWeek().setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.white_skin));
                holder.getCaleDayOfMonth().setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.white_skin));
                holder.getCaleDayOfMonth().setTextSize(13);
                holder.getCaleDayOfMonth().setText(TimeUtils.getFormatDate5(instance.getTimeInMillis()));
                holder.getCaleItemBg().setBackgroundDrawable(getResources().getDrawable(cn.dalmevia.resource.R.drawable.live_cale_radius));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the day that is already selected does nothing; otherwise the
                    // selection moves, the listener, if set, gets the new time, and all cells
                    // rebind so the highlight moves.
                    if (!TimeUtils.isDay(currentTime,instance.getTimeInMillis())){
                        currentTime=instance.getTimeInMillis();
                        if (onCaleChangeListener!=null){
                            onCaleChangeListener.caleChangeListener(currentTime);
                        }
                        liveCaleAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return DAYNUM;
        }
    }

    /**
     * Looks up each child view on first access and caches it, so later binds of the same holder
     * skip findViewById.
     */
    class CaleViewHolder extends RecyclerView.ViewHolder {

        TextView caleDayOfWeek;
        TextView caleDayOfMonth;
        LinearLayout caleItemBg;
        public CaleViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getCaleDayOfWeek() {
            if (caleDayOfWeek==null){
                caleDayOfWeek= (TextView) itemView.findViewById(R.id.cale_dayofweek);
            }
            return caleDayOfWeek;
        }

        public TextView getCaleDayOfMonth() {
            if (caleDayOfMonth==null){
                caleDayOfMonth= (TextView) itemView.findViewById(R.id.cale_dayofmonth);
            }
            return caleDayOfMonth;
        }
        public LinearLayout getCaleItemBg() {
            if (caleItemBg==null){
                caleItemBg= (LinearLayout) itemView.findViewById(R.id.cale_item_bg);
            }
            return caleItemBg;
        }
    }

    public interface OnCaleChangeListener{
        /**
         * Receives the newly selected time in milliseconds after a click changes the day.
         */
        void caleChangeListener(long timeSpan);
    }
}
