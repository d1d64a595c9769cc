/*
 * Manages downloads through two structures: an in-memory list of entries not yet complete, loaded
 * from the database, and a map from entry id to running DownloadThread, capped at five running
 * tasks. Callers add, pause, resume or remove entries. When five tasks are running, an entry is
 * marked WAITING and saved instead of started. Each DownloadThread gets this manager as its
 * listener: onProgress relays to the handler, and onNext frees the slot and posts the first
 * WAITING entry to the handler, which resumes it. Progress, completion and delete-all go out as
 * local broadcasts, and a connectivity receiver posts a pause-all when the network rules are not
 * met.
 */
package cn.dalmevia.android.downloader;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.callback.AbstractCallback;
import cn.dalmevia.android.downloader.callback.OnDownloadListener;
import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import com.draremex.academy.network.databean.DownloadStatus;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.Logs;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载管理类
 */
@SuppressLint("HandlerLeak")
public class DownloadManager implements OnDownloadListener {

	private static final String TAG = "DownloadManager";
	/**
	 * Message codes for handler; the handled ones other than MSG_PAUSE_ALL carry their
	 * DownloadInfo in msg.obj.
	 */
	protected static final int MSG_UPDATE_PROGRESS = 0x00;
	protected static final int MSG_NEXT_DOWNLOAD_REMOVE_DATA = 0x02;
	protected static final int MSG_PAUSE_ALL = 0x03;
	protected static final int MSG_AUTO_REMOVE = 0x04;
	private static final int MSG_NEXT_DOWNLOAD_TASK = 0x01;
	
	/**
	 * Registered in the constructor; onDestory unregisters it and sets it to null, so a second
	 * onDestory call skips the unregister.
	 */
	private NetworkReceiver recevier;
	
	final LocalBroadcastManager localBroadcastManager;
	/**
	 * 下载完成后，发送
	 */
	public static final String ACTION_DOWNLOAD_DONE = "cn.dalmevia.ACTION_DOWNLOAD_DONE";
	/**
	 * 下载进度更新
	 */
	public static final String ACTION_DOWNLOAD_PROGRESS = "ACTION_DOWNLOAD_PROGRESS";

	/**
	 * 删所有数据
	 */
	public static final String ACTION_DELETE_ALL = "cn.dalmevia.ACTION_DELETE_ALL";
	private DownloadInfo currentDownloadData;

	/**
	 * 最小执行间隔（毫秒）
	 */
	private static final int MIN_EXECUTE_INTERVAL = 500;
	/**
	 * One-shot flags: when set, the next resume or pause skips the 500 ms throttle and then clears
	 * the flag.
	 */
	private boolean startAll = false;
	private boolean stopAll = false;
	/**
	 * Time of the last call the throttle accepted; it starts at 0, so the first throttled call
	 * always passes.
	 */
	private long lastExecuteTime;
	private Context context;
	/**
	 * SharedPreferences 文件名
	 */
	private static final String KEY_SHAREDPREFERENCE_NAME = "configure";
	private SharedPreferences sharedPreferences;
	public static final String KEY_USE_IN_3G = "KEY_USE_IN_3G";
	
	/**
	 * Defaults to false, so mobile data is refused until the setting is stored as true.
	 */
	public boolean isEnable3g(){
		return sharedPreferences.getBoolean(KEY_USE_IN_3G, false);
	}

