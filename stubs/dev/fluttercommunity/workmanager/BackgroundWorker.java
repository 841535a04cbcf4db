// Stand-in for the workmanager plugin's worker, which the code calls through members that the
// published plugin lacks. It holds what one run needs: the input data, the engine, whether the task
// was sent, the timeout and the API client; stopEngine ends the run and keeps its outcome.
package dev.fluttercommunity.workmanager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ChannelHolder;
import unnamed.FlutterApiClient;

public final class BackgroundWorker {
    public final Params workerParams;
    public Object engine;
    public final AtomicBoolean taskSent = new AtomicBoolean();
    public ChannelHolder timeout;
    public FlutterApiClient flutterApi;
    public boolean stopped;
    public Object outcome;

    public BackgroundWorker(Map input) {
        this.workerParams = new Params(new Data(input));
    }

    /** Whether the run has ended. */
    public boolean isStopped() {
        return this.stopped;
    }

    /** Ends the run with the outcome. */
    public static void stopEngine(BackgroundWorker worker, Object outcome, int flags, int mask) {
        worker.outcome = outcome;
        worker.stopped = true;
    }

    public static final class Params {
        public final Data inputData;

        Params(Data inputData) {
            this.inputData = inputData;
        }
    }

    public static final class Data {
        public final Map values;

        Data(Map values) {
            this.values = values;
        }

        /** The string under the key, or null. */
        public String getString(String key) {
            return this.values.get(key) instanceof String ? (String) this.values.get(key) : null;
        }
    }
}
