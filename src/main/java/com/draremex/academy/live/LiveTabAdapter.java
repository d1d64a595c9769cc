/*
 * Fills the rows of a RecyclerView list of live lessons and handles taps on them. initViewHolder
 * wraps each row of item_live_tab_data in a LiveViewHolder whose views ButterKnife binds, and
 * setData fills that holder from the LiveTabData at its position. A row is either a no-lesson
 * placeholder or a lesson card with an optional date header, teachers and a state badge chosen by
 * showLiveStatus. showLiveStatus also attaches the tap handler. The handler shows an
 * InteractLiveTipDialog for interactive or provider-3 lessons and otherwise calls startLive, which
 * opens the live screen or explains with a toast why it can't.
 */
package com.draremex.academy.live;

import unnamed.R2;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerAdapter;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.PushConfig;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LiveTabData;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.CircleProgressView;
import com.draremex.academy.view.FirstLabelTextView;
import com.draremex.academy.view.ShadowLayout;
import com.draremex.academy.view.dialog.InteractLiveTipDialog;

import java.util.List;

import unnamed.R;

public class LiveTabAdapter extends BaseRecyclerAdapter<LiveTabData, LiveTabAdapter.LiveViewHolder> {
    /**
     * Read from the session once, when the adapter is built, so this instance keeps the same user
     * id for its whole life.
     */
    private long mUserId = SharedSession.getInstance().getUid();

  static class LiveViewHolder extends RecyclerView.ViewHolder {
      @BindView(R2.id.layout_today_no_data) LinearLayout layoutTodayNoData;
      @BindView(R2.id.txt_date) TextView txtDate;
      @BindView(R2.id.txt_title) FirstLabelTextView txtTitle;
      @BindView(R2.id.txt_lable) TextView txtLable;
      @BindView(R2.id.txt_lesson) TextView txtLesson;
      @BindView(R2.id.layout_playing) LinearLayout layoutPlaying;
      @BindView(R2.id.txt_starting) TextView txtStarting;
      @BindView(R2.id.txt_ended) TextView txtEnded;
      @BindView(R2.id.txt_generating) TextView txtGenerating;
      @BindView(R2.id.imv_appoint) ImageView imvAppoint;
      @BindView(R2.id.circle_progress) CircleProgressView circleProgress;
      @BindView(R2.id.txt_progress) TextView txtProgress;
      @BindView(R2.id.layout_progress) FrameLayout layoutProgress;
      @BindView(R2.id.layout_teacher) LinearLayout layoutTeacher;
      @BindView(R2.id.txt_time) TextView txtTime;
      @BindView(R2.id.txt_attend) TextView txtAttend;
      @BindView(R2.id.txt_not_start) TextView txtNotStart;
      @BindView(R2.id.line_attend) View lineAttend;
      @BindView(R2.id.txt_playback) TextView txtPlayback;
      @BindView(R2.id.layout_live) FrameLayout layoutLive;
      @BindView(R2.id.layout_gray) RelativeLayout layoutGray;
      @BindView(R2.id.layout_shadow) ShadowLayout layoutShadow;

      LiveViewHolder(View itemView) {
          super(itemView);
          ButterKnife.bind(this, itemView);
      }
  }

    public LiveTabAdapter(BaseAppActivity activity, List<LiveTabData> mDatas) {
        super(activity, mDatas, R.layout.item_live_tab_data);
    }

    @Override
    protected LiveViewHolder initViewHolder(View itemView) {
        return new LiveViewHolder(itemView);
    }

