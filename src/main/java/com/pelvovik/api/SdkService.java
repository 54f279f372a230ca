package com.pelvovik.api;

import com.pelvovik.manager.ExportConfiguration;
import com.pelvovik.manager.UIConfiguration;

/**
 * The configurations the editor works with (SdkEntry.getSdkService()). Until initConfiguration
 * they are the builders' defaults.
 */
public class SdkService {

    private UIConfiguration mUIConfig = new UIConfiguration.Builder().get();
    private ExportConfiguration mExportConfig = new ExportConfiguration.Builder().get();

    SdkService() {
    }

    /**
     * A null argument keeps the configuration in use.
     */
    public void initConfiguration(ExportConfiguration exportConfig, UIConfiguration uiConfig) {
        if (exportConfig != null) {
            mExportConfig = exportConfig;
        }
        if (uiConfig != null) {
            mUIConfig = uiConfig;
        }
    }

    public UIConfiguration getUIConfig() {
        return mUIConfig;
    }

    public ExportConfiguration getExportConfig() {
        return mExportConfig;
    }
}
