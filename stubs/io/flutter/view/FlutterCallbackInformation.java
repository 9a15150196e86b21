/*
 * Stand-in for Flutter's FlutterCallbackInformation (no Flutter engine runs here): the Dart side registers an
 * entry point and gets its callback handle, as Dart's PluginUtilities.getCallbackHandle gives one.
 */
package io.flutter.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> registered = new ConcurrentHashMap<>();

    /** The Dart entry point, run with the messenger of the engine that runs it. */
    public final Consumer<u2.a_2> entry;

    private FlutterCallbackInformation(Consumer<u2.a_2> entry) {
        this.entry = entry;
    }

    public static long register(Consumer<u2.a_2> entry) {
        long handle = registered.size() + 1L;
        registered.put(handle, new FlutterCallbackInformation(entry));
        return handle;
    }

    /** Null for a handle that nothing registered. */
    public static FlutterCallbackInformation lookupCallbackInformation(long handle) {
        return registered.get(handle);
    }
}
