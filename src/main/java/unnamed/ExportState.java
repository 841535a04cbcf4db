package unnamed;

import java.util.function.Consumer;

/**
 * The export in progress: the uid of an export that was cancelled, whether it has finished, and
 * its state, which update sets and hands to the listener.
 */
public final class ExportState {
    public String cancelledUid;
    public boolean finished;
    public Object state;
    public Consumer<Object> listener;

    public void update(Object state) {
        this.state = state;
        if (this.listener != null) {
            this.listener.accept(state);
        }
    }

    public void finish() {
        this.finished = true;
    }
}
