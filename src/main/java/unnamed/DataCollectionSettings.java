package unnamed;

/**
 * Whether the app collects data by default; read and written while holding this object.
 */
public final class DataCollectionSettings {
    public boolean defaultEnabled;

    public DataCollectionSettings(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
    }
}
