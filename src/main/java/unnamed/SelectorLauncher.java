package unnamed;

/**
 * Launches the credential selector UI and tells its callback when that fails.
 */
public interface SelectorLauncher {
    MenuCallback callback();
}
