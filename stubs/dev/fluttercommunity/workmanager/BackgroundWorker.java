// Stand-in for the workmanager plugin's worker, which the code calls through members that the
// published plugin lacks. It holds what one run needs: the input data (e.b), the engine (h), the
// start flag (j), the timeout (i) and the API client (f); e ends the run and keeps its outcome.
package dev.fluttercommunity.workmanager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ChannelHolder;
import unnamed.FlutterApiClient;

public final class BackgroundWorker {
    public final Params e;
    public Object h;
    public final AtomicBoolean j = new AtomicBoolean();
    public ChannelHolder i;
    public FlutterApiClient f;
    public boolean stopped;
    public Object outcome;

    public BackgroundWorker(Map input) {
        this.e = new Params(new Data(input));
    }

    /** Whether the run has ended. */
    public boolean b() {
        return this.stopped;
    }

    /** Ends the run with the outcome. */
    public static void e(BackgroundWorker worker, Object outcome, int flags, int mask) {
        worker.outcome = outcome;
        worker.stopped = true;
    }

    public static final class Params {
        public final Data b;

        Params(Data b) {
            this.b = b;
        }
    }

    public static final class Data {
        public final Map a;

        Data(Map a) {
            this.a = a;
        }

        /** The string under the key, or null. */
        public String a(String key) {
            return this.a.get(key) instanceof String ? (String) this.a.get(key) : null;
        }
    }
}
