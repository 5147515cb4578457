/*
 * Formats and parses dates with SimpleDateFormat under the Chinese locale, and reads the year and
 * month of a Date through Calendar in the default time zone.
 */
package com.tormelor.taocang.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String dateToString(Date date, String pattern) {
        // A new SimpleDateFormat on each call means no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return dateToString(new Date(millis), pattern);
    }

    public static long stringToLong(String time, String pattern) throws ParseException {
        // Throws ParseException when the text doesn't match the pattern; the result is epoch
        // milliseconds, read in the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * @return 月份，1到12
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return calendar.get(Calendar.MONTH) + 1;
    }
}
