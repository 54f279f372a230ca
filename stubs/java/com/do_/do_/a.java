// Stand-in for the obfuscated animation player bundled with the AlvaZa engine (com.do_.do_), which
// can't be had: an image asset of a composition.
package com.do_.do_;

/**
 * An image asset: its folder (a), file name (c) and the id layers refer to it by (d).
 */
public class a {
    private final String folder;
    private final String fileName;
    private final String refId;

    public a(String folder, String fileName, String refId) {
        this.folder = folder;
        this.fileName = fileName;
        this.refId = refId;
    }

    public String a() {
        return folder;
    }

    public String c() {
        return fileName;
    }

    public String d() {
        return refId;
    }
}