	/**
	 * Created without a Looper, so it runs on the looper of the thread that built the manager.
	 * Callbacks, broadcasts and the resumes posted by onNext run there, not on the download
	 * threads.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_PROGRESS:
				DownloadInfo downloadData = (DownloadInfo) msg.obj;
				AbstractCallback callback = downloadData.getCallback();
				if (callback != null) {
					callback.onLoading();
				}
				// The done broadcast is sent before the progress broadcast, and the progress
				// broadcast goes out on every update.
				if (downloadData.getStatus() == DownloadStatus.DONE) {
					localBroadcastManager.sendBroadcast(new Intent(ACTION_DOWNLOAD_DONE));
				}
				Intent intent = new Intent(ACTION_DOWNLOAD_PROGRESS);
				localBroadcastManager.sendBroadcast(intent);
				break;
			case MSG_NEXT_DOWNLOAD_TASK:
				resumeInner((DownloadInfo) msg.obj);
				break;
			case MSG_NEXT_DOWNLOAD_REMOVE_DATA:
				removeInner((DownloadInfo) msg.obj);
				break;
			// Posted by NetworkReceiver, so pausing runs on the handler thread rather than inside
			// onReceive.
			case MSG_PAUSE_ALL:
				pauseAll();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 用于添加下载请求
	 */
	private List<DownloadInfo> downloadEntryDatas = null;
	/**
	 * 下载执行任务
	 */
	private Map<Integer, DownloadThread> downloadTaskDatas = new LinkedHashMap<Integer, DownloadThread>();
	private DBController db;

