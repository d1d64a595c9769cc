/*
 * A list row for one lesson. It inflates lesson_item, caches its child views in public fields, and
 * restyles them from a CourseType. setCourseType stores the type and runs changeCourseType, which
 * swaps the icons, shows or hides the live banner and sets the `clickable` flag.
 * initCircleProgress fills the progress ring and its percent label. showFreeListen switches
 * between the free-listen badge and the progress ring. Callers must reach the fields only after
 * construction, because init fills them from the inflated layout.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

@Deprecated
public class LessonItemView extends LinearLayout {

    LayoutInflater inflater;

    public LessonYearTagView top_year_tag;
    public CircleImageView iv_protrait;
    public ImageView iv_left_bar;
    public ImageView iv_lesson_type;
    public ImageView iv_new;
    public TextView tv_title;
    public TextView tv_teacher_name;
    public TextView tv_course_num;
    public TextView tv_progress;
    public FrameLayout fl_circle_wrapper;
    public CircleProgressView circle_progress_view;
    public TextView tv_live_future_hint;
    public RelativeLayout rl_content;
    public View divider;
    public LinearLayout ll_free_listen;
    public LinearLayout ll_title;
    private TextView tv_free_listen;
    View root;
    public RelativeLayout rl_living;
    public LinearLayout ll_enter_living;
    public TextView tv_living_title;

    /**
     * VIDEO, VIDEO_FUTURE and VIDEO_OVERTIME get the video icon set. The four LIVE values get the
     * live icon set. Only LIVING shows the live banner.
     */
    public static enum CourseType {
        VIDEO, LIVING, LIVE_PAST, LIVE_FUTURE, VIDEO_OVERTIME, LIVE_OVERTIME,VIDEO_FUTURE
    }

    /**
     * Defaults to VIDEO, but the constructors never call changeCourseType. Until setCourseType
     * runs, the row shows whatever the layout XML sets.
     */
    public CourseType courseType = CourseType.VIDEO;

    /**
     * A plain flag for callers to read, not View.setClickable. changeCourseType sets it to true
     * for VIDEO, LIVE_PAST and LIVING, and to false for the other four types.
     */
    public boolean clickable = true;


    public LessonItemView(Context context) {
        super(context);
        init();
    }

    public LessonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LessonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public LessonItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        root = inflater.inflate(R.layout.lesson_item, null);

        // Must run after inflation, since every lookup searches root. Any id missing from the
        // layout leaves its field null.
        findViews();
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


    }

    private void findViews() {
        top_year_tag = ButterKnife.findById(root, R.id.top_year_tag);
        iv_protrait = ButterKnife.findById(root, R.id.iv_protrait);
        iv_left_bar = ButterKnife.findById(root, R.id.iv_left_bar);
        iv_lesson_type = ButterKnife.findById(root, R.id.iv_lesson_type);
        iv_new = ButterKnife.findById(root, R.id.iv_new);
        tv_title = ButterKnife.findById(root, R.id.tv_title);
        tv_teacher_name = ButterKnife.findById(root, R.id.tv_teacher_name);
        tv_course_num = ButterKnife.findById(root, R.id.tv_course_num);
        tv_progress = ButterKnife.findById(root, R.id.tv_progress);
        fl_circle_wrapper = ButterKnife.findById(root, R.id.fl_circle_wrapper);
        circle_progress_view = ButterKnife.findById(root, R.id.circle_progress_view);
        tv_live_future_hint = ButterKnife.findById(root, R.id.tv_live_future_hint);
        rl_content = ButterKnife.findById(root, R.id.rl_content);
        divider = ButterKnife.findById(root, R.id.divider);
        tv_free_listen = ButterKnife.findById(root, R.id.tv_free_listen);
        ll_free_listen = ButterKnife.findById(root, R.id.ll_free_listen);
        ll_title = ButterKnife.findById(root, R.id.ll_title);
        rl_living = ButterKnife.findById(root, R.id.rl_living);
        tv_living_title = ButterKnife.findById(root, R.id.tv_living_title);
        ll_enter_living = ButterKnife.findById(root, R.id.ll_enter_living);

    }

    /**
     * Takes a percent. For example, 75 becomes 0.75f for the ring and "75%" for the label. Values
     * outside 0 to 100 are passed through unchanged.
     */
    public void initCircleProgress(int progress) {
        circle_progress_view.setProgress(progress/100.0f);
        tv_progress.setText(progress+"%");
    }


    public CourseType getCourseType() {
        return courseType;
    }

    /**
     * Passing null makes the switch in changeCourseType throw a NullPointerException.
     */
    public void setCourseType(CourseType courseType) {
        this.courseType = courseType;
        changeCourseType();
    }

    /**
     * Both branches hide the progress ring and the future-live hint, so one call to this replaces
     * whatever those views showed before.
     */
    public void showFreeListen(boolean isShow) {
        if(isShow) {
            ll_free_listen.setVisibility(View.VISIBLE);
            fl_circle_wrapper.setVisibility(View.GONE);
            tv_live_future_hint.setVisibility(View.GONE);
            // This cast requires ll_title's parent to be a RelativeLayout. The LEFT_OF rule
            // changes the shared params object in place, and the false branch does not remove it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ll_free_listen);
        } else {
            ll_free_listen.setVisibility(View.GONE);
            fl_circle_wrapper.setVisibility(View.GONE);
            tv_live_future_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Every case sets the type icons, the live banner and clickable. The year tag and the circle
     * colour are set back to the normal look first, and only the two OVERTIME cases change them.
     */
    private void changeCourseType() {
        top_year_tag.setOverTime(false);
        circle_progress_view.setCircleColor(getResources().getColor(R.color.text_blue_color));
        switch (courseType) {
            case VIDEO:
                iv_left_bar.setImageResource(R.drawable.lesson_video_left);
                iv_lesson_type.setImageResource(R.drawable.lesson_video);
                rl_living.setVisibility(View.GONE);
                clickable = true;
                break;
            // Uses the overtime type icon but keeps the normal year tag and blue ring set above.
            case VIDEO_FUTURE:
                iv_left_bar.setImageResource(R.drawable.lesson_live_left_future);
                iv_lesson_type.setImageResource(R.drawable.lesson_video_overtime);
                rl_living.setVisibility(View.GONE);
                clickable = false;
                break;
            case VIDEO_OVERTIME:
                // The overtime look is turned on here; the other types keep the normal look set
                // above.
                top_year_tag.setOverTime(true);
                circle_progress_view.setCircleColor(getResources().getColor(R.color.common_btn_bg_disabled));
                iv_left_bar.setImageResource(R.drawable.lesson_live_left_future);
                iv_lesson_type.setImageResource(R.drawable.lesson_video_overtime);
                rl_living.setVisibility(View.GONE);
                clickable = false;
                break;
            case LIVE_OVERTIME:
                top_year_tag.setOverTime(true);
                circle_progress_view.setCircleColor(getResources().getColor(R.color.common_btn_bg_disabled));
                iv_left_bar.setImageResource(R.drawable.lesson_live_left_future);
                iv_lesson_type.setImageResource(R.drawable.lesson_live_future);
                rl_living.setVisibility(View.GONE);
                clickable = false;
                break;
            case LIVE_FUTURE:
                iv_left_bar.setImageResource(R.drawable.lesson_live_left_future);
                iv_lesson_type.setImageResource(R.drawable.lesson_live_future);
                rl_living.setVisibility(View.GONE);
                clickable = false;
                break;
            case LIVE_PAST:
                iv_left_bar.setImageResource(R.drawable.lesson_live_left);
                iv_lesson_type.setImageResource(R.drawable.lesson_live);
                rl_living.setVisibility(View.GONE);
                clickable = true;
                break;
            // The only case that makes rl_living visible. Every other case hides it, so switching
            // away from LIVING removes the banner.
            case LIVING:
                iv_left_bar.setImageResource(R.drawable.lesson_live_left);
                iv_lesson_type.setImageResource(R.drawable.lesson_live);
                rl_living.setVisibility(View.VISIBLE);
                clickable = true;
                break;
        }
    }


}
