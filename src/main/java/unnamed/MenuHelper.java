package unnamed;

/** The item that a submenu hangs from. */
public interface MenuHelper {
}
