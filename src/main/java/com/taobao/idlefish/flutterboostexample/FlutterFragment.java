package com.taobao.idlefish.flutterboostexample;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taobao.idlefish.flutterboost.containers.BoostFlutterFragment;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;
import java.util.Map;

/**
 * The Flutter order detail page ("hx://orderDetailPage") that FlutterFragmentPageActivity hosts.
 * Its arguments (a "tag", or the bundle the router passed) go to the Flutter side as the
 * container's params, and it answers the Flutter side through the shared channel of
 * MethodChannelUtils.
 */
public class FlutterFragment extends BoostFlutterFragment {

    private boolean isCancel = false;

    public boolean isCancel() {
        return isCancel;
    }

    public FlutterFragment() {
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // A null bundle is replaced by one holding an empty tag, so getContainerParams always
        // finds an arguments bundle to read.
        if (args == null) {
            args = new Bundle();
            args.putString("tag", "");
        }
        super.setArguments(args);
    }

    /**
     * Replaces the whole argument bundle with one holding only the tag.
     */
    public void setTabTag(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        super.setArguments(args);
    }

    @Override
    public void onRegisterPlugins(PluginRegistry pluginRegistry) {
        MethodChannelUtils.getInstance(getBoostFlutterView()).onRegisterMethodChannel(getActivity(), null);
        GeneratedPluginRegistrant.registerWith(pluginRegistry);
    }

    @Override
    public String getContainerName() {
        return "hx://orderDetailPage";
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map getContainerParams() {
        Map params = new HashMap();
        Bundle args = getArguments();
        for (String key : args.keySet()) {
            params.put(key, args.get(key));
        }
        return params;
    }

    @Override
    public void destroyContainer() {
    }

    /**
     * The tag ends up under the "tag" key of the fragment arguments.
     */
    public static FlutterFragment instance(String tag) {
        FlutterFragment fragment = new FlutterFragment();
        fragment.setTabTag(tag);
        return fragment;
    }
}
