/*
 * Looks up string resources; getString and getFormattedString use the context stored by
 * EditorConfig.init, so init must have run first.
 */
package app.util;

import android.content.Context;

public class StringResources {
    public static String getString(int id) {
        return EditorConfig.getAppContext().getString(id);
    }
    public static String getFormattedString(int id,Object... args) {
        return String.format(getString(id),args);
    }
    public static String getContextString(Context context, int id) {
        return context.getString(id);
    }
}
