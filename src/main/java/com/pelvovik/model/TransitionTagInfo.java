package com.pelvovik.model;

import java.io.Serializable;

/**
 * The tag a scene's transition carries: the file (local path or asset path) of its custom
 * transition, so the transition can be registered again when a draft is loaded.
 */
public class TransitionTagInfo implements Serializable {

    private final String path;

    public TransitionTagInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
