/*
 * Wraps a video editing SDK and adds file and time formatting helpers used around it. init must
 * run before editing. initSdk initializes the SDK once into an app-specific external directory.
 * initUiConfiguration then builds the UI and export configurations from a fresh ConfigData and
 * hands both to the SDK service. editMedia and editMediaList call init themselves, while
 * openEditor builds a Scene from one file and starts EditActivity directly. copyAsset, saveToAlbum
 * and the format helpers stand apart and need no SDK setup.
 */
package com.solderia.light.app.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils
import com.solderia.light.app.R
import com.solderia.light.app.data.config.ConfigData
import com.solderia.light.app.handler.SdkCallBackHolder
import com.pelvovik.activity.EditActivity
import com.pelvovik.api.ChangeLanguageHelper
import com.pelvovik.api.SdkEntry
import com.pelvovik.manager.ExportConfiguration
import com.pelvovik.manager.UIConfiguration
import com.pelvovik.utils.PathUtils
import com.alvaza.VirtualVideo
import com.alvaza.base.lib.utils.FileUtils
import com.alvaza.exception.InvalidArgumentException
import com.alvaza.models.MediaObject
import com.alvaza.models.Scene
import com.alvaza.models.Watermark
import common.file.io.util.FileCopyUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.TimeZone

object VideoSdkHelper {

