// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import unnamed.PlaylistTrackerConfig;

public interface HlsPlaylistTracker {
    interface Factory {
        HlsPlaylistTracker createTracker(HlsDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                HlsPlaylistParserFactory playlistParserFactory, CmcdConfiguration cmcdConfiguration, PlaylistTrackerConfig config);
    }
}
