/*
 * Background service that listens for connectivity changes and starts a sync through one static
 * SyncManager when Wi-Fi or mobile data is connected. getSyncManager is the entry point: it starts
 * the service if it is not running and creates the shared manager on first use. onCreate registers
 * the NetworkReceiver. onDestroy stops the manager, clears the static reference and unregisters
 * the receiver, so the next getSyncManager call builds a new manager.
 */
package cn.dalmevia.android.downloader.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.IBinder;

import cn.dalmevia.android.SyncManager;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.utils.Logs;

import java.util.List;

public class SyncService extends Service {
	private static final String TAG = "SyncManager";
	private NetworkReceiver recevier;
	/**
	 * Process-wide instance set by getSyncManager and cleared by onDestroy.
	 */
	public static SyncManager SYNC_MANAGER;

	public static SyncManager getSyncManager(Context context) {
		// startService is asynchronous, so the manager may be returned before onCreate has
		// registered the receiver.
		if(!isServiceRunning(context)){
			context.startService(new Intent(context,SyncService.class));
		}
		if (SYNC_MANAGER == null) {
			SYNC_MANAGER = new SyncManager(context);
		}
		return SYNC_MANAGER;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// No binding is offered; clients start the service and reach the manager through the
		// static getSyncManager.
		return null;
	}
	/**
	 * 判断服务是否开启
	 * 
	 * @return
	 */
	public static boolean isServiceRunning(Context context) {

		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> listServiceInfo = manager
				.getRunningServices(Integer.MAX_VALUE);
		if (listServiceInfo == null || listServiceInfo.size() == 0)
			return false;
		// Matches the fully qualified class name against the running services that ActivityManager
		// reports.
		for (int i = 0; i < listServiceInfo.size(); i++) {
			if (listServiceInfo.get(i).service.getClassName().equals(
					SyncService.class.getName())) {
				return true;
			}
		}

		return false;
	}
	@Override
	public void onDestroy() {
		// Stops the manager before dropping the reference, so a later getSyncManager starts from a
		// fresh instance.
		if (SYNC_MANAGER != null) {
			SYNC_MANAGER.onDestory();
			SYNC_MANAGER = null;
		}
		// unregisterReceiver throws if the receiver is not registered; the catch lets teardown
		// still reach super.onDestroy.
		try {
			if(recevier!=null){
				unregisterReceiver(recevier);
				recevier = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MyLog.d("sync service onCreate");
		recevier = new NetworkReceiver();
		IntentFilter filter = new IntentFilter();
		// This is the platform's connectivity-change broadcast, so onReceive runs on each network
		// state change while the service lives.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(recevier, filter);
	}

	/**
	 * Goes through getSyncManager, so a cleared manager is recreated and the service is restarted
	 * if needed.
	 */
	private void startSync(final Context mContext) {
		getSyncManager(mContext).startSyncTask();
	}

	public class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr == null)
				return;
			Logs.d(TAG, "onReceive");

			// Nothing happens unless both Wi-Fi and mobile NetworkInfo exist. If mobile is
			// connected and Wi-Fi is not, a sync starts. If Wi-Fi is connected, a sync starts. If
			// both are down, the event is only logged. Example: Wi-Fi CONNECTED with mobile
			// DISCONNECTED skips the first branch, passes the negated both-down test and syncs.
			if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
				State wifi = connMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
						.getState(); // 获取网络的连接情况
				if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
					NetworkInfo networkInfo = connMgr
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if (networkInfo == null)
						return;
					// 获取网络的连接情况
					State mobile = networkInfo.getState();
					if (mobile != null && State.CONNECTED != wifi
							&& State.CONNECTED == mobile) {
						MyLog.d("NetworkReceiver 3g");
						startSync(context);
					} else if (!(wifi != null && mobile != null
							&& State.CONNECTED != wifi && State.CONNECTED != mobile)) {
						if (wifi != null && State.CONNECTED == wifi) {
							MyLog.d("wifi network");
							startSync(context);
						}
					} else {
						MyLog.d("not network");

					}
				}
			}
		}

	}

}
