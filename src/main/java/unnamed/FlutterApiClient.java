package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The other side's workmanager API, reached on messenger. Its channel names end in "." and the
 * suffix when there is one; messages pass unchanged.
 */
public final class FlutterApiClient {
    public static final Lazy codec = LazyKt.lazyOf(EmptyBinaryCodec.INSTANCE);
    public final BinaryMessenger messenger;
    public final String channelSuffix;

    public FlutterApiClient(BinaryMessenger messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }
}
