package unnamed;

/**
 * The link of an embedded view to its channel. No view is given one yet.
 */
public interface ChannelBinding {
}
