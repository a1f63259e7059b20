package app.net.callback;

import com.tf.likepicturesai.entity.common.OOSToken;
import com.tf.likepicturesai.entity.common.PlayAiResult;

import app.ui.base.ResultCallback;

/**
 * Each play event below receives a PlayAiResult. The token, index, name and message methods match
 * other callbacks' signatures.
 */
public interface PlayAiCallback extends ResultCallback {
    void onOssTokenReceived(OOSToken token);

    void onIndexSelected(int index);

    void onNameChanged(String name);

    void onMessageReceived(String content);

    void onPlayAiResult(PlayAiResult playAiResult);

    void onPlayAiFinished(PlayAiResult playAiResult);

    void onPlayAiPaused(PlayAiResult result);

    void onPlayAiStarted(PlayAiResult result);

    void onPlayAiStopped(PlayAiResult playAiResult);
}
