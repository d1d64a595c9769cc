/*
 * Caches LivePlayer objects by player type and replay flag in a ConcurrentHashMap so repeated
 * requests return the same instance. A static init starts the DWLiveEngine SDK when no engine
 * instance exists yet and otherwise only logs.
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

public final class HxLiveFactory {

    public static final String GS = "GS";
    public static final String CC = "CC";
    public static final Companion Companion = new Companion();

    private ConcurrentHashMap<String, LivePlayer> livePlayers = new ConcurrentHashMap();

    public final LivePlayer getPlayer(String type, boolean isReplay) {
        // The key joins type and flag, e.g. "CC" with true gives "CC-true"; a null type still
        // builds "null-false" here, but the switch below then throws NullPointerException.
        String key = type + "-" + isReplay;
        LivePlayer player = livePlayers.get(key);
        if (player != null) {
            return player;
        }
        // only CC players are created and cached; other types yield null
        switch (type) {
            case CC: {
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
            // The getInstance check makes a repeat init only log; the cast requires the
            // application context to be an Application.
            if (DWLiveEngine.getInstance() == null) {
                DWLiveEngine.init((Application) context.getApplicationContext(), true);
            } else {
                LogUtilKt.logWithCaller("DWLive has initialed");
            }
        }
    }
}
