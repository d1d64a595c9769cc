package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase's pool of event bundles; it hands out a fresh, empty bundle.
 */
public class BundlePool {

    public static Bundle obtain() {
        return new Bundle();
    }
}
