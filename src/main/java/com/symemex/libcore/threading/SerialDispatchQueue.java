/*
 * Runs tasks one at a time on a single looper through an Android Handler. The looper is either one
 * passed in, such as the main looper, or that of a HandlerThread the queue starts itself. Each
 * posted task is wrapped in a GuardedRunnable and recorded in a weak set until it runs, so remove
 * can find the wrappers of a given Runnable and pull them from the handler. Repeating timers are
 * delegated to the global queue, which posts each tick back here.
 */
package com.symemex.libcore.threading;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

public class SerialDispatchQueue extends DispatchQueue
{
    /**
     * Used as a set: every value is the empty string, and all access happens under
     * synchronized(this).
     */
    private final WeakHashMap<GuardedRunnable, String> runnables;
    private final Handler handler;
    private final HandlerThread handlerThread;
    
    SerialDispatchQueue(final Looper looper, final String queueName) {
        super(queueName);
        this.runnables = new WeakHashMap<>();
        this.handler = new Handler(Objects.requireNonNull(looper, "Looper is null"));
        this.handlerThread = null;
    }
    
    SerialDispatchQueue(final String queueName) {
        super(queueName);
        this.runnables = new WeakHashMap<>();
        (this.handlerThread = new HandlerThread(queueName)).start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }
    
    void _sync(final long timeout, final Runnable task) {
    }
    
    public void after(final long delayMs, final Runnable run) {
        if (run != null) {
            final GuardedRunnable rb = new GuardedRunnable(run, rn -> {
                synchronized (this) {
                    this.runnables.remove(rn);
                }
            });
            // Recorded before posting, so the entry already exists when the callback removes it
            // after the run.
            synchronized (this) {
                this.runnables.put(rb, "");
            }
            if (delayMs > 0L) {
                this.handler.postDelayed(rb, delayMs);
                return;
            }
            this.handler.post(rb);
        }
    }
    
    /**
     * The returned Timer belongs to the global queue and holds the wrapping lambda, so cancel
     * stops the ticks there; ticks already posted to this queue still run.
     */
    public Timer timer(final long initDelay, final long inv, final Runnable run) {
        return (run == null) ? null : DispatchQueue.global.timer(initDelay, inv, () -> this.async(run));
    }
    
    public void stop() {
        // The shared main and serial queues are never stopped, and a queue on a passed-in looper
        // is left alone. For a thread this queue started, quit ends the looper and pending tasks
        // do not run.
        if (this != DispatchQueue.main && this != DispatchQueue.serial) {
            try {
                if (this.handlerThread != null) {
                    this.handler.removeCallbacks(null);
                    this.handlerThread.quit();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void removeCallbacks() {
        // Only the main queue acts on this, clearing every callback and message pending on its
        // handler.
        if (this == DispatchQueue.main) {
            try {
                this.handler.removeCallbacksAndMessages(null);
                if (this.handlerThread != null) {
                    this.handlerThread.quit();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void remove(final Runnable run) {
        if (run != null) {
            final ArrayList<GuardedRunnable> futures = new ArrayList<>();
            synchronized (this) {
                final Object[] array;
                final int length = (array = this.runnables.keySet().toArray()).length;
                int i = 0;
                while (i < length) {
                    final GuardedRunnable rb = (GuardedRunnable)array[i];
                    if (rb.isEqualToRunnable(run)) {
                        futures.add(rb);
                        try {
                            this.runnables.remove(rb);
                        }
                        catch (Exception ex) {}
                    }
                    ++i;
                }
            }
            if (futures.size() != 0) {
                for (final GuardedRunnable r : futures) {
                    try {
                        // hasCallbacks exists only from API 29, so older versions call
                        // removeCallbacks directly.
                        if (Build.VERSION.SDK_INT >= 29) {
                            if (this.handler.hasCallbacks(r)) {
                                this.handler.removeCallbacks(r);
                            }
                        }
                        else {
                            this.handler.removeCallbacks(r);
                        }
                    }
                    catch (Exception ex2) {}
                }
            }
        }
    }
}
