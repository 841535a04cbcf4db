// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.hls.playlist;

public interface HlsPlaylistParserFactory {
}
