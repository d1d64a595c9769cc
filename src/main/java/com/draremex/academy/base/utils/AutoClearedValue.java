package com.draremex.academy.base.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * 自动清空的属性
 *
 */
public final class AutoClearedValue<T> implements ReadWriteProperty<Fragment, T> {

    private T _value;

    private final Fragment fragment;

    public final Fragment getFragment() {
        return fragment;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {


        T value = _value;
        // Reading before any set, after a null set, or after the fragment or its view is
        // destroyed throws here.
        if (value == null) {
            throw new IllegalStateException(
                    "should never call auto-cleared-value get when it might not be available"
            );
        }
        return value;
    }

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        _value = value;
    }

    public AutoClearedValue(Fragment fragment) {

        this.fragment = fragment;
        // This observes the fragment's own lifecycle and each of its view lifecycles, so the
        // value is cleared when the fragment's view or the fragment itself is destroyed.
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, owner -> {
            if (owner != null) {
                owner.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public void onViewDestroy() {
                        AutoClearedValue.this._value = null;
                    }
                });
            }
        });
        fragment.getLifecycle().addObserver((LifecycleObserver) (new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                AutoClearedValue.this._value = null;
            }
        }));
    }
}
