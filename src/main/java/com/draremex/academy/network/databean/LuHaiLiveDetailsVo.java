package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A live of a Luhai task: id and name, start time, status (1 live now), playback status (1 has
 * playback) and whether the user booked it.
 */
public class LuHaiLiveDetailsVo implements Serializable {

    private int liveId;
    private String liveName;
    private long liveStartTime;
    private int status;
    private int playBackStatus;
    private boolean appointment;

    public int getLiveId() {
        return liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public int getStatus() {
        return status;
    }

    public int getPlayBackStatus() {
        return playBackStatus;
    }

    public boolean isAppointment() {
        return appointment;
    }
}
