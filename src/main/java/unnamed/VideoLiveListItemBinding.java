/*
 * Binds one row of a video live list to a VideoLiveListData value. Setting the data marks dirty
 * bit 0x1 and invalidateAll marks 0x2. executeBindings reacts to either bit (mask 0x3) by reading
 * the nested Live and writing the recent-time, name, subject, teacher, time-range and progress
 * texts plus the visibility of the status layout. Bits 0x4 to 0x80 live only inside one
 * executeBindings pass and record which branch each choice took: teacher name long or not, live
 * ended or not, playback shown or not.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.entity.Live;
import com.draremex.academy.base.entity.VideoLiveListData;
import com.draremex.academy.utils.TimeUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class VideoLiveListItemBinding extends VideoLiveListItemBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill binding slots 8 to 22, and slots 0 to 7 hold the remaining views,
        // including the bound texts and the root LinearLayout in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recent_layout, 8);
        sViewsWithIds.put(R.id.recent_header, 9);
        sViewsWithIds.put(R.id.tv_hu_dong, 10);
        sViewsWithIds.put(R.id.tv_label, 11);
        sViewsWithIds.put(R.id.tv_appointment_course, 12);
        sViewsWithIds.put(R.id.rl_end, 13);
        sViewsWithIds.put(R.id.iv_living, 14);
        sViewsWithIds.put(R.id.tv_living, 15);
        sViewsWithIds.put(R.id.line, 16);
        sViewsWithIds.put(R.id.iv_head, 17);
        sViewsWithIds.put(R.id.pro_line, 18);
        sViewsWithIds.put(R.id.pro_line_2, 19);
        sViewsWithIds.put(R.id.tv_status, 20);
        sViewsWithIds.put(R.id.appointment, 21);
        sViewsWithIds.put(R.id.tv_live_details, 22);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final android.widget.LinearLayout mboundView0;

    public VideoLiveListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 23 slots cover indices 0 to 22, matching the highest id slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private VideoLiveListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (com.draremex.academy.view.CircleImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Tags on the bound views are cleared, then setRootTag ties the root to this binding and
        // invalidateAll schedules the first pass.
        this.mStatusLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mRecentLiveTimeText.setTag(null);
        this.mLiveNameText.setTag(null);
        this.mSubjectNameText.setTag(null);
        this.mTeacherNameText.setTag(null);
        this.mTimeText.setTag(null);
        this.mProgressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh apart from a data change, and the constructor's call
                // also replaces the all-ones starting value.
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
        boolean variableSet = true;
        // Only BR.videoLiveListData is accepted; any other id returns false and stores nothing.
        if (BR.videoLiveListData == variableId) {
            setVideoLiveListData((VideoLiveListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoLiveListData(VideoLiveListData VideoLiveListData) {
        // The value is stored before the flag is set, so the pass the rebind triggers reads the
        // new data; notifyPropertyChanged tells observers of this binding about the change.
        this.mVideoLiveListData = VideoLiveListData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoLiveListData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setVideoLiveListData during this pass
        // marks 0x1 again and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot of the data: a null value or a null Live leaves every field at its default, so
        // times are 0, status 0, progress 0 and texts null.
        VideoLiveListData videoLiveListData = mVideoLiveListData;
        long liveStatusStartTime = 0;
        long liveStatusLiveEndTime = 0;
        int liveStatusStatus = 0;
        int liveStatusProgress = 0;
        int teacherNameLength = 0;
        boolean teacherNameLengthGt3 = false;
        boolean liveStatusIsEnded = false;
        boolean playBackVisible = false;
        Live liveStatus = null;
        java.lang.String liveStatusLiveName = null;
        java.lang.String liveStatusSubjectName = null;
        java.lang.String liveStatusTeacherName = null;
        java.lang.String stringRecentLiveTimeTextJavaLangStringLiveTime = null;
        java.lang.String liveStatusStartTimeString = null;
        java.lang.String liveStatusEndTimeString = null;
        java.lang.String liveStatusStartTimeStringLine = null;
        java.lang.String liveStatusProgressString = null;
        java.lang.String liveStatusProgressPercent = null;
        java.lang.String stringTimeTextRange = null;
        java.lang.String shortTeacherName = null;
        java.lang.String teacherNameText = null;
        int statusLayoutVisibility = 0;

        // Every derived value depends only on the data, so the data bit and the full-refresh bit
        // both recompute them.
        if ((dirtyFlags & 0x3L) != 0) {
                if (videoLiveListData != null) {
                    liveStatus = videoLiveListData.getLive();
                }

                if (liveStatus != null) {
                    liveStatusLiveName = liveStatus.getLiveName();
                    liveStatusSubjectName = liveStatus.getSubjectName();
                    liveStatusStartTime = liveStatus.getLiveStartTime();
                    liveStatusStatus = liveStatus.getStatus();
                    liveStatusProgress = liveStatus.getProgress();
                    liveStatusLiveEndTime = liveStatus.getLiveEndTime();
                    liveStatusTeacherName = liveStatus.getTeacherName();
                }

                // Both clock times are formatted as HH:mm, and the recent-time string is built
                // from the start time alone.
                stringRecentLiveTimeTextJavaLangStringLiveTime = TimeUtils.getRecentLiveTimeString(liveStatusStartTime, true);
                liveStatusStartTimeString = TimeUtils.formatDate(liveStatusStartTime,"HH:mm");
                // Status 3 is what counts as ended here; any other status, including the default
                // 0, takes the other branch.
                liveStatusIsEnded = (liveStatusStatus)==(3);
                liveStatusProgressString = String.valueOf(liveStatusProgress);
                liveStatusEndTimeString = TimeUtils.formatDate(liveStatusLiveEndTime,"HH:mm");

            // Branch bits: 0x80 for an ended live and 0x40 otherwise, with only 0x80 checked later
            // in the pass.
            if ((dirtyFlags & 0x3L) != 0) {
                if(liveStatusIsEnded) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // A null teacher name counts as length 0, so it never takes the long-name branch.
                teacherNameLength = liveStatusTeacherName!=null?(liveStatusTeacherName).length():0;
                liveStatusStartTimeStringLine = liveStatusStartTimeString
                        + mTimeText.getResources().getString(R.string.line);
                // Example: progress 45 becomes the text 45%.
                liveStatusProgressPercent = liveStatusProgressString + "%";
                teacherNameLengthGt3 = (teacherNameLength)>(3);

            // 0x20 for a name longer than three characters, 0x10 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if(teacherNameLengthGt3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: start 09:00 and end 10:30 give 09:00, then the R.string.line text, then
                // 10:30.
                stringTimeTextRange = liveStatusStartTimeStringLine
                        + liveStatusEndTimeString;
        }

        // long teacher names are cut to three characters plus a suffix
        if ((dirtyFlags & 0x20L) != 0) {
                // Bit 0x20 is set only when the length exceeds 3, so substring(0, 3) stays in
                // range; a six-character name keeps characters 0 to 2 before the R.string.point3
                // text.
                shortTeacherName = (liveStatusTeacherName != null ? liveStatusTeacherName.substring(0, 3) : null)
                        + mTeacherNameText.getResources().getString(R.string.point3);
        }
        // Playback status is read only for an ended live (bit 0x80), and only a value of 1 makes
        // playBackVisible true.
        if ((dirtyFlags & 0x80L) != 0) {
                int liveStatusPlayBackStatus = 0;
                if (liveStatus != null) {
                    liveStatusPlayBackStatus = liveStatus.getPlayBackStatus();
                }

                playBackVisible = (liveStatusPlayBackStatus)==(1);
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // The shortened name is used only on the long-name branch; otherwise the name is
                // used as read, possibly null.
                teacherNameText = ((teacherNameLengthGt3) ? (shortTeacherName) : (liveStatusTeacherName));
                // the status layout is only shown for an ended live whose playback is available
                playBackVisible = ((liveStatusIsEnded) ? (playBackVisible) : (false));
                if(playBackVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                // GONE rather than INVISIBLE, so the hidden layout takes no space in the row.
                statusLayoutVisibility = ((playBackVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written only when 0x1 or 0x2 was set, and every value above is recomputed
            // from the snapshot on that path.
            this.mStatusLayout.setVisibility(statusLayoutVisibility);
            // VdsAgent.onSetViewVisibility also receives each visibility change of the status
            // layout.
            VdsAgent.onSetViewVisibility((View) this.mStatusLayout, statusLayoutVisibility);
            TextViewBindingAdapter.setText(this.mRecentLiveTimeText, stringRecentLiveTimeTextJavaLangStringLiveTime);
            TextViewBindingAdapter.setText(this.mLiveNameText, liveStatusLiveName);
            TextViewBindingAdapter.setText(this.mSubjectNameText, liveStatusSubjectName);
            TextViewBindingAdapter.setText(this.mTeacherNameText, teacherNameText);
            TextViewBindingAdapter.setText(this.mTimeText, stringTimeTextRange);
            TextViewBindingAdapter.setText(this.mProgressText, liveStatusProgressPercent);
        }
    }
}
