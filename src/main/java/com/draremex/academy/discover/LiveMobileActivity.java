/*
 * Plays a live stream and runs its chat room, driven by live-info responses that reach
 * handleLiveMobile. The first response reporting type 0, online and status 1 creates the player
 * and joins the chat room, and later ones only swap the play URL. Player errors, completion,
 * repeated poor-network callbacks and the cover view post RELINK to the main-thread handler, which
 * asks for the live info again. This loop repeats until isComplete is set by an ended, recorded or
 * anchor-exited broadcast. The same handler hides the welcome text five seconds after it is shown,
 * and destroy clears its queue.
 */
package com.draremex.academy.discover;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.discover.chat.ChatEntity;
import com.draremex.academy.discover.chat.ChatRoomManager;
import com.draremex.academy.discover.chat.MsgReceiveListener;
import com.draremex.academy.discover.chat.MsgSendListener;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.event.RequirePullRefreshLiveMobileEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.LiveActivityVo;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;
import unnamed.PlayRequest;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.VideoPlayer;

/**
 * 直播界面
 */
public class LiveMobileActivity extends AbsLiveMobileActivity {
	/**
	 * Created by initializePlayer and set back to null by destroy, so every method except the live
	 * branch of handleLiveMobile checks it for null first.
	 */
	private VideoPlayer mMediaPlayer;
	/**
	 * Becomes true once player and chat room exist, so later live responses only replace the play
	 * request instead of building them again.
	 */
	private boolean isInitPlayerChatRoom;
	/**
	 * Latest play URL, read by initializePlayer and by its mobile-network dialog when the user
	 * agrees.
	 */
	private String url;

	/**
	 * Handler message that hides the welcome text.
	 */
	private static final int WELCOME_WORD = 0;

	/**
	 * Handler message that asks for the live info again.
	 */
	private static final int RELINK = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hides the bottom bar through the view and also reports the change to VdsAgent.
		scrollLayout.setEnableSlide(true);
		bottomBar.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(bottomBar, View.GONE);

		renderNick();

		// 初始化商品控制器
		initGoodsView();

