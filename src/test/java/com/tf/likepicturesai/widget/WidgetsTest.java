/*
 * Robolectric tests that build each widget of this package in a fresh Activity, either with
 * attributes as a layout would pass them or with the plain context constructor. Each test drives
 * the widget by clicks, measure and layout, a direct onDraw call or raw touch events, then checks
 * the state or output that results. The tests share no state beyond the activity that setUp
 * rebuilds before each one.
 */
package com.tf.likepicturesai.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.Layout;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tf.likepicturesai.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The views of this package, built as a layout or the code builds them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the views get a live,
        // themed context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tappingATabSelectsItAndTappingItAgainReportsReselection() {
        BottomTabLayout tabs = new BottomTabLayout(activity);
        // These arrays run parallel to the titles: index i gives tab i its normal and its selected
        // drawable.
        int[] normal = {R.drawable.icon_share_wechat, R.drawable.icon_share_qq};
        int[] selected = {R.drawable.icon_share_moments, R.drawable.icon_share_moments};
        tabs.initItems(new String[]{"首页", "我的"}, normal, selected);
        List<String> calls = new ArrayList<>();
        tabs.setIClickItemMenuListener(position -> calls.add("click " + position));
        tabs.setISelectedListener(position -> calls.add("reselect " + position));

        // A first click on an unselected tab is expected to select it, clear tab 0 and fire only
        // the click listener.
        tabs.tabViews[1].performClick();
        assertTrue(tabs.tabViews[1].isSelected());
        assertFalse(tabs.tabViews[0].isSelected());
        assertEquals(1, tabs.selectedIndex);

        // A click on the tab that is already selected is expected to fire the click listener again
        // and then the reselect listener, so the expected list depends on that order.
        tabs.tabViews[1].performClick();
        assertEquals(List.of("click 1", "click 1", "reselect 1"), calls);
    }

    @Test
    public void tabsWithTitlesOnlyCanBeSelected() {
        BottomTabLayout tabs = new BottomTabLayout(activity);
        // With null icon arrays the tabs must work from titles alone, and switching back to tab 0
        // shows that selection works in both directions.
        tabs.initItems(new String[]{"首页", "我的"}, null, null);
        tabs.tabViews[1].performClick();
        tabs.tabViews[0].performClick();
        assertEquals(0, tabs.selectedIndex);
    }

    @Test
    public void aPasswordFieldStaysMaskedWithItsToggleBesideTheClearIcon() {
        CSuperEditText field = new CSuperEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cse_input_type, "password")
                .addAttribute(R.attr.cse_toggle_icon, "@drawable/icon_share_wechat").build());
        field.setTextValue("secret");
        // An exact 600x80 measure and layout give the children real bounds for the checks below.
        field.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 600, 80);
        View toggle = field.getChildAt(field.getChildCount() - 1); // the checkbox, added last

        assertTrue(field.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The expected order from left to right is the edit text, then the clear icon, then the
        // toggle at the right edge.
        assertEquals(600, toggle.getRight());
        assertTrue(field.rightIconView.getRight() <= toggle.getLeft());
        assertTrue(field.editText.getRight() <= field.rightIconView.getLeft());
    }

    @Test
    public void theSelectedBarIsDrawnInTheSelectedColour() {
        RIndicatorView bars = new RIndicatorView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ri_style, "rect").addAttribute(R.attr.ri_num, "3").build());
        bars.setColors(Color.GRAY, Color.RED);
        bars.setIndex(1);
        List<Integer> colours = new ArrayList<>();
        // This Canvas records the paint colour of each drawRoundRect instead of drawing, so the
        // list holds one colour per bar, in drawing order.
        bars.onDraw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        assertEquals(List.of(Color.GRAY, Color.RED, Color.GRAY), colours);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured for real, so the tap lands on the span
    public void spansBetweenEqualMarkersTakeTapsAndEmptyTextClearsTheView() {
        RSpannableTextView text = new RSpannableTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rs_start, "~").addAttribute(R.attr.rs_end, "~").build());
        List<Integer> tapped = new ArrayList<>();
        text.setSpannableClickListener(tapped::add);
        text.setText("read ~terms~ now");
        text.setLayoutParams(new ViewGroup.LayoutParams(1000, 200));
        text.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 1000, 200);
        Layout layout = text.getLayout();
        // Offset 8 of "read ~terms~ now" falls inside the word "terms" whether or not the view
        // strips the markers: that word covers offsets 6 to 10 with the markers and 5 to 9 without
        // them.
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(8);
        float y = text.getTotalPaddingTop() + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms apart at the same point form a tap, and the listener
        // is expected to get 0, the index of the first span.
        text.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(List.of(0), tapped);

        // Empty text must leave the view empty rather than keep the earlier spanned text.
        text.setText("");
        assertEquals("", text.getText().toString());
    }

    @Test
    public void theTextAndImageLayoutHoldsOneCopyOfItsViews() {
        // Both constructors are expected to give exactly one child, so the content is added once;
        // the attribute path must also carry ti_name_text through to the name view.
        assertEquals(1, new TxtImgLayout(activity).getChildCount());
        TxtImgLayout inflated = new TxtImgLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ti_name_text, "名称").build());
        assertEquals(1, inflated.getChildCount());
        assertEquals("名称", inflated.getTiNameView().getText().toString());
    }
}
