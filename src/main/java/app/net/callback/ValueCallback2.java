package app.net.callback;

import app.ui.base.ResultCallback;

/**
 * Handles message, index and name events. PlayAiCallback declares these same three methods.
 */
public interface ValueCallback2 extends ResultCallback {
    void onMessageReceived(String content);

    void onIndexSelected(int index);

    void onNameChanged(String name);
}
