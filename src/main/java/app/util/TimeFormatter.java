/*
 * Formats numbers and durations as text; durations become minutes:seconds, with at least two-digit
 * minutes and one decimal of seconds.
 */
package app.util;

import java.text.DecimalFormat;

public class TimeFormatter {
    private static DecimalFormat oneDecimalFormat = new DecimalFormat("#0.0");
    private static DecimalFormat minuteFormat = new DecimalFormat("##00.0");

    public static String formatOneDecimal(float value) {
        return oneDecimalFormat.format(value);
    }

    /**
     * Takes milliseconds and scales them to microseconds; e.g. 75,500 gives 75.5 s, which is 1
     * minute and 15.5 s, so "01:15.5".
     */
    public static String formatSeconds(long millis) {
        return formatMicros(millis * 1000);
    }

    public static String formatMicros(long micros) {
        float realTime = micros * 1.0f / 1000 / 1000 / (1);
        int minutes = (int) (realTime / (60));
        float seconds = realTime % (60);
        StringBuilder builder = new StringBuilder();
        // Pads minutes below 10 with a zero; larger values print all their digits.
        if (minutes < 10) {
            builder.append(0);
        }
        builder.append(minutes);
        builder.append(":");
        String secondString = minuteFormat.format(seconds);
        builder.append(secondString);
        return builder.toString();
    }
}
