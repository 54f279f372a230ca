package com.solnero.lansongfunc.common.views.title;

/**
 * What a CstTopBar shows and whom it tells about clicks.
 */
public class TitleConfig {
    private TitleCallback titleCallback;

    public void setTitleCallback(TitleCallback titleCallback) {
        this.titleCallback = titleCallback;
    }

    public TitleCallback getTitleCallback() {
        return titleCallback;
    }
}
