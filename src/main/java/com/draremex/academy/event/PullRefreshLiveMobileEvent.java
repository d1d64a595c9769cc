package com.draremex.academy.event;

import com.draremex.academy.network.databean.LiveMobileResponse;

import java.util.List;

/**
 * The mobile lives after a pull to refresh: whether the refresh succeeded, and the lives (null when
 * there are none).
 */
public class PullRefreshLiveMobileEvent {

    private boolean success;
    private List<LiveMobileResponse> lives;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<LiveMobileResponse> getLives() {
        return lives;
    }

    public void setLives(List<LiveMobileResponse> lives) {
        this.lives = lives;
    }
}
