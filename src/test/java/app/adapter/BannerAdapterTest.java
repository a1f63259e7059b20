package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.HomePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BannerAdapterTest {

    @Test
    public void tapOnAHomeItemReportsTheViewTheHomeScreenTestsAndItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        BannerAdapter adapter = new BannerAdapter();
        int[] clicked = {0, -1};
        adapter.setListener((view, position) -> {
            clicked[0] = view.getId();
            clicked[1] = position;
        });
        list.setAdapter(adapter);
        ArrayList<HomePlay> plays = new ArrayList<>();
        for (String type : new String[]{"ages", "repair"}) {
            HomePlay play = new HomePlay();
            play.playType = type;
            play.playLogo = type;
            plays.add(play);
        }
        adapter.replaceData(plays);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        list.getChildAt(1).findViewById(R.id.home_play_cont).performClick();
        assertEquals(R.id.home_play_cont, clicked[0]);
        assertEquals(1, clicked[1]);
        assertEquals("repair", adapter.getData().get(clicked[1]).playType);
    }
}
