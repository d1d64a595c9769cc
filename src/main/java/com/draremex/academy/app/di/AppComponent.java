/*
 * Component interface that injects into HxAppContext, created through a Builder that takes the
 * Application.
 */
package com.draremex.academy.app.di;

import android.app.Application;

import com.draremex.app.hx.HxAppContext;

public interface AppComponent {

    void inject(HxAppContext cpfApplication);

    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
