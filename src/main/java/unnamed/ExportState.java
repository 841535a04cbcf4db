package unnamed;

/**
 * The export in progress: the uid of an export that was cancelled, and whether it has finished.
 */
public final class ExportState {
    public String cancelledUid;
    public boolean finished;

    public void finish() {
        this.finished = true;
    }
}
