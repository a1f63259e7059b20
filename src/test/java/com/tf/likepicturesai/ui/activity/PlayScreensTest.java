/*
 * Robolectric tests for the home grid, the make-a-picture screens and the app update, run against
 * the backend that BackendTestSupport starts. Flows that span screens are chained: awaitStarted
 * waits for the intent one activity starts, and the test then builds the next activity from that
 * intent. pick walks the make tip and album dialogs and calls PictureSelector's result listener
 * directly. assertSavedFrom then finds the saved file through the media-scan broadcast and checks
 * it pixel by pixel. loadConfig stores the backend's config in CommonInfo and must run before
 * home() for the screens to read it.
 */
package com.tf.likepicturesai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ResourceUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.AppConfig;
import com.tf.likepicturesai.entity.common.PlayItemInfo;
import com.tf.likepicturesai.entity.common.UserToken;
import com.tf.likepicturesai.netreq.callback.ResultState;
import com.tf.likepicturesai.netreq.load.JsonData;
import com.tf.likepicturesai.presenter.ApiPresenter;
import com.tf.likepicturesai.presenter.BackendTestSupport;
import com.tf.likepicturesai.services.TimeDownService;
import com.tf.likepicturesai.utils.CommonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.adapter.ContentGridAdapter;
import app.adapter.ContentListAdapter;
import app.config.AppConfig2;
import app.net.progress.DownloadListener;
import app.net.progress.ProgressResponseBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import app.dialog.TipDialog;
import app.net.callback.AppConfigCallback;

