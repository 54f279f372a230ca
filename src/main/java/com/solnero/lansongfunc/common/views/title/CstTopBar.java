/*
 * Title bar frame with a single back image button at the start, centred vertically; clicks go to
 * the TitleConfig's callback.
 */
package com.solnero.lansongfunc.common.views.title;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A title bar with a back button at the start; the click goes to the config's callback.
 */
public class CstTopBar extends FrameLayout {
    private final ImageView backView;
    private TitleConfig titleConfig;

    public CstTopBar(Context context) {
        super(context);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        // 48 dp square, converted to pixels and truncated.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(backView, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        backView.setOnClickListener(v -> {
            // The config is read at click time, so it may be set after construction; with no
            // config or no callback the click does nothing.
            if (titleConfig != null && titleConfig.getTitleCallback() != null) {
                titleConfig.getTitleCallback().onTitleBackClick();
            }
        });
    }

    /**
     * Only the back click is wired; the other TitleCallback methods are not called from this
     * class.
     */
    public void setTitlConfig(TitleConfig titleConfig) {
        this.titleConfig = titleConfig;
    }
}
