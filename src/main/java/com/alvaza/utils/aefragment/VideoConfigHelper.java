package com.alvaza.utils.aefragment;

import com.alvaza.internal.editor.modal.ExportConfiguration2;

/**
 * Encoder settings shared by the export configurations.
 */
public class VideoConfigHelper {

    /**
     * Clears the explicit profile and level, so the encoder uses its own default for the
     * configured encoder type.
     */
    public static void resetEncoderProfile(ExportConfiguration2 configuration) {
        if (configuration != null) {
            configuration.setProfileLevel(0, 0);
        }
    }
}
