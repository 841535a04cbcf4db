package unnamed;

/**
 * A source that decorators wrap.
 */
public interface Source {
}
