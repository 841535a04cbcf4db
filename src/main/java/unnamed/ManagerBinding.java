package unnamed;

/**
 * An algorithm's own binding in the primitive registry: its key class to its primitive.
 */
public final class ManagerBinding extends PrimitiveFactory {
    public ManagerBinding(Class<?> keyClass, Class<?> primitiveClass, SwitchFunction fn) {
        super(keyClass, primitiveClass, fn);
    }
}
