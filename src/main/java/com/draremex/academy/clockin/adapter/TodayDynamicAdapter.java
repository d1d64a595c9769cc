/*
 * Fills a list of students' check-in entries, one reused row per entry, and lets the viewer like
 * an entry. getView takes a recycled row's holder from its tag, or inflates and binds a new one.
 * It then writes the avatar, name, study time, post time, streak and like count from the bean. A
 * tap on the like icon calls requestLike, which posts the like. On a true reply it changes the
 * bean in place and calls notifyDataSetChanged, so the next getView pass draws the liked state.
 */
package com.draremex.academy.clockin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.clockin.bean.PunchCardLikeVo;
import com.draremex.academy.clockin.bean.TodayDynamicBean;
import com.draremex.academy.clockin.calendar.SharedSession;
import com.draremex.academy.clockin.request.PunchCardLike;
import com.draremex.academy.clockin.utils.Util;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//学员打卡动态条目适配器
public class TodayDynamicAdapter extends BaseAdapter {

    LayoutInflater mInflater;
    List<TodayDynamicBean> list;
    int taskId;

    /**
     * One formatter is shared by every row; the pattern MM.dd HH:mm turns a creation time into
     * text such as 03.05 14:30, in the device's default time zone.
     */
    SimpleDateFormat mFormatTime;

    public TodayDynamicAdapter(Context context, List<TodayDynamicBean> list, int taskId) {
        mInflater = LayoutInflater.from(context);

        this.list = list;
        this.taskId = taskId;

        mFormatTime = new SimpleDateFormat("MM.dd HH:mm");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TodayDynamicBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TodayDynamicHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_my_clockin_item, parent, false);
            holder = new TodayDynamicHolder(convertView);
            // The holder rides on the row's tag, so a recycled row skips the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (TodayDynamicHolder) convertView.getTag();
        }

        final TodayDynamicBean bean = getItem(position);
        ImageLoader.load(mInflater.getContext(), bean.getHeadImg(),
                holder.cv_head_portrait, R.mipmap.header_student);
        String name = bean.getName();
        if (TextUtils.isEmpty(name)) {
            // An empty or null name falls back to 学员 plus the customer id; for example, id 1024
            // shows as 学员1024.
            name = String.format("学员%s", bean.getCustomerId());
        }
        holder.tv_name.setText(name);
        int taketime = Util.timeTakeInt(bean.getDuration());
        holder.tv_study_time.setText(String.format("学习时长:%s分钟", taketime));
        holder.tv_time.setText(mFormatTime.format(new Date(bean.getCreateDate())));
        holder.tv_like_number.setText(String.valueOf(bean.getLikeNum()));
        holder.tv_adhere_time.setText(String.format("已坚持%s天", bean.getPunchCardNum()));
        //判断是否为已点赞状态
        boolean isFillColor = bean.getCanLike() == 1;//1可点赞
        if (isFillColor) {//未点赞-空心
            holder.tv_like_icon.setSelected(false);
            // Clearing first matters because a recycled row may still hold a listener for the bean
            // it showed before. Without this, a row outside the check-in period could like some
            // other entry.
            holder.tv_like_icon.setOnClickListener(null);
            final SharedSession instance = SharedSession.getInstance();
            // Likes are wired only while today is not after this end date. On a later day the icon
            // stays hollow but does nothing.
            ClockInCalendarBean endCalendar = instance.getEndCalendar();
            //在打卡期内，才可以操作点赞
            if (instance.getTodayCalendar().compareTo(endCalendar) <= 0) {
                holder.tv_like_icon.setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    requestLike(bean);
                });
            }
        } else {//已点赞-实心
            // Any canLike other than 1, including the 2 set after a successful like, draws the
            // filled icon with no listener.
            holder.tv_like_icon.setSelected(true);
            holder.tv_like_icon.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * 点击 喜欢
     **/
    private void requestLike(TodayDynamicBean beans) {
        PunchCardLikeVo vo = new PunchCardLikeVo();
        // The liker is the logged-in user from the common session, a different SharedSession class
        // from the calendar one used in getView.
        vo.setCustomerId(com.draremex.academy.common.SharedSession.getInstance().getUid());
        vo.setTaskId(taskId);
        vo.setSesId(beans.getId());
        RequestExcutor.execute(mInflater.getContext(),
                new PunchCardLike(vo),
                new HxJsonCallBack<Boolean>(mInflater.getContext()) {
                    @Override
                    public void onSuccess(LzyResponse<Boolean> body) {
                        if (body == null) {
                            return;
                        }
                        // Only a true result changes the row. The count goes up by one locally and
                        // canLike becomes 2, so the redraw shows the filled icon without reloading
                        // the list.
                        if (body.getData()) {
                            beans.setLikeNum(beans.getLikeNum() + 1);
                            beans.setCanLike(2);
                            notifyDataSetChanged();
                        }
                    }

                    // A failed request leaves the bean and the row as they were, and the icon
                    // stays clickable.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * The fields stay non-private because ButterKnife's generated binding assigns them directly.
     */
    static class TodayDynamicHolder {
        @BindView(R.id.cv_head_portrait)
        CircleImageView cv_head_portrait;//打卡学员头像
        @BindView(R.id.tv_name)
        TextView tv_name;//打卡学员姓名
        @BindView(R.id.tv_study_time)
        TextView tv_study_time;//打卡学员学习时间
        @BindView(R.id.tv_time)
        TextView tv_time;//最新打卡时间
        @BindView(R.id.tv_adhere_time)
        TextView tv_adhere_time;//打卡学员累计打卡时间
        @BindView(R.id.tv_like_icon)
        TextView tv_like_icon;//打卡学员点赞
        @BindView(R.id.tv_like_number)
        TextView tv_like_number;//打卡学员点赞数量

        TodayDynamicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
