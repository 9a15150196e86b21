/*
 * Stand-in for Flutter's DartExecutor (no engine runs here), and its engine's messenger: it carries channel calls
 * between the engine's Java handlers and its Dart side, which a caller plays. A destroyed engine delivers nothing.
 */
package u2;

import android.content.res.AssetManager;

import g3.j_2;
import g3.k_2;

import io.flutter.view.FlutterCallbackInformation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public final class a_2 {
    /** DartCallback: the Dart entry point behind a callback handle. */
    public static final class b_2 {
        final FlutterCallbackInformation callbackInformation;

        public b_2(AssetManager assets, String appBundlePath, FlutterCallbackInformation callbackInformation) {
            this.callbackInformation = callbackInformation;
        }
    }

    /** What a Dart-side call gets back from a handler that answered notImplemented. */
    public static final Object NOT_IMPLEMENTED = "notImplemented";

    private final Map<String, k_2.c_2> javaHandlers = new HashMap<>();
    private final Map<String, BiConsumer<String, Object>> dartReceivers = new HashMap<>();
    private boolean destroyed;

    /** The binary messenger. */
    public a_2 l() {
        return this;
    }

    /** executeDartCallback: runs the Dart entry registered under the callback's handle with this messenger. */
    public void j(b_2 callback) {
        callback.callbackInformation.entry.accept(this);
    }

    public void destroy() {
        destroyed = true;
    }

    public void setMethodCallHandler(String channel, k_2.c_2 handler) {
        javaHandlers.put(channel, handler);
    }

    public void invokeMethod(String channel, String method, Object arguments) {
        BiConsumer<String, Object> receiver = dartReceivers.get(channel);
        if (!destroyed && receiver != null) {
            receiver.accept(method, arguments);
        }
    }

    /** Dart side: receives what Java invokes on the channel. */
    public void receive(String channel, BiConsumer<String, Object> receiver) {
        dartReceivers.put(channel, receiver);
    }

    /** Dart side: calls a Java handler; gives its result, NOT_IMPLEMENTED, or null without an answer. */
    public Object call(String channel, String method, Map<String, Object> arguments) {
        k_2.c_2 handler = javaHandlers.get(channel);
        if (destroyed || handler == null) {
            return NOT_IMPLEMENTED;
        }
        Object[] answer = {null};
        handler.a(new j_2(method, arguments), new k_2.d_2() {
            @Override
            public void a(Object result) {
                answer[0] = result;
            }

            @Override
            public void c() {
                answer[0] = NOT_IMPLEMENTED;
            }
        });
        return answer[0];
    }
}
