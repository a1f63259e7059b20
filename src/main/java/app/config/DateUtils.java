/*
 * Converts a Date to epoch milliseconds, finds the start of the local day for a timestamp, and
 * formats a timestamp with a caller-supplied DateFormat.
 */
package app.config;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    private static final ThreadLocal<DateFormat> DATE_TIME_FORMAT = new ThreadLocal<>();

    /**
     * 将Date转为毫秒。
     *
     * @param date 时间
     * @return 毫秒
     */
    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 获取本地时区当天开始的时间戳
     */
    public static long startOfDay(long timeMillis) {
        TimeZone timeZone = TimeZone.getDefault();
        int offset = timeZone.getRawOffset();
        // Subtracts the time since local midnight using the zone's raw offset: at +8h, 1000 ms
        // gives (1000 + 28,800,000) % 86,400,000 = 28,801,000, so the result is -28,800,000.
        return timeMillis - (timeMillis + offset) % (60 * 60 * 24 * 1000);
    }

    public static String formatDate(long dateInMills, @NonNull DateFormat dateTimeFormat) {
        return dateTimeFormat.format(new Date(dateInMills));
    }
}
