package app.net.progress;

import java.io.FileNotFoundException;

/**
 * Download callbacks. onProgress receives a whole-number percentage.
 */
public interface DownloadListener {
    void onError(String str);

    void onFinish();

    void onProgress(int i);

    void onStart();

    void onSuccess(String str) throws FileNotFoundException;
}