/** Home, the make-a-picture screens and the app update, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreensTest {
    /**
     * The Robolectric application, fetched again in setUp for each test.
     */
    private Application app;
    /**
     * The home controller built by home(), kept so tearDown can destroy it. It stays null in tests
     * that never open home.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        BackendTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app); // utilcode keeps the application of the test before
        // Granted up front so the screens' permission checks pass without a request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Stored before any screen is built, since the screens read CommonInfo when they start.
        CommonInfo.INSTANCE.setUserToken("token");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // home's clip
    }

    @After
    public void tearDown() {
        // Cleared so the version announced by loadConfig in one test is not seen by the next.
        System.clearProperty("backend.updateVersion");
        if (main != null) {
            main.destroy(); // leaves EventBus, which outlives the test
        }
    }

    @Test
    public void cartoonFromHomeIsMadeFromThePickedPhotoShownAndSaved() throws Exception {
        // The config is stored before home() so MainActivity reads it on start.
        loadConfig(1);
        MainActivity main = home();
        // Idling lets the grid lay out its rows, so a holder exists at position 2.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = main.findViewById(R.id.conver_recyclerView);
        // The third tile's play control must start PlayItemActivity with playType "cartoon".
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.home_play_cont).performClick();
        Intent toPlay = awaitStarted(main, PlayItemActivity.class);
        assertEquals("cartoon", toPlay.getStringExtra("playType"));

        PlayItemActivity play = Robolectric.buildActivity(PlayItemActivity.class, toPlay).setup().get();
        await(() -> !play.getResultPath().isEmpty()); // the template is up, so the STS client is there
        File photo = photo();
        // The picked file is what the make step uploads. The flow must then start the complete
        // screen.
        pick(play, photo);
        Intent toComplete = awaitStarted(play, PlayItemCompleteActivity.class);

        PlayItemCompleteActivity complete = Robolectric.buildActivity(PlayItemCompleteActivity.class, toComplete)
                .setup().get();
        TextView save = complete.findViewById(R.id.play_item_play);
        assertEquals("保存", save.getText().toString());
        save.performClick();
        // Each saved pixel must be the mirrored photo pixel averaged, channel by channel, with
        // 0x60A0F0.
        assertSavedFrom(photo, 0x60A0F0);
    }

    @Test
    public void twoQuickTapsOnTheTemplatesLeaveOnlyTheLastSelected() throws Exception {
        // Built straight from an intent, without going through home.
        Intent cartoon = new Intent(app, PlayItemActivity.class).putExtra("playType", "cartoon");
        PlayItemActivity play = Robolectric.buildActivity(PlayItemActivity.class, cartoon).setup().get();
        await(() -> !play.getResultPath().isEmpty());
        // The palette intro screen runs the same check as the cartoon screen, through the other
        // adapter type.
        PlayItemIntroActivity intro = intro("palette");
        for (Activity screen : new Activity[]{play, intro}) {
            RecyclerView list = screen.findViewById(R.id.play_item_recycler);
            ShadowLooper.idleMainLooper();
            for (int position : new int[]{1, 0}) { // both within the 200 ms the mark waits
                list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.play_item_logo_layout).performClick();
            }
            // Moving the clock 300 ms, past the 200 ms the mark waits, lets both delayed marks
            // run. Only position 0, tapped last, may then remain selected.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            // Which adapter the list holds depends on the screen, so the data is read from
            // whichever type it is.
            List<PlayItemInfo> items = list.getAdapter() instanceof ContentGridAdapter
                    ? ((ContentGridAdapter) list.getAdapter()).getData() : ((ContentListAdapter) list.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                // Item i must be selected exactly when i is 0; the message names the item that
                // fails.
                assertEquals("item " + i, i == 0, items.get(i).isSelected);
            }
        }
    }

    @Test
    public void aCartoonTemplateThatFailsToUploadShowsTheFailureTipAndIsNotMadeWithTheLastOne() throws Exception {
        // The complete screen is opened directly with the cartoon template list read from assets.
        Intent intent = new Intent(app, PlayItemCompleteActivity.class).putExtra("playType", "cartoon")
                .putExtra("playListStr", ResourceUtils.readAssets2String("cartoon/cartoon.json"));
        PlayItemCompleteActivity complete = Robolectric.buildActivity(PlayItemCompleteActivity.class, intent)
                .setup().get();
        // Templates can be uploaded only once the OSS client exists.
        await(() -> complete.getOssClient() != null);
        RecyclerView items = complete.findViewById(R.id.play_item_recycler);
        // Selecting template 1 first sets a template URL, which the refused upload must later
        // clear.
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play_item_logo_layout).performClick();
        await(() -> !complete.getTemplateUrl().isEmpty());

        // the STS credentials have run out: the next template is refused
        complete.setOssClient(complete.getOssHandler().createClient("STS.expired", "secret", "token"));
        // Selecting template 0 with the refused client must show a TipDialog and leave the URL
        // empty, so the earlier template is not used for the make.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_item_logo_layout).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", complete.getTemplateUrl());
    }

    @Test
    public void repairIsMadeFromThePickedPhotoAndSaved() throws Exception {
        PlayItemIntroActivity intro = intro("repair");
        File photo = photo();
        pick(intro, photo);
        Intent toComplete = awaitStarted(intro, PlayItemIntroCompleteActivity.class);

        Activity complete = Robolectric.buildActivity(PlayItemIntroCompleteActivity.class, toComplete).setup().get();
        complete.findViewById(R.id.play_item_play).performClick();
        // For repair, the expected blend colour is 0xC08040.
        assertSavedFrom(photo, 0xC08040);
    }

    @Test
    public void anAiErrorShowsTheFailureTipAndStaysOnTheScreen() throws Exception {
        PlayItemIntroActivity intro = intro("repair");
        // The file has a .png name but holds text, so the AI step cannot read it as a picture.
        File notAPicture = File.createTempFile("photo", ".png");
        Files.write(notAPicture.toPath(), "no image".getBytes());
        pick(intro, notAPicture);
        await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        ViewGroup card = tip.findViewById(R.id.make_tip_layout);
        // The first child of the tip card must show the make-failure text.
        assertEquals(app.getString(R.string.dlg_make_fail_tip), ((TextView) card.getChildAt(0)).getText().toString());
        ShadowLooper.idleMainLooper();
        // Every started intent is drained, and none may target the complete screen.
        for (Intent started; (started = shadowOf(intro).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), PlayItemIntroCompleteActivity.class.getName()
                    .equals(started.getComponent().getClassName()));
        }
        assertFalse(intro.isFinishing());
    }

    @Test
    public void aNewerVersionDownloadsTheApkAndStartsItsInstall() throws Exception {
        // Version 2 counts as newer here, so home shows the update AlertDialog.
        loadConfig(2);
        MainActivity main = home();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button starts the APK download. The install intent appears only after that
        // finishes, so the test polls for it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] install = {null};
        // A one-element array lets the lambda keep the intent it took from the queue.
        await(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK uri must come from the app's own provider authority, its package name plus
        // ".provider".
        assertEquals(app.getPackageName() + ".provider", install[0].getData().getAuthority());

        // Once the installer answers RESULT_OK, the screen must start another APK view intent.
        shadowOf(main).receiveResult(install[0], Activity.RESULT_OK, null); // the installer answers
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void theSameVersionCheckedFromSettingsShowsTheUpToDateToast() throws Exception {
        // The backend announces the app's own data version, so no update is due and the settings
        // check must toast the up-to-date text.
        loadConfig(AppConfig2.accessor.getDataVersion());
        home();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // This check runs the same version comparison from the settings screen.
        settings.findViewById(R.id.setting_update).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadOfUnknownOrNoLengthIsReadWithoutAPercentage() throws Exception {
        // Only onProgress records anything, so the list holds every percentage reported.
        List<Integer> progress = new ArrayList<>();
        DownloadListener listener = new DownloadListener() {
            @Override public void onError(String str) { }
            @Override public void onFinish() { }
            @Override public void onProgress(int percent) { progress.add(percent); }
            @Override public void onStart() { }
            @Override public void onSuccess(String str) { }
        };
        for (long length : new long[]{-1, 0}) { // chunked, and an empty body
            // A length of -1 comes with a body of "apk", whose size the response does not state; a
            // length of 0 comes with an empty body.
            Buffer content = new Buffer().writeUtf8(length == 0 ? "" : "apk");
            // Reading the whole source drives the progress callbacks. With no positive length
            // there is no percentage to report, and none may be reported.
            new ProgressResponseBody(ResponseBody.create(null, length, content), listener).source().readByteArray();
        }
        // Idling delivers any progress posted to the main thread before the list is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), progress);
    }

    /** The config as the splash screen stores it, with the backend announcing the given version. */
    private static void loadConfig(int version) throws Exception {
        // The backend reads this property as the version to announce; tearDown clears it.
        System.setProperty("backend.updateVersion", String.valueOf(version));
        // A one-element array lets the anonymous callback hand the config back.
        AppConfig[] config = {null};
        new ApiPresenter().getAppConfig("", "", "", new AppConfigCallback() {
            @Override public void onConfigLoaded(AppConfig loaded) { config[0] = loaded; }
            @Override public void onDataLoaded(JsonData<Object> jsonData) { }
            @Override public void onUserTokenLoaded(UserToken userToken) { }
            @Override public void onResult(ResultState resultState, boolean isMusic) { }
        });
        // The config arrives asynchronously, so the looper runs until the callback has fired.
        await(() -> config[0] != null);
        // The config is serialised with AppConfig2's Gson, the form the screens read back from
        // CommonInfo.
        CommonInfo.INSTANCE.setAppConfig(AppConfig2.accessor.getGson().toJson(config[0]));
    }

    /** Runs the main looper, its clock going on (the screens post their steps with delays), until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        BackendTestSupport.await(done, 50);
    }

    /** Home, bound to the TimeDownService it asks for the time. */
    private MainActivity home() {
        // Robolectric binds no real services, so the service's binder is registered for its
        // component. MainActivity's bindService then receives this binder.
        IBinder timeService = Robolectric.setupService(TimeDownService.class).onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimeDownService.class), timeService);
        // The controller is kept in the field so tearDown can destroy the activity.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    private static PlayItemIntroActivity intro(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayItemIntroActivity.class)
                .putExtra("playType", type);
        PlayItemIntroActivity intro = Robolectric.buildActivity(PlayItemIntroActivity.class, intent).setup().get();
        // A pick can be uploaded only once the OSS client exists, so callers get the screen only
        // after that.
        await(() -> intro.getOssClient() != null);
        return intro;
    }

    /** Make → tip → album; PictureSelector's result is the given file (the gallery is the host's). */
    private static void pick(Activity screen, File file) throws Exception {
        // Make opens the tip dialog, and its card opens the album dialog.
        screen.findViewById(R.id.play_item_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.make_tip_layout).performClick();
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime"); // its guard outlives the test
        lastClick.setAccessible(true);
        // The static guard would reject the album click as a repeat of an earlier test's click.
        // Halving Long.MIN_VALUE sets the last click far in the past while a difference such as
        // now minus it does not overflow.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_select_album).performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Calling the result listener directly delivers the chosen file as the album would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(List.of(media)));
    }

    private static Intent awaitStarted(Activity from, Class<?> screen) throws Exception {
        // Holds the match, since the lambda cannot assign a local.
        Intent[] found = {null};
        await(() -> {
            // Each poll takes one intent off the queue. Intents with no component, or for another
            // screen, are dropped so they cannot hide the wanted one.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && screen.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static File photo() throws Exception {
        // A 6×4 RGB image keeps the pixel-by-pixel check small.
        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 6; x++) {
                // Red rises by 40 per column and green by 60 per row, with blue fixed at 0x30;
                // pixel (2,1), for example, is 0x503C30. The largest values, red 200 and green
                // 180, still fit in a byte.
                image.setRGB(x, y, (x * 40 << 16) | (y * 60 << 8) | 0x30);
            }
        }
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The saved, media-scanned picture is the model stand-in's mirrored, tinted copy of the photo. */
    private void assertSavedFrom(File photo, int tint) throws Exception {
        Intent[] scan = {null};
        await(() -> {
            // The whole broadcast list is scanned on each poll, so the last media-scan intent sent
            // wins.
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) scan[0] = sent;
            }
            return scan[0] != null;
        });
        BufferedImage in = ImageIO.read(photo);
        // The scan intent's data path is the saved file.
        BufferedImage out = ImageIO.read(new File(scan[0].getData().getPath()));
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                // Output column x is compared with input column width−1−x, so the saved image must
                // be the photo mirrored left to right.
                int p = in.getRGB(in.getWidth() - 1 - x, y);
                int expected = 0;
                for (int shift = 0; shift <= 16; shift += 8) {
                    // Each of blue, green and red is the integer mean of the photo and tint
                    // channels. With tint 0x60A0F0, a red of 0x50 gives (80+96)/2 = 88 = 0x58.
                    expected |= ((((p >> shift) & 0xFF) + ((tint >> shift) & 0xFF)) / 2) << shift;
                }
                // Alpha is masked off, so only RGB is compared.
                assertEquals(expected, out.getRGB(x, y) & 0xFFFFFF);
            }
        }
        // The save must end with the download-success toast.
        assertEquals("下载成功~", ShadowToast.getTextOfLatestToast());
    }
}
