package com.alvaza.models.theme;

/**
 * An MV theme: the folder it was registered from (none for effects added one by one).
 */
public class MvConfig {
    private final String path;

    public MvConfig() {
        this(null);
    }

    public MvConfig(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
