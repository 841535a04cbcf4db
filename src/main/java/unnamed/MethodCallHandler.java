package unnamed;

/**
 * The handler of one method channel.
 */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
