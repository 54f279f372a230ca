package com.pelvovik.activity;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvovik.utils.ToastUtil;

import java.util.Locale;

/**
 * Base of the editor's activities: typed view lookup, toasts and time labels.
 */
public class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    @SuppressWarnings("unchecked")
    public <T extends View> T $(@IdRes int id) {
        return (T) findViewById(id);
    }

    public void onToast(@StringRes int resId) {
        ToastUtil.show(this, getString(resId));
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss from one hour on.
     */
    public String getTime(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
