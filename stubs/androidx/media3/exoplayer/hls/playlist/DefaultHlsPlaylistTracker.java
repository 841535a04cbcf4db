// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import unnamed.PlaylistTrackerConfig;

public final class DefaultHlsPlaylistTracker implements HlsPlaylistTracker {
    public final HlsDataSourceFactory dataSourceFactory;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final HlsPlaylistParserFactory playlistParserFactory;
    public final CmcdConfiguration cmcdConfiguration;
    public final PlaylistTrackerConfig config;

    /**
     * The stub only stores its arguments and has none of the real tracker's methods, such as start
     * and stop.
     */
    public DefaultHlsPlaylistTracker(HlsDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            HlsPlaylistParserFactory playlistParserFactory, CmcdConfiguration cmcdConfiguration, PlaylistTrackerConfig config) {
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.playlistParserFactory = playlistParserFactory;
        this.cmcdConfiguration = cmcdConfiguration;
        this.config = config;
    }
}
