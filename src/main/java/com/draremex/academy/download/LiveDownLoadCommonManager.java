/*
 * Sends live-download operations to LiveDownloadManager, LiveDownloadHtManager or
 * LiveDownloadCCManager, depending on whether each LiveDownload reports isFunTalk, isZSWD or isCC.
 * Batch methods split their input into one list per manager and call a manager only with its own
 * items. Single stop, batch start and resume also save a DownloadStatus through DBController
 * around the hand-off. Listeners are routed by their runtime type rather than by item flags. The
 * class keeps no state, and deleteLiveDownloads is the only method that takes a lock.
 */
package com.draremex.academy.download;

import com.gensee.download.VodDownLoader;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadAdapter;

public class LiveDownLoadCommonManager {

	/**
	 * Forwards to all three managers in a fixed order and does no filtering here.
	 */
	public static void deleteAllDownload() {
		LiveDownloadManager.getInstance().deleteAllDownload();
		LiveDownloadHtManager.getInstance().deleteAllDownload();
		LiveDownloadCCManager.getInstance().deleteAllDownload();
	}

	public static void stopAllDownload() {
		// Only in-progress downloads of the category held in SharedSession are stopped. An empty
		// result returns before any manager is called.
		List<LiveDownload> liveDownloadings = DBController.getInstance().queryLiveDownloadings(SharedSession.getInstance().getCategoryId());
		if (ListUtils.isEmpty(liveDownloadings)) {
			return;
		}
		List<LiveDownload> needKaoshiDownload = new ArrayList<>();
		List<LiveDownload> needHtokDownload = new ArrayList<>();
		List<LiveDownload> needCcDownload = new ArrayList<>();

		if (!ListUtils.isEmpty(liveDownloadings)) {
			for (LiveDownload data : liveDownloadings) {
				// FunTalk is tested first, then CC, then ZSWD. An item reporting several flags
				// reaches only the first matching manager, and an item with none of them is not
				// stopped.
				if (data.isFunTalk()) {
					needHtokDownload.add(data);
				} else if (data.isCC()) {
					needCcDownload.add(data);
				} else if (data.isZSWD()) {
					needKaoshiDownload.add(data);
				}
			}
		}

		// Each manager is called only when it received at least one item.
		if (!ListUtils.isEmpty(needKaoshiDownload)) {
			LiveDownloadManager.getInstance().stopDownload(needKaoshiDownload);
		}
		if (!ListUtils.isEmpty(needHtokDownload)) {
			LiveDownloadHtManager.getInstance().stopDownload(needHtokDownload);
		}
		if (!ListUtils.isEmpty(needCcDownload)) {
			LiveDownloadCCManager.getInstance().stopDownload(needCcDownload);
		}
	}

	public static void stopOtherCategoryDownload() {
		LiveDownloadManager.getInstance().stopOtherCategoryDownload();
		LiveDownloadHtManager.getInstance().stopOtherCategoryDownload();
		LiveDownloadCCManager.getInstance().stopOtherCategoryDownload();
	}

	/**
	 * Only LiveDownloadManager is asked to auto-download; the Ht and CC managers are not called.
	 */
	public static void autoDownload() {
		LiveDownloadManager.getInstance().autoDownload();
	}


	/**
	 * Each instanceof check stands alone instead of forming an else-if chain. One object
	 * implementing several listener types is therefore registered with every matching manager, and
	 * an object matching none is ignored.
	 */
	public static void addOnDownloadListener(Object listener) {
		if (listener == null) {
			return;
		}
		if (listener instanceof VodDownLoader.OnDownloadListener) {
			LiveDownloadManager.getInstance().addOnDownloadListener((VodDownLoader.OnDownloadListener) listener);
		}
		if (listener instanceof LiveDownloadHtManager.HtLiveDownloadListener) {
			LiveDownloadHtManager.getInstance().addHtLiveDownloadListener((LiveDownloadHtManager.HtLiveDownloadListener) listener);
		}
		if (listener instanceof DownloadAdapter) {
			LiveDownloadCCManager.getInstance().addOnDownloadListener((DownloadAdapter) listener);
		}
	}

