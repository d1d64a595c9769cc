/*
 * Plays a local replay through the replay SDK singleton and drives UI callbacks from a one-second
 * timer task. Source, player and document view may be set in any order: each setter recomputes the
 * directory, and once start has fetched the replayer it re-sends every parameter. The replay
 * listener fills the chat list and broadcast map, which each timer tick reads to report position,
 * completion, the chat index and the current broadcast.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.doc.DrawManager;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

public final class LocalReplayPresenter extends ReplayPlayerPresenter {
	private File file;
	private String dirPath;

	/**
	 * Null until start runs, so every replayer call before then is skipped.
	 */
	private DWLiveLocalReplay replayer;

	private final ArrayList<IChatMsg> chatItems = new ArrayList<>();
	private final SparseArray<ReplayBroadCastMsg> broadcastMsgs = new SparseArray<>();

	/**
	 * Stays false until the chat list has reached its listener, so the timer does not sync a chat
	 * position before then.
	 */
	private boolean chatSyncEnabled;

	private final ReplayListener listener = new ReplayListener(this);

	@Override
	public void setSource(String path) {
		file = new File(path);
		applyReplayParams();
	}

	@Override
	public void setPlayer(DWReplayPlayer player) {
		super.setPlayer(player);
		applyReplayParams();
	}

	@Override
	public void setDocView(DocView docView) {
		super.setDocView(docView);
		applyReplayParams();
	}

	@Override
	public void setSurface(Surface surface) {
		super.setSurface(surface);
		if(replayer != null) {
			// Playback begins only when start has run and a surface is then supplied.
			replayer.start(surface);
		}
	}

	@Override
	public void setPlayerListener(PlayerListener listener) {
		super.setPlayerListener(listener);
		if(listener != null) {
			// Reports init success as soon as a listener is attached.
			listener.initSuccess();
		}
	}

	@Override
	public void start() {
		super.start();
		DrawManager.get().release();
		replayer = DWLiveLocalReplay.getInstance();
	}

	@Override
	public void resume() {
		super.resume();

		DWReplayPlayer player = getPlayer();
		if(player != null) {
			player.start();
		}

		PlayerListener listener = getPlayerListener();
		if(listener != null) {
			listener.onPlayResume();
		}
	}

	@Override
	public void pause() {
		super.pause();

		DWReplayPlayer player = getPlayer();
		if(player != null) {
			player.pause();
		}

		PlayerListener listener = getPlayerListener();
		if(listener != null) {
			listener.onPlayPause();
		}
	}

	@Override
	public void stop() {
		super.stop();

		if(getPlayer() != null) {
			getPlayer().pause();
		}

		if(getPlayer() != null) {
			getPlayer().stop();
		}

		if(replayer != null) {
			replayer.stop();
		}

		if(replayer != null) {
			replayer.onDestroy();
		}
	}

	@Override
	public void release2() {
		super.release2();
		if(replayer != null) {
			replayer.stop();
		}
	}

	@Override
	public void setSpeed(float speed) {
		if(replayer != null) {
			replayer.setSpeed(speed);
		}
	}

	@Override
	public long getDuration() {
		// Player duration is in milliseconds and is returned in whole seconds, so 125500 becomes
		// 125; -1 means no player is set.
		return getPlayer() != null ? getPlayer().getDuration() / 1000 : -1;
	}

	private void applyReplayParams() {
		// For a file "/sdcard/replay/a.ccr" this gives "/sdcard/replay/".
		dirPath = file != null ? buildDirPath(file) : null;

		if(replayer != null) {
			replayer.setReplayParams(listener, getPlayer(), getDocView(), dirPath);
		}
	}

	@Override
	public void scheduleTimerTask() {
		cancelTimerTask();

		setTimerTask(new TimerTask() {
			@Override
			public void run() {
				if(getPlayer() == null) return;

				PlayerListener playerListener = getPlayerListener();
				// Counts as finished only when not playing and within 500 ms of the end: with
				// duration 60000 and position 59600 the gap is 400, so 60 seconds and completion
				// are reported, again on each tick while that holds.
				if(getPlayer().isPlaying() ||
						getPlayer().getDuration() - getPlayer().getCurrentPosition() >= 500) {
					if(playerListener != null) {
						playerListener.onPosition(getPlayer().getCurrentPosition() / 1000);
					}
				} else {
					if(playerListener != null) {
						playerListener.onPosition(getPlayer().getDuration() / 1000);
					}

					// 播放结束
					if(playerListener != null) {
						playerListener.onPlayComplete();
					}
				}

				// 自动同步聊天
				Collection<IChatMsg> items = getChatItems();
				if(items != null && !items.isEmpty() && chatSyncEnabled) {
					// The index comes from the playback second and is posted only if it falls
					// inside the list.
					setPosition(indexOfChat(getChatItems(),
							getPlayer().getCurrentPosition() / 1000));
					if(getPosition() < getChatItems().size() && getHandler() != null) {
						// Listener calls go through the handler rather than running on the timer
						// thread.
						getHandler().post(() -> {
							ChatListener chatListener = getChatListListener();
							if(chatListener != null) {
								chatListener.onChatItemPosition(getPosition());
							}
						});
					}
				}

				if(getBroadcastMsgs().size() != 0) {
					// SparseArray.get returns null for a second with no broadcast, which sets the
					// path to an empty string so nothing is posted below.
					ReplayBroadCastMsg broadCastMsg = getBroadcastMsgs()
							.get((int)(getPlayer().getCurrentPosition() / 1000));
					String content = broadCastMsg == null ? null : broadCastMsg.getContent();
					setPath(content == null ? "" : content);
				}

				if(!TextUtils.isEmpty(getPath()) && getHandler() != null) {
					getHandler().post(() -> {
						BroadcastListener broadcastListener = getBroadcastListener();
						if(broadcastListener != null) {
							broadcastListener.onBroadcasted(getPath());
						}
					});
				}
			}
		});

		Timer timer = getTimer();
		if(timer != null) {
			// Runs at once, then every 1000 ms; without a timer the task is created but never
			// scheduled.
			timer.schedule(getTimerTask(), 0, 1000);
		}
	}

	private String buildDirPath(File file) {
		StringBuilder sb = new StringBuilder();
		// A file with no parent makes getParent return null, which StringBuilder appends as the
		// text "null".
		sb.append(file.getParent());
		sb.append("/");
		return sb.toString();
	}

	public final ArrayList<IChatMsg> getChatItems() {
		return chatItems;
	}

	public final SparseArray<ReplayBroadCastMsg> getBroadcastMsgs() {
		return broadcastMsgs;
	}

	public final boolean isChatSyncEnabled() {
		return chatSyncEnabled;
	}

	public final void setChatSyncEnabled(boolean chatSyncEnabled) {
		this.chatSyncEnabled = chatSyncEnabled;
	}
}
