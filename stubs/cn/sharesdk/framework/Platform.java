// Stand-in for ShareSDK's Platform: no network and no client app. isClientValid() reports the
// system property sharesdk.stub.installed (default true). share() and showUser() answer on the main
// looper with onComplete, or with onError/onCancel when the system property sharesdk.stub.result
// is "error"/"cancel" (a client reported as not installed also answers onError). showUser() fills
// getDb() with a user id for this device and platform.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;
    /** One id per process run, standing for "this device". */
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        return Boolean.parseBoolean(System.getProperty("sharesdk.stub.installed", "true"));
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(ShareParams params) {
        answer(ACTION_SHARE, new HashMap<>(), null);
    }

    public void showUser(String account) {
        final String userId = ("QQ".equals(name) ? "qq_" : "wx_") + DEVICE_ID;
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", userId);
        answer(ACTION_USER_INFOR, res, userId);
    }

    private void answer(final int action, final HashMap<String, Object> res, final String userId) {
        final PlatformActionListener l = listener;
        final String mode = isClientValid() ? System.getProperty("sharesdk.stub.result", "complete") : "missing";
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("missing".equals(mode) || "error".equals(mode)) {
                if (l != null) l.onError(this, action, new Throwable(
                        "missing".equals(mode) ? name + " client is not installed" : "stand-in error"));
            } else if ("cancel".equals(mode)) {
                if (l != null) l.onCancel(this, action);
            } else {
                if (userId != null) db.setUserId(userId);
                if (l != null) l.onComplete(this, action, res);
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