	/**
	 * Mirrors addOnDownloadListener type by type, so the same object is removed from every manager
	 * it was added to.
	 */
	public static void removeOnDownloadListener(Object listener) {
		if (listener == null) {
			return;
		}
		if (listener instanceof VodDownLoader.OnDownloadListener) {
			LiveDownloadManager.getInstance().removeOnDownloadListener((VodDownLoader.OnDownloadListener) listener);
		}
		if (listener instanceof LiveDownloadHtManager.HtLiveDownloadListener) {
			LiveDownloadHtManager.getInstance().removeHtLiveDownloadListener((LiveDownloadHtManager.HtLiveDownloadListener) listener);
		}
		if (listener instanceof DownloadAdapter) {
			LiveDownloadCCManager.getInstance().removeOnDownloadListener((DownloadAdapter) listener);
		}
	}

	/**
	 * PAUSE is saved before dispatch, so the database records the pause even when no manager
	 * matches the item.
	 */
	public static void stopDownload(LiveDownload download) {
		if (download == null) {
			return;
		}
		download.setDownloadStatus(DownloadStatus.PAUSE);
		DBController.getInstance().newOrUpdateLive(download);
		// The order here is FunTalk, ZSWD, CC, unlike stopAllDownload. An item with several flags
		// can therefore reach a different manager on the two paths.
		if (download.isFunTalk()) {
			LiveDownloadHtManager.getInstance().stopDownload(download);
		} else if (download.isZSWD()) {
			LiveDownloadManager.getInstance().stopDownload(download);
		} else if (download.isCC()) {
			LiveDownloadCCManager.getInstance().stopDownload(download);
		}
	}

	/**
	 * The list must not be null, because the status loop runs before the isEmpty check. Status
	 * depends on position: for [a, b, c], a is saved as LOADING and b and c as WAITING, whichever
	 * manager later receives them.
	 */
	public static void startDownload(List<LiveDownload> download) {
		boolean isFirst = true;
		for (LiveDownload item : download){
			if(isFirst){
				item.setDownloadStatus(DownloadStatus.LOADING);
				isFirst = false;
			}else {
				item.setDownloadStatus(DownloadStatus.WAITING);
			}
			DBController.getInstance().newOrUpdateLive(item);
		}

		List<LiveDownload> needKaoshiDownload = new ArrayList<>();
		List<LiveDownload> needHtokDownload = new ArrayList<>();
		List<LiveDownload> needCcDownload = new ArrayList<>();

		// An item with none of the three flags keeps its newly saved status but is never handed to
		// a manager.
		if (!ListUtils.isEmpty(download)) {
			for (LiveDownload data : download) {
				if (data.isFunTalk()) {
					needHtokDownload.add(data);
				} else if (data.isZSWD()) {
					needKaoshiDownload.add(data);
				} else if (data.isCC()) {
					needCcDownload.add(data);
				}
			}
		}

		if (!ListUtils.isEmpty(needKaoshiDownload)) {
			LiveDownloadManager.getInstance().startDownload(needKaoshiDownload);
		}
		if (!ListUtils.isEmpty(needHtokDownload)) {
			LiveDownloadHtManager.getInstance().startDownload(needHtokDownload);
		}
		if (!ListUtils.isEmpty(needCcDownload)) {
			LiveDownloadCCManager.getInstance().startDownload(needCcDownload);
		}

	}

	/**
	 * No status is written here. Everything that is neither FunTalk nor CC, including items with
	 * no flag, goes to LiveDownloadManager.
	 */
	public static void stopDownload(List<LiveDownload> download) {
		List<LiveDownload> needKaoshiDownload = new ArrayList<>();
		List<LiveDownload> needHtokDownload = new ArrayList<>();
		List<LiveDownload> needCcDownload = new ArrayList<>();
		if (!ListUtils.isEmpty(download)) {
			for (LiveDownload data : download) {
				if (data.isFunTalk()) {
					needHtokDownload.add(data);
				} else if (data.isCC()) {
					needCcDownload.add(data);
				} else {
					needKaoshiDownload.add(data);
				}
			}
		}

		if (!ListUtils.isEmpty(needKaoshiDownload)) {
			LiveDownloadManager.getInstance().stopDownload(needKaoshiDownload);
		}
		if (!ListUtils.isEmpty(needHtokDownload)) {
			LiveDownloadHtManager.getInstance().stopDownload(needHtokDownload);
		}
		if (!ListUtils.isEmpty(needCcDownload)) {
			LiveDownloadCCManager.getInstance().stopDownload(needCcDownload);
		}
	}

