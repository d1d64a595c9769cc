package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Stand-in for the plugin list that Flutter's tool generates for an app. The app's Flutter module is
 * not part of the build, so there are no plugins to register.
 */
public final class GeneratedPluginRegistrant {

    public static void registerWith(PluginRegistry registry) {
    }
}