    @Override
    protected void setData(LiveViewHolder holder, int position) {
        // A null entry hides the whole card and returns early, leaving every inner view as the
        // recycled holder last had it.
        LiveTabData data = getItem(position);
        if (data == null) {
            holder.layoutLive.setVisibility(View.GONE);
            return;
        } else {
            // Needed because a recycled holder may still be hidden from an earlier null entry.
            holder.layoutLive.setVisibility(View.VISIBLE);
        }
        LiveVo liveVo = data.getLive();
        // An entry without a live lesson stands for a day with no lessons: the card is hidden and
        // the placeholder shown. The header shows the fixed "today" string, except in row 0, which
        // never shows a header.
        if (liveVo == null) {
            holder.layoutShadow.setVisibility(View.GONE);
            holder.layoutTodayNoData.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.txtDate.setVisibility(View.GONE);
            } else {
                holder.txtDate.setVisibility(View.VISIBLE);
                holder.txtDate.setText(R.string.live_time_today);
            }
        } else {
            holder.layoutTodayNoData.setVisibility(View.GONE);
            holder.layoutShadow.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams shadowParams = (FrameLayout.LayoutParams) holder.layoutShadow.getLayoutParams();
            // Header and top gap: row 0 has neither. A later row gets both, with an xlarge_space
            // margin, only when the previous entry is non-null and falls on another day. For
            // example, rows for Mon, Mon, Tue show a header on row 2 only.
            if (position == 0) {
                holder.txtDate.setVisibility(View.GONE);
                shadowParams.topMargin = 0;
            } else {
                LiveTabData lastData = getItem(position - 1);
                if (lastData != null && liveVo.isNotSameDay(lastData.getLive())) {
                    holder.txtDate.setVisibility(View.VISIBLE);
                    shadowParams.topMargin = com.draremex.academy.utils.ScreenUtils.getPixelSize(mActivity, R.dimen.xlarge_space);
                } else {
                    holder.txtDate.setVisibility(View.GONE);
                    shadowParams.topMargin = 0;
                }
            }
            // The edited params are set back so that the new top margin takes effect on the next
            // layout.
            holder.layoutShadow.setLayoutParams(shadowParams);
            holder.txtTitle.setMode(FirstLabelTextView.Mode.NORMAL);
            // Interactive lessons, or lessons whose service provider is 3, get the ic_interact
            // icon before the title with a 5 dp gap. The version check is there because the
            // getDrawable overload that takes a theme exists only from API 21.
            if(liveVo.isHuDongFlag() || liveVo.getServiceProvider() == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.txtTitle.setDrawable(mActivity.getResources().getDrawable(R.drawable.ic_interact, null));
                    holder.txtTitle.setMarginEndValue(DimentionUtils.convertDpToPx(5));
                } else {
                    holder.txtTitle.setDrawable(mActivity.getResources().getDrawable(R.drawable.ic_interact));
                    holder.txtTitle.setMarginEndValue(DimentionUtils.convertDpToPx(5));
                }
            }
            holder.txtTitle.setText(liveVo.getLiveName());
            holder.txtLable.setText(liveVo.getTypeName());
            holder.txtLable.setSelected(liveVo.isImportantLesson());
            // The subject is shown as a hashtag; for example, subject "Math" gives "#Math".
            holder.txtLesson.setText("#"+liveVo.getSubjectName());
            // Start and end times are each formatted by TimeUtils.getHour and joined with a
            // hyphen.
            String time = TimeUtils.getHour(liveVo.getLiveStartTime(), false) + "-" + TimeUtils.getHour(liveVo.getLiveEndTime(), false);
            holder.txtTime.setText(time);
            // The header text is set even when the header is hidden, so a visible header always
            // matches this lesson's start day.
            holder.txtDate.setText(TimeUtils.getLiveTabTime(liveVo.getLiveStartTime()));
            CommonLive.showTeachers((BaseAppActivity) mActivity, holder.layoutTeacher, data.getTeacherList(), false);
            showLiveStatus(holder, liveVo);
        }
    }


    /**
     * Every state view is reset to GONE so that showLiveStatus turns on only what applies. This
     * matters because recycled holders keep the badges of the lesson they showed before.
     */
    private void hideAllStatus(LiveViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.layoutPlaying.setVisibility(View.GONE);
        holder.txtStarting.setVisibility(View.GONE);
        holder.txtEnded.setVisibility(View.GONE);
        holder.txtGenerating.setVisibility(View.GONE);
        holder.imvAppoint.setVisibility(View.GONE);
        holder.layoutProgress.setVisibility(View.GONE);
        holder.layoutGray.setVisibility(View.GONE);
        holder.txtAttend.setVisibility(View.GONE);
        holder.lineAttend.setVisibility(View.GONE);
        holder.txtNotStart.setVisibility(View.GONE);

    }

    /**
     * Finished lesson: playback present and supported shows the progress ring. Playback present
     * but not supported shows the "generating" label over the grey layer. No playback shows the
     * ring if progress > 0 and "ended" otherwise, always greyed. Unfinished lesson: started shows
     * "playing", within 30 minutes shows "starting", otherwise "not started".
     */
    private void showLiveStatus(LiveViewHolder holder, LiveVo liveVo) {
        if (holder == null || liveVo == null) {
            return;
        }
        hideAllStatus(holder);
        if (liveVo.isFinishLive()) {
            if (liveVo.isHavePlayback()) {
                if (liveVo.isSupportPlayBack()) {
                    holder.layoutProgress.setVisibility(View.VISIBLE);
                } else {
                    holder.txtGenerating.setVisibility(View.VISIBLE);
                    holder.layoutGray.setVisibility(View.VISIBLE);
                }
            } else {
                if (liveVo.getProgress() > 0) {
                    holder.layoutProgress.setVisibility(View.VISIBLE);
                } else {
                    holder.txtEnded.setVisibility(View.VISIBLE);
                }
                holder.layoutGray.setVisibility(View.VISIBLE);
            }
            // progress is capped at 100
            if (liveVo.getProgress() > 100) {
                // The cap is written back into the LiveVo itself, so the data item keeps 100 from
                // then on.
                liveVo.setProgress(100);
            }
            // Progress is a percentage, while the ring takes a fraction. For example, 75 sets the
            // ring to 0.75 and the text to "75".
            holder.circleProgress.setProgress((float) liveVo.getProgress() / 100);
            holder.txtProgress.setText(String.valueOf(liveVo.getProgress()));
            // The attendance label and its divider appear only for finished lessons; the selected
            // state follows attendance so the label can be styled by state.
            holder.txtAttend.setVisibility(View.VISIBLE);
            holder.lineAttend.setVisibility(View.VISIBLE);
            if (liveVo.isAttendLive()) {
                holder.txtAttend.setText(R.string.live_attend);
            } else {
                holder.txtAttend.setText(R.string.live_attend_not);
            }
            holder.txtAttend.setSelected(liveVo.isAttendLive());
        } else {
            if (liveVo.isStarted()) {
                holder.layoutPlaying.setVisibility(View.VISIBLE);
            } else if (liveVo.isIn30Minutes()) {
                holder.txtStarting.setVisibility(View.VISIBLE);
            } else {
                holder.txtNotStart.setVisibility(View.VISIBLE);
            }
        }
        // The playback label is set for every lesson state, finished or not.
        if (liveVo.isHavePlayback()) {
            holder.txtPlayback.setText(R.string.live_hava_playback);
        } else {
            holder.txtPlayback.setText(R.string.live_no_playback);
        }
        holder.txtPlayback.setSelected(liveVo.isHavePlayback());

        // The listener is replaced on each bind so a recycled card acts on the lesson it now
        // shows. The checks run in a fixed order: interact dialog, then provider-3 guide, then
        // startLive directly.
        holder.layoutShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(canShowInteractLiveDialog(liveVo)){
                    // Here the lesson opens only through the dialog, whose live listener calls
                    // startLive.
                    InteractLiveTipDialog.create(false, mActivity.getResources().getString(R.string.goto_jjxt))
                            .setLiveListener(() -> startLive(liveVo)).show(mActivity.getSupportFragmentManager());
                }else if(canCCGuide(liveVo)){
                    // The provider-3 guide has no live listener, so this tap never calls
                    // startLive. The dialog text and button differ depending on whether
                    // checkJJXTAppInstalled reports the app as present: open versus download.
                    if(CommonAppUtils.checkJJXTAppInstalled()){
                        InteractLiveTipDialog.create(false,mActivity.getResources().getString(R.string.cc_goto_jjxt),mActivity.getResources().getString(R.string.open),mActivity.getResources().getString(R.string.vd_cancle),InteractLiveTipDialog.GuideType.CC_GUIDE)
                                .show(mActivity.getSupportFragmentManager());
                    }else {
                        InteractLiveTipDialog.create(false,mActivity.getResources().getString(R.string.cc_download_jjxt),mActivity.getResources().getString(R.string.download),mActivity.getResources().getString(R.string.vd_cancle),InteractLiveTipDialog.GuideType.CC_GUIDE)
                                .show(mActivity.getSupportFragmentManager());
                    }
                }else{
                    startLive(liveVo);
                }
            }
        });
    }


    /**
     * True for provider 3 when the lesson is unfinished, or finished with playback both present
     * and supported. For example, a finished lesson whose playback is present but unsupported
     * gives false, so the tap reaches startLive, which shows a toast.
     */
    final boolean canCCGuide(LiveVo liveVo) {
        return liveVo.getServiceProvider() ==3 && (!liveVo.isFinishLive() || (liveVo.isHavePlayback() && liveVo.isSupportPlayBack()));
    }

    /**
     * Same lesson-state condition as canCCGuide, but applied to interactive lessons and only while
     * the SharedConfig setting is on. When both checks hold, this dialog wins because the click
     * handler tests it first.
     */
    final boolean canShowInteractLiveDialog(LiveVo liveVo){
        return SharedConfig.getInstance().getInteractLiveDialogShow() && liveVo.isHuDongFlag() && (!liveVo.isFinishLive() || (liveVo.isFinishLive() && liveVo.isHavePlayback() && liveVo.isSupportPlayBack()));
    }


    private void setRemind(int tabLiveId, ImageView imvAppoint) {
        boolean liveRemind = SharedConfig.getInstance().isLiveRemind(mUserId, tabLiveId);
        if (liveRemind) {
            SharedConfig.getInstance().setLiveRemind(mUserId, tabLiveId, false);
            PushConfig.getInstance().removeLive(tabLiveId);
        } else {
            SharedConfig.getInstance().setLiveRemind(mUserId, tabLiveId, true);
            PushConfig.getInstance().addLiveRemindTag(tabLiveId);
        }
        imvAppoint.setSelected(!liveRemind);
    }

    /**
     * Mirrors showLiveStatus. A finished lesson opens the live screen with request value 202 only
     * if playback is present and supported, and gives one of two toasts otherwise. An unfinished
     * lesson opens only when isIn30Minutes holds; otherwise it logs and shows the 30-minute tip.
     */
    final void startLive(LiveVo liveVo) {
        if (liveVo == null) {
            return;
        }
        if (liveVo.isFinishLive()) {
            if (liveVo.isHavePlayback()) {
                if (liveVo.isSupportPlayBack()) {
                    CommonStart.toLiveActivity(mActivity, liveVo, 202);
                } else {
                    mActivity.showNotifyToast(R.string.video_no_generate_playback);
                }
            } else {
                mActivity.showNotifyToast(R.string.video_no_playback);
            }
        } else {
            if(liveVo.isIn30Minutes()){
                CommonStart.toLiveActivity(mActivity, liveVo, 202);
            }else{
                Ln.e("startLive 最多提前30min进直播间喔");
                mActivity.showNotifyToast(R.string.video_start_30_tips);
            }
        }
    }
}
