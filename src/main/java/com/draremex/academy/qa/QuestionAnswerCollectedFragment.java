/*
 * Shows the user's collected questions in the shared question-and-answer list by binding to a
 * fetch service in onCreate and unbinding in onDestroy. Once connected, it registers a state
 * listener, starts the first load and hands the binder to the adapter. Fetch results and errors
 * are reported to the host through mHandler as coded messages tagged with this tab's position, and
 * the list is refreshed from the binder's data. The public upload, refresh and count methods
 * forward to the binder. They need the service to be connected first, because mFetcherBinder stays
 * null until then.
 */
package com.draremex.academy.qa;

import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.draremex.academy.service.AbsQAFetcherService;
import com.draremex.academy.service.QAMyCollectionsFetcherService;

public class QuestionAnswerCollectedFragment extends BaseQuestionAnswerFragment {

	/**
	 * 绑定服务后的binder
	 */
	private AbsQAFetcherService.FetcherBinder mFetcherBinder;

	/**
	 * 消息. A fragment the framework recreates gets none from newInstance; this default one takes
	 * its messages and does nothing with them.
	 */
	private Handler mHandler = new Handler();

	/**
	 * 创建实例
	 */
	public static QuestionAnswerCollectedFragment newInstance(Handler mHandler) {
		QuestionAnswerCollectedFragment fragment = new QuestionAnswerCollectedFragment();
		// Kept only in a field, not in the arguments bundle, so it reaches the host only when the
		// fragment is created through this method.
		fragment.mHandler = mHandler;
		return fragment;
	}

	/**
	 * 网络失败刷新
	 */
	@Override
	protected void onNetErrorRefresh() {

	}

	/**
	 * The adapter is built with the COLLECTED type, and its interaction and upload listeners come
	 * from the base fragment.
	 */
	@Override
	protected QuestionAnswerImageAdapter onCreateAdapter() {
		return new QuestionAnswerImageAdapter(
				this,
				QuestionAnswerImageAdapter.AdapterType.COLLECTED,
				mInteractionListener,
				mUploadingListener);
	}

	/**
	 * 绑定service
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BIND_AUTO_CREATE starts the service if it is not running. The binder arrives later in
		// mConnection, not during this call.
		getContext().bindService(QAMyCollectionsFetcherService.newIntent(getContext()), mConnection, Service.BIND_AUTO_CREATE);

		setRefreshListener(new OnRefreshListener() {

			@Override
			public boolean onHeadRefreshEnabled() {
				return true;
			}

			@Override
			public boolean onFootLoadEnabled() {
				return true;
			}

			@Override
			public void onHeadRefresh() {
				mFetcherBinder.refreshData();
			}

			@Override
			public void onFootLoad() {
				// Footer loading asks for another page only while the base fragment has not marked
				// the list as having no more.
				if (!isNoMore()) {
					mFetcherBinder.loadData();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getContext().unbindService(mConnection);
	}

	/**
	 * 实现什么都不显示
	 */
	@Override
	protected CharSequence getEmptyHint() {
		return null;
	}

	public int getMaxCount() {
		// Returns the total item count that the binder's pagination reports, not the number of
		// items loaded so far.
		return mFetcherBinder.getPagination().getTotalCount();
	}

	/**
	 * 绑定服务回调
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mFetcherBinder = (AbsQAFetcherService.FetcherBinder) service;
			if (mFetcherBinder != null) {
				mFetcherBinder.addListener(new AbsQAFetcherService.SimpleOnStateListener() {

					@Override
					public void onResult(boolean isEmpty, boolean noMore, boolean hasNewData) {
						// Callbacks can arrive after the fragment is detached, and touching its
						// views or adapter then would act on a dead UI, so they are dropped.
						if (!isAdded()) {
							return;
						}
						// Message 4 goes out first on both the result path and the error path,
						// before the load-more footer and progress dialog are closed.
						mHandler.sendEmptyMessage(4);
						rv.loadMoreComplate();
						// 关闭进度条
						QuestionAnswerCollectedFragment.this.closeProgressDialog();
						Bundle data = new Bundle();
						// Each message carries this tab's position, POSITIONS[2], so the host can
						// tell which tab it belongs to.
						data.putInt("position", QuestionAnswerCenterActivity.POSITIONS[2]);
						// An empty result sends message 1. A non-empty one sends message 5, then
						// updates the footer and the data.
						if (isEmpty) {
							Message msg = mHandler.obtainMessage(1);
							msg.setData(data);
							msg.sendToTarget();
						} else {
							Message msg = mHandler.obtainMessage(5);
							msg.setData(data);
							msg.sendToTarget();

							setFootNoMore(noMore);
							// The adapter data is replaced only when the service reports new data,
							// so an unchanged result keeps the current list.
							if (hasNewData) {
								mAdapter.setData(mFetcherBinder.getData());
							}
						}
					}

					@Override
					public void onThumbUpChanged(int position, int thumbs) {
						if (!isAdded()) {
							return;
						}
						mAdapter.notifyItemChanged(position);
					}

					@Override
					public void onError() {
						if (!isAdded()) {
							return;
						}
						mHandler.sendEmptyMessage(4);
						rv.loadMoreComplate();
						QuestionAnswerCollectedFragment.this.closeProgressDialog();
						Bundle data = new Bundle();
						data.putInt("position", QuestionAnswerCenterActivity.POSITIONS[2]);

						Message msg = mHandler.obtainMessage(3);
						msg.setData(data);
						msg.sendToTarget();
					}
				});

				// The first load starts only after the listener is added, so its result is not
				// missed.
				mFetcherBinder.loadData();
				mAdapter.setFetcherBinder(mFetcherBinder);
			}
		}
	};

	/**
	 * 刷新
	 */
	public void refresh() {
		mFetcherBinder.refreshData();
		// This shows the pull-to-refresh spinner, which is not reset in this class's result or
		// error handlers.
		pullRefresh.setRefreshing(true);
	}

	/**
	 * 回收
	 */
	public void recycle() {
		// Asks the binder to release its resources. This does not unbind the service, which
		// happens only in onDestroy.
		mFetcherBinder.release();
	}

	/**
	 * 上传添加收藏
	 */
	public void uploadCollect(int position, boolean isAdd, int questionId) {
		// The position is passed along so the service can refer back to the list item.
		mFetcherBinder.uploadCollect(position, isAdd, questionId);
	}

	/**
	 * 上传点赞
	 */
	public void uploadThumup(int position, boolean isAdd, int type, int questionId, boolean isParseInt) {
		mFetcherBinder.uploadThumbUp(position, isAdd, type, questionId, isParseInt);
	}

	/**
	 * 上传评分
	 */
	public void uploadAppraisal(int position, String answerAppraisal, int questionId, int answerId, int problemFlag) {
		mFetcherBinder.uploadAppraisal(position, answerAppraisal, questionId, answerId, problemFlag);
	}
}
