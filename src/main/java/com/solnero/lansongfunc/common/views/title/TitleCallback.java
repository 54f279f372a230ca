package com.solnero.lansongfunc.common.views.title;

/**
 * Clicks on the parts of a CstTopBar.
 */
public interface TitleCallback {
    void onTitleLeftClick();

    void onTitleRightClick();

    void onTitleCenterClick();

    void onTitleMenuClick();

    void onTitleBackClick();
}
