/*
 * Fills one calendar live-session row from a VideoLiveListData item. setData stores the item and
 * marks bit 0x1, invalidateAll marks 0x2, and both schedule executeBindings. That pass reads
 * data.live once and fills seven views: it formats start and end times with "HH:mm", cuts the
 * subject to three characters, turns the progress number into text, and shows the progress area
 * only for a live in status 3 with playback status 1. Bits 0x4 to 0x80 are set only in the pass's
 * local copy to record which branch each condition took. The id-only views are located but never
 * written here.
 */
package com.draremex.academy.course.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.base.entity.VideoLiveListData;
import com.draremex.academy.course.BR;
import com.draremex.academy.course.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ItemCalendarLiveBindingImpl extends ItemCalendarLiveBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 19 hold views found by id alone. Slots 0 to 7 are the tagged views: the root
        // plus the seven that executeBindings writes.
        sViewsWithIds.put(R.id.today_no_data_tv, 8);
        sViewsWithIds.put(R.id.live_item_linear, 9);
        sViewsWithIds.put(R.id.teacher_icon_iv, 10);
        sViewsWithIds.put(R.id.tv_status, 11);
        sViewsWithIds.put(R.id.label_linear, 12);
        sViewsWithIds.put(R.id.live_label_tv, 13);
        sViewsWithIds.put(R.id.tv_hu_dong, 14);
        sViewsWithIds.put(R.id.tv_appointment_course, 15);
        sViewsWithIds.put(R.id.iv_living, 16);
        sViewsWithIds.put(R.id.tv_living, 17);
        sViewsWithIds.put(R.id.circle_progress, 18);
        sViewsWithIds.put(R.id.tv_live_details, 19);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2. 0x1 means the
     * item changed, 0x2 means full invalidation, and the mask 0x3 tests for either.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout from slot 0, held so its tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;

    public ItemCalendarLiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the size of the bindings array, covering slots 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemCalendarLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the base constructor's parameter order. Slot 1 becomes
        // startTimeTv, 2 endTimeTv, 3 tvLiveName, 4 tvTeacher, 5 tvSubject, 6 layoutProgress and 7
        // txtProgress.
        super(bindingComponent, root, 0
            , (com.draremex.academy.view.CircleProgressView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (com.draremex.academy.view.CircleImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags mapBindings used to find the tagged views.
        this.endTimeTv.setTag(null);
        this.layoutProgress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) stores this binding on root.
        this.mboundView0.setTag(null);
        this.startTimeTv.setTag(null);
        this.tvLiveName.setTag(null);
        this.tvSubject.setTag(null);
        this.tvTeacher.setTag(null);
        this.txtProgress.setTag(null);
        setRootTag(root);
        // Schedules a first pass before setData is ever called. With no item, the name, subject
        // and teacher text is null, progress shows "0", and the times come from formatDate(0,
        // "HH:mm").
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops pending bits. That is harmless because 0x2
                // falls inside the 0x3 mask, so every view is rewritten anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while setData or invalidateAll has left any bit unprocessed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted, and any other id returns false. A non-null variable of another
        // type throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((VideoLiveListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(VideoLiveListData Data) {
        // The field is assigned outside the lock, and only the flag update is synchronized.
        this.mData = Data;
        synchronized(this) {
            // The OR keeps bits already pending, so after an invalidateAll the flags become 0x3
            // and a single pass still covers both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then requestRebind schedules a pass instead of
        // writing the views now.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock means a setData during this pass sets a fresh bit and
            // causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mData once so every view in this pass uses the same item.
        VideoLiveListData data = mData;
        java.lang.String dataLiveLiveName = null;
        java.lang.String dataLiveSubjectName = null;
        java.lang.String dataLiveTeacherName = null;
        java.lang.String txtProgressDataLiveProgressJavaLangString = null;
        java.lang.String subSubjectStringZeroThree = null;
        long dataLiveLiveStartTime = 0;
        java.lang.String startTimeTvDataLiveLiveStartTimeJavaLangStringHHmm = null;
        boolean isGreaterThanZero3Subject = false;
        boolean layoutProgressDataLiveStatusInt3JavaLangBooleanFalse = false;
        java.lang.String endTimeTvDataLiveLiveEndTimeJavaLangStringHHmm = null;
        com.draremex.academy.base.entity.Live dataLive = null;
        long dataLiveLiveEndTime = 0;
        int txtProgressDataLiveProgressInt = 0;
        int dataLiveSubjectNameLength = 0;
        boolean layoutProgressVisibleLive = false;
        int visibleDigitLayoutProgressAndroidintVISIBLEAndroidintGONE = 0;
        boolean dataLiveStatusInt3boolean1false = false;
        int dataLiveStatus = 0;
        int dataLivePlayBackStatus = 0;

        // This block runs when either the item changed (0x1) or everything was invalidated (0x2).
        // The nested repeats of the same test are always true inside it.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.live
                    dataLive = data.getLive();
                }
                if ((dirtyFlags & 0x3L) != 0) {

                        // If data or its live is null, the strings stay null and the times, status
                        // and progress stay 0.
                        if (dataLive != null) {
                            // read data.live.liveName
                            dataLiveLiveName = dataLive.getLiveName();
                            // read data.live.subjectName
                            dataLiveSubjectName = dataLive.getSubjectName();
                            // read data.live.liveStartTime
                            dataLiveLiveStartTime = dataLive.getLiveStartTime();
                            // read data.live.status
                            dataLiveStatus = dataLive.getStatus();
                            // read data.live.progress
                            txtProgressDataLiveProgressInt = dataLive.getProgress();
                            // read data.live.liveEndTime
                            dataLiveLiveEndTime = dataLive.getLiveEndTime();
                            // read data.live.teacherName
                            dataLiveTeacherName = dataLive.getTeacherName();
                        }


                        // read data.live.subjectName.length()
                        dataLiveSubjectNameLength = (dataLiveSubjectName != null) ? dataLiveSubjectName.length() : 0;


                        // read TimeUtils.formatDate(data.live.liveStartTime,"HH:mm")
                        startTimeTvDataLiveLiveStartTimeJavaLangStringHHmm = com.draremex.academy.utils.TimeUtils.formatDate(dataLiveLiveStartTime,"HH:mm");


                        // read data.live.status==3
                        dataLiveStatusInt3boolean1false = (dataLiveStatus) == (3);
                        // Records the status==3 result as 0x80 for true or 0x40 for false. The
                        // 0x80 bit later decides whether playBackStatus is read.
                        if((dirtyFlags & 0x3L) != 0) {
                            if(dataLiveStatusInt3boolean1false) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read String.valueOf(data.live.progress)
                        txtProgressDataLiveProgressJavaLangString = java.lang.String.valueOf(txtProgressDataLiveProgressInt);


                        // read TimeUtils.formatDate(data.live.liveEndTime,"HH:mm")
                        endTimeTvDataLiveLiveEndTimeJavaLangStringHHmm = com.draremex.academy.utils.TimeUtils.formatDate(dataLiveLiveEndTime,"HH:mm");


                        // read data.live.subjectName.length()>3
                        isGreaterThanZero3Subject = (dataLiveSubjectNameLength) > (3);
                        // Marks 0x20 for a subject longer than three characters and 0x10
                        // otherwise.
                        if((dirtyFlags & 0x3L) != 0) {
                            if(isGreaterThanZero3Subject) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }
                }


                // substring(0,3) runs only when the length exceeds 3, so it cannot go out of
                // range. For example "Mathematics" (11 characters) becomes "Mat", while "Art" (3)
                // is shown whole.
                if (isGreaterThanZero3Subject) {
                    if ((dirtyFlags & 0x3L) != 0) {
                        // read data.live.subjectName.substring(0,3)
                        subSubjectStringZeroThree = dataLiveSubjectName.substring(0,3);
                    }
                }
        }
        // playback status is only read while the live is in status 3
        if ((dirtyFlags & 0x80L) != 0) {

                if (dataLive != null) {
                    // read data.live.playBackStatus
                    dataLivePlayBackStatus = dataLive.getPlayBackStatus();
                }
                // read data.live.playBackStatus==1
                layoutProgressVisibleLive = (dataLivePlayBackStatus) == (1);
        }
        // Status 3 with playBackStatus 1 gives VISIBLE, and status 3 with playBackStatus 2 gives
        // GONE. Any other status gives GONE without reading playBackStatus.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (data.live.status==3) ? (data.live.playBackStatus==1) : false
                layoutProgressDataLiveStatusInt3JavaLangBooleanFalse = (dataLiveStatusInt3boolean1false) ? (layoutProgressVisibleLive) : (false);
                // Marks 0x8 for the visible case and 0x4 for the hidden case.
                if((dirtyFlags & 0x3L) != 0) {
                    if(layoutProgressDataLiveStatusInt3JavaLangBooleanFalse) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                visibleDigitLayoutProgressAndroidintVISIBLEAndroidintGONE = (layoutProgressDataLiveStatusInt3JavaLangBooleanFalse)
                        ? (android.view.View.VISIBLE)
                        : (android.view.View.GONE);
        }

        // All seven views are rewritten together whenever 0x1 or 0x2 was pending, even if only one
        // value changed.
        if ((dirtyFlags & 0x3L) != 0) {

                // The adapter's setText leaves the view alone when the new text equals the current
                // text.
                TextViewBindingAdapter.setText(this.endTimeTv, endTimeTvDataLiveLiveEndTimeJavaLangStringHHmm);
                this.layoutProgress.setVisibility(visibleDigitLayoutProgressAndroidintVISIBLEAndroidintGONE);
            // Passes the exact visibility just applied to VdsAgent.onSetViewVisibility, so the two
            // calls must stay in step if the visibility rule changes.
            com.growingio.android.sdk.autoburry.VdsAgent.onSetViewVisibility((android.view.View)this.layoutProgress, visibleDigitLayoutProgressAndroidintVISIBLEAndroidintGONE);
                TextViewBindingAdapter.setText(this.startTimeTv, startTimeTvDataLiveLiveStartTimeJavaLangStringHHmm);
                TextViewBindingAdapter.setText(this.tvLiveName, dataLiveLiveName);
                // Shows the three-character cut only when the subject is longer than 3. Otherwise
                // it shows the full name, which may be null.
                TextViewBindingAdapter.setText(this.tvSubject,
                    (isGreaterThanZero3Subject) ? subSubjectStringZeroThree : dataLiveSubjectName);
                TextViewBindingAdapter.setText(this.tvTeacher, dataLiveTeacherName);
                // Progress is shown as a bare number, so 45 becomes "45" with nothing appended.
                TextViewBindingAdapter.setText(this.txtProgress, txtProgressDataLiveProgressJavaLangString);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this always reports no change.
        return false;
    }
}