    @JvmStatic
    fun copyAsset(manager: AssetManager?, assetName: String?, targetName: String?): Boolean {
        if (isFileValid(targetName)) return true
        if (TextUtils.isEmpty(targetName)) return false
        var os: OutputStream
        try {
            os = FileOutputStream(targetName!!)
        } catch (e: IOException) {
            e.printStackTrace()
            File(targetName!!).delete()
            return false
        }
        try {
            val buffer = ByteArray(1024)
            if (manager == null) return false
            if (assetName == null) {
                throw NullPointerException()
            }
            manager.open(assetName).use { ip ->
                var count = 0
                while ((ip.read(buffer).also { count = it }) != -1) {
                    os.write(buffer, 0, count)
                }
                os.flush()
                os.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            File(targetName!!).delete()
            return false
        } finally {
            try {
                os.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return true
    }

    /**
     * Pads a non-negative number to two digits: 5 gives "05" and 12 gives "12".
     */
    private fun padTwoDigits(n: Int): String {
        if (n == 0) return "00"
        return if (n > 9) "$n" else "0$n"
    }

    /**
     * Uses the named subdirectory of the app's external files area when storage is mounted and
     * that directory exists. Otherwise it returns a File for the same name under the external
     * files root, without creating it.
     */
    private fun getSaveDir(context: Context): File {
        var dir: File? = null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            dir = context.getExternalFilesDir("VLogElf")
            if (dir != null) if (dir.isDirectory) {
                return dir
            }
        }
        return File(context.getExternalFilesDir(null), "VLogElf")
    }
    /**
     * The order matters: the SDK is initialized first, and only then is its service asked to take
     * the configuration.
     */
    fun init(ctx: Context) {
        initSdk(ctx)
        initUiConfiguration(ctx)
    }

    /**
     * 配置SDK功能
     */
    private fun initUiConfiguration(ctx: Context) {
        val config = ConfigData()
        applySdkConfiguration(ctx, config)
    }

    private fun buildExportConfig(ctx: Context, config: ConfigData): ExportConfiguration {
        // Chooses between the English and the default watermark image by the current SDK language.
        // When watermarks are disabled in ConfigData, a null path is passed instead.
        val watermarkPath = if (ChangeLanguageHelper.isEn(ctx)) "asset://watermark_en.png" else "asset://watermark.png"
        // Export settings: long side capped at 960, bitrate 4.0, 30 fps, a 2 s trailer, import
        // from 0 s, and a 5,5 watermark margin. The export length and the trailer image come from
        // ConfigData.
        return ExportConfiguration.Builder() //视频导出保存路径
                .setSavePath(null) //设置导出视频长边参数
                .setVideoMaxWH(960) //设置比特率。
                .setVideoBitRate(4.0) //设置视频帧率
                .setVideoFrameRate(30) //设置片尾图片路径
                .setTrailerPath(config.videoTrailerPath) //设置片尾图片时长,单位S
                .setTrailerDuration(2f) //设置导出时长，单位S
                .setVideoDuration(config.exportVideoDuration) //设置视频从第几秒开始导入，单位为S
                .setImportVideoDuration(0f) //设置水印路径
                .setWatermarkPath(if (!config.enableWatermark) null else watermarkPath) //设置水印坐标位置
                .setWatermarkGravity(config.mWatermarkGravity) //设置水印边距
                .setAdj(5, 5) //水印显示模式
                .setWatermarkShowMode(Watermark.MODE_DEFAULT)
                .enableTextWatermark(config.enableTextWatermark)
                .setTextWatermarkContent("watarmark")
                .setTextWatermarkSize(10)
                .setTextWatermarkColor(Color.WHITE)
                .setTextWatermarkShadowColor(Color.BLACK)
                .get()
    }

    /**
     * 初始化 音视频SDK 配置
     * 可用于修改相应参数
     *
     * @param context Context
     * @param config  ConfigData
     */
    private fun applySdkConfiguration(context: Context, config: ConfigData) {
        // Feature flags come one by one from ConfigData. Transition editing is the only clip
        // module forced on, whatever the config says.
        val builder = UIConfiguration.Builder().apply {
            enableCollage(config.enableCollage)
            enableCover(config.enableCover)
            enableGraffiti(config.enableGraffiti)
            enableSoundEffect(config.enableSoundEffect)
            enableDewatermark(config.enableDewatermark)
            enableDraft(config.enableDraft)
            useCustomAlbum(config.useCustomAlbum)
            enableWizard(config.enableWizard)
            enableAutoRepeat(config.enableAutoRepeat)
            setVoiceLayoutType(config.voiceLayoutType)
            setAlbumSupportFormat(config.albumSupportFormatType)
            setVideoProportion(config.videoProportionType)
            setFilterType(3)
            setMediaCountLimit(config.albumMediaCountLimit) //相册是否显示左上角的相机
            enableAlbumCamera(config.enableAlbumCamera)
            setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SOUNDTRACK, config.enableSoundTrack)
            setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.DUBBING, config.enableDubbing)
            setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SOUND, config.enableSound)
            setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.MUSIC_MANY, config.enableMusicMany)
            setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.FILTER, config.enableFilter)
            setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.TITLING, config.enableTitling)
            setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SPECIAL_EFFECTS, config.enableSpecialEffects)
            setEffectUrl(ConfigData.APP_DATA)
            setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.EFFECTS, config.enableEffects)
            setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.CLIP_EDITING, config.enableClipEditing)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.IMAGE_DURATION_CONTROL, config.enableImageDuration)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.EDIT, config.enableEdit)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRIM, config.enableTrim)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.VIDEO_SPEED_CONTROL, config.enableVideoSpeed)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SPLIT, config.enableSplit)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.COPY, config.enableCopy)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.PROPORTION, config.enableProportion)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SORT, config.enableSort)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TEXT, config.enableText)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.REVERSE, config.enableReverse)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.VOLUME, config.enableVolume)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.ROTATE, config.enaRotate)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.FLIPVERTICAL, config.enaFlipVertical)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.FLIPHORIZONTAL, config.enaFlipHorizontal)
            setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRANSITION, true)
        }
        //mv
        if (config.enableNewApi) {
            builder.enableNewMV(config.enableMV, ConfigData.APP_DATA)
                .setTitlingUrl(ConfigData.APP_DATA)
                .setFontUrl(ConfigData.APP_DATA)
                .setSpecialEffectsUrl(ConfigData.APP_DATA)
                .setFilterUrl(ConfigData.APP_DATA)
                .setTransitionUrl(ConfigData.APP_DATA)
                .setNewMusicUrl(ConfigData.APP_DATA)
                .setNewCloudMusicUrl(ConfigData.TYPE_URL,
                    ConfigData.SOUND_URL,
                    "Jason Shaw",
                    "audionautix.com",
                    "https://audionautix.com",
                    context.getString(R.string.sound_effect_tips),
                    "http://d.56show.com/accredit/accredit.jpg"
                )
                .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL)
                .setResouceTypeUrl(ConfigData.TYPE_URL)
        } else {
            builder.enableMV(config.enableMV, ConfigData.WEB_MV_URL)
                .setMusicUrl(ConfigData.MUSIC_URL)
                .setCloudMusicUrl(ConfigData.CLOUDMUSIC_URL)
        }

        // The sound and resource-type URLs are set after either branch. In the new-API branch this
        // repeats the values it already set.
        builder.setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL)
        builder.setResouceTypeUrl(ConfigData.TYPE_URL)
        builder.setAEUrl(ConfigData.APP_DATA) //AE模板
        val configuration = builder.enableLocalMusic(config.enableLocalMusic)
            .enableTitlingAndSpecialEffectOuter(config.enableTitlingAndSpecialEffectOuter)
            .get()
        val sdkService = SdkEntry.getSdkService()
        // The !! throws if the SDK returns no service, for example when initialization failed
        // earlier. initSdk only logs that failure, so it surfaces here.
        sdkService!!.initConfiguration(buildExportConfig(context, config), configuration)
    }


    /**
     * 播放视频
     */
    fun playVideo(context: Context?, path: String?) {
        SdkEntry.playVideo(context, path)
    }

    /**
     * Copies the file into the SDK's DCIM directory under the same name, then asks the media
     * scanner to index it so it shows in the gallery. Returns false when the source is missing,
     * the directory is null, the copy fails, or anything throws.
     */
    fun saveToAlbum(context: Context, path: String): Boolean {
        try {
            val sourceFile = File(path)
            if (!sourceFile.exists()) return false
            val srcDir = PathUtils.getVEDCIM() ?: return false
            val to = File(srcDir + "//" + sourceFile.name)
            if (!to.exists()) {
                to.createNewFile()
            }
            val ret = FileCopyUtils.copyFile(sourceFile, to)
            if (ret) {
                MediaScannerConnection.scanFile(context, arrayOf(to.path), null, null)
                return true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Runs init first so the SDK and its configuration exist before the editor opens on the single
     * path. An InvalidArgumentException from the SDK is only logged.
     */
    fun editMedia(activity: Activity, path: String) {
        init(activity)
        val paths = ArrayList<String>()
        paths.add(path)
        try {
            SdkEntry.editMedia(activity, paths, 10003)
        } catch (e: InvalidArgumentException) {
            e.printStackTrace()
        }
    }

    fun editMediaList(context: Context?,paths:ArrayList<String>){
        // Sets the SDK up first, as editMedia does: a share on a fresh start has run no init yet.
        if (context != null) init(context)
        try {
            // When context is null, init is skipped and the SDK gets the null context as it is.
            SdkEntry.editMedia(context, paths, 10003)
        } catch (e: InvalidArgumentException) {
            e.printStackTrace()
        }
    }

    fun initSdk(ctx: Context) {
        //如果没有激活需要重新初始化
        if (!SdkEntry.isInitialized()) {
            try {
                SdkEntry.enableDebugLog(false)
                val saveDir = getSaveDir(ctx)
                SdkEntry.initialize(ctx, saveDir.absolutePath,
                    "YOUR_APP_KEY", null,
                    "YOUR_APP_SECRET", SdkCallBackHolder().callBack
                )
                //腾讯云密钥
                SdkEntry.setTencentKey(
                    "YOUR_TENCENT_APP_ID",
                    "YOUR_TENCENT_SECRET_ID",
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Formats epoch milliseconds as day/month in a fixed GMT+8 zone, whatever the device zone. If
     * formatting throws, the current time is formatted instead.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDayMonth(time: Long): String {
        val dateFormat = SimpleDateFormat("dd/MM")
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
        var timeStr = ""
        try {
            timeStr = dateFormat.format(time)
        } catch (e: Exception) {
            timeStr = dateFormat.format(System.currentTimeMillis())
        }
        return timeStr
    }
    /**
     * Returns silently when the file is missing or the SDK rejects it as a MediaObject. Otherwise
     * it wraps the media in one Scene and passes it as a parcelable list extra. The result comes
     * back through onActivityResult with the given requestCode, and the transition animation is
     * turned off.
     */
    fun openEditor(ctx: Activity, videoPath: String, requestCode: Int) {
        val file = File(videoPath)
        if (!FileUtils.isExist(file)) return

        var mediaObject: MediaObject? = null
        try {
            mediaObject = MediaObject(ctx, videoPath)
        } catch (e: InvalidArgumentException) {
            e.printStackTrace()
        }

        if (mediaObject == null) return

        val scene = VirtualVideo.createScene()
        val clips = ArrayList<Scene>()
        scene.addMedia(mediaObject)
        clips.add(scene)

        val intent = Intent()
        intent.putParcelableArrayListExtra("intent_extra_scene", clips)
        intent.setClass(ctx, EditActivity::class.java)
        ctx.startActivityForResult(intent, requestCode)
        ctx.overridePendingTransition(0, 0)
    }
    /**
     * Same fixed-zone formatting and current-time fallback as formatDayMonth, but with a
     * year-month pattern.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatYearMonth(time: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM")
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
        var timeStr = ""
        try {
            timeStr = dateFormat.format(time)
        } catch (e: Exception) {
            timeStr = dateFormat.format(System.currentTimeMillis())
        }
        return timeStr
    }
    /**
     * Splits seconds into hours, minutes and seconds. For 3725 that is hh=1, mm=2, ss=5, giving
     * "01:02:05". For 125 the hours are zero, so they are left out and the result is "02:05".
     */
    fun formatDuration(duration: Int): String {
        val hh = duration / 3600
        val mm = (duration - hh * 3600) / 60
        val ss = duration - hh * 3600 - mm * 60

        val ssStr = padTwoDigits(ss)
        val mmStr = padTwoDigits(mm)
        val hhStr = padTwoDigits(hh)

        return if (hh != 0) "$hhStr:$mmStr:$ssStr" else "$mmStr:$ssStr"
    }
    /**
     * Any existing file counts as valid, even one of zero length. copyAsset relies on this to skip
     * a target that is already on disk.
     */
    fun isFileValid(path: String?): Boolean {
        return if (TextUtils.isEmpty(path)) {
            false
        } else {
            val file = File(path!!)
            file.exists() || file.length() > 0
        }
    }
}
