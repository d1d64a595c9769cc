package com.draremex.academy.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.DefaultAnimatorListener;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.LiveDownloadCCManager;
import com.draremex.academy.download.LiveDownloadHtManager;
import com.draremex.academy.download.LiveDownloadManager;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.StudyDownloadRecord;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

/**
 * This is the base for live playback screens. It lists playback downloads and starts them through
 * one of three backends: FunTalk, CC, or the default manager.
 */
public class BaseLiveActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener, BaseLiveContract.BaseView, LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver {

	protected String mVideoId;

	protected String mVideoPsw;

	protected String mUserName = "匿名用户";

	protected int mPlayBackDuration;

	protected int mScreenWidth;

	protected int mUserUid;

	protected ArrayList<LiveVo> mLiveVos;

	protected LiveVo mLiveVo;

	protected List<LiveDownload> mLiveDownloads;

	protected LiveDownloadListAdapter mDownloadAdapter;

	protected LiveMoudle mLiveMoudle;

	protected LiveDownload mDownloadData;

	protected WebcastPlaybackItemVo mPlayBackEntity;

	protected boolean mIsAudiGoods;

	@BindView(R2.id.layout_download)
	RelativeLayout layoutDownload;

	@BindView(R2.id.layout_download_view)
	LinearLayout layoutDownloadView;

	@BindView(R2.id.txt_anim)
	TextView txtAnim;

	private int mLiveDownloadIndex;

	/**
	 * 有新的下载
	 * @param position
	 * @param v
	 * @param liveDownload
	 */
	protected void checkDownload(final int position, final View v, final LiveDownload liveDownload) {
		// An initStatus of 3 is set by preparDownload when the detail lookup fails or returns a
		// size or duration that is not positive. Such items are never downloaded.
		if (liveDownload == null || liveDownload.getInitStatus() == 3) {
            return;
        }
		Ln.e("checkDownload liveDownload = " +liveDownload.toString());
		if (mIsAudiGoods) {
			showVipDialog();
			return;
		}
		if (!FileUtils.sdcardAvailable()) {
			showNotifyToast(ResourceIds.string.sdcard_error);
			errorReport("存储卡异常：");
			return;
		}
		if (!FileUtils.checkDownloadSpace(liveDownload.getFileSize())) {
			showNoSpaceDialog();
			return;
		}
		checkNetwork(true, new OnNetworkOkListener() {

			@Override
			public void onPositiveClick() {
				// The download record is saved without a callback. The download starts regardless
				// of the save result.
				StudyDownloadRecord record = new StudyDownloadRecord();
				String downloadType = "6";
				record.setDownloadType(downloadType);
				record.setMediaId(String.valueOf(liveDownload.getLiveId()));
				record.setGoodsModuleId(String.valueOf(liveDownload.getModuleId()));
				DataProvider.saveStudyDownloadRecord(record, null);
				startDownload(position, v, liveDownload);
			}

			@Override
			public void onNegativeClick() {

			}
		});
	}

