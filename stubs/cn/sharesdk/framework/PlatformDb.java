// Stand-in for ShareSDK's PlatformDb: holds the user id a Platform stand-in got from showUser().
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;

    PlatformDb() {
    }

    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }
}
