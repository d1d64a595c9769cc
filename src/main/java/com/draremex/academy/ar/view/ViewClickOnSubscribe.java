/*
 * Turns clicks on one view into an RxJava Observable that emits that view on each click.
 */
package com.draremex.academy.ar.view;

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
    public void subscribe(ObservableEmitter<View> e) throws Exception {
        if (e != null && !e.isDisposed()) {
            view.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                e.onNext(this.view);
            });
            // Disposing clears the listener; since each subscribe replaces the view's listener,
            // only the latest subscriber receives clicks.
            e.setCancellable(() -> this.view.setOnClickListener(null));
        }
    }
}
