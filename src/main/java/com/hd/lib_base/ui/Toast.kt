/*
 * Shows toasts from a Context, from either a string resource or literal text, each defaulting to
 * LENGTH_SHORT. The remaining functions are short-duration aliases that delegate to these two, and
 * JvmName gives the top-level form a distinct Java name.
 */
package com.hd.lib_base.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Resolves the resource to text with getString before building the toast.
    Toast.makeText(this, getString(resId), duration).show()
}

fun Context.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}

fun Context.toastText(text: String) = toast(text)

@JvmName("toastTextOf")
fun toastText(context: Context, text: String) = context.toast(text)

fun Context.toastRes(@StringRes resId: Int) = toast(resId)
