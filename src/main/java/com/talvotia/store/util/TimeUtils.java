/*
 * Converts between server date strings and epoch milliseconds, building a new SimpleDateFormat
 * with a fixed China locale on each call.
 */
package com.talvotia.store.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Server time "yyyy-MM-dd HH:mm:ss" to milliseconds; text that does not parse gives 0.
     */
    public static long dateToTimestamp(String date) {
        try {
            // SimpleDateFormat keeps mutable state, so one is made per call; the device's default
            // time zone applies to the parse.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getDateformat_Y_M_D(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp));
    }
}
