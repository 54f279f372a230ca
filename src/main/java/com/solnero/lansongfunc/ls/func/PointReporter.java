/*
 * Receives analytics records: export and import results with format, size, duration and
 * dimensions, plus generic, custom, click and exposure events. ManifestParser creates an
 * implementation from the class named in manifest meta-data marked "LsPoint".
 */
package com.solnero.lansongfunc.ls.func;

public interface PointReporter {

    void recordVideoExport(String category, String label,
                           String format, float size, int duration,
                           int width, int height, TaskResult result);


    void recordEvent(String category, String action, String label,
                     String value);

    void recordVideoImport(String category, String label, String format, float size, int duration,
                           int width, int height, TaskResult result);

    void recordCustom(String category, String label, String action,
                      String key, String value);

    void recordClick(String category, String label, String action,
                     String key, String value);

    void recordExpose(String category, String label, String action,
                      String key, String value);

}
