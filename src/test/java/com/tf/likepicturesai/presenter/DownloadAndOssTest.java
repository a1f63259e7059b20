package com.tf.likepicturesai.presenter;

import static com.tf.likepicturesai.presenter.BackendTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.sdk.android.oss.OSS;
import com.tf.likepicturesai.entity.common.OOSToken;
import com.tf.likepicturesai.netreq.callback.ResultState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.media.AppDownloadPresenter;
import app.media.OssUploader;
import app.media.StoragePaths;
import app.net.callback.OosTokenCallback;
import app.net.callback.ValueCallback2;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadAndOssTest {

    private volatile OOSToken token;
    private volatile String uploadedUrl;
    private volatile String savedPath;

    @Test
    public void ossUploadWithTheStsTokenThenDownloadGivesTheSameBytes() throws Exception {
        BackendTestSupport.startBackend();
        new PictureMakeSettingPresenter().loadStsToken(new OosTokenCallback() {
            @Override public void onOssTokenReceived(OOSToken received) { token = received; }
            @Override public void onResult(ResultState resultState, boolean isMusic) { }
        });
        await(() -> token != null);

        OssUploader uploader = new OssUploader();
        OSS client = uploader.createClient(token.credentials.accessKeyId, token.credentials.accessKeySecret,
                token.credentials.securityToken);
        byte[] picture = new byte[20000];
        new java.util.Random(7).nextBytes(picture);
        File local = File.createTempFile("photo", ".png");
        Files.write(local.toPath(), picture);

        uploader.uploadFile(client, StoragePaths.Companion.getUserMediaDir() + "20240101/", local.getPath(),
                "photo.png", new OssUploader.UrlUploadListener() {
                    @Override public void onSuccess(String url, String requestKey) { uploadedUrl = url; }
                    @Override public void onProgress(long currentSize, long totalSize) { }
                    @Override public void onUpLoadFail() { uploadedUrl = "failed"; }
                });
        await(() -> uploadedUrl != null);
        assertTrue(uploadedUrl, uploadedUrl.startsWith(uploader.getBaseUrl()));

        uploader.uploadImage(client, uploadedUrl, new OssUploader.UploadListener() {
            @Override public void onSuccess(String path) { savedPath = path; }
            @Override public void onProgress(long currentSize, long totalSize) { }
            @Override public void onError() { savedPath = "failed"; }
        });
        await(() -> savedPath != null);
        assertArrayEquals(picture, Files.readAllBytes(new File(savedPath).toPath()));
    }

    @Test
    public void apkDownloadReportsProgressAndSavesTheWholeFile() throws Exception {
        BackendServer server = BackendTestSupport.startBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> progress = new ArrayList<>();
        new AppDownloadPresenter().startDownload(activity, server.baseUrl() + "files/app.apk", new ValueCallback2() {
            @Override public void onMessageReceived(String content) { savedPath = "error " + content; }
            @Override public void onIndexSelected(int index) { progress.add(index); }
            @Override public void onNameChanged(String name) { savedPath = name; }
            @Override public void onResult(ResultState resultState, boolean isMusic) { }
        });
        await(() -> savedPath != null);
        assertEquals(BackendServer.APK_SIZE, new File(savedPath).length());
        assertTrue(progress.size() > 1);
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }
}
