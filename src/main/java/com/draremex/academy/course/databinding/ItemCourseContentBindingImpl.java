/*
 * Keeps the views of one course-module list item in step with a CourseModule. Setting the model or
 * invalidating marks bits in mDirtyFlags and asks for a rebind. Later, executeBindings snapshots
 * and clears those bits, reads each getter of the model once, and writes text, colors, drawables,
 * visibility and progress onto the views. The bindings array built in the first constructor has 26
 * slots: indices 0 to 15 are the views with bound expressions, and 16 to 25 are looked up by id
 * through sViewsWithIds. Bit 0x1 means the model changed and bit 0x2 means a full refresh; either
 * one makes executeBindings rewrite all bound views, and the overdue flag decides whether the
 * media type is read at all.
 */
package com.draremex.academy.course.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.course.BR;
import com.draremex.academy.course.R;
import com.draremex.academy.course.vo.CourseModule;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ItemCourseContentBindingImpl extends ItemCourseContentBinding  {

    /**
     * No included layouts are mapped, so mapBindings fills slots only from tagged views and from
     * sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_part2, 16);
        sViewsWithIds.put(R.id.rl_part3, 17);
        sViewsWithIds.put(R.id.ll_header_1, 18);
        sViewsWithIds.put(R.id.civ_head1, 19);
        sViewsWithIds.put(R.id.ll_header_2, 20);
        sViewsWithIds.put(R.id.civ_head2, 21);
        sViewsWithIds.put(R.id.ll_header_3, 22);
        sViewsWithIds.put(R.id.civ_head3, 23);
        sViewsWithIds.put(R.id.rl_progress, 24);
        sViewsWithIds.put(R.id.tv_continue_study, 25);
    }
    // views
    private final com.draremex.academy.view.ShadowLayout mboundView0;
    /**
     * These are views with bound expressions that the base class has no field for. The number in
     * each name is its slot in the bindings array, so mboundView12 is bindings[12].
     */
    private final android.widget.RelativeLayout mboundView1;
    private final android.widget.TextView mboundView12;
    private final android.widget.ImageView mboundView15;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView6;

    public ItemCourseContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is the slot count of the bindings array, one more than the highest index, 25, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemCourseContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as localFieldCount means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle. The remaining arguments hand slots to the base
        // class fields in the order its constructor declares them.
        super(bindingComponent, root, 0
            , (com.draremex.academy.view.CircleImageView) bindings[19]
            , (com.draremex.academy.view.CircleImageView) bindings[21]
            , (com.draremex.academy.view.CircleImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (com.draremex.academy.view.ShadowLayout) bindings[0];
        // Clearing the tag on each bound view removes the binding tag that mapBindings used to
        // locate it in the layout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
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
        // setRootTag links the root view back to this binding. invalidateAll then schedules the
        // first executeBindings, so the item shows its default values even before a model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here because 0x2 alone already makes
                // executeBindings rewrite every view. It also replaces the all-ones initial value
                // of mDirtyFlags before any bind runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, so this stays true from a setter call until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.courseModule is accepted. Any other id leaves the binding untouched and returns
        // false, telling the caller the variable does not belong to this layout. A value of the
        // wrong type fails on the cast with a ClassCastException.
        boolean variableSet = false;
        if (BR.courseModule == variableId) {
            setCourseModule((CourseModule) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setCourseModule(CourseModule CourseModule) {
        this.mCourseModule = CourseModule;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. notifyPropertyChanged then informs observers of
            // this binding, and requestRebind schedules executeBindings instead of running it at
            // once, so several setter calls before the next frame lead to a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.courseModule);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never triggers a rebind. Changes
        // inside a CourseModule show up only after setCourseModule or invalidateAll is called
        // again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseModuleProgressStringCourseModuleGetProgressString = null;
        int courseModuleProgressCourseModuleGetProgress = 0;
        boolean courseModuleStatusCourseModuleStatusPressed = false;
        int courseModulePart4ViewGONEViewVISIBLE = 0;
        // The model is read once into a local, so every value below comes from the same object
        // even if setCourseModule runs meanwhile.
        com.draremex.academy.course.vo.CourseModule courseModule = mCourseModule;
        com.draremex.academy.course.vo.CourseModule.Status courseModuleStatus = null;
        boolean courseModuleOverTime = false;
        java.lang.String courseModuleTimeStringCourseModuleGetTimeString = null;
        java.lang.String courseModuleGoodsModuleNameCourseModuleGetGoodsModuleName = null;
        boolean courseModulePart4HidePart4 = false;
        boolean courseModulePart1HidePart1 = false;
        java.lang.String courseModuleMediaCountStringCourseModuleGetMediaCountString = null;
        java.lang.String courseModuleVideoTypeStringCourseModuleGetVideoTypeString = null;
        android.graphics.drawable.Drawable mboundView1Background = null;
        android.graphics.drawable.Drawable pbProgressDrawable = null;
        boolean courseModuleShowNew2 = false;
        int courseModulePart1ViewGONEViewVISIBLE = 0;
        boolean courseModuleShowNew = false;
        int courseModuleShowNew2ViewVISIBLEViewGONE = 0;
        int courseModuleOverTimeViewVISIBLEViewGONE = 0;
        int courseModuleShowNewViewVISIBLEViewGONE = 0;
        int mboundView3TextColor = 0;
        int mboundView6TextColor = 0;
        int mboundView12TextColor = 0;
        int tvCountTextColor = 0;
        int tvTeacher1TextColor = 0;
        int tvTeacher2TextColor = 0;
        int tvTeacher3TextColor = 0;

        // Bits 0x1 and 0x2 both lead here. With a null model every getter read is skipped and the
        // defaults declared above apply: null texts, progress 0, both parts visible, both new
        // markers gone, the not-overdue colors, and the white background, since a null status is
        // not PRESSED.
        if ((dirtyFlags & 0x3L) != 0) {


                if (courseModule != null) {
                    // read courseModule.progressString
                    courseModuleProgressStringCourseModuleGetProgressString = courseModule.getProgressString();
                    // read courseModule.progress
                    courseModuleProgressCourseModuleGetProgress = courseModule.getProgress();
                    // read courseModule.status
                    courseModuleStatus = courseModule.getStatus();
                    // read courseModule.timeString
                    courseModuleTimeStringCourseModuleGetTimeString = courseModule.getTimeString();
                    // read courseModule.goodsModuleName
                    courseModuleGoodsModuleNameCourseModuleGetGoodsModuleName = courseModule.getGoodsModuleName();
                    // read courseModule.hidePart4()
                    courseModulePart4HidePart4 = courseModule.hidePart4();
                    // read courseModule.hidePart1()
                    courseModulePart1HidePart1 = courseModule.hidePart1();
                    // read courseModule.showNew
                    courseModuleShowNew = courseModule.showNew();
                    // read courseModule.mediaCountString
                    courseModuleMediaCountStringCourseModuleGetMediaCountString = courseModule.getMediaCountString();
                    // read courseModule.videoTypeString
                    courseModuleVideoTypeStringCourseModuleGetVideoTypeString = courseModule.getVideoTypeString();
                    // read courseModule.overTime
                    courseModuleOverTime = courseModule.getOverTime();
                    // read courseModule.showNew2
                    courseModuleShowNew2 = courseModule.showNew2();
                }
            // The bits ORed in from here on live only in the local copy and record which branch of
            // each condition was taken. Of them, only 0x4 and 0x100 are read again below.
            if((dirtyFlags & 0x3L) != 0) {
                if(courseModulePart4HidePart4) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(courseModulePart1HidePart1) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(courseModuleShowNew) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(courseModuleOverTime) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        // 0x4 and 0x100 are set only on this not-overdue branch, and they are what
                        // later lets the media type decide the video type badge's background and
                        // text color.
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x1000000000L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(courseModuleShowNew2) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }

                // read courseModule.status == CourseModule.Status.PRESSED
                courseModuleStatusCourseModuleStatusPressed = courseModuleStatus == com.draremex.academy.course.vo.CourseModule.Status.PRESSED;
                // GONE is used for hidden parts, so a hidden block takes no space in the layout
                // instead of leaving a blank gap.
                courseModulePart4ViewGONEViewVISIBLE = (courseModulePart4HidePart4) ? View.GONE : View.VISIBLE;
                courseModulePart1ViewGONEViewVISIBLE = (courseModulePart1HidePart1) ? View.GONE : View.VISIBLE;
                courseModuleShowNewViewVISIBLEViewGONE = (courseModuleShowNew) ? View.VISIBLE : View.GONE;

                // overdue modules are drawn in the lighter colors
                tvTeacher3TextColor = (courseModuleOverTime) ? getColorFromResource(tvTeacher3, R.color.color_4d272755) : getColorFromResource(tvTeacher3, R.color.color_80272755);
                tvTeacher1TextColor = (courseModuleOverTime) ? getColorFromResource(tvTeacher1, R.color.color_4d272755) : getColorFromResource(tvTeacher1, R.color.color_80272755);
                tvCountTextColor = (courseModuleOverTime) ? getColorFromResource(tvCount, R.color.color_4d272755) : getColorFromResource(tvCount, R.color.color_80272755);
                mboundView12TextColor = (courseModuleOverTime) ? getColorFromResource(mboundView12, R.color.color_4d272755) : getColorFromResource(mboundView12, R.color.color_80272755);
                // When overdue, the progress bar switches to the gray progress drawable.
                // mboundView6 is the one text whose not-overdue color differs from the others: it
                // uses color_272755 instead of color_80272755.
                pbProgressDrawable = (courseModuleOverTime) ? getDrawableFromResource(pbProgress, R.drawable.progress_style_gray) : getDrawableFromResource(pbProgress, R.drawable.progress_style);
                mboundView6TextColor = (courseModuleOverTime) ? getColorFromResource(mboundView6, R.color.color_4d272755) : getColorFromResource(mboundView6, R.color.color_272755);
                mboundView3TextColor = (courseModuleOverTime) ? getColorFromResource(mboundView3, R.color.color_4d272755) : getColorFromResource(mboundView3, R.color.color_80272755);
                tvTeacher2TextColor = (courseModuleOverTime) ? getColorFromResource(tvTeacher2, R.color.color_4d272755) : getColorFromResource(tvTeacher2, R.color.color_80272755);
                courseModuleOverTimeViewVISIBLEViewGONE = (courseModuleOverTime) ? View.VISIBLE : View.GONE;
                courseModuleShowNew2ViewVISIBLEViewGONE = (courseModuleShowNew2) ? View.VISIBLE : View.GONE;

            if((dirtyFlags & 0x3L) != 0) {
                if(courseModuleStatusCourseModuleStatusPressed) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                // Only a status of exactly PRESSED gets the pressed background. Any other status,
                // including null, falls back to shape_white_corner8.
                mboundView1Background = (courseModuleStatusCourseModuleStatusPressed) ? getDrawableFromResource(mboundView1, R.drawable.shape_press_color_corner8) : getDrawableFromResource(mboundView1, R.drawable.shape_white_corner8);
        }

        android.graphics.drawable.Drawable tvVideoTypeMediaBackground = null;
        int tvVideoTypeMediaTextColor = 0;
        // This block runs only when the not-overdue branch above set 0x4 or 0x100, so an overdue
        // module never has getMediaType read. For example, not overdue with mediaType 1 gives
        // shape_red_corner2 and color_F66062, while mediaType 0 or 2 gives shape_orange_corner2
        // and color_FFA64D.
        if ((dirtyFlags & 0x104L) != 0) {
                // This stays 0 for a null model, which is not 1, so a null model gets the orange
                // badge.
                int courseModuleMediaType = 0;

                if (courseModule != null) {
                    // read courseModule.mediaType
                    courseModuleMediaType = courseModule.getMediaType();
                }

                // read courseModule.mediaType == 1
                boolean courseModuleMediaTypeInt1 = courseModuleMediaType == 1;
            if((dirtyFlags & 0x4L) != 0) {
                if(courseModuleMediaTypeInt1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(courseModuleMediaTypeInt1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x4L) != 0) {
                    tvVideoTypeMediaBackground = (courseModuleMediaTypeInt1) ? getDrawableFromResource(tvVideoType, R.drawable.shape_red_corner2) : getDrawableFromResource(tvVideoType, R.drawable.shape_orange_corner2);
            }
            if((dirtyFlags & 0x100L) != 0) {
                    tvVideoTypeMediaTextColor = (courseModuleMediaTypeInt1) ? getColorFromResource(tvVideoType, R.color.color_F66062) : getColorFromResource(tvVideoType, R.color.color_FFA64D);
            }
        }

        android.graphics.drawable.Drawable tvVideoTypeBackground = null;
        int tvVideoTypeTextColor = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // When overdue, the gray badge replaces the media colors; otherwise the values
                // from the block above are used. That block fills them in whenever the module is
                // not overdue, so the null drawable and color 0 defaults never reach the badge.
                tvVideoTypeBackground = (courseModuleOverTime) ? getDrawableFromResource(tvVideoType, R.drawable.shape_light_black_corner2) : tvVideoTypeMediaBackground;
                tvVideoTypeTextColor = (courseModuleOverTime) ? getColorFromResource(tvVideoType, R.color.color_4d272755) : tvVideoTypeMediaTextColor;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All bound views are written together whenever 0x1 or 0x2 was set. There is no finer
            // tracking, so any model change rewrites every text, color, drawable and visibility.
            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            TextViewBindingAdapter.setText(this.mboundView12, courseModuleProgressStringCourseModuleGetProgressString);
            this.mboundView12.setTextColor(mboundView12TextColor);
            this.mboundView15.setVisibility(courseModuleOverTimeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView3, courseModuleTimeStringCourseModuleGetTimeString);
            this.mboundView3.setTextColor(mboundView3TextColor);
            TextViewBindingAdapter.setText(this.mboundView6, courseModuleGoodsModuleNameCourseModuleGetGoodsModuleName);
            this.mboundView6.setTextColor(mboundView6TextColor);
            this.pbProgress.setProgress(courseModuleProgressCourseModuleGetProgress);
            this.pbProgress.setProgressDrawable(pbProgressDrawable);
            this.rlPart1.setVisibility(courseModulePart1ViewGONEViewVISIBLE);
            // After each of these setVisibility calls, the same view and value are passed to
            // VdsAgent.onSetViewVisibility.
            VdsAgent.onSetViewVisibility((View) this.rlPart1, courseModulePart1ViewGONEViewVISIBLE);
            this.rlPart4.setVisibility(courseModulePart4ViewGONEViewVISIBLE);
            VdsAgent.onSetViewVisibility((View) this.rlPart4, courseModulePart4ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvCount, courseModuleMediaCountStringCourseModuleGetMediaCountString);
            this.tvCount.setTextColor(tvCountTextColor);
            this.tvNew.setVisibility(courseModuleShowNewViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility((View) this.tvNew, courseModuleShowNewViewVISIBLEViewGONE);
            this.tvNewOther.setVisibility(courseModuleShowNew2ViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility((View) this.tvNewOther, courseModuleShowNew2ViewVISIBLEViewGONE);
            this.tvTeacher1.setTextColor(tvTeacher1TextColor);
            this.tvTeacher2.setTextColor(tvTeacher2TextColor);
            this.tvTeacher3.setTextColor(tvTeacher3TextColor);
            ViewBindingAdapter.setBackground(this.tvVideoType, tvVideoTypeBackground);
            TextViewBindingAdapter.setText(this.tvVideoType, courseModuleVideoTypeStringCourseModuleGetVideoTypeString);
            this.tvVideoType.setTextColor(tvVideoTypeTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
