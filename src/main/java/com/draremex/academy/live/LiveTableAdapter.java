/*
 * Fills the rows of a live-course schedule, one per LiveTableBean, with title, time, status,
 * playback label, homework entry and up to six subsection buttons. setData drives each bind: a
 * null item hides the row, otherwise showLiveStatus, initSubsection and initGoHomework run in
 * turn. The current bean and the current subsection index together decide which subsection button
 * is highlighted. updateTableBean and updateSubsection change them and redraw, and a subsection
 * click changes the index itself. When isPurchased is false, unfinished lessons get buy or trial
 * labels and homework taps open a VIP dialog.
 */
package com.draremex.academy.live;

import android.graphics.drawable.Drawable;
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
import com.draremex.academy.base.BaseRecyclerAdapter;
import com.draremex.academy.live.bean.LiveTableBean;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.CircleProgressView;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveTableAdapter extends BaseRecyclerAdapter<LiveTableBean, LiveTableAdapter.LiveViewHolder> {

    /**
     * Bean whose subsection is current. subsectionInitData matches it with equals, so only rows
     * holding this bean can show a highlighted subsection.
     */
    private LiveTableBean mCurrentLiveTableBean;
    /**
     * Position in the current bean's subsection list, not a slot number. It starts at 0 and
     * changes only through updateSubsection or a subsection click.
     */
    private int mCurrentSubsectionIndex;
    /**
     * Fixed at construction; false puts every row in trial mode through isAudition.
     */
    private boolean isPurchased;
    private int mCurrentTableBeanIndex;

    public LiveTableAdapter(BaseLiveActivity activity, List<LiveTableBean> list, boolean isPurchased, int tableBeanIndex) {
        super(activity, list, R.layout.item_live_table);
        this.isPurchased = isPurchased;
        this.mCurrentTableBeanIndex = tableBeanIndex;
        // Rejects an index at or past the end, e.g. index 3 in a 3-item list. A negative index
        // passes this check and fails in list.get instead.
        if (mList.size() <= mCurrentTableBeanIndex) throw new IllegalStateException("current index out of range list");
        mCurrentLiveTableBean = list.get(mCurrentTableBeanIndex);
        mCurrentSubsectionIndex = 0;
    }

    /**
     * Redraws every row, since the previously highlighted button may sit in any of them.
     */
    public void updateSubsection(int subsectionIndex) {
        this.mCurrentSubsectionIndex = subsectionIndex;
        notifyDataSetChanged();
    }

    /**
     * Redraws only the row at adapterIndex. This is enough when that row holds the current bean,
     * because the old and new highlights both lie in it.
     */
    public void updateSubsection(int subsectionIndex, int adapterIndex) {
        this.mCurrentSubsectionIndex = subsectionIndex;
        notifyItemChanged(adapterIndex);
    }

    /**
     * The subsection index is left as it was, so the new bean starts with whatever index was last
     * selected. Every row is redrawn because the old and new current beans can be in different
     * rows.
     */
    public void updateTableBean(int mCurrentTableBeanIndex) {
        this.mCurrentTableBeanIndex = mCurrentTableBeanIndex;
        if (mList.size() <= mCurrentTableBeanIndex)
            throw new IllegalStateException("current index out of range list");
        this.mCurrentLiveTableBean = mList.get(mCurrentTableBeanIndex);
        notifyDataSetChanged();
    }

    @Override
    protected LiveViewHolder initViewHolder(View view) {
        return new LiveViewHolder(view);
    }

    @Override
    protected void setData(LiveViewHolder holder, int position) {
        LiveTableBean tableBean = getItem(position);
        // Rows are recycled, so this path hides the whole info block and the normal path below
        // must show it again.
        if (tableBean == null) {
            holder.layoutInfo.setVisibility(View.GONE);
            // Each setVisibility here is paired with a VdsAgent call given the same view and
            // value; a new visibility change keeps that pairing.
            VdsAgent.onSetViewVisibility(holder.layoutInfo, View.GONE);
            return;
        }
        holder.layoutInfo.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.layoutInfo, View.VISIBLE);
        holder.txtTitle.setText(tableBean.getLiveName());
        // Status, attendance and time appear only for beans with a live object; all other beans
        // hide all three.
        if (tableBean.getmLiveVo() != null) {
            holder.flStatus.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.flStatus, View.VISIBLE);
            holder.layoutAttend.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.layoutAttend, View.VISIBLE);
            holder.txtTime.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtTime, View.VISIBLE);
            showLiveStatus(holder, tableBean, position);
            // Start month-day, three spaces, then the start and end hours joined by a dash, each
            // formatted by TimeUtils.
            String date = TimeUtils.getMonthDay(tableBean.getLiveStartTime())
                    + "   " + TimeUtils.getHour(tableBean.getLiveStartTime(), false)
                    + "-" + TimeUtils.getHour(tableBean.getLiveEndTime(), false);
            holder.txtTime.setText(date);
        } else {
            holder.flStatus.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.flStatus, View.GONE);
            holder.layoutAttend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutAttend, View.GONE);
            holder.txtTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtTime, View.GONE);
        }
        // Subsections and the homework entry are set up whether or not the bean has a live object.
        initSubsection(holder, holder.layoutSubsectionInner, tableBean, position);
        initGoHomework(holder, tableBean);
    }

    private void initGoHomework(final LiveViewHolder holder, final LiveTableBean tableBean) {
        // The listener is attached only when the entry is visible. The lambda captures this bind's
        // bean, and a later bind of the same holder replaces it.
        if (tableBean.canGoInToHomework()) {
            holder.tvEnterHomework.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvEnterHomework, View.VISIBLE);
            holder.tvEnterHomework.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Trial users get the VIP dialog instead of the test, and only when the host is a
                // BaseLiveActivity.
                if (isAudition()) {
                    if (mActivity instanceof BaseLiveActivity) {
                        ((BaseLiveActivity) mActivity).showVipDialog();
                    }
                } else {
                    // Prefers the live object and falls back to download data; with neither, the
                    // tap does nothing.
                    if (tableBean.getmLiveVo() != null)
                        CommonLive.toLiveTestActivity(mActivity, tableBean.getmLiveVo());
                    else if (tableBean.getmDownloadData() != null) {
                        CommonLive.toLiveTestActivity(mActivity, tableBean.getmDownloadData());
                    }
                }
            });
        } else {
            holder.tvEnterHomework.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvEnterHomework, View.GONE);
        }
    }

    /**
     * Trial mode means not purchased. It is read at both bind and click time, so it always follows
     * isPurchased.
     */
    private boolean isAudition() {
        return !isPurchased;
    }

    /**
     * Resets every status view so a recycled holder shows none of its previous row's state;
     * showLiveStatus then turns on only what applies.
     */
    private void hideAllStatus(LiveViewHolder holder) {
        if (holder == null) return;
        holder.layoutPlaying.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.layoutPlaying, View.GONE);
        holder.txtStarting.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.txtStarting, View.GONE);
        holder.txtEnded.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.txtEnded, View.GONE);
        holder.txtAudi.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.txtAudi, View.GONE);
        holder.txtGenerating.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.txtGenerating, View.GONE);
        holder.imvAppoint.setVisibility(View.GONE);
        holder.layoutProgress.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.layoutProgress, View.GONE);
        holder.layoutGray.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.layoutGray, View.GONE);
        holder.txtAttend.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.txtAttend, View.GONE);
        holder.lineAttend.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.lineAttend, View.GONE);
        holder.txtNotStart.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.txtNotStart, View.GONE);
    }

    /**
     * Picks one status in this order: finished, started, within 30 minutes, not started. Trial
     * mode then overrides any unfinished status, and the playback label is set in all cases.
     */
    private void showLiveStatus(LiveViewHolder holder, LiveTableBean tableBean, int position) {
        if (holder == null || tableBean == null) return;
        hideAllStatus(holder);
        if (tableBean.isFinishLive()) {
            if (tableBean.isHavePlayback()) {
                if (tableBean.isSupportPlayBack()) {
                    holder.layoutProgress.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.layoutProgress, View.VISIBLE);
                    // Caps the bean's own progress at 100, so later reads also see the capped
                    // value. For example, 150 becomes 100, the ring gets 1.0 and the text shows
                    // "100".
                    if (tableBean.getProgress() > 100) {
                        tableBean.setProgress(100);
                    }
                    // The float cast applies before the division, so 75 gives 0.75 instead of
                    // integer 0.
                    holder.circleProgress.setProgress((float) tableBean.getProgress() / 100);
                    holder.txtProgress.setText(String.valueOf(tableBean.getProgress()));
                } else {
                    // Finished, with playback present but not supported: shows the generating text
                    // over the gray layer.
                    holder.txtGenerating.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.txtGenerating, View.VISIBLE);
                    holder.layoutGray.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.layoutGray, View.VISIBLE);
                }
            } else {
                // Without playback, any progress above 0 is still shown, uncapped here; 0 shows
                // the ended text instead. The gray layer covers both cases.
                if (tableBean.getProgress() > 0) {
                    holder.layoutProgress.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.layoutProgress, View.VISIBLE);
                    holder.circleProgress.setProgress((float) tableBean.getProgress() / 100);
                    holder.txtProgress.setText(String.valueOf(tableBean.getProgress()));
                } else {
                    holder.txtEnded.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.txtEnded, View.VISIBLE);
                }
                holder.layoutGray.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.layoutGray, View.VISIBLE);
            }

            // The attend label needs a purchase and a live object; its text and selected state
            // both follow isAttendLive.
            if (isAudition() || tableBean.getmLiveVo() == null) {
                holder.txtAttend.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.txtAttend, View.GONE);
                holder.lineAttend.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.lineAttend, View.GONE);
            } else {
                holder.txtAttend.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.txtAttend, View.VISIBLE);
                holder.lineAttend.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.lineAttend, View.VISIBLE);
                if (tableBean.isAttendLive())
                    holder.txtAttend.setText(R.string.live_attend);
                else holder.txtAttend.setText(R.string.live_attend_not);
                holder.txtAttend.setSelected(tableBean.isAttendLive());
            }
        } else if (tableBean.isStarted()) {
            holder.layoutPlaying.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.layoutPlaying, View.VISIBLE);
        } else if (tableBean.isIn30Minutes()) {
            holder.txtStarting.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtStarting, View.VISIBLE);
        } else {
            holder.txtNotStart.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtNotStart, View.VISIBLE);
        }
        // Runs after the status branches and wipes them again, so an unfinished lesson in trial
        // mode shows only the buy or trial label.
        if (!tableBean.isFinishLive() && isAudition()) {
            hideAllStatus(holder);
            showBuyOrListen(position, holder.txtAudi);
        }

        // Text and selected state both follow isHavePlayback, whichever status branch ran.
        if (tableBean.isHavePlayback())
            holder.txtPlayback.setText(R.string.live_hava_playback);
        else holder.txtPlayback.setText(R.string.live_no_playback);
        holder.txtPlayback.setSelected(tableBean.isHavePlayback());
    }

    /**
     * Hides the strip when the list has fewer than two entries, nulls included. For example,
     * [null, a] has size 2, so the strip shows with one button.
     */
    private void initSubsection(LiveViewHolder holder, LinearLayout layout, LiveTableBean tableBean, int position) {
        List<WebcastPlaybackItemVo> subsectionList = tableBean.getSubsectionList();
        if (subsectionList == null || subsectionList.size() <= 1) {
            layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout, View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout, View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of unused slots, so buttons stay at fixed
            // positions; the loop below reveals the used ones.
            holder.txtSubsection1.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtSubsection1, View.INVISIBLE);
            holder.txtSubsection2.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtSubsection2, View.INVISIBLE);
            holder.txtSubsection3.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtSubsection3, View.INVISIBLE);
            holder.txtSubsection4.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtSubsection4, View.INVISIBLE);
            holder.txtSubsection5.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtSubsection5, View.INVISIBLE);
            holder.txtSubsection6.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtSubsection6, View.INVISIBLE);
            // only the first six non-null subsections get a slot
            int visibleCount = 0;
            // Slots fill in list order, skipping nulls, and each slot gets its list index rather
            // than its slot number. For example, [a, null, b] puts index 0 in slot 1 and index 2
            // in slot 2.
            for (int i = 0; i < subsectionList.size(); i++) {
                if (subsectionList.get(i) == null) continue;
                visibleCount++;
                switch (visibleCount) {
                    case 1:
                        holder.txtSubsection1.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.txtSubsection1, View.VISIBLE);
                        subsectionInitData(holder.txtSubsection1, i, tableBean, position);
                        break;
                    case 2:
                        holder.txtSubsection2.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.txtSubsection2, View.VISIBLE);
                        subsectionInitData(holder.txtSubsection2, i, tableBean, position);
                        break;
                    case 3:
                        holder.txtSubsection3.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.txtSubsection3, View.VISIBLE);
                        subsectionInitData(holder.txtSubsection3, i, tableBean, position);
                        break;
                    case 4:
                        holder.txtSubsection4.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.txtSubsection4, View.VISIBLE);
                        subsectionInitData(holder.txtSubsection4, i, tableBean, position);
                        break;
                    case 5:
                        holder.txtSubsection5.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.txtSubsection5, View.VISIBLE);
                        subsectionInitData(holder.txtSubsection5, i, tableBean, position);
                        break;
                    case 6:
                        holder.txtSubsection6.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.txtSubsection6, View.VISIBLE);
                        subsectionInitData(holder.txtSubsection6, i, tableBean, position);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A button is highlighted only when its bean equals the current bean and its list index equals
     * the current index.
     */
    private void subsectionInitData(final TextView textView, final int index, final LiveTableBean tableBean, final int parentPos) {
        List<WebcastPlaybackItemVo> subsectionList = tableBean.getSubsectionList();
        if (tableBean.equals(mCurrentLiveTableBean) && index == mCurrentSubsectionIndex) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
        textView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Tapping the highlighted button does nothing. Otherwise the click stores the index,
            // redraws this row, and passes the host the live object, the index and whether it is
            // the last list position. For example, index 2 of a 3-entry list counts as last, and
            // trailing nulls still count toward the size. The current bean is not changed here.
            if (!v.isSelected()) {
                mCurrentSubsectionIndex = index;
                notifyItemChanged(parentPos);
                ((BaseLiveActivity) mActivity).onLiveContentChanged(tableBean.getmLiveVo(), index, index == subsectionList.size() - 1);
            }
        });
    }

    /**
     * Rows at positions 0 and 1 get the trial text with the play icon; position 2 onward gets the
     * buy text with the buy icon.
     */
    private void showBuyOrListen(int position, TextView textView) {
        textView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
        if (position >= 2) {
            textView.setText("购买");
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.icon_buy);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // intrinsic size first; without this the icon has no size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setText("试听");
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.lesson_play_large);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Holds the views of one row. ButterKnife.bind in the constructor runs
     * LiveTableAdapter$LiveViewHolder_ViewBinding, which fills these fields from the row view and
     * throws if any id is missing.
     */
    static class LiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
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
        /**
         * Plain View, because this divider only has its visibility toggled together with
         * txtAttend.
         */
        @BindView(R.id.line_attend)
        View lineAttend;
        @BindView(R.id.txt_playback)
        TextView txtPlayback;
        @BindView(R.id.fl_status)
        FrameLayout flStatus;
        @BindView(R.id.layout_attend)
        LinearLayout layoutAttend;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_not_start)
        TextView txtNotStart;
        @BindView(R.id.layout_gray)
        RelativeLayout layoutGray;
        @BindView(R.id.layout_info)
        RelativeLayout layoutInfo;
        @BindView(R.id.tv_enter_homework)
        TextView tvEnterHomework;
        /**
         * Container for the six subsection slots; initSubsection hides it as a whole when there
         * are fewer than two subsections.
         */
        @BindView(R.id.layout_subsection_inner)
        LinearLayout layoutSubsectionInner;
        @BindView(R.id.txt_subsection_1)
        TextView txtSubsection1;
        @BindView(R.id.txt_subsection_2)
        TextView txtSubsection2;
        @BindView(R.id.txt_subsection_3)
        TextView txtSubsection3;
        @BindView(R.id.txt_subsection_4)
        TextView txtSubsection4;
        @BindView(R.id.txt_subsection_5)
        TextView txtSubsection5;
        @BindView(R.id.txt_subsection_6)
        TextView txtSubsection6;

        LiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
