package unnamed;

/**
 * A data source found by name.
 */
public interface DataSource {
}
