/*
 * Resolves a method by reflection once, at construction, then calls it on the stored receiver with
 * one argument and passes on its runtime failures unchanged.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A reference to a method of receiver, by owner class, name and parameter count; the signature and
 * flags only describe it.
 */
public final class ObserverCallback {
    public final Object receiver;
    public final Method method;

    public ObserverCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        this.receiver = receiver;
        Method found = null;
        // Scans only the methods declared by owner itself; if several share the name and parameter
        // count, the last one returned is kept.
        for (Method m : owner.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == arity) {
                found = m;
            }
        }
        this.method = found;
    }

    public Object invoke(Object argument) {
        try {
            return this.method.invoke(this.receiver, argument);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // A runtime exception from the target is rethrown as is; a checked exception or an
            // error is wrapped in IllegalStateException.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        }
    }
}
