/*
 * Exposes clicks on one view as a stream of that view. Subscribing installs a click listener that
 * emits the view, and cancelling clears it. Since a view holds only one click listener, a newer
 * subscription takes over clicks, and cancelling any subscription removes whichever listener is
 * set.
 */
package com.draremex.academy.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {

    private View view;

    public ViewClickOnSubscribe(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(final ObservableEmitter<View> subscriber) throws Exception {
        // Nothing is registered when the emitter is absent or already disposed.
        if (null == subscriber || subscriber.isDisposed()) return;

        view.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            subscriber.onNext(view);
        });
        subscriber.setCancellable(() -> view.setOnClickListener(null));
    }
}
