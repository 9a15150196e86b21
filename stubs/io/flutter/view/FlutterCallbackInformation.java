/* Stand-in for FlutterCallbackInformation (no engine runs here): Dart entry points by callback handle. */
package io.flutter.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> registered = new ConcurrentHashMap<>();

    public final Consumer<u2.a_2> entry;

    private FlutterCallbackInformation(Consumer<u2.a_2> entry) {
        this.entry = entry;
    }

    /** The Dart side's PluginUtilities.getCallbackHandle. */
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
