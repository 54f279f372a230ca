package com.pelvovik.model;

/**
 * A list item shown as an icon with a name: its drawable, or (drawable 0) an icon file.
 */
public class TextIcon {

    private final String name;
    private final int drawbleId;
    private final String path;

    public TextIcon(String name, int drawbleId, String path) {
        this.name = name;
        this.drawbleId = drawbleId;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public int getDrawbleId() {
        return drawbleId;
    }

    public String getPath() {
        return path;
    }
}
