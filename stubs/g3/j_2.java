/* Stand-in for Flutter's MethodCall (no Flutter engine runs here): a method name and a map of arguments. */
package g3;

import java.util.Map;

public final class j_2 {
    /** The method's name. */
    public final String a;
    private final Map<String, Object> arguments;

    public j_2(String method, Map<String, Object> arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    /** argument */
    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        return arguments == null ? null : (T) arguments.get(key);
    }
}
