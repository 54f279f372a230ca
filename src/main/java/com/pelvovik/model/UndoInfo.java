package com.pelvovik.model;

import java.util.ArrayList;

/**
 * One undo step: the edit mode it belongs to, the prompt shown for it and the snapshot of the data
 * it restores.
 */
public class UndoInfo {

    private final int mode;
    private final String name;
    private final ArrayList list;

    public UndoInfo(int mode, String name, ArrayList list) {
        this.mode = mode;
        this.name = name;
        this.list = list;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public ArrayList getList() {
        return list;
    }
}
