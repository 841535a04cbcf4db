package unnamed;

/**
 * A decorator's configuration.
 */
public interface Config {
}
