package unnamed;

/**
 * The reply sink of one channel call, answered once.
 */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
