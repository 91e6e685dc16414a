package club.gallator.zhubao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times come as "2020-06-05 18:30:00" or ISO "2020-06-05T18:30:00.000+08:00"; both are
 * read as local time to the second.
 */
public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** "2020-06-05T18:30:00.000+08:00" gives "2020-06-05 18:30:00"; null gives "". */
    public static String normalizeDateTime(String time) {
        if (time == null) {
            return "";
        }
        String text = time.trim().replace('T', ' ');
        return text.length() > 19 ? text.substring(0, 19) : text;
    }

    /** "2020-06-05 18:30:00" gives "2020-06-05". */
    public static String getDatePart(String time) {
        String text = normalizeDateTime(time);
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    /** Milliseconds since the epoch, or 0 when the text is no date-time. */
    public static long parseDateTime(String time) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(normalizeDateTime(time)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTimestamp(long time) {
        return format(time, DATE_TIME);
    }

    /** Calendar days from today to date: 0 today, -1 yesterday, 1 tomorrow. */
    public static int getDaysFromToday(Date date) {
        return (int) Math.round((startOfDay(date) - startOfDay(new Date())) / 86400000.0);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
