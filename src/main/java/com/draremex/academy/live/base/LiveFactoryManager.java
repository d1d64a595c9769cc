/*
 * Keeps one LivePlayer per type-and-replay pair in a thread-safe map and gives a static entry
 * point that initialises the DWLiveEngine SDK, logging instead when an engine instance already
 * exists.
 */
package com.draremex.academy.live.base;

import android.app.Application;
import android.content.Context;

import com.bokecc.sdk.mobile.live.DWLiveEngine;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.CcReplayView;
import unnamed.LivePlayer;
import unnamed.LogUtilKt;
import unnamed.ReplayPlayerProxy;

public final class LiveFactoryManager {

    public static final String GS = "GS";
    public static final String HT = "HT";
    public static final String CC = "CC";
    public static final Companion Companion = new Companion();

    private ConcurrentHashMap<String, LivePlayer> livePlayers = new ConcurrentHashMap();

    public final LivePlayer getPlayer(String type, boolean isReplay) {
        // Type and flag form the cache key, e.g. "CC" with false gives "CC-false", so live and
        // replay players of one type are stored apart.
        String key = type + "-" + isReplay;
        LivePlayer player = livePlayers.get(key);
        if (player != null) {
            return player;
        }
        // only CC players are created and cached; other types yield null
        switch (type) {
            case CC: {
                // For CC, a replay request makes a CcReplayView and any other request a
                // ReplayPlayerProxy; either is stored under its key, so the next call with the
                // same arguments returns it from the map.
                if (isReplay) {
                    player =  new CcReplayView();
                } else {
                    player =  new ReplayPlayerProxy();
                }
                livePlayers.put(key, player);
            }
        }
        return player;
    }
    public static final void init(Context context) {
        Companion.init(context);
    }
    public static final class Companion{
        private Companion() {}

        public final void init(Context context){
            // init may be called more than once: after the engine exists, later calls just log,
            // and the first call needs an Application as the application context.
            if (DWLiveEngine.getInstance() == null) {
                DWLiveEngine.init((Application) context.getApplicationContext(), true);
            } else {
                LogUtilKt.logWithCaller("DWLive has initialed");
            }
        }
    }
}