	public static void deleteLiveDownloads(List<LiveDownload> downloadDatas) {
		// The class lock makes concurrent callers delete one batch at a time.
		synchronized (LiveDownLoadCommonManager.class) {
			List<LiveDownload> needKaoshiDelete = new ArrayList<>();
			List<LiveDownload> needHtDelete = new ArrayList<>();
			List<LiveDownload> needCcDelete = new ArrayList<>();
			if (!ListUtils.isEmpty(downloadDatas)) {
				for (LiveDownload data : downloadDatas) {
					if (data.isFunTalk()) {
						needHtDelete.add(data);
					} else if (data.isZSWD()) {
						needKaoshiDelete.add(data);
					} else if (data.isCC()) {
						needCcDelete.add(data);
					}
				}
			}
			// All three managers are called even when their list is empty; items matching no flag
			// are dropped.
			LiveDownloadManager.getInstance().deleteLiveDownloads(needKaoshiDelete);
			LiveDownloadHtManager.getInstance().deleteLiveDownloads(needHtDelete);
			LiveDownloadCCManager.getInstance().deleteLiveDownloads(needCcDelete);
		}
	}

	/**
	 * Returns true only when the matching manager accepted the start. The activity is used only in
	 * the ZSWD branch, for a toast or for reInitDownload.
	 */
	public static boolean resumeLiveDownload(LiveDownloadingActivity liveDownloadingActivity, LiveDownload download) {
		if (download == null) {
			return false;
		}
		boolean startSuccess = false;
		if (download.isFunTalk()) {
			// A non-null DownloadInfoMode counts as started and is passed back through
			// onDownLoadInfoChange; null leaves the result false.
			DownloadInfoMode downloadings = LiveDownloadHtManager.getInstance().startDownload(download);
			if (downloadings != null) {
				LiveDownloadHtManager.getInstance().onDownLoadInfoChange(downloadings);
				startSuccess = true;
			}
		} else if (download.isZSWD()) {
			// Only codes 0 and 2 count as success: 0 saves LOADING and 2 saves WAITING. The other
			// listed codes only notify the user and leave the stored status alone. Unlisted codes
			// return false with no message.
			int reDownload = LiveDownloadManager.getInstance().startDownload(download);
			Ln.e("resumeDownload reDownload code = " + reDownload);
			switch (reDownload) {
				case 0://成功
					download.setDownloadStatus(DownloadStatus.LOADING);
					DBController.getInstance().newOrUpdateLive(download);
					startSuccess = true;
					break;
				case 1://任务在队列中
					liveDownloadingActivity.showNotifyToast("已在下载队列中");
					break;
				case 2:
					download.setDownloadStatus(DownloadStatus.WAITING);
					DBController.getInstance().newOrUpdateLive(download);
					startSuccess = true;
					break;
				case 3://SD卡异常
					liveDownloadingActivity.showNotifyToast("SD卡异常");
					break;
				case 4://目标不存在
					liveDownloadingActivity.showNotifyToast("目标不存在");
					break;
				case 5://传入参数为空
					liveDownloadingActivity.showNotifyToast("传入参数为空");
					break;
				case 6://下载地址为空
					liveDownloadingActivity.showNotifyToast("下载地址为空");
					break;
				case 9://SD卡不可用
					liveDownloadingActivity.showNotifyToast("SD卡不可用");
					break;
				// Recovery is left to the activity, and this call still returns false.
				case -201://需重新初始化下载
					liveDownloadingActivity.reInitDownload(download);
					break;
				default:
					break;
			}
		} else if (download.isCC()) {
			int reDownload = LiveDownloadCCManager.getInstance().startDownload(download);
			// Every return value except -1 and -2 counts as started, so 0 and positive codes are
			// both success.
			if (reDownload != -1 && reDownload != -2) {
				startSuccess = true;
			}
		}
		return startSuccess;
	}
}
