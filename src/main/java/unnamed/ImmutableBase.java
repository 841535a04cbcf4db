package unnamed;

import java.util.AbstractList;

/**
 * Base of the immutable lists: the mutators of AbstractList throw.
 */
public abstract class ImmutableBase extends AbstractList implements RandomAccessList {
    public abstract boolean isImmutable();
}
