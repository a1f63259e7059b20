package com.tf.likepicturesai.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tf.likepicturesai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomTabLayoutTest {

    @Test
    public void tappingATabSelectsItAndTappingItAgainReportsReselection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomTabLayout tabs = new BottomTabLayout(activity);
        int[] normal = {R.drawable.icon_share_wechat, R.drawable.icon_share_qq};
        int[] selected = {R.drawable.icon_share_moments, R.drawable.icon_share_moments};
        tabs.initItems(new String[]{"首页", "我的"}, normal, selected);
        List<String> calls = new ArrayList<>();
        tabs.setIClickItemMenuListener(position -> calls.add("click " + position));
        tabs.setISelectedListener(position -> calls.add("reselect " + position));

        tabs.tabViews[1].performClick();
        assertTrue(tabs.tabViews[1].isSelected());
        assertFalse(tabs.tabViews[0].isSelected());
        assertEquals(1, tabs.selectedIndex);

        tabs.tabViews[1].performClick();
        assertEquals(List.of("click 1", "click 1", "reselect 1"), calls);
    }
}
