/*
 * Reads the first locale of the context's resource configuration, through getLocales on Android 7
 * and later and the older locale field before that, and compares only its language code.
 */
package com.pelvovik.api;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * Language of the context's current configuration.
 */
public class ChangeLanguageHelper {

    public static boolean isZh(Context context) {
        // Only the language is compared, so a region such as zh-TW also counts as zh.
        return "zh".equals(getLocale(context).getLanguage());
    }

    public static boolean isEn(Context context) {
        return "en".equals(getLocale(context).getLanguage());
    }

    private static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
