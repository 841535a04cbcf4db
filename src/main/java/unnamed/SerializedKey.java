package unnamed;

/**
 * A key held in serialized form.
 */
public final class SerializedKey extends Checks {
    public final KeyTemplate template;

    public SerializedKey(KeyTemplate template) {
        this.template = template;
    }
}
