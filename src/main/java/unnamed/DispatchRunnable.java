/*
 * Runs one of many small deferred actions on whatever thread executes it, picking the action by
 * the int kind and casting the stored target to the type that action needs. Most kinds forward to
 * a single call on the target. A few carry their own logic: activity recreation with a reflective
 * relaunch on older Android, a one-shot handoff of a background work task to a Flutter channel, a
 * serial executor drain, a startup queue drain, and several compare-and-set guards that let an
 * action run at most once. Kinds 29 and above, and negative kinds, fall through to the default
 * starter.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;

import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.transformer.CompositionPlayer;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.EglBase;
import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;
import org.webrtc.EglRenderer;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Creates a kind 28 task whose target is the map entry, so run() later reads the entry's key.
     */
    public DispatchRunnable(Map.Entry entry, EntryOwner owner) {
        this.kind = 28;
        this.target = entry;
    }

    /**
     * The caller must pass a target whose type matches what run() casts it to for that kind, or
     * run() throws ClassCastException.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only case 0 changes flag, so every other case sees 1, including case 8, which passes it
        // to WorkerCallback.
        int flag = 1;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) target;
                // A finishing activity is left alone and nothing is recreated.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = RecreateHelper.mainHandler;
                Method relaunchMethod = RecreateHelper.relaunchMethod;
                int sdkInt = Build.VERSION.SDK_INT;
                // On Android P and above every path skips the reflective steps and calls
                // activity.recreate() below.
                if (sdkInt < Build.VERSION_CODES.P) {
                    if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) {
                        // On O and O_MR1 a missing relaunch method means the reflective path
                        // cannot run, so a plain recreate is used.
                        if (relaunchMethod == null) {
                            activity.recreate();
                            return;
                        }
                    }
                    if (RecreateHelper.stopMethod == null && RecreateHelper.legacyStopMethod == null) {
                        activity.recreate();
                        return;
                    }
                    try {
                        Object token = RecreateHelper.tokenField.get(activity);
                        // The activity thread field is read only when a token was found, so a null
                        // token also leads to the plain recreate.
                        Object activityThread = token == null ? null : RecreateHelper.activityThreadField.get(activity);
                        if (activityThread != null) {
                            Application application = activity.getApplication();
                            final RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                            application.registerActivityLifecycleCallbacks(callbacks);
                            // PairedTask kind 2 is posted before the relaunch so it runs on the
                            // main handler after this step.
                            handler.post(new PairedTask(2, callbacks, token));
                            // flag stays 1 only on O and O_MR1, which selects the reflective
                            // relaunch, and any other pre-P level falls back to
                            // activity.recreate() inside the try.
                            if (sdkInt != Build.VERSION_CODES.O && sdkInt != Build.VERSION_CODES.O_MR1) {
                                flag = 0;
                            }
                            try {
                                if (flag != 0) {
                                    Integer integer = 0;
                                    Boolean bool = Boolean.FALSE;
                                    relaunchMethod.invoke(activityThread, token, null, null, integer, bool, null, null, bool, bool);
                                } else {
                                    activity.recreate();
                                }
                            } catch (Throwable error) {
                                // The kind 3 cleanup task is posted on failure too, then the error
                                // is rethrown, caught by the outer catch, and activity.recreate()
                                // runs.
                                handler.post(new PairedTask(3, application, callbacks));
                                throw error;
                            }
                            handler.post(new PairedTask(3, application, callbacks));
                            return;
                        }
                    } catch (Throwable ignored) {
                        // fall back to a plain recreate below
                    }
                }
                activity.recreate();
                return;
            case 1:
                AdsMediaSource.runAdsLoaderStep((AdsMediaSource) target);
                return;
            case 2:
                ((MethodResult) target).notImplemented();
                return;
            case 3:
                ((StreamHandle) target).endOfStream();
                return;
            case 4:
                ((PendingAction) target).execute();
                return;
            case 5:
                RendererOwner rendererOwner = ((ObserverRenderer) target).owner;
                if (rendererOwner.shouldUpdate()) {
                    rendererOwner.update();
                    return;
                }
                return;
            case 6:
                ((DeferredTask) target).perform();
                return;
            case 7:
                AudioTrackAudioOutput.notifyListeners((ListenerSet) target);
                return;
            case 8:
                BackgroundWorker backgroundWorker = (BackgroundWorker) target;
                // The compareAndSet on taskSent lets each worker send its task at most once; a
                // second dispatch returns here.
                if (backgroundWorker.isStopped() || backgroundWorker.engine == null || !backgroundWorker.taskSent.compareAndSet(false, true)) {
                    return;
                }
                ChannelHolder timeout = backgroundWorker.timeout;
                // Clearing running first means only one caller removes the posted timeout task,
                // and case 17 will not fire its callback once this has won.
                if (timeout != null && ((AtomicBoolean) timeout.running).compareAndSet(true, false)) {
                    ((Handler) timeout.handler).removeCallbacks((DispatchRunnable) timeout.task);
                }
                // The worker's input values are copied into two insertion-ordered maps, the first
                // pass casting each key to String, so the map sent over the channel keeps the
                // original key order.
                Map inputMap = Collections.unmodifiableMap(backgroundWorker.workerParams.inputData.values);
                LinkedHashMap copiedMap = KotlinSupport.toLinkedMap(inputMap);
                LinkedHashMap stringKeyMap = new LinkedHashMap<>(MapSizing.capacityFor(copiedMap.size()));
                for (Map.Entry mapEntry : (Set<Map.Entry>) copiedMap.entrySet()) {
                    stringKeyMap.put((String) mapEntry.getKey(), mapEntry.getValue());
                }
                Map inputData = new LinkedHashMap<>(MapSizing.capacityFor(stringKeyMap.size()));
                for (Map.Entry mapEntry : (Set<Map.Entry>) stringKeyMap.entrySet()) {
                    inputData.put(mapEntry.getKey(), mapEntry.getValue());
                }
                String dartTask = backgroundWorker.workerParams.inputData.getString("dev.fluttercommunity.workmanager.DART_TASK");
                // Without a Dart task name the engine is stopped with a WorkFailure and nothing is
                // sent.
                if (dartTask == null) {
                    BackgroundWorker.stopEngine(backgroundWorker, new WorkFailure(), 0, 4);
                    return;
                }
                FlutterApiClient flutterApi = backgroundWorker.flutterApi;
                if (flutterApi == null) {
                    KotlinSupport.throwUninitialized("flutterApi");
                    throw null;
                }
                WorkerCallback workerCallback = new WorkerCallback(flag, backgroundWorker);
                // A non-empty suffix is joined with a dot: suffix "x" gives the name ending in
                // "executeTask.x", while an empty suffix leaves the base name.
                String channelName = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask" + (flutterApi.channelSuffix.length() > 0 ? ".".concat(flutterApi.channelSuffix) : "");
                // The message is a two-element list of the task name and the input map, and the
                // reply goes to a ReplyHandler of kind 28 that wraps the worker callback.
                new ChannelHolder(flutterApi.messenger, channelName, (ApiCodec) FlutterApiClient.codec.getValue(), null).send(ListUtils.listOf(dartTask, inputData), new ReplyHandler(28, workerCallback, channelName));
                return;
            case 9:
                ((PendingFlush) target).flush();
                return;
            case 10:
                PendingRunnableHolder runnableHolder = (PendingRunnableHolder) target;
                Runnable pendingRunnable = runnableHolder.pendingRunnable;
                // The field is cleared only after run() returns, so a runnable that throws stays
                // set and will run again on the next dispatch.
                if (pendingRunnable != null) {
                    pendingRunnable.run();
                    runnableHolder.pendingRunnable = null;
                    return;
                }
                return;
            case 11:
                ScheduledUpdate.runUpdate((ScheduledUpdate) target);
                return;
            case 12:
                CompositionPlayer.runPlaybackStep((CompositionPlayer) target);
                return;
            case 13:
                ExportState exportState = (ExportState) target;
                exportState.update(exportState.state);
                return;
            case 14:
                ConnectivityRequest connectivityRequest = (ConnectivityRequest) target;
                ResultSink resultSink = connectivityRequest.result;
                ConnectivityManager connectivityManager = (ConnectivityManager) connectivityRequest.connectivity.connectivityManager;
                // The active network's capabilities are converted and passed to the result sink's
                // success call.
                resultSink.success(ConnectivityHolder.fromCapabilities(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
                return;
            case 15:
                SelectorLauncher selectorLauncher = (SelectorLauncher) target;
                // Kind 15 reports the launch failure with code 2, and kind 16 reports the same
                // message with code 3 through the session's callback.
                selectorLauncher.callback().onError(new SelectorError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 2));
                return;
            case 16:
                SelectorSession selectorSession = (SelectorSession) target;
                MenuCallback menuCallback = selectorSession.callback;
                if (menuCallback == null) {
                    KotlinSupport.throwUninitialized("callback");
                    throw null;
                }
                menuCallback.onError(new LaunchError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 3));
                return;
            case 17:
                ChannelHolder channelHolder = (ChannelHolder) target;
                // Only the caller that switches running from true to false invokes the callback,
                // so a second dispatch, or a timeout already cancelled in case 8, does nothing.
                if (((AtomicBoolean) channelHolder.running).compareAndSet(true, false)) {
                    ((Callback) channelHolder.callback).invoke();
                    return;
                }
                return;
            case 18:
                SerialExecutor serialExecutor = (SerialExecutor) target;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue queue = serialExecutor.queue;
                AtomicBoolean running = serialExecutor.running;
                // The flag lets only one drain run at a time, and each drain runs at most one
                // queued task; if another drain holds it, this dispatch returns and that drain
                // reschedules.
                if (running.compareAndSet(false, true)) {
                    try {
                        Runnable next = (Runnable) queue.poll();
                        if (next != null) {
                            next.run();
                        }
                        return;
                    } finally {
                        // After each task, even one that throws, the flag is released and a fresh
                        // kind 18 task is submitted while tasks remain, so the queue empties one
                        // task per dispatch in FIFO order.
                        running.set(false);
                        if (!queue.isEmpty()) {
                            executor.execute(new DispatchRunnable(18, serialExecutor));
                        }
                    }
                }
                return;
            case 19:
                StartupQueue startupQueue = (StartupQueue) target;
                ArrayList tasks = startupQueue.tasks;
                // Tasks run from the head in order until the list is empty or a blocker is set; a
                // task that sets the blocker is still removed, while one that throws stays at the
                // head.
                while (!tasks.isEmpty() && startupQueue.blocker == null) {
                    ((QueuedTask) tasks.get(0)).runnable.run();
                    tasks.remove(0);
                }
                return;
            case 20:
                DefaultAnalyticsCollector.runEventReportingStep((DefaultAnalyticsCollector) target);
                return;
            case 21:
                DefaultAudioSink.runAudioOutputStep((DefaultAudioSink) target);
                return;
            case 22:
                DefaultPreloadManager.runPreloadStep((DefaultPreloadManager) target);
                return;
            case 23:
                ((VideoFrameProcessor.Listener) target).onEnded();
                return;
            case 24:
                EglBase10Impl.EglConnection.releaseConnection((EglBase10Impl.EglConnection) target);
                return;
            case 25:
                EglBase14Impl.EglConnection.releaseConnection((EglBase14Impl.EglConnection) target);
                return;
            case 26:
                EglRenderer.releaseEglSurface((EglRenderer) target);
                return;
            case 27:
                ((EglBase.EglConnection) target).release();
                return;
            case 28:
                // The target is a map entry whose key holds the auto-init state; messaging starts
                // only while auto-init is enabled.
                FirebaseMessagingAutoInit autoInit = ((AutoInitHolder) ((Map.Entry) target).getKey()).autoInit;
                if (autoInit.isEnabled()) {
                    autoInit.messaging.start();
                }
                return;
            default:
                PendingStarter pendingStarter = (PendingStarter) target;
                // The flags change before start() is called, so the starter runs at most once even
                // if start() throws or dispatches this task again.
                if (!pendingStarter.started && pendingStarter.pending) {
                    pendingStarter.pending = false;
                    pendingStarter.started = true;
                    pendingStarter.start();
                }
                return;
        }
    }
}
