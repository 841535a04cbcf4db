package unnamed;

/**
 * A credential selector session; its callback is set before the UI is launched.
 */
public final class SelectorSession {
    public MenuCallback callback;
}
