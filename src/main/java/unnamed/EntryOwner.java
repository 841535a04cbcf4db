package unnamed;

/**
 * An event published on an EventDispatcher.
 */
public interface EntryOwner {
}
