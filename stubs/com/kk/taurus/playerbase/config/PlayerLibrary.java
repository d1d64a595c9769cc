package com.kk.taurus.playerbase.config;

import android.content.Context;

/**
 * Stand-in for PlayerBase's start-up call. The stand-in needs no set-up.
 */
public class PlayerLibrary {

    public static void init(Context context) {
    }
}
