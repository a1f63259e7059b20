/*
 * Tests LimitTextWatcher's modes. Type 103 caps text length and shows its message when the cap is
 * passed. Types 101 and 102 cap the numeric value and drop the digit that would exceed it.
 */
package app.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LimitTextWatcherTest {

    @Test
    public void textLimitStopsTypingAtTheLimitAndShowsItsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        // The arguments are type 103, a limit of 5 characters, and the toast message.
        field.addTextChangedListener(new LimitTextWatcher(activity, field, 103, 5, "不能超过5个字~"));
        for (int i = 0; i < 5; i++) {
            field.getText().append('a');
        }
        // Reaching the limit exactly is allowed and shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The sixth character is removed again, so the text stays at five characters.
        field.getText().append('b');
        assertEquals("aaaaa", field.getText().toString());
        assertEquals("不能超过5个字~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numberLimitsTakeValuesUpToTheLimitAndDropTheDigitTypedPastIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int type : new int[]{101, 102}) {
            EditText field = new EditText(activity);
            field.addTextChangedListener(new LimitTextWatcher(activity, field, type, 100, ""));
            // Typing 1, 0, 0, 0 gives 1, 10 and 100, which are all accepted. The fourth digit
            // would make 1000, over the limit of 100, so it is dropped and the cursor stays at 3.
            for (char digit : "1000".toCharArray()) {
                // Inserting at the selection end imitates typing, so the watcher sees the cursor
                // where a user's would be.
                field.getText().insert(field.getSelectionEnd(), String.valueOf(digit)); // typed at the cursor
            }
            assertEquals("type " + type, "100", field.getText().toString());
            assertEquals("type " + type, 3, field.getSelectionEnd());
        }
    }
}
