package com.taobao.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.idlefish.flutterboost.BoostFlutterView;

import java.util.Map;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Stand-in for flutter_boost's fragment that hosts one Flutter page, named by
 * {@link #getContainerName()} with {@link #getContainerParams()}. Its view is a
 * {@link BoostFlutterView}; when the view is made, the subclass registers its plugins and channels on
 * it. No Flutter engine runs here, so the page itself stays empty.
 */
public abstract class BoostFlutterFragment extends Fragment {

    private BoostFlutterView boostFlutterView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boostFlutterView = new BoostFlutterView(inflater.getContext());
        onRegisterPlugins(boostFlutterView);
        return boostFlutterView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyContainer();
    }

    protected BoostFlutterView getBoostFlutterView() {
        return boostFlutterView;
    }

    public abstract void onRegisterPlugins(PluginRegistry registry);

    public abstract String getContainerName();

    public abstract Map getContainerParams();

    public abstract void destroyContainer();
}
