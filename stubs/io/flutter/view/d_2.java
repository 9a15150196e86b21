/* Stand-in for FlutterMain (no Flutter engine runs here). */
package io.flutter.view;

public final class d_2 {
    /** findAppBundlePath */
    public static String a() {
        return "flutter_assets";
    }
}
