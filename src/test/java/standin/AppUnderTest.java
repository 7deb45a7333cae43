/*
 * Lets tests call the app's libraries without starting its activities. start prepares the context,
 * build values, network stack and box info and must come first. until runs the main looper under a
 * 20 s real-time limit, and await builds on it. initReply and urlsReply turn the media SDK's
 * callbacks into text in a CompletableFuture<String>, which await then returns.
 */
package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralnerex.bean.VideoInfo;
import com.ralnerex.callback.JetsenxInitCallback;
import com.ralnerex.callback.JetsenxUrlCallback;
import com.symemex.libcore.base.BaseUrl;
import com.symemex.libcore.base.BuildConfig;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.utils.ContextUtils;
import com.zendarel.libnetwork.HttpRetrofitRequest;
import com.zendarel.libnetwork.HttpUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The set-up that MyApplication and MainActivity do before the first request, and a wait for
 * replies, which come on the main looper.
 */
public final class AppUnderTest {
    /**
     * Only static members; no instance is made.
     */
    private AppUnderTest() {
    }

    /** ContextUtils, BuildConfigUtils.initBuildConfig's values, then MainActivity.firstInit. */
    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        // Plain fields set by hand as initBuildConfig would fill them; they are assigned before
        // the base URL and box info are read below.
        BuildConfig.FLAVOR = "jctongyong_dbsc";
        BuildConfig.BUILD_TYPE = "release";
        // The request implementation is registered with HttpUtils, then that same
        // HttpRetrofitRequest instance gets its base URL.
        HttpUtils.getInstance().httpRequest(HttpRetrofitRequest.getInstances());
        HttpRetrofitRequest.getInstances().setHttpBaseUrl(BaseUrl.getSingleton().getBaseHttpUrl());
        BoxSharedParameters.getInstance().initBoxInfo();
        return app;
    }

    /** Runs the main looper until the future is done; its value may be null. */
    public static <T> T await(CompletableFuture<T> reply) throws Exception {
        // isDone is also true when the future ends in an exception, and then get throws an
        // ExecutionException.
        until(reply::isDone);
        return reply.get();
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        // nanoTime measures real time, so the limit holds whatever the looper's paused clock does.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!done.getAsBoolean()) {
            // Checked before each idle, so a condition already true returns at once, and one still
            // false after 20 s fails the test.
            assertTrue("no reply in time", System.nanoTime() < deadline);
            // Runs the tasks that are due on the main looper; the sleep then gives threads that
            // post replies time to work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The media-platform SDK's init reply as the member code or "fail:<code>". */
    public static JetsenxInitCallback initReply(CompletableFuture<String> reply) {
        return new JetsenxInitCallback() {
            @Override
            public void onInitSuccess(String memberCode, boolean isNetError) {
                // isNetError is dropped; only the member code is kept.
                reply.complete(memberCode);
            }

            @Override
            public void onFail(String code, String message) {
                reply.complete("fail:" + code);
            }
        };
    }

    /** A reply as "urls:<formats>" or "fail:<code>:<message>". */
    public static JetsenxUrlCallback urlsReply(CompletableFuture<String> reply) {
        return new JetsenxUrlCallback() {
            @Override
            public void onVideoUrls(VideoInfo[] videos) {
                // Two videos of formats "hd" and "sd" give "urls:hd sd"; an empty array gives
                // "urls:" once trim removes the trailing space.
                StringBuilder formats = new StringBuilder("urls:");
                for (VideoInfo video : videos) {
                    formats.append(video.getFormat()).append(' ');
                }
                reply.complete(formats.toString().trim());
            }

            @Override
            public void onFail(String code, String message) {
                // complete takes effect only for the first reply, so a later callback on the same
                // future changes nothing.
                reply.complete("fail:" + code + ":" + message);
            }
        };
    }
}
