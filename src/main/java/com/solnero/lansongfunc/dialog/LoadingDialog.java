/*
 * Provides a modal loading dialog whose background image animates while it is shown and whose
 * caption can change mid-display. show() starts the animation only when the dialog is not already
 * visible. The dismiss listener stops the animation and restores the default loading caption, so
 * every showing starts from the same state.
 */
package com.solnero.lansongfunc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lansosdk.videoeditor.R;

/**
 * 说明: the Loading dialog.
 */

public class LoadingDialog extends Dialog {
    ImageView backgroundView;
    TextView messageText;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);

        View view = View.inflate(getContext(), R.layout.dialog_loading, null);
        backgroundView = (ImageView) view.findViewById(R.id.iv_bg);
        messageText = (TextView) view.findViewById(R.id.tv_text);
        setContentView(view);

        // Resetting here keeps a caption set during one showing from carrying over into the next.
        setOnDismissListener(di -> {
            backgroundView.clearAnimation();
            messageText.setText(R.string.sdk_loading);
        });
    }

    /**
     * Text passed while the dialog is hidden is dropped.
     */
    public void setLoadingText(String text) {
        if (isShowing()) {
            messageText.setText(text);
        }
    }

    @Override
    public void dismiss() {
        // Only delegates; the cleanup lives in the dismiss listener set in the constructor.
        super.dismiss();
    }

    @Override
    public void show() {
        // Prevents a repeated show() from loading and attaching a second animation.
        if (isShowing()) {
            return;
        }
        super.show();
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_upload_progress);
        // A linear interpolator keeps the animation at a constant rate instead of easing in and
        // out.
        operatingAnim.setInterpolator(new LinearInterpolator());
        backgroundView.setAnimation(operatingAnim);
    }
}
