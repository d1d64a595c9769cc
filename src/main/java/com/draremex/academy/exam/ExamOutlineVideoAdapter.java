/*
 * Shows a horizontal row of outline videos in a RecyclerView, one card per OutlineVideoVo.
 * onBindViewHolder sets the card's edge margins, its click handling and its lock or play icon,
 * then hands the item to the holder's setData. setData fills the teacher names, the length of the
 * first time point, the title and the cover. A tap opens the outline player for the video and its
 * first time point, or shows a toast when the item has no authority. The list and activity passed
 * to the constructor are kept as given, and the activity must be a BaseActivity for the player
 * route cast.
 */
package com.draremex.academy.exam;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.exam.net.bean.OutlineVideoTimePointVo;
import com.draremex.academy.exam.net.bean.OutlineVideoVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.vod.VodPlayerActivityMultiTask;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamOutlineVideoAdapter extends RecyclerView.Adapter<ExamOutlineVideoAdapter.ExamOutlineVideoHolder> {

    private List<OutlineVideoVo> mOutlineVideoVos;

    private Activity mActivity;

    public ExamOutlineVideoAdapter(List<OutlineVideoVo> outlineVideoVos, Activity activity) {
        this.mOutlineVideoVos = outlineVideoVos;
        this.mActivity = activity;
    }

    @Override
    public ExamOutlineVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated with a null parent, so layout attributes on the layout's root are
        // not turned into layout params here. That is why onBindViewHolder has to handle a missing
        // params object.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_exam_outline_video_item, null);
        return new ExamOutlineVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(ExamOutlineVideoHolder holder, int position) {
        // Margins give 15dp at the outer ends of the row and 7.5dp on inner sides, so two
        // neighbouring cards sit 15dp apart. If there is only one item, the position 0 branch wins
        // and its right margin stays 7.5dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        }
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 15f);
            layoutParams.rightMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 7.5f);
            holder.itemView.setLayoutParams(layoutParams);
        } else if (position == this.getItemCount() - 1) {
            layoutParams.leftMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 7.5f);
            layoutParams.rightMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 15f);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            layoutParams.leftMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 7.5f);
            layoutParams.rightMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 7.5f);
            holder.itemView.setLayoutParams(layoutParams);
        }

        final OutlineVideoVo item = mOutlineVideoVos.get(position);
        holder.videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The item is captured as final when the card is bound, so a recycled holder
                // always acts on the item it was last bound to.
                VideoVo videoVo = item.getVideoVo();
                //该视频下的第一个卡点
                OutlineVideoTimePointVo timePointVo = item.getOutlineVideoTimePointVos() == null || item.getOutlineVideoTimePointVos().isEmpty() ? null : item.getOutlineVideoTimePointVos().get(0);
                // Access is checked when the tap happens, not when the card is bound. Without
                // authority the player is never opened.
                if (item.hasAuthority()) {
                    VodPlayerActivityMultiTask.Router.toOutlineVodActivity((BaseActivity) mActivity, videoVo, timePointVo);
                } else {
                    ToastAlone.longToast(R.string.video_unauthorized);
                }
            }
        });
        holder.setData(item);

        // Holders are recycled, so the icon is first reset to play. hasAuthority 0 swaps it for
        // the lock, 1 keeps play, and any other value leaves the reset play icon.
        holder.ivIconClick.setImageResource(R.drawable.video_play_image);
        int hasAuthority = item.getHasAuthority();
        if (hasAuthority == 0) {
            holder.ivIconClick.setImageResource(R.drawable.icon_study_point_lock);
        } else if (hasAuthority == 1) {
            holder.ivIconClick.setImageResource(R.drawable.video_play_image);
        }
        VideoVo videoVo = item.getVideoVo();
        if (videoVo != null) {
            // The exam year is shown with a fixed suffix; for example, "2024" plus the suffix.
            // When there is no VideoVo, the label is left as it was.
            String examYear = videoVo.getExamYear();
            holder.tvStudySeason.setText(examYear + "考季");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return mOutlineVideoVos == null ? 0 : mOutlineVideoVos.size();
    }

    /**
     * This is an inner, non-static class so that setData can pass the adapter's mActivity to
     * ImageLoader.
     */
    class ExamOutlineVideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.video_name_tv)
        TextView videoNameTv;
        @BindView(R.id.video_btn)
        View videoBtn;
        @BindView(R.id.duration_tv)
        TextView durationTv;
        @BindView(R.id.region_tv)
        TextView regionTv;

        @BindView(R.id.tv_study_season)
        TextView tvStudySeason;

        @BindView(R.id.iv_icon_click)
        ImageView ivIconClick;


        public ExamOutlineVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Names and duration need at least one time point. Without one, both labels are cleared so
         * a recycled card shows nothing stale.
         */
        public void setData(OutlineVideoVo data) {
            if (data.getOutlineVideoTimePointVos() != null && !data.getOutlineVideoTimePointVos().isEmpty()) {
                //该视频下的第一个卡点
                OutlineVideoTimePointVo timePointVo = data.getOutlineVideoTimePointVos().get(0);
                try{
                    // Only the first two teachers are shown, joined by "、". Any ASCII or
                    // full-width comma inside the names is also turned into "、" on the next lines.
                    List<TeacherVo> teacherList = data.getVideoVo().getTeacherList();
                    String sbName = "";
                    if(!ListUtils.isEmpty(teacherList)){
                        if(teacherList.size() > 1){
                            sbName = teacherList.get(0).getTeacherName() + "、" + teacherList.get(1).getTeacherName();
                        }else{
                            sbName = teacherList.get(0).getTeacherName();
                        }
                    }
                    sbName = sbName.replaceAll(",", "、").replaceAll("，", "、");

                    regionTv.setText(sbName);
                }catch (Exception e){
                    // Any failure while building the names, for example a null VideoVo, shows "--"
                    // and is logged. Filling the duration then continues.
                    regionTv.setText("--");

                    Ln.e(e);
                }

                
                // The length is end minus start of the first time point. Values under 60 use the
                // second format; for example, 45 shows as 45 seconds.
                int duration = timePointVo.getEndTime() - timePointVo.getStartTime();
                if (duration < 60) {
                    durationTv.setText(durationTv.getContext().getString(R.string.second_format_str, duration));
                } else {
                    // Minutes round up: 125 gives 2 with remainder 5, so 3 minutes are shown,
                    // while exactly 120 shows 2.
                    int min = duration / 60;
                    if (duration % 60 > 0) {
                        min += 1;
                    }
                    durationTv.setText(durationTv.getContext().getString(R.string.minute_format_str, min));
                }
            } else {
                regionTv.setText("");
                durationTv.setText("");
            }

            // Name and cover are set for every item with a video, with or without time points.
            if (data.getVideoVo() != null) {
                videoNameTv.setText(data.getVideoVo().getVideoName());

                // The same placeholder drawable is passed for both the loading and the error
                // image. With no VideoVo the cover is not reloaded.
                ImageLoader.load(mActivity, data.getVideoVo().getCoverImg(), ivCover, R.drawable.exam_outline_video_bg, R.drawable.exam_outline_video_bg);
            } else {
                videoNameTv.setText("");
            }
        }

    }
}
