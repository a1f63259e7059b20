/*
 * Callbacks for one download's lifecycle; onProgress receives a whole percentage, and onSuccess,
 * which gets a path, may throw FileNotFoundException.
 */
package app.net.progress;

import java.io.FileNotFoundException;

public interface DownloadListener {
    void onError(String message);

    void onFinish();

    void onProgress(int percent);

    void onStart();

    void onSuccess(String path) throws FileNotFoundException;
}
