package unnamed;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/** Makes a boundary interface out of the invocation handler that the WebView provider hands over. */
public final class BoundaryProxy {
    public static <T> T wrap(Class<T> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
