/*
 * Lists the current category's finished live downloads as groups, plus one summary row for
 * downloads still in progress, above a footer comparing cached size with free storage. queryData
 * rebuilds the groups, child counts and byte totals from DBController on an io thread, then passes
 * them to the adapter on the main thread. EventBus events cause either a full requery or an
 * in-place progress update. Deletion goes through LiveDownLoadCommonManager and then requeries.
 * mLock keeps the background walk and the background removal of the inherited mLiveDownloads list
 * apart, and mIsQuerying spaces out overlapping queries.
 */
package com.draremex.academy.download;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.event.LiveUpdateEvent;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class LiveDownloadAdminListActivity extends BaseDownloadActivity {
	@BindView(2131428269)
	LinearLayout layoutCachedSize;
	@BindView(2131430275)
	TextView txtCachedSize;
	@BindView(2131430360)
	TextView txtSurplusSize;

	/**
	 * Bytes shown as cached: the totals of completed groups plus the downloaded share of each
	 * in-progress item.
	 */
	private long mDownloadedTotalsize;
	/**
	 * Free storage in bytes, refreshed on every query.
	 */
	private long mAvaiableTotalsize;
	/**
	 * A synthetic row holding all in-progress downloads, or null when there are none.
	 */
	private LiveDownload mLiveDownloading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so the event handlers below run only while the
		// activity is alive.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_live_download_admin);
		setStatusBarLightMode();
	}

	/**
	 * Every setVisibility is followed by a VdsAgent.onSetViewVisibility call with the same value;
	 * keep each pair matched when changing either call.
	 */
	@Override
	protected void setIsEditMode(boolean no) {
		setEditMode(no);

		// Edit mode hides the size footer with INVISIBLE, so it keeps its space. Leaving edit mode
		// clears all selections first and removes the edit bar with GONE.
		if (no) {
			layoutEdit.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(layoutEdit, View.VISIBLE);
			layoutCachedSize.setVisibility(View.INVISIBLE);
			VdsAgent.onSetViewVisibility(layoutCachedSize, View.INVISIBLE);
			titleBar.setRightTxt(R.string.vd_cancle);
		} else {
			changeSelectStatus(false, false);
			layoutEdit.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(layoutEdit, View.GONE);
			layoutCachedSize.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(layoutCachedSize, View.VISIBLE);
			titleBar.setRightTxt(R.string.vd_edit);
		}
		if (mDownloadAdapter != null) {
			mDownloadAdapter.setEditModel(no);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleString("直播缓存");
		mDownloadAdapter = new LiveDownloadAdminListAdapter(this, mLiveDownloads);
		recyclerView.setAdapter(mDownloadAdapter);
		if (noData != null) {
			noData.setIvEmpty(R.drawable.no_cache);
		}
	}

	@Override
	public void initData() {
		super.initData();
		queryData();
	}

	@Override
	protected void queryData() {
		if (isFinish()) {
			return;
		}
		Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> emitter) throws Exception {
				// A query still in progress causes one one-second wait. After that this query goes
				// ahead regardless of the flag, which is cleared only in the main-thread consumer.
				if (mIsQuerying) {//上次查询未结束时稍等
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Ln.e(e);
						// Restores the interrupt flag that catching InterruptedException clears.
						Thread.currentThread().interrupt();
					}
				}
				mIsQuerying = true;
				long totalSize = 0;
				int code = SharedSession.getInstance().getCategoryId();
				DBController instance = DBController.getInstance();
				// Iterators of a CopyOnWriteArrayList never throw on concurrent change, such as
				// the removeAll in deleteDataAndFile.
				mLiveDownloads = new CopyOnWriteArrayList<>(instance.queryLiveDownloadedsGroup(code));
				synchronized (mLock) {//防止queryData方法重进
					ListIterator<LiveDownload> listIterator = mLiveDownloads.listIterator();
					while (listIterator.hasNext()) {
						LiveDownload next = listIterator.next();
						// A group with children of 100 MB and 50 MB gets count 2 and total 150 MB.
						// A group with no children keeps its previous total, which is still added
						// to totalSize.
						List<LiveDownload> liveDownloadings = instance.queryLiveDownloadedsByModuleId(next.getModuleId());
						if (!ListUtils.isEmpty(liveDownloadings)) {
							next.setChildList(liveDownloadings);
							next.setDownloadedCount(liveDownloadings.size());
							long size = 0;
							for (LiveDownload ld : liveDownloadings) {
								size += ld.getFileSize();
							}
							next.setDownloadedTotalSize(size);
						}
						totalSize += next.getDownloadedTotalSize();
					}
				}
				List<LiveDownload> liveDownloadings = instance.queryLiveDownloadings(code);
				if (ListUtils.isEmpty(liveDownloadings)) {
					mLiveDownloading = null;
				} else {
					mLiveDownloading = new LiveDownload();
					mLiveDownloading.setDownloadingCount(liveDownloadings.size());
					mLiveDownloading.setDownloading(true);
					mLiveDownloading.setChildList(liveDownloadings);

					long size = 0;
					for (LiveDownload ld : liveDownloadings) {
						// Multiplying before dividing keeps the fraction: a 200 MB file at 35
						// percent counts as 70 MB. Dividing first would truncate 35/100 to 0.
						long elementSize = ld.getFileSize() * ld.getPrecent() / 100;
						size += elementSize;
					}
					totalSize += size;
				}
				mDownloadedTotalsize = totalSize;
				mAvaiableTotalsize = FileUtils.getSdcardAvaiableSize();
				// The empty string only signals completion; its value is never read.
				emitter.onNext("");
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
			@Override
			public void accept(String s) throws Exception {
				if (isFinish()) {
					return;
				}
				mIsQuerying = false;
				// The empty page appears only when there are no groups and nothing is in progress.
				// Otherwise the downloading row is set before the group list.
				if (ListUtils.isEmpty(mLiveDownloads) && mLiveDownloading == null) {
					showError(PageErrorStatus.NO_DATA);
				} else {
					showError(PageErrorStatus.NORMAL);
					if (mDownloadAdapter != null) {
						((LiveDownloadAdminListAdapter) mDownloadAdapter).setDownloadingInfo(mLiveDownloading);
						mDownloadAdapter.setList(mLiveDownloads);
					}
				}
				updateBottom();
				// The title action is enabled only when finished groups exist, even if in-progress
				// downloads are shown.
				titleBar.setCanClick(!ListUtils.isEmpty(mLiveDownloads));
			}
		});
	}

	@Override
	protected void updateBottom() {
		String cachedSize = FileUtils.formatFileSize(mDownloadedTotalsize);
		txtCachedSize.setText("已缓存" + cachedSize);
		String avaSize = FileUtils.formatFileSize(mAvaiableTotalsize);
		txtSurplusSize.setText(", 剩余" + avaSize);
	}

	@OnClick({2131430283, 2131430259})
	public void onViewClicked(View view) {
		Ln.e("tv_delete");
		// Both bound buttons share this handler, so the action is chosen by view id.
		int id = view.getId();
		if (id == R.id.txt_delete) {
			deleteDataAndFile();
		} else if (id == R.id.txt_all_select) {
			selectAll();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserEvent(LiveDeleteEvent event) {
		Ln.e("onUserEvent LiveDeleteEvent");
		queryData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserEvent(LiveUpdateEvent event) {
		Ln.e("onUserEvent LiveUpdateEvent");
		if (event == null) {
			return;
		}
		// An event without a download triggers a full reload. An event with one only patches the
		// progress of matching children in memory.
		if (event.getLiveDownload() == null) {
			queryData();
		} else {
			updateList(event.getLiveDownload());
		}
	}

	/**
	 * Children are matched by playbackUrlId, ignoring case. Children with a null id are skipped,
	 * and a null id on data matches nothing. The break ends the search in one group only, so
	 * matches in later groups are updated too. The lock is the activity itself, not mLock.
	 */
	protected void updateList(LiveDownload data) {
		synchronized (this) {
			if (ListUtils.isEmpty(mLiveDownloads)) {
				return;
			}
			if (data == null) {
				return;
			}
			for (LiveDownload liveDownload : mLiveDownloads) {
				List<LiveDownload> childs = liveDownload.getChildList();
				if (ListUtils.isNotEmpty(childs)) {
					for (LiveDownload child : childs) {
						if (child.getPlaybackUrlId() != null) {
							if (child.getPlaybackUrlId().equalsIgnoreCase(data.getPlaybackUrlId())) {
								child.setProgress(data.getProgress());
								break;
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void deleteDataAndFile() {
		// The selection must be read before setIsEditMode(false) below clears it; swapping the two
		// steps would leave nothing to delete.
		final List<LiveDownload> downloadDatas = CommonDownload.getSelectLiveDownloads(mLiveDownloads);
		if (ListUtils.isEmpty(downloadDatas)) {
			showNotifyToast("请选择要删除的视频");
			return;
		}
		// getAllLiveDownloads builds the list actually handed to the managers from the selected
		// group rows.
		final List<LiveDownload> allDownloadInfos = CommonDownload.getAllLiveDownloads(downloadDatas);
		showProgressDialog();
		setIsEditMode(false);
		Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> emitter) throws Exception {
				LiveDownLoadCommonManager.deleteLiveDownloads(allDownloadInfos);
				// mLock stops this removal from interleaving with queryData's walk over the same
				// list.
				synchronized (mLock) {//防止queryData方法重进的时候被清空
					mLiveDownloads.removeAll(downloadDatas);
				}
				emitter.onNext("");
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
			@Override
			public void accept(String s) throws Exception {
				if (isFinish()) {
					return;
				}
				closeProgressDialog();
				// The list is then reloaded from the database, replacing the locally trimmed copy.
				queryData();
			}
		});
	}
}
