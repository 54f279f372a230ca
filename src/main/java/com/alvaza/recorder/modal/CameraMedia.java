package com.alvaza.recorder.modal;

import com.alvaza.models.MediaObject;
import com.alvaza.models.internal.AEFragTimeLineInfo;
import com.alvaza.models.internal.LayerInfoImpl;

/**
 * The live camera picture used as a media: in an AE fragment it fills its layer directly rather
 * than through a timeline group.
 */
public class CameraMedia extends MediaObject {
    private AEFragTimeLineInfo fragment;
    private LayerInfoImpl layer;

    /**
     * Makes this the layer's media inside the fragment.
     */
    public void attachTo(AEFragTimeLineInfo fragment, LayerInfoImpl layer) {
        this.fragment = fragment;
        this.layer = layer;
        layer.setMediaObject(this);
    }
}
