package com.kk.taurus.ijkplayer;

import android.content.Context;

/**
 * Stand-in for PlayerBase's ijkplayer decoder core. Registering it adds no decoder: the stand-in
 * players have none (see {@link com.kk.taurus.playerbase.AVPlayer}).
 */
public class IjkPlayer {

    public static void init(Context context) {
    }
}
