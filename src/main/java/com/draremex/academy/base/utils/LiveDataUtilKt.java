/*
 * Reads a LiveData's value by observing it and blocking the calling thread until a value arrives
 * or two seconds pass.
 */
package com.draremex.academy.base.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 将livedata转同步方法
 *
 */
public final class LiveDataUtilKt  {

    public static final <T> T getValue(LiveData<T> liveData) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        Object[] data = new Object[1];
        Observer observer = new Observer() {
            public void onChanged(Object value) {
                data[0] = value;
                latch.countDown();

            }
        };
        // LiveData allows observeForever only on the main thread; an existing value is delivered
        // straight away.
        liveData.observeForever(observer);

        // The await result is ignored, so on timeout the method returns null.
        latch.await(2, TimeUnit.SECONDS);
        liveData.removeObserver(observer);
        return (T) data[0];
    }
}
