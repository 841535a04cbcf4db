// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.metadata;

import androidx.media3.common.Metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
