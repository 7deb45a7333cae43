/*
 * Base type for the task queues, and holder of three shared ones: main posts to the main looper,
 * global is a concurrent pool queue, and serial has its own background thread. They are built once
 * in Holder when this class is first initialised; a serial queue whose construction throws is left
 * null. The base methods do nothing, so a subclass that does not override one ignores that call.
 */
package com.symemex.libcore.threading;

import android.os.Looper;

public abstract class DispatchQueue
{
    private final String name;
    public static DispatchQueue main;
    public static DispatchQueue global;
    public static DispatchQueue serial;
    
    DispatchQueue(final String queueName) {
        this.name = queueName;
    }
    
    public String getName() {
        return this.name;
    }
    
    /**
     * Always runs on the global queue, waiting at most timeoutMS.
     */
    public static void sync(long timeoutMS, final Runnable run) {
        DispatchQueue.global._sync(timeoutMS, run);
    }
    
    abstract void _sync(final long p0, final Runnable p1);
    
    public void after(final long delayMs, final Runnable run) {
    }
    
    /**
     * async is after with no delay, so each subclass's handling of a zero delay applies.
     */
    public void async(final Runnable run) {
        this.after(0L, run);
    }
    
    public void remove(final Runnable run) {
    }
    
    public Timer timer(final long initDelay, final long inv, final Runnable run) {
        return null;
    }
    
    public void removeCallbacks() {
    }
    
    /**
     * On a thread without a looper, myLooper returns null, so the result is false.
     */
    public static boolean isMainQueue() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
    
    /**
     * Only the two DispatchQueueType constants are accepted; any other value, including null,
     * throws.
     */
    public static DispatchQueue createQueue(final String name, final DispatchQueueType type) {
        if (type == DispatchQueueType.Serial) {
            return new SerialDispatchQueue(name);
        }
        if (type == DispatchQueueType.Concurrent) {
            return new ConcurrentDispatchQueue(name);
        }
        throw new IllegalArgumentException("Unexpected queue type: " + type);
    }
    
    public abstract void stop();
    
    static {
        DispatchQueue.main = Holder.MAIN_QUEUE;
        DispatchQueue.global = Holder.GLOBAL_QUEUE;
        DispatchQueue.serial = Holder.SERIAL_QUEUE;
    }
    
    private static class Holder
    {
        private static final DispatchQueue MAIN_QUEUE;
        private static final DispatchQueue GLOBAL_QUEUE;
        private static final DispatchQueue SERIAL_QUEUE;
        
        private static DispatchQueue createMainQueue() {
            try {
                return new SerialDispatchQueue(Looper.getMainLooper(), "Main-Queue");
            }
            catch (Exception e) {
                return null;
            }
        }
        
        private static DispatchQueue createSerialQueue() {
            try {
                return new SerialDispatchQueue("Serial-Queue");
            }
            catch (Exception e) {
                return null;
            }
        }
        
        private static DispatchQueue createGlobalQueue() {
            return new ConcurrentDispatchQueue("Global-Queue");
        }
        
        static {
            MAIN_QUEUE = createMainQueue();
            GLOBAL_QUEUE = createGlobalQueue();
            SERIAL_QUEUE = createSerialQueue();
        }
    }
}
