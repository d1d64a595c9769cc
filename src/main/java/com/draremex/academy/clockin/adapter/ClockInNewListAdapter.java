/*
 * Shows a mixed list of clock-in entries in a RecyclerView. Each entry's type picks one of three
 * row layouts: a "my camps" header, a recommended-camp row that carries a title and a task, or a
 * plain task row. The caller supplies the list and, through setStudyDataNum, the count that
 * decides whether the header shows its "see all" link. Binding a task row first fills in name,
 * dates and head count. It then switches on the entry's status to choose which badges are visible
 * and where a tap leads: a mini program, the sign-up screen started for a result, or the user's
 * clock-in screen.
 */
package com.draremex.academy.clockin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.R2;
import com.draremex.academy.clockin.activity.ClockTaskSignUpActivity;
import com.draremex.academy.clockin.activity.MyClockInActivity;
import com.draremex.academy.clockin.activity.MyClockInListActivity;
import com.draremex.academy.clockin.bean.ClockInNewTaskVo;
import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.bean.ClockInTypeBean;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.WxUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡列表适配器
 */

public class ClockInNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view-type constants mirror the bean type values 1 and 2; any other bean type falls back
     * to TYPE_CONTENT.
     */
    private final int TYPE_STUDY_TITLE = 1;
    private final int TYPE_ENROLL_TITLE = 2;
    private final int TYPE_CONTENT = 3;

    private Context context;
    private List<ClockInTypeBean> mData;
    /**
     * Set by the caller and read only when the study header is bound, so it should be set before
     * the list is shown or refreshed.
     */
    private int studyDataNum;

    public ClockInNewListAdapter(List<ClockInTypeBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_STUDY_TITLE) {
            // The study header uses its own holder with no task views, so bindContent is never run
            // for it.
            return new ItemViewHolder2(LayoutInflater.from(context).inflate(R.layout.activity_clockin_list_item2, viewGroup, false));
        } else if (viewType == TYPE_ENROLL_TITLE) {
            // ItemViewHolder1 extends ItemViewHolder, so this row can also be filled by
            // bindContent.
            return new ItemViewHolder1(LayoutInflater.from(context).inflate(R.layout.activity_clockin_list_item1, viewGroup, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_clockin_list_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        // The holder was created from the same type value, so each cast below matches the holder
        // made in onCreateViewHolder.
        int itemType = getItemViewType(i);

        if (itemType == TYPE_STUDY_TITLE) {
            bindStudyTitle((ItemViewHolder2) viewHolder, i);
        } else if (itemType == TYPE_ENROLL_TITLE) {
            bindContentTitle((ItemViewHolder1) viewHolder, i);
        } else {
            bindContent((ItemViewHolder) viewHolder, i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ClockInTypeBean bean = mData.get(position);
        if (bean.getType() == 1) {
            return TYPE_STUDY_TITLE;
        } else if (bean.getType() == 2) {
            return TYPE_ENROLL_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when ListUtils reports the list as empty, so the list is only indexed when it
        // has entries.
        if (ListUtils.isNotEmpty(mData)) {
            return mData.size();
        }
        return 0;
    }

    private void bindStudyTitle(final ItemViewHolder2 holder, final int i) {
        holder.tv_my_title.setText("我的入门训练营");
        // The "see all" link appears only for more than three study entries: 3 hides it, 4 shows
        // it and opens the list screen with argument 2.
        if (studyDataNum <= 3) {
            holder.tv_my_all.setVisibility(View.GONE);
            holder.iv_my_all.setVisibility(View.GONE);
        } else {
            holder.tv_my_all.setVisibility(View.VISIBLE);
            holder.iv_my_all.setVisibility(View.VISIBLE);
            holder.tv_my_all.setOnClickListener(v -> MyClockInListActivity.toMyClockInListActivity(context,2));
        }
    }

    private void bindContentTitle(final ItemViewHolder1 holder, final int i) {
        // Sets the header text and then fills the task part of the same row, because this row is
        // both a section title and the first recommended task.
        if(mData.get(i).getType() == 2){
            if (holder.tv_title_icon != null) {
                holder.tv_title_icon.setText("推荐训练营");
            }
        }
        bindContent(holder, i);
    }

    private void bindContent(final ItemViewHolder holder, final int i) {
        final ClockInTypeBean bean = mData.get(i);
        final ClockInNewTaskVo clockInNewTaskVo = bean.getClockInNewTaskVo();

        holder.tv_title.setText(clockInNewTaskVo.getName());
        String startTime = TimeUtils.getChineseTimeShort(clockInNewTaskVo.getStudyBeginTime());
        String endTime = TimeUtils.getChineseTimeShort(clockInNewTaskVo.getStudyEndTime());
        holder.tv_time.setText(startTime + "-" + endTime);
        holder.tv_person_number.setText(String.valueOf(clockInNewTaskVo.getFakeApplyTotalNum()));
        // A recycled holder may still carry the listener of an earlier row, so it is removed
        // before status decides whether to add a new one.
        holder.itemView.setOnClickListener(null);

        // Status 1 is the sign-up state; status 2 is the enrolled state. Any other status leaves
        // the row with its text only and no tap handler.
        if (bean.getStatus() == 1) { // 入门训练营 报名

            // For apply type 2 the study date range set above is replaced by the sign-up deadline.
            if(clockInNewTaskVo.getApplyType() == 2){
                String applyEndTime = TimeUtils.getChineseTimeShort(clockInNewTaskVo.getApplyEndTime());
                holder.tv_time.setText(applyEndTime+"截止");
            }

            holder.tv_person_number_txt.setText("人已参加");
            holder.iv_type_label.setVisibility(View.VISIBLE);
            // Labels 2 to 5 each select a badge image; any other value hides the badge.
            switch (clockInNewTaskVo.getLabel()) {
                case 2:
                    holder.iv_type_label.setImageResource(R.mipmap.icon_label_02);
                    break;
                case 3:
                    holder.iv_type_label.setImageResource(R.mipmap.icon_label_03);
                    break;
                case 4:
                    holder.iv_type_label.setImageResource(R.mipmap.icon_label_04);
                    break;
                case 5:
                    holder.iv_type_label.setImageResource(R.mipmap.icon_label_05);
                    break;
                default:
                    holder.iv_type_label.setVisibility(View.GONE);
                    break;
            }


            holder.tv_study.setVisibility(View.GONE);
            holder.iv_expire.setVisibility(View.GONE);
            holder.tv_enroll.setVisibility(View.VISIBLE);
            // Made non-focusable so a tap on the enroll text is handled by the row's listener set
            // below.
            holder.tv_enroll.setFocusable(false);


            holder.itemView.setOnClickListener(v -> {// 报名
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Camp type 1 logs an analytics event and opens the mini program; camp type 2
                    // opens the sign-up screen. Other camp types do nothing on tap.
                    if (clockInNewTaskVo.getCampType() == 1) {//小程序报名
                        jsonObject.put("training_camp_name", clockInNewTaskVo.getName());
                        jsonObject.put("training_camp_id", String.valueOf(clockInNewTaskVo.getTaskId()));
                        AnalyzeUtils.event("training_camp_sign_up_click", jsonObject);

                        toWxMini(clockInNewTaskVo);

                    } else if (clockInNewTaskVo.getCampType() == 2) {
                        ClockInTaskBean clockInTaskBean = bean.getClockInTaskBean();
                        // Without a task bean there is nothing to pass to the sign-up screen, so
                        // the tap is ignored and no event is logged.
                        if (clockInTaskBean == null) return;
                        Intent intent = new Intent();
                        // The activity is started for a result with request code 100, which needs
                        // the adapter's context to be an Activity.
                        intent.putExtra("key_clockIn_task", (Parcelable) clockInTaskBean);
                        intent.setClass(context, ClockTaskSignUpActivity.class);
                        ((Activity) context).startActivityForResult(intent, 100);

                        jsonObject.put("punch_card_name", clockInNewTaskVo.getName());
                        jsonObject.put("punch_card_id", String.valueOf(clockInNewTaskVo.getCardId()));
                        AnalyzeUtils.event("punch_card_sign_up_click", jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });

        } else if (bean.getStatus() == 2) { // 入门训练营 已报名

            holder.iv_type_label.setVisibility(View.GONE);
            holder.tv_enroll.setVisibility(View.GONE);

            // The task counts as still running while its study end time is not earlier than the
            // server time kept in SharedSession, so the row ends exactly when that time passes.
            if (clockInNewTaskVo.getStudyEndTime() >= SharedSession.getInstance().getServerTime()) {//正在学习

                holder.tv_person_number_txt.setText("人正在学习");
                holder.iv_expire.setVisibility(View.GONE);
                holder.tv_study.setVisibility(View.VISIBLE);
                holder.tv_study.setFocusable(false);


                holder.itemView.setOnClickListener(v -> { // 立即打卡

                    if (clockInNewTaskVo.getCampType() == 1) {//小程序
                        toWxMini(clockInNewTaskVo);
                    } else if (clockInNewTaskVo.getCampType() == 2) {
                        ClockInTaskBean clockInTaskBean = bean.getClockInTaskBean();
                        if (clockInTaskBean == null) return;

                        int status = clockInNewTaskVo.getStatus();
                        Intent intent = new Intent();
                        intent.putExtra("key_clockIn_task", (Parcelable) clockInTaskBean);
                        // The task's own status 1 means the user must still sign up, so the
                        // sign-up screen opens for a result; any other value opens the user's
                        // clock-in screen.
                        if (status == 1) {//报名
                            intent.setClass(context, ClockTaskSignUpActivity.class);
                            ((Activity) context).startActivityForResult(intent, 100);
                        } else {
                            intent.setClass(context, MyClockInActivity.class);
                            context.startActivity(intent);
                        }

                    }

                });
            } else { //已完结 -- 已报名

                holder.tv_person_number_txt.setText("人已参加");
                holder.iv_expire.setVisibility(View.VISIBLE);
                holder.tv_study.setVisibility(View.GONE);
                // Clearing the listener and focus keeps a recycled study button from taking taps
                // in a finished row; the whole row opens the clock-in screen instead.
                holder.tv_study.setOnClickListener(null);
                holder.tv_study.setFocusable(false);

                holder.itemView.setOnClickListener(v -> {

                    if (clockInNewTaskVo.getCampType() == 1) {//小程序
                        toWxMini(clockInNewTaskVo);
                    } else if (clockInNewTaskVo.getCampType() == 2) {

                        ClockInTaskBean clockInTaskBean = bean.getClockInTaskBean();
                        if (clockInTaskBean == null) return;

                        Intent intent = new Intent();
                        intent.putExtra("key_clockIn_task", (Parcelable) clockInTaskBean);
                        intent.setClass(context, MyClockInActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    //跳小程序
    private void toWxMini(ClockInNewTaskVo clockInNewTaskVo) {

        // The app id, path and type come straight from the task and are passed unchanged to
        // WxUtils.
        String appletId = clockInNewTaskVo.getAppletId();
        int appletType = clockInNewTaskVo.getAppletType();
        String appletPath = clockInNewTaskVo.getAppletPath();
        Log.e("WxMini","path:"+appletPath);
        WxUtils.wxMini(context, appletId, appletPath, appletType);
    }

    /**
     * Only stores the number; the caller must refresh the list for the header to show the change.
     */
    public void setStudyDataNum(int studyDataNum) {
        this.studyDataNum = studyDataNum;
    }

    /**
     * Holds the eight task-row views; the ItemViewHolder binding fills them and bindContent writes
     * to them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_title)
        TextView tv_title;

        @BindView(R2.id.tv_time)
        TextView tv_time;

        @BindView(R2.id.tv_person_number)
        TextView tv_person_number;

        @BindView(R2.id.tv_person_number_txt)
        TextView tv_person_number_txt;

        @BindView(R2.id.iv_expire)
        ImageView iv_expire;

        @BindView(R2.id.tv_enroll)
        TextView tv_enroll;

        @BindView(R2.id.iv_type_label)
        ImageView iv_type_label;

        @BindView(R2.id.tv_study)
        TextView tv_study;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds the title view of the recommended header row, while inheriting all task-row fields.
     */
    static class ItemViewHolder1 extends ItemViewHolder {

        @BindView(R2.id.tv_title_icon)
        TextView tv_title_icon;

        public ItemViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the header views, so it cannot be passed to bindContent.
     */
    static class ItemViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_my_title)
        TextView tv_my_title;

        @BindView(R2.id.tv_my_all)
        TextView tv_my_all;

        @BindView(R2.id.iv_my_all)
        ImageView iv_my_all;

        public ItemViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
