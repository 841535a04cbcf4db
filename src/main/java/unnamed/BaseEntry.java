package unnamed;

/**
 * Base of the entry types.
 */
public class BaseEntry {
}
