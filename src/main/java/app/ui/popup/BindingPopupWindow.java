/*
 * Full-width, wrap-height popup whose content view is bound into binding through data binding. The
 * view's context must be an Activity; its content root is kept in rootView, and subclasses can dim
 * its window through setWindowAlpha. Dismissing always restores the window alpha to 1.
 */
package app.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BindingPopupWindow<T extends ViewDataBinding> extends PopupWindow {

    protected T binding;
    protected Activity activity;
    protected View rootView;

    public BindingPopupWindow(View view) {
        super();
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background is set together with outside-touchable and focusable so that
        // touches outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This cast throws ClassCastException if the view's context is not an Activity.
        activity = (Activity) view.getContext();
        rootView = activity.findViewById(android.R.id.content);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        setOnDismissListener(() -> setWindowAlpha(1.0f));
    }

    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = alpha;
        activity.getWindow().setAttributes(wl);
    }
}
