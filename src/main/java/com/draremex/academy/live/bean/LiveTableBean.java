/*
 * Wraps either a live session (LiveVo) or a downloaded recording (LiveDownload) so one set of
 * getters serves both. Each getter reads mLiveVo first when it is set. Name, progress and exam
 * count then fall back to mDownloadData. Otherwise the getters return fixed defaults: an empty
 * name, zero times, false for attendance, and true for the finish, playback, started and 30-minute
 * checks.
 */
package com.draremex.academy.live.bean;

import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

public class LiveTableBean {
    private LiveVo mLiveVo;
    private LiveDownload mDownloadData;

    public LiveDownload getmDownloadData() {
        return mDownloadData;
    }

    public void setmDownloadData(LiveDownload mDownloadData) {
        this.mDownloadData = mDownloadData;
    }

    public LiveVo getmLiveVo() {
        return mLiveVo;
    }

    public void setmLiveVo(LiveVo mLiveVo) {
        this.mLiveVo = mLiveVo;
    }

    public String getLiveName(){
        if (mLiveVo != null){
            return mLiveVo.getLiveName();
        }else if (mDownloadData != null){
            return mDownloadData.name;
        }
        // Empty string rather than null when neither source is set.
        return "";
    }

    public long getLiveStartTime(){
        if (mLiveVo != null){
            return mLiveVo.getLiveStartTime();
        }
        return 0;
    }

    public long getLiveEndTime(){
        if (mLiveVo != null){
            return mLiveVo.getLiveEndTime();
        }
        return 0;
    }

    public boolean isFinishLive(){
        if (mLiveVo != null){
            return mLiveVo.isFinishLive();
        }
        return true;
    }

    public boolean isHavePlayback(){
        if (mLiveVo != null){
            return mLiveVo.isHavePlayback();
        }
        return true;
    }

    public boolean isSupportPlayBack(){
        if (mLiveVo != null){
            return mLiveVo.isSupportPlayBack();
        }
        return true;
    }

    public int getProgress(){
        if (mLiveVo != null){
           return mLiveVo.getProgress();
        }else if (mDownloadData != null){
            // Percentage of the download; the 1f makes the division floating point, e.g. progress
            // 30 of totalTime 120 gives 0.25 × 100 = 25, where integer division would give 0.
            return (int) (1f * mDownloadData.progress / mDownloadData.totalTime * 100);
        }
        return 0;
    }

    /**
     * Writes to the same source getProgress reads from; with both sources null it does nothing.
     */
    public void setProgress(int progress){
        if (mLiveVo != null){
            mLiveVo.setProgress(progress);
        }else if (mDownloadData != null){
            mDownloadData.setProgress(progress);
        }
    }

    public boolean isAttendLive(){
        if (mLiveVo != null){
            return mLiveVo.isAttendLive();
        }
        return false;
    }

    public boolean isStarted(){
        if (mLiveVo != null){
            return mLiveVo.isStarted();
        }
        return true;
    }

    public boolean isIn30Minutes(){
        if (mLiveVo != null){
            return mLiveVo.isIn30Minutes();
        }
        return true;
    }

    public List<WebcastPlaybackItemVo> getSubsectionList(){
        // Returns null, not an empty list, when there is no live, playback is flagged unsupported,
        // or the webcast is missing.
        if (mLiveVo != null && !mLiveVo.isNotSupportPlayBack() && mLiveVo.getWebcast() != null){
            List<WebcastPlaybackItemVo> playbackItems = mLiveVo.getWebcast().getPlaybackItems();
            // Caps the list at six entries, e.g. nine items yield items 0 to 5; subList is a view
            // backed by the original list, so changes to one show in the other.
            return (ListUtils.isEmpty(playbackItems) || playbackItems.size() <= 6) ? playbackItems : playbackItems.subList(0, 6);
        }
        return null;
    }


    /**
     * Homework opens only for a positive exam count from either source; zero or no source gives
     * false.
     */
    public boolean canGoInToHomework(){
        if (mLiveVo != null){
            return mLiveVo.getExamCount() > 0;
        }else if (mDownloadData != null){
            return mDownloadData.getExamCount() > 0;
        }
        return false;
    }
}
