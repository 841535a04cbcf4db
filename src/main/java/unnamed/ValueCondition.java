package unnamed;

/**
 * A predicate over a checked value; invoke gives a Boolean.
 */
public interface ValueCondition {
    Object invoke(Object value);
}
