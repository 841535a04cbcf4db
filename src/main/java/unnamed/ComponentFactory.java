package unnamed;

/**
 * Builds a binding from the components of a container.
 */
public interface ComponentFactory {
    Object createBinding(ComponentContainer container);
}
