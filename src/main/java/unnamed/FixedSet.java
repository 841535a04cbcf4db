package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;

/**
 * An immutable set: the mutators of AbstractSet throw, and it equals any Set with the same elements.
 */
public abstract class FixedSet extends AbstractSet implements Serializable {
}
