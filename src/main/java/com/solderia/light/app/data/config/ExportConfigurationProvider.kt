/*
 * Builds the video SDK's export settings from a ConfigData. A language check picks which bundled
 * logo serves as the image watermark, then one builder chain sets fixed size, rate, trailer and
 * text-watermark values and copies the switchable ones from ConfigData.
 */
package com.solderia.light.app.data.config

import android.content.Context

import com.pelvovik.api.ChangeLanguageHelper
import com.pelvovik.manager.ExportConfiguration
import com.alvaza.models.Watermark

class ExportConfigurationProvider {
    companion object {
        fun get(configData: ConfigData, context: Context): ExportConfiguration {
            // An English context gets the English logo asset; any other language gets the default
            // one.
            val mWatermarkPath: String = if (ChangeLanguageHelper.isEn(context)) {
                //默认是一个内置的logo水印
                "asset://watermark_en.png"
            } else {
                //默认是一个内置的logo水印
                "asset://watermark.png"
            }

            // Fixed values here are 960 for max width/height, 30 fps and a 2-second trailer. The
            // image watermark path is null whenever enableWatermark is false. The text colours are
            // ARGB ints: -0x1 is 0xFFFFFFFF (opaque white) and -0x1000000 is 0xFF000000 (opaque
            // black).
            val builder: ExportConfiguration.Builder =
                ExportConfiguration.Builder() // 导出路径 url
                .setSavePath(null)
                .setVideoMaxWH(960)
                .setVideoBitRate(4.0)
                .setVideoFrameRate(30)
                .setTrailerPath(configData.videoTrailerPath)
                .setTrailerDuration(2.0f)
                .setVideoDuration(configData.exportVideoDuration)
                .setImportVideoDuration(0f) //设置水印的路径
                .setWatermarkPath(if (configData.enableWatermark) mWatermarkPath else null) //配置水印位置
                .setWatermarkGravity(configData.mWatermarkGravity) //设置水印的边距
                .setAdj(5, 5) //设置水印的模式
                .setWatermarkShowMode(Watermark.MODE_DEFAULT)
                .enableTextWatermark(configData.enableTextWatermark)
                .setTextWatermarkContent("watarmark")
                .setTextWatermarkSize(10)
                .setTextWatermarkColor(-0x1)
                .setTextWatermarkShadowColor(-0x1000000)
            return builder.get()

        }
    }
}
