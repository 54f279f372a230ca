package com.pelvovik.model;

/**
 * A music category: its id and its menu title.
 */
public class IMusicApi {

    private final String id;
    private final String menu;

    public IMusicApi(String id, String menu) {
        this.id = id;
        this.menu = menu;
    }

    public String getId() {
        return id;
    }

    public String getMenu() {
        return menu;
    }
}
