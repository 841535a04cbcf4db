package unnamed;

import java.util.Map;

/**
 * One incoming channel call: the method name and its arguments, a Map when named arguments are
 * sent.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Null when the arguments are not a Map or hold no such key.
     */
    public Object argument(String key) {
        return this.arguments instanceof Map ? ((Map) this.arguments).get(key) : null;
    }
}