	/**
	 * This starts a download through the backend that matches the item. A null item or view, or an
	 * item whose initStatus is 3, is ignored.
	 */
	protected void startDownload(final int position, final View v, final LiveDownload liveDownload) {
		if (liveDownload == null || v == null) {
            return;
        }
		// This check is repeated here because startDownload is also re-entered from
		// preparDownload, after initStatus may have changed.
		if (liveDownload.getInitStatus() == 3) {
			return;
		}

		
		if (liveDownload.isFunTalk()) {
			LiveDownloadHtManager instance = LiveDownloadHtManager.getInstance();
			if (instance.isDownloading(liveDownload.getGenseeId())){
				showNotifyToast("正在下载");
				return;
			}
			showProgressDialog();
			instance.addDownloadTask(liveDownload.getPlaybackToken(), liveDownload.getGenseeId(), getLiveName(), new PreDownLoad.OnappendDownloadListener() {
				@Override
				public void success() {
					Ln.e("checkDownload success");
					closeProgressDialog();
					setDownloadListener(true, liveDownload.getGenseeId());
					PlaybackDownloader.getInstance().startDownload(liveDownload.getGenseeId());
					liveDownload.setDownloadStatus(DownloadStatus.WAITING);
					DBController.getInstance().newOrUpdateLive(liveDownload);
					startDownloadAnim(v);
					if (mDownloadAdapter!=null) {
						mDownloadAdapter.notifyItemChanged(position);
					}
				}

				@Override
				public void fail(final int code, String msg) {
					Ln.e("checkDownload fail code = " +code+" msg = "+msg);
					closeProgressDialog();
					// Code 2 from the append listener is treated as a lack of storage space.
					if (code == 2) {
						showNoSpaceDialog();
					} else {
						showNotifyToast("添加下载任务失败");
					}
					errorReport("直播回放下载 startDownload errorCode " + code + " videoid = " + liveDownload.getGenseeId() + " mVideoPsw = " + liveDownload.getPlaybackToken());
				}
			});
		} else  if (liveDownload.isCC()) {//CC直播
			LiveDownloadCCManager.getInstance().addLiveDownload(liveDownload);
			updateDownloadList(DownloadStatus.WAITING, liveDownload.getGenseeId());
			startDownloadAnim(v);
		}else {
            // The codes are handled as follows: 0 and 2 mean the task was queued, and 1 means it
            // is already queued, so it gets a toast but no report. -201 first fetches the playback
            // detail and then retries. Every other code shows its message when one is mapped and
            // is always reported.
            int errorCode = LiveDownloadManager.getInstance().startDownload(liveDownload.getGenseeId());
			Ln.e("startDownload errorCode :"+errorCode);
			String errorMsg = null;
			switch (errorCode) {
				case 3:
					errorMsg = "SD卡异常";
					break;
				case 1:
					errorMsg = "已在下载队列中";
					break;
				case 4:
					errorMsg = "目标不存在";
					break;
				case 5:
					errorMsg = "传入参数为空";
					break;
				case 6:
					errorMsg = "下载地址为空";
					break;
				case 9:
					errorMsg = "SD卡不可用";
					break;
				case 0:
				case 2:
					liveDownload.setDownloadStatus(DownloadStatus.WAITING);
					if (mLiveMoudle != null) {
						liveDownload.setYear(mLiveMoudle.getSuitableDate());
						Log.e("===z", "直播下载的时间date="+mLiveMoudle.getSuitableDate());
					}
					DBController.getInstance().newOrUpdateLive(liveDownload);
					startDownloadAnim(v);
					if (mDownloadAdapter != null) {
						mDownloadAdapter.notifyItemChanged(position);
					}
					break;
				// The return skips the toast and the error report. preparDownload calls
				// startDownload again once the detail arrives. The retry chain stops when the
				// detail sets initStatus to 3, which startDownload rejects at its top.
				case -201:
					// 先通过 VodSite 获取回放详情，再重新开始下载
                    preparDownload(position, v, liveDownload);
                    return;
				default:
					break;
			}

			if (StringUtils.isNotBlank(errorMsg)) {
				showNotifyToast(errorMsg);
			}

			if (errorCode != 0 && errorCode != 1 && errorCode != 2) {
				errorReport("直播回放下载 startDownload errorCode " + errorCode + " videoid = " + mVideoId + " mVideoPsw = " + mVideoPsw);
			}
		}
	}

	protected void startDownloadAnim(View v) {
		if (v == null) {
            return;
        }
		int location[] = new int[2];
		v.getLocationOnScreen(location);

		int downloadLocation[] = new int[2];
		layoutDownloadView.getLocationOnScreen(downloadLocation);
		txtAnim.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility((View) txtAnim, View.VISIBLE);
		txtAnim.setTranslationX(0);
		txtAnim.setTranslationY(0);

		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) txtAnim.getLayoutParams();
		// The top margin places the label at the tapped view's screen height, measured relative to
		// layoutDownload's Y. The right margin is fixed at 45 px.
		p.setMargins(0, (int) (location[1] - layoutDownload.getY()), 45, 0);
		txtAnim.setLayoutParams(p);

