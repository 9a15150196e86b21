/* Stand-in for the file that Flutter's tool generates: this app's Java side registers no plugins. */
package io.flutter.plugins;

public final class GeneratedPluginRegistrant {
    public static void registerWith(io.flutter.embedding.engine.a_2 flutterEngine) {
    }
}
