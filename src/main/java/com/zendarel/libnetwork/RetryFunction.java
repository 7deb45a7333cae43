package com.zendarel.libnetwork;

import com.symemex.libcore.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Retries a request that failed on the network (an IOException) a few times after a short delay;
 * any other error, and the last network error, go on to the observer.
 */
public class RetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {

    private static final int MAX_RETRIES = 2;
    private static final long RETRY_DELAY_MS = 1000L;
    private final String url;
    /**
     * Counted per instance and never reset, so one instance allows MAX_RETRIES retries over its
     * whole life, not per error burst.
     */
    private int retryCount;

    public RetryFunction(String url) {
        this.url = url;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            // The count only rises for an IOException. With MAX_RETRIES 2, the first and second
            // network errors are retried and the third is passed on, so there are at most three
            // attempts.
            if (throwable instanceof IOException && retryCount++ < MAX_RETRIES) {
                LogUtils.d("RetryFunction", "retry " + retryCount + " : " + url);
                // The item the timer emits after the delay is what starts the next attempt. An
                // error ends the retries.
                return Observable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
