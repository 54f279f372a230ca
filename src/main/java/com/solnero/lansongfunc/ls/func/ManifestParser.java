/*
 * Finds implementations declared in the app manifest. It scans application meta-data for entries
 * whose value is "LsSetting" or "LsPoint", treats the entry's key as a class name and creates that
 * class by reflection. readMetaData must run before the getters, which otherwise return null; a
 * failed lookup or instantiation also leaves null.
 */
package com.solnero.lansongfunc.ls.func;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Constructor;

public final class ManifestParser {

    private final Context context;
    private FunctionHandler functionSetting;
    private PointReporter pointReporter;

    public ManifestParser(Context context) {
        this.context = context;
    }

    /**
     * Needs an accessible no-argument constructor, and any failure, including an unknown class
     * name, is printed and yields null. The cast is unchecked, so a class of the wrong type fails
     * only at the assignment in readMetaData, whose catch then ends the whole scan.
     */
    private static <T> T createInstance(String cls) {
        try {
            Class<?> kls = Class.forName(cls);
            Constructor<?> constructor = kls.getDeclaredConstructor();
            Object instance = constructor.newInstance();
            return (T) instance;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public PointReporter getPointReporter() {
        return pointReporter;
    }

    public FunctionHandler getFunctionSetting() {
        return functionSetting;
    }

    public void readMetaData() {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // An application with no meta-data leaves both handlers null.
            if (applicationInfo.metaData == null) {
                return;
            }
            // When several keys carry the same marker value, each is instantiated and the one
            // iterated last is kept, even if it failed and produced null.
            for (String key : applicationInfo.metaData.keySet()) {
                if ("LsSetting".equals(applicationInfo.metaData.get(key))) {
                    this.functionSetting = createInstance(key);
                }

                if ("LsPoint".equals(applicationInfo.metaData.get(key))) {
                    this.pointReporter = createInstance(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
