/*
 * Single-method callback that receives a chosen LSOExportType.
 */
package com.solnero.lansongfunc.ls.func;

import com.lansosdk.box.LSOExportType;

public interface ExportCallback {
    void onExportTypeSelected(LSOExportType exportType);
}
