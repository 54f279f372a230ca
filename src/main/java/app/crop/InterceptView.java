/*
 * View contract for the crop screen: time readouts, range labels and the crop overlay.
 */
package app.crop;

import com.solnero.lansongfunc.view.CropView;

import app.base.ExportView;

public interface InterceptView extends ExportView {
    void showTime(String time, float progress);

    void showRange(String start, String end);

    CropView getCropView();

}
