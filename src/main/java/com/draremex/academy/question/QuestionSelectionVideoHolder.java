/*
 * A RecyclerView row holder for a video or course entry with date, divider, a type icon and label,
 * title, circular progress with its text, and the course name. ButterKnife fills its fields from
 * itemView in the constructor.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleProgressView;
import unnamed.R2;

public class QuestionSelectionVideoHolder extends RecyclerView.ViewHolder {


    /**
     * The field and id spell "vedio" as they stand; the binding class uses the same spelling, so a
     * rename must change all three places together.
     */
    @BindView(R2.id.tv_vedio_date)
    TextView tvVedioDate;
    @BindView(R2.id.divider)
    RelativeLayout divider;
    @BindView(R2.id.iv_video_type)
    ImageView ivVideoType;
    @BindView(R2.id.tv_video_type)
    TextView tvVideoType;
    @BindView(R2.id.tv_video_title)
    BoldTextView tvVideoTitle;
    @BindView(R2.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R2.id.txt_progress)
    TextView txtProgress;
    @BindView(R2.id.tv_course_name)
    TextView tvCourseName;

    @BindView(R2.id.rl_course_content)
    RelativeLayout rlCourseContent;

    public QuestionSelectionVideoHolder(View itemView) {
        super(itemView);
        // Fields are set once from itemView; the Unbinder that bind returns is not kept, so they
        // are never cleared.
        ButterKnife.bind(this, itemView);
    }
}
