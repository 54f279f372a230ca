package com.pelvovik.model;

/**
 * A preset of the preset strip; its icon is a path, a URL or a drawable id in digits.
 */
public class PresetStyle {
    private final String icon;

    public PresetStyle(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }
}
