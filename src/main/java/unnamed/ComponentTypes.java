package unnamed;

public final class ComponentTypes {
    /**
     * Components are registered under their class.
     */
    public static Class of(Class type) {
        return type;
    }
}
