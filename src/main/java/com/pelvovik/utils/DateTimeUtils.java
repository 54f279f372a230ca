package com.pelvovik.utils;

import java.util.Locale;

/**
 * Time labels of the editor.
 */
public class DateTimeUtils {

    /**
     * Formats ms as [h:]mm:ss, hours only from one hour on.
     */
    public static String stringForTime(int ms) {
        return stringForMillisecondTime(ms, false, true);
    }

    /**
     * @param showMillisecond appends tenths of a second (mm:ss.S)
     * @param hideZeroHour    leaves the hours out while they are 0
     */
    public static String stringForMillisecondTime(int ms, boolean showMillisecond, boolean hideZeroHour) {
        ms = Math.max(0, ms);
        int totalSeconds = ms / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0 || !hideZeroHour)
            builder.append(String.format(Locale.US, "%d:", hours));
        builder.append(String.format(Locale.US, "%02d:%02d", minutes, seconds));
        if (showMillisecond)
            builder.append('.').append(ms % 1000 / 100);
        return builder.toString();
    }
}
