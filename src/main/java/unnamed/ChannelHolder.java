package unnamed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Two roles by kind. Kind 0 is a channel of messages on a messenger: send hands a message to the
 * handler of its name. Kind 1 is a timeout: DispatchRunnable kind 17, posted on handler after the
 * delay, runs callback unless running was cleared first.
 */
public final class ChannelHolder {
    public final int kind;
    public final BinaryMessenger messenger;
    public final String name;
    public final Object running;
    public final Object handler;
    public final Object task;
    public final Object callback;

    public ChannelHolder(BinaryMessenger messenger, String name, ApiCodec codec, Object taskQueue) {
        this.kind = 0;
        this.messenger = messenger;
        this.name = name;
        this.running = this.handler = this.task = this.callback = null;
    }

    public ChannelHolder(Handler handler, long delayMillis, Callback callback) {
        this.kind = 1;
        this.messenger = null;
        this.name = null;
        this.running = new AtomicBoolean(true);
        this.handler = handler;
        this.callback = callback;
        this.task = new DispatchRunnable(17, this);
        handler.postDelayed((Runnable) this.task, delayMillis);
    }

    public void send(Object message, ReplyHandler reply) {
        this.messenger.send(this.name, message, reply);
    }
}
