// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.common.util;

public final class ListenerSet {
}
