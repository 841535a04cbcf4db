package unnamed;

/**
 * A device that sound can be routed to, known by its name.
 */
public abstract class AudioOutputDevice {
    public abstract String getName();
}
