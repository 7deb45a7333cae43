/*
 * Runs tasks on thread pools. A scheduled executor takes delayed and repeating tasks, and a second
 * pool takes immediate ones; tasks that pool rejects are handed back through a private serial
 * queue. Each task is wrapped in a GuardedRunnable, and its Future is stored in a weak map keyed
 * by that wrapper, so remove can find and cancel every pending wrapper around a given Runnable
 * instance. Both executors get their threads from this object.
 */
package com.symemex.libcore.threading;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ConcurrentDispatchQueue extends DispatchQueue implements ThreadFactory
{
    private static final int CorePoolSize = Runtime.getRuntime().availableProcessors();
    /**
     * Keys are weak, so an entry can disappear once its wrapper is no longer referenced elsewhere;
     * every access is made under synchronized(this).
     */
    private final WeakHashMap<GuardedRunnable, Future<?>> weakRunnableMap = new WeakHashMap<>();
    /**
     * Each instance creates its own serial queue with its own thread. It is used only by the
     * rejection handler and is stopped in stop.
     */
    private final DispatchQueue serialQueue = DispatchQueue.createQueue("serialQueue", DispatchQueueType.Serial);
    private final ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    private final ThreadPoolExecutor threadPoolExecutor;
    private final AtomicInteger threadNumber;
    
    ConcurrentDispatchQueue(final String name) {
        super(name);
        (this.scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(CorePoolSize, this)).setMaximumPoolSize(100);
        this.threadNumber = new AtomicInteger(1);
        // A SynchronousQueue buffers nothing: a task goes straight to an idle thread, or to a new
        // thread until 100 exist, after which the rejection handler runs. Threads beyond the three
        // core ones end after 20 seconds idle.
        this.threadPoolExecutor = new ThreadPoolExecutor(3, 100, 20L, TimeUnit.SECONDS, new SynchronousQueue<>(), this);
        // Rejected tasks are handed back to the pool from the serial queue, blocking until a worker takes them
        this.threadPoolExecutor.setRejectedExecutionHandler((runnable, executor) -> this.serialQueue.async(() -> {
            if (!executor.isShutdown()) {
                try {
                    executor.getQueue().put(runnable);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }
    
    /**
     * Blocks the caller until the task ends or timeoutMs passes; the task is never put in the map,
     * so remove cannot reach it.
     */
    void _sync(final long timeoutMs, final Runnable run) {
        if (run != null) {
            final GuardedRunnable rb = new GuardedRunnable(run, null);
            final Future<?> future = this.threadPoolExecutor.submit(rb);
            if (future != null) {
                try {
                    future.get(timeoutMs, TimeUnit.MILLISECONDS);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Interrupts the task if it is still running after the wait; on a finished task
                // this has no effect.
                future.cancel(true);
            }
        }
    }
    
    /**
     * Runs every inv ms after initDelay ms. The returned Timer cancels through remove with the
     * same run, so it also cancels any other pending task of this queue that uses that Runnable
     * instance.
     */
    public Timer timer(final long initDelay, final long inv, final Runnable run) {
        if (run == null) {
            return null;
        }
        final Timer timer = new Timer(this, run);
        final GuardedRunnable rb = new GuardedRunnable(run, null);
        final ScheduledFuture<?> future = this.scheduledThreadPoolExecutor.scheduleAtFixedRate(rb, initDelay, inv, TimeUnit.MILLISECONDS);
        if (future != null) {
            synchronized (this) {
                this.weakRunnableMap.put(rb, future);
            }
        }
        return timer;
    }
    
    public void after(final long delayMs, final Runnable run) {
        if (run != null) {
            final GuardedRunnable rb = new GuardedRunnable(run, rn -> {
                synchronized (this) {
                    this.weakRunnableMap.remove(rn);
                }
            });
            Future<?> future = null;
            // A delay of zero or less goes to the general pool. For example, async(r) runs on
            // threadPoolExecutor, while after(500, r) goes to the scheduler.
            if (delayMs > 0L) {
                future = this.scheduledThreadPoolExecutor.schedule(rb, delayMs, TimeUnit.MILLISECONDS);
            }
            else {
                future = this.threadPoolExecutor.submit(rb);
            }
            if (future != null) {
                synchronized (this) {
                    this.weakRunnableMap.put(rb, future);
                }
            }
        }
    }
    
    public void remove(final Runnable run) {
        if (run != null) {
            final ArrayList<Future<?>> futures = new ArrayList<Future<?>>();
            synchronized (this) {
                final Object[] array;
                // Copies the keys first so entries can be removed inside the loop without breaking
                // iteration; the futures are cancelled only after the lock is released.
                final int length = (array = this.weakRunnableMap.keySet().toArray()).length;
                int i = 0;
                while (i < length) {
                    final GuardedRunnable rb = (GuardedRunnable)array[i];
                    if (rb.isEqualToRunnable(run)) {
                        final Future<?> fu = this.weakRunnableMap.get(rb);
                        if (fu != null) {
                            futures.add(fu);
                        }
                        try {
                            this.weakRunnableMap.remove(rb);
                        }
                        catch (Exception ex) {}
                    }
                    ++i;
                }
            }
            if (futures.size() != 0) {
                for (final Future<?> future : futures) {
                    // cancel(false) lets a run already in progress finish and stops only pending
                    // runs and later repeats; purge then drops the cancelled tasks from the work
                    // queues.
                    future.cancel(false);
                }
                try {
                    this.scheduledThreadPoolExecutor.purge();
                    this.threadPoolExecutor.purge();
                }
                catch (Exception ex2) {}
            }
        }
    }
    
    public void stop() {
        // The shared global queue is never shut down. For other queues, shutdownNow interrupts
        // running tasks and discards queued ones.
        if (this != DispatchQueue.global) {
            try {
                this.scheduledThreadPoolExecutor.shutdownNow();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.threadPoolExecutor.shutdownNow();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.serialQueue.stop();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public Thread newThread(final Runnable r) {
        // Produces names such as "Global-Queue (thread-1)"; both executors share one counter.
        return new Thread(r, this.getName() + " (thread-" + this.threadNumber.getAndIncrement() + ")");
    }
}
