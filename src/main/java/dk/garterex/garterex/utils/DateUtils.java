/*
 * Turns millisecond times and API date text into display strings using Danish month and day names.
 * API text that is null or cannot be parsed comes out as an empty string rather than an error.
 */
package dk.garterex.garterex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for the screens and the API. The API's dates are "yyyy-MM-dd HH:mm:ss" text.
 */
public class DateUtils {
    /**
     * Used for every displayed pattern, so month and weekday names come out in Danish.
     */
    private static final Locale LOCALE = new Locale("da", "DK");
    private static final String API_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static Locale getLocale() {
        return LOCALE;
    }

    public static String getLivescoreDate(long millis) {
        // Unlike the other display formats this one is numeric, so the locale does not change its
        // output.
        return format("yyyy-MM-dd", new Date(millis));
    }

    public static String formatMonth(long millis) {
        return format("MMMM yyyy", new Date(millis));
    }

    public static String formatDay(String date) {
        return format("EEEE d. MMMM", parse(date));
    }

    public static String formatSimpleTime(String date) {
        return format("HH:mm", parse(date));
    }

    public static String formatYear(String date) {
        return format("d. MMM yyyy", parse(date));
    }

    public static String formatSimpleDate(String date) {
        return format("d. MMM HH:mm", parse(date));
    }

    private static String format(String pattern, Date date) {
        // A null date gives an empty string, which is how parse failures reach the screen.
        return date == null ? "" : new SimpleDateFormat(pattern, LOCALE).format(date);
    }

    private static Date parse(String date) {
        // Null text returns null, which format turns into an empty string.
        if (date == null) return null;
        try {
            // Parsed with a fixed US locale so the result does not depend on the device's
            // language; a new formatter each call avoids sharing SimpleDateFormat, which is not
            // thread safe.
            return new SimpleDateFormat(API_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
