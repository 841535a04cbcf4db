package unnamed;

/**
 * What event handlers subscribe to.
 */
public interface EventSubscriber {
}
