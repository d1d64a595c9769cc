/*
 * Binds a list of course videos to rows that show title, duration, study progress, exercise and
 * key-point counts, a resume prompt and a lock state. setData fills each recycled holder, then
 * showLastPlay decides whether the resume row is shown. The purchase state of the goods object,
 * checked through isAudition, decides the rest: an unpurchased trial shows a trial or buy button,
 * while a purchased or ungoods course shows circular progress. Tapping a row either shows a lock
 * toast, opens the payment page or opens the video player with a course type worked out from
 * mCourseType.
 */
package com.draremex.academy.lesson;

import android.graphics.drawable.Drawable;
import unnamed.R2;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerAdapter;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.CircleProgressView;
import com.draremex.academy.view.VerticalImageSpan;
import com.draremex.academy.vod.VodPlayerActivity;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 课程视频列表
 */

public class LessonVodListAdapter extends BaseRecyclerAdapter<VideoVo, LessonVodListAdapter.VodViewHolder> {

    /**
     * Set from outside; copied into mGoodsModuleVo just before the player is opened, so it should
     * be set before the user taps a row.
     */
    private String suitableDate;

    public String getSuitableDate() {
        return suitableDate;
    }

    public void setSuitableDate(String suitableDate) {
        this.suitableDate = suitableDate;
    }

    /**
     * Passed to the player; its suitable date is overwritten on every play tap.
     */
    private GoodsModuleVo mGoodsModuleVo;
    /**
     * -1 means the type is chosen from the purchase state at tap time; any other value is passed
     * to the player as it is.
     */
    private int mCourseType;
    private boolean mIsFreeCourse;

    /**
     * May be null; null counts as "not an unpurchased trial" in isAudition, and the buy tap then
     * does nothing.
     */
    private Goods4SaleVo mGoods4SaleVo;

    public LessonVodListAdapter(BaseAppActivity activity, List<VideoVo> ls, GoodsModuleVo goodsModuleVo, Goods4SaleVo goodsVo, boolean isFreeCourse, int courseType) {
        super(activity, ls, R.layout.item_lesson_vod_data);
        mGoodsModuleVo = goodsModuleVo;
        this.mGoods4SaleVo = goodsVo;
        this.mIsFreeCourse = isFreeCourse;
        this.mCourseType = courseType;
        // The leading space keeps a gap after the title; the span covers indices 1 to 4, so the
        // image replaces just the three letters after it.
        mSpannableString = new SpannableString(" new");
        VerticalImageSpan imageSpan = new VerticalImageSpan(mActivity, R.drawable.lesson_new);
        mSpannableString.setSpan(imageSpan, 1, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Built once and shared by every row, so the image span is not re-created on each bind.
     */
    SpannableString mSpannableString;

    @Override
    protected VodViewHolder initViewHolder(View v) {
        return new VodViewHolder(v);
    }


    @Override
    protected void setData(VodViewHolder holder, final int position) {
        final VideoVo videoVo = getItem(position);
        // A null item hides the whole row content; the early return skips every other update.
        if (videoVo == null) {
            holder.layoutVod.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutVod, View.GONE);
            return;
        }

        // The first row shows the spacer and hides the divider, and the others do the reverse, so
        // there is no divider above the top item.
        if (position == 0) {//设置最上around_line
            holder.line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
            holder.lineSpace.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.lineSpace, View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
            holder.lineSpace.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.lineSpace, View.GONE);
        }

        holder.layoutVod.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.layoutVod, View.VISIBLE);
        holder.txtTitle.setText(videoVo.getVideoName());
        // The title text is reset just above, so the marker never piles up across rebinds.
        if (videoVo.isNewVideo()) {
            holder.txtTitle.append(mSpannableString);
        }

        // The duration is multiplied by 1000 before it is formatted, so for example 90 gives
        // 90000.
        holder.txtTime.setText(TimeUtils.getMinuteTimeChinese(videoVo.getDuration() * 1000));

        showLastPlay(holder, videoVo);

        final String audioUrl = videoVo.getAudioUrl();
        final String lectureUrl = videoVo.getLectureUrl();
        final String videoUrl = videoVo.getVideoUrl();

