/*
 * Shows a banner that offers to resume the last watched lesson of a subject. setSubjectId loads
 * the record from the local database, shows the banner with a date and a lesson name, and
 * schedules a hide after 30 seconds. Tapping the banner opens the live or recorded player for that
 * record; the close button, hideView and destroy hide it and cancel the pending hide. The
 * runnable, the record and isDetached are shared between these calls and the attach callbacks.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.common.CommonStart;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.LessonLastPlay;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.utils.Ln;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.R;

public class SubjectLastPlayView extends RelativeLayout{

    @BindView(R.id.tv_name)
    TextView name;

    /**
     * Null until setSubjectId finds a record, and null again after a lookup that finds none;
     * onPlayClick then does nothing.
     */
    private LessonLastPlay subjectLastPlay;

    /**
     * Runs from the 30-second timer and hides the banner. isDetached is set on detach and
     * cleared on attach, so while detached the timer does not hide it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isDetached) {
                setVisibility(GONE);
            }
        }
    };
    boolean isDetached;

    public SubjectLastPlayView(Context context) {
        super(context);
        init();
    }

    public SubjectLastPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubjectLastPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = View.inflate(getContext(), R.layout.include_lesson_last_watch, this);
        ButterKnife.bind(this, root);
        // Starts hidden; only a found record in setSubjectId makes it visible.
        setVisibility(View.GONE);
    }

    public void hideView() {
        removeCallbacks(runnable);
        setVisibility(View.GONE);
    }

    public void setSubjectId(int subjectId) {
        // Cancelling first means repeated calls restart the 30-second countdown rather than
        // queueing several hides.
        removeCallbacks(runnable);
        subjectLastPlay = DBController.getInstance().queryLastWatchRecord(subjectId);
        if (subjectLastPlay != null) {
            Ln.e("showLastPlayView VISIBLE");
            setVisibility(View.VISIBLE);
            postDelayed(runnable, 30 * 1000);
            bind(subjectLastPlay);
        } else {
            setVisibility(View.GONE);
        }
    }

    private void bind(LessonLastPlay subjectLastPlay) {
        long time = subjectLastPlay.getTime();
        // Uses the default locale and time zone; a time on 5 March renders as 03月05日.
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("MM月dd日");
        String timeS = format.format(new Date(time));
        String timeName = null;
        if (subjectLastPlay.isLive()) {
            LiveVo liveVo = subjectLastPlay.getLiveVo();
            if (liveVo != null) {
                timeName = liveVo.getLiveName();
            }
        } else {
            // Recorded lessons prefer the download's name and fall back to the module's video name
            // when there is no download info.
            VodModule vodModule = subjectLastPlay.getVodModule();
            if (vodModule != null) {
                VideoDownload downloadInfo = vodModule.getDownloadInfo();
                if (downloadInfo != null) {
                    timeName = downloadInfo.getName();
                } else {
                    timeName = vodModule.getVideoName();
                }
            }
        }
        if (name != null) {
            // A missing or empty name becomes "", so the text is the date followed by two spaces.
            timeName = TextUtils.isEmpty(timeName) ? "" : timeName;
            name.setText(timeS + "  " + timeName);
        }
    }

    @OnClick(R.id.ll_background)
    void onPlayClick(View clickedView) {
        // Does nothing without a record; otherwise live records open the live player with both the
        // live and the module data, and all other records open the recorded-video player.
        if (subjectLastPlay != null) {
            Context context = getContext();
            if (subjectLastPlay.isLive()){//直播
                LiveMoudle liveMoudle = subjectLastPlay.getLiveMoudle();
                CommonStart.toLiveActivity(context, subjectLastPlay.getLiveVo(), liveMoudle);
            } else {
                CommonStart.toVodActivity(context, subjectLastPlay.getVodModule());
            }
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick(View clickedView) {
        destroy();
    }

    public void destroy() {
        setVisibility(View.GONE);
        removeCallbacks(runnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only sets the flag that the runnable checks; cancelling the pending hide is left to
        // hideView, destroy and setSubjectId.
        isDetached = true;
        Ln.e("onDetachedFromWindow");
    }
}
