/*
 * Shows a list of analysis videos, each with a cover, name, teacher names, duration and exam year.
 * Tapping a row opens the player for that video's start-to-end segment. onBindViewHolder sets the
 * margins by position and attaches the click handler, then hands the item to the holder's setData
 * for text and image. setOutlineVideoVos only swaps the list; callers must notify the adapter
 * themselves, and a null list gives zero items.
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
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.vod.VodPlayerActivityMultiTask;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamAnalysisVideoAdapter extends RecyclerView.Adapter<ExamAnalysisVideoAdapter.ExamAnalysisVideoHolder> {

    public void setOutlineVideoVos(List<VideoVo> outlineVideoVos) {
        mOutlineVideoVos = outlineVideoVos;
    }

    private List<VideoVo> mOutlineVideoVos;

    /**
     * Used to start the player, cast to BaseActivity, and as the context for image loading in the
     * holder.
     */
    private Activity mActivity;

    public ExamAnalysisVideoAdapter(List<VideoVo> mOutlineVideoVos, Activity activity) {
        this.mOutlineVideoVos = mOutlineVideoVos;
        mActivity = activity;
    }

    @Override
    public ExamAnalysisVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so on first bind the item can lack layout params;
        // onBindViewHolder falls back to new margin params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_exam_outline_video_item, null);
        return new ExamAnalysisVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(ExamAnalysisVideoHolder holder, int position) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The first item gets 15dp left and 7.5dp right, the last item 7.5dp left and 15dp right,
        // and the rest 7.5dp on both sides. A single item counts as first, since that branch is
        // checked before the last-item one.
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 15);
            layoutParams.rightMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 7.5f);
            holder.itemView.setLayoutParams(layoutParams);
        } else if (position == getItemCount() - 1) {
            layoutParams.leftMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 7.5f);
            layoutParams.rightMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 15);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            layoutParams.leftMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 7.5f);
            layoutParams.rightMargin = ScreenUtils.dip2px(holder.itemView.getContext(), 7.5f);
            holder.itemView.setLayoutParams(layoutParams);
        }
        final VideoVo videoVo = mOutlineVideoVos.get(position);
        holder.videoBtn.setClickable(true);
        holder.videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The player route needs a time point: its id is 0 and its outline name is empty.
                // Start and end are parsed from the video's string fields, and Integer.valueOf
                // throws NumberFormatException if they are not numeric.
                OutlineVideoTimePointVo sectionVideoRelationVo = new OutlineVideoTimePointVo();
                sectionVideoRelationVo.setOutlineVideoId(0L);
                sectionVideoRelationVo.setStartTime(Integer.valueOf(videoVo.getStartTime()));
                sectionVideoRelationVo.setEndTime(Integer.valueOf(videoVo.getEndTime()));
                sectionVideoRelationVo.setOutlineName("");
                // The cast requires the adapter to be built with a BaseActivity; any other
                // Activity throws ClassCastException here.
                VodPlayerActivityMultiTask.Router.toOutlineVodActivity((BaseActivity) mActivity, videoVo, sectionVideoRelationVo);
            }
        });
        holder.setData(videoVo);
        holder.ivIconClick.setImageResource(R.drawable.video_play_image);
        if (null != videoVo) {
            String examYear = videoVo.getExamYear();
            // The exam year is shown with the suffix 考季.
            holder.tvStudySeason.setText(examYear + "考季");
        }
    }

    @Override
    public int getItemCount() {
        return mOutlineVideoVos == null ? 0 : mOutlineVideoVos.size();
    }

    /**
     * Not static, so setData can use the adapter's mActivity for image loading.
     */
    class ExamAnalysisVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_btn)
        View videoBtn;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.video_name_tv)
        TextView videoNameTv;
        @BindView(R.id.duration_tv)
        TextView durationTv;
        @BindView(R.id.region_tv)
        TextView regionTv;
        @BindView(R.id.tv_study_season)
        TextView tvStudySeason;
        @BindView(R.id.iv_icon_click)
        ImageView ivIconClick;

        public ExamAnalysisVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Does nothing for a null item. Any exception while building the teacher text is logged
         * and shows "--" instead.
         */
        public void setData(VideoVo videoVo) {
            if (videoVo != null) {
                try {
                    List<TeacherVo> teachers = videoVo.getTeacherList();
                    String teacherName = "";
                    if (!ListUtils.isEmpty(teachers)) {
                        // Only the first two teachers are shown, joined by 、; e.g. three teachers
                        // still show two names.
                        if (teachers.size() > 1) {
                            teacherName = teachers.get(0).getTeacherName() + "、" + teachers.get(1).getTeacherName();
                        } else {
                            teacherName = teachers.get(0).getTeacherName();
                        }
                    }
                    // Both ASCII and full-width commas inside the names become 、, so all
                    // separators look the same.
                    teacherName = teacherName.replaceAll(",", "、").replaceAll("，", "、");
                    regionTv.setText(teacherName);
                } catch (Exception e) {
                    regionTv.setText("--");
                    Ln.e(e);
                }
                // Duration in seconds from end minus start. Under 60 it is shown in seconds;
                // otherwise minutes rounded up, e.g. 125 gives 2 with remainder 5, so 3, while 120
                // gives exactly 2.
                int time = Integer.valueOf(videoVo.getEndTime()) - Integer.valueOf(videoVo.getStartTime());
                if (time < 60) {
                    durationTv.setText(durationTv.getContext().getString(R.string.second_format_str, time));
                } else {
                    int min = time / 60;
                    min = time % 60 > 0 ? min + 1 : min;
                    durationTv.setText(durationTv.getContext().getString(R.string.minute_format_str, min));
                }

                videoNameTv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(videoNameTv, View.VISIBLE);
                videoNameTv.setText(videoVo.getVideoName());
            }

            if (videoVo != null) {
                // The same drawable is passed for both fallback arguments.
                ImageLoader.load(mActivity, videoVo.getCoverImg(), ivCover,
                        R.drawable.exam_outline_video_bg,
                        R.drawable.exam_outline_video_bg);
            }
        }
    }
}
