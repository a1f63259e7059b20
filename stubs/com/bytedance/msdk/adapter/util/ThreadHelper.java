// Stand-in for the GroMore SDK's ThreadHelper: runs the task on the main looper instead of a thread pool.
package com.bytedance.msdk.adapter.util;

import adstub.StubAds;

public final class ThreadHelper {
    private ThreadHelper() { }

    public static void runOnThreadPool(Runnable task) {
        StubAds.post(task);
    }
}
