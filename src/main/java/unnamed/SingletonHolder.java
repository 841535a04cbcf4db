/*
 * Exposes one shared default instance, created when the class loads.
 */
package unnamed;

public abstract class SingletonHolder {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
