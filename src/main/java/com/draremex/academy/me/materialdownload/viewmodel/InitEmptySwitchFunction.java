/*
 * Singleton mapping used with Transformations.switchMap to follow the initEmpty LiveData of
 * whichever MaterialListDataSource is current.
 */
package com.draremex.academy.me.materialdownload.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import com.draremex.academy.me.materialdownload.api.MaterialListDataSource;

final class InitEmptySwitchFunction implements Function {
    public static final InitEmptySwitchFunction INSTANCE;

    /**
     * Untyped entry point required by Function; a source that is not a MaterialListDataSource
     * throws ClassCastException.
     */
    @Override
    public Object apply(Object source) {
        return this.apply((MaterialListDataSource) source);
    }

    public final MutableLiveData<Boolean> apply(MaterialListDataSource it) {
        return it.getInitEmpty();
    }

    InitEmptySwitchFunction() {
    }

    static {
        InitEmptySwitchFunction instance = new InitEmptySwitchFunction();
        INSTANCE = instance;
    }
}
