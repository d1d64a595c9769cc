/*
 * Single-row vlayout adapter for one live session taken from a LiveTabData. It shows the session
 * name, the first non-null teacher's avatar and name, the day with start and end hours, and a
 * countdown TimerView. Tapping the timer's enter button either opens a no-playback dialog, for a
 * finished live with nothing to replay, or copies the teacher image onto the LiveVo and opens the
 * live screen through CommonStart. The fragment passed in supplies the activity and child
 * FragmentManager at click time.
 */
package com.draremex.academy.discover.adapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.LiveTabData;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.discover.TimerView;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 处理 直播信息的显示
 */
@Deprecated
public class LiveAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null makes getItemCount return 0, and onBindViewHolder returns early.
     */
    private LiveTabData liveTabData;
    /**
     * Used only when the enter button is tapped, for its activity and child FragmentManager.
     */
    private Fragment fragment;

    public LiveAdapter(Fragment fragment, LiveTabData liveTabData) {
        this.fragment = fragment;
        this.liveTabData = liveTabData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @Override
    public LiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root of view_adapter_live gets no layout params from
        // the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.view_adapter_live, null);
        return new LiveHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveHolder) {
            LiveHolder liveHolder = (LiveHolder) holder;

            if (liveTabData == null)
                return;

            // With no non-null teacher, these defaults put the default avatar in place and an
            // empty name.
            String teacherImg = "";
            String techerName = "";

            List<TeacherVo> teacherList = liveTabData.getTeacherList();
            if (teacherList != null && !teacherList.isEmpty()) {
                // Only the first non-null teacher is used; the rest of the list is ignored.
                for (TeacherVo vo : teacherList) {
                    if (vo != null) {
                        teacherImg = vo.getImgUrl();
                        techerName = vo.getTeacherName();
                        break;
                    }
                }
            }

            //直播时间
            long liveStartTime = -1;
            // When there is no live, start and end stay -1 and the time and timer are not shown.
            long liveEndTime = -1;
            LiveVo live = liveTabData.getLive();

            if (live != null) {
                String liveName = live.getLiveName();
                liveStartTime = live.getLiveStartTime();
                liveEndTime = live.getLiveEndTime();
                liveHolder.tvLiveName.setText(liveName);
            } else {
                liveHolder.tvLiveName.setText("直播");
            }

            // A null or empty URL sets the default drawable directly instead of going through
            // ImageLoader.
            if (TextUtils.isEmpty(teacherImg)) {
                liveHolder.ivTeacherAvatar.setImageResource(R.drawable.default_teacher_protrait);
            } else {
                ImageLoader.load(liveHolder.itemView.getContext(), teacherImg, R.drawable.default_teacher_protrait, liveHolder.ivTeacherAvatar);
            }

            liveHolder.tvTeacherName.setText(techerName);

            if (live == null) {
                liveHolder.tvLiveTime.setText("");
                liveHolder.hx_timer_view.setVisibility(View.GONE);
                return;
            }
            liveHolder.hx_timer_view.setVisibility(View.VISIBLE);

            // One formatter is reused. The pattern switches after the day is formatted, and both
            // hours use the second pattern in the device's default time zone. A live from 14:00 to
            // 15:30 reads 直播时间: followed by the MM月dd日 day and 14:00-15:30.
            SimpleDateFormat simpleFormat = new SimpleDateFormat();
            simpleFormat.applyPattern("MM月dd日");
            String day = simpleFormat.format(new Date(liveStartTime));

            simpleFormat.applyPattern("HH:mm");
            String hourStart = simpleFormat.format(new Date(liveStartTime));
            String hourEnd = simpleFormat.format(new Date(liveEndTime));

            liveHolder.tvLiveTime.setText("直播时间:  " + day + "  " + hourStart + "-" + hourEnd);

            // The timer receives the start time in epoch milliseconds; the end time feeds only the
            // text above.
            liveHolder.hx_timer_view.setCountDown(liveStartTime);
        }
    }

    @Override
    public int getItemCount() {
        // The whole LiveTabData is one row, so the count is 0 or 1.
        return liveTabData == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 6; SailAdapter uses 8, so the two row kinds get separate view types.
        return 6;
    }

    @Deprecated
    class LiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_live_name)
        TextView tvLiveName;
        @BindView(R.id.tv_live_time)
        TextView tvLiveTime;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.iv_teacher_avatar)
        CircleImageView ivTeacherAvatar;
        @BindView(R.id.hx_timer_view)
        TimerView hx_timer_view;

        LiveHolder(View itemView) {
            super(itemView);

            // Must run before the listener line below, since hx_timer_view is null until bound.
            ButterKnife.bind(this, itemView);

            // LiveHolder is an inner class, so the listener reads the adapter's liveTabData and
            // fragment at click time rather than at bind time.
            hx_timer_view.ll_enter_living.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before any handling.
                    VdsAgent.onClick(this, v);
                    if (liveTabData != null) {

                        LiveVo live = liveTabData.getLive();
                        if (live != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            int playBack = live.getWebcast().getPlayBack();
                            List<WebcastPlaybackItemVo> playbackItems = live.getWebcast().getPlaybackItems();

                            // No playback means getPlayBack is 0 or there are no playback items;
                            // playBack 1 with an empty item list still counts as none.
                            boolean hasNoPlayback = playBack == 0 || playbackItems == null || playbackItems.isEmpty();

                            FragmentActivity activity = fragment.getActivity();

                            // The dialog needs all of these: now at or after the end time, no
                            // playback, and an activity that is present and not finishing. Every
                            // other case takes the else branch and opens the live screen.
                            if (currentTimeMillis >= live.getLiveEndTime() && hasNoPlayback && activity != null && !activity.isFinishing()) {
                                FragmentManager fm = fragment.getChildFragmentManager();

                                CommonDialog dialog = CommonDialog.create()
                                        .setMessage(activity.getString(R.string.video_no_playback))
                                        .setBtnType(CommonDialog.BtnType.SINGLE);

                                // When the dialog is a DialogFragment it is shown through
                                // VdsAgent.showDialogFragment so GrowingIO sees it; otherwise show
                                // is called directly. Both ways use the tag commit_alert.
                                if (!(dialog instanceof DialogFragment)) {
                                    dialog.show(fm, "commit_alert");
                                } else {
                                    VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "commit_alert");
                                }
                            } else {

                                // The first non-null teacher's image is written onto the LiveVo,
                                // which then travels to the live screen through
                                // CommonStart.toLiveActivity.
                                List<TeacherVo> teacherList = liveTabData.getTeacherList();
                                if (teacherList != null && !teacherList.isEmpty()) {
                                    for (TeacherVo vo : teacherList) {
                                        if (vo != null) {
                                            String teacherImg = vo.getImgUrl();
                                            live.setTeacherImg(teacherImg);
                                            break;
                                        }
                                    }
                                }

                                CommonStart.toLiveActivity(activity, live);
                            }
                        }
                    }
                }
            });
        }
    }
}