	public DownloadManager(Context context) {
		this.context = context;
		this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
		this.sharedPreferences = context.getSharedPreferences(KEY_SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
		this.db = DBController.getInstance(context);
		// Runs before queryDownloadData, so the loaded list sees whatever statuses it sets.
		db.initAllDownloadInfoStatus();
		queryDownloadData();
		// Registers on the given context; the caller must call onDestory later to unregister it.
		registerNetworkReceiver(context);
		Class<Hack> c = Hack.class;
	}

	public DBController getDb() {
		return db;
	}

	public void queryDownloadData() {
		// Replaces the whole list; the task map is left as it is.
		downloadEntryDatas = db.queryAllNotDownloadComplete();
	}

	private void registerNetworkReceiver(Context context) {
		recevier = new NetworkReceiver();
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		context.registerReceiver(recevier, filter);
	}

	/**
	 * 增加下载任务
	 */
	public void add(DownloadInfo downloadData) {
		// Inside 500 ms of the last accepted call, the add is dropped silently. With no network,
		// nothing happens at all, and the entry is not even listed.
		if (checkIfExecutable()) {
			boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
			if (isNetworkAvailable) {
				boolean isInWifi = NetworkUtils.isInWifi(context);
				if (!isInWifi && isEnable3g()) {
					NetworkUtils.showIn234NetworkTypeToast(context);
				}
				NetworkUtils.showIn234NetworkTypeToast(context);
				onStartNotify(downloadData);
				// Example: with 5 running, the entry becomes WAITING, is saved and is listed. With
				// 4 running, it is listed and started, making 5.
				int size = getDownloadingSize();
				if (size >= 5) {
					downloadData.setStatus(DownloadStatus.WAITING);
					db.newOrUpdate(downloadData);
					addDownload(downloadData);
					onWaitNotify(downloadData);
				} else {
					addDownload(downloadData);
					startDownload(downloadData);
				}
			}
		}
	}

	/**
	 * 不受执行间隔限制的增加下载任务
	 */
	public void addNot(DownloadInfo downloadData) {
		// Same steps as add without the throttle; it neither checks nor updates lastExecuteTime.
		boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
		if (isNetworkAvailable) {
			boolean isInWifi = NetworkUtils.isInWifi(context);
			if (!isInWifi && isEnable3g()) {
				NetworkUtils.showIn234NetworkTypeToast(context);
			}
			NetworkUtils.showIn234NetworkTypeToast(context);
			onStartNotify(downloadData);
			int size = getDownloadingSize();
			if (size >= 5) {
				downloadData.setStatus(DownloadStatus.WAITING);
				db.newOrUpdate(downloadData);
				addDownload(downloadData);
				onWaitNotify(downloadData);
			} else {
				addDownload(downloadData);
				startDownload(downloadData);
			}
		}
	}

	/**
	 * 暂停下载
	 */
	public void pause(DownloadInfo downloadData) {
		// After setStopAll(true), only the first pause bypasses the throttle; later ones are
		// throttled again.
		if (stopAll) {
			startPause(downloadData);
			stopAll = false;
		} else {
			if (checkIfExecutable()) {
				startPause(downloadData);
			}
		}
	}

	public void pause(DownloadInfo downloadData, boolean isStopAll) {
		// The flag is never cleared here, so pauseAll can pause every entry in its loop without
		// any being throttled.
		if (isStopAll) {
			startPause(downloadData);
		} else {
			if (checkIfExecutable()) {
				startPause(downloadData);
			}
		}
	}
	/**
	 * Status becomes PAUSE before onNext runs, so this entry is not picked as the next WAITING
	 * one. onNext's own removeDownloadTask finds nothing left for this id.
	 */
	private void startPause(DownloadInfo downloadData) {
		downloadData.setStatus(DownloadStatus.PAUSE);
		Logs.d("set pause");
		onNotify(downloadData);
		DownloadThread downloadTask = getDownloadTask(downloadData.getId());
		Logs.d(TAG, "pause:" + downloadData.getName() + ":" + (downloadTask == null));
		if (downloadTask != null) {
			downloadTask.pause();
			removeDownloadTask(downloadData.getId());
		}
		onNext(downloadData);
	}

	/**
	 * 返回下载中的列表
	 */
	public List<DownloadInfo> getDownloadingInfo() {
		// Returns the live list, so changes a caller makes show up in the manager.
		return downloadEntryDatas;
	}

	public List<DownloadInfo> getDownloadingVideoInfo(int goodsId, int subjectId) {
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		int size = downloadEntryDatas.size();
		for (int i = 0; i < size; i++) {
			// Matches when the url ends in .mp4 in any case (for example "a.MP4") and both goodsId
			// and subjectId are equal.
			if (downloadEntryDatas.get(i).getUrl().toLowerCase().endsWith(".mp4") && downloadEntryDatas.get(i).getGoodsId() == goodsId && downloadEntryDatas.get(i).getSubjectId() == subjectId) {
				list.add(downloadEntryDatas.get(i));
			}
		}
		return list;
	}

	/**
	 * 返回下载完成的列表
	 */
	public List<DownloadInfo> getDownloadInfo() {
		return db.queryAllDownloadComplete();
	}

	public List<DownloadInfo> getDownloadVideoInfo(int goodsId, int subjectId) {
		return db.queryOldDownloadVideoComplete(goodsId, subjectId);
	}

	public List<DownloadInfo> getDownloadVideoInfo() {
		return db.queryAllDownloadVideoComplete();
	}

	/**
	 * Pauses the thread, then removes it; it returns the removed thread, or null if the id had
	 * none.
	 */
	private synchronized DownloadThread removeDownloadTask(int id) {
		synchronized (DownloadManager.class) {
			DownloadThread downloadThread = downloadTaskDatas.get(id);
			if (downloadThread != null) {
				downloadThread.pause();
			}
			return downloadTaskDatas.remove(id);
		}
	}

	/**
	 * Same as removeDownloadTask, but calls stopTask, for deletion rather than pausing.
	 */
	private synchronized DownloadThread deleteDownloadTask(int id) {
		synchronized (DownloadManager.class) {
			DownloadThread downloadThread = downloadTaskDatas.get(id);
			if (downloadThread != null) {
				downloadThread.stopTask();
			}
			return downloadTaskDatas.remove(id);
		}
	}

	private void onNotify(DownloadInfo downloadData) {
		// Pause and delete both report through onCancelled; the status already set tells them
		// apart.
		if (downloadData.getCallback() != null) {
			downloadData.getCallback().onCancelled();
		}
	}

	private DownloadThread getDownloadTask(int id) {
		return downloadTaskDatas.get(id);
	}

	/**
	 * Example: last accepted at 1000, call at 1400 gives 400, which is not over 500, so it is
	 * rejected and the stamp stays. A call at 1501 gives 501, so it is accepted and stamped. add,
	 * pause and resume share this stamp, so a pause within 500 ms of an add is dropped.
	 */
	private boolean checkIfExecutable() {
		long currentTimeMillis = System.currentTimeMillis();
		boolean bool = currentTimeMillis - lastExecuteTime > MIN_EXECUTE_INTERVAL;
		if (bool) {
			lastExecuteTime = System.currentTimeMillis();
		}
		return bool;
	}

	public void setStartAll(boolean startAll) {
		this.startAll = startAll;
	}

	public void setStopAll(boolean stopAll) {
		this.stopAll = stopAll;
	}

	public void resume(DownloadInfo downloadData) {
		// Same one-shot bypass as stopAll in pause.
		if (startAll) {
			resumeInner(downloadData);
			startAll = false;
		} else {
			if (checkIfExecutable()) {
				resumeInner(downloadData);
			}
		}
	}

	/**
	 * On mobile data with the setting off, it shows a toast and returns without changing the
	 * status. It does not add to downloadEntryDatas, so the entry is expected to be listed
	 * already.
	 */
	final void resumeInner(DownloadInfo downloadData) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			boolean isInWifi = NetworkUtils.isInWifi(context);
			if (!isInWifi) {
				if (isEnable3g()) {
					NetworkUtils.showIn234NetworkTypeToast(context);
				} else {
					Toast.makeText(context, "设置里已设置为2G/3G/4G下不允许下载视频", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			onStartNotify(downloadData);
			Logs.d(TAG, "resume size:" + getDownloadingSize());
			// Removes any thread already under this id first, so it does not count toward the 5
			// and is not left running beside the new one.
			removeDownloadTask(downloadData.getId());
			if (getDownloadingSize() >= 5) {
				downloadData.setStatus(DownloadStatus.WAITING);
				db.newOrUpdate(downloadData);
				onWaitNotify(downloadData);
			} else {
				startDownload(downloadData);
			}
		}
	}

	private void addDownload(DownloadInfo downloadData) {
		// No duplicate check: adding the same entry twice leaves two references in the list.
		downloadEntryDatas.add(downloadData);
	}

	private void onWaitNotify(DownloadInfo downloadData) {
		if (downloadData.getCallback() != null) {
			downloadData.getCallback().onWaiting();
		}
	}

	private void onStartNotify(DownloadInfo downloadData) {
		if (downloadData.getCallback() != null) {
			// Status is set only when a callback exists; startDownload sets START anyway.
			downloadData.setStatus(DownloadStatus.START);
			downloadData.getCallback().onStart();
		}
	}

	/**
	 * Has no capacity check of its own. put replaces any thread already mapped to the same id.
	 */
	public void startDownload(DownloadInfo info) {
		info.setStatus(DownloadStatus.START);
		DownloadThread downloadThread = new DownloadThread(info, this, db);
		downloadThread.start();
		MyLog.d("StartAllDownManager:{},{}", info.getName(),
				downloadThread.getName());
		downloadTaskDatas.put(info.getId(), downloadThread);
	}

	/**
	 * 返回当前正在下载的事件数量
	 */
	public synchronized int getDownloadingSize() {
		synchronized (DownloadManager.class) {
			// Counts running threads only; waiting and paused entries are in downloadEntryDatas
			// instead.
			int size = downloadTaskDatas.size();
			return size;
		}
	}

	/**
	 * 返回等待下载和正在下载的列表数量
	 */
	public int getDownloadingEntrySize() {
		return downloadEntryDatas.size();
	}

	/**
	 * 数据库中已下载完成的数量
	 */
	public int getDownloadedSize() {
		return db.queryDownloadedSize();
	}


	public DownloadInfo getDownloadInfoBy(int id) {
		DownloadInfo download = null;
		int size = downloadEntryDatas.size();
		for (int i = 0; i < size; i++) {
			// Linear search by id in memory; returns null if absent.
			if (downloadEntryDatas.get(i).getId() == id) {
				download = downloadEntryDatas.get(i);
				break;
			}
		}
		return download;
	}

	/**
	 * 下载更新进度回调
	 */
	@Override
	public void onProgress(DownloadInfo downloadData) {
		// Posts the update so the callback and broadcasts run on the handler thread, not the
		// caller's.
		handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PROGRESS, downloadData));
	}

