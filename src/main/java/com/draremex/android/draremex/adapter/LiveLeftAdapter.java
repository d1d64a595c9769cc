/*
 * Shows the live-session schedule, with one row per LiveListBean: name, start and end time,
 * subject, an avatar and a shortened speaker list. Each row's state comes from comparing the
 * current time with the session's start and end. A running session gets an animated icon, an
 * upcoming one gets a reservation toggle, and a finished one shows whether playback exists.
 * Reservations are stored per live name in SPUtils and schedule an alarm 30 minutes before the
 * start. setDatas also rebuilds timeList, which holds a day value for each item in the same order.
 */
package com.draremex.android.draremex.adapter;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.ImageUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.utils.AlarmUtils;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.utils.ToastAlone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiveLeftAdapter extends CustomBaseAdapter<LiveInfo.DataBean.LiveListBean> {
    private int[] mImageViewArray = {R.drawable.live_teacher1, R.drawable.live_teacher2, R.drawable.live_teacher3, R.drawable.live_teacher4
    };
    /**
     * timeList is indexed like the adapter's data and is rebuilt only in setDatas, so it goes
     * stale if the data changes any other way.
     */
    public List<Long> timeList = new ArrayList<Long>();

    public LiveLeftAdapter(Context context) {
        super(context);
        spUtils = SPUtils.getInstance(context);
    }

    SPUtils spUtils;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder tag;
        // A recycled row already holds its ViewHolder as its tag, so the field lookup happens only
        // when a row is first inflated.
        if (convertView != null) {
            tag = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_live_new, null);
            tag = new ViewHolder(convertView);
            convertView.setTag(tag);
        }
        final LiveInfo.DataBean.LiveListBean data = getData(position);
        tag.tv_live_name.setText(data.getLiveName());
        tag.tv_live_time.setText(TimeUtils.time1(data.getStartTime()) + "-" + TimeUtils.time1(data.getEndTime()));
        tag.tv_content.setText(data.getSubjectShortName());
        String speaker = data.getSpeaker();
        // Long speaker lists are cut to three characters plus the suffix. For example, "AB，CD"
        // becomes "AB，", the trailing full-width comma is dropped to leave "AB", and the row shows
        // "AB等". The speaker must not be null.
        if (speaker.length() > 3) {
            speaker = speaker.substring(0, 3);
            if (speaker.endsWith("，")) {
                speaker = speaker.substring(0, 2);
            }
            tag.tv_teacher_name.setText(speaker  + "等");
        } else {
            tag.tv_teacher_name.setText(speaker);
        }
        ImageUtils.getInstance(context).showHeaderImage(data.getTeacherImg(),tag._iv_left_head);

        //状态的刷新,正在直播中，直播预约，回放
        long curTimeMillis = System.currentTimeMillis();
        long startTime = data.getStartTime();
        long endTime = data.getEndTime();
        Date du = new Date(curTimeMillis);
        Date qian = new Date(startTime);
        Date hou = new Date(endTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        String da = format.format(du);
        String qian1 = format.format(qian);
        String hou1 = format.format(hou);
        Log.i("LiveLeftAdapter", "开始时间==》" + qian1 + "===直播名称==》" + data.getLiveName());
        // This is reset on each bind because the finished branch hides the type label, and a
        // recycled row would otherwise keep it hidden.
        tag.tv_live_type.setVisibility(View.VISIBLE);
        // Both bounds are inclusive, so a session counts as live at exactly its start and end
        // millisecond.
        if (data.getStartTime() <= curTimeMillis && curTimeMillis <= data.getEndTime()) {
            // Clears any reservation listener left on a recycled row from an upcoming session.
            tag.ll_live_yuyue.setOnClickListener(null);
            tag.tv_play_state.setTextColor(context.getResources().getColor(R.color.live_color_yellow));
            tag.tv_live_type.setTextColor(context.getResources().getColor(R.color.live_color_yellow));
            tag.tv_live_type.setBackgroundResource(R.drawable.shape_circle_live_bg);
            tag.tv_play_state.setText(R.string.zhiboing);
            tag.iv_live_state.setBackgroundResource(R.drawable.living);
            // The cast holds only while the living drawable is an animation list; the animation is
            // restarted on every bind.
            AnimationDrawable animationDrawable = (AnimationDrawable) tag.iv_live_state.getBackground();
            animationDrawable.start();
        } else if (curTimeMillis < data.getStartTime()) {
            refreshAlarmStatus(tag.iv_live_state, data.getLiveName());
            setNormalStatus();
            tag.tv_live_type.setTextColor(context.getResources().getColor(R.color.live_color_blue));
            tag.tv_live_type.setBackgroundResource(R.drawable.shape_circle_live_bg_blue);
            // The label reflects the saved reservation flag, so it survives scrolling and
            // restarts.
            tag.tv_play_state.setText(spUtils.isAlertLive(data.getLiveName()) ? R.string.yuyuehou : R.string.yuyue);
            refreshAlarmStatus(tag.iv_live_state, data.getLiveName());
            tag.ll_live_yuyue.setEnabled(true);
            tag.tv_play_state.setTextColor(context.getResources().getColor(R.color.live_color_blue));
            // 设置预约直播
            tag.ll_live_yuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tag.tv_play_state.setTextColor(context.getResources().getColor(R.color.c4bb7ff));
                    // The click toggles the reservation. If one is already saved, the text
                    // reverts, the flag is flipped off, and the alarm pending intent from
                    // AlarmUtils.getAlarmIntent is cancelled.
                    if (spUtils.isAlertLive(data.getLiveName())) {
                        tag.tv_play_state.setText(R.string.yuyue);
                        changeAlermStatus(tag.iv_live_state, data.getLiveName());
                        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        //取消闹钟
                        am.cancel(AlarmUtils.getAlarmIntent(context));
                        AnalyzeUtils.event("设置页_取消每日学习提醒");
                    } else {
                        tag.tv_play_state.setText(R.string.yuyuehou);
                        // The alarm fires 30 minutes before the start: a start at 10:00 gives
                        // 10:00 minus 1,800,000 ms, which is 09:30. changeAlermStatus then flips
                        // the flag on and redraws the icon.
                        setAlertData(data.getStartTime() - 30 * 60 * 1000, data.getLiveName());
                        changeAlermStatus(tag.iv_live_state, data.getLiveName());
                        // Showing the toast requires the adapter's context to be a
                        // FragmentActivity.
                        ToastAlone.shortToast((FragmentActivity) getContext(), "预约成功,直播开始前30分钟提醒您哟");
                        AnalyzeUtils.event("直播页_设置直播提醒");
                    }
                }
            });
        } else {
            setNormalStatus();
            tag.ll_live_yuyue.setOnClickListener(null);
            tag.tv_live_type.setVisibility(View.GONE);
            //回放
            if (data.getPlayBackList() != null && data.getPlayBackList().size() > 0) {
                tag.ll_live_yuyue.setEnabled(true);
                tag.tv_play_state.setTextColor(context.getResources().getColor(R.color.c1db1f8_skin));
                tag.tv_play_state.setText(R.string.show_play_back);
                tag.iv_live_state.setBackgroundResource(R.drawable.living_playback);
                tag.iv_live_state.setVisibility(View.VISIBLE);
            } else {
                tag.tv_play_state.setText(R.string.not_play_back);
                tag.ll_live_yuyue.setEnabled(false);
                tag.tv_play_state.setTextColor(context.getResources().getColor(R.color.a5a5a5));
                tag.iv_live_state.setBackgroundResource(R.drawable.living_noplayback);
                tag.iv_live_state.setVisibility(View.VISIBLE);
            }

        }
        // The type text is set for every state, even while the label is hidden.
        tag.tv_live_type.setText(data.getTypeName());
        return convertView;
    }

    /**
     * Saves the alarm time and schedules the alarm under the live title through AlarmUtils.
     */
    final void setAlertData(long alermTime, String liveTitle) {
        spUtils.setAlarmTime(alermTime);
        AlarmUtils.openAlarm(context, alermTime, liveTitle);
        MyLog.d("set alarm suuscess:{},{}", alermTime);
    }

    /**
     * Inverts the saved reservation flag for this title and redraws the icon to match, so calling
     * it twice restores the original state.
     */
    final void changeAlermStatus(ImageView btnLiveState, String liveTitle) {
        boolean isAlert = !spUtils.isAlertLive(liveTitle);
        spUtils.setAlertLive(isAlert, liveTitle);
        refreshAlarmStatus(btnLiveState, liveTitle);
    }

    /**
     * The icon follows only the saved flag, never the current time.
     */
    private void refreshAlarmStatus(ImageView btnLiveState, String liveTitle) {
        if (spUtils.isAlertLive(liveTitle)) {
            btnLiveState.setBackgroundResource(R.drawable.yuyuehou);
        } else {
            btnLiveState.setBackgroundResource(R.drawable.yuyue);
        }
    }

    @SuppressWarnings("deprecation")
    private void setNormalStatus() {

    }

    /**
     * The base list is replaced first, then timeList is rebuilt in the same order. Each entry is
     * the start time after TimeUtils.clearTime1 has adjusted the calendar. The list must not be
     * null.
     */
    @Override
    public void setDatas(List<LiveInfo.DataBean.LiveListBean> datas) {
        super.setDatas(datas);
        timeList.clear();
        for (LiveInfo.DataBean.LiveListBean liveListBean : datas) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(liveListBean.getStartTime());
            TimeUtils.clearTime1(startCalendar);
            timeList.add(startCalendar.getTimeInMillis());
        }
    }

    public List<Long> getTimeList() {
        return timeList;
    }

    /**
     * The fields are assigned directly by LiveLeftAdapter$ViewHolder$$ViewBinder.bind, so they
     * must stay accessible from this package and match the ids in the row layout.
     */
    static class ViewHolder extends BaseViewHolder {

       @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id._iv_left_head)
       ImageView _iv_left_head;
       @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_teacher_name)
       TextView tv_teacher_name;
       @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_live_time)
       TextView tv_live_time;
       @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_live_type)
       TextView tv_live_type;
       @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_live_name)
       TextView tv_live_name;
       @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_content)
       TextView tv_content;
       @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_play_state)
       TextView tv_play_state;
       @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.iv_live_state)
       ImageView iv_live_state;
       @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.ll_live_yuyue)
       LinearLayout ll_live_yuyue;

       public ViewHolder(View root) {
           super(root);
       }
    }

}
