package unnamed;

/**
 * The group that indexed holders belong to.
 */
public interface IndexedGroup {
}
