/*
 * Binds one CourseModule to a course-list row so that its views show the module's date, time,
 * name, progress, update badge and media type. setData and invalidateAll set bits in a dirty mask
 * and request a rebind. executeBindings takes and clears that mask under a lock, reads the
 * module's fields once and computes every text, color, drawable and visibility. It writes them to
 * the views only when bit 0x1 or 0x2 was pending. The overTime flag switches most colors to a
 * dimmed shade and the progress bar to a gray drawable. Otherwise mediaType 1 picks the live label
 * with blue styling, and any other value picks the video label with orange text on a gold shape.
 */
package com.draremex.academy.course.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.course.BR;
import com.draremex.academy.course.R;
import com.draremex.academy.course.vo.CourseModule;
import com.draremex.academy.utils.TimeUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ItemCourseListContentBindingImpl extends ItemCourseListContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 11–22 of the bindings array that mapBindings fills; the
     * constructor casts each slot to its view type, so a slot number here must match the index it
     * is read from.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_first, 11);
        sViewsWithIds.put(R.id.iv_point_type1, 12);
        sViewsWithIds.put(R.id.iv_timeline_type1, 13);
        sViewsWithIds.put(R.id.rl_over_first, 14);
        sViewsWithIds.put(R.id.iv_timeline_type2, 15);
        sViewsWithIds.put(R.id.iv_timeline_type3, 16);
        sViewsWithIds.put(R.id.iv_point_type2, 17);
        sViewsWithIds.put(R.id.rl_content, 18);
        sViewsWithIds.put(R.id.rl_head_list, 19);
        sViewsWithIds.put(R.id.civ_head1, 20);
        sViewsWithIds.put(R.id.civ_head2, 21);
        sViewsWithIds.put(R.id.civ_head3, 22);
    }
    /**
     * Bit 0x1 means the data variable changed and bit 0x2 means everything was invalidated. The
     * higher bits are only set on the local copy inside executeBindings. The initial -1 is
     * replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public ItemCourseListContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 23 is the bindings array length, one more than the highest slot index in use (22).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemCourseListContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draremex.academy.view.CircleImageView) bindings[20]
            , (com.draremex.academy.view.CircleImageView) bindings[21]
            , (com.draremex.academy.view.CircleImageView) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the views this binding writes to, once they have been captured into
        // fields.
        this.llDate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pbProgress.setTag(null);
        this.tvCourseName.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTeacher.setTag(null);
        this.tvUpdateFlag.setTag(null);
        this.tvUpdateNum.setTag(null);
        this.tvVideoType.setTag(null);
        // Links this binding to the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Forces a first full pass even if setData is never called; with null data every view then
        // gets the default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by 0x2, which alone
                // still passes every & 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.data is accepted, and the value is cast to CourseModule. Any other id returns
        // false and leaves the binding unchanged.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((CourseModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(CourseModule Data) {
        // The field is stored before the dirty bit is set, so the next executeBindings reads the
        // new value. Setting the same module again still triggers a full rebind.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setData arriving during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseModule data = mData;
        long dirtyDataFlags = dirtyFlags & 0x3L;
        boolean dataOverTime;
        String mboundview2DataPlanStartTime;
        boolean dataLiveType;
        int mboundView3Color;
        Drawable pbProgressDrawable;
        int mboundView2Color;
        String dataGoodsModuleName;
        String dataProgressTvProgressAndroidStringPercentMark;
        int tvCourseNameColor;
        String tvVideoTypeText;
        int llDateVisibility;
        int dataProgress;
        String dataTimeString;
        int tvUpdateNumColor;
        int tvTeacherColor;
        int intNewMedia;
        if (dirtyDataFlags != 0) {
            boolean dataNewMedia;
            long dataPlanStartTime;
            int dataMediaType;
            // A null module yields defaults: start time 0 hides the date row, progress 0 and
            // mediaType 0 selects the video label.
            if (data != null) {
                dataPlanStartTime = data.getPlanStartTime();
                dataMediaType = data.getMediaType();
                dataTimeString = data.getTimeString();
                dataGoodsModuleName = data.getGoodsModuleName();
                dataOverTime = data.getOverTime();
                dataNewMedia = data.getNewMedia();
                dataProgress = data.getProgress();
            } else {
                dataPlanStartTime = 0;
                dataMediaType = 0;
                dataTimeString = null;
                dataGoodsModuleName = null;
                dataOverTime = false;
                dataNewMedia = false;
                dataProgress = 0;
            }
            if (dirtyDataFlags != 0) {
                // overTime selects the flag bits of the dimmed variants
                if (dataOverTime) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80L | 0x800L | 0x2000L | 0x8000L | 0x80000L | 0x200000L
                            | 0x2000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x40L | 0x400L | 0x1000L | 0x4000L | 0x40000L | 0x100000L
                            | 0x1000000L;
                }
            }
            // Bits 0x100 and 0x200 record the newMedia choice only in the local mask; no later
            // step in this method reads them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataNewMedia) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            boolean dataPlanStartTimeZero = dataPlanStartTime == 0;
            // The date is formatted even when the start time is 0, but in that case the row
            // holding it is hidden.
            mboundview2DataPlanStartTime = TimeUtils.formatDate(dataPlanStartTime,
                    mboundView2.getResources().getString(R.string.format_year_only));
            // Only mediaType 1 counts as live; every other value, including 0 from a null module,
            // is treated as video.
            dataLiveType = dataMediaType == 1;
            tvCourseNameColor = getColorFromResource(tvCourseName,
                    dataOverTime ? R.color.color_40272755 : R.color.color_272755);
            mboundView3Color = getColorFromResource(mboundView3,
                    dataOverTime ? R.color.color_40272755 : R.color.color_3377FF);
            tvUpdateNumColor = getColorFromResource(tvUpdateNum,
                    dataOverTime ? R.color.color_40272755 : R.color.color_80272755);
            pbProgressDrawable = getDrawableFromResource(pbProgress,
                    dataOverTime ? R.drawable.progress_style_gray : R.drawable.progress_style);
            mboundView2Color = getColorFromResource(mboundView2,
                    dataOverTime ? R.color.color_40272755 : R.color.color_3377FF);
            tvTeacherColor = dataOverTime ? getColorFromResource(tvTeacher, R.color.color_40272755)
                    : getColorFromResource(tvTeacher, R.color.color_80272755);
            // 0 is View.VISIBLE and 8 is View.GONE, so the update badge shows only for new media.
            intNewMedia = dataNewMedia ? 0 : 8;
            // Progress 45 becomes "45" followed by the percent_mark string resource.
            dataProgressTvProgressAndroidStringPercentMark = dataProgress
                    + tvProgress.getResources().getString(R.string.percent_mark);
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataPlanStartTimeZero) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Bit 0x100000 was added above only when overTime is false, so this choice between the
            // live and video color bits happens just for rows that are not dimmed.
            if ((dirtyFlags & 0x100000L) != 0) {
                if (dataLiveType) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataLiveType) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // Bit 0x400 is likewise set only when overTime is false, which gates the choice of
            // background below.
            if ((dirtyFlags & 0x400L) != 0) {
                if (dataLiveType) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            // A start time of 0 hides the date row (GONE); any other value shows it.
            llDateVisibility = dataPlanStartTimeZero ? 8 : 0;
            Resources tvVideoTypeResources = tvVideoType.getResources();
            tvVideoTypeText = tvVideoTypeResources.getString(dataLiveType ? R.string.live_type : R.string.video_type);
        } else {
            // Reached only when neither 0x1 nor 0x2 is pending; these placeholders are never
            // written, because every view write below needs the same bits.
            tvCourseNameColor = 0;
            dataProgressTvProgressAndroidStringPercentMark = null;
            llDateVisibility = 0;
            dataTimeString = null;
            dataGoodsModuleName = null;
            mboundView3Color = 0;
            tvTeacherColor = 0;
            dataProgress = 0;
            pbProgressDrawable = null;
            mboundView2Color = 0;
            intNewMedia = 0;
            mboundview2DataPlanStartTime = null;
            dataLiveType = false;
            tvVideoTypeText = null;
            tvUpdateNumColor = 0;
            dataOverTime = false;
        }
        int tvVideoTypeLiveColor;
        // When not overTime, live rows get blue text and video rows orange. When overTime, the
        // color stays 0 here and is replaced further down.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (dataLiveType) {
                tvVideoTypeLiveColor = getColorFromResource(tvVideoType, R.color.color_3377FF);
            } else {
                tvVideoTypeLiveColor = getColorFromResource(tvVideoType, R.color.color_FF8E25);
            }
        } else {
            tvVideoTypeLiveColor = 0;
        }
        Drawable tvVideoTypeBackground;
        // When not overTime, live rows get a blue shape and video rows a gold one. When overTime,
        // the value stays null until the override below.
        if ((dirtyFlags & 0x400L) != 0) {
            if (dataLiveType) {
                tvVideoTypeBackground = getDrawableFromResource(tvVideoType, R.drawable.shape_blue_corner4);
            } else {
                tvVideoTypeBackground = getDrawableFromResource(tvVideoType, R.drawable.shape_gold_corner4);
            }
        } else {
            tvVideoTypeBackground = null;
        }
        int tvVideoTypeColor;
        if ((dirtyFlags & 0x3L) != 0) {
            // The overTime override runs after the per-type choice: for example, a live module
            // past its time ends with the light shape and dimmed text instead of blue.
            if (dataOverTime) {
                tvVideoTypeBackground = getDrawableFromResource(tvVideoType, R.drawable.shape_light_corner4);
            }
            tvVideoTypeColor = dataOverTime ? getColorFromResource(tvVideoType, R.color.color_40272755) : tvVideoTypeLiveColor;
        } else {
            tvVideoTypeBackground = null;
            tvVideoTypeColor = 0;
        }
        // Every view is written in this one block. After each visibility change, the VdsAgent hook
        // is handed the same value.
        if ((dirtyFlags & 0x3L) != 0) {
                this.llDate.setVisibility(llDateVisibility);
                VdsAgent.onSetViewVisibility(this.llDate, llDateVisibility);
                TextViewBindingAdapter.setText(this.mboundView2, mboundview2DataPlanStartTime);
                this.mboundView2.setTextColor(mboundView2Color);
                TextViewBindingAdapter.setText(this.mboundView3, dataTimeString);
                this.mboundView3.setTextColor(mboundView3Color);
                this.pbProgress.setProgress(dataProgress);
                this.pbProgress.setProgressDrawable(pbProgressDrawable);
                TextViewBindingAdapter.setText(this.tvCourseName, dataGoodsModuleName);
                this.tvCourseName.setTextColor(tvCourseNameColor);
                TextViewBindingAdapter.setText(this.tvProgress, dataProgressTvProgressAndroidStringPercentMark);
                this.tvTeacher.setTextColor(tvTeacherColor);
                this.tvUpdateFlag.setVisibility(intNewMedia);
                VdsAgent.onSetViewVisibility(this.tvUpdateFlag, intNewMedia);
                this.tvUpdateNum.setTextColor(tvUpdateNumColor);
                // The background is applied before the text and color so that all three settle in
                // one pass.
                ViewBindingAdapter.setBackground(this.tvVideoType, tvVideoTypeBackground);
                TextViewBindingAdapter.setText(this.tvVideoType, tvVideoTypeText);
                this.tvVideoType.setTextColor(tvVideoTypeColor);
        }
    }
}
