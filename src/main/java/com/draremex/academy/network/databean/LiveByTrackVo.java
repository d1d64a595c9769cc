/*
 * Serializable pair of a track and the lives currently running under it, with plain accessors;
 * toString prints both through their own toString methods.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class LiveByTrackVo implements Serializable{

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
