/*
 * Ties Dagger injection to the lifecycle of the app. init builds the application component and
 * injects the application, then registers a callback so each activity is handled as it is created.
 * Each FragmentActivity gets a further callback that injects its fragments as they are created.
 * init must run before the first activity is created, because the callback never sees activities
 * created earlier.
 */
package com.draremex.academy.base.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draremex.academy.app.di.DaggerAppComponent;
import com.draremex.app.hx.HxAppContext;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Injects the Dagger graph: the application once, then every activity that is Injectable or hosts
 * injectable fragments as it is created, and every Injectable fragment of those activities.
 */
public final class AppInjector {

    /**
     * Single shared instance; the private constructor allows no others.
     */
    public static final AppInjector INSTANCE = new AppInjector();

    private AppInjector() {
    }

    public void init(HxAppContext app) {
        // The component is built with the application and injects it at once; it is kept in no
        // field here.
        DaggerAppComponent.builder().application(app).build().inject(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Only creation is handled; the other lifecycle callbacks are left empty.
                handleActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private void handleActivity(Activity activity) {
        // Plain activities are skipped. An activity that only hosts injectable fragments is
        // injected too, so its fragment injector is set before its fragments are created.
        if (activity instanceof Injectable || activity instanceof HasSupportFragmentInjector) {
            AndroidInjection.inject(activity);
        }
        // Every FragmentActivity gets the fragment callback, whether or not it was injected; true
        // also covers fragments nested inside other fragments.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                            // onFragmentCreated runs once the onCreate of the fragment has
                            // returned, so injected fields are not yet set inside onCreate;
                            // fragments that are not Injectable are skipped.
                            if (f instanceof Injectable) {
                                AndroidSupportInjection.inject(f);
                            }
                        }
                    }, true);
        }
    }
}
