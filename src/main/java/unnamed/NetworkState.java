/*
 * Carries five read-only network flags fixed at construction, with no checks or derived values.
 */
package unnamed;

/**
 * A snapshot of the active network, with the caller's metered override.
 */
public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isMeteredOverride;

    /**
     * All five parameters are booleans, so only their order decides which field each value lands
     * in.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isMeteredOverride) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isMeteredOverride = isMeteredOverride;
    }
}
