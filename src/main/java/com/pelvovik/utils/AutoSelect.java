package com.pelvovik.utils;

import com.pelvovik.model.ISortApi;

import java.util.List;

/**
 * What the host asked the editor to open first: a function such as "clear_watermark", or with
 * "materials" a material type (e.g. "filter2", "stickers") and category name.
 */
public class AutoSelect {

    private static final String MATERIALS = "materials";

    private static String sFunction;
    private static String sMaterialType;
    private static String sMaterialName;

    public static void set(String function, String materialType, String materialName) {
        sFunction = function;
        sMaterialType = materialType;
        sMaterialName = materialName;
    }

    public static String getFunction() {
        return sFunction;
    }

    public static String getMaterialType() {
        return sMaterialType;
    }

    /**
     * True when a material was chosen.
     */
    public static boolean ok() {
        return MATERIALS.equals(sFunction) && sMaterialType != null;
    }

    public static boolean isMaterialTypeMatch(String materialType) {
        return materialType != null && materialType.equals(sMaterialType);
    }

    /**
     * Position of the chosen material's category in the list (matched by name or English name),
     * 0 when none matches.
     */
    public static int getScrollIndex(List<ISortApi> list) {
        if (list != null && sMaterialName != null) {
            for (int i = 0; i < list.size(); i++) {
                ISortApi api = list.get(i);
                if (sMaterialName.equals(api.getName()) || sMaterialName.equals(api.getNameEn())) {
                    return i;
                }
            }
        }
        return 0;
    }
}
