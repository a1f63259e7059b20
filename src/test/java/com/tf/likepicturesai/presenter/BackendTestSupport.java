package com.tf.likepicturesai.presenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tf.likepicturesai.netreq.RetrofitManagerUtil;
import com.tf.likepicturesai.netreq.load.XMSGsonConverterFactory;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.media.HeaderInterceptor;
import backend.BackendServer;

/** Starts the backend replacement and sets up the network the way SplashActivity.initNetwork does. */
public final class BackendTestSupport {

    private static boolean networkReady;

    public static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.startLocal();
        if (!networkReady) {
            RetrofitManagerUtil.INSTANCE.addInterceptor(new HeaderInterceptor(RuntimeEnvironment.getApplication()))
                    .addConverterFactory(XMSGsonConverterFactory.create());
            networkReady = true;
        }
        RetrofitManagerUtil.INSTANCE.setBaseUrl(server.baseUrl());
        return server;
    }

    /** Runs the main looper (where the presenters' callbacks arrive) until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 0);
    }

    /** The same, with the looper's clock moving stepMs each round (for steps posted with delays). */
    public static void await(BooleanSupplier done, long stepMs) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            if (stepMs > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(10);
        }
    }

    private BackendTestSupport() {
    }
}
