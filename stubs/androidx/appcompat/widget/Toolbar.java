// Stand-in for appcompat's Toolbar, whose served builds name these members otherwise: only the menu
// parts that the toolbar menu callback reads.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ToolbarCallbacks;
import unnamed.ToolbarDecor;

public class Toolbar {
    /** The action menu view. */
    public final MenuView menuView = new MenuView();
    /** The menu host. */
    public final MenuHost menuHost = new MenuHost();
    public ToolbarCallbacks callbacks;

    public static final class MenuView {
        /** The overflow presenter, null until the menu is built. */
        public ToolbarDecor presenter;
    }

    public static final class MenuHost {
        /** The registered menu providers. */
        public final Object menuProviders = new CopyOnWriteArrayList();
    }
}
