package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import com.blankj.utilcode.util.Utils;
import com.tf.likepicturesai.entity.common.User;
import com.tf.likepicturesai.utils.CommonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import app.media.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Before
    public void useThisTestsApplication() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signAndResponseDataRoundTripUnderTheAppKey() {
        String sign = AppUtils.encryptAes("10001" + "2" + "10001" + "42" + 1700000000000L, AppConfig2.accessor.getSigningKey());
        assertFalse(sign.isEmpty());
        // the same text and key give the same sign, which is how the server checks it
        assertEquals(sign, AppUtils.encryptAes("10001" + "2" + "10001" + "42" + 1700000000000L, AppConfig2.accessor.signingKey()));

        String data = AppUtils.encryptAes("{\"id\":42,\"nickname\":\"小明\"}", AppConfig2.accessor.getSigningKey());
        assertEquals("{\"id\":42,\"nickname\":\"小明\"}", AppUtils.decryptAes(data, AppConfig2.accessor.isAutoLogin()));
        // data that is not under the key reads as ""
        assertEquals("", AppUtils.decryptAes("{\"id\":42}", AppConfig2.accessor.isAutoLogin()));
    }

    @Test
    public void tokenAndUserStayStoredForTheNextRead() {
        User user = new User();
        user.id = 42;
        user.nickname = "小明";
        CommonInfo.INSTANCE.setUserToken("token-42");
        CommonInfo.INSTANCE.setUser(AppConfig2.accessor.toJsonString(user));

        assertEquals("token-42", CommonInfo.INSTANCE.getUserToken());
        User read = CommonInfo.INSTANCE.getUser();
        assertEquals(42, read.id);
        assertEquals("小明", read.nickname);
    }

    @Test
    public void keepOffTimeOfAnEarlierDayIsNotTheSameDay() {
        Calendar morning = Calendar.getInstance();
        morning.set(2024, Calendar.MARCH, 5, 0, 0, 1);
        Calendar evening = Calendar.getInstance();
        evening.set(2024, Calendar.MARCH, 5, 23, 59, 59);
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.set(2024, Calendar.MARCH, 4, 23, 59, 59);

        assertEquals(DateUtils.startOfDay(morning.getTimeInMillis()), DateUtils.startOfDay(evening.getTimeInMillis()));
        assertNotEquals(DateUtils.startOfDay(dayBefore.getTimeInMillis()), DateUtils.startOfDay(morning.getTimeInMillis()));
    }

    @Test
    public void secondClickWithinTheWindowIsFast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SystemClock.sleep(AppConfig2.FAST_CLICK_MS + 1);
        assertFalse(AppConfig2.INSTANCE.isFastClick(activity));
        assertTrue(AppConfig2.INSTANCE.isFastClick(activity));
        SystemClock.sleep(AppConfig2.FAST_CLICK_MS + 1);
        assertFalse(AppConfig2.INSTANCE.isFastClick(activity));
    }

    @Test
    public void loginPopupOnlyWithoutAToken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonInfo.INSTANCE.setUserToken("");
        assertTrue(AppConfig2.accessor.checkLoginPopup(activity));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        CommonInfo.INSTANCE.setUserToken("token-42");
        assertFalse(AppConfig2.accessor.checkLoginPopup(activity));
    }

    @Test
    public void picturesAndApkAreWrittenUnderStoragePaths() throws Exception {
        String picture = FileUtils.saveImageNamed(new ByteArrayInputStream(new byte[]{1, 2, 3}), "result");
        assertEquals(StoragePaths.Companion.getPictureDir() + "result.png", picture);
        assertEquals(3, Files.readAllBytes(new File(picture).toPath()).length);

        assertEquals(1, FileUtils.installLib(RuntimeEnvironment.getApplication(), new ByteArrayInputStream(new byte[]{4, 5}), ""));
        File apk = new File(StoragePaths.Companion.getApkDir() + "/" + AppConfig2.INSTANCE.getDataVersion());
        assertEquals(2, apk.length());
    }
}
