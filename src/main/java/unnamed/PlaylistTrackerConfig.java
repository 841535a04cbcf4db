package unnamed;

/**
 * How an HLS playlist tracker refreshes its playlists.
 */
public final class PlaylistTrackerConfig {
}
