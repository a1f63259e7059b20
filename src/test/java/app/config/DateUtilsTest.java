/*
 * Checks that DateUtils.startOfDay gives one value for two instants of the same calendar day and a
 * different value for an instant in the previous day.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /** The splash's daily reset: a keep-off time of an earlier day is not the same day. */
    @Test
    public void keepOffTimeOfAnEarlierDayIsNotTheSameDay() {
        // set leaves the MILLISECOND field at the current time's value, so each instant carries
        // arbitrary milliseconds in the default time zone.
        Calendar morning = Calendar.getInstance();
        morning.set(2024, Calendar.MARCH, 5, 0, 0, 1);
        Calendar evening = Calendar.getInstance();
        evening.set(2024, Calendar.MARCH, 5, 23, 59, 59);
        Calendar dayBefore = Calendar.getInstance();
        // This instant is only two seconds before morning, so the test probes the midnight
        // boundary, not a 24-hour gap.
        dayBefore.set(2024, Calendar.MARCH, 4, 23, 59, 59);

        assertEquals(DateUtils.startOfDay(morning.getTimeInMillis()), DateUtils.startOfDay(evening.getTimeInMillis()));
        assertNotEquals(DateUtils.startOfDay(dayBefore.getTimeInMillis()), DateUtils.startOfDay(morning.getTimeInMillis()));
    }
}
