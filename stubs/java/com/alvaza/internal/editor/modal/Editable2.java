// Stand-in for the native editor core's clip model, whose library can't be had.
package com.alvaza.internal.editor.modal;

/**
 * An item whose display proportion can be asked for a given root aspect ratio.
 */
public interface Editable2 {
    float getDisAspectRatio(float rootRatio);
}