        // Unpurchased trial: the progress circle is hidden and the trial button is shown instead.
        // If the item has no audio, lecture or video URL it gets the buy icon, otherwise the play
        // icon; this is the same test isBuy uses for the tap.
        if (isAudition()) {//体验课
            holder.txtAudi.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtAudi, View.VISIBLE);
            holder.layoutProgress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutProgress, View.GONE);
            if (TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(lectureUrl) && TextUtils.isEmpty(videoUrl)) {
                holder.txtAudi.setText("\u8d2d\u4e70");
                Drawable icon = mActivity.getResources().getDrawable(R.drawable.icon_buy);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                holder.txtAudi.setCompoundDrawables(icon, null, null, null);
            } else {
                holder.txtAudi.setText("\u8bd5\u542c");
                Drawable icon = mActivity.getResources().getDrawable(R.drawable.lesson_play_large);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                holder.txtAudi.setCompoundDrawables(icon, null, null, null);
            }
        } else {
            holder.txtAudi.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtAudi, View.GONE);
            holder.layoutProgress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.layoutProgress, View.VISIBLE);
            // Clamps the stored progress on the item itself, so 130 becomes 100: the circle gets
            // 1.0f and the label shows "100".
            if (videoVo.getProgress() > 100) {//进度超过100%
                videoVo.setProgress(100);
            }
            // The circle takes a 0 to 1 fraction, for example 45 gives 0.45f.
            holder.circleProgress.setProgress(videoVo.getProgress() / (float) 100);
            holder.txtProgress.setText(String.valueOf(videoVo.getProgress()));
            holder.txtProgress.setText(String.valueOf(videoVo.getProgress()));
        }

        // Counts of zero or less hide the label; a positive count is shown followed by a unit
        // suffix.
        if (videoVo.getExamCount() > 0) {
            holder.txtExamCount.setText(videoVo.getExamCount() + "\u9053\u7ec3\u4e60\u9898");
            holder.txtExamCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtExamCount, View.VISIBLE);
        } else {
            holder.txtExamCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtExamCount, View.GONE);
        }
        if (videoVo.getOutlineCount() > 0) {
            holder.txtTestCount.setText(videoVo.getOutlineCount() + "\u4e2a\u8003\u70b9");
            holder.txtTestCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtTestCount, View.VISIBLE);
        } else {
            holder.txtTestCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtTestCount, View.GONE);
        }

        // Exactly one listener is set on each path (locked, needs purchase, playable), so a
        // recycled row never keeps the previous item's action. Locked takes priority over the
        // purchase check.
        if (videoVo.isLock()) {//锁
            holder.layoutInfo.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                ToastAlone.shortToast("\u5b8c\u6210\u7b2c\u4e00\u5929\u6253\u5361\u53ef\u83b7\u5f97\u5168\u90e8\u8bfe\u7a0b");
            });
        } else if (isBuy(audioUrl, lectureUrl, videoUrl)){

            // Opens payment only when goods exist; otherwise the tap is ignored.
            holder.layoutInfo.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (null != mGoods4SaleVo) {
                    CommonStart.toPayOrderActivity(mActivity, mGoods4SaleVo, false);//去购买
                }
            });

        } else {
            holder.layoutInfo.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                int type;
                // With mCourseType -1, an unpurchased trial plays as type 205 and anything else as
                // 201; for example, mCourseType 7 gives type 7 whatever the purchase state. The
                // full list mList is passed along with the tapped item.
                if (mCourseType == -1) {
                    if (isAudition()) {//未购买
                        type = 205;
                    } else {
                        type = 201;
                    }
                } else {
                    type = mCourseType;
                }
                mGoodsModuleVo.setSuitableDate(getSuitableDate());
                VodPlayerActivity.Router.toSimpleVodActivity(mActivity, videoVo, mList, mGoodsModuleVo, mGoods4SaleVo, mIsFreeCourse, type);
                // Only types 201 and 210 log a play-click event, each with its own source label;
                // other types log nothing.
                if (201 == type) {
                    AnalyzeUtils.eventVodPlayClick(String.valueOf(videoVo.getVideoId()), videoVo.getVideoName(), "\u8bfe\u7a0b\u9875");
                } else if (210 == type) {
                    AnalyzeUtils.eventVodPlayClick(String.valueOf(videoVo.getVideoId()), videoVo.getVideoName(), "\u4f53\u9a8c\u8bfe");
                }
            });
        }

        // Runs after the trial and progress branches so that a locked item hides both the trial
        // button and the progress circle whatever those branches showed.
        if (videoVo.isLock()) {
            holder.ivLock.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.ivLock, View.VISIBLE);
            holder.txtAudi.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtAudi, View.GONE);
            holder.layoutProgress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutProgress, View.GONE);
        } else {
            holder.ivLock.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.ivLock, View.GONE);
        }
    }

    /**
     * 是否需要购买：未购买的体验课且没有任何音频、讲义、视频地址
     */
    private boolean isBuy(String audioUrl, String lectureUrl, String videoUrl) {
        // True only for an unpurchased trial whose item has no audio, lecture or video URL; empty
        // and null URLs both count as missing.
        return isAudition() && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(lectureUrl) && TextUtils.isEmpty(videoUrl);
    }

    /**
     * 上次学到的位置
     */
    private void showLastPlay(VodViewHolder holder, VideoVo videoVo) {
        // Hidden first so a recycled row does not keep a resume bar from an earlier item; it is
        // shown again only on the last-watched path.
        holder.layoutLast.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.layoutLast, View.GONE);
        if (holder == null || videoVo == null) {
            return;
        }
        // Trials never show the resume bar.
        if (isAudition()) {
            return;
        }
        boolean flag = videoVo.isLastWatch();
        // A finished item shows the finished text and hides the play button; otherwise the text
        // gives the last watch position and the play button stays visible.
        if (flag) {//上次学到位置
            holder.layoutLast.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.layoutLast, View.VISIBLE);
            if (videoVo.isPlayFinish()) {
                holder.txtPlay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.txtPlay, View.GONE);
                holder.txtLastTime.setText(R.string.lesson_last_watch_finish);
            } else {
                holder.txtPlay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.txtPlay, View.VISIBLE);
                holder.txtLastTime.setText(mActivity.getString(R.string.lesson_last_watch) + TimeUtils.getMinuteSTimeChinese(videoVo.getLastWatchPisition()));
            }

            // Uses the same type selection, date copy and analytics as a row tap, so changes to
            // one should be made in both.
            holder.txtPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int type;
                    if (mCourseType == -1) {
                        if (isAudition()) {//未购买
                            type = 205;
                        } else {
                            type = 201;
                        }
                    } else {
                        type = mCourseType;
                    }
                    mGoodsModuleVo.setSuitableDate(getSuitableDate());
                    VodPlayerActivity.Router.toSimpleVodActivity(mActivity, videoVo, mList, mGoodsModuleVo, mGoods4SaleVo, mIsFreeCourse, type);
                    if (201 == type) {
                        AnalyzeUtils.eventVodPlayClick(String.valueOf(videoVo.getVideoId()), videoVo.getVideoName(), "\u8bfe\u7a0b\u9875");
                    } else if (210 == type) {
                        AnalyzeUtils.eventVodPlayClick(String.valueOf(videoVo.getVideoId()), videoVo.getVideoName(), "\u4f53\u9a8c\u8bfe");
                    }
                }
            });
        }
    }

    /**
     * 是否为未购买的体验课
     */
    private boolean isAudition() {
        // Null goods or purchased goods both return false, and the row then shows progress instead
        // of the trial button.
        return null != mGoods4SaleVo && !mGoods4SaleVo.isPurchased();
    }

    /**
     * Fields are filled by ButterKnife in the constructor from the R2 ids and must stay
     * non-private for the generated binding to assign them.
     */
    static class VodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.txt_title)
        TextView txtTitle;//标题
        @BindView(R2.id.txt_auti)
        TextView txtAudi;//试听
        @BindView(R2.id.layout_progress)
        FrameLayout layoutProgress;  //进度
        @BindView(R2.id.circle_progress)
        CircleProgressView circleProgress;
        @BindView(R2.id.txt_progress)
        TextView txtProgress;

        @BindView(R2.id.txt_time)
        TextView txtTime;//时长

        @BindView(R2.id.txt_exam_count)
        TextView txtExamCount;//练习题数量
        @BindView(R2.id.txt_test_count)
        TextView txtTestCount;//考点数量

        @BindView(R2.id.layout_info)
        RelativeLayout layoutInfo;

        //上次学到
        @BindView(R2.id.txt_last_time)
        TextView txtLastTime;
        @BindView(R2.id.txt_play)
        TextView txtPlay;

        @BindView(R2.id.layout_last)
        RelativeLayout layoutLast;

        @BindView(R2.id.line_space)
        View lineSpace;
        @BindView(R2.id.line)
        View line;

        @BindView(R2.id.layout_vod)
        LinearLayout layoutVod;
        @BindView(R2.id.iv_lock)
        ImageView ivLock;

        VodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
