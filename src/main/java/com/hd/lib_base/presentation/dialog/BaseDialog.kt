/*
 * A DialogFragment base that inflates a data-binding layout and shapes its dialog window through
 * overridable hooks. onCreate sets a no-title style. onCreateView applies an optional window
 * animation and creates the binding. onStart then reads the cancel hooks and the window hooks
 * (gravity, dim, width, height) and writes them to the live dialog, so subclasses change behaviour
 * only by overriding those getters. Dismissal is reported to one optional listener.
 */
package com.hd.lib_base.presentation.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.hd.lib_base.R

/**
 * 基类
 */
abstract class BaseDialog<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : DialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B

    /**
     * Null until onActivityCreated runs.
     */
    protected var mActivity: Activity? = null

    /**
     * 是否在Touch Outside的时候可以关闭
     */
    open fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * 是否在back key的时候可以关闭
     */
    open fun getCanceled(): Boolean {
        return true
    }

    /**
     * 重力值
     * 默认为居中
     */
    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * 对话框的背景
     * 0为透明 1为不透明
     */
    open fun getDimAmount(): Float {
        return 0.7f
    }


    /**
     * 对话框的宽度比例
     * 默认0.8
     */
    open fun getScaleWidth(): Float {
        return 0.8f
    }

    /**
     * 对话框的高
     * 默认为自适应
     */
    open fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 获取弹出菜单的宽
     */
    open fun getWindowWidth(): Int {
        val dm = DisplayMetrics()
        val activity = activity
        if (activity != null) {
            let {
                val windowManager = activity.windowManager
                if (windowManager != null) {
                    windowManager.defaultDisplay?.getMetrics(dm)
                }
            }
        }
        // If the display is 1080 pixels wide and the default scale is 0.8, the width is 864. With
        // no activity, the metrics stay at zero and the width is 0.
        val width = (dm.widthPixels * getScaleWidth()).toInt()
        return width
    }

    /**
     * 对话框的窗口动画，-1为不设置
     */
    open fun getDialogAnim(): Int {
        // The sentinel -1 keeps the theme's animation. Any other value is written to
        // windowAnimations as a style resource id.
        return -1
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mActivity = getActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getDialogAnim() != -1) {
            if (dialog!!.window != null) {
                dialog?.window?.attributes?.windowAnimations = getDialogAnim()
            }
        }
        // The parent is not attached because DialogFragment adds the returned root view itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (null != dismissListener) {
            dismissListener!!.onDismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // There is no dialog when the fragment is shown as a plain fragment, and then none of the
        // window setup applies.
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside())
        dialog.setCancelable(getCanceled())
        // Returning true consumes the key. Back presses are swallowed only when getCanceled is
        // false, and every other key falls through.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            return@OnKeyListener keyCode == KeyEvent.KEYCODE_BACK && !getCanceled()
        })

        val window = dialog!!.window ?: return
        // A colour value of 0 is fully transparent, so only the layout's own background is
        // visible.
        window.setBackgroundDrawable(ColorDrawable(0))
        val params = window.attributes
        params.gravity = getGravity()//可以自己修改重力位置
        params.dimAmount = getDimAmount()
        params.width = getWindowWidth()
        params.height = getWindowHeight()
        // Writing the attributes back is what pushes the changed params to the window.
        window.attributes = params
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Holds a single listener. A later call replaces it, and passing null removes it.
     */
    private var dismissListener: DismissListener? = null

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
