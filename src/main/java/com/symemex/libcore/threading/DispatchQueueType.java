/*
 * Two fixed instances select the queue kind in createQueue, which compares them by identity; the
 * private constructor allows no others.
 */
package com.symemex.libcore.threading;

public class DispatchQueueType
{
    public static DispatchQueueType Serial;
    public static DispatchQueueType Concurrent;
    
    private DispatchQueueType() {
    }
    
    static {
        DispatchQueueType.Serial = new DispatchQueueType();
        DispatchQueueType.Concurrent = new DispatchQueueType();
    }
}
