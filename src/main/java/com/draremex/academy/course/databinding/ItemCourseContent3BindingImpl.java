/*
 * Binds one CourseModule to a course list row: it holds the row's views, tracks pending work in a
 * bit mask, and copies the module's text, progress, visibility, colours and drawables into those
 * views. setCourseModule and invalidateAll each set a low bit in mDirtyFlags under the object's
 * lock and request a rebind. executeBindings later takes and clears that mask, reads each getter
 * once, and derives every view value from the over-time, pressed and media-type states. The higher
 * bits only record which branch each condition took during a single pass and live in a local copy,
 * so they are never stored back.
 */
package com.draremex.academy.course.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.course.BR;
import com.draremex.academy.course.R;
import com.draremex.academy.course.vo.CourseModule;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ItemCourseContent3BindingImpl extends ItemCourseContent3Binding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 15 to 24 of the array that mapBindings fills; slots 0 to 14 are not
     * listed here and hold the views that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_part2, 15);
        sViewsWithIds.put(R.id.rl_part3, 16);
        sViewsWithIds.put(R.id.ll_header_1, 17);
        sViewsWithIds.put(R.id.civ_head1, 18);
        sViewsWithIds.put(R.id.ll_header_2, 19);
        sViewsWithIds.put(R.id.civ_head2, 20);
        sViewsWithIds.put(R.id.ll_header_3, 21);
        sViewsWithIds.put(R.id.civ_head3, 22);
        sViewsWithIds.put(R.id.tv_continue_study, 23);
        sViewsWithIds.put(R.id.tv_stage_line, 24);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views that are bound but have no id in the layout are kept only in these private fields;
     * each number is the view's slot in the bindings array.
     */
    private final android.widget.TextView mboundView12;
    private final android.widget.ImageView mboundView14;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView5;

    public ItemCourseContent3BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 is the size of the bindings array, covering slots 0 to 24 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * localFieldCount is 0, so no observable fields are watched, which matches onFieldChange
     * always returning false.
     */
    private ItemCourseContent3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draremex.academy.view.CircleImageView) bindings[18]
            , (com.draremex.academy.view.CircleImageView) bindings[20]
            , (com.draremex.academy.view.CircleImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each bound view; the root is tagged
        // separately by setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.pbProgress.setTag(null);
        this.rlPart1.setTag(null);
        this.rlPart4.setTag(null);
        this.tvCount.setTag(null);
        this.tvNew.setTag(null);
        this.tvNewOther.setTag(null);
        this.tvTeacher1.setTag(null);
        this.tvTeacher2.setTag(null);
        this.tvTeacher3.setTag(null);
        this.tvVideoType.setTag(null);
        // Registers this binding on the root, then schedules a first full bind. Before
        // setCourseModule is called, that bind runs with a null module: texts become null,
        // progress 0, both parts visible, the new labels and the over-time image gone, and white
        // backgrounds with orange media colours.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with exactly 0x2, dropping the initial all-ones value and any
                // pending 0x1. 0x2 still falls inside the 0x3 test, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and executeBindings use for writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.courseModule is accepted. Any other id returns false so the caller knows this
        // binding does not own it. A non-CourseModule value throws ClassCastException at the cast.
        if (BR.courseModule == variableId) {
            setCourseModule((CourseModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseModule(CourseModule CourseModule) {
        // A null module is allowed: executeBindings then skips every getter and applies the
        // defaults. Setting the same module again still marks the binding dirty and forces a full
        // rebind.
        this.mCourseModule = CourseModule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.courseModule);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, only setCourseModule and invalidateAll can trigger
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what reach the views when the module is null, because the getter
        // block is skipped.
        CourseModule courseModule = mCourseModule;
        String courseModuleProgressString = null;
        int courseModuleProgress = 0;
        CourseModule.Status courseModuleStatus = null;
        String courseModuleTimeString = null;
        String courseModuleGoodsModuleName = null;
        boolean courseModuleHidePart4 = false;
        boolean courseModuleHidePart1 = false;
        boolean courseModuleShowNew = false;
        String courseModuleMediaCountString = null;
        String courseModuleVideoTypeString = null;
        boolean courseModuleOverTime = false;
        boolean courseModuleShowNew2 = false;
        boolean courseModuleStatusPressed = false;
        int courseModuleHidePart4ViewGONE = 0;
        int courseModuleHidePart1ViewGONE = 0;
        int courseModuleShowNewViewVISIBLE = 0;
        int courseModuleShowNew2ViewVISIBLE = 0;
        int courseModuleOverTimeViewVISIBLE = 0;
        int tvTeacher1TextColor = 0;
        int tvTeacher2TextColor = 0;
        int tvTeacher3TextColor = 0;
        int tvCountTextColor = 0;
        int mboundView12TextColor = 0;
        int mboundView2TextColor = 0;
        int mboundView5TextColor = 0;
        Drawable pbProgressProgressDrawable = null;
        Drawable mboundView0Background = null;
        int courseModuleMediaType = 0;
        boolean courseModuleMediaTypeBoolean = false;
        Drawable courseModuleMediaTypeBackground = null;
        int courseModuleMediaTypeTextColor = 0;
        Drawable tvVideoTypeBackground = null;
        int tvVideoTypeTextColor = 0;

        // 0x1 comes from setCourseModule and 0x2 from invalidateAll; either one recomputes and
        // rewrites everything.
        if ((dirtyFlags & 0x3L) != 0) {

            if (courseModule != null) {
                // read courseModule.progressString
                courseModuleProgressString = courseModule.getProgressString();
                // read courseModule.progress
                courseModuleProgress = courseModule.getProgress();
                // read courseModule.status
                courseModuleStatus = courseModule.getStatus();
                // read courseModule.timeString
                courseModuleTimeString = courseModule.getTimeString();
                // read courseModule.goodsModuleName
                courseModuleGoodsModuleName = courseModule.getGoodsModuleName();
                // read courseModule.hidePart4
                courseModuleHidePart4 = courseModule.hidePart4();
                // read courseModule.hidePart1
                courseModuleHidePart1 = courseModule.hidePart1();
                // read courseModule.showNew
                courseModuleShowNew = courseModule.showNew();
                // read courseModule.mediaCountString
                courseModuleMediaCountString = courseModule.getMediaCountString();
                // read courseModule.videoTypeString
                courseModuleVideoTypeString = courseModule.getVideoTypeString();
                // read courseModule.overTime
                courseModuleOverTime = courseModule.getOverTime();
                // read courseModule.showNew2
                courseModuleShowNew2 = courseModule.showNew2();
            }
            // Each condition records the branch it took by setting one of a pair of bits in the
            // local mask, for example 0x20000000 when hidePart4 is true and 0x10000000 when it is
            // false.
            if ((dirtyFlags & 0x3L) != 0) {
                if (courseModuleHidePart4) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (courseModuleHidePart1) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (courseModuleShowNew) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // When overTime is false this sets 0x4 and 0x100, the two bits the media-type block
            // below tests. When it is true neither is set, so mediaType is never read.
            if ((dirtyFlags & 0x3L) != 0) {
                if (courseModuleOverTime) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (courseModuleShowNew2) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

            // The comparison is by enum identity; a null status, including the null-module case,
            // counts as not pressed.
            courseModuleStatusPressed = ((courseModuleStatus) == (CourseModule.Status.PRESSED));
            // The senses differ: hidePart1 and hidePart4 hide their views when true, while showNew
            // and showNew2 show theirs when true.
            courseModuleHidePart4ViewGONE = ((courseModuleHidePart4) ? (View.GONE) : (View.VISIBLE));
            courseModuleHidePart1ViewGONE = ((courseModuleHidePart1) ? (View.GONE) : (View.VISIBLE));
            courseModuleShowNewViewVISIBLE = ((courseModuleShowNew) ? (View.VISIBLE) : (View.GONE));

            // For each text view the over-time state chooses between two colour resources; the
            // false branch is what a null module gets.
            tvTeacher3TextColor = ((courseModuleOverTime) ? (getColorFromResource(tvTeacher3, R.color.color_4d272755)) : (getColorFromResource(tvTeacher3, R.color.color_80272755)));

            tvTeacher1TextColor = ((courseModuleOverTime) ? (getColorFromResource(tvTeacher1, R.color.color_4d272755)) : (getColorFromResource(tvTeacher1, R.color.color_80272755)));

            tvCountTextColor = ((courseModuleOverTime) ? (getColorFromResource(tvCount, R.color.color_4d272755)) : (getColorFromResource(tvCount, R.color.color_80272755)));

            mboundView12TextColor = ((courseModuleOverTime) ? (getColorFromResource(mboundView12, R.color.color_4d272755)) : (getColorFromResource(mboundView12, R.color.color_80272755)));

            // The progress bar swaps to progress_style_gray when over time, otherwise it uses
            // progress_style.
            pbProgressProgressDrawable = ((courseModuleOverTime) ? (getDrawableFromResource(pbProgress, R.drawable.progress_style_gray)) : (getDrawableFromResource(pbProgress, R.drawable.progress_style)));

            tvTeacher2TextColor = ((courseModuleOverTime) ? (getColorFromResource(tvTeacher2, R.color.color_4d272755)) : (getColorFromResource(tvTeacher2, R.color.color_80272755)));

            mboundView2TextColor = ((courseModuleOverTime) ? (getColorFromResource(mboundView2, R.color.color_4d272755)) : (getColorFromResource(mboundView2, R.color.color_80272755)));

            courseModuleOverTimeViewVISIBLE = ((courseModuleOverTime) ? (View.VISIBLE) : (View.GONE));

            // Unlike the other texts, this view's not-over-time colour is color_272755 rather than
            // color_80272755.
            mboundView5TextColor = ((courseModuleOverTime) ? (getColorFromResource(mboundView5, R.color.color_4d272755)) : (getColorFromResource(mboundView5, R.color.color_272755)));

            courseModuleShowNew2ViewVISIBLE = ((courseModuleShowNew2) ? (View.VISIBLE) : (View.GONE));

            if((dirtyFlags & 0x3L) != 0) {
                if(courseModuleStatusPressed) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }

            // A pressed status gives the row shape_press_color_corner8; any other status, or none,
            // gives shape_white_corner8.
            mboundView0Background = ((courseModuleStatusPressed) ? (getDrawableFromResource(mboundView0, R.drawable.shape_press_color_corner8))
                : (getDrawableFromResource(mboundView0, R.drawable.shape_white_corner8)));
        }
        // the media type colours are only needed when the item is not over time
        if ((dirtyFlags & 0x104L) != 0) {

                // read courseModule.mediaType
                courseModuleMediaType = ((courseModule) != null) ? (courseModule.getMediaType()) : (0);
                // read (courseModule.mediaType) == (1)
                courseModuleMediaTypeBoolean = ((courseModuleMediaType) == (1));
            // 0x4 drives the background and 0x100 the text colour. Both are set together when
            // overTime is false, so either both run or neither does. For example, mediaType 1
            // gives shape_red_corner2 with color_F66062, while mediaType 2, or 0 from a null
            // module, gives shape_orange_corner2 with color_FFA64D.
            if((dirtyFlags & 0x4L) != 0) {
                if(courseModuleMediaTypeBoolean) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(courseModuleMediaTypeBoolean) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x4L) != 0) {

                    courseModuleMediaTypeBackground = ((courseModuleMediaTypeBoolean) ? (getDrawableFromResource(tvVideoType, R.drawable.shape_red_corner2))
                        : (getDrawableFromResource(tvVideoType, R.drawable.shape_orange_corner2)));
            }
            if((dirtyFlags & 0x100L) != 0) {

                    courseModuleMediaTypeTextColor = ((courseModuleMediaTypeBoolean) ? (getColorFromResource(tvVideoType, R.color.color_F66062))
                        : (getColorFromResource(tvVideoType, R.color.color_FFA64D)));
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // When overTime is true the media locals stay null and 0 because their block was
            // skipped, but this branch replaces them, so that null drawable is never applied.
            tvVideoTypeBackground = ((courseModuleOverTime) ? (getDrawableFromResource(tvVideoType, R.drawable.shape_light_black_corner2)) : (courseModuleMediaTypeBackground));
            tvVideoTypeTextColor = ((courseModuleOverTime) ? (getColorFromResource(tvVideoType, R.color.color_4d272755)) : (courseModuleMediaTypeTextColor));
        }
        // Every view is written on each pass that has a low bit set; there is no per-property
        // partial update.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one, so repeated binds of the same module do not reset the text.
            TextViewBindingAdapter.setText(this.mboundView12, courseModuleProgressString);
            this.mboundView12.setTextColor(mboundView12TextColor);
            this.mboundView14.setVisibility(courseModuleOverTimeViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView2, courseModuleTimeString);
            this.mboundView2.setTextColor(mboundView2TextColor);
            TextViewBindingAdapter.setText(this.mboundView5, courseModuleGoodsModuleName);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.pbProgress.setProgress(courseModuleProgress);
            this.pbProgress.setProgressDrawable(pbProgressProgressDrawable);
            this.rlPart1.setVisibility(courseModuleHidePart1ViewGONE);
            // Each visibility change on the two parts and the two new labels is passed to VdsAgent
            // with the same value that was just applied.
            VdsAgent.onSetViewVisibility(this.rlPart1, courseModuleHidePart1ViewGONE);
            this.rlPart4.setVisibility(courseModuleHidePart4ViewGONE);
            VdsAgent.onSetViewVisibility(this.rlPart4, courseModuleHidePart4ViewGONE);
            TextViewBindingAdapter.setText(this.tvCount, courseModuleMediaCountString);
            this.tvCount.setTextColor(tvCountTextColor);
            this.tvNew.setVisibility(courseModuleShowNewViewVISIBLE);
            VdsAgent.onSetViewVisibility(this.tvNew, courseModuleShowNewViewVISIBLE);
            this.tvNewOther.setVisibility(courseModuleShowNew2ViewVISIBLE);
            VdsAgent.onSetViewVisibility(this.tvNewOther, courseModuleShowNew2ViewVISIBLE);
            this.tvTeacher1.setTextColor(tvTeacher1TextColor);
            this.tvTeacher2.setTextColor(tvTeacher2TextColor);
            this.tvTeacher3.setTextColor(tvTeacher3TextColor);
            ViewBindingAdapter.setBackground(this.tvVideoType, tvVideoTypeBackground);
            TextViewBindingAdapter.setText(this.tvVideoType, courseModuleVideoTypeString);
            this.tvVideoType.setTextColor(tvVideoTypeTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
