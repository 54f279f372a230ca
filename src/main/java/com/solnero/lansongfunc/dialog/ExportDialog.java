/*
 * Shows a non-cancelable dialog with a message line, a progress bar, a percentage text and a close
 * button. The constructor inflates the layout and caches the three views, so setProgress can be
 * called at any time after construction. Callers push progress on a percent scale, as the appended
 * '%' shows, and may register a close listener that runs just before the dialog dismisses itself.
 */
package com.solnero.lansongfunc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.TimeFormatter;

public class ExportDialog extends Dialog {
    private TextView messageView;
    private TextView progressText;
    private ProgressBar progressBar;
    private View.OnClickListener closeListener;

    public ExportDialog(@NonNull Context context) {
        this(context, null);
    }

    public ExportDialog(@NonNull Context context, String title) {
        super(context, R.style.my_dialog);
        View view = View.inflate(getContext(), R.layout.sdk_export_dialog, null);
        setContentView(view);

        View closeView = view.findViewById(R.id.btn_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The registered listener, if any, runs first and the dialog then dismisses
                // regardless, so a listener cannot keep it open; the tracking call only records
                // the click.
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Back presses and outside touches do not close it, which leaves the close button as the
        // dismiss path this class offers.
        setCancelable(false);

        messageView = (TextView) view.findViewById(R.id.tv_message);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // A null or empty title keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(title)) {
            messageView.setText(title);
        }
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void setProgress(float progress) {
        // The bar receives the truncated integer, e.g. 42.87 puts the bar at 42, while the text
        // shows the formatter's string for the full float followed by '%'.
        progressBar.setProgress((int)progress);
        progressText.setText(TimeFormatter.formatOneDecimal(progress) + '%');
    }
}
