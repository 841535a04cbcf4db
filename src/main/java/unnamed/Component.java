package unnamed;

/**
 * A component that a binding collects.
 */
public interface Component {
}
