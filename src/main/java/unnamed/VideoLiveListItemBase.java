/*
 * Base binding for one row of the recent live list: its constructor stores every view of the row
 * and also keeps a second reference to seven of them. A subclass implements setVideoLiveListData
 * to store the row's VideoLiveListData and write it into those views. The static inflate methods
 * build a row through DataBindingUtil and return it as this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.base.entity.VideoLiveListData;
import com.draremex.academy.view.CircleImageView;

/**
 * Views and variable of item_rencently_live (one row of the recent live list). The constructor takes the
 * views in the order VideoLiveListItemBinding passes them. The m-prefixed fields name the views that
 * VideoLiveListItemBinding fills with bound values.
 */
public abstract class VideoLiveListItemBase extends ViewDataBinding {
    public final TextView appointment;
    public final CircleImageView ivHead;
    public final ImageView ivLiving;
    public final FrameLayout layoutProgress;
    public final View line;
    public final View proLine;
    public final View proLine2;
    public final RelativeLayout recentHeader;
    public final RelativeLayout recentLayout;
    public final RelativeLayout rlEnd;
    public final TextView tvAppointmentCourse;
    public final TextView tvCourseProgress;
    public final TextView tvHuDong;
    public final TextView tvLabel;
    public final TextView tvLiveDetails;
    public final TextView tvLiveName;
    public final TextView tvLiving;
    public final TextView tvStatus;
    public final TextView tvSubject;
    public final TextView tvTeacherName;
    public final TextView tvTime;
    public final TextView tvTimeRecent;

    /**
     * These m-prefixed fields are not extra views: the constructor points each one at a public
     * view field (mStatusLayout is layoutProgress, mTimeText is tvTime), so a change through
     * either name reaches the same widget.
     */
    protected final FrameLayout mStatusLayout;
    protected final TextView mRecentLiveTimeText;
    protected final TextView mLiveNameText;
    protected final TextView mSubjectNameText;
    protected final TextView mTeacherNameText;
    protected final TextView mTimeText;
    protected final TextView mProgressText;

    /**
     * Null until a subclass's setVideoLiveListData stores a value; getVideoLiveListData returns it
     * unchanged.
     */
    protected VideoLiveListData mVideoLiveListData;

    protected VideoLiveListItemBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView appointment, CircleImageView ivHead, ImageView ivLiving, FrameLayout layoutProgress, View line,
            View proLine, View proLine2, RelativeLayout recentHeader, RelativeLayout recentLayout,
            RelativeLayout rlEnd, TextView tvAppointmentCourse, TextView tvCourseProgress, TextView tvHuDong,
            TextView tvLabel, TextView tvLiveDetails, TextView tvLiveName, TextView tvLiving, TextView tvStatus,
            TextView tvSubject, TextView tvTeacherName, TextView tvTime, TextView tvTimeRecent) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.appointment = appointment;
        this.ivHead = ivHead;
        this.ivLiving = ivLiving;
        this.layoutProgress = layoutProgress;
        this.line = line;
        this.proLine = proLine;
        this.proLine2 = proLine2;
        this.recentHeader = recentHeader;
        this.recentLayout = recentLayout;
        this.rlEnd = rlEnd;
        this.tvAppointmentCourse = tvAppointmentCourse;
        this.tvCourseProgress = tvCourseProgress;
        this.tvHuDong = tvHuDong;
        this.tvLabel = tvLabel;
        this.tvLiveDetails = tvLiveDetails;
        this.tvLiveName = tvLiveName;
        this.tvLiving = tvLiving;
        this.tvStatus = tvStatus;
        this.tvSubject = tvSubject;
        this.tvTeacherName = tvTeacherName;
        this.tvTime = tvTime;
        this.tvTimeRecent = tvTimeRecent;
        // Each alias takes the same argument as its public field, so the two can never refer to
        // different views.
        this.mStatusLayout = layoutProgress;
        this.mRecentLiveTimeText = tvTimeRecent;
        this.mLiveNameText = tvLiveName;
        this.mSubjectNameText = tvSubject;
        this.mTeacherNameText = tvTeacherName;
        this.mTimeText = tvTime;
        this.mProgressText = tvCourseProgress;
    }

    public abstract void setVideoLiveListData(VideoLiveListData videoLiveListData);

    public VideoLiveListData getVideoLiveListData() {
        return mVideoLiveListData;
    }

    public static VideoLiveListItemBase inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root view's layout_ attributes are
        // dropped; a list row that needs its parent's layout params should use the three-argument
        // form.
        return inflate(inflater, null, false);
    }

    public static VideoLiveListItemBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the binding class registered for item_rencently_live extends this
        // class; otherwise it throws ClassCastException. The default component passes on any
        // binding adapters set through DataBindingUtil.setDefaultComponent.
        return (VideoLiveListItemBase) DataBindingUtil.inflate(inflater, R.layout.item_rencently_live, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
