package unnamed;

/** The messenger that the sensitive-content channel is created on. */
public interface SensitiveContentTarget extends BinaryMessenger {
}
