/*
 * Checks ShareDialog's QQ button when the stubbed ShareSDK reports the client as not installed.
 * The dialog still closes, none of the PlatformActionListener callbacks run, and a toast tells the
 * user QQ is missing.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.ShareBean;
import com.tf.likepicturesai.utils.CommonInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @After
    public void tearDown() {
        // The stub reads this property, so clearing it keeps one test's answer from leaking into
        // the next.
        System.clearProperty("sharesdk.stub.installed");
    }

    /**
     * Builds a dialog with fixed share data, clicks the given button, and returns the listener
     * callbacks in the order they arrived. It also asserts that the dialog has closed.
     */
    private List<String> shareThrough(int buttonId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Stores an app config holding only shareIcon, so any read of the share icon from
        // CommonInfo finds a value.
        CommonInfo.INSTANCE.setAppConfig("{\"shareIcon\":\"http://127.0.0.1/icon.png\"}");
        List<String> results = new ArrayList<>();
        ShareDialog dialog = new ShareDialog(activity);
        ShareBean bean = new ShareBean();
        bean.shareTitle = "title";
        bean.shareUrl = "http://127.0.0.1/invite?inviteId=pal-invite-1";
        dialog.setShareData(bean, new PlatformActionListener() {
            @Override public void onComplete(Platform p, int action, HashMap<String, Object> res) { results.add("complete"); }
            @Override public void onError(Platform p, int action, Throwable t) { results.add("error"); }
            @Override public void onCancel(Platform p, int action) { results.add("cancel"); }
        });
        dialog.show();
        dialog.findViewById(buttonId).performClick();
        // Runs the work posted to the main looper, such as the toast and the dismissal, before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        return results;
    }

    @Test
    public void clientNotInstalledShowsToastAndSendsNothing() {
        // The value false makes the stub answer that the client is not installed.
        System.setProperty("sharesdk.stub.installed", "false");
        assertEquals(List.of(), shareThrough(R.id.share_qq));
        assertEquals("QQ没有安装哦", ShadowToast.getTextOfLatestToast());
    }
}
