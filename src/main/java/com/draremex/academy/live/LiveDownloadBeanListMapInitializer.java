/*
 * Creates a new empty concurrent map from live-ID strings to download bean lists on each invoke.
 * BaseLiveModel passes INSTANCE to a lazy holder, so its cache map is built only on first access.
 */
package com.draremex.academy.live;

import com.draremex.academy.network.databean.LiveDownloadBean;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LiveDownloadBeanListMapInitializer extends Lambda<ConcurrentHashMap<String, ArrayList<LiveDownloadBean>>> implements Function0<ConcurrentHashMap<String, ArrayList<LiveDownloadBean>>> {

    public static final LiveDownloadBeanListMapInitializer INSTANCE = new LiveDownloadBeanListMapInitializer();

    @Override
    public final ConcurrentHashMap<String, ArrayList<LiveDownloadBean>> invoke() {
        // Each call returns a separate map, so only the lazy holder keeps the one map shared by
        // all reads.
        return new ConcurrentHashMap<>();
    }

    LiveDownloadBeanListMapInitializer() {
        // Arity 0 declares that invoke takes no arguments.
        super(0);
    }
}
