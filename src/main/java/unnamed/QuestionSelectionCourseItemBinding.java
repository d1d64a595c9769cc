/*
 * Exposes the fourteen views of the item_question_selection_course layout as final fields. Among
 * them are a CircleProgressView, a progress TextView and a BoldTextView for the video title.
 * Subclasses pass the views through the protected constructor after looking them up. Callers
 * create instances through the inflate overloads, which are backed by DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleProgressView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class QuestionSelectionCourseItemBinding extends ViewDataBinding {
    public final CircleProgressView circleProgress;
    public final RelativeLayout divider;
    public final FrameLayout flProgress;
    public final ImageView ivVideoType;
    public final View line;
    public final LinearLayout llCourseName;
    public final LinearLayout llRoot;
    public final LinearLayout llType;
    public final RelativeLayout rlCourseContent;
    public final TextView tvCourseName;
    public final TextView tvVedioDate;
    public final BoldTextView tvVideoTitle;
    public final TextView tvVideoType;
    public final TextView txtProgress;

    /**
     * llRoot comes before llCourseName in the parameters, although the fields list them the other
     * way round. The three LinearLayouts share a type, as do the TextView parameters, so a
     * misplaced argument compiles and binds the wrong view.
     */
    protected QuestionSelectionCourseItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CircleProgressView circleProgress
        , RelativeLayout divider
        , FrameLayout flProgress
        , ImageView ivVideoType
        , View line
        , LinearLayout llRoot
        , LinearLayout llCourseName
        , LinearLayout llType
        , RelativeLayout rlCourseContent
        , TextView tvCourseName
        , TextView tvVedioDate
        , BoldTextView tvVideoTitle
        , TextView tvVideoType
        , TextView txtProgress
    ) {
        super(bindingComponent, root, localFieldCount);
        this.circleProgress = circleProgress;
        this.divider = divider;
        this.flProgress = flProgress;
        this.ivVideoType = ivVideoType;
        this.line = line;
        this.llCourseName = llCourseName;
        this.llRoot = llRoot;
        this.llType = llType;
        this.rlCourseContent = rlCourseContent;
        this.tvCourseName = tvCourseName;
        this.tvVedioDate = tvVedioDate;
        this.tvVideoTitle = tvVideoTitle;
        this.tvVideoType = tvVideoType;
        this.txtProgress = txtProgress;
    }

    public static QuestionSelectionCourseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static QuestionSelectionCourseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns a subclass of this type for
        // item_question_selection_course.
        return (QuestionSelectionCourseItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_question_selection_course, root, attachToRoot, bindingComponent);
    }
}
