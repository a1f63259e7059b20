package app.net.callback;

import com.tf.likepicturesai.entity.common.OOSToken;
import com.tf.likepicturesai.entity.common.PlayAiResult;

import app.ui.base.ResultCallback;

/**
 * Each play event below receives a PlayAiResult. The download methods match DownloadCallback's.
 */
public interface PlayAiCallback extends ResultCallback {
    void onOssTokenReceived(OOSToken token);

    void onDownloadProgress(int percent);

    void onDownloadSaved(String savePath);

    void onDownloadFailed(String message);

    void onPlayAiResult(PlayAiResult playAiResult);

    void onPlayAiFinished(PlayAiResult playAiResult);

    void onPlayAiPaused(PlayAiResult result);

    void onPlayAiStarted(PlayAiResult result);

    void onPlayAiStopped(PlayAiResult playAiResult);
}
