/*
 * Audio extraction screen that reuses the whole trim screen from InterceptFragment and changes
 * only the feature type, title and presenter, so the trim UI drives an AudioExtractPresenter.
 */
package com.solnero.lansongfunc.ui;

import com.solnero.lansongfunc.ls.func.EditFeature;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.videoeditor.R;

import app.trim.AudioExtractPresenter;
import app.trim.TrimPresenter;

/**
 * 提取音频界面
 */
public class ExtractAudioFragment extends InterceptFragment {


    @Override
    public EditFeature getFuncType() {
        return EditFeature.EXTRA_AUDIO;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sdk_page_extra_audio);
    }

    @Override
    protected TrimPresenter createPresenter(MediaItem mediaItem) {
        return new AudioExtractPresenter(this, mediaItem);
    }
}
