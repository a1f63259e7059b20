package app.media;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.net.URI;

import app.config.FileUtils;

/**
 * Uploads pictures to the app's Aliyun OSS bucket and downloads them back, with a client built from
 * the STS credentials the backend hands out (stsToken). The endpoint is the system property
 * {@value #ENDPOINT_PROPERTY} when set (a local replacement, reached path-style), else Aliyun's.
 * Callbacks arrive off the main thread.
 */
public class OssUploader {

    public static final String ENDPOINT_PROPERTY = "app.ossEndpoint";
    public static final String DEFAULT_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    public static final String BUCKET = "likepictures";
    /** Longest side of a picture uploadImageResized sends. */
    public static final int MAX_SIDE = 1080;

    private Activity activity;

    public interface UrlUploadListener {
        void onSuccess(String url, String requestKey);

        void onProgress(long currentSize, long totalSize);

        void onUpLoadFail();
    }

    public interface UploadListener {
        void onSuccess(String path);

        void onProgress(long currentSize, long totalSize);

        void onError();
    }

    public static String endpoint() {
        return System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT);
    }

    /** Where the bucket's objects are read: path-style under a local endpoint, the bucket host on Aliyun. */
    public String getBaseUrl() {
        URI uri = URI.create(endpoint());
        if (uri.getHost().endsWith("aliyuncs.com")) {
            return uri.getScheme() + "://" + BUCKET + "." + uri.getHost() + "/";
        }
        return endpoint() + "/" + BUCKET + "/";
    }

    public String downLoadBucketHost() {
        return URI.create(getBaseUrl()).getAuthority();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public OSS createClient(String accessKeyId, String accessKeySecret, String securityToken) {
        ClientConfiguration conf = new ClientConfiguration();
        // only used when the endpoint is not an Aliyun host (the local replacement)
        conf.setPathStyleAccessEnable(true);
        Context context = activity != null ? activity.getApplicationContext() : Utils.getApp();
        return new OSSClient(context, endpoint(),
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
    }

    /** Uploads a local file as dirPrefix + name; onSuccess gets the object's URL and its key. */
    public void uploadFile(OSS client, String dirPrefix, String localPath, String name, UrlUploadListener listener) {
        if (client == null) {
            listener.onUpLoadFail();
            return;
        }
        put(client, new PutObjectRequest(BUCKET, dirPrefix + name, localPath), listener);
    }

    /** Uploads a local picture scaled down to MAX_SIDE, under the user media folder of the day. */
    public void uploadImageResized(OSS client, String path, UrlUploadListener listener) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (client == null || bitmap == null) {
            listener.onUpLoadFail();
            return;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String key = StoragePaths.Companion.getUserMediaDir() + FileUtils.getDateString() + "/"
                + FileUtils.getTimestamp() + ".jpg";
        put(client, new PutObjectRequest(BUCKET, key, jpeg.toByteArray()), listener);
    }

    private void put(OSS client, PutObjectRequest request, UrlUploadListener listener) {
        request.setProgressCallback((req, currentSize, totalSize) -> listener.onProgress(currentSize, totalSize));
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                listener.onSuccess(client.presignPublicObjectURL(BUCKET, req.getObjectKey()), req.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                listener.onUpLoadFail();
            }
        });
    }

    /** Downloads an object of the bucket, given its URL, into the picture folder; onSuccess gets the saved path. */
    public void uploadImage(OSS client, String url, UploadListener listener) {
        String base = getBaseUrl();
        if (client == null || url == null || !url.startsWith(base)) {
            listener.onError();
            return;
        }
        GetObjectRequest request = new GetObjectRequest(BUCKET, url.substring(base.length()));
        request.setProgressListener((req, currentSize, totalSize) -> listener.onProgress(currentSize, totalSize));
        client.asyncGetObject(request, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest req, GetObjectResult result) {
                listener.onSuccess(FileUtils.saveImage(result.getObjectContent()));
            }

            @Override
            public void onFailure(GetObjectRequest req, ClientException clientException, ServiceException serviceException) {
                listener.onError();
            }
        });
    }

    /** The file path behind a picked picture's Uri. */
    public String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
        }
        return uri.getPath() == null ? uri.toString() : uri.getPath();
    }
}
