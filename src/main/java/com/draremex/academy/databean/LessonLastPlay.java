/*
 * Holds the last play state of a lesson. It is fixed at construction as live or not, and carries a
 * time value, a live watch position, a finish flag, and slots for a vod module, a live module and
 * a live item. None of these slots is checked against isLive. isLive has no setter, so switching
 * kind means building a new object, and unlike the other beans here this class is not
 * Serializable.
 */
package com.draremex.academy.databean;

import com.draremex.academy.network.databean.VodModule;

public class LessonLastPlay {

    private boolean isLive;

    /**
     * Leaves out vodModule, liveMoudle and liveVo, so logging this does not show the attached
     * modules.
     */
    @Override
    public String toString() {
        return "LessonLastPlay{" +
                "isLive=" + isLive +
                ", time=" + time +
                ", liveWatchPisition=" + liveWatchPisition +
                ", isPlayFinish=" + isPlayFinish +
                '}';
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * The only place isLive is assigned.
     */
    public LessonLastPlay(boolean isLive) {
        this.isLive = isLive;
    }

    private long time;
    private VodModule vodModule;
    private LiveMoudle liveMoudle;
    private LiveVo liveVo;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public VodModule getVodModule() {
        return vodModule;
    }

    public void setVodModule(VodModule vodModule) {
        this.vodModule = vodModule;
    }

    public LiveMoudle getLiveMoudle() {
        return liveMoudle;
    }

    public void setLiveMoudle(LiveMoudle liveMoudle) {
        this.liveMoudle = liveMoudle;
    }

    public void setLiveVo(LiveVo liveVo) {
        this.liveVo = liveVo;
    }

    public LiveVo getLiveVo() {
        return liveVo;
    }

    public long getLiveWatchPisition() {
        return liveWatchPisition;
    }

    public void setLiveWatchPisition(long liveWatchPisition) {
        this.liveWatchPisition = liveWatchPisition;
    }

    private long liveWatchPisition;

    public boolean isPlayFinish() {
        return isPlayFinish;
    }

    public void setPlayFinish(boolean playFinish) {
        isPlayFinish = playFinish;
    }

    private boolean isPlayFinish;
}
