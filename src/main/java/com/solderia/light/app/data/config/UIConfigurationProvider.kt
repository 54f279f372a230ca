/*
 * Turns a ConfigData into the SDK's UI configuration: which editing features, album options,
 * export tabs and per-clip tools are shown, plus the addresses resources are loaded from. One
 * builder is filled mostly flag-for-flag from ConfigData. Then enableNewApi picks one of two sets
 * of resource endpoints. Settings shared by both branches are applied after that, and get() builds
 * the result. The Context is used only for the localized cloud tab label in the new-API branch.
 */
package com.solderia.light.app.data.config

import android.content.Context

import com.solderia.light.app.R
import com.pelvovik.manager.UIConfiguration

class UIConfigurationProvider {
    companion object {
        fun get(context: Context, configData: ConfigData): UIConfiguration {
            // Each call copies one ConfigData field, with these exceptions: setFilterType(3) is
            // fixed, the effect URL is always APP_DATA, and the TRANSITION clip tool is always
            // visible whatever the config says. EditAndExportModules entries control the top-level
            // edit/export modules, while ClipEditingModules entries control the tools inside clip
            // editing. Flags are copied as they are, so a false value hides that module.
            val uiConfigBuilder = UIConfiguration.Builder()
                .enableCollage(configData.enableCollage)
                .enableCover(configData.enableCover)
                .enableGraffiti(configData.enableGraffiti)
                .enableSoundEffect(configData.enableSoundEffect)
                .enableDewatermark(configData.enableDewatermark)
                .enableDraft(configData.enableDraft)
                .useCustomAlbum(configData.useCustomAlbum) //是否使用自定义相册
                .enableWizard(configData.enableWizard)
                //自动重复
                .enableAutoRepeat(configData.enableAutoRepeat)
                .setVoiceLayoutType(configData.voiceLayoutType)
                .setAlbumSupportFormat(configData.albumSupportFormatType) // 设置任意视频比例功能
                .setVideoProportion(
                    configData.videoProportionType
                )
                .setFilterType(3) // 设置拍摄相册可选择最大个数
                .setMediaCountLimit(configData.albumMediaCountLimit)
                .enableAlbumCamera(configData.enableAlbumCamera)
                .setEditAndExportModuleVisibility(
                    UIConfiguration.EditAndExportModules.SOUNDTRACK,
                    configData.enableSoundTrack
                )
                .setEditAndExportModuleVisibility(
                    UIConfiguration.EditAndExportModules.DUBBING,
                    configData.enableDubbing
                )
                .setEditAndExportModuleVisibility(
                    UIConfiguration.EditAndExportModules.SOUND,
                    configData.enableSound
                )
                .setEditAndExportModuleVisibility(
                    UIConfiguration.EditAndExportModules.MUSIC_MANY,
                    configData.enableMusicMany
                )
                .setEditAndExportModuleVisibility(
                    UIConfiguration.EditAndExportModules.FILTER,
                    configData.enableFilter
                ) //滤镜
                .setEditAndExportModuleVisibility(
                    UIConfiguration.EditAndExportModules.TITLING,
                    configData.enableTitling
                ) //字幕
                .setEditAndExportModuleVisibility(
                    UIConfiguration.EditAndExportModules.SPECIAL_EFFECTS,
                    configData.enableSpecialEffects
                ) //特效
                .setEffectUrl(ConfigData.APP_DATA)
                .setEditAndExportModuleVisibility(
                    UIConfiguration.EditAndExportModules.EFFECTS,
                    configData.enableEffects
                ) //特效
                .setEditAndExportModuleVisibility(
                    UIConfiguration.EditAndExportModules.CLIP_EDITING,
                    configData.enableClipEditing
                ) // 片段内编辑模块 支持按需定制
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.IMAGE_DURATION_CONTROL,
                    configData.enableImageDuration
                ) //  图片时长
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.EDIT,
                    configData.enableEdit
                ) //  编辑
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.TRIM,
                    configData.enableTrim
                ) //  修剪
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.VIDEO_SPEED_CONTROL,
                    configData.enableVideoSpeed
                ) // 变速
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.SPLIT,
                    configData.enableSplit
                ) // 分割
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.COPY,
                    configData.enableCopy
                ) //  复制
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.PROPORTION,
                    configData.enableProportion
                ) // 比例
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.SORT,
                    configData.enableSort
                ) //  排序
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.TEXT,
                    configData.enableText
                ) //  文本
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.REVERSE,
                    configData.enableReverse
                ) //  倒序
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.VOLUME,
                    configData.enableVolume
                ) // 音量
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.ROTATE,
                    configData.enaRotate
                ) // 旋转
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.FLIPVERTICAL,
                    configData.enaFlipVertical
                ) // 翻转
                .setClipEditingModuleVisibility(
                    UIConfiguration.ClipEditingModules.FLIPHORIZONTAL,
                    configData.enaFlipHorizontal
                ) // 镜像
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRANSITION, true)
            // The new-API branch points MV, titling, font, special effects, filter, transition and
            // music at APP_DATA. It also registers cloud music using TYPE_URL, SOUND_URL, fixed
            // attribution strings and the cloud tab label. The other branch takes MV, music and
            // cloud music from their own constants.
            if (configData.enableNewApi) {
                // The value returned by this chain is not kept, and the calls after the if/else go
                // to uiConfigBuilder directly. enableMV is passed in both branches, so the same
                // flag drives MV under either endpoint set.
                uiConfigBuilder.enableNewMV(configData.enableMV, ConfigData.APP_DATA)
                    .setTitlingUrl(ConfigData.APP_DATA) //请自行设置配饰的对应字体
                    .setFontUrl(ConfigData.APP_DATA)
                    .setSpecialEffectsUrl(ConfigData.APP_DATA)
                    .setFilterUrl(ConfigData.APP_DATA)
                    .setTransitionUrl(ConfigData.APP_DATA)
                    .setNewMusicUrl(ConfigData.APP_DATA)
                    .setNewCloudMusicUrl(
                        ConfigData.TYPE_URL,
                        ConfigData.SOUND_URL,
                        "Jason Shaw",
                        "audionautix.com",
                        "https://audionautix.com",
                        context.getString(R.string.tab_cloud),
                        "http://d.56show.com/accredit/accredit.jpg"
                    )
                    .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL)
                    .setResouceTypeUrl(ConfigData.TYPE_URL)
            } else {
                // The old-API branch sets only the MV, music and cloud-music sources. The sound
                // and resource-type URLs come from the shared calls below.
                uiConfigBuilder
                    .enableMV(configData.enableMV, ConfigData.WEB_MV_URL)
                    .setMusicUrl(ConfigData.MUSIC_URL)
                    .setCloudMusicUrl(ConfigData.CLOUDMUSIC_URL)
            }
            // These two calls run for both branches. In the new-API branch they repeat the same
            // arguments already passed inside the chain, so the values end up unchanged.
            uiConfigBuilder.setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL)
            uiConfigBuilder.setResouceTypeUrl(ConfigData.TYPE_URL)
            // The AE URL is APP_DATA whichever branch ran.
            uiConfigBuilder.setAEUrl(ConfigData.APP_DATA)
            //是否显示本地音乐
            uiConfigBuilder.enableLocalMusic(configData.enableLocalMusic)
            // The outer titling/special-effect switch is the last setting applied before get()
            // builds the configuration.
            return uiConfigBuilder.enableTitlingAndSpecialEffectOuter(configData.enableTitlingAndSpecialEffectOuter)
                .get()
        }
    }
}
