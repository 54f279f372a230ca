// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

/**
 * A descriptor on the timeline: settings (such as a transition) that apply to the visuals over
 * its span rather than a layer of its own.
 */
public class T extends M {
    private VisualM from;
    private VisualM to;
    private int type;
    private int filterId;
    private String maskPath;

    public T() {
    }

    /**
     * A transition of type (or filter id, or grey mask) from one visual to the next over its
     * span.
     */
    public T(VisualM from, VisualM to, int type, int filterId, String maskPath) {
        this.from = from;
        this.to = to;
        this.type = type;
        this.filterId = filterId;
        this.maskPath = maskPath;
    }

    public VisualM getFrom() {
        return from;
    }

    public VisualM getTo() {
        return to;
    }

    public int getType() {
        return type;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getMaskPath() {
        return maskPath;
    }
}
