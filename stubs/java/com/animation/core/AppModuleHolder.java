// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core;

/**
 * An image asset: its id, size, folder and file name.
 */
public class AppModuleHolder {
    private final String id;
    private final int width;
    private final int height;
    private final String dirName;
    private final String fileName;

    public AppModuleHolder(String id, int width, int height, String dirName, String fileName) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.dirName = dirName;
        this.fileName = fileName;
    }

    public String getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDirName() {
        return dirName;
    }

    public String getFileName() {
        return fileName;
    }
}
