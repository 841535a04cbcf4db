package unnamed;

/**
 * Binds an input class (a key, or a key handle) and a primitive class to the function that
 * builds the one from the other.
 */
public class PrimitiveFactory {
    public final Class<?> keyClass;
    public final Class<?> primitiveClass;
    public final SwitchFunction fn;

    public PrimitiveFactory(Class<?> keyClass, Class<?> primitiveClass, SwitchFunction fn) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
        this.fn = fn;
    }
}