		// 初始化活动控制器
		initLiveActivityView();
	}

	/**
	 * Shows the activity gift icon when the controller renders an activity and hides it again on
	 * request.
	 */
	private void initLiveActivityView() {
		// 注册View渲染监听
		liveActivityController.registerListener(new LiveActivityController.IRenderActivityViewListener() {
			@Override
			public void renderActivityIcon(LiveActivityVo activityVo) {
				// Kept so the gift entry can open this link; hideActivityIcon clears it together
				// with the controller's stored activity.
				activityLongUrl = activityVo.getActivityUrl();
				ImageLoader.load(LiveMobileActivity.this, activityVo.getActivityIconUrl(), ivActivityGiftEntry, R.drawable.ic_hlive_activity_gift);
				ivActivityGiftEntry.setVisibility(View.VISIBLE);
				animationActivityGiftShow();
			}

			@Override
			public void hideActivityIcon() {
				liveActivityController.setLiveActivityVo(null);
				activityLongUrl = null;
				ivActivityGiftEntry.setVisibility(View.INVISIBLE);
				ivBigActivityGiftEntry.setVisibility(View.GONE);
				ivBigActivityGiftClose.setVisibility(View.GONE);
			}
		});
	}

	private void initGoodsView() {
		chatView.registerGoodsListener(goodsController);
	}

	/**
	 * 渲染昵称
	 */
	private void renderNick() {
		// Cached user info skips the network call; otherwise the info is fetched, shown and then
		// cached for the next visit.
		UserDetailInfo.DataEntity userDetailInfo = mSharedConfig.getUserDetailInfo();
		if (userDetailInfo != null) {
			renderNick(userDetailInfo);
			return;
		}

		DataProvider.getUserInfo(getActivity(), new DataProvider.OnRespondListener<UserDetailInfo.DataEntity>() {
			@Override
			public void onSuccess(UserDetailInfo.DataEntity obj) {
				// The callback can arrive after the activity has finished, so it touches no views
				// then.
				if (isFinish())
					return;

				if (obj != null) {
					renderNick(obj);
					mSharedConfig.setUserDetailInfo(obj);
				}
			}
		});
	}

	/**
	 * 渲染昵称
	 */
	private void renderNick(UserDetailInfo.DataEntity obj) {
		String nick = getNick(obj);
		welcomeWord.setText("欢迎  " + nick + "  来到直播间");
		// After 5000 ms the handler receives WELCOME_WORD and hides the welcome text.
		handler.sendEmptyMessageDelayed(WELCOME_WORD, 5000);
	}

	private void initializeChatRoom(LiveMobileResponse liveMobileResponse) {
		// A null response does nothing; status 2 only hides the chat and joins no room.
		if (liveMobileResponse == null)
			return;
		// Create/join chat room.
		if (liveMobileResponse.getStatus() == 2) {
			chatView.hideChat();
			return;
		}

		// The send listener is set before the chat room is initialised, so the chat view can send
		// as soon as the room exists.
		chatView.setSendListener(new MsgSendListener() {

			@Override
			public void sendMsg(String msg, TIMValueCallBack<TIMMessage> callback) {
				ChatRoomManager chatRoomManager = ChatRoomManager.getInstance();
				chatRoomManager.sendMessage(1, msg, callback);
			}

			@Override
			public void sendLike() {
				ChatRoomManager chatMsgManager = ChatRoomManager.getInstance();
				// The like count is raised and shown locally first, then sent as a message of type
				// 4 with empty text.
				chatView.setLikeCount(chatMsgManager.incrementLike());
				chatMsgManager.sendMessage(4, "");
			}

		});

		ChatRoomManager chatMsgManager = ChatRoomManager.getInstance();
		// Seeds the like count from the response; receiveLike updates it afterwards.
		chatView.setLikeCount(liveMobileResponse.getLikeCount());

		chatMsgManager.init(getActivity(), liveMobileResponse);

		chatMsgManager.setMsgReceiveListener(new MsgReceiveListener() {

			@Override
			public void receiveMsg(ChatEntity msg) {
				// Action 8 adds two danmaku lines when a danmaku manager exists, action 9 lowers
				// the goods stock, and any other action is appended to the chat.
				int action = msg.getAction();
				if (action == 8) {
					if (danmakuManager != null) {
						danmakuManager.addDanmaku(msg.getNickName(), "抢到了宝贝商品");
						danmakuManager.addDanmaku("主播送给", msg.getNickName() + " 考试必过符");
					}
				} else if (action == 9) {
					goodsController.lessGoodsStockNum(msg.getBuyGoods());
				} else {
					chatView.appendMsg(msg);
				}

			}

			@Override
			public void receiveLike(int likeCount) {
				chatView.receiveLike(likeCount);
			}

			@Override
			public void receiveWatchCount(int watchCount) {
				// Flags the count as changed so onPause posts a refresh request for the list
				// screen.
				isChangeNumber = true;
				setWatchCount(watchCount);
			}

			@Override
			public void anchorExit() {
				chatView.hideChat();
				// Setting isComplete stops the error, completion and poor-network callbacks from
				// scheduling more RELINK messages.
				isComplete = true;
				if (mMediaPlayer != null) {
					mMediaPlayer.stop();
				}
				renderComplete();
				Ln.e("anchorExit");
			}

			@Override
			public void goodsInfo(boolean isPush, LiveGoodsResponse goodsResponse) {

				if (isPush) {
					goodsController.onReceivePush(goodsResponse);
				} else {
					goodsController.onReceiveBack(goodsResponse);
				}

			}

			@Override
			public void activity(boolean isPush, LiveActivityVo activityVo) {
				liveActivityController.receiveMsg(isPush, activityVo);
			}
		});
	}

	/**
	 * The listener is attached before any play request is set. On Wi-Fi playback starts at once,
	 * on another connection a dialog asks first and declining closes the screen. With no
	 * connection only a message is shown and no request is set.
	 */
	private void initializePlayer() {
		mMediaPlayer = VideoPlayer.VideoPlayerFactory.create(this);
		mMediaPlayer.addPlayerListener(mMediaEventListener);

		if (NetWorkUtils.isNetworkConnected(this)) {
			if (NetWorkUtils.isInWifi(this)) {
				if (mMediaPlayer != null) {
					mMediaPlayer.setSurfaceView(surfaceView);
					mMediaPlayer.setPlayRequest(new PlayRequest(url));
				}

			} else {
				CommonDialog.create().setMessage("你正在使用非WIFI网络观看，是否继续?")//
						.setOnBtnClickListener(new OnBtnClickListener() {

							@Override
							public void onPositiveClick() {
								if (mMediaPlayer != null) {
									mMediaPlayer.setSurfaceView(surfaceView);
									mMediaPlayer.setPlayRequest(new PlayRequest(url));
								}
							}

							@Override
							public void onNegativeClick() {
								finish();
							}
						}).show(getSupportFragmentManager());
			}

		} else {
			render("网络已断开，请检查网络连接");
		}

	}

	@Override
	protected void handleLiveMobile(LiveMobileResponse liveMobileResponse) {
		renderWatchCount(liveMobileResponse);
		int type = liveMobileResponse.getType();
		if (type == 0) {// 直播
			// 房间是否关闭
			if (liveMobileResponse.isOnlineStatus()) {
				// 直播状态 1:直播 2:结束
				int status = liveMobileResponse.getStatus();
				if (status == 1) {
					// 播放
					url = liveMobileResponse.getPlayUrl();
					if (isInitPlayerChatRoom) {
						mMediaPlayer.setPlayRequest(new PlayRequest(url));
					} else {
						initializePlayer();
						initializeChatRoom(liveMobileResponse);
						isInitPlayerChatRoom = true;
					}

				} else if (status == 2) {
					isComplete = true;
					renderComplete();
				}

			} else {
				displayOffLineDialog();
			}

		} else if (type == 1) {// 录播
			isComplete = true;
			renderComplete();
		}

	}

	@Override
	protected void renderWatchCount(LiveMobileResponse liveMobileResponse) {
		setWatchCount(liveMobileResponse.getWatchCount());
	}

	private VideoPlayer.PlayerListener mMediaEventListener = new VideoPlayer.PlayerListener() {
		// After 41 poor-network callbacks, since the test is greater than 40, the counter resets
		// and a reconnect is forced.
		private final int SKIP_TIMES = 40;
		private int worseCount;

		@Override
		public void onBuffering() {
			renderLoading();
		}

		@Override
		public void onReady(int duration, int position) {
			playback.setImageResource(R.drawable.live_play_resume);
			renderNonLoad();
			chatView.showChat();
		}

		// Reports the error and picks the message by connectivity, then retries after 5000 ms
		// unless the broadcast is already complete.
		@Override
		public void onError(Exception e) {
			playback.setImageResource(R.drawable.live_play_pause);
			chatView.hideChat();
			ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_HAI_LIVE, e.getMessage());
			if (NetWorkUtils.isNetworkConnected(LiveMobileActivity.this)) {
				render("播放异常，请退出重试");
			} else {
				render("网络已断开，请检查网络连接");
			}
			Ln.e(" exoplayer : onError");
			if (!isComplete) {
				handler.sendEmptyMessageDelayed(RELINK, 5000);
			}
		}

		@Override
		public void onComplete() {
			playback.setImageResource(R.drawable.live_play_pause);
			chatView.hideChat();
			Ln.e(" exoplayer : onComplete");
			// A stream that ends while the broadcast is still live triggers an immediate
			// reconnect.
			if (!isComplete) {
				handler.sendEmptyMessage(RELINK);
			}

		}

		@Override
		public void onPlay() {

		}

		@Override
		public void onPause() {

		}

		@Override
		public void onPositionChanged(int duration, int position, int indexBufPer) {
			renderNonLoad();
		}

		@Override
		public void onNetWorse() {

			renderNetWorse();
			worseCount++;
			if (worseCount > SKIP_TIMES) {
				worseCount = 0;
				// 断流,重新连接服务器.
				if (!isComplete) {
					// Removing a pending RELINK first keeps a delayed one from firing right after
					// this one.
					handler.removeMessages(RELINK);
					handler.sendEmptyMessage(RELINK);
				}
			}
			Ln.e(" exoplayer : onNetWorse");
		}

		@Override
		public void onVideoSize(int width, int height) {
			doSurfaceViewSizeChange(width, height);
		}
	};

	/**
	 * Runs on the main looper so it can touch views, and drops every message once the activity is
	 * finishing.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (isFinish())
				return;
			switch (msg.what) {
			case WELCOME_WORD:
				welcomeWord.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(welcomeWord, View.GONE);
				break;
			case RELINK:
				// Re-requests with the last stored response; nothing happens if none has arrived
				// yet.
				if (liveMobileResponse != null) {
					requestLiveMobile(liveMobileResponse);
				}
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void callRinging() {
		// Mutes the player while a call rings or is active; callIdle turns the sound back on.
		if (mMediaPlayer != null) {
			mMediaPlayer.setMuted(true);
		}
	}

	@Override
	protected void callOffHook() {
		if (mMediaPlayer != null) {
			mMediaPlayer.setMuted(true);
		}
	}

	@Override
	protected void callIdle() {
		if (mMediaPlayer != null) {
			mMediaPlayer.setMuted(false);
		}
	}

	@Override
	protected void resume() {
		if (mMediaPlayer != null) {
			mMediaPlayer.play();
		}
	}

	@Override
	protected void pause() {
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
		}
	}

	@Override
	protected void stopPlay() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
	}

	@Override
	public void destroy() {
		// Stops, destroys and releases the player, then nulls the field so the null-checked
		// callbacks become no-ops.
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.destroy();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		// Removing every message keeps a pending RELINK or WELCOME_WORD from running after
		// teardown.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void renderCover() {
		super.renderCover();

		// 5s后重新请求直播信息
		if (!isComplete) {
			handler.sendEmptyMessageDelayed(RELINK, 5000);
		}

	}

	@Override
	protected void wifiConnected() {
		if (mMediaPlayer != null) {
			mMediaPlayer.play();
		}
	}

	@Override
	protected void for4gConnected() {
		// Pauses first so no mobile data is used while the dialog waits for an answer.
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
		}

		CommonDialog.create().setMessage("您正在使用非 WiFi 网络观看是否继续？")//
				.setOnBtnClickListener(new OnBtnClickListener() {

					@Override
					public void onPositiveClick() {
						if (mMediaPlayer != null) {
							mMediaPlayer.play();
						}
					}

					@Override
					public void onNegativeClick() {
						finish();
					}
				}).show(getSupportFragmentManager());

	}

	@Override
	protected void sendDanmakuMsg() {
		ChatRoomManager chatMsgManager = ChatRoomManager.getInstance();
		// 发送 赠送弹幕消息
		chatMsgManager.sendMessage(8, "");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only a chat-driven watch count change asks listeners to refresh their live list.
		if (isChangeNumber) {
			EventBus.getDefault().post(new RequirePullRefreshLiveMobileEvent());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaves the chat room and releases the chat view after the base class has torn down.
		ChatRoomManager.getInstance().leaveChatRoom();
		chatView.onDestroy();
	}

}
