// Stand-in for the native editor core's clip model, whose library can't be had.
package com.alvaza.internal.editor.modal;

import com.alvaza.internal.editor.utils.MessageBuilder;

/**
 * A style descriptor of a visual: an id and a style, encoded for the core.
 */
public class Descriptor {
    private final int id;
    private final int style;

    public Descriptor(int id, int style) {
        this.id = id;
        this.style = style;
    }

    public byte[] encode() {
        MessageBuilder mb = MessageBuilder.obtain();
        try {
            return mb.writeInt(id).writeInt(style).toByteArray();
        } finally {
            mb.recycle();
        }
    }
}
