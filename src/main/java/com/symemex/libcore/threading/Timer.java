/*
 * Handle returned by timer; cancel asks the owning queue to remove every pending task that uses
 * the same Runnable instance.
 */
package com.symemex.libcore.threading;

public final class Timer
{
    DispatchQueue queue;
    Runnable runnable;
    
    protected Timer(final DispatchQueue queue, final Runnable runnable) {
        this.queue = queue;
        this.runnable = runnable;
    }
    
    public void cancel() {
        this.queue.remove(this.runnable);
    }
}
