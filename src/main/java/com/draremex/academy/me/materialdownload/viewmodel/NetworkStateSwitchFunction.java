/*
 * Singleton mapping used with Transformations.switchMap so observers follow the network state of
 * whichever MaterialListDataSource is current.
 */
package com.draremex.academy.me.materialdownload.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import com.draremex.academy.base.repository.NetworkState;
import com.draremex.academy.me.materialdownload.api.MaterialListDataSource;

final class NetworkStateSwitchFunction implements Function {
    public static final NetworkStateSwitchFunction INSTANCE;

    /**
     * Untyped entry point required by Function; it casts the source and fails with
     * ClassCastException if the source is not a MaterialListDataSource.
     */
    @Override
    public Object apply(Object source) {
        return this.apply((MaterialListDataSource) source);
    }

    public final MutableLiveData<NetworkState> apply(MaterialListDataSource it) {
        return it.getNetworkState();
    }

    NetworkStateSwitchFunction() {
    }

    static {
        NetworkStateSwitchFunction instance = new NetworkStateSwitchFunction();
        INSTANCE = instance;
    }
}
