package com.velsatra.smartvillage.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds in the device's time zone, and parses back.
 */
public class DateUtil {

    public static String dateToAllTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String dateToMMDD(long time) {
        return format("MM-dd", time);
    }

    public static String dateToMMDDHHSS(long time) {
        return format("MM-dd HH:mm:ss", time);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into epoch milliseconds; text that does not parse gives 0.
     */
    public static long YYYYMMDDHHmmssToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
