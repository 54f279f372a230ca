/*
 * Exception for export failures. The no-argument and cause constructors use the localized generic
 * export-failure text as the message; the String constructor carries the caller's own text.
 */
package app.base;

import com.lansosdk.videoeditor.R;

import app.util.StringResources;

public class ExportException extends Exception {
    public ExportException(String msg) {
        super(msg);
    }

    public ExportException(Throwable cause) {
        super(StringResources.getString(R.string.sdk_export_fail), cause);
    }

    public ExportException() {
        super(StringResources.getString(R.string.sdk_export_fail));
    }
}
