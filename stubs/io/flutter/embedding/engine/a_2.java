/* Stand-in for FlutterEngine (no Flutter engine runs here): holds its Dart executor, which is its messenger too. */
package io.flutter.embedding.engine;

import android.content.Context;

public class a_2 {
    private final u2.a_2 dartExecutor = new u2.a_2();

    public a_2(Context context) {
    }

    /** getDartExecutor */
    public u2.a_2 h() {
        return dartExecutor;
    }

    /** destroy */
    public void e() {
        dartExecutor.destroy();
    }
}
