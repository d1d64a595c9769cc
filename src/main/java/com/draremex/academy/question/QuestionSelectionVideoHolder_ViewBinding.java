/*
 * Fills each QuestionSelectionVideoHolder view field from the row view and nulls them in unbind().
 * The lookups must list exactly the @BindView fields of the holder. Missing ids or wrong widget
 * types make the constructor throw. unbind() may run once per instance.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleProgressView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionSelectionVideoHolder_ViewBinding implements Unbinder {
    private QuestionSelectionVideoHolder target;

    /**
     * The source is the row view handed to the holder, so every id is searched inside that one
     * row.
     */
    public QuestionSelectionVideoHolder_ViewBinding(QuestionSelectionVideoHolder target, View source) {
        this.target = target;

        // The id keeps the "vedio" spelling so it matches the layout and the holder field.
        target.tvVedioDate = Utils.findRequiredViewAsType(source, R.id.tv_vedio_date, "field 'tvVedioDate'", TextView.class);
        target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", RelativeLayout.class);
        target.ivVideoType = Utils.findRequiredViewAsType(source, R.id.iv_video_type, "field 'ivVideoType'", ImageView.class);
        target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
        // The title is fetched as BoldTextView; a plain TextView under this id would fail the type
        // check.
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", BoldTextView.class);
        // The progress ring has to be a CircleProgressView; the text beside it, txtProgress, is a
        // separate TextView bound just below.
        target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
        target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        // The last lookup; a failure in any earlier line leaves this field unset.
        target.rlCourseContent = Utils.findRequiredViewAsType(source, R.id.rl_course_content, "field 'rlCourseContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QuestionSelectionVideoHolder target = this.target;
        // Guards against a second unbind, which would otherwise null fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing releases every reference the holder keeps to its row's child views.
        target.tvVedioDate = null;
        target.divider = null;
        target.ivVideoType = null;
        target.tvVideoType = null;
        target.tvVideoTitle = null;
        target.circleProgress = null;
        target.txtProgress = null;
        target.tvCourseName = null;
        target.rlCourseContent = null;
    }
}
