package com.solderia.light.app.data.config

import android.view.Gravity
import com.solderia.light.BuildConfig
import java.util.Locale

/**
 * Switches of the editor SDK, applied by VideoSdkHelper, and the addresses of the material
 * catalogue. Every address rests on BuildConfig.BASE_URL.
 */
class ConfigData {

    // 相册
    var useCustomAlbum = false
    var enableAlbumCamera = true
    /** 0: videos and pictures */
    var albumSupportFormatType = 0
    /** 0 or less: no limit */
    var albumMediaCountLimit = 0

    // 编辑
    var enableWizard = false
    var enableAutoRepeat = true
    /** 0: the default voice layout */
    var voiceLayoutType = 0
    /** 0: the proportion follows the media */
    var videoProportionType = 0
    var enableCollage = true
    var enableCover = true
    var enableGraffiti = true
    var enableSoundEffect = true
    var enableDewatermark = true
    var enableDraft = true
    var enableSoundTrack = true
    var enableDubbing = true
    var enableSound = true
    var enableMusicMany = true
    var enableFilter = true
    var enableTitling = true
    var enableSpecialEffects = true
    var enableEffects = true
    var enableClipEditing = true
    var enableMV = true
    var enableLocalMusic = true
    var enableTitlingAndSpecialEffectOuter = true
    /** Resources come from the catalogue (APP_DATA, TYPE_URL, SOUND_URL) */
    var enableNewApi = true

    // 片段编辑
    var enableImageDuration = true
    var enableEdit = true
    var enableTrim = true
    var enableVideoSpeed = true
    var enableSplit = true
    var enableCopy = true
    var enableProportion = true
    var enableSort = true
    var enableText = true
    var enableReverse = true
    var enableVolume = true
    var enaRotate = true
    var enaFlipVertical = true
    var enaFlipHorizontal = true

    // 导出
    /** Picture shown at the end of the video; null: none */
    var videoTrailerPath: String? = null
    /** Longest exported video in seconds; 0: no limit */
    var exportVideoDuration = 0f
    /** The bundled watermark picture as the export's watermark; the export dialog applies it for users who aren't VIP */
    var enableWatermark = true
    var mWatermarkGravity = Gravity.RIGHT or Gravity.BOTTOM
    var enableTextWatermark = false

    companion object {
        private const val CATALOGUE = "filemanage2/public/filemanage/file/"

        /** Language the catalogue answers in: "zh" or "en" */
        private var language = if (Locale.getDefault().language == "zh") "zh" else "en"

        /** Material types of a plug-in type */
        val TYPE_URL: String get() = catalogue("typeData")

        /** Materials of a type and category */
        val APP_DATA: String get() = catalogue("appData")

        /** Sounds of a category (plug-in type "audio") */
        val SOUND_URL: String get() = catalogue("appData")

        // Used when enableNewApi is off: the same catalogue, asked by plug-in type
        val WEB_MV_URL: String get() = catalogue("appData")
        val MUSIC_URL: String get() = catalogue("appData")
        val CLOUDMUSIC_URL: String get() = catalogue("appData")

        @JvmStatic
        fun setLanguage(isZh: Boolean) {
            language = if (isZh) "zh" else "en"
        }

        private fun catalogue(name: String) = "${BuildConfig.BASE_URL}$CATALOGUE$name?lang=$language"
    }
}
