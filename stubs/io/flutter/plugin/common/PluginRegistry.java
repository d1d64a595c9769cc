package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's registry in which plugins are registered with an engine.
 */
public interface PluginRegistry {
}
