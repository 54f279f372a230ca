/*
 * Fallback page that `BetterBaseActivity` shows when the requested fragment name is empty or
 * cannot be instantiated. It builds a centred black text view in code rather than inflating a
 * layout.
 */
package com.solnero.lansongfunc.common.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BetterErrorFragment extends BetterSimpleFragment {
    @Override
    protected View createContentView(ViewGroup container) {
        TextView tv = new TextView(container.getContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The message reads "page not found".
        tv.setText("未找到该页面");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(16.0F);
        return tv;
    }
}
