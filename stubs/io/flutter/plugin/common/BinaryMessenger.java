package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's channel to the Dart side, over which a {@link MethodChannel} talks. There is
 * no Flutter engine here, so nothing is carried.
 */
public interface BinaryMessenger {
}
