/*
 * Lists the editing functions on offer. Each constant pairs a Chinese display label with the fully
 * qualified class name of the fragment that implements it, stored as a String rather than a Class.
 */
package com.solnero.lansongfunc.ls.func;

import com.solnero.lansongfunc.ui.AdjustCanvasFragment;
import com.solnero.lansongfunc.ui.CompressFragment;
import com.solnero.lansongfunc.ui.CropFragment;
import com.solnero.lansongfunc.ui.ExtractAudioFragment;
import com.solnero.lansongfunc.ui.InterceptFragment;

public enum EditFeature {
    INTERCEPT("截取视频", InterceptFragment.class.getName()),
    CROP("画面裁切", CropFragment.class.getName()),
    CANVAS("调整画布", AdjustCanvasFragment.class.getName()),
    COMPRESS("视频压缩", CompressFragment.class.getName()),
    EXTRA_AUDIO("提取音频", ExtractAudioFragment.class.getName());

    private String label;
    private String fragmentClassName;

    /**
     * Names come from Class.getName(), so renaming a fragment class updates the stored name at
     * compile time.
     */
    EditFeature(String label, String fragmentClassName) {
        this.label = label;
        this.fragmentClassName = fragmentClassName;
    }

    public String getLabel() {
        return label;
    }

    public String getFragmentClassName() {
        return fragmentClassName;
    }
}
