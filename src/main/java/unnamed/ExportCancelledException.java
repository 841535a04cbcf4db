package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The export failed because it was cancelled.
 */
public final class ExportCancelledException extends CancellationException {
    public ExportCancelledException() {
        super("Export cancelled");
    }
}
