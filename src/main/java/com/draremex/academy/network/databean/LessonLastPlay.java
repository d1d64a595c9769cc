/*
 * Mutable holder for where a lesson's playback last stopped, covering both live and on-demand
 * play. Whether it is live is fixed by the constructor and has no setter. The other fields (a
 * time, the vod or live module, the LiveVo, a live watch position and a finished flag) are set
 * afterwards and start at 0, null or false.
 */
package com.draremex.academy.network.databean;

public class LessonLastPlay {

	private boolean isLive;

	private long time;

	private VodModule vodModule;

	private LiveMoudle liveMoudle;

	private LiveVo liveVo;

	private long liveWatchPisition;

	private boolean isPlayFinish;

	public LessonLastPlay(boolean live) {
		this.isLive = live;
	}

	public boolean isLive() {
		return isLive;
	}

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

	public boolean isPlayFinish() {
		return isPlayFinish;
	}

	public void setPlayFinish(boolean playFinish) {
		isPlayFinish = playFinish;
	}

	/**
	 * Prints only the scalar fields; the module and LiveVo references are left out.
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
}
