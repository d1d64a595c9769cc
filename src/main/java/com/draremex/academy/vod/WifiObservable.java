/*
 * Passes connectivity changes to registered observers through one shared instance. start registers
 * a receiver for CONNECTIVITY_ACTION on the application context, and each such broadcast runs
 * notifyObserver. notifyObserver sorts the current state into Wi-Fi, another connected network, or
 * disconnected, and calls the matching callback on every observer. When connected in the process
 * whose name equals the package name, it also queues a watch-record upload on a single IO thread.
 * release clears the observers and unregisters the receiver that start stored.
 */
package com.draremex.academy.vod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.duration.AppExecutorsKt;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.duration.upload.SyncWatchRecord;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ProcessUtils;

import java.util.ArrayList;

public class WifiObservable {

    /**
     * register keeps this list in order of adding and free of duplicates, and callbacks run over
     * it in that order.
     */
    private ArrayList<WifiObserver> mObservers = new ArrayList<>();

    /**
     * Singleton builds the instance in a static field, so there is one instance, created when the
     * holder class is first initialised.
     */
    public static WifiObservable getInstance() {
        return Singleton.sInstance;
    }

    /**
     * Each call creates a new receiver and replaces mReceiver, so release unregisters only the one
     * from the latest start. A failure to register is swallowed and no broadcasts arrive.
     */
    public void start() {
        mReceiver = new NetWorkReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            AppContext.getContext().registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            // ignore
        }
    }

    public void release() {
        mObservers.clear();
        AppContext.getContext().unregisterReceiver(mReceiver);
    }

    /**
     * Null and already-registered observers (by equals) are ignored, so adding one twice still
     * gives one callback per change.
     */
    public void register(WifiObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregister(WifiObserver observer) {
        if (observer != null) {
            mObservers.remove(observer);
        }
    }

    private void notifyObserver() {
        final Context context = AppContext.getContext();
        // Connection is checked before Wi-Fi: a live mobile network gives on4gConnected, and no
        // network gives onDisConnected whatever the Wi-Fi check would say.
        if (NetWorkUtils.isNetworkConnected(context)) {
            if (NetWorkUtils.isInWifi(context)) {
                for (WifiObserver mObserver : mObservers) {
                    mObserver.onWifiConnected();
                }
            }else{
                for (WifiObserver mObserver : mObservers) {
                    mObserver.on4gConnected();
                }
            }
            //切换网络的时候会不会是多进程
            if (context.getPackageName().equals(ProcessUtils.myProcessName(context))) {
                    //开启新线程
                    AppExecutorsKt.runSingleIoThread(() -> {
                        Ln.e("runSingleIoThread 从切换网络处调用了！！！");
                        // The record id is read from StatisticsHelper when the task runs on the IO
                        // thread, not when the broadcast arrived.
                        SyncWatchRecord.Companion.uploadRecord(context, StatisticsHelper.Companion.getInstance().getIsTimingRecordId());
                    });
                }
        } else {
            for (WifiObserver mObserver : mObservers) {
                mObserver.onDisConnected();
            }
        }
    }

    public interface WifiObserver {
        void onWifiConnected();
        void on4gConnected();
        void onDisConnected();
    }

    private WifiObservable() {
    }

    static class Singleton {
        private static final WifiObservable sInstance = new WifiObservable();

        private Singleton() {
        }
    }

    private NetWorkReceiver mReceiver;

    class NetWorkReceiver extends BroadcastReceiver {

        private NetWorkReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // A null action is skipped, and the match ignores case.
            if (action != null && action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                notifyObserver();
            }
        }
    }
    /**
     * Empty callbacks let a subclass override only the events it needs.
     */
    public static class DefaultWifiObserver implements WifiObserver{

        @Override
        public void onWifiConnected() {

        }

        @Override
        public void on4gConnected() {

        }

        @Override
        public void onDisConnected() {

        }
    }
}
