package unnamed;

/**
 * A request to clear the app's credential state with the providers.
 */
public final class ClearRequest {
}
