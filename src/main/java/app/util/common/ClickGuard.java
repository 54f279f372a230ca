/*
 * Debounces clicks across the whole app. A click within 500 ms of the last allowed click is
 * rejected with a toast, and only allowed clicks update the shared timestamp.
 */
package app.util.common;

import android.widget.Toast;

import com.lansosdk.videoeditor.R;

import app.util.EditorConfig;

public class ClickGuard {
    private static long lastClickTime;

    public static boolean isClickAllowed() {
        long nowMs = System.currentTimeMillis();
        if (nowMs - lastClickTime < 500) {
            Toast.makeText(EditorConfig.getAppContext(), R.string.sdk_click_too_quick,
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        // Rejected clicks leave the timestamp unchanged, so clicks are allowed again 500 ms after
        // the last accepted one even under rapid tapping.
        lastClickTime = nowMs;
        return true;
    }
}