		// Integer division happens before the float conversion. For example, with mScreenWidth
		// 1080, endX is 540 - 180 = 360, and the label moves 360 px left. With the download bar at
		// y 1800 and the tapped view at y 600, endY is 1800 - 600 - 30 = 1170.
		float endX = mScreenWidth / 2 - 180;
		float endY = downloadLocation[1] - location[1] - 30;
		Ln.e("startDownloadAnim tranX = " +endX + " tranY = "+endY);
		ObjectAnimator animator = ObjectAnimator.ofFloat(txtAnim, "translationX", -endX);
		animator.setDuration(400);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(txtAnim, "translationY", endY);
		animator2.setDuration(400);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator, animator2);
		set.start();
		set.addListener(new DefaultAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The activity may have finished during the 400 ms animation.
				if (isFinish()) {
                    return;
                }
				txtAnim.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility((View) txtAnim, View.GONE);
				updateDownloadCount();
			}
		});
	}

	/**
	 * This fetches the playback size and duration through VodSite, stores them on the item, and
	 * then retries startDownload.
	 */
	private void preparDownload(final int position, final View v, final LiveDownload liveDownload) {
		if (liveDownload == null) {
            return;
        }
		final InitParam initParam = initDownloadParams(liveDownload.getGenseeId(), liveDownload.getPlaybackToken());
		showProgressDialog();

		final VodSite site = new VodSite(this);
		site.setVodListener(new VodSite.OnVodListener() {
			@Override
			public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {
				Ln.e("onChatHistory pageIndex = " +i + " more = " +b);
			}

			@Override
			public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {
				Ln.e("preparDownload onQaHistory pageIndex = " +i + " more = " + b);
			}

			@Override
			public void onVodErr(int errCode) {
				if (isFinish()) {
                    return;
                }
				closeProgressDialog();
				Ln.e("preparDownload onVodErr errCode = " +errCode);
				// -104 is shown to the user as a network error and is not reported. All other
				// codes are reported.
				if (errCode == -104) {
					showNotifyToastOnMain("网络异常，请稍后再试");
				} else {
					errorReport("直播回放下载 preparDownload onVodErr " + errCode + " videoid = " + mVideoId + " mVideoPsw = " + mVideoPsw);
				}
				liveDownload.setInitStatus(3);
				// The adapter is only touched on the UI thread, and only while the activity is
				// still alive.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isFinish()) {
                            return;
                        }
						if (mDownloadAdapter!=null) {
							mDownloadAdapter.notifyItemChanged(position);
						}
					}
				});
			}

			@Override
			public void onVodObject(String vodId) {
				Ln.e("preparDownload onVodObject vodId = " + vodId);
				// This is the second step of the lookup: the vod id from getVodObject is used to
				// request the detail.
				site.getVodDetail(vodId);
			}

			@Override
			public void onVodDetail(VodObject vodObject) {
				if (vodObject == null || isFinish()) {
                    return;
                }
				liveDownload.setFileSize(vodObject.getStorage());
				liveDownload.setTotalTime(vodObject.getDuration());
				Ln.e("preparDownload onVodDetail getDuration = " +vodObject.getDuration());
				Ln.e("preparDownload onVodDetail getStorage = " +vodObject.getStorage());
				// Both size and duration must be positive for the item to count as initialised
				// (2). Otherwise it is marked 3, and the re-entered startDownload returns at once.
				if (liveDownload.getFileSize() > 0 && liveDownload.getTotalTime() > 0) {
					liveDownload.setInitStatus(2);
				} else {
					liveDownload.setInitStatus(3);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isFinish()) {
                            return;
                        }
						closeProgressDialog();
						if (mDownloadAdapter!=null) {
							mDownloadAdapter.notifyItemChanged(position);
						}
						startDownload(position, v, liveDownload);
					}
				});
			}
		});
		site.getVodObject(initParam);
	}

	private InitParam initDownloadParams(String id, String pswd) {
		InitParam param = new InitParam();
		param.setDomain("webcast.example");
		param.setLiveId(id);
		if (mUserName == null) {
			mUserName = "匿名用户";
		}
		param.setNickName(mUserName);
		param.setJoinPwd(pswd);
		param.setServiceType(ServiceType.WEBCAST);
		// The uid is offset by 1000000000. For example, uid 42 becomes 1000000042.
		param.setUserId(mUserUid + 1000000000L);
		param.setDownload(true);
		return param;
	}

	/**
	 * This builds the download entries for one live. It returns null when the live has no webcast,
	 * no playback items, or no first subsection.
	 */
	protected List<LiveDownload> getLiveDownloadInfo(LiveVo liveVo) {
		if (liveVo == null || liveVo.getWebcast() == null) {
            return null;
        }
		List<WebcastPlaybackItemVo> downloads = liveVo.getWebcast().getPlaybackItems();
		if (ListUtils.isEmpty(downloads)) {
            return null;
        }
		List<LiveDownload> list = new ArrayList<>();
		int size = downloads.size();
		// At most six playback items per live are listed.
		if (size > 6) {
			size = 6;
		}
		// Per-item entries are built only for lives that are not FunTalk and have more than one
		// item. FunTalk lives, and lives with a single item, use the first subsection. FunTalk
		// entries are keyed by the gensee id instead of the playback url id.
		if (!liveVo.isFunTalk() && size > 1) {
			for (int i = 0; i < size; i++) {
				WebcastPlaybackItemVo acitivity = downloads.get(i);
				if (acitivity == null) {
					continue;
				}
				LiveDownload liveDownload = DBController.getInstance().queryLiveDownload(acitivity.getPlaybackUrlId());
				if (liveDownload == null) {
					// Names get a 1-based suffix, e.g. "Name(1)", "Name(2)". Skipped null items
					// still consume a number.
					String liveName = liveVo.getLiveName() + "(" + (i + 1) +")" ;
					liveDownload = new LiveDownload(mLiveMoudle, liveVo, acitivity, liveName, liveVo.getLiveId(), liveVo.getFileSize());
				} else {
					if (liveVo.getExamCount() != liveDownload.examCount) {
						liveDownload.setExamCount(liveVo.getExamCount());
					}
					// A deleted record is shown as not downloaded so that it can be started again.
					// This status change is not written to the database here.
					if (liveDownload.getDownloadStatus() == DownloadStatus.DELETE) {
						liveDownload.setDownloadStatus(DownloadStatus.NOT_DOWNLOAD);
					}
				}
				// Only the item that is currently playing gets its stored duration corrected, and
				// only when the playback duration is positive and differs. That correction is
				// persisted.
				if (StringUtils.isNotBlank(mVideoId) && mVideoId.equals(liveDownload.getGenseeId()) && mPlayBackDuration > 0 && mPlayBackDuration != liveDownload.getTotalTime()) {
					liveDownload.setTotalTime(mPlayBackDuration);
					DBController.getInstance().newOrUpdateLive(liveDownload);
				}
				list.add(liveDownload);
			}
		} else {
			WebcastPlaybackItemVo acitivity = liveVo.getFirstSubsection();
			if (acitivity == null) {
				return null;
			}
			String modelId = acitivity.getPlaybackUrlId();
			if (liveVo.isFunTalk()) {
				modelId = liveVo.getGenseeId();
			}
			LiveDownload liveDownload = DBController.getInstance().queryLiveDownload(modelId);
			if (liveDownload == null) {
				 liveDownload = new LiveDownload(mLiveMoudle ,liveVo, acitivity, liveVo.getLiveName(), liveVo.getLiveId(), liveVo.getFileSize());
			} else {
				if (liveVo.getExamCount() != liveDownload.examCount) {
					liveDownload.setExamCount(liveVo.getExamCount());
				}
				if (liveDownload.getDownloadStatus() == DownloadStatus.DELETE) {
					liveDownload.setDownloadStatus(DownloadStatus.NOT_DOWNLOAD);
				}
			}
			// When a video id is set, it replaces the model id for the duration comparison below.
			if (!TextUtils.isEmpty(mVideoId)) {
				modelId = mVideoId;
			}
			if (StringUtils.isNotBlank(modelId) && modelId.equals(liveDownload.getGenseeId()) && mPlayBackDuration > 0 && mPlayBackDuration != liveDownload.getTotalTime()) {
				liveDownload.setTotalTime(mPlayBackDuration);
				DBController.getInstance().newOrUpdateLive(liveDownload);
				Ln.e("getLiveDownloadInfo 更新错误时间");
			}
			list.add(liveDownload);
		}
		return list;
	}

	protected void updateErrorTime() {
		// 用回放时长修正下载记录中错误的时长
		if (mDownloadData != null && mPlayBackDuration > 0 && mPlayBackDuration != mDownloadData.getTotalTime()) {
			mDownloadData.setTotalTime(mPlayBackDuration);
		}
	}

	protected void showSwitchTips(boolean isSuccess) {
		int res = isSuccess ? ResourceIds.string.video_switch_success : ResourceIds.string.video_switch_fail;
		showNotifyToast(res);
	}

	private void initDownloadList(boolean hasTran) {
		// The list is replaced and refilled under the activity's lock.
		synchronized (this) {
			mLiveDownloads = new ArrayList<>();
			//初始化所有直播的下载
			if (ListUtils.isEmpty(mLiveVos)) {
				// 判断从直播接口还是从下载接口来的
				if (mLiveVo != null) {
					List<LiveDownload> list = getLiveDownloadInfo(mLiveVo);
					if (ListUtils.isNotEmpty(list)) {
						mLiveDownloads.addAll(list);
					}
				} else if (mDownloadData != null) {
					updateErrorTime();
					mLiveDownloads.add(mDownloadData);
				}
			} else {
				for (LiveVo liveVo : mLiveVos) {
					List<LiveDownload> list = getLiveDownloadInfo(liveVo);
					if (ListUtils.isNotEmpty(list)) {
						mLiveDownloads.addAll(list);
					}
				}
			}
			//选中下标
			Ln.e("initDownloadList scroll = " +hasTran);
			// If no entry matches the playback, the index ends equal to the list size.
			if (hasTran && mPlayBackEntity != null && ListUtils.isNotEmpty(mLiveDownloads)) {
				mLiveDownloadIndex = 0;
				Ln.e("initDownloadList");
				for (LiveDownload download : mLiveDownloads) {
					Ln.e("initDownloadList getPlaybackId = " + download.getPlaybackId() + " " + mPlayBackEntity.getPlaybackId());
					if (download.getPlaybackId() == mPlayBackEntity.getPlaybackId()) {
						break;
					}
					mLiveDownloadIndex++;
				}
			}
		}
	}

	protected void updateDownloadList(final DownloadStatus downloadStatus, String playBackId) {
		if (isFinish()) {
            return;
        }
		if (StringUtils.isBlank(playBackId) || ListUtils.isEmpty(mLiveDownloads)) {
            return;
        }
		boolean hasChanged = false;
		for (LiveDownload liveDownload : mLiveDownloads) {
			// Every entry sharing this gensee id is updated. The adapter is refreshed only when at
			// least one status actually changed.
			if (playBackId.equals(liveDownload.getGenseeId()) && downloadStatus != liveDownload.getDownloadStatus()) {
				liveDownload.setDownloadStatus(downloadStatus);
				hasChanged = true;
			}
		}
		Ln.e("updateDownloadList downloadStatus = " +downloadStatus);
		if (hasChanged && mDownloadAdapter != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isFinish()) {
                        return;
                    }
					mDownloadAdapter.setList(mLiveDownloads);
					// Only a finished download changes the count of completed downloads.
					if (downloadStatus == DownloadStatus.DONE) {
						updateDownloadCount();
					}
				}
			});
		}
	}

}
