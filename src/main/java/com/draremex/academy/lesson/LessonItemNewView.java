/*
 * Row view for one lesson module: it inflates include_lesson_view into itself, binds its child
 * views through ButterKnife and turns a CourseType into an icon, label, visibilities and a tap
 * state. Callers change courseType through setCourseType, which reruns changeCourseType; the
 * adapter then fills the public child views and reads the clickable flag.
 */
package com.draremex.academy.lesson;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.view.CircleProgressView;
import com.draremex.academy.view.FirstLabelTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonItemNewView extends LinearLayout {
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.top_year_tag)
    public TextView topYearTag;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_new)
    public TextView tvNew;
    @BindView(R.id.circle_progress)
    public CircleProgressView circleProgress;
    @BindView(R.id.txt_progress)
    public TextView txtProgress;
    @BindView(R.id.layout_progress)
    public FrameLayout layoutProgress;
    @BindView(R.id.iv_audition)
    public ImageView ivAudition;
    @BindView(R.id.tv_update)
    public TextView tvUpdate;
    @BindView(R.id.tv_living_title)
    public FirstLabelTextView tvLivingTitle;
    @BindView(R.id.layout_playing)
    public LinearLayout layoutPlaying;
    @BindView(R.id.ll_teacher)
    public LinearLayout llTeacher;
    @BindView(R.id.rl_live)
    public View rlLive;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;

    /**
     * The inflated layout, added as this view's only child in init.
     */
    public View root;

    /**
     * Read by the adapter's content click listener; stays true until setCourseType picks one of
     * the two future types.
     */
    public boolean clickable = true;

    /**
     * Defaults to VIDEO, but the child views keep their layout state until setCourseType first
     * runs changeCourseType.
     */
    public CourseType courseType = CourseType.VIDEO;
    LayoutInflater inflater;


    public void setCourseType(CourseType courseType) {
        this.courseType = courseType;
        changeCourseType();
    }

    public LessonItemNewView(Context context) {
        this(context, null);
    }

    public LessonItemNewView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyle to the three-argument constructor.
        this(context, attrs, -1);
    }

    public LessonItemNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {
        inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so addView gives it MATCH_PARENT params; the bind uses this
        // view as target and root as source, filling every @BindView field before any
        // setCourseType call.
        root = inflater.inflate(R.layout.include_lesson_view, null);
        ButterKnife.bind(this, root);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public enum CourseType {
        /**
         * VIDEO and VIDEO_FUTURE are recorded lessons, the other three are live; the FUTURE types
         * are used when nothing has finished yet.
         */
        VIDEO, LIVING, LIVE_PAST, LIVE_FUTURE, VIDEO_FUTURE
    }

    private void changeCourseType() {
        if (courseType == CourseType.VIDEO||courseType ==CourseType.VIDEO_FUTURE) {
            ivType.setImageResource(R.drawable.lesson_item_record);
            tvType.setText("录播");
        } else {
            ivType.setImageResource(R.drawable.lesson_item_live);
            tvType.setText("直播");
        }

        // The live strip is visible only for LIVING and gone for every other type.
        int liveVisibility = CourseType.LIVING == courseType ? View.VISIBLE : View.GONE;
        rlLive.setVisibility(liveVisibility);
        VdsAgent.onSetViewVisibility(rlLive, liveVisibility);
        if (courseType == CourseType.LIVE_FUTURE || courseType == CourseType.VIDEO_FUTURE) {
            // INVISIBLE rather than GONE keeps the progress area's space, so the row layout does
            // not shift between types.
            layoutProgress.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(layoutProgress, View.INVISIBLE);
        } else {
            layoutProgress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutProgress, View.VISIBLE);
        }
        // Only VIDEO_FUTURE and LIVE_FUTURE turn taps off; the other three types turn them back
        // on, which matters when a reused row changes type.
        switch (courseType) {
            case VIDEO:
                clickable = true;
                break;
            case VIDEO_FUTURE:
                clickable = false;
                break;
            case LIVING:
                clickable = true;
                break;
            case LIVE_PAST:
                clickable = true;
                break;
            case LIVE_FUTURE:
                clickable = false;
                break;
        }

    }
}
