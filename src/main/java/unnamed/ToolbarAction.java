package unnamed;

/** A menu provider of the toolbar: preparing the menu dismisses the popup of its presenter. */
public final class ToolbarAction implements MenuListener {
    public final ToolbarDecor action;

    public ToolbarAction(ToolbarDecor action) {
        this.action = action;
    }
}
