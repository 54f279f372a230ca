package com.pelvovik.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The editor's loading dialog (one at a time) and its auto-hiding prompts.
 */
public class SysAlertDialog {

    private static ProgressDialog sLoadingDialog;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showLoadingDialog(Context context, int resId) {
        showLoadingDialog(context, context.getString(resId));
    }

    /**
     * Shows a non-cancellable spinner with the message; a dialog already shown only changes its
     * message.
     */
    public static void showLoadingDialog(Context context, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.setMessage(message);
            return;
        }
        sLoadingDialog = new ProgressDialog(context);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setCanceledOnTouchOutside(false);
        sLoadingDialog.setMessage(message);
        sLoadingDialog.show();
    }

    public static void cancelLoadingDialog() {
        if (sLoadingDialog != null) {
            try {
                if (sLoadingDialog.isShowing()) {
                    sLoadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window of a finished activity is already gone
            }
            sLoadingDialog = null;
        }
    }

    /**
     * A prompt that hides by itself: title (may be empty) and message joined into one toast.
     *
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void showAutoHideDialog(final Context context, String title, String message, final int duration) {
        if (context == null) {
            return;
        }
        final String text = TextUtils.isEmpty(title) ? message : (TextUtils.isEmpty(message) ? title : title + "\n" + message);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text,
                        duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            sHandler.post(show);
        }
    }

    /**
     * @param titleId 0 for no title
     */
    public static void showAutoHideDialog(Context context, int titleId, int messageId, int duration) {
        if (context == null) {
            return;
        }
        showAutoHideDialog(context, titleId == 0 ? null : context.getString(titleId),
                messageId == 0 ? null : context.getString(messageId), duration);
    }
}
