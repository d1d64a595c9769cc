package com.draremex.academy.ar.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.ItemEmitter;
import unnamed.EmitterSource;

public class ViewClickOnSubscribe implements EmitterSource<View> {

    private View view;

    public ViewClickOnSubscribe(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(ItemEmitter<View> e) throws Exception {
        // The listener is installed only if the emitter is still live at subscribe time. It
        // replaces any existing click listener and emits the wrapped view on each click after
        // notifying VdsAgent.
        if (e != null && !e.isDisposed()) {
            view.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                e.onNext(this.view);
            });
        }
    }
}
