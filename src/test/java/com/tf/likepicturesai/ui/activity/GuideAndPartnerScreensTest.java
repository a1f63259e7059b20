/*
 * Robolectric tests for the guide VIP countdown, the partner centre, the withdraw-record adapter,
 * the guide clip and the conversion list. Each test builds its screen or object directly, drives
 * it with clicks, binds or the main looper's clock, and checks what it shows. setUp initialises
 * utilcode with the Robolectric application before every test. State reaches the screens through
 * CommonInfo.INSTANCE, which a test writes before building its activity so the screen reads it on
 * creation.
 */
package com.tf.likepicturesai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.GuideVideo;
import com.tf.likepicturesai.entity.common.WithdrawRecord;
import com.tf.likepicturesai.utils.CommonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.adapter.WithdrawRecordAdapter;
import app.media.IntroVideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class GuideAndPartnerScreensTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication()); // as App does
    }

    @Test
    public void vipCountdownRunsFromTheConfiguredTimeToZero() {
        // Every data source is answered with an empty MediaInfo, so the screen's player can be
        // prepared without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The config must be stored before the activity is built, because the countdown takes its
        // starting value from guideVipTime when the screen starts.
        CommonInfo.INSTANCE.setAppConfig("{\"guideVipTime\":3000}");
        GuideVipPayActivity activity = Robolectric.buildActivity(GuideVipPayActivity.class).setup().get();
        TextView timedown = activity.findViewById(R.id.guide_vip_pay_timedown);

        // Idling without moving the clock runs only what is already due, so the shown number must
        // still be above zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Integer.parseInt(timedown.getText().toString()) > 0);
        // Four seconds on the looper clock must be enough for the countdown to finish, and it must
        // stop at "0" rather than go below it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("0", timedown.getText().toString());
    }

    @Test
    public void partnerCentreCopiesTheEquitiesCodeAndRecoloursThePeriodTabs() {
        // The user JSON carries only equitiesCode, which is the value the copy button must put on
        // the clipboard.
        CommonInfo.INSTANCE.setUser("{\"equitiesCode\":\"EQ-2024\"}");
        PartnerCentreActivity activity = Robolectric.buildActivity(PartnerCentreActivity.class).setup().get();

        // Clicking the seven-days tab must give it the highlighted colour and reset the today tab
        // to transparent. Both backgrounds must be ColorDrawables, or the casts below fail.
        activity.findViewById(R.id.mine_seven_days_tag).performClick();
        assertEquals(Color.parseColor("#1a333C4F"),
                ((ColorDrawable) activity.findViewById(R.id.mine_seven_days_tag).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT,
                ((ColorDrawable) activity.findViewById(R.id.mine_today_tag).getBackground()).getColor());

        // The code must land as the first item of the primary clip, and a toast must confirm the
        // copy.
        activity.findViewById(R.id.partner_centre_equities_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("EQ-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWithdrawRowReboundToAnotherStatusKeepsNoEarlierStatus() {
        WithdrawRecordAdapter adapter = new WithdrawRecordAdapter(); // as PartnerCentreActivity holds it
        WithdrawRecordAdapter.WithdrawViewHolder row =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        for (int status : new int[]{1, 2}) { // done, then a status the row has no words for
            WithdrawRecord record = new WithdrawRecord();
            record.withdrawStatus = status;
            adapter.records.add(record);
            // The same holder is bound again for each new record, as RecyclerView does when it
            // reuses a row, so the second bind must replace the status text left by the first.
            adapter.onBindViewHolder(row, adapter.records.size() - 1);
        }
        assertEquals("", row.getStatusView().getText().toString());
    }

    @Test
    public void aGuideClipReleasesThePlayerItHandedOut() {
        GuideVideo clip = new GuideVideo();
        // The release is checked on the very player instance the clip handed out.
        IntroVideoPlayer player = clip.getSurfaceVideoHolder();
        clip.onRelease();
        assertTrue(player.isReleased());
    }

    @Test
    public void mineConverEndsAPullToRefreshSoThatLoadMoreFollows() {
        MineConverActivity activity = Robolectric.buildActivity(MineConverActivity.class).setup().get();
        View refresh = activity.findViewById(R.id.mine_conver_layout_refresh);
        // drag comes from AttiredAndMakeScreensTest; moving from y 100 to 400 pulls down, which
        // refreshes and keeps the page at 1.
        AttiredAndMakeScreensTest.drag(refresh, 100, 400); // pull down
        assertEquals(1, activity.getPageNum());
        AttiredAndMakeScreensTest.drag(refresh, 400, 100); // pull up: taken only once the refresh has ended
        // The pull up counts as load-more only once the refresh has ended, which moves the page
        // number to 2.
        assertEquals(2, activity.getPageNum());
    }
}
