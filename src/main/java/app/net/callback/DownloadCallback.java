package app.net.callback;

import app.ui.base.ResultCallback;

/**
 * Reports a download: its failure, its progress in percent and the saved file's path.
 * PlayAiCallback declares these same three methods.
 */
public interface DownloadCallback extends ResultCallback {
    void onDownloadFailed(String message);

    void onDownloadProgress(int percent);

    void onDownloadSaved(String savePath);
}
