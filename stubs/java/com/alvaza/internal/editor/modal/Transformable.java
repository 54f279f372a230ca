// Stand-in for the native editor core's clip model, whose library can't be had.
package com.alvaza.internal.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * An item placed by a source region and an output region.
 */
public interface Transformable {
    void setRegion(Rect inputRegion, Rect outputRegion);

    void setRegion(RectF inputRegion, RectF outputRegion);
}
