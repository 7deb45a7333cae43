/*
 * Wraps a task so that an Exception it throws is printed rather than escaping to the executor or
 * looper. It then always passes itself to the optional callback, whose own Exceptions are ignored.
 */
package com.symemex.libcore.threading;

public class GuardedRunnable implements Runnable
{
    private Runnable realRunnable;
    private Callback callback;
    
    GuardedRunnable(final Runnable run, final Callback cb) {
        this.realRunnable = run;
        this.callback = cb;
    }
    
    public void run() {
        try {
            if (this.realRunnable != null) {
                this.realRunnable.run();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.callback != null) {
                this.callback.run(this);
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Compares by reference, so removal works only with the exact Runnable instance that was
     * queued.
     */
    boolean isEqualToRunnable(final Runnable run) {
        return this.realRunnable == run;
    }
    
    interface Callback
    {
        void run(final GuardedRunnable p0);
    }
}
