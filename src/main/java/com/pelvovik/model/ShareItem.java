package com.pelvovik.model;

/**
 * A share target: its view id (share_wx, share_qq, ...), icon and name.
 */
public class ShareItem {
    private final int id;
    private final int icon;
    private final String name;

    public ShareItem(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
