/*
 * Holds process-wide editor settings in static fields: the application context, the theme resource
 * and colors, a worker pool and two callback objects. init is meant to run once, early; it
 * resolves colors from the given style, creates the pool and replaces both callbacks with whatever
 * ManifestParser reads from the app metadata. Until then getAppContext and getThemeColors return
 * null. The two listener getters build do-nothing implementations on demand, which also happens
 * later if the parser returned null.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.solnero.lansongfunc.ls.func.EditFeature;
import com.solnero.lansongfunc.ls.func.ExportCallback;
import com.solnero.lansongfunc.ls.func.FunctionHandler;
import com.solnero.lansongfunc.ls.func.ManifestParser;
import com.solnero.lansongfunc.ls.func.PointReporter;
import com.solnero.lansongfunc.ls.func.TaskResult;
import com.lansosdk.videoeditor.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EditorConfig {
    /**
     * Default style, used until init supplies another.
     */
    private static int themeRes = R.style.AppTheme1;
    private static ThemeColors theme;
    private static ExecutorService executor;
    private static FunctionHandler exportListener;
    private static PointReporter processListener;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取事件回调监听
     */
    public static PointReporter getProcessListener() {
        // Lazily creates a reporter whose methods ignore every event, so callers can report
        // without null checks; a later init call overwrites it.
        if (processListener == null) {
            processListener = new PointReporter() {
                @Override
                public void recordVideoImport(String s, String s1, String s2, float v, int i, int i1, int i2, TaskResult taskResult) {

                }

                @Override
                public void recordClick(String s, String s1, String s2, String s3, String s4) {

                }

                @Override
                public void recordExpose(String s, String s1, String s2, String s3, String s4) {

                }

                @Override
                public void recordVideoExport(String s, String s1, String s2, float v, int i, int i1, int i2, TaskResult taskResult) {

                }

                @Override
                public void recordEvent(String s, String s1, String s2, String s3) {

                }

                @Override
                public void recordCustom(String s, String s1, String s2, String s3, String s4) {

                }
            };
        }
        return processListener;
    }

    /**
     * 获取线程池
     */
    public static ExecutorService getExecutor() {
        return executor == null ? Executors.newFixedThreadPool(4) : executor;
    }

    /**
     * 获取导出回调监听
     */
    public static FunctionHandler getExportListener() {
        // Same lazy pattern: the default only logs start2 calls and does nothing on enter,
        // progress or finish.
        if (exportListener == null) {
            Log.d("ManifestParser", "getOnExportListener() called");
            exportListener = new FunctionHandler() {

                @Override
                public void start2(Activity context, EditFeature des, ExportCallback export, Bundle extra) {
                    Log.d("ManifestParser", "onStartExport() called with: context = [" + context + "], des = ["+des+"], export = [" + export + "], extra = [" + extra + "]");
                }

                @Override
                public boolean canStart(@NonNull Activity context, @NonNull EditFeature des) {
                    // The default reports that no export may start.
                    return false;
                }

                @Override
                public void onEnter(Activity context, EditFeature des, Bundle extra) {

                }

                @Override
                public void onProgress(EditFeature des, long pro, Bundle extra) {

                }

                @Override
                public void onFinished(Activity context, EditFeature des, TaskResult success, String path, long duration, Bundle extra) {

                }
            };
        }
        return exportListener;
    }

    /**
     * 获取主题颜色
     */
    public static ThemeColors getThemeColors() {
        return theme;
    }

    public static int getThemeRes() {
        return themeRes;
    }

    /**
     * SDK配置
     *
     * @param context application context
     * @param themeRes 主题
     */
    public static void init(Context context, @StyleRes int themeRes) {
        // Stores the application context rather than the passed one, so this static field does not
        // hold an Activity.
        appContext = context.getApplicationContext();
        EditorConfig.themeRes = themeRes;
        Resources.Theme resourceTheme = context.getResources().newTheme(); //获得管理的theme
        resourceTheme.applyStyle(themeRes, true); //应用指定id的theme
        // The attribute order here fixes the indices read below: 0 is the theme color, 1 the check
        // icon, 2 colorPrimary and 3 the button.
        TypedArray attributes = resourceTheme.obtainStyledAttributes(new int[]{ //从theme中获取属性值
                R.attr.color_theme,
                R.attr.color_check_icon,
                android.R.attr.colorPrimary,
                R.attr.color_btn
        });

        EditorConfig.theme = new ThemeColors();
        // The second argument of getColor is the fallback used when the style does not define that
        // attribute.
        EditorConfig.theme.themeColor = attributes.getColor(0, 0);
        EditorConfig.theme.checkIconColor = attributes.getColor(1, 55430);
        EditorConfig.theme.primaryColor = attributes.getColor(2, 0);
        EditorConfig.theme.buttonColor = attributes.getColor(3, 16728925);
        // TypedArray must be recycled after reading; the colors are already copied into
        // ThemeColors.
        attributes.recycle();
        // Replaces any pool created before; from now on getExecutor returns this one.
        EditorConfig.executor = Executors.newFixedThreadPool(4);
        ManifestParser manifestParser = new ManifestParser(appContext);
        manifestParser.readMetaData();

        // These overwrite any default listeners; if either result is null, the matching getter
        // builds a fresh no-op one on its next call.
        exportListener = manifestParser.getFunctionSetting();
        processListener = manifestParser.getPointReporter();
    }
}
