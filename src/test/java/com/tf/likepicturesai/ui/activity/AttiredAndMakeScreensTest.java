/*
 * Drives the attired list and the two picture screens against the backend replacement. The list
 * test pulls up and down on the refresh layout to check which page loads and whether it adds to or
 * replaces the items. The make-setting tests download a clip put into the bucket with the screen's
 * own OSS client and start playback whose surface arrives while the player prepares. The
 * attired-info tests show every chosen picture and upload camera and album photos taken from the
 * media store. Helpers give reflective field access, a temporary PNG and a three-event drag.
 */
package com.tf.likepicturesai.ui.activity;

import static com.tf.likepicturesai.presenter.BackendTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.presenter.BackendTestSupport;
import com.tf.likepicturesai.utils.CommonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.alibaba.sdk.android.oss.OSS;
import com.blankj.utilcode.util.Utils;

import app.dialog.TipDialog;
import app.media.IntroVideoPlayer;
import app.media.OssUploader;
import backend.BackendServer;

/** The attired list's pages, and the two picture screens' OSS transfers, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AttiredAndMakeScreensTest {

    /**
     * The Robolectric application, used for intents, permissions and the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Utils.init(app); // as App does
        server = BackendTestSupport.startBackend();
        // Gives every media source default info so players created by the screens can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Granted up front so the picture screens skip their permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void attiredListLoadsPageTwoOnLoadMoreAndPageOneAloneOnRefresh() throws Exception {
        Intent intent = new Intent(app, AttiredMultiInfoActivity.class).putExtra("type", 3);
        AttiredMultiInfoActivity activity = Robolectric.buildActivity(AttiredMultiInfoActivity.class, intent)
                .setup().get();
        // Page one of type 3 holds six items.
        await(() -> activity.adapter.getItemCount() == 6);
        assertEquals(1, activity.getPageNum());

        // the user scrolls to the end and pulls up
        RecyclerView list = activity.findViewById(R.id.attired_multi_recycler);
        // Scrolling to the last item puts the list at its end, and idling lays it out, so the drag
        // below counts as pull-up.
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging from y 400 to 100 moves up, which asks for more.
        drag(activity.findViewById(R.id.attired_multi_refresh), 400, 100);
        assertEquals(2, activity.getPageNum());
        await(() -> activity.adapter.getItemCount() == 12);
        // Page one holds ids 301 to 306, so 307 at index 6 means page two followed it.
        assertEquals(306, activity.adapter.items.get(5).id);
        assertEquals(307, activity.adapter.items.get(6).id); // the next page, not the first again

        // back at the top the user pulls down: page one replaces the list
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging from y 100 to 400 at the top is a pull-down refresh.
        drag(activity.findViewById(R.id.attired_multi_refresh), 100, 400);
        assertEquals(1, activity.getPageNum());
        // First waits for the count to leave 12, then checks it is exactly 6, starting again at
        // 301.
        await(() -> activity.adapter.getItemCount() != 12);
        assertEquals(6, activity.adapter.getItemCount());
        assertEquals(301, activity.adapter.items.get(0).id);
    }

    @Test
    public void makeSettingDownloadsTheClipThroughOss() throws Exception {
        PictureMakeSettingActivity activity = Robolectric.buildActivity(PictureMakeSettingActivity.class).setup().get();
        // The screen creates its client asynchronously; the upload below needs it.
        await(() -> field(activity, "ossClient") != null);
        // a made clip in the bucket, put there with the screen's own client
        String[] url = new String[1];
        // A temporary PNG stored under the name clip.mp4 with prefix clips/; only the download's
        // path is tested, not the content.
        new OssUploader().uploadFile((OSS) field(activity, "ossClient"), "clips/", picture(), "clip.mp4",
                new OssUploader.UrlUploadListener() {
                    @Override public void onSuccess(String uploaded, String key) { url[0] = uploaded; }
                    @Override public void onProgress(long currentSize, long totalSize) { }
                    // Marking failure ends the wait, and the download below then has no real URL.
                    @Override public void onUpLoadFail() { url[0] = "failed"; }
                });
        await(() -> url[0] != null);

        // The URL is added to the intent after setup, since the screen reads it when the button is
        // clicked.
        activity.getIntent().putExtra("makeUrl", url[0]);
        activity.findViewById(R.id.phone_show_download).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void makeSettingPlaysTheClipWhoseSurfaceComesUpWhileItPrepares() {
        // Duration 1000 ms and a 500 ms prepare delay, leaving room for the surface to come up
        // during preparation.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 500));
        // EMULATE puts a player called in a wrong state into ERROR, as on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)); // as a device does
        Intent intent = new Intent(app, PictureMakeSettingActivity.class).putExtra("makeUrl", server.baseUrl() + "files/clip.mp4");
        PictureMakeSettingActivity activity = Robolectric.buildActivity(PictureMakeSettingActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.guide_intro_surface))
                .getFakeSurfaceHolder();
        // The surface callbacks are fired by hand while the player is still in its prepare delay.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        IntroVideoPlayer player = (IntroVideoPlayer) field(activity, "player");
        // The player must not have been called out of order once the surface arrived early.
        assertNotEquals(ShadowMediaPlayer.State.ERROR, shadowOf(player.getPlayer()).getState());
        // One second covers the 500 ms prepare delay, after which playback must be running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isPlaying());
    }

    @Test
    public void attiredInfoShowsEveryChosenPicture() {
        // Two chosen pictures, so the grid must show two rows.
        CommonInfo.INSTANCE.setPicturesSelectedJson("[{\"cartoonTaskDef\":\"a.png\"},{\"cartoonTaskDef\":\"b.png\"}]");
        PictureAttiredInfoActivity activity = Robolectric.buildActivity(PictureAttiredInfoActivity.class).setup().get();
        RecyclerView pictures = activity.findViewById(R.id.picture_attired_info_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pictures.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, pictures.getChildAt(i).findViewById(R.id.picture_attired_logo).getVisibility());
        }
    }

    @Test
    public void attiredInfoMakeUploadsACameraPhotoAndAnAlbumPhoto() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no picture at a path, no bitmap
        CommonInfo.INSTANCE.setPicturesSelectedJson(""); // none chosen yet (the stored settings outlive a test)
        PictureAttiredInfoActivity activity = Robolectric.buildActivity(PictureAttiredInfoActivity.class).setup().get();
        await(() -> field(activity, "ossClient") != null);
        RecyclerView grid = activity.findViewById(R.id.picture_attired_info_recycler);
        int added = 0;
        // Runs twice, once through the camera button and once through the album button, adding one
        // picture each time.
        for (int source : new int[]{R.id.picture_select_photo, R.id.picture_select_album}) {
            // the photo is in the media store; PictureSelector hands back its content URI
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The insert gives a content URI; its DATA column tells where the file belongs.
            Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
            try (Cursor row = app.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                row.moveToFirst(); // where the camera or the gallery wrote it
                File file = new File(row.getString(0));
                file.getParentFile().mkdirs();
                // A real 64 by 48 PNG is written there, since invalid image data now gives no
                // bitmap.
                ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
            }
            activity.findViewById(R.id.picture_attired_info_add).performClick();
            // The tip dialog's layout leads on to the dialog that offers the camera and the album.
            ShadowDialog.getLatestDialog().findViewById(R.id.make_tip_layout).performClick();
            Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime"); // its guard outlives a click
            lastClick.setAccessible(true);
            // Long.MIN_VALUE / 2 makes the time since the last click about 2^62 ms, far past the
            // guard, without overflowing the subtraction.
            lastClick.setLong(null, Long.MIN_VALUE / 2);
            ShadowDialog.getLatestDialog().findViewById(source).performClick();
            LocalMedia media = new LocalMedia();
            media.setPath(picked.toString());
            // The picker's result is delivered by calling its listener directly, as it would after
            // the user chose the photo.
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                    .onResult(new ArrayList<>(List.of(media)));
            added++; // the grid shows every chosen picture, one column each
            // The count rises 1 then 2, and the span count follows it.
            assertEquals(added, grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount());
            assertEquals(added, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

            int stored = server.objects.size();
            activity.findViewById(R.id.picture_attired_info_make).performClick();
            // Each make uploads exactly one object to the server.
            await(() -> server.objects.size() == stored + 1);
        }
        // success closes the loading dialog; a failure would have opened the tip dialog
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof TipDialog);
        }
    }

    private static String picture() throws Exception {
        // A temporary PNG file whose path serves as the upload source.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Reads a private field of the given object's own class; a missing field fails the test with
     * an AssertionError.
     */
    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void drag(View view, float fromY, float toY) {
        // Down at t, move at t + 50 ms and up at t + 100 ms, all at x 100, so only the vertical
        // distance counts.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
