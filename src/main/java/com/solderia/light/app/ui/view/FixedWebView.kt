/*
 * A WebView whose constructors all route their context through createContext, which ClearJzvdStd
 * also uses for its own constructors.
 */
package com.solderia.light.app.ui.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Android 5.x（API 21、22）上使用新Configuration创建的Context构造WebView
 */
class FixedWebView : WebView {
    constructor(context: Context) : super(createContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(createContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(createContext(context), attrs, defStyleAttr)

    companion object {
        fun createContext(context: Context): Context {
            var result = context
            // The range 21..22 is inclusive, so only API 21 and 22 get a new context built from an
            // empty Configuration; for example, API 23 returns the caller's context unchanged.
            if (Build.VERSION.SDK_INT in 21..22) {
                result = context.createConfigurationContext(Configuration())
            }
            return result
        }
    }

}
