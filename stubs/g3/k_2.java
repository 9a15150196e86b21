/* Stand-in for Flutter's MethodChannel (no Flutter engine runs here): carried by the engine's messenger, u2.a_2. */
package g3;

public final class k_2 {
    /** MethodCallHandler. */
    public interface c_2 {
        void a(j_2 call, d_2 result);
    }

    /** Result: a = success, c = notImplemented. */
    public interface d_2 {
        void a(Object result);

        void c();
    }

    private final u2.a_2 messenger;
    private final String name;

    public k_2(u2.a_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** setMethodCallHandler */
    public void e(c_2 handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /** invokeMethod */
    public void c(String method, Object arguments) {
        messenger.invokeMethod(name, method, arguments);
    }
}
