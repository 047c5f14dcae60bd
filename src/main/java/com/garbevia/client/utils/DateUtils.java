package com.garbevia.client.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public final class DateUtils {

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Formats in the device time zone, e.g. pattern "yyyy/MM/dd" gives "2018/06/01".
     */
    public static String convertToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * True when the span in milliseconds is longer than 24 hours.
     */
    public static boolean isOverOneDay(long diffMillis) {
        return diffMillis > ONE_DAY_MILLIS;
    }
}
