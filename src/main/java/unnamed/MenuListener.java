package unnamed;

/** A menu provider registered on the toolbar. */
public interface MenuListener {
}