	public DownloadInfo getDownload(int url) {
		// The argument named url is used as an id: the database is checked first, then the
		// in-memory list.
		DownloadInfo download = db.queryDownloadInfo(url);
		if (download == null) {
			download = getDownloadInfoBy(url);
		}
		return download;
	}

	public DownloadInfo getDownloadComplete(int url) {
		DownloadInfo download = db.queryDownloadInfo(url);
		if (download == null) {
			// The in-memory fallback is returned only when its status is DONE; a database hit is
			// returned as the query gives it.
			download = getDownloadInfoBy(url);
			if (download != null && download.getStatus() != DownloadStatus.DONE) {
				download = null;
			}
		}
		return download;
	}
	/**
	 * 移除下载
	 */
	public void remove(final DownloadInfo downloadInfo) {
		// Order: delete stops the thread and, through onNext, starts the next WAITING entry, since
		// this one is already DELETE. Then the entry is unlisted, onRemoved is posted, the row is
		// deleted and the file is removed; the result of file.delete is ignored.
		if (downloadInfo != null) {
			delete(downloadInfo);
			downloadEntryDatas.remove(downloadInfo);
			handler.obtainMessage(MSG_NEXT_DOWNLOAD_REMOVE_DATA, downloadInfo).sendToTarget();
			db.deleteDownloadInfo(downloadInfo.getId());
			File file = new File(downloadInfo.getPath());
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 移除所有下载。
	 * 
	 * @param removeIds 要移除的下载
	 */
	public void removeAll(List<DownloadInfo> removeIds) {
		// deleteNotNext skips the per-entry onNext, so onNext runs once after the loop and
		// schedules at most one WAITING entry. onRemoved is posted only for the last entry. An
		// empty list still sends ACTION_DELETE_ALL.
		DownloadInfo downloadData = null;
		for (int i = 0; i < removeIds.size(); i++) {
			deleteNotNext(removeIds.get(i));
			if (i == removeIds.size() - 1) {
				downloadData = removeIds.get(i);
			}
			downloadEntryDatas.remove(removeIds.get(i));
			db.deleteDownloadInfo(removeIds.get(i).getId());
			File file = new File(removeIds.get(i).getPath());
			if (file.exists()) {
				file.delete();
			}
		}
		onNext(downloadData);
		if (downloadData != null) {
			handler.obtainMessage(MSG_NEXT_DOWNLOAD_REMOVE_DATA, downloadData).sendToTarget();
		}
		localBroadcastManager.sendBroadcast(new Intent(ACTION_DELETE_ALL));
	}

	/**
	 * Sets DELETE before onNext, so the deleted entry cannot be scheduled as the next WAITING one.
	 */
	private void delete(DownloadInfo downloadData) {
		downloadData.setStatus(DownloadStatus.DELETE);
		onNotify(downloadData);
		DownloadThread downloadTask = getDownloadTask(downloadData.getId());
		Logs.d("pause:{}:{}", downloadData.getName(), downloadTask == null);
		if (downloadTask != null) {
			downloadTask.stopTask();
			deleteDownloadTask(downloadData.getId());
		}
		onNext(downloadData);
	}

	/**
	 * Same as delete without onNext, so removeAll can handle a batch and schedule once.
	 */
	private void deleteNotNext(DownloadInfo downloadData) {
		downloadData.setStatus(DownloadStatus.DELETE);
		onNotify(downloadData);
		DownloadThread downloadTask = getDownloadTask(downloadData.getId());
		Logs.d("pause:{}:{}", downloadData.getName(), downloadTask == null);
		if (downloadTask != null) {
			downloadTask.stopTask();
			deleteDownloadTask(downloadData.getId());
		}
	}

	/**
	 * 移除下载任务，并启动下一个等待中的任务
	 */
	@Override
	public void onNext(DownloadInfo downloadData) {
		// Frees the slot for this id whatever its status. A DONE entry is unlisted and gets
		// onRemoved. Then the first WAITING entry in list order is posted for resumeInner, only
		// one per call.
		if (downloadData != null) {
			removeDownloadTask(downloadData.getId());
			if (downloadData.getStatus() == DownloadStatus.DONE) {
				removeDownload(downloadData);
				encodeVideo(downloadData);
			}
			Iterator<DownloadInfo> iterator = downloadEntryDatas.iterator();
			while (iterator.hasNext()) {
				downloadData = iterator.next();
				if (downloadData.getStatus() == DownloadStatus.WAITING) {
					handler.sendMessage(handler.obtainMessage(MSG_NEXT_DOWNLOAD_TASK, downloadData));
					break;
				}
			}
		}
	}

	private void encodeVideo(DownloadInfo downloadInfo) {
	}

	/**
	 * 从下载列表中移除
	 */
	@Override
	public void onRemove(DownloadInfo downloadData) {
		// Unlists only: no callback, no database or file change.
		downloadEntryDatas.remove(downloadData);
	}

	private void removeDownload(DownloadInfo downloadData) {
		downloadEntryDatas.remove(downloadData);
		// onRemoved runs later on the handler thread through removeInner.
		handler.obtainMessage(MSG_NEXT_DOWNLOAD_REMOVE_DATA, downloadData).sendToTarget();
	}

	protected void removeInner(DownloadInfo downloadData) {
		if (downloadData.getCallback() != null) {
			downloadData.getCallback().onRemoved();
		}
	}

	public void pauseAll() {
		// Only WAITING and LOADING entries are paused; other statuses are left alone.
		for (DownloadInfo data : downloadEntryDatas) {
			if (data.getStatus() == DownloadStatus.WAITING || data.getStatus() == DownloadStatus.LOADING) {
				pause(data, true);
			}
		}
		// Each pause's onNext posts a next-task message, and these are dropped here so no waiting
		// entry restarts.
		handler.removeMessages(MSG_NEXT_DOWNLOAD_TASK);
	}

	public void destory() {
		// Stops DownloadService and clears both static references. The receiver is unregistered
		// separately, in onDestory.
		Intent service = new Intent(context, DownloadService.class);
		context.stopService(service);
		DownloadService.DOWNLOAD_MANAGER = null;
		DBController.instance = null;
	}

	/**
	 * 注销网络状态接收器
	 */
	public void onDestory() {
		Logs.d(TAG, "download manager onDestory");
		// Exceptions from unregisterReceiver are caught and printed rather than thrown.
		try {
			if (recevier != null) {
				context.unregisterReceiver(recevier);
				recevier = null;
				Logs.d(TAG, "download manager onDestory unregisterReceiver");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inner, non-static class; it reads the outer sharedPreferences and posts to the outer
	 * handler.
	 */
	public class NetworkReceiver extends BroadcastReceiver {

		public NetworkReceiver() {
			Class<Hack> c = Hack.class;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads wifi state from TYPE_WIFI and mobile state from TYPE_MOBILE. With wifi down
			// and mobile up, it shows a toast if the setting allows mobile data, otherwise it
			// pauses all. With both present and neither connected, it pauses all. Connected wifi
			// is only logged and nothing is resumed. Without TYPE_MOBILE info, no branch runs.
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null != connectivityManager) {
				Logs.d(TAG, "onReceive");
				NetworkInfo networkinfo = null;
				NetworkInfo.State state = null;

				if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
					networkinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					state = networkinfo.getState();
				}
				NetworkInfo.State mobileState = null;
				if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
					networkinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if (networkinfo != null) {
						mobileState = networkinfo.getState();
						if (null != mobileState && NetworkInfo.State.CONNECTED != state && NetworkInfo.State.CONNECTED == mobileState) {
							boolean isEnable3g = sharedPreferences.getBoolean(KEY_USE_IN_3G, false);
							Logs.d(TAG, "onReceive 移动网络:" + isEnable3g);
							if (isEnable3g) {
								Toast.makeText(context, "正在使用2G/3G/4G", Toast.LENGTH_SHORT).show();
							} else {
								handler.obtainMessage(MSG_PAUSE_ALL).sendToTarget();
							}
						} else if (null != state && null != mobileState && NetworkInfo.State.CONNECTED != state && NetworkInfo.State.CONNECTED != mobileState) {
							handler.obtainMessage(MSG_PAUSE_ALL).sendToTarget();
							Logs.d(TAG, "onReceive:没网");
						} else if (null != state && NetworkInfo.State.CONNECTED == state) {
							Logs.d(TAG, "onReceive:wifi 网络");
						}
					}
				}
			}
		}
	}
}
