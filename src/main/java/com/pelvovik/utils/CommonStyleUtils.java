package com.pelvovik.utils;

/**
 * Style material helpers.
 */
public class CommonStyleUtils {

    /**
     * Where a style comes from; server materials are special.
     */
    public enum STYPE {
        special
    }
}
