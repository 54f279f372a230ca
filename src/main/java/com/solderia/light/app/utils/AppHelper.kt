/*
 * Stateless helpers that read app and device information and build text or views for display. The
 * channel lookup goes through readMetaData, which turns every failure into null. copyAssets only
 * runs when getExternalFilesPath finds a directory. Nothing is kept between calls.
 */
package com.solderia.light.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.solderia.light.databinding.LayoutCustomToastBinding
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.Coupon
import com.pelvovik.R

object AppHelper {

    /**
     * 获取渠道 id
     */
    fun getSensorsChannel(ctx: Context): String {
        // A missing key, absent meta-data or a lookup error all end up as an empty string, never
        // null.
        val sa = readMetaData(ctx, "SENSORS_CHANNEL")
        return sa ?: ""
    }

    /**
     * Copies the five bundled sample videos into the external files directory under the same
     * names; with no directory (null path), nothing is copied.
     */
    fun copyAssets(ctx: Context) {
        getExternalFilesPath(ctx)?.let { file ->
            VideoSdkHelper.copyAsset(ctx.assets, "filter.mp4", "$file/filter.mp4")
            VideoSdkHelper.copyAsset(ctx.assets, "pip.mp4", "$file/pip.mp4")
            VideoSdkHelper.copyAsset(ctx.assets, "split.mp4", "$file/split.mp4")
            VideoSdkHelper.copyAsset(ctx.assets, "sticker.mp4", "$file/sticker.mp4")
            VideoSdkHelper.copyAsset(ctx.assets, "trans.mp4", "$file/trans.mp4")
        }
    }

    /**
     * Returns this device's ANDROID_ID secure setting; the annotation silences lint's
     * hardware-identifier warning.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    fun getExternalFilesPath(ctx: Context): String? {
        return ctx.getExternalFilesDir(null)?.absolutePath
    }

    /**
     * From 10000 up, the count is shown in units of ten thousand with one decimal and a "w"
     * suffix: 12345 gives "1.2w" and 10000 gives "1.0w". 9999 and negative counts stay plain
     * digits. The decimal mark follows the default locale.
     */
    fun formatCount(count: Int): String {
        return if (count >= 10000) {
            val wanCount = String.format("%.1f", count / 10000f)
            "${wanCount}w"
        } else {
            count.toString()
        }
    }

    //获取自定义的metadata
    private fun readMetaData(context: Context, key: String): String? {
        // Yields null for an empty key, missing meta-data, or a key that is absent or not a
        // string. Any exception is only logged.
        if (!TextUtils.isEmpty(key)) {
            val d: Int = PackageManager.GET_META_DATA
            try {
                val pm = context.packageManager
                if (pm != null) {
                    val ai = pm.getApplicationInfo(context.packageName, d)
                    if (ai.metaData != null) {
                        return ai.metaData.getString(key)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Inflates the custom layout with no parent, sets msg and shows it briefly at screen centre.
     */
    fun showToast(context: Context, msg: String) {
        val binding = LayoutCustomToastBinding
            .inflate(LayoutInflater.from(context), null, false)
        binding.tvMsg.text = msg
        Toast(context).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            view = binding.root
            show()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun buildCouponText(ctx: Context, coupon: Coupon, date: Long): SpannableStringBuilder {
        val amount = coupon.amount.toInt()
        var text: String
        if (ProfileConfig.isGoogleChanel()) {
            text = ctx.getString(R.string.google_coupon_info_format)
            text = String.format(text, amount, date)
        } else {
            text = ctx.getString(R.string.coupon_info_format)
            text = String.format(text, amount, date)
        }
        // If the digits are not found, start is -1 and no span is set; with amount 30, an earlier
        // "30" in the text would be the one coloured.
        val start = text.indexOf(amount.toString())
        val ssb = SpannableStringBuilder(text)
        val end = start + amount.toString().length
        if (start >= 0 && end <= text.length) {
            ssb.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }
}
