/*
 * Fills a RecyclerView list of live lessons, one LiveVo per row, and routes row taps to the live
 * or playback screen, a purchase page or a guide dialog. setData drives each bind in a fixed
 * order. It first sets the year/month header from the previous item, then the title and time, then
 * the status badges via showLiveStatus, and last the last-watched bar via showLastPlay. Whether
 * the viewer is only auditioning comes from mGoods4SaleVo through isAudition. In that mode, rows
 * at position 2 and later offer buying instead of listening. startLive is shared by the row click,
 * the dialog callback and the play button, and it reads mCourseType at click time.
 */
package com.draremex.academy.lesson;

import android.graphics.drawable.Drawable;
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
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.CircleProgressView;
import com.draremex.academy.view.FirstLabelTextView;
import com.draremex.academy.view.dialog.InteractLiveTipDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class LessonLiveListFragmentAdapter extends BaseRecyclerAdapter<LiveVo, LessonLiveListFragmentAdapter.LiveViewHolder> {

    static class LiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_year)
        View lineYear;
        @BindView(R.id.txt_year)
        TextView txtYear;
        @BindView(R.id.txt_month)
        TextView txtMonth;
        @BindView(R.id.layout_month)
        LinearLayout layoutMonth;
        @BindView(R.id.layout_year_month)
        LinearLayout layoutYearMonth;
        @BindView(R.id.txt_title)
        FirstLabelTextView txtTitle;
        @BindView(R.id.layout_playing)
        LinearLayout layoutPlaying;
        @BindView(R.id.txt_starting)
        TextView txtStarting;
        @BindView(R.id.txt_ended)
        TextView txtEnded;
        @BindView(R.id.txt_auti)
        TextView txtAudi;
        @BindView(R.id.txt_generating)
        TextView txtGenerating;
        @BindView(R.id.imv_appoint)
        ImageView imvAppoint;
        @BindView(R.id.circle_progress)
        CircleProgressView circleProgress;
        @BindView(R.id.txt_progress)
        TextView txtProgress;
        @BindView(R.id.layout_progress)
        FrameLayout layoutProgress;
        @BindView(R.id.txt_attend)
        TextView txtAttend;
        @BindView(R.id.line_attend)
        View lineAttend;
        @BindView(R.id.txt_playback)
        TextView txtPlayback;
        @BindView(R.id.layout_attend)
        LinearLayout layoutAttend;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_not_start)
        TextView txtNotStart;
        @BindView(R.id.txt_last_time)
        TextView txtLastTime;
        @BindView(R.id.txt_play)
        TextView txtPlay;
        @BindView(R.id.layout_last)
        RelativeLayout layoutLast;
        @BindView(R.id.layout_gray)
        RelativeLayout layoutGray;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.layout_live)
        LinearLayout layoutLive;
        @BindView(R.id.layout_info)
        RelativeLayout layoutInfo;

        LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passed through unchanged to CommonStart.toLiveActivity when a live or playback is opened.
     */
    private GoodsModuleVo mGoodsModuleVo;
    /**
     * Drives isAudition and the purchase page. When it is null the list never behaves as an
     * audition.
     */
    private Goods4SaleVo mGoods4SaleVo;
    private boolean mIsFreeCourse;

    public LessonLiveListFragmentAdapter(BaseAppActivity activity, List<LiveVo> list,
                                         GoodsModuleVo goodsModuleVo, Goods4SaleVo goods4SaleVo, boolean isFreeCourse) {
        super(activity, list, R.layout.item_lesson_live_data);
        mGoodsModuleVo = goodsModuleVo;
        mGoods4SaleVo = goods4SaleVo;
        mIsFreeCourse = isFreeCourse;
    }


    @Override
    protected LiveViewHolder initViewHolder(View v) {
        return new LiveViewHolder(v);
    }

    @Override
    protected void setData(LiveViewHolder holder, final int position) {
        final LiveVo liveVo = getItem(position);
        // A null item hides the whole row and returns before any other view is touched, so the
        // hidden row's inner views keep their old state.
        if (liveVo == null) {
            holder.layoutLive.setVisibility(View.GONE);
            return;
        } else {
            holder.layoutLive.setVisibility(View.VISIBLE);
        }
        // 添加年月
        showYearMonth(holder, liveVo, position);
        // Year and month texts are set whether or not showYearMonth made the header visible.
        holder.txtYear.setText(TimeUtils.getYear(liveVo.getLiveStartTime()) + "年");
        holder.txtMonth.setText(TimeUtils.getMonth(liveVo.getLiveStartTime()) + "月");
        // Adds the interact icon, and removes it when a recycled holder gets an item without the
        // flag.
        if (liveVo.isHuDongFlag() || liveVo.getServiceProvider() == 3) {
            // Both branches attach the same icon with a 5 dp end margin. They differ only in the
            // getDrawable overload, choosing the theme-taking form on API 21 and above.
            if (Build.VERSION.SDK_INT >= 21) {
                holder.txtTitle.setDrawable(mActivity.getResources().getDrawable(R.drawable.ic_interact, null));
                holder.txtTitle.setMarginEndValue(DimentionUtils.convertDpToPx(5));
            } else {
                holder.txtTitle.setDrawable(mActivity.getResources().getDrawable(R.drawable.ic_interact));
                holder.txtTitle.setMarginEndValue(DimentionUtils.convertDpToPx(5));
            }
        } else {
            holder.txtTitle.setDrawable(null);
        }

        holder.txtTitle.setText(liveVo.getLiveName());
        // The time line is the start month-day, three spaces, the start hour, a dash, then the end
        // hour.
        String time = TimeUtils.getMonthDay(liveVo.getLiveStartTime()) + "   " + TimeUtils.getHour(liveVo.getLiveStartTime(), false)
                + "-" + TimeUtils.getHour(liveVo.getLiveEndTime(), false);
        holder.txtTime.setText(time);


        // showLastPlay must run after the status pass; it manages layoutLast on its own, and
        // hideAllStatus does not reset layoutLast.
        showLiveStatus(holder, liveVo, position);
        showLastPlay(holder, liveVo);
    }

    /**
     * Shows the last-watched bar only for a purchased (non-audition) item flagged isLastWatch that
     * is not currently isHtPlaying.
     */
    private void showLastPlay(LiveViewHolder holder, final LiveVo liveVo) {
        if (holder == null) {
            return;
        }
        // Hidden first so a recycled holder never keeps the bar from a previous item.
        holder.layoutLast.setVisibility(View.GONE);
        if (liveVo == null || liveVo.isHtPlaying()) {
            return;
        }

        if (!isAudition() && liveVo.isLastWatch()) {
            holder.layoutLast.setVisibility(View.VISIBLE);
            // A finished replay shows the finished text with no play button. Otherwise the text is
            // the last-watch label followed by the resume position formatted by TimeUtils.
            if (liveVo.isPlayFinish()) {
                holder.txtPlay.setVisibility(View.GONE);
                holder.txtLastTime.setText(R.string.lesson_last_watch_finish);
            } else {
                holder.txtPlay.setVisibility(View.VISIBLE);
                holder.txtLastTime.setText(mActivity.getString(R.string.lesson_last_watch) + TimeUtils.getMinuteSTimeChinese(liveVo.getLastWatchPisition()));
            }
            // The play button opens the item through startLive, the same path as the default row
            // tap.
            holder.txtPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLive(liveVo);
                }
            });
        }

    }

    /**
     * True only when goods are present and not purchased. With mGoods4SaleVo null the result is
     * false, so every audition branch is skipped.
     */
    private boolean isAudition() {
        return mGoods4SaleVo != null
                && !mGoods4SaleVo.isPurchased();

    }

    /**
     * Decides the header from how this item's date compares with the previous item's. Example: the
     * previous item is in the same year but a different month. The header then shows the month
     * only, with lineYear visible and line hidden.
     */
    private void showYearMonth(LiveViewHolder holder, LiveVo vo, int position) {
        if (holder == null || vo == null) {
            return;
        }

        // The first row always shows year and month, with no separator line above it.
        if (position == 0) {
            holder.layoutYearMonth.setVisibility(View.VISIBLE);
            holder.txtYear.setVisibility(View.VISIBLE);
            holder.layoutMonth.setVisibility(View.VISIBLE);
            holder.lineYear.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            // line is shown by default for later rows, and the header branches below hide it again
            // when a header is drawn.
            holder.line.setVisibility(View.VISIBLE);
            LiveVo preVo = getItem(position - 1);
            if (vo.isNotSameYear(preVo)) {
                holder.layoutYearMonth.setVisibility(View.VISIBLE);
                holder.txtYear.setVisibility(View.VISIBLE);
                holder.layoutMonth.setVisibility(View.VISIBLE);
                holder.lineYear.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.GONE);
            } else if (vo.isNotSameMonth(preVo)) {
                holder.layoutYearMonth.setVisibility(View.VISIBLE);
                holder.txtYear.setVisibility(View.GONE);
                holder.layoutMonth.setVisibility(View.VISIBLE);
                holder.lineYear.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.GONE);
            } else {
                // Same year and month: the header block is hidden, and line stays visible from
                // above.
                holder.layoutYearMonth.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Resets every status view to GONE so exactly the badges chosen afterwards are visible.
     * txtPlayback, txtTime and layoutLast are not touched here.
     */
    private void hideAllStatus(LiveViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.layoutPlaying.setVisibility(View.GONE);
        holder.txtStarting.setVisibility(View.GONE);
        holder.txtEnded.setVisibility(View.GONE);
        holder.txtAudi.setVisibility(View.GONE);
        holder.txtGenerating.setVisibility(View.GONE);
        holder.imvAppoint.setVisibility(View.GONE);
        holder.layoutProgress.setVisibility(View.GONE);
        holder.layoutGray.setVisibility(View.GONE);
        holder.txtAttend.setVisibility(View.GONE);
        holder.lineAttend.setVisibility(View.GONE);
        holder.txtNotStart.setVisibility(View.GONE);
    }

    /**
     * Chooses the status badges and sets the row click. Finished lives branch on playback
     * availability and support. Unfinished lives branch on started, then on being within 30
     * minutes. An audition then overrides the unfinished case, and finally the click target is
     * set.
     */
    private void showLiveStatus(LiveViewHolder holder, final LiveVo liveVo, final int position) {
        if (holder == null || liveVo == null) {
            return;
        }
        // Must run before any setVisibility(VISIBLE) below, since each branch only turns views on.
        hideAllStatus(holder);
        if (liveVo.isFinishLive()) {
            if (liveVo.isHavePlayback()) {
                if (liveVo.isSupportPlayBack()) {
                    // An audition of a replay shows the listen or buy button instead of the
                    // progress ring.
                    if (isAudition()) {
                        showBuyOrListen(position, holder.txtAudi);
                    } else {
                        holder.layoutProgress.setVisibility(View.VISIBLE);
                        // Progress is capped on the item itself, so later reads also see 100.
                        // Example: 130 becomes 100, the ring gets 1.0f and the text reads "100".
                        if (liveVo.getProgress() > 100) {
                            liveVo.setProgress(100);
                        }
                        // Progress is a percentage and the ring takes a fraction, so 45 is drawn
                        // as 0.45f.
                        holder.circleProgress.setProgress(liveVo.getProgress() / 100f);
                        holder.txtProgress.setText(String.valueOf(liveVo.getProgress()));
                    }
                } else {
                    // Playback exists but is not yet supported: the generating badge plus the gray
                    // layer.
                    holder.txtGenerating.setVisibility(View.VISIBLE);
                    holder.layoutGray.setVisibility(View.VISIBLE);
                }
            } else {
                // Here layoutProgress is made visible and circleProgress and txtProgress are set
                // from this item.
                if (liveVo.getProgress() > 0) {// 大于0 表示有学习记录
                    holder.layoutProgress.setVisibility(View.VISIBLE);
                    holder.circleProgress.setProgress(liveVo.getProgress() / 100f);
                    holder.txtProgress.setText(String.valueOf(liveVo.getProgress()));
                } else {
                    holder.txtEnded.setVisibility(View.VISIBLE);
                }
                holder.layoutGray.setVisibility(View.VISIBLE);
            }

            // The attendance label is shown for every finished live unless auditioning.
            // setSelected mirrors isAttendLive so the view can style the two states differently.
            if (!isAudition()) {
                holder.txtAttend.setVisibility(View.VISIBLE);
                holder.lineAttend.setVisibility(View.VISIBLE);
                if (liveVo.isAttendLive()) {
                    holder.txtAttend.setText(R.string.live_attend);
                } else {
                    holder.txtAttend.setText(R.string.live_attend_not);
                }
                holder.txtAttend.setSelected(liveVo.isAttendLive());
            }

        } else {
            // Unfinished live: started shows the playing badge, starting within 30 minutes shows
            // the starting soon text, and anything later shows the not started text.
            if (liveVo.isStarted()) {
                holder.layoutPlaying.setVisibility(View.VISIBLE);
            } else {
                if (liveVo.isIn30Minutes()) {
                    holder.txtStarting.setVisibility(View.VISIBLE);
                } else {
                    holder.txtNotStart.setVisibility(View.VISIBLE);
                }
            }
        }

        // For an unfinished live in audition mode, every badge chosen above is cleared and only
        // the listen or buy button remains. Finished audition rows were already handled in the
        // first branch.
        if (!liveVo.isFinishLive() && isAudition()) {
            hideAllStatus(holder);
            showBuyOrListen(position, holder.txtAudi);
        }

        // The playback label is set for every row, finished or not, and its selected state follows
        // isHavePlayback.
        if (liveVo.isHavePlayback()) {
            holder.txtPlayback.setText(R.string.live_hava_playback);
        } else {
            holder.txtPlayback.setText(R.string.live_no_playback);
        }
        holder.txtPlayback.setSelected(liveVo.isHavePlayback());
        // In audition mode from position 2 on, the row click opens the payment page instead of any
        // live. Example: position 3 with unpurchased goods leads to the payment page.
        if (isBuy(position)) {
            holder.layoutInfo.setOnClickListener(v -> CommonStart.toPayOrderActivity(mActivity, mGoods4SaleVo, true));
        } else {
            holder.layoutInfo.setOnClickListener(v -> {
                // Checks run in order: the interact dialog, then the guide for provider 3, then a
                // direct start. Only the interact dialog's listener goes on to startLive.
                if (canShowInteractLiveDialog(liveVo)) {
                    InteractLiveTipDialog.create(false, mActivity.getResources().getString(R.string.goto_jjxt))
                            .setLiveListener(() -> startLive(liveVo))
                            .show(mActivity.getSupportFragmentManager());
                } else if (canCCGuide(liveVo)) {
                    // The text and button depend on whether the other app is installed, offering
                    // either to open it or to download it. Neither dialog here starts the live.
                    if (CommonAppUtils.checkJJXTAppInstalled()) {
                        InteractLiveTipDialog.create(false, mActivity.getResources().getString(R.string.cc_goto_jjxt),
                                mActivity.getResources().getString(R.string.open),
                                mActivity.getResources().getString(R.string.vd_cancle),
                                InteractLiveTipDialog.GuideType.CC_GUIDE)
                                .show(mActivity.getSupportFragmentManager());
                    } else {
                        InteractLiveTipDialog.create(false, mActivity.getResources().getString(R.string.cc_download_jjxt),
                                mActivity.getResources().getString(R.string.download),
                                mActivity.getResources().getString(R.string.vd_cancle),
                                InteractLiveTipDialog.GuideType.CC_GUIDE)
                                .show(mActivity.getSupportFragmentManager());
                    }

                } else {
                    startLive(liveVo);
                }
            });
        }
    }

    /**
     * && binds tighter than ||, so this is: the stored show setting, and isHuDongFlag, and either
     * an unfinished live or a finished one whose playback exists and is supported.
     */
    private boolean canShowInteractLiveDialog(LiveVo liveVo) {
        return SharedConfig.getInstance().getInteractLiveDialogShow()
                && liveVo.isHuDongFlag()
                && (!liveVo.isFinishLive() || liveVo.isFinishLive()
                && liveVo.isHavePlayback()
                && liveVo.isSupportPlayBack());
    }

    /**
     * 是否需要cc引导
     */
    private boolean canCCGuide(LiveVo liveVo) {
        // Provider 3 qualifies when the live is unfinished, or when its playback both exists and
        // is supported.
        return (liveVo.getServiceProvider() == 3) && (!liveVo.isFinishLive() || liveVo.isHavePlayback() && liveVo.isSupportPlayBack());
    }

    /**
     * Rows 0 and 1 get the "试听" label with a play icon, and rows 2 and above get "购买" with a buy
     * icon. This matches isBuy's position rule.
     */
    private void showBuyOrListen(int position, TextView txtAudi) {
        txtAudi.setVisibility(View.VISIBLE);
        if (position >= 2) {
            txtAudi.setText("购买");
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.icon_buy);
            // setCompoundDrawables draws a drawable using the bounds it already has, so the bounds
            // are set to the intrinsic size first; without this the icon would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            txtAudi.setCompoundDrawables(drawable, null, null, null);
        } else {
            txtAudi.setText("试听");
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.lesson_play_large);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            txtAudi.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Uses the same position cut-off as showBuyOrListen, so the label and the click action agree.
     */
    private boolean isBuy(int position) {
        return isAudition() && position >= 2;
    }

    /**
     * Opens the live screen only when the item can be watched; otherwise a toast explains why.
     * Finished lives need playback that exists and is supported. Unfinished lives must pass
     * isIn30Minutes.
     */
    private void startLive(LiveVo liveVo) {
        if (liveVo == null) {
            return;
        }
        if (liveVo.isFinishLive()) {
            if (liveVo.isHavePlayback()) {
                if (liveVo.isSupportPlayBack()) {
                    // The course type passed on is mCourseType when positive, else 205 for an
                    // audition and 201 otherwise. Example: mCourseType 0 with unpurchased goods
                    // sends 205.
                    CommonStart.toLiveActivity(mActivity, liveVo, mGoodsModuleVo, mGoods4SaleVo, (ArrayList<LiveVo>) mList, mIsFreeCourse, mCourseType > 0 ?
                            mCourseType : (isAudition() ? 205 : 201));
                    // Analytics fire only when mCourseType itself is 201 or 210. With the default
                    // 0, the screen opens but no event is logged.
                    if (201 == mCourseType) {
                        AnalyzeUtils.eventLivePlayBackClick(String.valueOf(liveVo.getLiveId()), liveVo.getLiveName(), "课程页");
                    } else if (210 == mCourseType) {
                        AnalyzeUtils.eventLivePlayBackClick(String.valueOf(liveVo.getLiveId()), liveVo.getLiveName(), "体验课");
                    }
                } else {
                    mActivity.showNotifyToast(R.string.video_no_generate_playback);
                }
            } else {
                mActivity.showNotifyToast(R.string.video_no_playback);
            }
        } else {
            // The same course-type rule and analytics as the playback branch apply, but a live
            // event is logged instead of a playback event.
            if (liveVo.isIn30Minutes()) {
                CommonStart.toLiveActivity(mActivity, liveVo, mGoodsModuleVo, mGoods4SaleVo, (ArrayList<LiveVo>) mList, mIsFreeCourse, mCourseType > 0 ?
                        mCourseType : (isAudition() ? 205 : 201));
                if (201 == mCourseType) {
                    AnalyzeUtils.eventLivePlayClick(String.valueOf(liveVo.getLiveId()), liveVo.getLiveName(), "课程页");
                } else if (210 == mCourseType) {
                    AnalyzeUtils.eventLivePlayClick(String.valueOf(liveVo.getLiveId()), liveVo.getLiveName(), "体验课");
                }
            } else {
                Ln.e("startLive 最多提前30min进直播间喔");
                mActivity.showNotifyToast(R.string.video_start_30_tips);
            }
        }
    }

    /**
     * Stays 0 until setCourseType is called, and 0 makes startLive fall back to 205 or 201.
     */
    private int mCourseType;

    /**
     * Read at click time in startLive, so a change here affects taps made after it without
     * rebinding the rows.
     */
    public void setCourseType(int courseType) {
        mCourseType = courseType;
    }
}
