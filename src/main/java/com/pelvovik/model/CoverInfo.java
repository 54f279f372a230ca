/*
 * Holds an immutable pair, a cover picture string and its caption, both fixed at construction and
 * only read back.
 */
package com.pelvovik.model;

/**
 * A cover picture (URI) with its caption.
 */
public class CoverInfo {

    private final String cover;
    private final String name;

    public CoverInfo(String cover, String name) {
        this.cover = cover;
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }
}
