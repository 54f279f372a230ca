package app.util;

import java.util.Locale;

public class NumberUtils {
    /** One decimal place, e.g. 2.5 for 2.5000. */
    public static String formatOneDecimal(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
