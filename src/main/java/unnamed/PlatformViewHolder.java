package unnamed;

/** Holds a channel's delegate: a PlatformViewController or a TextProcessor. */
public final class PlatformViewHolder {
    public final Object delegate;

    public PlatformViewHolder(Object delegate) {
        this.delegate = delegate;
    }
}
