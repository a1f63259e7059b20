// Stand-in for the GroMore SDK's GMDislikeCallback: the dislike events the app handles (never fired here).
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
