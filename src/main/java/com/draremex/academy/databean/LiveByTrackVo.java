/*
 * Serializable holder that pairs one track with the lives currently running under it; toString
 * prints both values.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.TrackVo;

public class LiveByTrackVo implements Serializable {

    /**
     * Null until setCurrentLives is called, because no empty default list is created.
     */
    private List<LiveVo> currentLives;

    private TrackVo track;

    public List<LiveVo> getCurrentLives() {
        return currentLives;
    }

    public void setCurrentLives(List<LiveVo> currentLives) {
        this.currentLives = currentLives;
    }

    public TrackVo getTrack() {
        return track;
    }

    public void setTrack(TrackVo track) {
        this.track = track;
    }

    @Override
    public String toString() {
        return "LiveByTrackVo{" +
                "currentLives=" + currentLives +
                ", track=" + track +
                '}';
    }
}
